/*
 * Shows one remote device's number and name, both passed in through the launching Intent, and
 * offers three actions. A bottom menu removes the device on the server and closes the screen. The
 * name row opens a rename screen whose result is written back into facilityName. The connect row
 * runs a chain of asynchronous steps: connectMeeting yields a meeting id, getMeetingInfo checks
 * whether a password is needed, an optional password dialog runs CheckMeetingPwd, and joinMeeting
 * joins. Each step shows a cancellable loading view, which its callbacks remove before they
 * branch. The steps share the facilityNube, facilityName, dialog and et_password fields.
 */
package cn.galnefen.redmeeting.remotedevice.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.remotedevice.bean.FacilityBean;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.meetingmanage.CheckMeetingPwd;
import cn.obvolor.datacenter.meetingmanage.data.CheckMeetingPwdInfo;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfo;
import cn.obvolor.datacenter.vmscenter.VmsRemoveDevice;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FacilityModifiActivity extends BaseActivity {

    private TextView txtNubeTv, txtNube, txtNameTv, txtName,txtLinkFacility;
    private List<FacilityBean> FacilityList = new ArrayList<>();
    private final String  FACILITY_DATA = "FACILITY_DATA";
    private Gson gson = new Gson();
    private RelativeLayout rl_modify_name;
    /**
     * Device number from the "nube" extra. It is used as the target when connecting and as the id
     * when removing the device.
     */
    private String facilityNube;
    /**
     * Current display name. It starts from the "name" extra and is replaced by onActivityResult
     * after a successful rename, so the next rename launch passes the updated value.
     */
    private String facilityName;
    /**
     * Password dialog kept as a field so that showInputMeetPwdDialog can dismiss an earlier one
     * before building a new one, and so the password-check callback can close it.
     */
    private Dialog dialog=null;
    /**
     * Password field of the current dialog. Its watcher, the confirm button and the check
     * callbacks all read or clear it.
     */
    private EditText et_password;
    private final  static String TAG ="FacilityModifiActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_modifi);
        CustomLog.d(TAG, "onCreate()");
        initWidget();
    }

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        // The title bar's right button opens the delete menu instead of acting directly.
        TitleBar titileBar = getTitleBar();
        titileBar.setTitle(OemManager.getInstance().getTextName(R.string.facility_info_title, "facility_info_title"));
        titileBar.enableBack();
        titileBar.enableRightBtn("", R.drawable.more_icon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuShow();
                    }
                });


        txtNubeTv = (TextView) findViewById(R.id.txt_nube_tv);
        txtNameTv = (TextView) findViewById(R.id.txt_name_tv);
        txtLinkFacility = (TextView) findViewById(R.id.txt_link_facility);
        txtNubeTv.setText(OemManager.getInstance().getTextName(R.string.add_device_nube, "add_device_nube"));
        txtNameTv.setText(OemManager.getInstance().getTextName(R.string.add_device_name, "add_device_name"));
        txtLinkFacility.setText(OemManager.getInstance().getTextName(R.string.add_device_connect, "add_device_connect"));
        txtNube = (TextView) findViewById(R.id.txt_nube);
        txtName = (TextView) findViewById(R.id.txt_name);
        rl_modify_name = (RelativeLayout) findViewById(R.id.rl_modify_name);

        txtLinkFacility.setOnClickListener(mbtnHandleEventListener);
        rl_modify_name.setOnClickListener(mbtnHandleEventListener);

        // Missing extras give null, which leaves the number and name views empty.
        Intent intent = getIntent();
        facilityNube = intent.getStringExtra("nube");
        facilityName = intent.getStringExtra("name");
        txtNube.setText(facilityNube);
        txtName.setText(facilityName);
    }

    /**
     * Builds a full-width action sheet pinned to the bottom of the window, with padding removed so
     * it spans edge to edge.
     */
    private void MenuShow() {
        CustomLog.i(TAG, "MenuShow()");
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(MedicalApplication.shareInstance()).inflate(R.layout.facility_deletemenu_layout, null);
        final TextView delete_tv = (TextView) view.findViewById(R.id.delete_tv);
        final TextView delete_cancel_tv = (TextView) view.findViewById(R.id.delete_cancel_tv);
        delete_tv.setText(OemManager.getInstance().getTextName(R.string.add_device_delete, "add_device_delete"));
        delete_cancel_tv.setText(OemManager.getInstance().getTextName(R.string.facility_cancel, "facility_cancel"));
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Delete starts the removal request and closes the menu at once, without waiting for the
        // server's answer.
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facilityDataDelete();
                dialog.dismiss();
            }
        });
        delete_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a remove request with the current user's token and facilityNube. The screen finishes
     * only on success, so a failure leaves the user here with a message.
     */
    private void facilityDataDelete() {
        CustomLog.i(TAG, "FacilityModifiActivity facilityDataDelete");

        VmsRemoveDevice vmsRemoveDevice = new VmsRemoveDevice() {
            @Override
            protected void onSuccess(String responseContent) {
                CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_delete_facility_success, "toast_outer_delete_facility_success") + "！", Toast.LENGTH_LONG);
                finish();
            }
            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.i(TAG, "vmsRemoveDevice onFail "+statusInfo+" -- "+statusCode);
                // Network failures get the generic network text; any other failure shows the
                // server's own statusInfo.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                CustomToast.show(FacilityModifiActivity.this, statusInfo, Toast.LENGTH_LONG);
            }
        };
        vmsRemoveDevice.RemoveDevice(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token, facilityNube);
    }

    /**
     * Only the two ids registered in initWidget are handled; any other id does nothing.
     */
    @Override
    public void todoClick(int id) {
        switch (id) {
            case R.id.txt_link_facility:
                CustomLog.i(TAG, "点击 '连接设备' ");
                // -1: no network available
                if(NetConnectHelper.getNetWorkType(MedicalApplication.getContext())==NetConnectHelper.NETWORK_NONE) {
                    CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                // Connecting is only attempted when some network type is reported; otherwise a
                // toast is shown and nothing starts.
                connectMeetingRoom();
                break;
            case R.id.rl_modify_name:
                switchToModifyActivity();
                break;
        }
    }

    /**
     * Rename happens in a separate screen; the new name comes back through onActivityResult under
     * this request code.
     */
    private void switchToModifyActivity() {
        CustomLog.i(TAG, "switchToModifyActivity()");
        Intent intent = new Intent(this, ModifyFacilityNameActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_NUBE", facilityNube);
        intent.putExtra("INTENT_EXTRA_KEY_NAME", facilityName);
        startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
    }

    /**
     * First step of the connect chain. A retCode of 0 means the request was accepted, so the
     * loading view goes up and its cancel action calls cancelConnectMeeting. Any other retCode
     * only shows the connect-fail toast.
     */
    private void connectMeetingRoom() {
        CustomLog.i(TAG, "connectMeetingRoom()");
        int retCode = MedicalMeetingManage.getInstance().connectMeeting(facilityNube, new MedicalMeetingManage.OnConnectMeetingListener() {
            @Override
            public void OnConnectMeeting(String meetingId, int valueCode) {
                CustomLog.d(TAG, "OnConnectMeeting(), meetingId =" + meetingId + ", valueCode =" + valueCode);
                // The loading view is removed before branching, so every outcome below leaves the
                // screen interactive.
                removeLoadingView();
                // 0: connected, 1: refused, 3: not supported
                if (0 == valueCode) {
                    // a valid meeting id has 8 digits
                    if (TextUtils.isEmpty(meetingId) || meetingId.length() != 8) {
                        CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_connect_fail, "toast_outer_connect_fail"), Toast.LENGTH_LONG);
                        return;
                    }
                    FacilityModifiActivity.this.getMeetingInfo(meetingId);
                } else if (1 == valueCode) {
                    CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_connection_refused, "toast_outer_connection_refused"), Toast.LENGTH_LONG);
                }else if (3 == valueCode) {
                    CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_nonsupport_connect, "toast_outer_nonsupport_connect"), Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_connect_fail, "toast_outer_connect_fail"), Toast.LENGTH_LONG);
                }
            }
        });
        if (0 == retCode) {
            showLoadingView(OemManager.getInstance().getTextName(R.string.toast_outer_video_connecting, "toast_outer_video_connecting"), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    CustomLog.d(TAG, "onCancel, 取消连接远程设备");
                    MedicalMeetingManage.getInstance().cancelConnectMeeting();
                }
            });
        } else {
            CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_connect_fail, "toast_outer_connect_fail"), Toast.LENGTH_LONG);
        }
    }

    /**
     * Second step of the chain. It asks the server for the meeting's details and decides between
     * joining directly and asking for a password. The request is issued before the loading view is
     * shown, and cancelling that view cancels this request object.
     */
    private void getMeetingInfo(final String meetingIdStr) {
        CustomLog.i(TAG, "getMeetingInfo(), meetingId =" + meetingIdStr);
        final VmsGetMeetingInfo vmsGetMeetingInfo = new VmsGetMeetingInfo() {
            @Override
            protected void onSuccess(VmsMeetingInfo responseContent) {
                removeLoadingView();
                // Meetings without a password are joined with an empty password. Otherwise the
                // user is asked for one and the check runs first.
                if (!responseContent.usepassword) {
                    FacilityModifiActivity.this.joinMeeting(meetingIdStr, "");
                } else if (responseContent.usepassword) {
                    FacilityModifiActivity.this.showInputMeetPwdDialog(meetingIdStr);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG," VmsGetMeetingInfo onFail statusInfo "+statusInfo +" statusCode " +statusCode );
                FacilityModifiActivity.this.removeLoadingView();
                // Network errors are tested before the specific codes. A failure code not listed
                // in the switch only removes the loading view and shows nothing.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    cn.obvolor.util.CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                switch (statusCode) {
                    case -90001:
                        CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_nonexistent_meeting_, "toast_outer_nonexistent_meeting_"), Toast.LENGTH_SHORT);
                        break;
                    case -90000:
                        String MeetingEndText = OemManager.getInstance().getTextName(R.string.toast_outer_meeting_finish, "toast_outer_meeting_finish");
                        CustomToast.show(FacilityModifiActivity.this, MeetingEndText, Toast.LENGTH_SHORT);
                        break;
                    case -80098:
                        // This code hands control to AccountManager's token-failure handling
                        // instead of showing a toast here.
                        AccountManager.getInstance(MedicalApplication.shareInstance()).tokenAuthFail(statusCode);
                        break;
                }
            }
        };
        // Both the token and the meeting id come from the earlier steps; the id has already passed
        // the eight-character check in connectMeetingRoom.
        vmsGetMeetingInfo.getMeetingInfo(AccountManager.getInstance(this).getVmsuserinfo().getToken(), meetingIdStr);
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_please_later, "toast_out_please_later"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                vmsGetMeetingInfo.cancel();
            }
        }, true);
    }

    /**
     * Final step of the chain. It joins with the user's nickname and the given password, which is
     * empty when the meeting needs none.
     */
    private void joinMeeting(final String meetingId, final String meetingPwd) {
        CustomLog.i(TAG, "joinMeeting(), meetingId =" + meetingId);
        MedicalMeetingManage.getInstance().joinMeeting(meetingId, AccountManager.getInstance(this).getVmsuserinfo().getNickname(), "",
                meetingPwd, 1, false, false, new MedicalMeetingManage.OnJoinMeetingListener() {
                    @Override
                    public void onJoinMeeting(String valueDes, int valueCode) {
                        CustomLog.d(TAG, "onJoinMeeting(), valueDes =" + valueDes + ", valueCode =" + valueCode);
                        if (0 == valueCode) {
                            // On success the app name stored under "appname" in the OEM
                            // preferences, or the built-in app_name when that key is absent, is
                            // handed to the meeting manager.
                            String appName = OemManager.getInstance().getOemSharedPreferences().getString("appname", getString(R.string.app_name));
                            MedicalMeetingManage.getInstance().setOemAppName(appName);
                        } else {
                            // Three codes have dedicated messages and all others get the
                            // connect-fail text.
                            switch (valueCode) {
                                case -2012:
                                    CustomToast.show(MedicalApplication.shareInstance(), "会议已加锁", Toast.LENGTH_SHORT);
                                    break;
                                case -2061:
                                    CustomToast.show(MedicalApplication.shareInstance(), "会议方数达到上限", Toast.LENGTH_SHORT);
                                    break;
                                case -2062:
                                    CustomToast.show(MedicalApplication.shareInstance(), "会议密码错误", Toast.LENGTH_SHORT);
                                    break;
                                default:
                                    CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_connect_fail, "toast_outer_connect_fail"), Toast.LENGTH_LONG);
                                    break;
                            }
                            // Every non-zero join result is reported, including the three with
                            // dedicated messages.
                            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008,
                                    2003,
                                    valueCode, "加入会议失败");
                        }
                    }
                });
    }

    /**
     * Builds the password prompt. Back can close it, but touches outside cannot. Confirm does not
     * close it; only a successful check in execCheckMeetingPassword does, so a wrong password
     * leaves it open for another try.
     */
    private void showInputMeetPwdDialog(final String meetingId) {
        CustomLog.i(TAG, "showInputMeetPwdDialog(), meetingId =" + meetingId);
        // Dismissing any dialog still showing stops two password prompts from stacking when the
        // chain runs again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.CommonDialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_input_meeting_pwd_content, null);
        et_password = (EditText) contentView.findViewById(R.id.et_meeting_password);
        final Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, layoutParams);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Confirm starts disabled and is enabled by the watcher only while the field holds text,
        // so an empty password is never sent.
        btn_confirm.setEnabled(false);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_password.getText().toString())) {
                    // The background is set on the first non-empty text and is not reset when the
                    // field is cleared; only the enabled state changes back.
                    btn_confirm.setBackgroundResource(R.drawable.custom_dialog_right_btn_selector);
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = et_password.getText().toString();
                execCheckMeetingPassword(meetingId, password);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks the typed password against the server before joining. Success with rc 0 hides the
     * keyboard, closes the prompt and joins with the same password. Any other rc only removes the
     * loading view and leaves the prompt open.
     */
    private void execCheckMeetingPassword(final String meetingId, final String password) {
        CustomLog.i(TAG, "execCheckMeetingPassword(), meetingId =" + meetingId);

        final CheckMeetingPwd cmd = new CheckMeetingPwd() {
            @Override
            protected void onSuccess(CheckMeetingPwdInfo responseContent) {
                super.onSuccess(responseContent);
                CustomLog.d(TAG,"");
                removeLoadingView();
                final int rc = responseContent.rc;
                String rd = responseContent.rd;
                if (rc == 0 ) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_password.getWindowToken(),0);
                    dialog.dismiss();
                    joinMeeting(meetingId, password);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.e(TAG,"checkMeetingPwd, onFail, statusCode= "+statusCode +", statusInfo =" +statusInfo);
                removeLoadingView();
                // Three specific codes are matched before the network check, so each of them gets
                // its own message even when it would also count as a network error.
                if (statusCode == -906) {
                    CustomToast.show(getApplicationContext(), OemManager.getInstance().getTextName(R.string.toast_outer_meeting_number_invalid, "toast_outer_meeting_number_invalid"),Toast.LENGTH_SHORT);
                }else if(statusCode == -999) {
                    CustomToast.show(getApplicationContext(),OemManager.getInstance().getTextName(R.string.toast_outer_system_error, "toast_outer_system_error"), Toast.LENGTH_SHORT);
                }else if(statusCode == -928) {
                    CustomToast.show(getApplicationContext(),OemManager.getInstance().getTextName(R.string.toast_outer_password_error, "toast_outer_password_error"), Toast.LENGTH_SHORT);
                }else {
                // Network failures return early, which keeps the typed password in the field.
                if(HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(FacilityModifiActivity.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                // For the token codes defined in SettingData the account is flagged first, and the
                // generic toast below still follows.
                if (statusCode == SettingData.getInstance().tokenUnExist || statusCode == SettingData.getInstance().tokenInvalid) {
                    AccountManager.getInstance(getApplicationContext()).tokenAuthFail(statusCode);
                }
                // Any other failure, for example -1234, shows the text with "(-1234)" appended and
                // clears the password field. The cleared field also disables confirm through the
                // watcher.
                CustomToast.show(getApplicationContext(), "校验失败("+ statusCode + ")",Toast.LENGTH_SHORT);
                et_password.setText("");
            }}
        };
        // The loading view appears before the request is sent. Its cancel callback receives the
        // loading dialog as its parameter, which hides the password-dialog field of the same name,
        // so cancelling closes only the loading view and leaves the password prompt open.
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_verifying, "toast_out_verifying"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                cmd.cancel();
                CustomToast.show(getApplicationContext(), OemManager.getInstance().getTextName(R.string.toast_out_verification_cancel, "toast_out_verification_cancel"), Toast.LENGTH_SHORT);

            }
        });
        // The meeting id is sent as an int. An eight-digit id is at most 99,999,999, which fits
        // well within int range.
        cmd.checkMeetingPwd(AccountManager.getInstance(this).getToken(), Integer.parseInt(meetingId), password);
    }

    /**
     * Request code shared by switchToModifyActivity and onActivityResult to recognise the rename
     * result.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CustomLog.d(TAG, "onActivityResult, requestCode =" + requestCode + ", resultCode =" + resultCode);
        // A cancelled rename or a result without data leaves the current name untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_MODIFY_NAME:
                // The rename screen returns the name under "newName". If that extra is absent,
                // facilityName becomes null and the name view shows nothing.
                facilityName = data.getStringExtra("newName");
                txtName.setText(facilityName);
                break;
        }
    }
}
