package cn.obvolor.jmeetingsdk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.util.CustomDialog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.float_window.FloatWindowManager;

//会议页面
public class MeetingRoomActivity extends BaseActivity {

	/**
	 * 音频通道类型
	 */
	public enum AudioChannelMode {
		// 有线耳机模式，即插着耳机
		MODE_HEADSET,
		MODE_EARPHONE,
		// 外放模式
		MODE_LOUDSPEAKER,
		// 蓝牙耳机模式，即连着蓝牙耳机
		MODE_BLUETOOTH,
		MODE_OFF
	}

	private ConferenceSDK mConferenceSDK;
	private MeetingInfo mMeetingInfo;
	private MeetingMenuManager mMenuManager;
	private MeetingModelManager mModeManager;
	// 自定义网络加载dialog
	private Dialog netLoadingDialog;
	// 是否连接上蓝牙耳机
	private boolean isBluetoothConnect;
	// 是否已经插好了耳机
	private boolean isWireHeadsetOn;
	// 当前使用的声音通道类型
	private AudioChannelMode mCurAudioChannelMode ;
	// 外放模式的打开状态
	private boolean isLoudspeakerOpen;

	private Handler doInitHandler;

	private ConferenceSDK.AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener;
	private ConferenceSDK.AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener;

	public void showExitMeetingDialog() {
		CustomLog.i("MeetingRoomActivity", "showExitMeetingDialog()");
		// Without an SDK there is no meeting to leave or query, so the page is torn down at once
		// instead of showing the dialog.
		if (mConferenceSDK == null) {
			release();
			return;
		}

		final Dialog exitDialog = new Dialog(this,
				R.style.CommonDialogTheme);
		// 填充 对话框的布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.meeting_room_exit_view, null);
		// 初始化控件
		TextView tv_exit_tip = (TextView) view.findViewById(R.id.tv_exit_tip);
		TextView tv_transfer_master_mr = (TextView) view
				.findViewById(R.id.tv_transfer_master_mr);
		TextView tv_leave_meeting = (TextView) view
				.findViewById(R.id.tv_leave_meeting);
		TextView tv_close_meeting = (TextView) view
				.findViewById(R.id.tv_close_meeting);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		tv_transfer_master_mr.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.in_meeting_attendes_menu_handover_host,"in_meeting_attendes_menu_handover_host"));
		tv_leave_meeting.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.in_meeting_leave_action,"in_meeting_leave_action"));
		tv_close_meeting.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.in_meeting_leave_end,"in_meeting_leave_end"));
		tv_cancel.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.alert_btn_cancel,"alert_btn_cancel"));
		View divider = view.findViewById(R.id.divider);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		// Only the account that equals the SDK's current master id gets the host choices (hand
		// over, leave, end for all). Everyone else gets a single confirm button. A null accountId
		// here would throw, so mMeetingInfo must be filled before this dialog can open.
		if (mMeetingInfo.accountId
				.equals(mConferenceSDK.getMasterAccountId())) {// 当前用户是主持人
			tv_exit_tip.setText(OemUtils.getTextName(getApplicationContext(),R.string.in_meeting_leave_host_prompt,
					"in_meeting_leave_host_prompt"));
			tv_transfer_master_mr.setVisibility(View.VISIBLE);
			tv_leave_meeting.setVisibility(View.VISIBLE);
			tv_close_meeting.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			tv_sure.setVisibility(View.GONE);
		} else {
			tv_exit_tip.setText(OemUtils.getTextName(getApplicationContext(),R.string.in_meeting_leave_attendes_prompt,"in_meeting_leave_attendes_prompt"));
			tv_transfer_master_mr.setVisibility(View.GONE);
			tv_leave_meeting.setVisibility(View.GONE);
			tv_close_meeting.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			tv_sure.setVisibility(View.VISIBLE);
		}
		tv_transfer_master_mr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				if (mMenuManager != null) {
					mMenuManager.showParticipatorNotIncludedIconsView();
				}
			}
		});
		tv_leave_meeting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plain leave and end-for-all both report exit code 1004 through exitMeeting, so
				// listeners of the exit broadcast cannot tell them apart by code.
				exitMeeting(1004);
				exitDialog.dismiss();
			}
		});
		tv_close_meeting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMeeting();
				exitDialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitMeeting(1004);
				exitDialog.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		exitDialog.setContentView(view);
		exitDialog.setCancelable(true);
		exitDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = exitDialog.getWindow();
		// The dialog is shown only if it has a window. If getWindow() returns null, the call ends
		// without showing anything.
		if (dialogWindow != null) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			// The width and bottom offset come from dimension resources, so each screen bucket can
			// size the sheet on its own.
			lp.width = (int) getResources().getDimension(R.dimen.x518);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.y = (int) getResources().getDimension(R.dimen.y30);

			dialogWindow.setAttributes(lp);
			exitDialog.show();
		}
	}

	public void showNetLoadingDialog() {
		CustomLog.i("MeetingRoomActivity", "showNetLoadingDialog()");
		if (mConferenceSDK == null) {
			release();
			return;
		}

		// Repeated network drops must not stack dialogs. A second call while one is showing
		// returns here, and a dismissed one is replaced by a fresh instance.
		if (netLoadingDialog != null && netLoadingDialog.isShowing()) {
			return;
		}

		netLoadingDialog = new Dialog(this, R.style.CommonDialogTheme);
		// 填充 对话框的布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.jmeetingsdk_net_status_loading_dialog, null);
		// 初始化控件
		View backView = view.findViewById(R.id.back_view);
		ImageView iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
		Animation loading_animation = AnimationUtils.loadAnimation(this,
				R.anim.jmeetingsdk_loading_animation);
		iv_loading.startAnimation(loading_animation);

		// The loading dialog fills the screen and covers the page, so taps on its backdrop are
		// passed to the menu toggle. This only happens once the menu has finished initialising.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMenuManager != null && mMenuManager.getInitStatus()) {
					mMenuManager.clickShow(mModeManager.getCurrentPageType());
				}
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		netLoadingDialog.setContentView(view);
		netLoadingDialog.setCancelable(true);
		netLoadingDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = netLoadingDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			// It is sized to the full screen so the backdrop view can catch taps anywhere.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			dialogWindow.setAttributes(lp);
			netLoadingDialog.show();
		}
	}

	public void doShowSwitchAudioModeDialog() {
		CustomLog.i("MeetingRoomActivity", "doShowSwitchAudioModeDialog()");
		if (mConferenceSDK == null) {
			release();
			return;
		}

		final Dialog switchAudioModeDialog = new Dialog(this,
				R.style.CommonDialogTheme);
		// 填充 对话框的布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.meeting_room_switch_sound_channel_view, null);
		// 初始化控件
		RelativeLayout headSetRl = (RelativeLayout) view
				.findViewById(R.id.rl_headset_mode);
		ImageView headSetIv = (ImageView) view
				.findViewById(R.id.iv_headset_status);
		TextView headSetTv = (TextView) view.findViewById(R.id.tv_headset_mode);
		RelativeLayout earphoneRl = (RelativeLayout) view
				.findViewById(R.id.rl_earphone_mode);
		ImageView earphoneIv = (ImageView) view
				.findViewById(R.id.iv_earphone_status);
		TextView earphoneTv = (TextView) view.findViewById(R.id.tv_earphone_mode);
		RelativeLayout loudspeakerRl = (RelativeLayout) view
				.findViewById(R.id.rl_loudspeaker_mode);
		ImageView loudspeakerIv = (ImageView) view
				.findViewById(R.id.iv_loudspeaker_status);
		TextView loudspeakerTv = (TextView) view
				.findViewById(R.id.tv_loudspeaker_mode);
		RelativeLayout closeLoudspeakerRl = (RelativeLayout) view
				.findViewById(R.id.rl_close_loudspeaker);
		TextView closeLoudspeakerTv = (TextView) view
				.findViewById(R.id.tv_close_loudspeaker);
		TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);

		headSetTv.setText(OemUtils.getTextName(
				this,R.string.in_meeting_headset_mode,"in_meeting_headset_mode"));
		earphoneTv.setText(OemUtils.getTextName(
				this,R.string.in_meeting_earphone_mode,"in_meeting_earphone_mode"));
		loudspeakerTv
				.setText(OemUtils.getTextName(this,R.string.in_meeting_loudspeaker_mode,
						"in_meeting_loudspeaker_mode"));
		closeLoudspeakerTv.setText(OemUtils.getTextName(this,
				R.string.in_meeting_close_loudspeaker,
				"in_meeting_close_loudspeaker"));
		cancelTv.setText(OemUtils.getTextName(this,
				R.string.alert_btn_cancel,"alert_btn_cancel"));

		// The speaker state is read fresh from the SDK each time the dialog opens. The click
		// handlers below use this snapshot, not a live value.
		isLoudspeakerOpen = mConferenceSDK.isLoudSpeakerOpen();
		CustomLog.i("MeetingRoomActivity", "\u5f53\u524d\u7684\u626c\u58f0\u5668\u5f00\u5173\uff1a"
				+ isLoudspeakerOpen + ", \u5f53\u524d\u6b63\u5728\u4f7f\u7528\u7684\u58f0\u97f3\u901a\u9053\u7c7b\u578b\uff1a"
				+ mCurAudioChannelMode);
		// When the speaker is open, the current route is highlighted in blue and the rest in grey.
		// Wired and Bluetooth both map to the headset row. When it is closed, only "close
		// loudspeaker" is highlighted. With the speaker open and the mode null or MODE_OFF, no
		// branch runs and the layout defaults stay.
		if (isLoudspeakerOpen) {
			if (mCurAudioChannelMode == AudioChannelMode.MODE_HEADSET || mCurAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
				headSetIv.setImageResource(R.drawable.iv_headset_on);
				earphoneIv
						.setImageResource(R.drawable.iv_earphone_off);
				loudspeakerIv.setImageResource(R.drawable.iv_speaker_off);
				headSetTv.setTextColor(Color.parseColor("#2380F9"));
				earphoneTv.setTextColor(Color.parseColor("#2B2B2B"));
				loudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
				closeLoudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			} else if (mCurAudioChannelMode == AudioChannelMode.MODE_EARPHONE) {
				headSetIv.setImageResource(R.drawable.iv_headset_off);
				earphoneIv.setImageResource(R.drawable.iv_earphone_on);
				loudspeakerIv.setImageResource(R.drawable.iv_speaker_off);
				headSetTv.setTextColor(Color.parseColor("#2B2B2B"));
				earphoneTv.setTextColor(Color.parseColor("#2380F9"));
				loudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
				closeLoudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			} else if (mCurAudioChannelMode == AudioChannelMode.MODE_LOUDSPEAKER) {
				headSetIv.setImageResource(R.drawable.iv_headset_off);
				earphoneIv
						.setImageResource(R.drawable.iv_earphone_off);
				loudspeakerIv.setImageResource(R.drawable.iv_speaker_on);
				headSetTv.setTextColor(Color.parseColor("#2B2B2B"));
				earphoneTv.setTextColor(Color.parseColor("#2B2B2B"));
				loudspeakerTv.setTextColor(Color.parseColor("#2380F9"));
				closeLoudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			}
		} else {
			headSetIv.setImageResource(R.drawable.iv_headset_off);
			earphoneIv.setImageResource(R.drawable.iv_earphone_off);
			loudspeakerIv.setImageResource(R.drawable.iv_speaker_off);
			headSetTv.setTextColor(Color.parseColor("#2B2B2B"));
			earphoneTv.setTextColor(Color.parseColor("#2B2B2B"));
			loudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			closeLoudspeakerTv.setTextColor(Color.parseColor("#2380F9"));
		}
		// The headset row is offered only while a wired headset or a Bluetooth headset is present.
		if (isWireHeadsetOn || isBluetoothConnect) {
			headSetRl.setVisibility(View.VISIBLE);
		} else {
			headSetRl.setVisibility(View.GONE);
		}
		// The earphone row is hidden in every case, so its click handler below cannot fire from
		// this dialog.
		earphoneRl.setVisibility(View.GONE);
		headSetRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				// If both are present, Bluetooth wins over the wired headset.
				if (isBluetoothConnect) {
					CustomLog.i("MeetingRoomActivity", "\u5f53\u524d\u6709\u8fde\u63a5\u84dd\u7259\u8bbe\u5907\uff0c\u4f7f\u7528\u84dd\u7259\u8033\u673a\u8bbe\u5907");
					switchToBluetoothMode();
				} else {
					CustomLog.i("MeetingRoomActivity", "\u5f53\u524d\u6ca1\u6709\u8fde\u63a5\u84dd\u7259\u8bbe\u5907\uff0c\u4f7f\u7528\u6709\u7ebf\u8033\u673a\u8bbe\u5907");
					switchToHeadsetMode();
				}
				// Picking any output route while the speaker is closed also asks the SDK to open
				// it. Picking one while it is open only switches the route.
				if (!isLoudspeakerOpen) {
					mConferenceSDK
							.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
				}
			}
		});
		earphoneRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				switchToEarphoneMode();
				if (!isLoudspeakerOpen) {
					mConferenceSDK
							.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
				}
			}
		});
		loudspeakerRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				switchToLoudSpeakerMode();
				if (!isLoudspeakerOpen) {
					mConferenceSDK
							.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
				}
			}
		});
		closeLoudspeakerRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				// The close request is sent only when the snapshot says the speaker is open, so
				// repeated taps on an already closed speaker send nothing.
				if (isLoudspeakerOpen) {
					mConferenceSDK
							.askForCloseLoudSpeaker(askForCloseLoudSpeakerListener);
				}
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		switchAudioModeDialog.setContentView(view);
		switchAudioModeDialog.setCancelable(true);
		switchAudioModeDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = switchAudioModeDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow
					.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.width = (int) getResources().getDimension(R.dimen.x518);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.y = (int) getResources().getDimension(R.dimen.y30);

			dialogWindow.setAttributes(lp);
			switchAudioModeDialog.show();
		}
	}

	private void openAppDetails(int type, final String tip) {
		CustomLog.d("MeetingRoomActivity", "openAppDetails tip=" + tip);
		// Camera (0) and microphone (1) first show their own explanation dialog and only open the
		// settings prompt after OK. Any other type goes straight to the settings prompt.
		if (type == 0) {//摄像头：0
			CustomDialogManager.getInstance().showCameraTip(MeetingRoomActivity.this, new
					CustomDialogListener() {
						@Override
						public void clickOk() {
							showPermissionDialog(tip);
						}
					});
		} else if (type == 1) {//麦克风：1
			CustomDialogManager.getInstance().showMicTip(MeetingRoomActivity.this, new
					CustomDialogListener() {
						@Override
						public void clickOk() {
							showPermissionDialog(tip);
						}
					});
		} else {//其它
			showPermissionDialog(tip);
		}
	}

	private void showPermissionDialog(final String tip) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setCancelBtnOnClickListener(new CustomDialog.CancelBtnOnClickListener() {
			@Override
			public void onClick(CustomDialog customDialog) {
				CustomLog.d("MeetingRoomActivity", "openAppDetails onClick \u53d6\u6d88\u6309\u94ae");
				dialog.dismiss();
				//点了取消
				if (mConferenceSDK == null) {
					CustomLog.d("MeetingRoomActivity", "doInitHandler sendEmptyMessageDelayed 2");
					doInitHandler.sendEmptyMessageDelayed(0, 100);
				}
			}
		});
		dialog.setOkBtnOnClickListener(new CustomDialog.OKBtnOnClickListener() {
			@Override
			public void onClick(CustomDialog customDialog) {
				// 启动当前应用设置页面
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("package:" + getPackageName()));
				// The settings page opens in its own task, is kept out of history and recents, and
				// does not stay on top of this page after the user returns.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

				try {
					startActivity(intent);
				} catch (Exception e) {
					CustomLog.d("MeetingRoomActivity", "\u8df3\u8f6c\u5230\u8bbe\u7f6e\u6743\u9650\u754c\u9762\u5f02\u5e38 Exception\uff1a" + e.getMessage());
				}
				// Initialisation is scheduled 100 ms later whether or not the settings page could
				// be started. A failed startActivity is only logged, so the page still moves on.
				doInitHandler.sendEmptyMessageDelayed(0, 100);
			}
		});
		// The caller's tip comes first, followed by the shared "go to settings" text.
		dialog.setTip(tip + OemUtils.getTextName(getApplicationContext(),
				R.string.permission_setting, "permission_setting"));
		dialog.setCenterBtnText(OemUtils.getTextName(getApplicationContext(),
				R.string.iknow, "iknow"));
		dialog.setOkBtnText(OemUtils.getTextName(getApplicationContext(),
				R.string.permission_handsetting, "permission_handsetting"));
		dialog.show();
	}

	private void startPitService() {
		CustomLog.i("MeetingRoomActivity", "startPitService()");
		// Starting the service can throw, for example under the platform's background start
		// limits. The failure is logged and the meeting goes on without the service.
		try {
			Intent intent = new Intent(this, PitService.class);
			this.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
			CustomLog.e("MeetingRoomActivity", "\u5f00\u542f\u524d\u53f0\u670d\u52a1PitService\u5931\u8d25\uff0ce =" + e.toString());
		}
	}

	private void stopPitService() {
		CustomLog.i("MeetingRoomActivity", "stopPitService()");
		Intent intent = new Intent(this, PitService.class);
		this.stopService(intent);
	}

	private void closeMeeting() {
		CustomLog.i("MeetingRoomActivity", "closeMeeting()");
		showLoading(OemUtils.getTextName(
				getApplicationContext(),R.string.toast_inner_leave_ending,"toast_inner_leave_ending"));
		// The page only exits after the server confirms the end. On failure the loading view is
		// cleared and a toast shown, but the user stays in the meeting and can try again.
		mConferenceSDK.masterAskForEndMeeting(new ConferenceSDK.MasterAskForEndMeetingListener() {
			@Override
			public void onSuccess() {
				CustomLog.d("MeetingRoomActivity", "masterAskForEndMeeting, onSuccess");
				dismissLoading();
				exitMeeting(1004);
			}

			@Override
			public void onFailed(int code, String msg) {
				CustomLog.d("MeetingRoomActivity", "masterAskForEndMeeting, onFailed, code ="
						+ code + ", msg =" + msg);
				dismissLoading();
				CustomLog.e("MeetingRoomActivity", "\u7ed3\u675f\u4f1a\u8bae\u5931\u8d25");
				CustomToast
						.show(getApplicationContext(), OemUtils.getTextName(
								getApplicationContext(),R.string.toast_inner_end_meeting_failed,"toast_inner_end_meeting_failed"),
								1);
			}
		});
	}

	/**
	 * The order matters: the floating window is closed first, then the exit broadcast carries the
	 * code, and release() comes last so the broadcast goes out before teardown.
	 */
	private void exitMeeting(int code) {
		CustomLog.i("MeetingRoomActivity", "exitMeeting(), code =" + code);
		if (FloatWindowManager.Companion.isShowWindow()) {
			FloatWindowManager.Companion.getInstance(this).closeFloatWindow(true);
		}

		sendExitMeetingBroadcast(code);
		release();
	}
}
