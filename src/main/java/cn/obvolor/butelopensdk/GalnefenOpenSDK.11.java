package cn.obvolor.butelopensdk;

import android.text.TextUtils;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.MpuInfo;
import cn.obvolor.butelopensdk.constconfig.MpuSpeaker;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles server notices about speaker and MPU stream publish, unpublish and update. It keeps the
 * speaker stream state in mMeetingInfo in step and notifies listeners with codes 62, 63, 64, 112
 * and 113.
 */
public class GalnefenOpenSDK {

    private final String TAG = getClass().getName();

    private MeetingInfo mMeetingInfo;

    private SMSDKControl mSMSDKControl;

    private enum InitStatus {
        NULL,
        INITED
    }

    /**
     * pauseSubscribe returns -5 until this becomes INITED.
     */
    private InitStatus mInitStatus = InitStatus.NULL;

    // 图元管理
    private GeoMetryControl mGeoMetryControl;

    // 是否开启白板功能，默认开启
    private boolean mWhiteBoardFlag = true;

    /**
     * 处理收到服务器下MPU Server 发布、取消发布流
     *
     * @param cmd
     */
    private void handleServerNoticeMPUStreamChanged(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "处理收到服务器下MPU Server 发布、取消发布流 " +
                " meetingId: " +
                meetingId + " | userId: " + userId + " |userName: " + userName);
        // Notices for any meeting other than the current one are dropped. The same check starts
        // each handler.
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
            return;
        }

        // 先判断该发言者是否与当前已经存在的流视像号一致，对于首次请求默认为否
        boolean isAlivalbe = false;
        // mpuSpeakerList holds at most one speaker, at index 0. A notice from another user clears
        // it, dropping that speaker's MPU streams, even when the notice is an unpublish that is
        // then ignored.
        if (mMeetingInfo.mpuSpeakerList.size() > 0) {
            if (userId.equals(mMeetingInfo.mpuSpeakerList.get(0).userId)) {
                CustomLog.d(TAG, "当前视讯号已经发布流，更新流信息");
                isAlivalbe = true;
            } else {
                CustomLog.d(TAG, "当前视讯号与已有的发布流视讯号不一致，更新发言者");
                // 更新发言者
                isAlivalbe = false;
                mMeetingInfo.mpuSpeakerList.clear();
            }
        } else {
            // 头一次请求流
            CustomLog.d(TAG, "还没有MPU SERVER发布流");
            isAlivalbe = false;
            mMeetingInfo.mpuSpeakerList.clear();
        }
        // 操作类型 1发布 2取消发布
        int operatorType = cmd.getStreamOperatorType();
        // 对于非当前流操作
        if (!isAlivalbe) {
            // An unpublish for a user who is not the held speaker ends here, so every later get(0)
            // runs on a list that has an entry.
            if (operatorType == 2) {
                CustomLog.e(TAG, "没有与该发言者对应的MPU流，不处理取消发布");
                return;
            }
            MpuSpeaker mpuSpeaker = new MpuSpeaker();
            mpuSpeaker.userId = userId;
            mpuSpeaker.userName = userName;
            mMeetingInfo.mpuSpeakerList.add(mpuSpeaker);
        }
        // 当前发言者发布流、取消发布流
        try {
            // 1发布 2取消发布
            if (operatorType == 1) {
                CustomLog.i(TAG, "解析 operatorType 为发布MPU流");
                JSONArray streamArray = cmd.getStreams();
                if (streamArray == null) {
                    CustomLog.d(TAG, "该发言者无mpu流信息");
                } else {
                    // getJSONObject throws for a non-object entry. The catch below then keeps the
                    // entries already added and skips the listener notification.
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject stream = streamArray.getJSONObject(i);
                        MpuInfo mpuInfo = new MpuInfo();
                        // 输出流页码
                        mpuInfo.pageNumber = stream.optInt("pNo");
                        // 资源ID
                        mpuInfo.resourceId = stream.optInt("resourceId");
                        // mediaType is converted from the notice's numbering to the SM numbering
                        // stored in MpuInfo.
                        mpuInfo.mediaType = SpeakerInfo
                                .ParseStpMediaTypeToSM
                                        (stream.optInt("mediaType"));
                        JSONObject mpuAttr = stream.optJSONObject("attr");
                        if (mpuAttr != null) {
                            mpuInfo.frame = mpuAttr.optInt("frame");
                            mpuInfo.bitRate = mpuAttr.optInt("bitRate");
                            JSONObject propertyDpi = mpuAttr.optJSONObject("dpi");
                            if (propertyDpi != null) {
                                mpuInfo.width = propertyDpi.optInt("width");
                                mpuInfo.height = propertyDpi.optInt("height");
                            }
                            mpuInfo.codec = mpuAttr.optString("codec");
                        }
                        // 去重
                        boolean isExist = false;
                        // Dedupe within the held speaker uses the pair (pageNumber, resourceId),
                        // so a repeated publish of the same page and resource adds nothing.
                        for (int h = 0; h < mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.size(); h++) {
                            MpuInfo info = mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.get(h);
                            if (info.pageNumber == mpuInfo.pageNumber &&
                                    info.resourceId == mpuInfo.resourceId &&
                                    userId.equals(mMeetingInfo.mpuSpeakerList.get(0).userId)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            CustomLog.e(TAG, "添加流 pNo:" + mpuInfo.pageNumber);
                            mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.add(mpuInfo);
                        } else {
                            CustomLog.e(TAG, "当前pNo:" + mpuInfo.pageNumber + " 已经添加，不处理!");
                        }
                    }
                }
                // 回调上层，MPU流发布
                handleNotifyListenerListOnNotify(112, cmd);

            } else if (operatorType == 2) {
                CustomLog.i(TAG, "解析 operatorType 为取消发布MPU流");
                JSONArray streamArray = cmd.getStreams();
                if (streamArray == null) {
                    CustomLog.d(TAG, "该发言者无mpu流信息");
                } else {
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject stream = streamArray.getJSONObject(i);
                        int pNo = stream.optInt("pNo");
                        int resourceId = stream.optInt("resourceId");
                        SpeakerInfo
                                .ParseStpMediaTypeToSM
                                        (stream.optInt("mediaType"));
                        List<MpuInfo> mpuInfoList = mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList;
                        for (int j = 0; j < mpuInfoList.size(); j++) {
                            MpuInfo matchMpuInfo = mpuInfoList.get(j);
                            // Unpublish removes an entry when either pNo or resourceId matches.
                            // Dedupe on publish needs both to match. j-- keeps the index on the
                            // element that shifted into the removed slot.
                            if (matchMpuInfo.pageNumber == pNo || matchMpuInfo.resourceId == resourceId) {
                                CustomLog.d(TAG, "删除对应的MPU流信息");
                                mpuInfoList.remove(j);
                                // 删除后下一项前移到当前位置
                                j--;
                            }
                        }
                    }
                }
                handleNotifyListenerListOnNotify(113, cmd);

            }
        } catch (Exception e) {
            CustomLog.e(TAG, "MPU流解析错误 e=" + e.toString());
        }
    }


    /**
     * 处理收到服务器下发言者发布、取消发布流
     *
     * @param cmd
     */
    private void handleServerNoticeStreamChanged(Cmd cmd) {


        int meetingId = cmd.getMeetingId();
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();

        CustomLog.i(TAG, "处理收到服务器下发言者发布、取消发布流 " +
                " meetingId: " +
                meetingId + " | userId: " + userId + " |userName: " + userName);

        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (speaker == null) {
            CustomLog.e(TAG, "error! 不存在该发言者 userId: " + userId);
            return;
        }

        int operatorType = cmd.getStreamOperatorType();
        int resourceId = cmd.getResourceId();
        int mediaType = cmd.getMediaType();
        int syncId = speaker.getSyncId();
        int shareType = Cmd.getShareType(cmd.getExtraInfo());
        PtzInfo ptzInfo = Cmd.getPtzInfo(cmd.getExtraInfo());
        boolean enableDraw = Cmd.enableDraw(cmd.getExtraInfo());

        CustomLog.d(TAG, "handleServerNoticeStreamChanged operatorType=" + operatorType +
                " resourceId=" + resourceId + " mediaType=" + mediaType + " syncId=" + syncId +
                " shareType=" + shareType);

        if (operatorType == 1) { // 发布流
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            // Only a stream with an id above 0 counts as already handled. Entries stored with -1
            // or -999 are processed again and replaced.
            if (streamInfo != null && streamInfo.getStreamId() > 0) {
                CustomLog.w(TAG, "该流已经订阅，不在处理! streamId=" + streamInfo.getStreamId() + " mediaType=" + mediaType);
                return;
            }
            CustomLog.i(TAG, "解析 operatorType 为发布流 " +
                    " resourceId: " + resourceId + " |mediaType：" + mediaType + " syncId:" + syncId + " shareType:" + shareType);
            //  互动模式, 观众进会不订阅视频,音频流
            if (mMeetingInfo.mpuMode == 1 && !userId.equals(mMeetingInfo.mMeetingMasterAccountId) && speaker.getInterActInfo() == 2) {
                CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
                // 未订阅的流id
                int streamId = -1;
                speaker.addStreamInfo(resourceId, new StreamInfo(streamId, resourceId, syncId, mediaType, shareType, ptzInfo, enableDraw));
                if (mediaType == 1) {
                    speaker.setCamStatus(1);
                    speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                    // 流状态与操作状态同步
                    if (speaker.getVideoStatus() == 2) {
                        CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged()，视频画面关闭状态，暂停订阅");
                        // With a stream id of -1 this call returns -3 at the streamId check and
                        // leaves the SDK untouched.
                        pauseSubscribe(userId, 1);
                    }

                } else if (mediaType == 2) {
                    CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 发布音频流，将麦克风置为打开状态");
                    speaker.setMICStatus(1);
                } else if (mediaType == 3) {
                    speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                }
                return;
            }
            int streamId = -999; // 默认流id
            // 音频流
            if (mediaType == 2) {
                if (mWhiteBoardFlag && shareType != -1 && shareType != 0 && mediaType == 3) {
                    streamId = mSMSDKControl.subscribe2(userId, mediaType, resourceId, syncId, shareType);
                    CustomLog.d(TAG, "subscribe2 streamId=" + streamId);

                } else {
                    streamId = mSMSDKControl.subscribe(userId, mediaType, resourceId, syncId);
                }
            }
            // Streams are keyed by resourceId, so a later unpublish finds them by resourceId
            // rather than by media type.
            speaker.addStreamInfo(resourceId, new StreamInfo(streamId, resourceId, syncId, mediaType, shareType, ptzInfo, enableDraw));

            if (mediaType == 1) {
                CustomLog.d(TAG, "视频流发布");
                speaker.setCamStatus(1);
                speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                // 流状态与操作状态同步
                if (speaker.getVideoStatus() == 2) {
                    CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged()，视频画面关闭状态，暂停订阅");
                    pauseSubscribe(userId, 1);
                }

            } else if (mediaType == 2) {
                CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 发布音频流，将麦克风置为打开状态");
                speaker.setMICStatus(1);
            } else if (mediaType == 3) {
                speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
            } else if (mediaType == 5) {
                speaker.setDocVideoParam2(Cmd.getVideoParam(cmd.getExtraInfo()));
            }

            // 回调上层
            handleNotifyListenerListOnNotify(62, cmd);
        } else if (operatorType == 2) { // 取消发布流
            // Lookup is by resourceId. An unpublish for a resource never stored, or already
            // removed, returns without notifying.
            StreamInfo streamInfo = speaker.getStreamInfo(resourceId);
            if (streamInfo == null) {
                CustomLog.w(TAG, "该流已经取消订阅，不在处理! mediaType=" + mediaType + " resourceId=" + resourceId);
                return;
            }

            // 互动模式,观众不订阅,则不处理取消订阅流
            if (mMeetingInfo.mpuMode == 1 && !userId.equals(mMeetingInfo.mMeetingMasterAccountId) && speaker.getInterActInfo() == 2) {
                CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
                return;
            }
            // The local mediaType keeps the value read from cmd. Only the copy handed to listeners
            // is converted back with ParseSmMediaTypeToStp.
            cmd.setMediaType(SpeakerInfo.ParseSmMediaTypeToStp(mediaType));
            CustomLog.i(TAG, "解析 operatorType 为取消发布流 " +
                    " resourceId: " + resourceId + " |mediaType：" + mediaType + " syncId:" + syncId);
            // 操作流
            if (mediaType == 1 && streamInfo != null && streamInfo.getSurfaceView() != null) {
                CustomLog.d(TAG, "移除之前的回调 callBack=" + streamInfo.getSurfaceHolderCallBack());
                streamInfo.getSurfaceView().getHolder().removeCallback(streamInfo.getSurfaceHolderCallBack());
                streamInfo.setSurfaceHolderCallBack(null);
                streamInfo.setSurfaceView(null);
            }
            if (mediaType == 3 && mWhiteBoardFlag && streamInfo != null && mGeoMetryControl != null) {
                CustomLog.i(TAG, "解析 operatorType 为取消发布文档流 " + "告知图元管理模块" + " shareType=" + shareType);
                // parseInt throws NumberFormatException for a non-numeric account id. Nothing here
                // catches it, so the unsubscribe and removal below do not run.
                mGeoMetryControl.removeStreamInfo(Integer.parseInt(speaker
                        .getAccountId()), mSMSDKControl
                        .getFrameWorkStreamID(streamInfo.getStreamId()));


            }

            // Must run before removeStreamInfo, because the stream id is read from the stored
            // entry.
            mSMSDKControl.unSucscribe(speaker.getStreamIdByResource(resourceId));
            speaker.removeStreamInfo(resourceId);

            if (mediaType == 1) {
                CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 取消发布视频流，将摄像头置为关闭状态");
                speaker.setCamStatus(2);
            } else if (mediaType == 2) {
                CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 取消发布音频流，将麦克风置为关闭状态");
                speaker.setMICStatus(2);
            }

            // 回调上层
            handleNotifyListenerListOnNotify(63, cmd);

        }
    }


    /**
     * 处理流更新
     *
     * @param cmd
     */
    private void handleServerNoticeUpdateStream(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "处理收到服务器流更新 " +
                " meetingId: " +
                meetingId + " | userId: " + userId + " |userName: " + userName);

        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (speaker == null) {
            CustomLog.e(TAG, "error! 不存在该发言者 userId: " + userId);
            return;
        }

        int mediaType = cmd.getMediaType();
        if (mediaType == 1) {
            CustomLog.d(TAG, "更新视频流");
            speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
        } else if (mediaType == 3) {
            CustomLog.d(TAG, "更新文档视频流");
            speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
        }

        // 回调上层
        handleNotifyListenerListOnNotify(64, userId);
    }


    /**
     * 暂停或反订阅
     *
     * @param accountId
     * @param mediaType
     */
    public int pauseSubscribe(String accountId, int mediaType) {
        CustomLog.i(TAG, "GalnefenOpenSDK::pauseSubscribe() accountId: " + accountId + " | mediaType: " + mediaType);

        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // Pausing the local user's own stream is rejected.
        if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
            CustomLog.e(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if (speaker == null) {
            CustomLog.e(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }

        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
        if (streamInfo == null) {
            CustomLog.e(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        int streamId = streamInfo.getStreamId();
        if (streamId == -1) {
            CustomLog.e(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        if (mSMSDKControl != null) {
            // 开启全部发言者时，视频流直接取消订阅
            if (GalnefenSettingData.getInstance().mEnableAllSpeaker && mediaType == 1) {
                int result = mSMSDKControl.unSucscribe(streamId);
                // 取消订阅，这里streamId无用了
                streamInfo.setStreamId(-999);
                CustomLog.d(TAG, "GalnefenOpenSDK::unSucscribe() result: " + result);
                return result;
            } else {
                int result = mSMSDKControl.pauseSubscribe(streamId);
                CustomLog.d(TAG, "GalnefenOpenSDK::pauseSubscribe() result: " + result);
                return result;
            }

        }
        return -4;
    }
}
