package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class keeps participant and speaker maps keyed by account id. It updates meeting state from
 * meeting-control commands and media SDK responses and passes each event on to the registered
 * listeners.
 */
public class GalnefenOpenSDK
{

    private final String TAG = getClass().getName();

    private Map<String, String> participantMap;

    private Map<String, String> speakerMap;

    /**
     * 0 means no pending operation. 4, 5 and 6 each mean a request waiting on the timeout message
     * 0.
     */
    private int mMeetingControlOperation;

    private List<GalnefenOpenSDKNotifyListener> mNotifyListenerList;

    private MeetingControl mMeetingControl;

    private MeetingInfo mMeetingInfo;

    private SMSDKControl mSMSDKControl;

    private PollAndPushControl mPollAndPushControl;

    private ScreenShareControl mScreenShareControl;

    private GeoMetryControl mGeoMetryControl;

    private GalnefenOpenSDKOperationListener mSetPresenterOperationListener;

    private int mMeetingShowType = 1; // 1视频会议，0语音会议

    private boolean mFirstOpenCamera = true;

    private boolean mOpenMic = true;

    private boolean mOuterCameraState = true;

    private int mSignalStrengthLevel = 0;

    // 支持轮询的标志位
    private boolean mPollFlag = true;

    private boolean mIsUIAskforSpeak = false;

    // 收到主持人发言时，是否需要将麦克风静音的标志
    private boolean mMasterAskForSpeak = false;

    private boolean mVoiceMode = false;

    private boolean mNeedSetPresenter = false;

    private String mNeedPresenterId = "";

    private void handleStartSpeak(Cmd cmd)
    {
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "处理开始发言命令，我的ID = " + mMeetingInfo.accountId
                + " cmd的ID= " + accountId);

        // A start-speak for an account already in the speaker list is dropped. This stops a
        // repeated command from adding a second entry or publishing again.
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (null != speaker)
        {
            CustomLog.e(TAG, "error！ 已存在于发言者列表中。");
            return;
        }

        // Every command for another account stops here, so everything below applies only to the
        // local account.
        if (!mMeetingInfo.accountId.equalsIgnoreCase(accountId))
        {
            // 不是自己的开始发言消息，进行异常处理
            CustomLog.w(TAG, "error! 开始发言者不是自己！");
            return;
        }

        //开始发言发布流时，如果轮询在轮询，通知停止轮询切上麦
		if (mPollAndPushControl != null && mPollFlag)
		{
			// Polling is told to stop before the local streams are published.
			handleNotifyListenerListOnNotify(105, "");
		}

        if (mScreenShareControl != null)
        {
            // 开始发言，如果还共享屏幕
            mScreenShareControl.setSpeakState(true);
        }

        // 开始发言，开启摄像头、麦克风
        CustomLog.d(TAG, "handleStartSpeak mFirstOpenCamera="
                + mFirstOpenCamera + " mOuterCameraState=" + mOuterCameraState);
        // The second argument is true only for a non-voice meeting when both the first-open and
        // the outer camera flags are true.
        if (mSMSDKControl != null)
        {
            if (mMeetingShowType != 0)
            {
                if (mFirstOpenCamera && mOuterCameraState)// 外部初始化摄像头状态
                {
                    // 会议非纯语音
                    mSMSDKControl.setSpeakStatus(true, true);
                } else
                {
                    mSMSDKControl.setSpeakStatus(true, false);
                }
            } else
            {
                mSMSDKControl.setSpeakStatus(true, false);
            }
        }

