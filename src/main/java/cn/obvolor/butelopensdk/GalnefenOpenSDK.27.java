package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public calls return 0 when the request is sent, -5 if not initialised, -2 without permission, -3
 * while another operation is pending, -4 for an unchanged master and -1 for other failures. A 0
 * only means the request went out; the outcome arrives through the queued listener.
 */
public class GalnefenOpenSDK {

	private final String TAG = getClass().getName();
	
	private enum InitStatus
	{
		NULL,
		INITED,
	}
	private InitStatus mInitStatus = InitStatus.NULL;
	
	/**当前正在执行的操作，0 表示空闲*/
	private int mMeetingControlOperation;
	
	/**是否具有超级管理员权限*/
	private boolean mAdminFlag = false;
	
	/**会议信息*/
	private MeetingInfo mMeetingInfo;
	
	/**指定发言成功后需设置为主讲人的账号ID*/
	private boolean mNeedSetPresenter = false;
	private String mNeedPresenterId = "";
	
	/**操作监听类
	 * onOperationSuc：操作成功回调；
	 * onOperationFail：操作失败回调。
	 */
	public interface GalnefenOpenSDKOperationListener
	{
		/**
		 * 操作成功回调；
		 * @param object 对应于Json Object。
		 */
		public void onOperationSuc(Object object);
		
		/**
		 * 操作失败回调。
		 * @param errorNo 失败错误码
		 */
		public void onOperationFail(Object errorNo);
	}
	
	private String mToken;
	private MeetingControl mMeetingControl;
	
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserStopSpeakOnMicListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterKickUserListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForStartRecordingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForStopRecordingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterTransferMasterIdListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterAskForEndMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterOperateUserMediaStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserInteractiveStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetAllUserUnInteractListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetPresenterListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private GalnefenOpenSDKOperationListener mSetPresenterOperationListener;

