/*
 * Shows a dialog in which a participant types the host password to claim the host role in a
 * meeting. The confirm button first checks connectivity. It then compares the SDK's current master
 * account with this user's account and the participant map. Only when no other host is present and
 * the user is not already host does it send the password through askTobeMasterByPwd. On success it
 * calls the subclass hook hasAskedToBeMaster, shows a toast and closes the dialog; on failure it
 * maps the result code to a toast and reports it to the SDK.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTUserInfo;

import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.Map;

public abstract class MeetingShowHostPwdView extends BaseMenuView {

	private final String TAG = "RedMeeting_ShowHostPwdView";
	private Context mContext;
	private RelativeLayout BgLayout;
	private TextView qnOperateDialogBody;
	private EditText meetingSetPwdEd;
	private Button qnOperaeDialogLeftButton;
	private Button qnOperaeDialogRightButton;
	private Button hideViewBtn;
	private String mAccountId;
	private ConferenceSDK mConferenceSDK;

	/**
	 * Subclasses supply this hook, which runs inside the success callback before the toast is
	 * shown and the dialog is dismissed.
	 */
	protected abstract void hasAskedToBeMaster();

	public MeetingShowHostPwdView(Context pContext, String accountId,
			ConferenceSDK conferenceSDK) {
		super(pContext, R.layout.meeting_input_host_pwd);
		this.mContext = pContext;
		this.mAccountId = accountId;
		this.mConferenceSDK = conferenceSDK;
		// Runs after the fields are assigned, because the text lookups inside it read mContext
		// immediately and the listeners later use the account id and SDK.
		initWidght();
	}

	private void initWidght() {
		qnOperateDialogBody = (TextView) findViewById(R.id.qn_operate_dialog_body);
		meetingSetPwdEd = (EditText) findViewById(R.id.meeting_set_pwd_ed);
		qnOperaeDialogLeftButton = (Button) findViewById(R.id.qn_operae_dialog_left_button);
		qnOperaeDialogRightButton = (Button) findViewById(R.id.qn_operae_dialog_right_button);
		hideViewBtn = (Button) findViewById(R.id.hide_view_btn);
		// Each label is looked up through OemUtils with both the resource id and the same name as
		// a string key.
		qnOperateDialogBody.setText(OemUtils.getTextName(mContext,
				R.string.in_meeting_input_host_pwd_title,
				"in_meeting_input_host_pwd_title"));
		meetingSetPwdEd.setHint(OemUtils.getTextName(mContext,
				R.string.in_meeting_setting_pwd_input_host,
				"in_meeting_setting_pwd_input_host"));
		qnOperaeDialogLeftButton.setText(OemUtils.getTextName(mContext,
				R.string.in_meeting_setting_encrypt_cancel,
				"in_meeting_setting_encrypt_cancel"));
		qnOperaeDialogRightButton.setText(OemUtils.getTextName(mContext,
				R.string.in_meeting_setting_encrypt_confirm,
				"in_meeting_setting_encrypt_confirm"));
		qnOperaeDialogLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAndClear();
			}
		});
		qnOperaeDialogRightButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InputHostPwd();
					}
				});
		// This button only hides the soft keyboard and leaves the dialog and its input in place.
		hideViewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInputFromWindow(mContext);
			}
		});
		BgLayout = (RelativeLayout) findViewById(R.id.qn_operate_dialog_body_parent);
		// 拦截点击，避免点击弹窗内容区域时穿透
		BgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	private void InputHostPwd() {
		CustomLog.i(TAG, "InputHostPwd()");
		String pwd = meetingSetPwdEd.getText().toString();
		// Only the length of the password is logged, never its text; an empty password is not
		// rejected here and goes to the SDK as typed.
		CustomLog.i(TAG, "输入的密码 length=" + pwd.length());
		// With no network the request is skipped and the dialog stays open with the typed
		// password.
		if (!checkNet()) {
			CustomToast.show(
					mContext,
					OemUtils.getTextName(mContext,
							R.string.toast_outer_int_net_error,
							"toast_outer_int_net_error"),
					Toast.LENGTH_SHORT);
			return;
		}
		handleMasterIdChanged(pwd);
	}

	private void handleMasterIdChanged(final String pwd) {
		CustomLog.i(TAG, "handleMasterIdChanged()");
		String masterAccountId = mConferenceSDK.getMasterAccountId();
		String myAccountId = mAccountId;
		Map<String, BTUserInfo> participantsMap = mConferenceSDK
				.getParticipantsMap();

		// 参会方列表中主持人存在
		if (!TextUtils.isEmpty(masterAccountId)
				&& participantsMap.containsKey(masterAccountId)
				&& !myAccountId.equals(masterAccountId)) { // 申请失败
			CustomLog.i(TAG, "参会方列表中主持人存在，申请失败");
			CustomToast.show(
					mContext,
					OemUtils.getTextName(mContext,
							R.string.toast_outer_master_online,
							"toast_outer_master_online"), Toast.LENGTH_SHORT);
		} else {
			if (!TextUtils.isEmpty(masterAccountId)
					&& myAccountId.equals(masterAccountId)) {
				CustomLog.i(TAG, "我已经是主持人，申请失败");
				CustomToast.show(
						mContext,
						OemUtils.getTextName(mContext,
								R.string.toast_outer_master_to_your,
								"toast_outer_master_to_your"),
						Toast.LENGTH_SHORT);
			} else { // 申请
				// The dialog stays open while the request is pending and closes only on success,
				// so a failed attempt can be retried without retyping.
				mConferenceSDK.askTobeMasterByPwd(pwd,
						new ConferenceSDK.AskTobeMasterByPwdListener() {
							@Override
							public void onSuccess() {
								CustomLog.i(TAG,
										"askTobeMasterByPwd  onSuccess()");
								hasAskedToBeMaster();
								CustomToast.show(
										mContext,
										OemUtils.getTextName(
												mContext,
												R.string.toast_outer_master_to_your,
												"toast_outer_master_to_your"),
										Toast.LENGTH_SHORT);
								// 申请成功后就关闭弹窗
								dismissAndClear();
							}

							@Override
							public void onFailed(int resultCode, String msg) {
								CustomLog
										.i(TAG,
												"askTobeMasterByPwd, onFailed code = "
														+ resultCode
														+ ", msg = " + msg);
								// Only these four codes show a toast; any other code shows nothing
								// to the user but is still reported below.
								switch (resultCode) {
								case -2065:
									CustomToast.show(
											mContext,
											OemUtils.getTextName(
													mContext,
													R.string.toast_outer_master_pwd_error,
													"toast_outer_master_pwd_error"),
											Toast.LENGTH_SHORT);
									break;
								case -2064:
									CustomToast.show(
											mContext,
											OemUtils.getTextName(
													mContext,
													R.string.toast_outer_master_online,
													"toast_outer_master_online"),
											Toast.LENGTH_SHORT);
									break;
								case -2063:
									CustomToast.show(
											mContext,
											OemUtils.getTextName(
													mContext,
													R.string.toast_outer_master_to_your,
													"toast_outer_master_to_your"),
											Toast.LENGTH_SHORT);
									break;
								case -2066:
									CustomToast
											.show(mContext,
													OemUtils.getTextName(
															mContext,
															R.string.toast_outer_int_net_error,
															"toast_outer_int_net_error"),
													Toast.LENGTH_SHORT);
									break;
								default:
									break;
								}
								// Every failure is reported with two fixed numbers plus the raw
								// result code and message, whether or not a toast was shown.
								mConferenceSDK.reportAbnormalInfoAction(
										1029,
										2003,
										resultCode, msg);
							}

						});
			}
		}
	}

	/**
	 * 监测网络状态
	 */
	private boolean checkNet() {
		CustomLog.i(TAG, "checkNet()");
		// Only NETWORK_NONE counts as offline; any other network type lets the request proceed.
		if (NetConnectHelper.getNetWorkType(mContext) == NetConnectHelper.NETWORK_NONE) {
			CustomLog.v(TAG, "checkNet return: -6  网络异常   ");
			return false;
		}
		CustomLog.v(TAG, "checkNet return: 网络正常  ");
		return true;
	}

	private void dismissAndClear() {
		CustomLog.i(TAG, "dismissAndClear()");
		// Clearing the field first means the next time the dialog is shown it starts empty; the
		// keyboard is hidden after the dismissal.
		meetingSetPwdEd.setText("");
		this.dismiss();
		hideSoftInputFromWindow(mContext);
	}

	@Override
	public void release() {
		super.release();
	}


}
