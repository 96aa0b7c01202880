package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.MpuInfo;
import cn.obvolor.butelopensdk.constconfig.MpuSpeaker;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import com.obvolor.keyeventwrite.KeyEventWrite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK {

    // 本地保存的发言者信息，accountId -> accountName
    private Map<String, String> speakerMap;
    private final String TAG = getClass().getName();
    // 会议类型, 会议是视频会议还是语音会议, 用于管理摄像头开关
    private int mMeetingShowType = 1;
    /**
     * Reused as the join token when a timed-out rejoin is retried.
     */
    private String mToken;
    // 为false时，自己发言的视频流不打开摄像头
    private boolean mFirstOpenCamera = true;
    // 当前会议信息
    private MeetingInfo mMeetingInfo;
    private boolean mAdminFlag = false;
    private boolean mPollFlag = true;
    private String mRelayIdWhiteList;
    // inteact业务类
    private MeetingControl mMeetingControl;
    // 通话业务类
    private SMSDKControl mSMSDKControl;
    // 当前会议流程的状态
    private int mStatus;
    // 是否正在录制的标识
    private boolean mRecordStatus = false;
    // 标识操作对象
    private int mMeetingControlOperation;
    // 参会方列表
    private JSONArray mParticipatorList = new JSONArray();

    // 记录缓存的会议字幕的配置
    private boolean mCaptionAndThemeState = false;

    /**
     * Passed as the last joinMeeting argument when a rejoin is retried.
     */
    private int isNeedMpu = 2;
    /**
     * Handles the join-meeting response. Status 0 is success, -982 is a timeout that may be
     * retried, and any other status reports failure. mStatus 18 marks a rejoin after -981.
     */
    private void handleJoinMeetingResp(Cmd cmd) {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "处理加入会议回应命令 status: " + status);
        mMeetingControlOperation = 0;
        // Lock info is copied before the status is checked, so it is updated even when the join
        // fails.
        mMeetingInfo.intentLockInfo = cmd.getLockInfo(); //--intentLockInfo
        CustomLog.i(TAG, "mCurMeetingInfo.intentLockInfo=" + mMeetingInfo.intentLockInfo);
        if (status == 0) {
            // Meeting state 0 means the field was missing. The join is reported as failed and
            // nothing else is applied.
            if (cmd.getMeetingState() == 0)//会议状态缺失，视为缺少参数
            {
                CustomLog.w(TAG, "收到7002命令缺少参数");
                callbackJoinMeetingOperation(false, cmd);
                return;
            }
            mMeetingInfo.mMeetingMasterName = cmd.getMasterName();
            mMeetingInfo.mMeetingMasterAccountId = cmd.getMasterId();
            mMeetingInfo.mLiveStatus = cmd.getLiveStatus();
            mMeetingInfo.speakersNum = cmd.getSpeakersNum();
            mMeetingInfo.meetingChatState = cmd.getMeetingChatState();
            mMeetingInfo.mpuMode = cmd.getMpuMode();
            CustomLog.d(TAG, "mMeetingInfo.mpuMode=" + mMeetingInfo.mpuMode);
            int startMsgMpuMode = mMeetingInfo.mpuMode;


            // -981 重连后，如果是主持人，保持模式不变
            if (mStatus == 18
                    && cmd.getUserType() == 2) {
                CustomLog.i(TAG, "-981重连参会，并且是主持人，不修改模式");
            } else {
                // A host rejoining after -981 (user type 2 while mStatus is 18) keeps its local
                // meeting style. Everyone else takes the style from the response.
                mMeetingInfo.mMeetingStyle = cmd.getMeetingStyle();
            }
            mMeetingInfo.mCurrentRole = cmd.getUserType();  // 设置当前通话的角色，主持人还是参会

            String eventString = "100045_ok_" + mMeetingInfo.accountId + "_加入会议成功";
            KeyEventWrite.write(eventString);
            // 判断当前是否是录制状态，如果是录制状态，后台返回录制地址，开始录制
            if (cmd.getIsRecord() == 1) {
                CustomLog.d(TAG, "handleJoinMeetingResp,是录制状态，开始录制");
                try {
                    int re = startRecording(cmd.getRecServerAddr().split(":")[0], Integer.valueOf(cmd.getRecServerAddr().split(":")[1]), cmd.getFileAddress());
                    if (re == 0) {
                        CustomLog.i(TAG, "开始录制操作成功");
                        // The recording flag is set, and UI event 89 sent, only when
                        // startRecording returns 0.
                        mRecordStatus = true;
                        // 通知ui，此时操作结果是开始录制
                        handleNotifyListenerListOnNotify(89, cmd);
                    } else {
                        CustomLog.i(TAG, "开始录制操作失败，不通知给ui");
                    }
                } catch (Exception e) {
                    CustomLog.e(TAG, "startRecording error e=" + e.toString());
                }

            } else {
                CustomLog.d(TAG, "handleJoinMeetingResp,不是录制状态");
            }

            // 开启业务属性同步，拿字幕和主题
            if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                mMeetingInfo.attendSeq = cmd.getAttendSeq();
                try {
                    JSONArray cachedatas = cmd.getCacheData();
                    // Collects the keys that were present, so each expected key that is absent is
                    // reset to its default below.
                    Map<String, String> map = new HashMap<String, String>();
                    if (null != cachedatas) {
                        for (int i = 0; i < cachedatas.length(); i++) {
                            JSONObject obj = cachedatas.getJSONObject(i);
                            if (obj != null) {
                                String key = obj.optString("key");
                                String value = obj.optString("value");
                                if (key != null && value != null) {
                                    map.put(key, value);
                                    handleServerCacheData(key, value);
                                }
                            }
                        }
                    }
                    // 如果加入会议回应里面不带讲话人、全体静音状态、全体开麦权益、字幕、主题字段，本端全部按照默认值刷新
                    if (!map.containsKey("presenter")) {
                        CustomLog.d(TAG, "加入会议命令7002 不包含 presenter");
                        handleNotifyListenerListOnNotify(110, "");
                    }
                    if (!map.containsKey("muteall")) {
                        String defaultValue = "0";
                        //开会，无操作开麦之前，认为是关麦的，不判断上次操作
                        if (mMeetingInfo.muteState == 1) {
                        }
                        // Mute-all defaults to 0 on join, whatever the previous local state was.
                        mMeetingInfo.muteState = Integer.valueOf(defaultValue);
                        CustomLog.d(TAG, "加入会议命令7002 不包含 muteAll");
                        handleNotifyListenerListOnNotify(117, false);
                    }
                    if (!map.containsKey("unmuteable")) {
                        mMeetingInfo.allowOpenMicFlag = 1;
                        CustomLog.d(TAG, "加入会议命令7002 不包含 unmuteable");
                        // Missing "unmuteable" allows opening the mic (flag 1) and sends the same
                        // event 117 as missing "muteall".
                        handleNotifyListenerListOnNotify(117, false);
                    }
                    if (!map.containsKey("meet_caption")) {
                        CustomLog.d(TAG, "加入会议命令7002 不包含 meet_caption");
                        CaptionAndThemeStyle caption = new CaptionAndThemeStyle();
                        caption.state = 0;
                        handleNotifyListenerListOnNotify(100, caption);
                    }
                    if (!map.containsKey("meet_theme")) {
                        CustomLog.d(TAG, "加入会议命令7002 不包含 meet_theme");
                        CaptionAndThemeStyle themestyle = new CaptionAndThemeStyle();
                        themestyle.state = 0;
                        handleNotifyListenerListOnNotify(101, themestyle);
                    }
                } catch (Exception e) {
                    CustomLog.e(TAG, "处理7002中携带的缓存命令异常 e=" + e.toString());
                }
            }

            // Speakers, streams and participants are only set up when the meeting state is 2.
            // Other non-zero states only update the fields above.
            if (cmd.getMeetingState() == 2) {
                if (mStatus == 18) { //正在处理异常重连会议
                    CustomLog.i(TAG, "加入会议，会议已经开始，发现正在处理981，恢复本地状态");
                    // 处理异常重连的加入会议回应
                    handleJoinMeetingWithExceptionResp(cmd);
                    // 初始化发言者列表，并且缓存到本地
                    initSpeakerInfo(cmd);
                    CustomLog.i(TAG, "mCurMeetingInfo.mSpeakerInfoList.size=" + mMeetingInfo.getSpeakers().size() + mMeetingInfo.getSpeakers().toString());
                    // 清除画面
                    if (mSMSDKControl != null) {
                        // Surfaces are cleared before subscribeStreams, so the rejoin
                        // subscriptions start from empty surfaces.
                        mSMSDKControl.clearSurface();
                    }
                    subscribeStreams();
                    // 获取参会者列表是否成功
                    if (cmd.getpTotalNum() >= 0 & cmd.getParticipators() != null) {
                        CustomLog.d(TAG, "参会方列表获取成功");
                        // 初始化参会方列表
                        initParticipators(cmd);

                        // If this account is still a speaker after the rejoin, its streams are
                        // published again.
                        if (mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId) != null) {  //如果是发言者，恢复发言状态，重新发布流信息
                            CustomLog.d(TAG, "异常状态重新加会，发现自己是发言状态，重新发布流");
                            publishStremsInfoByException();
                        }
                        // On the rejoin path the state becomes 1 only when the participant list
                        // came with the response. Otherwise mStatus stays 18 here.
                        mStatus = 1;
                        handleNotifyListenerListOnNotify(7, true);
                    } else {     //立即请求获取参会方列表
                        // A negative result from requesting the participant list still reports the
                        // join as successful.
                        int re = askForParticipatorList();
                        if (re < 0) {
                            callbackJoinMeetingOperation(true, cmd);
                        }
                    }
                } else {
                    // 初始化发言者列表，并且缓存到本地
                    initSpeakerInfo(cmd);
                    CustomLog.i(TAG, "mCurMeetingInfo.mSpeakerInfoList.size=" + mMeetingInfo.getSpeakers().size() + mMeetingInfo.getSpeakers().toString());
                    // 订阅发言者的音视频流
                    subscribeStreams();
                    // 切换当前状态为加入会议成功
                    mStatus = 1;
                    // 获取参会者列表
                    if (cmd.getpTotalNum() >= 0 & cmd.getParticipators() != null) {
                        CustomLog.d(TAG, "参会方列表获取成功");
                        // 初始化参会方列表
                        initParticipators(cmd);
                    } else {     //立即请求获取参会方列表
                        int re = askForParticipatorList();
                        if (re < 0) {
                            callbackJoinMeetingOperation(true, cmd);
                        }
                    }
                }
            }

            if (mMeetingInfo.isSpeaker == 1) {
                mSMSDKControl.setSpeakMode(mMeetingInfo.isSpeaker);
            }
        } else
            // 如果收到的回应命令为超时重试状态
            if (cmd.getStatus() == -982) {
                String eventString = "100045_fail_" + mMeetingInfo.accountId + "_加入会议失败,错误码=" + cmd.getStatus();
                KeyEventWrite.write(eventString);
                // Rejoins are retried only while mStatus is 18. exceptionRetryTime counts 0 to 4,
                // so there are at most five extra attempts before failure is reported.
                if (mStatus == 18) {
                    CustomLog.i(TAG, "处理981过程中，发现参会返回超时，继续重试");
                    if (mMeetingInfo.exceptionRetryTime < 5) {  //重试加入会议
                        mMeetingInfo.exceptionRetryTime++;
                        // Rejoins with role argument 1 while speaking, otherwise 4. The media
                        // control is rejoined as well.
                        mMeetingControl.joinMeeting(mToken, mMeetingInfo.adminId, isSpeaking() ? 1
                                : 4, 1, mMeetingInfo.accountName,
                                mMeetingInfo.getStreamDesp(mMeetingInfo.accountId), mRelayIdWhiteList,
                                mMeetingInfo.isAutoSpeak, mAdminFlag, mPollFlag, isNeedMpu);
                        if (mSMSDKControl != null) {
                            mSMSDKControl.joinMeeting();
                        }
                    } else {  //重试次数用完，通知加入会议失败
                        callbackJoinMeetingOperation(false, cmd);
                    }
                } else {
                    CustomLog.i(TAG, "参会返回超时，通知上层退出会议");
                    callbackJoinMeetingOperation(false, cmd);
                }

            } else {
                // 错误码
                String eventString = "100045_fail_" + mMeetingInfo.accountId + "_加入会议失败,错误码=" + cmd.getStatus();
                KeyEventWrite.write(eventString);
                callbackJoinMeetingOperation(false, cmd);
            }
        CustomLog.i(TAG, "处理加入会议回应命令结束");
    }

    /**
     * Replaces the participant list with the one in the response. When it is null, the notify and
     * parse steps are skipped, but the join is still reported as successful.
     */
    private void initParticipators(Cmd cmd) {
        mParticipatorList = cmd.getParticipators();
        if (mParticipatorList != null) {
            mParticipatorList = cmd.getParticipators();
            CustomLog.i(TAG, "mParticipatorList size = " + mParticipatorList.length());
            handleNotifyListenerListOnNotify(16, cmd);
            parseParticipatorList();
        }
        callbackJoinMeetingOperation(true, cmd);
        // 未开启业务属性同步时，主动获取缓存的字幕和主题
        if (!GalnefenSettingData.getInstance().mEnableAllSpeaker && mCaptionAndThemeState) {
            getCacheMeetingCaption();
            getCacheMeetingTheme();
        }
    }

    /**
     * Appends speakers from the response to mMeetingInfo and speakerMap. It returns -1 on the
     * first JSON error. Speakers added before the error are kept, and the sort and MPU handling
     * are skipped.
     */
    private int initSpeakerInfo(Cmd cmd) {
        CustomLog.i(TAG, "GalnefenOpenSDK::initSpeakerInfo()");
        JSONArray speakerArray = cmd.getSpeakers();
        if (speakerArray != null) {
            for (int i = 0; i < speakerArray.length(); i++) {
                try {
                    JSONObject speakerJson = speakerArray.optJSONObject(i);
                    if (speakerJson != null) {
                        CustomLog.d(TAG, "开始构造发言者信息   " + i);
                        // The empty id and name are overwritten just below.
                        SpeakerInfo speaker = new SpeakerInfo("", "");
                        speaker.setAccountId(speakerJson.optString("userId"));
                        speaker.setAccountName(speakerJson.optString("userName"));
                        speaker.setSequence(speakerJson.optInt("sequence"));
                        // 主持人默认具有互动权限
                        if (speakerJson.optString("userId").equals(mMeetingInfo.mMeetingMasterAccountId)) {
                            speaker.setInterActInfo(1);
                        } else {
                            speaker.setInterActInfo(speakerJson.optInt("interActInfo"));
                        }
                        speaker.setSpeakerType(2);
                        speaker.setScreenShareInfo(speakerJson.optInt("screenShareInfo"));
                        // The speaker is registered before its streams are parsed, so a stream
                        // parse error leaves a speaker with partial streams.
                        mMeetingInfo.addSpeaker(speaker);
                        speakerMap.put(speaker.getAccountId(), speaker.getAccountName());
                        CustomLog.d(TAG, "开始构造发言者流信息");
                        JSONArray streamArray = speakerJson.optJSONArray("streams");
                        if (streamArray == null) {
                            CustomLog.d(TAG, "该发言者无流信息");
                        } else {
                            for (int j = 0; j < streamArray.length(); j++) {
                                JSONObject streamJson = streamArray.getJSONObject(j);
                                // The stream's extraInfo is stored on cmd itself. After the loop,
                                // cmd holds the last stream's extraInfo.
                                cmd.setExtraInfo(streamJson.optString("extraInfo"));
                                StreamInfo streamInfo = new StreamInfo();
                                int resourceId = streamJson.optInt("resourceId");
                                // After mapping, 1 is video, 2 audio, 3 screen share and 5
                                // secondary share. Other types are stored without changing the
                                // speaker's status.
                                int mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamJson.optInt("mediaType"));
                                int shareType = Cmd.getShareType(cmd.getExtraInfo());
                                streamInfo.setShareType(shareType);
                                streamInfo.setPtzInfo(Cmd.getPtzInfo(cmd.getExtraInfo()));
                                streamInfo.setEnableDraw(Cmd.enableDraw(cmd.getExtraInfo()));
                                if (mediaType == 1) {
                                    // 视频流
                                    if (mMeetingShowType == 0) {
                                        CustomLog.d(TAG, "initSpeakerInfo，mMeetingShowType==MEETING_TYPE_AUDIO,将摄像头置为关闭状态");
                                        speaker.setCamStatus(2);
                                    } else if (speaker.getAccountId().equals(mMeetingInfo.accountId)
                                            && !mFirstOpenCamera) {
                                        CustomLog.d(TAG, "initSpeakerInfo，mFirstOpenCamera==false,将摄像头置为关闭状态");
                                        speaker.setCamStatus(2);
                                    } else {
                                        CustomLog.d(TAG, "解析到视频流的发布信息,将摄像头置为打开状态");
                                        speaker.setCamStatus(1);
                                        speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    }
                                } else if (mediaType == 2) {
                                    // 音频流
                                    CustomLog.d(TAG, "解析到音频流的发布信息,将麦克风置为打开状态");
                                    speaker.setMICStatus(1);
                                } else if (mediaType == 3) {
                                    // 共享画面
                                    speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    speaker.setScreenShareInfo(1);
                                } else if (mediaType == 5) {
                                    // 副数据画面
                                    CustomLog.d(TAG, "存在副数据画面");
                                    speaker.setDocVideoParam2(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    speaker.setSecondaryScreenShareStatus(1);
                                }
                                streamInfo.setResourcesId(resourceId);
                                try {
                                    // Falls back to sync id -1 if reading the speaker's sync id
                                    // throws.
                                    streamInfo.setSyncId(speaker.getSyncId());
                                } catch (Exception e) {
                                    CustomLog.e(TAG, "error! streamJson.optString(CmdKey.SYNC_ID)" + streamJson.optString("extraInfo"));
                                    streamInfo.setSyncId(-1);
                                }
                                streamInfo.setMediaType(mediaType);
                                CustomLog.d(TAG, "添加发言者 " + i + " 的流信息: " + streamInfo.toString());
                                speaker.addStreamInfo(resourceId, streamInfo);
                            }
                            CustomLog.d(TAG, "构造发言者及流信息结束  " + i + ":" + speaker.toString());
                        }
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "GalnefenOpenSDK::initSpeakerInfo() error! " + e.toString());
                    return -1;
                }
            }
            CustomLog.i(TAG, "GalnefenOpenSDK::initSpeakerInfo() 完成 ");
            mMeetingInfo.LogSpeakersInfo();
        }
        // The sort runs even when the response has no speaker array.
        mMeetingInfo.sortSpeakerInfoList();
        handleMpuStreams(cmd);
        return 0;
    }

    /**
     * Parses the MPU speakers and appends only the one with the highest sequence to
     * mMeetingInfo.mpuSpeakerList. The existing list is not cleared. A JSON error returns before
     * anything is appended.
     */
    private void handleMpuStreams(Cmd cmd) {
        JSONArray mpuSpeakers = cmd.getMpuSpeakers();
        List<MpuSpeaker> mpuSpeakerList = new ArrayList<MpuSpeaker>();
        if (mpuSpeakers != null) {
            try {
                for (int i = 0; i < mpuSpeakers.length(); i++) {
                    MpuSpeaker mpuSpeaker = new MpuSpeaker();
                    JSONObject speakerInfoObj = mpuSpeakers.optJSONObject(i);
                    if (speakerInfoObj != null) {
                        mpuSpeaker.userId = speakerInfoObj.optString("userId");
                        mpuSpeaker.userName = speakerInfoObj.optString("userName");
                        // A missing sequence reads as 0 through optInt.
                        mpuSpeaker.mpuSeq = speakerInfoObj.optInt("sequence");
                        JSONArray streamArray = speakerInfoObj.optJSONArray("streams");
                        if (streamArray == null) {
                            CustomLog.d(TAG, "该发言者无mpu流信息");
                        } else {
                            for (int j = 0; j < streamArray.length(); j++) {
                                JSONObject streamJson = streamArray.getJSONObject(j);
                                MpuInfo mpuInfo = new MpuInfo();
                                mpuInfo.pageNumber = streamJson.optInt("pNo");
                                mpuInfo.resourceId = streamJson.optInt("resourceId");
                                mpuInfo.mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamJson.optInt("mediaType"));
                                // Without "attr", frame, bit rate, size and codec keep their
                                // defaults.
                                JSONObject attr = streamJson.optJSONObject("attr");
                                if (attr != null) {
                                    mpuInfo.frame = attr.optInt("frame");
                                    mpuInfo.bitRate = attr.optInt("bitRate");
                                    JSONObject dpi = attr.optJSONObject("dpi");
                                    if (dpi != null) {
                                        mpuInfo.width = dpi.optInt("width");
                                        mpuInfo.height = dpi.optInt("height");
                                    }
                                    mpuInfo.codec = attr.optString("codec");
                                }
                                mpuSpeaker.mpuInfoList.add(mpuInfo);
                            }
                        }
                    }
                    // An entry that is not a JSON object is still added as an empty MpuSpeaker.
                    mpuSpeakerList.add(mpuSpeaker);
                }
            } catch (JSONException e) {
                CustomLog.e(TAG, "GalnefenOpenSDK::initSpeakerInfo() mpuSpeakers error! " + e.toString());
                return;
            }
        }
        // 只保留序号最大的mpu发言者
        int tmpMpuSeq = -1;
        MpuSpeaker tmpMpuSpeaker = null;
        for (int i = 0; i < mpuSpeakerList.size(); i++) {
            if (mpuSpeakerList.get(i).mpuSeq > tmpMpuSeq) {
                tmpMpuSeq = mpuSpeakerList.get(i).mpuSeq;
                tmpMpuSpeaker = mpuSpeakerList.get(i);
            }
        }
        if (tmpMpuSpeaker != null) {
            mMeetingInfo.mpuSpeakerList.add(tmpMpuSpeaker);
        }
        mpuSpeakerList.clear();
    }

}