	/**
	 * 取消参会方发言。
	 * @param beSpeakedUserId 被取消发言的账号ID
	 * @param masterSetUserStopSpeakOnMicListener 取消发言监听。
	 */
	public int masterSetUserStopSpeakOnMic(String beSpeakedUserId, GalnefenOpenSDKOperationListener masterSetUserStopSpeakOnMicListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::masterSetUserStopSpeakOnMic() beSpeakedUserId " + beSpeakedUserId);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// mMeetingInfo is read without a null check, so it must be set whenever mInitStatus is
		// INITED. Role 2 or the admin flag allows the call.
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		// Checked before the busy test, so a user who is not speaking yields -1 even while another
		// operation is pending.
		SpeakerInfo speakerInfo = getSpeakerInfoById(beSpeakedUserId);
		if (speakerInfo == null)
		{
			CustomLog.w(TAG, "指定取消发言的参会方未做发言，无法取消");
			return -1;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		// The listener is queued and the busy marker set only after a zero result, so a rejected
		// send leaves no stale listener and keeps the SDK idle.
		int resultId = mMeetingControl.masterSetUserStopSpeakOnMic(mToken, beSpeakedUserId);
		if (resultId != 0) {
			CustomLog.w(TAG, "取消指定发言失败 resultId: " + resultId);
			return -1;
		}
		
		mMasterSetUserStopSpeakOnMicListenerList.add(masterSetUserStopSpeakOnMicListener);
		CustomLog.i(TAG, "masterSetUserStopSpeakOnMic 发送请求");
		// Marks the SDK busy with this operation's code; every guarded call returns -3 until it is
		// back to 0.
		mMeetingControlOperation = 16;
		return 0;
	}

	/**
	 * 主持人将参会方踢出会议。
	 * @param beKickedUserId 被踢出的参会方账号ID
	 * @param masterKickUserListener 踢人监听。
	 */
	public int masterKickUser(String beKickedUserId, GalnefenOpenSDKOperationListener masterKickUserListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::masterKickUser() beKickedUserId " + beKickedUserId);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterKickUser(mToken, beKickedUserId);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人踢人失败。 resultId: " + resultId);
			return -1;
		}	
		mMasterKickUserListenerList.add(masterKickUserListener);
		CustomLog.i(TAG, "masterKickUser 发送请求");
		mMeetingControlOperation = 23;
		return 0;
	}
	
	private String mWantMasterId;
	/**
	 * 主持人移交会议主持人权限。
	 * @param newMasterId 新主持人的账号ID
	 * @param masterTransferMasterIdListener 移交主持人权限监听。
	 */
	public int masterTransferMasterId(String newMasterId, GalnefenOpenSDKOperationListener masterTransferMasterIdListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterTransferMasterId() newMasterId: " + newMasterId);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// Checked before the role check, so a non-master asking for the current master gets -4
		// rather than -2. A null newMasterId passes this test.
		if (mMeetingInfo.mMeetingMasterAccountId.equals(newMasterId))
		{
			CustomLog.w(TAG, "新旧主持人ID相同，不进行移交主持人操作");
			return -4;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有操作权限");
			return -2;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterTransferMasterId(mToken, newMasterId);
		if (resultId != 0) {
			return -1;
		}
		
		// Stored only after the request is accepted, so a failed send leaves the previous value.
		mWantMasterId = newMasterId;
		mMasterTransferMasterIdListenerList.add(masterTransferMasterIdListener);
		CustomLog.i(TAG, "masterTransferMasterId 发送请求");
		mMeetingControlOperation = 33;
		return 0;
	}

	/**
	 * 主持人请求结束会议。
	 * @param masterAskForEndMeetingListener 请求结束会议监听。
	 */
	public int masterAskForEndMeeting(GalnefenOpenSDKOperationListener masterAskForEndMeetingListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterAskForEndMeeting()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有操作权限");
			return -2;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterAskForEndMeeting(mToken);
		if (resultId != 0) {
			return -1;
		}
		
		mMasterAskForEndMeetingListenerList.add(masterAskForEndMeetingListener);
		CustomLog.i(TAG, "masterAskForEndMeeting 发送请求");
		mMeetingControlOperation = 29;
		return 0;
	}
	
	/**
	 * 主持人设置主讲人。
	 * @param accountId 主讲人ID
	 */
	public int masterSetPresenter(String accountId)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetPresenter() accountId="+accountId);
		
		mNeedSetPresenter = false;
		mNeedPresenterId = "";
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// Unlike the other master checks, this one compares the master account with our own
		// account instead of using mCurrentRole, so mAdminFlag does not grant access here. The
		// pending presenter state above is cleared first, so even an early return drops any
		// earlier pending request.
		if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId))
		{
			CustomLog.e(TAG,"error ! 当前不是主持人，无法设置主讲人");
			return -1;
		}
		
		// In all-speaker mode a presenter who is not yet speaking is first asked to speak; the
		// presenter command is not sent now. Only on speak success are mNeedSetPresenter and
		// mNeedPresenterId recorded, and the return value is that of masterSetUserStartSpeakOnMic.
		if (GalnefenSettingData.getInstance().mEnableAllSpeaker && accountId != null && accountId.length() > 0)
		{
			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(accountId);
			if(mSpeakerInfo == null)//不在发言人列表，先指定其发言
			{
				int ret = masterSetUserStartSpeakOnMic(accountId, "", "", new GalnefenOpenSDKOperationListener()
				{
					@Override
					public void onOperationSuc(Object object)
					{
						CustomLog.d(TAG, "masterSetPresenter 主持人指定发言成功");
						mNeedSetPresenter = true;
						mNeedPresenterId = accountId;
					}
					
					@Override
					public void onOperationFail(Object errorNo)
					{
						CustomLog.e(TAG, "masterSetPresenter 主持人指定发言失败!");
					}
				});
				
				return ret;
			}
		}
		
		// A null or empty accountId clears the presenter by sending an empty payload; otherwise
		// the payload is JSON, e.g. "1001" becomes {"nube":"1001"}.
		if (accountId == null || accountId.length() == 0)
		{
			mMeetingControl.setBlackCacheCmd("presenter", "", mToken);
		} 
		else 
		{
			mMeetingControl.setBlackCacheCmd("presenter", parseAccountId2Json(accountId), mToken);
		}
		
		return 0;
	}
	
	/**
	 * 主持人设置主讲人。
	 * @param accountId 主讲人ID
	 * @param setPresenterOperationListener  设置主讲人监听。
	 */
	public int masterSetPresenter(String accountId,GalnefenOpenSDKOperationListener setPresenterOperationListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetPresenter() accountId="+accountId);
		
		mNeedSetPresenter = false;
		mSetPresenterOperationListener = null;
		mNeedPresenterId = "";
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId))
		{
			CustomLog.e(TAG,"error ! 当前不是主持人，无法设置主讲人");
			return -1;
		}
		
		// Same deferred path as the single-argument overload, but the caller's listener is stored
		// in mSetPresenterOperationListener only when speaking succeeds; on failure it is never
		// called from here.
		if (GalnefenSettingData.getInstance().mEnableAllSpeaker && accountId != null && accountId.length() > 0)
		{
			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(accountId);
			if(mSpeakerInfo == null)//不在发言人列表，先指定其发言
			{
				int ret = masterSetUserStartSpeakOnMic(accountId, "", "", new GalnefenOpenSDKOperationListener()
				{
					@Override
					public void onOperationSuc(Object object)
					{
						CustomLog.d(TAG, "masterSetPresenter 主持人指定发言成功");
						mNeedSetPresenter = true;
						mNeedPresenterId = accountId;
						mSetPresenterOperationListener = setPresenterOperationListener;
					}
					
					@Override
					public void onOperationFail(Object errorNo)
					{
						CustomLog.e(TAG, "masterSetPresenter 主持人指定发言失败!");
					}
				});
				
				return ret;
			}
		}
		
		// The listener is queued before the command is sent and regardless of its result, unlike
		// the other calls, which queue only after a zero result.
		mMasterSetPresenterListenerList.add(setPresenterOperationListener);
		
		if (accountId == null || accountId.length() == 0)
		{
			mMeetingControl.setBlackCacheCmd("presenter", "", mToken);
		} 
		else 
		{
			mMeetingControl.setBlackCacheCmd("presenter", parseAccountId2Json(accountId), mToken);
		}
		
		return 0;
	}

	/**
	 * 主持人操作音视频状态。
	 * @param beUserId 与会用户ID
	 * @param operateType 操作类型
	 * @param mediaType 音视频类型
	 * @param masterOperateUserMediaStateListener 操作音视频状态监听。
	 */
	public int masterOperateUserMediaState(String beUserId, int operateType, int mediaType, GalnefenOpenSDKOperationListener masterOperateUserMediaStateListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::masterOperateUserMediaState(),beUserId:" + beUserId+ " operateType:" + String.valueOf(operateType)+ " mediaType:" + String.valueOf(mediaType));
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		// Only role 2 is accepted here; mAdminFlag does not bypass this check, as it does for
		// kick, transfer, end and recording.
		if (mMeetingInfo.mCurrentRole != 2)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterOperateUserMediaState(mToken, beUserId, operateType, mediaType);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人指定某用户操作媒体状态失败。 resultId: "+ resultId);
			return -1;
		}
		
		mMasterOperateUserMediaStateListenerList.add(masterOperateUserMediaStateListener);
		CustomLog.i(TAG, "masterOperateUserMediaState 发送请求");
		mMeetingControlOperation = 28;
		return 0;
	}

	/**
	 * Returns "" if building the JSON throws, which would send the same payload as clearing the
	 * presenter.
	 */
	private String parseAccountId2Json(String accountId)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::parseAccountId2Json()");
		JSONObject object = null;
		String string = "";
		try
		{
			object = new JSONObject();
			object.put("nube", accountId);
			string = object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * 主持人设置与会用户互动状态。
	 * @param beOperatedUserId 被操作用户ID
	 * @param operateType 操作类型
	 * @param masterSetUserInteractiveStateListener 设置互动状态监听。
	 */
	public int masterSetUserInteractiveState(String beOperatedUserId, int operateType, GalnefenOpenSDKOperationListener masterSetUserInteractiveStateListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetUserInteractiveState(),beOperatedUserId=" + beOperatedUserId + " operateType=" + operateType);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		// This call neither checks nor sets mMeetingControlOperation, so it can be issued while
		// another operation is pending, and repeated calls queue several listeners.
		int resultId = mMeetingControl.masterSetUserInteractiveState(mToken, beOperatedUserId, operateType);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人指定某用户互动状态失败。 resultId: "+ resultId);
			return -1;
		}
		
		mMasterSetUserInteractiveStateListenerList.add(masterSetUserInteractiveStateListener);
		CustomLog.d(TAG, "masterSetUserInteractiveState 发送请求");
		return 0;
	}
	
	/**
	 * 主持人批量取消用户的互动状态。
	 * @param masterSetAllUserUnInteractListener 设置用户互动状态监听。
	 */
	public int masterSetAllUserUnInteract(GalnefenOpenSDKOperationListener masterSetAllUserUnInteractListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetAllUserUnInteract()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		List<SpeakerInfo> speakerInfoList = getInterActSpeakerList();
		
		// 收集除主持人以外的互动用户
		List<String> interactiveList = new ArrayList<String>();
		for (int i = 0; i<speakerInfoList.size(); i++)
		{
			String speakerAccountId = speakerInfoList.get(i).getAccountId();
			// Null-safe inequality: the master is excluded, and a null account ID is kept only
			// when the master ID is non-null. An empty list is still sent.
			if (speakerAccountId != null ? !speakerAccountId.equals(mMeetingInfo.mMeetingMasterAccountId) : mMeetingInfo.mMeetingMasterAccountId != null)
			{
				interactiveList.add(speakerAccountId);
			}
		}
		
		// Like the single-user interactive call, this does not use the busy marker.
		int resultId = mMeetingControl.masterSetAllUserUnInteract(mToken, interactiveList);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人批量取消用户的互动状态失败。 resultId: "+ resultId);
			return -1;
		}
		
		mMasterSetAllUserUnInteractListenerList.add(masterSetAllUserUnInteractListener);
		CustomLog.d(TAG, "masterSetAllUserUnInteract 发送请求");
		return 0;
	}
	
	/**
	 * 主持人请求开始录制会议。
	 * @param password 录制密码
	 * @param askForStartRecordingListener 请求开始录制会议监听。
	 */
	public int askForStartRecording(String password, GalnefenOpenSDKOperationListener askForStartRecordingListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::askForStartRecording()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}  
		
		// The password is passed through as given; it is not logged here.
		int resultId = mMeetingControl.askForStartRecording(mToken, password);
		if (resultId != 0) {
			CustomLog.w(TAG, "开始录制请求失败。 resultId: "+ resultId);
			return -1;
		}
		
		mAskForStartRecordingListenerList.add(askForStartRecordingListener);
		CustomLog.i(TAG, "askForStartRecording 发送请求");
		mMeetingControlOperation = 30;
		return 0;
	}
	
	/**
	 * 主持人请求停止录制会议。
	 * @param askForStopRecordingListener 停止录制监听。
	 */
	public int askForStopRecording(GalnefenOpenSDKOperationListener askForStopRecordingListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::askForStopRecording()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != 0)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.askForStopRecording(mToken);
		if (resultId != 0) {
			CustomLog.w(TAG, "停止录制请求。 resultId: "+ resultId);
			return -1;
		}
		
		mAskForStopRecordingListenerList.add(askForStopRecordingListener);
		CustomLog.i(TAG, "askForStopRecording 发送请求");
		mMeetingControlOperation = 31;
		return 0;
	}
}
