package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import com.obvolor.keyeventwrite.KeyEventWrite;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK {
    private final String TAG = getClass().getName();

    private MeetingInfo mMeetingInfo;
    private SMSDKControl mSMSDKControl;
    private MeetingControl mMeetingControl;
    private PollAndPushControl mPollAndPushControl;
    private String mToken;// 与 STP 通信使用令牌
    private int mStatus;

    // 会议模式，分为视频会议(1)和纯语音会议(0)，默认视频会议
    private int mMeetingShowType = 1;

    private int mMeetingControlOperation;

    // 发言者ID与发言者名称的对应关系
    private Map<String, String> speakerMap;

    private GalnefenOpenSDKOperationListener mSetPresenterOperationListener;
    // 本地  默认打开摄像头
    private boolean mFirstOpenCamera = true;
    // 是否是语音模式，默认是 false
    private boolean mVoiceMode = false;

    // 本地  默认打开麦克风
    private boolean mOpenMic = true;
    // 外部二级开关，音频采集
    private boolean mOuterMicState = true;
    // 外部二级开关，视频采集
    private boolean mOuterCameraState = true;

    // UI定义的主持人开启发言
    private boolean mIsUIAskforSpeak = false;
    // 主持人要求开启发言
    private boolean mMasterAskForSpeak = false;

    /**
     * 主持人指定某旁听对象为主讲需要
     */
    private boolean mNeedSetPresenter = false;
    // 主持人指定的主讲ID
    private String mNeedPresenterId = "";

    // 1. 核实本地外部开关是否开启
    // 2. 创建音视频发布流
    // 3. 去STP发布流
    private void publishStremsInfo() {
        CustomLog.e(TAG, "GalnefenOpenSDK::publishStremsInfo() 发布自己作为发言者的流信息");

        // Returns before anything is published when this account is not in the speaker list.
        SpeakerInfo speaker = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.e(TAG, "GalnefenOpenSDK::publishStremsInfo() 自己未发言");
            return;
        }

        speaker.setVideoParam(mSMSDKControl.getVideoParam());

        // Ids stay 0 when a stream is not published. The JSON below only adds ids above 0, so a
        // stream that was never published never reaches STP.
        int videoStreamId = 0;
        int audioStreamId = 0;

        int syncId = speaker.getSyncId();
        if (mMeetingShowType == 0) {
            CustomLog.d(TAG, "publishStremsInfo,mMeetingShowType==MEETING_TYPE_AUDIO,不发布视频流");
            speaker.setCamStatus(2);
        } else {
            // Video is published only when voice mode is off, the camera is marked to open on
            // first entry, the outer camera switch is on, and either the master has not asked this
            // user to speak or the device environment is not 7.
            if (!mVoiceMode && mFirstOpenCamera && mOuterCameraState && ((!mMasterAskForSpeak)
                    || DeviceRunEnvironment.mDeviceRunEnvironment != 7)) {
                mSMSDKControl.setCameraOpenStatus(true);
                CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_VIDEO,mFirstOpenCamera==true,发布视频流");
                // Resource 100 is the video key here, in addStreamInfo and in the STP resourceId.
                // The three must stay equal, and 200 is used the same way for audio.
                StreamInfo videoStream = new StreamInfo(-1, 100, syncId, 1);
                videoStreamId = mSMSDKControl.publishCameraVideo(100, syncId);
                videoStream.setStreamId(videoStreamId);
                CustomLog.i(TAG, "发布视频流  streamId: " + videoStreamId);

                setMarkInfo();
                speaker.setCamStatus(1);
                speaker.addStreamInfo(100, videoStream);
            } else {
                CustomLog.d(TAG, "publishStremsInfo,mFirstOpenCamera==false,不发布视频流");
                speaker.setCamStatus(2);
            }
        }

        // 音频流信息
        boolean publishAudio = true;
        // In environment 7, a speak request from the UI or the master publishes audio even if the
        // local or outer mic switch is off or the meeting is muted.
        if ((mIsUIAskforSpeak || mMasterAskForSpeak) && DeviceRunEnvironment.mDeviceRunEnvironment == 7) {
            // 此时不受麦克风开关限制，直接发布音频流
        } else {
            // Mute state 1 blocks audio for everyone except the meeting master.
            if (!mOpenMic || !mOuterMicState || (mMeetingInfo.muteState == 1 && !mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId))) {
                CustomLog.d(TAG, "publishStremsInfo,mOpenMic==false,不发布音频流");
                speaker.setMICStatus(2);
                publishAudio = false;
            }
        }
        if (publishAudio) {
            StreamInfo audioStream = new StreamInfo(-1, 200, syncId, 2);
            audioStreamId = mSMSDKControl.publishMicAudio(200, syncId);
            // A negative id means the publish failed. The MIC status is then left unchanged and
            // the stream is neither recorded nor sent to STP.
            if (audioStreamId < 0) {
                CustomLog.e(TAG, "发布音频流失败  streamId： " + audioStreamId);
            } else {
                mSMSDKControl.setIsSendAudio(audioStreamId, true);
                audioStream.setStreamId(audioStreamId);
                CustomLog.i(TAG, "发布音频流  streamId: " + audioStreamId);
                speaker.setMICStatus(1);
                speaker.addStreamInfo(200, audioStream);
            }
        }

        // 组装音视频流信息
        JSONArray jsonArray = new JSONArray();
        JSONObject videoStreamJson = new JSONObject();
        JSONObject audeoStreamJson = new JSONObject();
        try {
            if (videoStreamId > 0) {
                // The show type and camera flags are checked again, so a positive video id alone
                // does not put video into the request.
                if (mMeetingShowType != 0 && mFirstOpenCamera && mOuterCameraState) {
                    CustomLog.d(TAG, "mMeetingShowType==MEETING_MODE_VIDEO，添加videoStreamJson");
                    videoStreamJson.put("resourceId", String.valueOf(100));
                    videoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(1));
                    videoStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId, speaker.getVideoResolution()[0], speaker.getVideoResolution()[1]));

                    jsonArray.put(videoStreamJson);
                } else {
                    CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_AUDIO,不添加videoStreamJson");
                }
            }
            if (audioStreamId > 0) {
                audeoStreamJson.put("resourceId", String.valueOf(200));
                audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
                audeoStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId, -1, -1));

                jsonArray.put(audeoStreamJson);
            }

            CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());

            // No STP call is made when neither stream got a positive id.
            if (jsonArray.length() > 0) {
                // 向 STP 发布流
                int result = mMeetingControl.askPublishOrUnPublishStreams(mToken, 1, jsonArray);
                if (result != 0) {
                    CustomLog.w(TAG, "向 STP 发布流失败 result: " + result);
                } else {
                    // Operation 24 is recorded only when STP accepts the request. On failure the
                    // previous operation value stays.
                    mMeetingControlOperation = 24;
                }
            } else {
                CustomLog.d(TAG, "没有流信息，不进行发布操作。");
            }

        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
        }

        // This runs after the STP step, whatever its result. An id of -9 can only come from
        // publishMicAudio, because the id stays 0 when audio is skipped.
        if (audioStreamId == -9) {
            CustomLog.d(TAG, "GalnefenOpenSDK::publishStremsInfo() 通知UI音频采集失败");
            handleNotifyListenerListOnNotify(17, null);
        }
    }

    private void handleGiveMicResp(Cmd cmd) {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleGiveMicResp() 处理传麦回应命令: " + status);

        if (status == 0) {
            String str = "100050_ok_" + mMeetingInfo.accountId + "_传麦成功";
            KeyEventWrite.write(str);
            // A success status does not finish the operation. It arms a 10-second timeout on
            // message 0, and the final result must arrive later.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000);
        } else {
            String str = "100050_fail_" + mMeetingInfo.accountId + "_传麦失败";
            KeyEventWrite.write(str);
            mMeetingControlOperation = 0;
            callbackGiveMicOperation(false, cmd);
        }

        CustomLog.i(TAG, "处理传麦回应命令结束");
    }

    private void handleLockMeetingResp(Cmd cmd) {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleLockMeetingResp() 处理加锁会议回应命令: " + status);

        if (status == 0) {
            String str = "100052_ok_" + mMeetingInfo.accountId + "_加|解锁成功";
            KeyEventWrite.write(str);
            // As with passing the mic, success only starts the 10-second timeout. The lock result
            // is settled by the later lock-info notification.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000);
        } else {

            String str = "100052_fail_" + mMeetingInfo.accountId + "_加|解锁失败";
            KeyEventWrite.write(str);

            mMeetingControlOperation = 0;
            // The pending intent is flipped back on failure, assuming values 0 and 1: an intent of
            // 1 becomes 0.
            mMeetingInfo.intentLockInfo = 1 - mMeetingInfo.intentLockInfo;
            callbackLockMeetingOperation(false, cmd);
        }

        CustomLog.i(TAG, "处理加锁会议回应命令结束");
    }

    private void handleBeGrabed(Cmd cmd) {
        CustomLog.i(TAG, "GalnefenOpenSDK::handleBeGrabed() 处理账户被抢占命令");
        handleNotifyListenerListOnNotify(4, null);
    }

    private void handleException(Cmd cmd) {
        CustomLog.i(TAG, "GalnefenOpenSDK::handleException() 处理981异常命令");
        // The flag, status and cleared operation are set before the listeners are told, so they
        // see the rejoin state. Notifications 47 and 181 go out before the rejoin starts.
        mMeetingInfo.isDealWith981 = true;
        mStatus = 18;
        mMeetingControlOperation = 0;
        CustomLog.i(TAG, "通知上层出现981，开始重新加入会议");

        handleNotifyListenerListOnNotify(47, cmd);
        handleNotifyListenerListOnNotify(181, cmd);

        reJoinMeeting(mToken);

        CustomLog.i(TAG, "处理981异常命令结束");
    }

    private void handleServiceNotifyLockInfo(Cmd cmd) {
        int lockInfo = cmd.getLockInfo();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleServiceNotifyLockInfo() 处理通知更新状态命令  mMeetingControlOperation: " + mMeetingControlOperation + " |lockInfo: " + lockInfo);
        // Only a pending lock operation (7) is settled here. In both branches the timeout is
        // cancelled and the operation is cleared, so the timeout cannot report it again.
        if (mMeetingControlOperation == 7) {
            if (cmd.getLockInfo() == mMeetingInfo.intentLockInfo) {
                mTimeoutCmdHandler.removeMessages(0);
                callbackLockMeetingOperation(true, cmd);
                mMeetingControlOperation = 0;
            } else {
                mTimeoutCmdHandler.removeMessages(0);
                callbackLockMeetingOperation(false, cmd);
                mMeetingControlOperation = 0;
            }
        }
        // The server value always replaces the intent, even when no lock request was pending.
        mMeetingInfo.intentLockInfo = lockInfo;

        handleNotifyListenerListOnNotify(15, cmd);

        CustomLog.i(TAG, "处理通知更新状态命令结束");
    }

    private void handleInvalidCmd(Cmd cmd) {
        CustomLog.i(TAG, "处理非法命令 cmdId: " + cmd.getCmdId());
    }

    private void handleSpeakerOnLine(Cmd cmd) {
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        int cmdFlag = cmd.getCmdFlag();
        CustomLog.i(TAG, "处理新发言者产生命令，我的ID = "
                + mMeetingInfo.accountId + " cmd的ID= " + userId + " cmdFlag=" + cmdFlag);

        // Commands about this account, or about a speaker already listed, are ignored with no
        // notification.
        if (mMeetingInfo.accountId.equalsIgnoreCase(userId)) {
            CustomLog.e(TAG, "error! 根据接口协议自己不应该收到新发言者是自己的命令！");
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (speaker != null) {
            CustomLog.w(TAG, "error! 该发言者已存在于发言列表，不应该再次收到其作为新发言者产生的命令！");
            return;
        } else {
            // Flag 3 with an empty account id is the batch signal for leaving host mode. No
            // speaker is added, and any running poll is told to stop first.
            if (cmdFlag == 3 && "".equals(userId)) {
                CustomLog.d(TAG, "会议模式由主持模式改为自由模式时，批量产生的发言命令");

                // 如果此时在轮询，则通知上层停止轮询
                if (mPollAndPushControl != null && mPollAndPushControl.getPollState()) {
                    CustomLog.d(TAG, "当前正在轮询，收到批量发言命令，需要停止轮询");
                    handleNotifyListenerListOnNotify(105, "");
                }
                handleNotifyListenerListOnNotify(118, cmd);
                return;
            } else {
                speaker = new SpeakerInfo();
                speaker.setAccountId(userId);
                speaker.setAccountName(userName);
                speaker.setSequence(cmd.getSequence());
                speaker.setSpeakerType(2);
                speaker.setSpeakerState(1);
                if (userId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                    CustomLog.d(TAG, "主讲方开始发言，默认就是互动状态！");
                    speaker.setInterActInfo(1);
                }
                mMeetingInfo.addSpeaker(speaker);
                speakerMap.put(speaker.getAccountId(), speaker.getAccountName());
                // In MPU mode 1, only the master's arrival is reported to the UI. Other new
                // speakers are stored silently.
                if (mMeetingInfo.mpuMode == 0) {
                    handleNotifyListenerListOnNotify(31, cmd);
                } else if (mMeetingInfo.mpuMode == 1) {
                    if (userId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                        CustomLog.d(TAG, "主持人默认为互动方，回调给UI开始发言");
                        handleNotifyListenerListOnNotify(31, cmd);
                    }
                }
            }
            CustomLog.i(TAG, "处理新发言者产生命令结束");

            // The pending presenter request is acted on once the chosen listener comes online as a
            // speaker. The stored listener is reused when one was given. The flag is not cleared
            // here.
            if (mNeedSetPresenter) {
                if (mNeedPresenterId.equals(userId)) {
                    CustomLog.d(TAG, "主持人指定旁听为主讲，在收到旁听发言后，主动调用接口设置主讲");
                    if (mSetPresenterOperationListener == null) {
                        masterSetPresenter(mNeedPresenterId);
                    } else {
                        masterSetPresenter(mNeedPresenterId, mSetPresenterOperationListener);
                    }
                }
            }
        }
    }

    private void handleSpeakerOffLine(Cmd cmd) {
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "处理新发言者失效命令，我的ID = "
                + mMeetingInfo.accountId + " cmd的ID= " + userId + " | userName: " + userName);

        if (mMeetingInfo.accountId.equalsIgnoreCase(userId)) {
            CustomLog.w(TAG, "error! 根据接口协议自己不应该收到发言者失效是自己的命令！");
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        // In MPU mode 0 an unknown speaker going offline is ignored. In mode 1 the UI is still
        // notified so its view does not keep a stale speaker.
        if (speaker == null) {
            CustomLog.w(TAG, "error! 该发言者不存在于发言列表，不应该再次收到其作为发言者失效的命令！");
            if (mMeetingInfo.mpuMode == 1) {
                CustomLog.w(TAG, "该发言者已经不在ButelOpenSDK中，为防止UI问题，MPU模式下仍回调SPEAKER_OFF_LINE");
                handleNotifyListenerListOnNotify(32, cmd);
            }
            return;
        } else {
            // The speaker stays in the list and is only marked as state 2.
            speaker.setSpeakerState(2);

            if (mMeetingInfo.mpuMode == 0) {
                handleNotifyListenerListOnNotify(32, cmd);
            } else if (mMeetingInfo.mpuMode == 1) {
                // In MPU mode 1 the UI hears only about the master or interacting speakers. Other
                // speakers have their streams unsubscribed without any notification.
                if (userId.equals(mMeetingInfo.mMeetingMasterAccountId) || speaker.getInterActInfo() == 1) {
                    CustomLog.d(TAG, "主持人或互动方取消发言，回调给UI取消发言");
                    handleNotifyListenerListOnNotify(32, cmd);
                } else {
                    // 非互动方：不通知界面，取消订阅并清除发言者信息
                    CustomLog.d(TAG, "非互动方取消发言，需要清除发言者信息！");
                    unSubscribeUnInterActStreams(speaker);
                }
            }
        }
        CustomLog.i(TAG, "处理发言者被取消命令结束");
    }
}
