/*
 * Converts between the native jni.sdkDataStructure records and the SDK and app-level objects field
 * by field, using static methods that share no state. Every object converter returns null for null
 * input. convert is overloaded by argument type, and the speaker converter calls the
 * video-parameter overload for its nested fields. Boolean flags become status ints, 1 for true and
 * 2 for false, and chat types are renumbered. The MarkInfo methods build overlay style records,
 * and the last two methods translate compose share types between strings and small ints in both
 * directions.
 */
package galnefen.net.conference.uitl;

import android.text.TextUtils;

import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeShareType;
import galnefen.net.conference.data.MarkInfo;

import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;

import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_CaptionAndThemeStyle;
import jni.sdkDataStructure.BCS_ChatMessageInfo;
import jni.sdkDataStructure.BCS_NickNameStyle;
import jni.sdkDataStructure.BCS_PictureStyle;
import jni.sdkDataStructure.BCS_SpeakerInfo;
import jni.sdkDataStructure.BCS_TimeStyle;
import jni.sdkDataStructure.BCS_VideoEncParam;
import jni.sdkDataStructure.BCS_VideoParameter;

/**
 * BCS_SDK部分结构体转换类
 */
public class Converter {
    private static final String TAG = "Converter";

    /**
     * Identity and level fields are copied directly, while each boolean status becomes 1 when true
     * and 2 when false; for example, a closed microphone yields MIC status 2. Nested video and
     * document parameters go through the BCS_VideoParameter overload, so they stay null when the
     * native record has none.
     */
    public static SpeakerInfo convert(BCS_SpeakerInfo inS) {
        if (inS == null) {
            return null;
        }
        SpeakerInfo retS = new SpeakerInfo();
        retS.setAccountId(inS.accountId);
        retS.setAccountName(inS.accountName);
        //摄像头状态 BCS_AVBILITY（1打开，2关闭）
        retS.setCamStatus(inS.cameraStatus ? 1 : 2);
        //麦克风状态 BCS_AVBILITY
        retS.setMICStatus(inS.micStatus ? 1 : 2);
        //音频资源id 音频资源ID，创建资源，获取资源ID
        retS.setAudioResourceId(inS.audioResourceId);
        // 音量大小
        retS.setVolumeLevel(inS.volumeLevel);
        //扬声器状态 BCS_AVBILITY
        retS.setLoudspeakerStatus(inS.loudSpeakerStatus ? 1 : 2);
        //发言人 视频源参数 VideoParameter
        retS.setVideoParam(convert(inS.videoParameter));
        // 视频状态 BCS_AVBILITY
        retS.setVideoStatus(inS.videoStatus ? 1 : 2, inS.videoOffReason);
        // Document video status uses the same 1/2 encoding but, unlike the video status above,
        // passes no off reason.
        retS.setDocVideoStatus(inS.docVideoStatus ? 1 : 2);
        //共享者 视频源参数 VideoParameter
        retS.setDocVideoParam(convert(inS.docVideoParameter));
        // 发言者类型（BTConstantDEF.SpeakerTypeEnum）
        retS.setSpeakerType(inS.speakerType);
        //屏幕共享状态：0:没有屏幕共享， 1:屏幕共享
        retS.setScreenShareInfo(inS.screenShareStatus);

        // This status and screenShareStatus are passed through unchanged rather than mapped to the
        // 1/2 encoding.
        retS.setSecondaryScreenShareStatus(inS.secondaryScreenShareStatus);

        return retS;

    }

    /**
     * Fps and bitrate are always copied. Capture height and width are set only when a resolution
     * object is present; otherwise they keep whatever a new VideoParameter starts with.
     */
    public static VideoParameter convert(BCS_VideoParameter param) {
        if (param == null) {
            return null;
        }
        VideoParameter videoparam = new VideoParameter();
        videoparam.setCapFps(param.getFps());
        videoparam.setEncBitrate(param.getBitrate());
        if (param.getVideoResolution() != null) {
            videoparam.setCapHeight(param.getVideoResolution().getHeight());
            videoparam.setCapWidth(param.getVideoResolution().getWidth());
        }
        return videoparam;
    }

    /**
     * Unlike the overload above, width and height always come across, because the encoder record
     * holds them as its own fields.
     */
    public static VideoParameter convert(BCS_VideoEncParam param) {
        if (param == null) {
            return null;
        }
        VideoParameter videoparam = new VideoParameter();
        videoparam.setCapFps(param.m_fps);
        videoparam.setEncBitrate(param.m_bitrate);
        videoparam.setCapHeight(param.m_height);
        videoparam.setCapWidth(param.m_width);
        return videoparam;
    }

