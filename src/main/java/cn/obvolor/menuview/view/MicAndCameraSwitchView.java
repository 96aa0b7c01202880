/*
 * Manages two header buttons for the local account in a conference: an audio-output button and a
 * camera-switch button. Clicks go through onClick; the audio button opens a dialog that the
 * subclass supplies, and the camera button goes to switchCamera. switchCamera either toggles
 * between front and back directly or opens a bottom dialog when an external or head camera is
 * involved, and the actual switch is left to the subclass's changeToCamera. Icons and visibility
 * follow state read from the ConferenceSDK and from a conference listener that the constructor
 * registers and release removes.
 */
package cn.obvolor.menuview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.ConferenceSDK.AskForCloseLoudSpeakerListener;
import galnefen.net.conference.ConferenceSDK.AskForOpenLoudSpeakerListener;

import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.MeetingRoomActivity;
import cn.obvolor.jmeetingsdk.MeetingRoomActivity.AudioChannelMode;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

/**
 * android:id="@+id/header_tool_view_change_camera" 用来控制切换摄像头按钮
 */
public abstract class MicAndCameraSwitchView extends BaseMenuView implements
		OnClickListener {
	/**
	 * 日志Tag
	 */
	private static final String TAG = "MicAndCameraSwitchView";

	/**
	 * Context used for toasts, string lookups and building the camera dialog.
	 */
	private Context mContext;
	private LinearLayout mParentLl;

	/***** 扬声器（听筒）相关UI变量 ***********/
	private ImageView headerToolViewLoudspeaker;

	/***** 切换摄像头相关UI变量 ***********/
	private ImageView headerToolViewChangeCamera;

	/**
	 * SDK and account id used for every speaker, camera and loudspeaker lookup; camera events for
	 * other accounts are ignored.
	 */
	private ConferenceSDK mConferenceSDK;
	private String mAccountid;

	/**
	 * Changed only by updateAudioMode; updateTopMicBtnUI uses it to pick the icon when the
	 * loudspeaker is reported open.
	 */
	private AudioChannelMode mCurAudioChannelMode = MeetingRoomActivity.AudioChannelMode.MODE_LOUDSPEAKER;
	private boolean selectSystemCamera = true;
	/**
	 * Cached copy of the SDK loudspeaker state. updateTopMicBtnUI refreshes it and the loudspeaker
	 * callbacks set it; openOrCloseLoudspeaker uses it to decide which request to send.
	 */
	private boolean isLoudspeakerOpen = true;
	/**
	 * Set only through setHasUVCCamera. When true, switchCamera opens the dialog instead of
	 * toggling, and the dialog's external entry can offer camera type 3.
	 */
	private boolean hasUVCCamera = false;

	public MicAndCameraSwitchView(Context context, String accountId,
			ConferenceSDK conferenceSDK) {
		// The base constructor inflates the layout, so the findViewById lookups in initWidget
		// depend on it running first.
		super(context, R.layout.layout_mic_and_camera_switch_view);
		mContext = context;
		mConferenceSDK = conferenceSDK;
		mAccountid = accountId;
		// Registered for the life of the view; release unregisters it.
		mConferenceSDK.addConferenceListener(mConferenceListener);
		initWidget();
	}

	/**
	 * Both buttons send clicks to this class's onClick, which tells them apart by view id.
	 */
	private void initWidget() {
		CustomLog.i(TAG, "initWidget()");
		mParentLl = (LinearLayout) findViewById(R.id.mic_and_camera_ll);
		headerToolViewLoudspeaker = (ImageView) findViewById(R.id.header_tool_view_loudspeaker);
		headerToolViewLoudspeaker.setOnClickListener(this);

		headerToolViewChangeCamera = (ImageView) findViewById(R.id.header_tool_view_change_camera);
		headerToolViewChangeCamera.setOnClickListener(this);
	}

	public void notifyDrawStateChange(boolean isDraw) {
		CustomLog.i(TAG, "notifyDrawStateChange(), isDraw = " + isDraw);
	}

	/**
	 * 控制听筒/扬声器的切换
	 */
	private void openOrCloseLoudspeaker() {
		CustomLog.i(TAG, "openOrCloseLoudspeaker()");
		if (isLoudspeakerOpen) {
			mConferenceSDK
					.askForCloseLoudSpeaker(askForCloseLoudSpeakerListener);
		} else {
			mConferenceSDK
					.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
		}
	}

	/**
	 * On success, marks the loudspeaker open and shows the generic "on" icon, without looking at
	 * mCurAudioChannelMode as updateTopMicBtnUI does.
	 */
	private AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener = new AskForOpenLoudSpeakerListener() {

		@Override
		public void onSuccess() {
			CustomLog.d(TAG,
					"AskForOpenLoudSpeakerListener, onSuccess()");
			isLoudspeakerOpen = true;
			headerToolViewLoudspeaker
					.setImageResource(R.drawable.iv_mic_btn_on);

		}

		@Override
		public void onFailed(int code, String msg) {
			CustomLog.e(TAG,
					"AskForOpenLoudSpeakerListener, onFailed，"
							+ " code =" + code + ", msg =" + msg);
			String toast_inner_open_loudspeaker_fail = OemUtils.getTextName(mContext, R.string.toast_inner_open_loudspeaker_fail, "toast_inner_open_loudspeaker_fail");
			CustomToast.show(mContext, toast_inner_open_loudspeaker_fail,
					Toast.LENGTH_LONG);
		}
	};

	/**
	 * Mirror of the open listener: success sets the flag false and shows the "off" icon; failure
	 * only logs and toasts.
	 */
	private AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener = new AskForCloseLoudSpeakerListener() {

		@Override
		public void onSuccess() {
			CustomLog.d(TAG,
					"AskForCloseLoudSpeakerListener, onSuccess()");
			isLoudspeakerOpen = false;
			headerToolViewLoudspeaker
					.setImageResource(R.drawable.iv_mic_btn_off);

		}

		@Override
		public void onFailed(int code, String msg) {
			CustomLog.e(TAG,
					"AskForCloseLoudSpeakerListener, onFailed，"
							+ " code =" + code + ", msg =" + msg);
			String toast_inner_close_loudspeaker_fail = OemUtils.getTextName(mContext, R.string.toast_inner_close_loudspeaker_fail, "toast_inner_close_loudspeaker_fail");
			CustomToast.show(mContext, toast_inner_close_loudspeaker_fail,
					Toast.LENGTH_LONG);
		}
	};

	/**
	 * Buttons are refreshed before the base show, so the menu appears with current camera and
	 * loudspeaker state.
	 */
	@Override
	public void show() {
		showMicAndCameraBtn();
		super.show();
	}

	/**
	 * Camera button is visible only when the SDK has speaker info for this account and its camera
	 * state is 1; no info (state -1) or any other value hides it. The loudspeaker button is always
	 * made visible again, which undoes widgetGone.
	 */
	private void showMicAndCameraBtn() {
		CustomLog.i(TAG, "showMicAndCameraBtn()");
		if (mConferenceSDK.getSpeakerInfoById(mAccountid) != null) {
			if (getMyCameraState(mAccountid) == 1) {
				headerToolViewChangeCamera.setVisibility(View.VISIBLE);
			} else {
				headerToolViewChangeCamera.setVisibility(View.GONE);
			}
		} else {
			headerToolViewChangeCamera.setVisibility(View.GONE);
		}
		headerToolViewLoudspeaker.setVisibility(View.VISIBLE);
		isLoudspeakerOpen = mConferenceSDK.isLoudSpeakerOpen();
		updateTopMicBtnUI();
	}

	/**
	 * 获取指定用户的摄像头状态，无法获取时返回 -1
	 */
	private int getMyCameraState(String accountId) {

		if (mConferenceSDK != null
				&& mConferenceSDK.getSpeakerInfoById(accountId) != null) {
			return mConferenceSDK.getSpeakerInfoById(accountId).getCamStatus();
		}

		return -1;
	}

	/**
	 * Hides both buttons; the next show restores the loudspeaker button and sets the camera button
	 * from current state.
	 */
	public void widgetGone() {
		CustomLog.i(TAG, "模式切换隐藏切换摄像头");
		headerToolViewChangeCamera.setVisibility(View.GONE);
		headerToolViewLoudspeaker.setVisibility(View.GONE);

	}

	/**
	 * Keeps this menu and the "more" popup from being shown together: opening the popup dismisses
	 * this view, and closing it runs show, which refreshes the buttons again.
	 */
	public void notifyShowMorePopMenu(boolean isShow) {
		CustomLog.i(TAG, "notifyShowMorePopMenu(), isShow =" + isShow);
		if (isShow) {
			dismiss();
		} else {
			show();
		}

	}

	/**
	 * Subclass hook run when the loudspeaker button is clicked.
	 */
	protected abstract void showSwitchAudioModeDialog();

	/**
	 * 设置镜像模式为前置、后置、外接摄像头
	 */
	private void setMirrorMode() {
		CustomLog.i(TAG, "setMirrorMode()");
		int currentCameraType = mConferenceSDK.getCurrentCameraType();
		if (currentCameraType == 1) {
			CustomLog.i(TAG,
					"点击切换摄像头图标，切换为前置摄像头"
							+ " getIsOpenMirror ="
							+ MeetingOuterManager.getInstance()
									.getIsOpenMirror());

			mConferenceSDK.setMirrorMode(mAccountid, MeetingOuterManager
					.getInstance().getIsOpenMirror());
			String toast_inner_has_switch_to_front_camera = OemUtils.getTextName(mContext, R.string.toast_inner_has_switch_to_front_camera, "toast_inner_has_switch_to_front_camera");
			CustomToast.show(mContext,
					toast_inner_has_switch_to_front_camera,
					Toast.LENGTH_LONG);

		} else if (currentCameraType == 2) {
			CustomLog.i(TAG, "切换为后置摄像头");
			mConferenceSDK.setMirrorMode(mAccountid, false);
			String toast_inner_has_switch_to_back_camera = OemUtils.getTextName(mContext, R.string.toast_inner_has_switch_to_back_camera, "toast_inner_has_switch_to_back_camera");
			CustomToast.show(mContext,
					toast_inner_has_switch_to_back_camera,
					Toast.LENGTH_LONG);
		} else if (currentCameraType == 3) {
			CustomLog.i(TAG, "切换为外接摄像头");
			mConferenceSDK.setMirrorMode(mAccountid, false);
			String toast_inner_has_switch_to_uvc_camera  = OemUtils.getTextName(mContext, R.string.toast_inner_has_switch_to_uvc_camera, "toast_inner_has_switch_to_uvc_camera");
			CustomToast.show(mContext,
					toast_inner_has_switch_to_uvc_camera,
					Toast.LENGTH_LONG);
		}
	}

	/**
	 * 是否连接外接摄像头
	 */
	public void setHasUVCCamera(boolean hasFlag) {
		CustomLog.i(TAG, "setHasUVCCamera, hasFlag =" + hasFlag);
		hasUVCCamera = hasFlag;
	}

	public boolean hasUVCCamera() {
		return hasUVCCamera;
	}

	public void setSelectSystemCamera(boolean useFlag) {
		CustomLog.i(TAG, "setSelectSystemCamera(), useFlag =" + useFlag);
		selectSystemCamera = useFlag;
	}

	/**
	 * 切换摄像头
	 */
	public void switchCamera() {

		CustomLog.i(TAG, "switchCamera()");
		if (mConferenceSDK == null) {
			CustomLog.e(TAG, "mConferenceSDK is null，return!");
			return;
		}

		CustomLog.i(TAG,
				"selectSystemCamera =" + selectSystemCamera + ", hasUVCCamera ="
						+ hasUVCCamera + ", CurrentCameraType ="
						+ mConferenceSDK.getCurrentCameraType() + " isHeadCameraConnect=" +
						mConferenceSDK.isHeadCameraConnect() + " isUseHeadCamera=" + MeetingOuterManager.getInstance().isUseHeadCamera());

		if (hasUVCCamera || mConferenceSDK.isHeadCameraConnect() || MeetingOuterManager.getInstance().isUseHeadCamera()) {
			showSwitchCameraDialog();
		} else {
			int currentCameraType = mConferenceSDK.getCurrentCameraType();
			if (currentCameraType == 1) { // 更换为后置摄像头
				CustomLog.i(TAG, "当前正在使用前置摄像头，点击后切换到后置摄像头");
				changeToCamera(2);
			} else if (currentCameraType == 2) { // 更换为前置摄像头
				CustomLog.i(TAG, "当前正在使用后置摄像头，点击后切换到钱置摄像头");
				changeToCamera(1);
			}
		}
	}

	/**
	 * 切换摄像头
	 * 
	 * 1 前置， 2 后置， 3 外接， 4 头戴
	 */
	protected abstract void changeToCamera(int mMode);

	/**
	 * Dispatches on view id; clicks from any other view are ignored.
	 */
	@Override
	public void onClick(View v) {
		CustomLog.i(TAG, "onClick");
		if (v.getId() == R.id.header_tool_view_loudspeaker) {

			showSwitchAudioModeDialog();

		} else if (v.getId() == R.id.header_tool_view_change_camera) {
			// 切换摄像头

			switchCamera();
		}
	}

	/**
	 * 显示切换摄像头dialog
	 */
	public void showSwitchCameraDialog() {
		CustomLog.i(TAG, "showSwitchCameraDialog()");
		if (mConferenceSDK == null) {
			release();
			return;
		}
		final Dialog switchCameDialog = new Dialog(mContext, R.style.CommonDialogTheme);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.meeting_room_change_camera_view, null);
		final TextView tv_external_camera = (TextView) view.findViewById(R.id.tv_external_camera);
		final TextView tvFrontCamera = (TextView) view.findViewById(R.id.tv_front_camera);
		final TextView tvBackCamera = (TextView) view.findViewById(R.id.tv_back_camera);
		final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

		tv_external_camera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_no_external_camera, "in_meeting_no_external_camera"));
		tvFrontCamera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_front_camera, "in_meeting_front_camera"));
		tvBackCamera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_back_camera, "in_meeting_back_camera"));
		tvCancel.setText(OemUtils.getTextName(mContext, R.string.alert_btn_cancel, "alert_btn_cancel"));

		// Head camera outranks UVC here, and the external-entry click handler checks them in the
		// same order.
		if(mConferenceSDK.isHeadCameraConnect()){
			tv_external_camera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_head_camera, "in_meeting_head_camera"));
		} else if (hasUVCCamera){
			tv_external_camera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_uvc_camera, "in_meeting_uvc_camera"));
		} else {
			tv_external_camera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_no_external_camera, "in_meeting_no_external_camera"));
		}

		// Captured when the dialog is built; all click handlers compare against this snapshot
		// rather than reading the SDK again.
		final int currentCameraType = mConferenceSDK
				.getCurrentCameraType();
		CustomLog.i(TAG, "当前正在使用的摄像头：" + currentCameraType);
		// Types 3 and 4 both highlight the single external entry; any other value leaves the
		// colours from the layout.
		if (currentCameraType == 1) {
			tvFrontCamera.setTextColor(Color.parseColor("#2380F9"));
			tvBackCamera.setTextColor(Color.parseColor("#2B2B2B"));
			tv_external_camera.setTextColor(Color.parseColor("#2B2B2B"));
		} else if (currentCameraType == 2) {
			tvFrontCamera.setTextColor(Color.parseColor("#2B2B2B"));
			tvBackCamera.setTextColor(Color.parseColor("#2380F9"));
			tv_external_camera.setTextColor(Color.parseColor("#2B2B2B"));
		} else if (currentCameraType == 4 || currentCameraType == 3) {
			tvFrontCamera.setTextColor(Color.parseColor("#2B2B2B"));
			tvBackCamera.setTextColor(Color.parseColor("#2B2B2B"));
			tv_external_camera.setTextColor(Color.parseColor("#2380F9"));
		}
		tv_external_camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switchCameDialog.dismiss();
				// Matches the label against a fixed text. On a match, the dialog only shows a
				// toast asking to attach and configure an external camera, and no switch is made.
				if (tv_external_camera.getText().toString().equals("未连接外置摄像头")){
					CustomToast.show(mContext, "请先接入并配置外置摄像头", Toast.LENGTH_LONG);
				}else if (mConferenceSDK.isHeadCameraConnect()){
					if (currentCameraType != 4) { // 更换为头戴摄像头
						changeToCamera(4);
					}
				} else if (hasUVCCamera){
					if (currentCameraType != 3) {
						changeToCamera(3);
					}
				} else {
					CustomToast.show(mContext, "请先接入并配置外置摄像头", Toast.LENGTH_LONG);
				}
				switchCameDialog.dismiss();

			}
		});
		tvFrontCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switchCameDialog.dismiss();
				if (currentCameraType != 1) { // 更换为前置摄像头
					changeToCamera(1);
				}
			}
		});
		tvBackCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switchCameDialog.dismiss();
				if (currentCameraType != 2) { // 更换为后置摄像头
					changeToCamera(2);
				}
			}
		});

		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switchCameDialog.dismiss();

			}
		});

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		switchCameDialog.setContentView(view);
		switchCameDialog.setCancelable(true);
		switchCameDialog.setCanceledOnTouchOutside(true);
		Window win = switchCameDialog.getWindow();
		// The dialog is positioned and shown only when it has a window. It is anchored
		// bottom-centre, uses the x518 dimension as its width, and is offset by y30 from the
		// bottom.
		if (win != null) {
			// Clearing the decor padding lets the content span the width set below.
			win.getDecorView().setPadding(0, 0, 0, 0); 
			win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = (int) getResources().getDimension(
					R.dimen.x518);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.y = (int) getResources().getDimension(
					R.dimen.y30);
			win.setAttributes(lp);
			switchCameDialog.show();
		}
	}

	/**
	 * 更新音频输出模式按钮UI
	 */
	private void updateTopMicBtnUI() {

		isLoudspeakerOpen = mConferenceSDK.isLoudSpeakerOpen();
		CustomLog.i(TAG, "updateTopMicBtnUI(), isLoudspeakerOpen ="
				+ isLoudspeakerOpen + ", mCurAudioChannelMode ="
				+ mCurAudioChannelMode.name());

		if (isLoudspeakerOpen) {
			if (mCurAudioChannelMode == MeetingRoomActivity.AudioChannelMode.MODE_HEADSET
					|| mCurAudioChannelMode == MeetingRoomActivity.AudioChannelMode.MODE_BLUETOOTH) {
				// 耳机和蓝牙都是用同一张图标
				headerToolViewLoudspeaker
						.setImageResource(R.drawable.iv_headset_mode_on);
			} else if (mCurAudioChannelMode == MeetingRoomActivity.AudioChannelMode.MODE_EARPHONE) {
				headerToolViewLoudspeaker
						.setImageResource(R.drawable.iv_earphone_mode_on);
			} else if (mCurAudioChannelMode == MeetingRoomActivity.AudioChannelMode.MODE_LOUDSPEAKER) {
				headerToolViewLoudspeaker
						.setImageResource(R.drawable.iv_mic_btn_on);
			} 
		} else {
			headerToolViewLoudspeaker
					.setImageResource(R.drawable.iv_mic_btn_off);
		}
	}

	/**
	 * 更新音频输出模式图标
	 */
	public void updateAudioMode(AudioChannelMode channelMode) {

		CustomLog.i(TAG, "updateAudioMode(), channelMode =" + channelMode.name());
		mCurAudioChannelMode = channelMode;
		updateTopMicBtnUI();
	}

	/**
	 * Only three callbacks change the UI, and each acts only for this view's own account. Opening
	 * the camera shows the switch button, while closing the camera or stopping speaking hides it.
	 * The other callbacks only log or defer to the base listener.
	 */
	private ConferenceListener mConferenceListener = new ConferenceListener() {

		@Override
		public void onUserOpenCamera(String accountId) {
			CustomLog.i(TAG, "onUserOpenCamera, accountId =" + accountId);
			// accountId must not be null; equals is called on it.
			if (accountId.equals(mAccountid)) {
				headerToolViewChangeCamera.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onUserCloseCamera(String accountId) {
			CustomLog.i(TAG, "onUserCloseCamera, accountId ="
					+ accountId);
			if (accountId.equals(mAccountid)) {
				headerToolViewChangeCamera.setVisibility(View.GONE);
			}
		}

		@Override
		public void onStartSpeak(String accountId, String accountName, int cmdFlag) {
			CustomLog.d(TAG,
					"onStartSpeak, accountId =" + accountId
							+ ", accountName =" + accountName + ", cmdFlag =" + cmdFlag);
		}

		@Override
		public void onStopSpeak(String accountId, String accountName, int cmdFlag) {
			CustomLog.d(TAG,
					"onStopSpeak, accountId =" + accountId
							+ ", accountName =" + accountName + ", cmdFlag =" + cmdFlag);
			if (accountId.equals(mAccountid)) {
				headerToolViewChangeCamera.setVisibility(View.GONE);
			}
		}

		@Override
		public void onUserOpenShare(String accountId, int arg1, int arg2) {
			super.onUserOpenShare(accountId, arg1, arg2);

		}

		@Override
		public void onUserCloseShare(String accountId) {
			super.onUserCloseShare(accountId);
			CustomLog.i(TAG, "结束共享, accountId = " + accountId);
		}

		@Override
		public void onUserLeave(String accountId, String accountName) {
			CustomLog.d(TAG,
					"onUserLeave, accountId =" + accountId + ", accountName ="
							+ accountName);
		}

		@Override
		public void onMasterIdChanged(String newMasterId, String newMasterName) {
			super.onMasterIdChanged(newMasterId, newMasterName);
			CustomLog.d(TAG,
					"onMasterIdChanged, newMasterId =" + newMasterId
							+ ", newMasterName =" + newMasterName);
		}

		@Override
		public void onMeetingModeChange(int mode) {
			super.onMeetingModeChange(mode);
			CustomLog.d(TAG, "onMeetingModeChange, mode =" + mode);
		}

		@Override
		public void onMeetingLockStateChange(int state) {

		}

	};

	/**
	 * Unregisters the listener after the base release, so SDK callbacks no longer touch this
	 * view's buttons.
	 */
	@Override
	public void release() {
		super.release();
		if (mConferenceListener != null) {
			mConferenceSDK.removeConferenceListener(mConferenceListener);
		}

	}

}
