package cn.obvolor.jmeetingsdk;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.meetinginforeport.InfoReportManager;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.MyOrientationEventListener;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.ReceiverUtil;
import cn.obvolor.util.SoundUtils;
import cn.obvolor.util.float_window.FloatWindowManager;

public class MeetingRoomActivity extends BaseActivity  {

	private boolean activityInBackground;

	private boolean isConferenceSDKReleaseFlag = false;// 是否已经释放
	private ConferenceSDK mConferenceSDK;
	private ConferenceListener mConferenceListener;
	private MeetingModelManager mModeManager;
	private TextView mJoinMeetingText;
	private ImageView mNoSpeakerView;
	private RelativeLayout rlJoinProgress;
	private MeetingMenuManager mMenuManager;// 菜单管理类
	private Dialog commonDialog;
	private boolean isActivityFinished;
	private MyOrientationEventListener myOrientationListener;
	private PermissionTool tool;
	private Handler mHandler;


	private BroadcastReceiver inviteMeetingBroadcastReceiver;

	private void release(){
		CustomLog.i("MeetingRoomActivity", "release()");
		CustomDialogManager.getInstance().releaseDialog();
		if (mConferenceSDK != null) {
			// 离开会议
			mConferenceSDK.exitMeeting(mExitMeetingListener);
			// Marks the SDK as released so onDestroy() skips its own exit broadcast and release()
			// call.
			isConferenceSDKReleaseFlag = true;
		}
		setMeetingSharedPreferences("");
		SoundUtils.release();
		cancelKeepScreenOn();
		cancelFullScreen();
		unRegisterNetWorkWatchReceiver();
		unRegisterPhoneStateBroadCastReceiver();
		unRegisterHeadSetReceiver();
		unRegisterOrderOffReceiver();
		unRegisterRequestQuitReceiver();
		unRegisterBatteryChangeReceiver();
		unregisterFloatPermissionReceiver();
		// Unregistering a receiver that is not registered throws IllegalArgumentException on
		// Android. The catch keeps that from stopping the rest of release().
		try {
			useNormalMode();
			unregisterReceiver(bluetoothReceiver);
		} catch (Exception e) {
			CustomLog.d("MeetingRoomActivity", "unregisterReceiver(bluetoothReceiver)  ex: "+e);
		}
		// Runs after exitMeeting() has been handed mExitMeetingListener. releaseMeeting() removes
		// only the conference and USB listeners, not the exit listener.
		releaseMeeting();
		dismissLoading();
		MeetingOuterManager.getInstance().setMeetingRoomRunningState(false);
		//通知开会结束。
		InfoReportManager.stopMeetingAndReport();
		releaseMsgWindow();
		// Finishing is the last step, so every receiver and resource above is already released
		// when the activity goes away.
		finishActivity();
	}

	/**
	 * 释放会议资源
	 */
	private void releaseMeeting() {
		CustomLog.d("MeetingRoomActivity", "MeetingRoomActivity::releaseMeeting()");
		// Clears the join state before the listeners are removed and the managers are dropped.
		mMeetingInfo.isJoinMeeting = false;
		if (mConferenceSDK != null) {
			mConferenceSDK.removeConferenceListener(mConferenceListener);
			mConferenceSDK.removeUsbDeviceListener(mOnDeviceConnectListener);
		}
		startBroadcastMeetingInfo(false);
		// Nulling the managers makes later null checks, for example in onStop(), skip them after
		// release.
		if (mMenuManager != null) {
			mMenuManager.release();
			mMenuManager = null;
		}
		if (mModeManager != null) {
			mModeManager.release();
			mModeManager=  null;
		}
	}

	private void showNoSpeakerTip() {
		CustomLog.d("MeetingRoomActivity", "showNoSpeakerTip()");
		mNoSpeakerView.setVisibility(View.VISIBLE);
		mNoSpeakerView.setBackgroundResource(R.drawable.no_speaker);
		// The join text is removed while the no-speaker image is visible.
		mJoinMeetingText.setVisibility(View.GONE);
	}

	private void hideNoSpeakerTip() {
		CustomLog.d("MeetingRoomActivity", "hideNoSpeakerTip()");
		// INVISIBLE keeps the views' layout space, unlike hideBackView(), which uses GONE.
		mNoSpeakerView.setVisibility(View.INVISIBLE);
		mJoinMeetingText.setVisibility(View.INVISIBLE);
	}