        // Flag 2 with the local account not the master resets both open flags to true. The
        // setSpeakStatus call in this branch runs after the one above, so its second argument is
        // the one that takes effect.
        if (2 == cmd
                .getCmdFlag()
                && !mMeetingInfo.accountId
                        .equals(mMeetingInfo.mMeetingMasterAccountId))
        { // 主持人指定发言，且自己不是主持人时，将摄像头，麦克风置为打开状态
            CustomLog.d(TAG, "主持人指定我发言，将摄像头，麦克风置为打开状态!");
            mOpenMic = true;
            mFirstOpenCamera = true;
            if ((DeviceRunEnvironment.mDeviceRunEnvironment == 7)
                    && (0 == mMeetingInfo.mpuMode))
            {
                if (accountId.equals(getMasterAccountId()))
                {
                    mMasterAskForSpeak = false;
                    mSMSDKControl.setSpeakStatus(true, true);
                } else
                {
                    // Only this path sets mMasterAskForSpeak to true, and it pairs that with a
                    // false second argument. Every other accepted start-speak clears the flag.
                    mMasterAskForSpeak = true;
                    // 主持人指定发言，如果是副听发言，静音其麦克风
                    mSMSDKControl.setSpeakStatus(true, false);
                }
            } else
            {
                mSMSDKControl.setSpeakStatus(true, true);
            }
        } else
        {
            mMasterAskForSpeak = false;
        }

        // 如果是自己，更新会议信息中的发言状态
        if (null != accountId && null != mMeetingInfo.accountId
                && accountId.equals(mMeetingInfo.accountId))
        {
            mMeetingInfo.setSpeakStatus(true);
        }

        // 更新会议信息中的发言者信息
        speaker = new SpeakerInfo();
        speaker.setAccountId(accountId);
        speaker.setAccountName(mMeetingInfo.accountName);
        speaker.setSpeakerType(2);
        speaker.setSpeakerState(1);
        speaker.setSequence(cmd.getSequence());
        mMeetingInfo.addSpeaker(speaker);
        speakerMap.put(speaker.getAccountId(), speaker.getAccountName());

        // Operation 4 marks a pending ask-for-speak request. Removing message 0 cancels its
        // timeout before the success callback. Resetting to 0 keeps a later start-speak from
        // firing the callback again.
        if (mMeetingControlOperation == 4)
        {
            // 结束申请发言操作
            mTimeoutCmdHandler
                    .removeMessages(0);
            callbackAskForSpeakOperation(true, null);
            mMeetingControlOperation = 0;
        }

        // Flag 3 commands still add the speaker entry and notify listeners, but they skip
        // publishing.
        if (3 == cmd
                .getCmdFlag())
        {
            CustomLog.w(TAG, "会议模式由主持模式改为自由模式时，批量产生的发言命令，不处理发布流!");
        } else
        {
            // 处理新的发布流操作
            publishStremsInfo();
        }

        // Both flags are cleared after every accepted start-speak.
        mIsUIAskforSpeak = false;

        mVoiceMode = false;

        // Listeners get 28 only after the speaker list and map hold the new entry.
        handleNotifyListenerListOnNotify(28, cmd);