    /**
     * Only the account id and name, microphone and camera state, and speaker type are filled, with
     * the booleans mapped to 1 for open and 2 for closed. All other SpeakerInfo fields, including
     * the video parameters, are left as the new object has them.
     */
    public static SpeakerInfo convert(BTUserInfo in) {
        if (in == null) {
            return null;
        }
        SpeakerInfo out = new SpeakerInfo();
        out.setAccountId(in.accountId);
        out.setAccountName(in.accountName);
        out.setAccountName(in.accountName);
        out.setMICStatus(in.isMicOpening ? 1 : 2);
        out.setCamStatus(in.isCameraOpening ? 1 : 2);
        out.setSpeakerType(in.speakerType);
        return out;
    }

    /**
     * Role and state flags are copied one to one, with native names such as handupTIme, is_creator
     * and is_joint_host mapped onto the app field names.
     */
    public static BTUserInfo convert(BCS_BTUserInfo in) {
        if (in == null) {
            return null;
        }
        BTUserInfo out = new BTUserInfo();

        out.isCameraOpening =  in.isCameraOpening;
        out.isMicOpening = in.isMicOpening;
        out.accountId = in.accountId;
        out.accountName = in.accountName;
        out.speakerType = in.speakType;
        out.isHandup = in.isHandup;
        out.handupTime = in.handupTIme;

        out.isCreator = in.is_creator;
        out.isCoHost = in.is_joint_host;
        out.isMaster = in.isMaster;
        out.isPresenter = in.isPresenter;
        out.isSharing = in.isSharing;
        out.isLocalLocking = in.isLocalLocking;

        // This is set to true for every converted user, whatever the native record holds, because
        // no native field is read for it.
        out.isSupportCoHost = true;
        return out;
    }

    /**
     * Operation, message type, ids, sender, at-list, receiver, content and timestamp are copied
     * unchanged; only the chat type is renumbered.
     */
    public static ChatMessageInfo convert(BCS_ChatMessageInfo input) {
        if (input == null) {
            return null;
        }
        ChatMessageInfo output = new ChatMessageInfo();
        //0 删除记录 1 表示添加 2 表示修改
        output.messageOperation = input.messageOperation;
        //聊天类型 1单聊，2群聊
        if (input.chatType == 1) {
            output.chatType = 5;
        } else if (input.chatType == 2) {
            output.chatType = 16;
        } else {
            // Any native chat type other than 1 or 2, including 0, becomes -1, so an unknown kind
            // is never taken for a single chat (5) or a group chat (16).
            output.chatType = -1;
        }
        // 消息类型5文本消息，6综合类消息
        output.IMMsgType = input.IMMsgType;
        //消息ID号
        output.messageID = input.messageID;
        //发送者Nube号
        output.senderNube = input.senderNube;
        //发送者名称
        output.senderName = input.senderName;
        //@人员Nube号
        output.atNubes = input.atNubes;
        //接收者：Nube号
        output.receive = input.receive;
        //消息内容
        output.msgContent = input.msgContent;
        //时间戳
        output.timestamp = input.timestamp;

        return output;
    }

    /**
     * Position, margins, size, path and opacity are taken from MarkInfo; its color and font fields
     * play no part in a picture style.
     */
    public static BCS_PictureStyle convertToPictureStyle(MarkInfo markInfo) {
        if (markInfo == null) {
            return null;
        }
        BCS_PictureStyle pictureStyle = new BCS_PictureStyle();
        //活动标识
        pictureStyle.m_active = true;
        //1左下，2右下，3右上，4左上
        pictureStyle.m_position = markInfo.position;
        //水平边界边距
        pictureStyle.m_margin_x = markInfo.margin_x;
        //垂直边界边距
        pictureStyle.m_margin_y = markInfo.margin_y;
        //标签大小
        pictureStyle.m_size = markInfo.size;
        //标签路径
        pictureStyle.m_picture_path = markInfo.path;
        //透明度
        pictureStyle.m_opacity = markInfo.opacity;

        return pictureStyle;

    }

    /**
     * Here MarkInfo.size becomes the font size rather than a picture size, and path and opacity
     * are ignored, so the same MarkInfo means different things to picture and text styles.
     */
    public static BCS_TimeStyle convertToTimeStyle(MarkInfo markInfo) {
        if (markInfo == null) {
            return null;
        }
        BCS_TimeStyle timeStyle = new BCS_TimeStyle();
        //活动标识
        timeStyle.m_active = true;
        //背景颜色
        timeStyle.m_bgcolor = markInfo.bgcolor;
        //字体颜色
        timeStyle.m_color = markInfo.color;
        //字体名称
        timeStyle.m_font = markInfo.font;
        //字体大小
        timeStyle.m_fontSize = markInfo.size;
        //标签位置
        timeStyle.m_position = markInfo.position;
        //水平边界边距
        timeStyle.m_margin_x = markInfo.margin_x;
        //垂直边界边距
        timeStyle.m_margin_y = markInfo.margin_y;

        return timeStyle;
    }