	private void hideBackView(){
		CustomLog.d("MeetingRoomActivity", "hideBackView");
		mNoSpeakerView.setVisibility(View.GONE);
		rlJoinProgress.setVisibility(View.GONE);
	}

	private void hideProgressTip(){
		CustomLog.d("MeetingRoomActivity", "hideProgressTip");
		rlJoinProgress.setVisibility(View.GONE);
	}

	private void showProgressTip(){
		CustomLog.d("MeetingRoomActivity", "showProgressTip");
		rlJoinProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * 发送开始会议广播
	 */
	private void sendStartMeetingBroadcast() {
		CustomLog.d("MeetingRoomActivity", "发送开始会议广播");
		Intent intent = new Intent();
		// Every broadcast in this class is limited to the host package named by
		// MeetingOuterManager.
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.startmeeting");
		ReceiverUtil.sendBroadcast(this, intent);

		IntentFilter intentFilter = new IntentFilter(
				"cn.obvolor.jmeetingsdk.incoming.incomingactivity.invited");

		try {
			// The invite receiver is registered only once the meeting starts.
			// sendExitMeetingBroadcast() unregisters it. Exceptions, such as a repeated register,
			// are only logged.
			ReceiverUtil.registerReceiver(this,inviteMeetingBroadcastReceiver, intentFilter);
		} catch (Exception e) {
			CustomLog.i("MeetingRoomActivity",e.getMessage());
		}
		CustomLog.d("MeetingRoomActivity", "发送开始会议广播结束");
	}

	/**
	 * 前后台切换广播
	 * @param isInBackground
	 */
	private void sendMeetingActivityStateChangeBroadcast(boolean isInBackground) {
		CustomLog.d("MeetingRoomActivity", "发送会议Activity前后台切换广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.activitystatechange");
		intent.putExtra("ActivityState", isInBackground);
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送会议Activity前后台切换广播结束");
	}

	/**
	 * 取消浮窗权限广播
	 */
	private void sendCancelFloatPermissionBroadcast() {
		CustomLog.d("MeetingRoomActivity", "发送取消浮窗权限授权弹框广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.cancelfloatpermision");
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送取消浮窗权限授权弹框广播结束");
	}

	/**
	 * 发送退出会议广播
	 *
	 * @param eventCode
	 */
	private void sendExitMeetingBroadcast(int eventCode) {
		CustomLog.d("MeetingRoomActivity", "发送退出会议广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.endmeeting");
		intent.putExtra("eventCode", eventCode);
		// The meeting id is sent as a String extra, not as its numeric type.
		intent.putExtra("meetingID", String.valueOf(mMeetingInfo.meetingId));
		ReceiverUtil.sendBroadcast(this, intent);
		try {
			// Pairs with the registration in sendStartMeetingBroadcast(). If that never happened,
			// the exception is only logged.
			ReceiverUtil.unregisterReceiver(this,inviteMeetingBroadcastReceiver);
		} catch (Exception e) {
			CustomLog.i("MeetingRoomActivity",e.getMessage());
		}
		CustomLog.d("MeetingRoomActivity", "发送退出会议广播结束");
	}

	/**
	 * 会议操作广播事件
	 *
	 * @param event 对应EventCode
	 */
	private void sendMeetingOperationBroadCast(int event) {
		CustomLog.d("MeetingRoomActivity", "发送会议操作广播事件，code =" + event);
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.operation");
		intent.putExtra("eventCode", event);
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送会议操作广播事件结束");
	}

	/**
	 * 入会操作广播事件
	 *
	 * @param code 对应EventCode
	 * @param msg
	 */
	private void sendJoinMeetingBroadCast(int code, String msg) {
		CustomLog.d("MeetingRoomActivity",
				"发送加入会议广播事件， code =" + code + ", msg =" + msg);
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.joinmeeting");
		intent.putExtra("code", code);
		intent.putExtra("msg", msg);
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送会议操作广播事件结束");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the activity is not finished directly. The exit dialog decides
		// instead, after the operation broadcast with code 1613.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
			sendMeetingOperationBroadCast(1613);
			showExitMeetingDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CustomLog.d("MeetingRoomActivity", "onStop()");
		// While the float window is shown, the activity is not reported as in the background. Only
		// when no float window is shown are the SDK, the mode manager and the host app told that
		// it went to the background.
		if (!MeetingOuterManager.getInstance().isShowFloatWindow()) {
			activityInBackground = true;
			if (mConferenceSDK != null) {
				// 通知sdk应用进入后台
				mConferenceSDK.notifyAppInBackground(true);
			}
			if (mModeManager != null) {
				mModeManager.notifyAppInBackground(true);
			}
			startPitService();
			sendMeetingActivityStateChangeBroadcast(true);
		}
	}

	@Override
	protected void onDestroy() {
		CustomLog.d("MeetingRoomActivity", "onDestroy()");
		isActivityFinished = true;
		if (FloatWindowManager.Companion.isShowWindow()) {
			FloatWindowManager.Companion.getInstance(this).closeFloatWindow(true);
		}
		// The flag is set by release() once exitMeeting() has been called, so an activity that
		// already left the meeting is not exited or released a second time here. Only an
		// unreleased meeting sends the exit broadcast with code 1015 before releasing.
		if (!isConferenceSDKReleaseFlag && mConferenceSDK != null) {
			// 发送退出会议广播
			sendExitMeetingBroadcast(1015);
			// 释放会议资源
			release();
		}

		stopPitService();
		joinMeetingSuccess = false;
		// Clears the stored meeting value on every destroy, including when release() already
		// cleared it.
		setMeetingSharedPreferences("");
		myOrientationListener.disable();

		if(mHandler != null){
			// Passing null removes every pending callback and message, so nothing posted earlier
			// runs after the activity is destroyed.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private void showForceConfirmDialog(String info){
		CustomLog.d("MeetingRoomActivity", "showForceConfirmDialog info=" + info);
		// Only one commonDialog is kept. Any dialog still showing is dismissed before the field is
		// replaced.
		if(commonDialog != null && commonDialog.isShowing()){
			commonDialog.dismiss();
		}
		commonDialog = null;
		commonDialog = new Dialog(this,R.style.CommonDialogTheme);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.meeting_room_common_dialog_view, null);

		TextView tvContent = view.findViewById(R.id.tv_content);
		LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
		LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
		Button btnLeft = view.findViewById(R.id.btn_left);
		Button btnRight = view.findViewById(R.id.btn_right);
		Button btnCenter = view.findViewById(R.id.btn_center);

		tvContent.setText(info);
		btnCenter.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_btn_sure,
				"alert_btn_sure"));
		llTwoButton.setVisibility(View.GONE);
		llOneButton.setVisibility(View.VISIBLE);

		btnCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commonDialog.setContentView(view);

		commonDialog.setCancelable(true);
		// The dialog can be dismissed with the back key but not by tapping outside it.
		commonDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = commonDialog.getWindow();
		// The dialog is sized and shown only when it has a window. Otherwise it is never shown.
		if (null != dialogWindow) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) getResources().getDimension(R.dimen.x518);
			lp.height = (int) getResources().getDimension(R.dimen.y269);

			dialogWindow.setAttributes(lp);
			commonDialog.show();
		}
	}

	/**
	 * 开启摄像头
	 */
	private void requestOpenCamera(String accountID){
		CustomLog.d("MeetingRoomActivity", "开启摄像头");
		// Without camera permission, the app details prompt is shown and no request goes to the
		// SDK.
		if (!tool.selfPermissionGranted(MeetingRoomActivity.this,Manifest.permission.CAMERA)){
			openAppDetails(0,OemUtils.getTextName(getApplicationContext(),R.string.alert_no_camera_permission,
					"alert_no_camera_permission"));
			return;
		}

		SpeakerInfo sInfo = mConferenceSDK.getSpeakerInfoById(accountID);
		// A null speaker info is treated as "not currently speaking", so no camera request is
		// made.
		if (sInfo == null) {
			CustomLog.e("MeetingRoomActivity", "当前未发言");
			return;
		}
		CustomLog.i("MeetingRoomActivity", "请求打开自己的摄像头，当前摄像头状态 = " + sInfo.getCamStatus());
		// A camera status of 1 is taken as already open, and the request is skipped.
		if (sInfo.getCamStatus() == 1) {
			CustomLog.i("MeetingRoomActivity", "用户请求开启摄像头，但是摄像头已打开");
			return;
		}
		CustomLog.i("MeetingRoomActivity", "调用 ConferenceSDK 请求打开摄像头");

		showLoadingView("请求中...");
		if (mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {

			@Override
			public void onSuccess() {
				CustomLog.d("MeetingRoomActivity", "开启摄像头状态成功");
				dismissLoading();
			}

			@Override
			public void onFailed(int code, String msg) {
				CustomLog.d("MeetingRoomActivity", "开启摄像头状态失败, code =" + code
						+ ", msg =" + msg);
				CustomToast.show(MeetingRoomActivity.this,OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_open_camera_fail,
						"toast_inner_open_camera_fail"),Toast.LENGTH_LONG);
				dismissLoading();
			}
		}) != 0) {
			dismissLoading();
		}
	}

	/**
	 * 请求开启摄像头
	 */
	private void showOpenCameraRequestDialog(){
		CustomLog.i("MeetingRoomActivity", "showOpenCameraRequestDialog()");
		if(commonDialog != null && commonDialog.isShowing()){
			commonDialog.dismiss();
		}
		commonDialog = null;
		commonDialog = new Dialog(this,R.style.CommonDialogTheme);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.meeting_room_common_dialog_view, null);

		TextView tvContent = view.findViewById(R.id.tv_content);

		LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
		LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
		Button btnLeft = view.findViewById(R.id.btn_left);
		Button btnRight = view.findViewById(R.id.btn_right);
		Button btnCenter = view.findViewById(R.id.btn_center);

		tvContent.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_host_want_open_your_video,
	            "alert_host_want_open_your_video"));
		btnLeft.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_not_open,
	            "alert_not_open"));
		btnRight.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_open_video,
	            "alert_open_video"));
		llTwoButton.setVisibility(View.VISIBLE);
		llOneButton.setVisibility(View.GONE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
				// Voice mode is switched to speaker mode before the camera request is made.
				if(mModeManager.getCurrentPageType() == ModeType.VoiceMode){
					mModeManager.change2SpeakerMode();
				}
				requestOpenCamera(mMeetingInfo.accountId);
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commonDialog.setContentView(view);

		commonDialog.setCancelable(true);
		commonDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = commonDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) getResources().getDimension(R.dimen.x540);
			lp.height = (int) getResources().getDimension(R.dimen.y330);

			dialogWindow.setAttributes(lp);
			commonDialog.show();
		}
	}

	private void showPresenterOpenCameraRequestDialog(){
		CustomLog.i("MeetingRoomActivity", "showPresenterOpenCameraRequestDialog()");
		if(commonDialog != null && commonDialog.isShowing()){
			commonDialog.dismiss();
		}
		commonDialog = null;
		commonDialog = new Dialog(this,R.style.CommonDialogTheme);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.meeting_room_common_dialog_view, null);

		TextView tvContent = view.findViewById(R.id.tv_content);

		LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
		LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
		Button btnLeft = view.findViewById(R.id.btn_left);
		Button btnRight = view.findViewById(R.id.btn_right);
		Button btnCenter = view.findViewById(R.id.btn_center);

		tvContent.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_host_focus_you_main_video_whether_open_vedio,
	            "alert_host_focus_you_main_video_whether_open_vedio"));

		btnLeft.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_not_open,
	            "alert_not_open"));
		btnRight.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_immediately_open,
	            "alert_immediately_open"));

		llTwoButton.setVisibility(View.VISIBLE);
		llOneButton.setVisibility(View.GONE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
				// Same order as the host's camera request dialog: leave voice mode first, then
				// request the camera.
				if(mModeManager.getCurrentPageType() == ModeType.VoiceMode){
					mModeManager.change2SpeakerMode();
				}
				requestOpenCamera(mMeetingInfo.accountId);
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commonDialog.setContentView(view);

		commonDialog.setCancelable(true);
		commonDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = commonDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) getResources().getDimension(R.dimen.x540);
			lp.height = (int) getResources().getDimension(R.dimen.y330);

			dialogWindow.setAttributes(lp);
			commonDialog.show();
		}
	}

	private MeetingInfo mMeetingInfo;

	private BroadcastReceiver bluetoothReceiver;

	// 表示加入会议是否成功，fasle表示失败
	private boolean joinMeetingSuccess = false;

	/**
	 * 离开会议回调
	 */
	private ConferenceSDK.ExitMeetingListener mExitMeetingListener;

	private ConferenceSDK.UsbDeviceListener mOnDeviceConnectListener;
}