        // 主持人指定旁听为主讲后，主动调用接口设置主讲
        if (mNeedSetPresenter && mNeedPresenterId.equals(accountId))
        {
            CustomLog.d(TAG, "主持人指定旁听为主讲，在收到旁听发言后，主动调用接口设置主讲");
            if (null == mSetPresenterOperationListener)
            {
                this.masterSetPresenter(mNeedPresenterId);
            } else
            {
                this.masterSetPresenter(mNeedPresenterId,
                        mSetPresenterOperationListener);
            }
        }
    }

    private void handleStopSpeak(Cmd cmd)
    {
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "处理停止发言命令，我的ID = " + mMeetingInfo.accountId
                + " cmd的ID= " + accountId);

        // The order is the reverse of start-speak: the self check comes first, then the speaker
        // lookup. A stop-speak for the local account with no entry is ignored.
        if (!mMeetingInfo.accountId.equalsIgnoreCase(accountId))
        {
            CustomLog.w(TAG, "error! 停止发言者不是自己！");
            return;
        }

        // 更新自己到发言列表中状态为停止发言
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (null == speaker)
        {
            // 发言列表中不存在自己
            CustomLog.w(TAG, "error！ 发言者列表中不存在自己。");
            return;
        }

        // State 2 is set before teardown, so the entry reads as stopped even if unpublishing
        // fails.
        speaker.setSpeakerState(2);

        // 取消发言，停止流通道
        if (mScreenShareControl != null)
        {
            mScreenShareControl.setSpeakState(false);
            mScreenShareControl.forceStopSharing(
                    2, "停止发言"); // 停止发言，停止分享屏幕
        }

        if (mSMSDKControl != null)
        {
            mSMSDKControl.setSpeakStatus(false, false);
        }

        // 如果是自己，更新自己的发言状态为停止
        if (null != accountId && null != mMeetingInfo.accountId
                && accountId.equals(mMeetingInfo.accountId))
        {
            mMeetingInfo.setSpeakStatus(false);
        }

        // 批量取消发布流

        Iterator<Map.Entry<Integer, StreamInfo>> entries = speaker
                .getmStreamsInfo().entrySet().iterator();
        while (entries.hasNext())
        {
            Map.Entry<Integer, StreamInfo> entry = entries.next();
            int key = entry.getKey();
            StreamInfo val = entry.getValue();
            CustomLog.i(TAG, "key=" + key + "val=" + val.toString());
            speaker.removeStreamInfo(val.getResourcesId());
            int result = mSMSDKControl.unPublish(val.getStreamId());
            if (0 == result)
            {  
                CustomLog.i(TAG, "GalnefenOpenSDK 取消发布流成功. resourceId: " + key
                        + " mediaType: " + val.getMediaType());
            } else
            {
                CustomLog.w(TAG,
                        "GalnefenOpenSDK 取消发布流失败. resourceId: " + key + " mediaType: "
                                + val.getMediaType() + " | result: " + result);
            }
        }

        // The speaker entry is dropped only when no streams remain and the meeting info no longer
        // says speaking. Otherwise the entry stays in the list with state 2, and speakerMap keeps
        // the name.
        if (speaker.getmStreamsInfo().size() <= 0)
        {// 如果是已没有流媒体信息，则删除自己发言者信息。
            CustomLog.i(TAG, "handleStopSpeak 已无视频流信息,删除发言者信息");
            if (!mMeetingInfo.getSpeakStatus())
            {
                mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);// 清除自己的发言者信息
                speakerMap.remove(mMeetingInfo.accountId);// 将speakerMap自己的发言者信息清除
            }
        }
        // Listeners get 29 before any pending request callback runs.
        handleNotifyListenerListOnNotify(29, cmd);

        // Operations 5 and 6 each cancel the timeout on message 0, report success and reset to 0.
        // Any other value is left untouched.
        if (mMeetingControlOperation == 5)
        {
            // 结束说停止发言操作
            mTimeoutCmdHandler
                    .removeMessages(0);

            callbackAskForStopSpeakOperation(true, cmd);

            mMeetingControlOperation = 0;
        } else if (mMeetingControlOperation == 6)
        {
            // 结束主持人取消普通与会方发言操作
            mTimeoutCmdHandler
                    .removeMessages(0);

            callbackGiveMicOperation(true, cmd);

            mMeetingControlOperation = 0;
        } else
        {
            CustomLog.i(TAG, "处理停止发言命令");
        }
    }

    private void handlePersonJoinMeeting(Cmd cmd)
    {
        String userId = cmd.getAccountId(); // 用户id
        String userName = cmd.getUserName(); // 用户名称

        CustomLog.i(TAG,
                "GalnefenOpenSDK::handlePersonJoinMeeting() 处理参会者加入会议命令 userId: "
                        + userId + " | userName: " + userName);
        if (userId.equalsIgnoreCase(mMeetingInfo.mMeetingMasterAccountId)
                && !userName.equalsIgnoreCase(mMeetingInfo.mMeetingMasterName))
        {
            CustomLog
                    .i(TAG,
                            "GalnefenOpenSDK::handlePersonJoinMeeting() 主持人名称发生改变，更新主持人名称为： "
                                    + userName);
            mMeetingInfo.mMeetingMasterName = userName;
        }

        if (mGeoMetryControl != null)
        {
            // Integer.parseInt requires a numeric account id here, or it throws
            // NumberFormatException. This happens only when mGeoMetryControl is set. Old
            // annotations for the same id are cleared before the user is added again.
            mGeoMetryControl.clearData(Integer.parseInt(userId)); // 清除这个人之前可能存在的批注信息
        }

        // Putting a rejoining id again overwrites the old name rather than adding a duplicate.
        participantMap.put(userId, userName); // 添加到参与者map中
        handleNotifyListenerListOnNotify(0, cmd);
        CustomLog.i(TAG, "处理参会者加入会议命令结束");
    }

    private void handlePersonExitMeeting(Cmd cmd)
    {
        String userId = cmd.getAccountId(); // 用户id
        String userName = cmd.getUserName(); // 用户名称
        CustomLog.i(TAG,
                "GalnefenOpenSDK::handlePersonExitMeeting() 处理参会者退出会议命令 userId: "
                        + userId + " | userName: " + userName);

        if (mGeoMetryControl != null)
        {
            mGeoMetryControl.leaveMeeting(Integer.parseInt(userId)); // 用户退会，清除该用户批注数据
        }

        // Polling is stopped through notification 105 only when the master leaves and polling is
        // enabled.
        if (userId.equals(mMeetingInfo.mMeetingMasterAccountId))
        {
            if (mPollAndPushControl != null && mPollFlag)
            {
                CustomLog.d(TAG, "主持人退会，停止推流");
                handleNotifyListenerListOnNotify(105, "");
            }
        }

        // Both maps drop the user before the speaker lookup. The speaker entry itself stays in the
        // meeting info and is only marked stopped.
        participantMap.remove(userId); // 从参与者map中删除
        speakerMap.remove(userId); // 从发言者map中删除

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (null != speaker)
        { // 收到离会消息，但是本地该用户还在发言
            CustomLog.w(TAG, "收到 userId:" + userId
                    + " 的退会消息，但是当前该用户仍在发言，主动模拟该用户取消发言的信令");
            speaker.setSpeakerState(2);
            // The simulated stop-speak (32) is always sent before the leave notification (1).
            handleNotifyListenerListOnNotify(32, cmd);
        }
        handleNotifyListenerListOnNotify(1, cmd);
        CustomLog.i(TAG, "处理参会者退出会议命令结束");
    }

    /**
     * This maps media SDK message ids to listener notification ids. Ids 10 to 12 and 20 to 21 are
     * ignored, and any unlisted id is only logged. Both 29 and 42 map to 17.
     */
    private void dispatchSMSDKResp(int msgID, Object obj)
    {
        switch (msgID)
        {

            case 10:
            case 11:
            case 12:
                break;
            case 20:
            case 21:
                break;
            case 22:
                handleNotifyListenerListOnNotify(33, null);
                break;
            case 23:
                handleNotifyListenerListOnNotify(34, null);
                break;
            case 24:
                handleNotifyListenerListOnNotify(35, null);
                break;
            case 25:
                handleNotifyListenerListOnNotify(36, null);
                break;
            case 26:
                handleNotifyListenerListOnNotify(37, null);
                break;

            case 27:
                CustomLog.i(TAG, "MEDIAPLAY_GET_NET_INFO");
                setRssiNetInfo();
                break;
            case 28:
                CustomLog.i(TAG, "网络差，自动提示切换到语音模式");
                handleNotifyListenerListOnNotify(42, null);
                break;

            case 29:
                CustomLog.i(TAG, "音频采集设备初始化失败");
                handleNotifyListenerListOnNotify(17, null);
                break;
            case 30:
                CustomLog.i(TAG, "音频播放设备初始化失败");
                handleNotifyListenerListOnNotify(18, null);
                break;
            case 31:
                CustomLog.d(TAG, "CAMERA_OPEN_FAILED");
                // 判断是否在轮询过程中
                if ((mPollAndPushControl != null) && mPollFlag)
                {
                    // During an active poll a camera failure goes to the master as result -1 and
                    // stops the poll, and listeners do not get 19. Outside a poll only listeners
                    // are told.
                    if (mPollAndPushControl.getPollState())
                    {
                        CustomLog.d(TAG, "轮询过程中摄像头异常，停止轮询。");
                        // 通知主持人摄像头打开失败
                        mMeetingControl.sendPollAndPushStreamResult(
                                1, -1, mMeetingInfo.mMeetingMasterAccountId);
                        mPollAndPushControl.stopPollAndPush();// 关闭摄像头异常时，尝试关闭轮询
                    } else
                    {
                        handleNotifyListenerListOnNotify(19, null);
                    }
                } else
                {
                    handleNotifyListenerListOnNotify(19, null);
                }
                break;

            case 32:
                handleNotifyListenerListOnNotify(44, null);
                CustomLog.i(TAG, "START_SHARE_DOC");
                break;
            case 33:

                // The name is stored before notifying, so listeners reading the meeting info see
                // the new value.
                mMeetingInfo.shareDocName = (String) obj;

                CustomLog.i(TAG, "SHARE_NAME_CHANGE" + mMeetingInfo.shareDocName);

                handleNotifyListenerListOnNotify(46, null);
                break;
            case 34:
                handleNotifyListenerListOnNotify(45, null);
                CustomLog.i(TAG, "STOP_SHARE_DOC");
                break;

            case 39:
                CustomLog.i(TAG, "VIDEO_PARAM_UPDATE 自己的发言分辨率更新");
                // 自己的发言分辨率更新会影响到UI显示的变更。
                getSpeakerInfoById(mMeetingInfo.accountId).setVideoParam(
                        mSMSDKControl.getVideoParam());
                handleNotifyListenerListOnNotify(64, mMeetingInfo.accountId);
                // This is the same stream key that case 40 uses for the local video stream.
                askUpdateStreams(100);
                break;
            case 40:
                // obj must be a non-null Integer, because unboxing null throws.
                int streamid = (Integer) obj;
                CustomLog.i(TAG, "VIDEO_STREAMID_UPDATE 视频 streamId 更新: " + streamid);
                getSpeakerInfoById(mMeetingInfo.accountId)
                        .getStreamInfo(100)
                        .setStreamId(streamid);
                break;

            case 41:
                int level = (Integer) obj;
                // Listeners hear only changes. The level starts at 0, so an initial report of 0 is
                // not passed on.
                if (mSignalStrengthLevel != level)
                {
                    CustomLog.i(TAG, "mSignalStrengthLevel 更新网络信号强度 level="
                            + level);
                    mSignalStrengthLevel = level;
                    handleNotifyListenerListOnNotify(70, mSignalStrengthLevel);
                }
                break;

            case 42:
                handleNotifyListenerListOnNotify(17, null);
                break;

            case 43:
                CustomLog.i(TAG, "CPU_OVERLOAD,cpuStatus:" + (Integer) obj);
                handleNotifyListenerListOnNotify(85, (Integer) obj);
                break;
            case 44:
                handleNotifyListenerListOnNotify(86, obj);
                break;
            case 45:
                CustomLog.i(TAG, "VIDEO_CLOSE_ADAPT,videoCloseStreamId:"
                        + (Integer) obj);
                int videoCloseStreamId = (Integer) obj;
                List<SpeakerInfo> sMsgSpeakerInfo = mMeetingInfo.getSpeakers();
                Cmd cmd = new Cmd();
                int videoStreamId = 0;
                int docVideoStreamId = 0;
                String accountId = "";
                // The first match wins, and within each speaker media type 1 is tried before 3. If
                // nothing matches, 87 is still sent with a Cmd that has neither account id nor
                // media type set.
                for (int i = 0; i < sMsgSpeakerInfo.size(); i++)
                {// 遍历发言者列表，
                    // 如果发布的视频流streamId，与视频停止发布的streamId相同，取出视频停止的AccountId
                    SpeakerInfo speakerInfo = sMsgSpeakerInfo.get(i);
                    if (String.valueOf(speakerInfo.getSreamIdByMediaType(1)) != null)
                    {
                        videoStreamId = speakerInfo.getSreamIdByMediaType(1);
                        CustomLog
                                .d(TAG,
                                        "VIDEO_CLOSE_ADAPT,videoStreamId:"
                                                + String.valueOf(videoStreamId));
                        if (videoStreamId == videoCloseStreamId)
                        {
                            accountId = speakerInfo.getAccountId();
                            cmd.setAccountId(accountId);
                            cmd.setMediaType(1);
                            CustomLog
                                    .d(TAG,
                                            "VIDEO_CLOSE_ADAPT,cmd.getAccountId():"
                                                    + cmd.getAccountId()
                                                    + " cmd.getMediaType():"
                                                    + String.valueOf(cmd
                                                            .getMediaType()));
                            break;
                        }
                    }
                    if (String.valueOf(speakerInfo.getSreamIdByMediaType(3)) != null)
                    {
                        docVideoStreamId = speakerInfo.getSreamIdByMediaType(3);
                        CustomLog.d(TAG, "VIDEO_CLOSE_ADAPT,docVideoStreamId:"
                                + String.valueOf(docVideoStreamId));
                        if (docVideoStreamId == videoCloseStreamId)
                        {
                            accountId = speakerInfo.getAccountId();
                            cmd.setAccountId(accountId);
                            cmd.setMediaType(3);
                            CustomLog
                                    .d(TAG,
                                            "VIDEO_CLOSE_ADAPT,cmd.getAccountId():"
                                                    + cmd.getAccountId()
                                                    + " cmd.getMediaType():"
                                                    + String.valueOf(cmd
                                                            .getMediaType()));
                            break;
                        }
                    }
                }

                // 回调视频停止发布的发言者ID及媒体类型
                handleNotifyListenerListOnNotify(87, cmd);
                break;
            case 46:
                String str = (String) obj;
                handleNotifyListenerListOnNotify(92, str);
                break;
            case 47:
                handleNotifyListenerListOnNotify(95, obj);
                break;
            case 48:
                handleNotifyListenerListOnNotify(96, obj);
                break;

            case 49:
                CustomLog.d(TAG, "CAMERA_OPEN_SUCCESS");
                // 判断是否在轮询过程中
                if ((mPollAndPushControl != null) && mPollFlag)
                {
                    // Success goes to the master as result 0 only during an active poll. Listeners
                    // are not notified.
                    if (mPollAndPushControl.getPollState())
                    {
                        CustomLog.d(TAG, "轮询中,摄像头打开正常,通知轮询方");
                        // 通知主持人摄像头打开成功
                        mMeetingControl.sendPollAndPushStreamResult(
                                1, 0, mMeetingInfo.mMeetingMasterAccountId);
                    }
                }
                break;

            case 51:
                handleNotifyListenerListOnNotify(119, obj);
                break;
            case 52:
                handleNotifyListenerListOnNotify(126, obj);
                break;
            case 53:
                handleNotifyListenerListOnNotify(127, obj);
                break;
            default:
                CustomLog.w(TAG, "MediaPlaySDK返回非法命令");
                break;
        }
    }

    /**
     * Each notification id is passed with obj unchanged to every listener.
     */
    private void handleNotifyListenerListOnNotify(int mID, Object obj)
    {
        // Listeners are called in list order, on the caller's thread. The size is read again each
        // pass, so a listener added during dispatch is also called in that pass.
        for (int i = 0; i < mNotifyListenerList.size(); i++)
        {
            mNotifyListenerList.get(i).onNotify(mID, obj);
        }

    }

}