    /**
     * This reads exactly the same fields as the time style, so one MarkInfo gives a nickname and a
     * time label the same color, font, size and placement.
     */
    public static BCS_NickNameStyle convertToNickNameStyle(MarkInfo markInfo) {
        if (markInfo == null) {
            return null;
        }
        BCS_NickNameStyle nickNameStyle = new BCS_NickNameStyle();
        //活动标识
        nickNameStyle.m_active = true;
        //背景颜色
        nickNameStyle.m_bgcolor = markInfo.bgcolor;
        //字体颜色
        nickNameStyle.m_color = markInfo.color;
        //字体名称
        nickNameStyle.m_font = markInfo.font;
        //字体大小
        nickNameStyle.m_fontSize = markInfo.size;
        //标签位置
        nickNameStyle.m_position = markInfo.position;
        //水平边界边距
        nickNameStyle.m_margin_x = markInfo.margin_x;
        //垂直边界边距
        nickNameStyle.m_margin_y = markInfo.margin_y;

        return nickNameStyle;
    }

    /**
     * Eight fields are copied, and the native bgOpacity is left as newly constructed; only the
     * reverse overload below moves opacity.
     */
    public static BCS_CaptionAndThemeStyle convert(CaptionAndThemeStyle captionAndThemeStyle) {
        if (captionAndThemeStyle == null) {
            return null;
        }
        BCS_CaptionAndThemeStyle bcsCaptionAndThemeStyle = new BCS_CaptionAndThemeStyle();
        bcsCaptionAndThemeStyle.state = captionAndThemeStyle.state;
        bcsCaptionAndThemeStyle.content = captionAndThemeStyle.content;
        bcsCaptionAndThemeStyle.size = captionAndThemeStyle.size;
        bcsCaptionAndThemeStyle.color = captionAndThemeStyle.color;
        bcsCaptionAndThemeStyle.align = captionAndThemeStyle.align;
        bcsCaptionAndThemeStyle.bottomMargin = captionAndThemeStyle.bottomMargin;
        bcsCaptionAndThemeStyle.speed = captionAndThemeStyle.speed;
        bcsCaptionAndThemeStyle.bgColor = captionAndThemeStyle.bgcolor;
        return bcsCaptionAndThemeStyle;
    }

    /**
     * This copies the same eight fields plus bgOpacity into bgopacity; note that the two types
     * capitalize bgColor and bgcolor differently.
     */
    public static CaptionAndThemeStyle convert(BCS_CaptionAndThemeStyle input) {
        if (input == null) {
            return null;
        }
        CaptionAndThemeStyle output = new CaptionAndThemeStyle();
        output.state = input.state;
        output.content = input.content;
        output.size = input.size;
        output.color = input.color;
        output.align = input.align;
        output.bottomMargin = input.bottomMargin;
        output.speed = input.speed;
        output.bgcolor = input.bgColor;
        output.bgopacity = input.bgOpacity;
        return output;
    }

    /**
     * 将CompostShareType转成BcsCompostShareType
     */
    public static int composeShareType2Bcs(String composeShareType) {
        CustomLog.d(TAG, "composeShareType2Bcs composeShareType=" + composeShareType);
        // A null or empty type gives -1, and so does any string that matches none of the six
        // constants below.
        if (TextUtils.isEmpty(composeShareType)) {
            CustomLog.d(TAG, "composeShareType2Bcs composeShareType为空");
            return -1;
        } else {
            // Data share start, stop and reply map to 0, 1 and 2, and the document share
            // counterparts map to 3, 4 and 5; for example, START_DOC_SHARE_REPLY gives 5.
            if (composeShareType.equals(ComposeShareType.START_DATA_SHARE)) {
                return 0;
            } else if (composeShareType.equals(ComposeShareType.START_DATA_SHARE_REPLY)) {
                return 2;
            } else if (composeShareType.equals(ComposeShareType.STOP_SHARE)) {
                return 1;
            } else if (composeShareType.equals(ComposeShareType.START_DOC_SHARE)) {
                return 3;
            } else if (composeShareType.equals(ComposeShareType.START_DOC_SHARE_REPLY)) {
                return 5;
            } else if (composeShareType.equals(ComposeShareType.STOP_DOC_SHARE)) {
                return 4;
            }else {
                return -1;
            }
        }

    }

    /**
     * 将BcsCompostShareType转成CompostShareType
     */
    public static String bcs2ComposeShareType(int composeShareType) {
        CustomLog.d(TAG, "bcs2ComposeShareType composeShareType=" + composeShareType);
        // The number-to-constant pairs here match composeShareType2Bcs, so converting one of the
        // six constants there and back returns an equal string. -1 and every other int fall to the
        // default and become an empty string.
        switch (composeShareType) {
            case 0: {
                return ComposeShareType.START_DATA_SHARE;
            }
            case 3: {
                return ComposeShareType.START_DOC_SHARE;
            }
            case 2: {
                return ComposeShareType.START_DATA_SHARE_REPLY;
            }
            case 1: {
                return ComposeShareType.STOP_SHARE;
            }
            case 5: {
                return ComposeShareType.START_DOC_SHARE_REPLY;
            }
            case 4: {
                return ComposeShareType.STOP_DOC_SHARE;
            }
            default:
                return "";
        }
    }
}
