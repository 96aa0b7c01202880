package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import com.obvolor.keyeventwrite.KeyEventWrite;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK
{
    private int mMeetingControlOperation;

    private final String TAG = getClass().getName();

    private int mStatus;

    private MeetingInfo mMeetingInfo;

    private SMSDKControl mSMSDKControl;

    private Map<String, String> participantMap;
    
    private JSONArray mParticipatorList = new JSONArray();

    private boolean mCaptionAndThemeState = false;

    /**
     * Clears the pending control operation first, so the callback sees none in progress. On
     * success the listener is told before the meeting state is released.
     */
    private void handleExitMeetingResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleExitMeetingResp() " +
                "处理退出会议回应命令: " + status);
        mMeetingControlOperation = 0;
        if (status == 0) {
            callbackExitMeetingOperation(true, cmd);
            exitMeetingRelease();
        } else {
            callbackExitMeetingOperation(false, cmd);
        }
        CustomLog.i(TAG, "处理退出会议回应命令结束");
    }

    private void handleAskForSpeakResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleAskForSpeakResp " +
                "处理申请发言回应命令: " + status);
        if (status == 0) {
			// 默认开mic, 摄像头
			mOpenMic = true;
			mFirstOpenCamera = true;
			String keyEventText = "100048_ok_"
					+ mMeetingInfo.accountId
					+ "_申请发言成功";
			KeyEventWrite.write(keyEventText);
            // On success the pending operation stays set. Only the delayed message, sent 10000 ms
            // (10 s) later, or a later reply clears it.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000L);
        } else {
			String keyEventText = "100048_fail_"
					+ mMeetingInfo.accountId
					+ "_申请发言失败";
			KeyEventWrite.write(keyEventText);
            mMeetingControlOperation = 0;
            // A failed request reports no command to the listener.
            callbackAskForSpeakOperation(false, null);
        }
    }

    private void handleAskForStopSpeakResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleAskForStopSpeakResp" +
                "处理申请停止发言回应命令： " + status);
        if (status == 0) {
			String keyEventText = "100049_ok_"
					+ mMeetingInfo.accountId
					+ "_申请停止发言成功";
			KeyEventWrite.write(keyEventText);
            // Same as asking to speak: on success the operation stays pending until the 10 s
            // timeout message fires.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000L);
        } else {
			String keyEventText = "100049_fail_"
					+ mMeetingInfo.accountId
					+ "_申请停止发言失败";
			KeyEventWrite.write(keyEventText);
            mMeetingControlOperation = 0;
            callbackAskForStopSpeakOperation(false, cmd);
        }
    }

    private void handleGetParticipatorsResp(Cmd cmd)
    {
    	int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleGetParticipatorsResp() " +
                "处理获取参会者列表回应命令: " + status);
        mMeetingControlOperation = 0;
        if (status == 0) {
			String keyEventText = "100047_ok_"
					+ mMeetingInfo.accountId
					+ "_获取参会者列表成功";
			KeyEventWrite.write(keyEventText);
			// Replaces the whole list with the server's list. Listeners get notification 16 before
			// the map is rebuilt from it.
			mParticipatorList = cmd.getParticipators();
			CustomLog.i(TAG, "mParticipatorList size = " + mParticipatorList.length());
			//获取成员列表完成听说通知
			handleNotifyListenerListOnNotify(16, cmd);
			// 解析参会者列表
			parseParticipatorList();
        } else {
			String keyEventText = "100047_fail_"
					+ mMeetingInfo.accountId
					+ "_获取参会者列表失败";
			KeyEventWrite.write(keyEventText);
        }
        // The join callback reports true even when fetching the list failed.
        callbackJoinMeetingOperation(true, cmd);
		if (!GalnefenSettingData.getInstance().mEnableAllSpeaker) {
			if (mCaptionAndThemeState) {
				getCacheMeetingCaption();
				getCacheMeetingTheme();
			}
			getCacheMeetingPresenter();
		}
		// When mStatus is 18, a speaker entry for our own account means our streams are published
		// again. The status then becomes 1 and notification 7 is sent.
		if (mStatus == 18) {
			if(mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId) != null) {
				CustomLog.d(TAG,"异常状态重新加会，发现自己是发言状态，重新发布流");
				publishStremsInfoByException();
			}

            mStatus = 1;
            handleNotifyListenerListOnNotify(7, true);
        }
    }
    /**
     * Entries that fail to parse are logged and skipped, and the rest are still read. A repeated
     * account id keeps the last name seen.
     */
    private void parseParticipatorList()
    {
        if (mParticipatorList != null) {
            for (int i = 0; i < mParticipatorList.length(); i++) {
                try {
                    JSONObject paticitorObj = mParticipatorList.getJSONObject(i);
                    if(paticitorObj != null) {
                        // Reads the key "acountId" exactly as it is spelled.
                        String accountId = paticitorObj.optString("acountId");
                        String accountName = paticitorObj.optString("userName");
                        participantMap.put(accountId, accountName);
                    }
                } catch (JSONException e) {
					CustomLog.e(TAG, "parseParticipatorList error e="+e.toString());
                }

            }
        }
    }

    private Map<String, String> speakerMap;

    private void handleJoinMeetingWithExceptionResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleJoinMeetingWithExceptionResp() " +
                "处理异常加入会议回应命令: " + status);
        mMeetingControlOperation = 0;
        if (status == 0) {
			// A successful reply resets the retry count to zero.
			mMeetingInfo.exceptionRetryTime = 0;
			String keyEventText = "100046_ok_"
					+ mMeetingInfo.accountId
					+ "_处理981成功";
			KeyEventWrite.write(keyEventText);
            // 清除发言人相关数据
            clearSpeakerPublishStreams();
            for(int i = 0;i < mMeetingInfo.getSpeakers().size();i ++) {
                clearSpeakerSubscribeStrems((SpeakerInfo) mMeetingInfo.getSpeakers().get(i));
            }
            if(GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                CustomLog.e(TAG, "取消订阅混音流");
                // 取消订阅混音流
                mSMSDKControl.unSucscribe(mMeetingInfo.mAudioMixStreamId);
                // -1 marks that no mix stream is subscribed after the unsubscribe.
                mMeetingInfo.mAudioMixStreamId = -1;
            }
            if (speakerMap != null) {
                speakerMap.clear();
            }
            if (participantMap != null) {
                participantMap.clear();
            }
            mMeetingInfo.clearSpeakers();
            mMeetingInfo.isDealWith981 = false;
        } else {
			String keyEventText = "100046_fail_"
					+ mMeetingInfo.accountId
					+ "_处理981失败";
			KeyEventWrite.write(keyEventText);
            // On failure the speaker and participant state is left as it was, and only
            // notification 8 is sent.
            handleNotifyListenerListOnNotify(8, null);
        }
        CustomLog.i(TAG, "处理异常加入会议回应命令结束");
    }

    private void handleServerNoticeMasterOperateUserLoudspeaker(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "handleServerNoticeMasterOperateUserLoudspeaker() " +
                "服务器通知主持人要求某人操作扬声器。 meetingId: " + meetingId + " | accountId: " +
                accountId);
        // Notices for any other meeting id are logged and dropped.
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,
                    "handleServerNoticeMasterOperateUserLoudspeaker() error! " +
                            "会议id不一致，当前会议：" + mMeetingInfo.meetingId);
            return;
        }
        handleNotifyListenerListOnNotify(76, cmd);
    }

    private void handleServerNoticeMasterOperateUserStream(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "handleServerNoticeMasterOperateUserStream() " +
                "服务器通知用户更改媒体状态。 meetingId: " + meetingId + " | accountId: " +
                accountId );
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,
                    "handleServerNoticeMasterOperateUserStream() error! " +
                            "会议id不一致，当前会议：" + mMeetingInfo.meetingId);
            return;
        }

        // media type 1/3: video, 2: audio; operator type 1: open, 2: close
        if (cmd.getMediaType() == 1 || cmd.getMediaType() == 3) {
            if (cmd.getNewStreamOperatorType() == 1) {
                handleNotifyListenerListOnNotify(81, null);
            } else if (cmd.getNewStreamOperatorType() == 2) {
                handleNotifyListenerListOnNotify(82, null);
            }else {
                CustomLog.e(TAG, "video getNewStreamOperatorType:" + cmd.getNewStreamOperatorType());
            }
        } else if(cmd.getMediaType() == 2) {
            if (cmd.getNewStreamOperatorType() == 1) {
                handleNotifyListenerListOnNotify(83, null);
            } else if (cmd.getNewStreamOperatorType() == 2) {
                handleNotifyListenerListOnNotify(84, null);
            }else {
                CustomLog.e(TAG, "audio getNewStreamOperatorType:" + cmd.getNewStreamOperatorType());
            }
        }
    }

    private void handleServerNoticeUserChangeLoudspeakerState(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String accountId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "handleServerNoticeUserChangeLoudspeakerState() " +
                "服务器通知用户更改媒体状态。 meetingId: " + meetingId + " | accountId: " +
                accountId + " | userName" + userName);
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,
                    "handleServerNoticeUserChangeLoudspeakerState() error! " +
                            "会议id不一致，当前会议：" + mMeetingInfo.meetingId);
            return;
        }
        // Types other than 1 and 2 are ignored.
        if (cmd.getType() == 1) {
            handleNotifyListenerListOnNotify(73, cmd);
        } else if (cmd.getType() == 2) {
            handleNotifyListenerListOnNotify(74, cmd);
        }
    }
    /**
     * Both default to true. A successful speak request sets them to true again.
     */
    private boolean mFirstOpenCamera = true;
    private boolean mOpenMic = true;
}
