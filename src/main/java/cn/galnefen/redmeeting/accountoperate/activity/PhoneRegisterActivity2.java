package cn.galnefen.redmeeting.accountoperate.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.usercenter.GetNubeNumberList;
import cn.obvolor.datacenter.usercenter.RegisterAccount;
import cn.obvolor.datacenter.vmscenter.VmsMobileGetNubeNumber;
import cn.obvolor.datacenter.vmscenter.VmsVerifyCode;
import cn.obvolor.log.CustomLog;

/**
 * 手机注冊第一步页面
 */
public class PhoneRegisterActivity2 extends BaseActivity {
    /**
     * Tag for every log call here, including those in anonymous callbacks, which reach it as
     * PhoneRegisterActivity2.this.TAG.
     */
    private String TAG = PhoneRegisterActivity2.class.getCanonicalName();
    private String nubeNumber;
    private RegisterAccount ra;
    private GetNubeNumberList gnl;
    private TextView registerTitle;
    private TextView registerPhoneEdTitle;
    private TextView checkCodeEdTitle;
    private TextView registerReadAgree;
    private EditText registerPhoneEd;  // 手机号输入框
    private EditText checkCodeEd;
    private TextView registerbtn; // 下一步
    private TextView privicyPolicyTv; // 服务协议
    private LinearLayout registerBack; // 返回按钮
    private ImageView clearimg; // 清空已输入的号码
    private ImageView isreadserver;  // 是否阅读服务协议图标
    private TitleBar titleBar;
    private boolean isread = false;  // 记录是否阅读订服务协议
    private Button backbtn = null;
    private TextView checkcodegetcodetv;// 验证码获取button
    /**
     * Replaced with a new timer each time a code is sent successfully, and cancelled in onDestroy
     * so no further ticks update the views.
     */
    private TimeCount tc = null;
    /**
     * Kept in a field so the loading dialog's cancel listener can cancel the request that is in
     * flight.
     */
    private VmsMobileGetNubeNumber vmgn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register2);
        CustomLog.d(TAG, "onCreate()");

        titleBar = this.getTitleBar();
        titleBar.enableBack();
        // Must run after setContentView, because it looks up every view in that layout.
        initWidght();
    }

    private void initWidght() {
        CustomLog.i(TAG, "initWidght()");

        registerTitle = (TextView) findViewById(R.id.register_title);
        registerPhoneEdTitle = (TextView) findViewById(R.id.register_phone_ed_title);
        checkCodeEdTitle = (TextView) findViewById(R.id.check_code_ed_title);
        registerReadAgree = (TextView) findViewById(R.id.register_read_agree);
        registerBack = (LinearLayout) findViewById(R.id.register_back);
        registerPhoneEd = (EditText) findViewById(R.id.register_phone_ed);
        privicyPolicyTv = (TextView) findViewById(R.id.privicy_policy_tv);
        registerbtn = (Button) findViewById(R.id.register_btn);
        clearimg = (ImageView) findViewById(R.id.clear_img);
        isreadserver = (ImageView) findViewById(R.id.read_privicy_policy_img);
        backbtn = (Button) findViewById(R.id.back_btn);
        checkcodegetcodetv = (TextView) findViewById(R.id.checkcode_get_code_tv);
        checkCodeEd = (EditText) findViewById(R.id.check_code_ed);

        // Every visible label and hint comes from OemManager.getTextName, given both the string
        // resource id and its key name, rather than straight from resources.
        registerTitle.setText(OemManager.getInstance().getTextName(R.string.register_title,"register_title"));
        registerPhoneEdTitle.setText(OemManager.getInstance().getTextName(R.string.register_mobile,"register_mobile"));
        registerPhoneEd.setHint(OemManager.getInstance().getTextName(R.string.register_mobile_placeholder,"register_mobile_placeholder"));
        checkCodeEdTitle.setText(OemManager.getInstance().getTextName(R.string.register_code_lab,"register_code_lab"));
        checkCodeEd.setHint(OemManager.getInstance().getTextName(R.string.reset_pwd_code_placeholder,"reset_pwd_code_placeholder"));
        checkcodegetcodetv.setText(OemManager.getInstance().getTextName(R.string.register_get_code,"register_get_code"));
        registerbtn.setText(OemManager.getInstance().getTextName(R.string.register_action,"register_action"));
        registerReadAgree.setText(OemManager.getInstance().getTextName(R.string.register_read_confirm,"register_read_confirm"));
        privicyPolicyTv.setText(OemManager.getInstance().getTextName(R.string.register_protocol,"register_protocol"));

        registerBack.setOnClickListener(mbtnHandleEventListener);
        privicyPolicyTv.setOnClickListener(mbtnHandleEventListener);
        // Starts disabled; the text watchers and the agreement toggle enable it only once both
        // fields are non-empty and isread is true.
        registerbtn.setEnabled(false);
        registerbtn.setOnClickListener(mbtnHandleEventListener);
        isreadserver.setOnClickListener(mbtnHandleEventListener);
        clearimg.setOnClickListener(mbtnHandleEventListener);
        backbtn.setOnClickListener(mbtnHandleEventListener);
        checkcodegetcodetv.setOnClickListener(mbtnHandleEventListener);

        /**
         * 对账号输入框进行处理，当有文本输入的时候显示清除按钮，没有文本的时候隐藏清除按钮
         */
        registerPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在EditText中输入文本的时候动态的改变相应的清除图标
                if (registerPhoneEd.getText().toString().length() > 0) {
                    clearimg.setVisibility(View.VISIBLE);
                } else {
                    clearimg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean emot = CommonUtil.isEmote(s.toString());
                if (emot)
                    try {
                        // Drops the last code point that isEmote flags, wherever it is. The delete
                        // re-enters this watcher, which drops any other flagged one.
                        CommonUtil.deleteLastEmote(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // Recomputes the submit state on every phone edit: for example, phone
                // "13800000000", empty code and isread true still leave the button disabled.
                if (!TextUtils.isEmpty(registerPhoneEd.getText().toString())) {
                    if (!TextUtils.isEmpty(checkCodeEd.getText().toString())) {
                        if (isread) {
                            registerbtn.setEnabled(true);
                        } else {
                            registerbtn.setEnabled(false);
                        }
                    } else {
                        registerbtn.setEnabled(false);
                    }
                } else {
                    registerbtn.setEnabled(false);
                }
            }
        });
        checkCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the code at six characters at most by deleting from the end. The delete
                // re-enters this watcher, so a pasted eight-character code is trimmed twice, down
                // to six, even when the extra characters were inserted elsewhere.
                if (s.length() > 6) {
                    s.delete(s.length() - 1, s.length());
                }
                // Uses the same three-part check as the phone watcher, so an edit in either field
                // brings the submit state up to date.
                if (!TextUtils.isEmpty(registerPhoneEd.getText().toString())) {
                    if (!TextUtils.isEmpty(checkCodeEd.getText().toString())) {
                        if (isread) {
                            registerbtn.setEnabled(true);
                        } else {
                            registerbtn.setEnabled(false);
                        }
                    } else {
                        registerbtn.setEnabled(false);
                    }
                } else {
                    registerbtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void todoClick(int eId) {
        super.todoClick(eId);
        switch (eId) {
            // Tapping get-code starts the request path; the countdown started after a success
            // makes the view unclickable until it finishes.
            case R.id.checkcode_get_code_tv:
                execNext();
                break;
            case R.id.register_back: // 返回按钮
                // Here the back control only hides the soft keyboard.
                CommonUtil.hideSoftInputFromWindow(this);
                break;
            case R.id.register_btn:  // 下一步按钮
                CommonUtil.hideSoftInputFromWindow(this);
                // An empty phone gets a toast; checkCode also returns silently when the code is
                // empty.
                if (!registerPhoneEd.getText().toString().equals("")) {
                    checkCode();
                } else {
                    CustomToast.show(PhoneRegisterActivity2.this, OemManager.getInstance()
                            .getTextName(R.string.toast_outer_phone_num_cannot_empty, "toast_outer_phone_num_cannot_empty"), Toast.LENGTH_LONG);
                }
                break;
            case R.id.clear_img:  // 清空账号输入文本清空图标
                // Clearing the text also fires the phone watcher, which hides the icon and
                // disables the submit button; the explicit GONE gives the same result.
                registerPhoneEd.setText("");
                clearimg.setVisibility(View.GONE);
                break;
            case R.id.read_privicy_policy_img: // 阅读服务协议图标
                // Turning the flag on enables submit only if both fields already have text, while
                // turning it off always disables submit.
                isread = !isread;
                if (isread) {
                    isreadserver.setImageResource(R.drawable.checkbox_true);
                    if (!TextUtils.isEmpty(registerPhoneEd.getText().toString()) && !TextUtils.isEmpty(checkCodeEd.getText().toString()))
                        registerbtn.setEnabled(true);
                } else {
                    isreadserver.setImageResource(R.drawable.checkbox_false);
                    registerbtn.setEnabled(false);
                }
                break;
            case R.id.privicy_policy_tv: // 服务协议
                // Opening the agreement screen does not change isread; only the checkbox icon
                // does.
                Intent intent = new Intent(PhoneRegisterActivity2.this,
                        ServiceAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取验证码先检查户中心地址状态
     */
    private void execNext() {
        CustomLog.i(TAG, "execNext()");
        // 网络请求先检查用户中心地址是否获取到
        CustomLog.i(TAG, "先检查户中心地址获取状态 --" + BootManager.getInstance(this).getUserUrlType());
        // When the user-center address is not yet known (status FAIL), acquisition is retried and
        // the code is requested from the listener callback instead of directly.
        if (BootManager.getInstance(this).getUserUrlType() == BootManager.UserUrlType.FAIL) {
            CustomLog.i(TAG, "用户中心地址获取失败，继续获取");
            BootManager.getInstance(this).acquireUserUrl(false);
            BootManager.getInstance(this).setOnBootStatusListener(new BootManager.BootStatusListener() {
                @Override
                public void onBootStatus(BootManager.BootStatus status, String msg) {
                    CustomLog.d(TAG, "onBootStatus, status =" + status + ", msg =" + msg);
                    switch (status) {
                        case GET_USER_URL_SUCCESS:
                            // The address is now available, so the request continues just as it
                            // does on the direct path.
                            reSendActivateCode();
                            break;
                        case GET_USER_URL_FAILED:
                            // On failure, no network gives the generic network toast; otherwise
                            // the message passed in by BootManager is shown.
                            removeLoadingView();
                            int netType = NetConnectHelper.getNetWorkType(PhoneRegisterActivity2.this);
                            if (netType == NetConnectHelper.NETWORK_NONE) {
                                CustomToast.show(PhoneRegisterActivity2.this, R.string.toast_network_fail, Toast.LENGTH_LONG);
                            } else {
                                CustomToast.show(PhoneRegisterActivity2.this, msg, Toast.LENGTH_SHORT);
                            }

                            break;
                        default:
                            break;
                    }
                }

            });
        } else {
            reSendActivateCode();
        }
    }

    /**
     * 校验验证码是否正确
     */
    private void checkCode() {
        CustomLog.i(TAG, "checkCode()");
        // Phone and code are captured as finals when the request is made, so the success callback
        // forwards the values that were verified even if the fields change later.
        final String phone = registerPhoneEd.getText().toString();
        final String code = checkCodeEd.getText().toString();
        /**
         * 判断输入的验证码有效性
         */
        if (!TextUtils.isEmpty(checkCodeEd.getText().toString())) {
            VmsVerifyCode vvc = new VmsVerifyCode() {
                @Override
                protected void onSuccess(String responseContent) {
                    super.onSuccess(responseContent);
                    CustomLog.i(PhoneRegisterActivity2.this.TAG, "VmsVerifyCode() onSuccess");
                    // On success the next screen gets the extras "account" and "code"; finish() is
                    // not called, so this screen stays in the back stack.
                    PhoneRegisterActivity2.this.removeLoadingView();
                    Intent intent = new Intent(PhoneRegisterActivity2.this, RegisterCheckCodeActivity2.class);
                    intent.putExtra("account", phone);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }

                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    super.onFail(statusCode, statusInfo);
                    CustomLog.i(PhoneRegisterActivity2.this.TAG, "VmsVerifyCode() onFail" + statusInfo + " -- " + statusCode);
                    PhoneRegisterActivity2.this.removeLoadingView();
                    int netType = NetConnectHelper.getNetWorkType(MedicalApplication.getContext());

                    if (netType == NetConnectHelper.NETWORK_NONE) {
                        CustomToast.show(PhoneRegisterActivity2.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"),
                                Toast.LENGTH_LONG);
                    } else if (statusCode == -90000) {
                        CustomToast.show(PhoneRegisterActivity2.this, OemManager.getInstance().getTextName(R.string.verifi_code_incorrect, "verifi_code_incorrect"), Toast.LENGTH_LONG);
                    } else {
                        CustomToast.show(PhoneRegisterActivity2.this, statusInfo, Toast.LENGTH_LONG);
                    }
                }
            };
            // Sends the phone, an empty second argument, the type "registeruser" and the entered
            // code.
            vvc.verifycode(phone, "", "registeruser", code);
        }
    }

    /**
     * 重新发送验证码
     */
    private void reSendActivateCode() {
        CustomLog.i(TAG, "reSendActivateCode()");
        final String phone = registerPhoneEd.getText().toString();

        // A fresh request object is built on every call and replaces the field, so the dialog's
        // cancel listener always targets the latest request.
        vmgn = new VmsMobileGetNubeNumber() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);

                PhoneRegisterActivity2.this.removeLoadingView();
                CustomLog.v(PhoneRegisterActivity2.this.TAG,
                        "VmsMobileGetNubeNumber onSuccess nubeNumber=" + nubeNumber);
                CustomToast.show(PhoneRegisterActivity2.this, OemManager.getInstance().getTextName(R.string.toast_outer_veri_code_send, "toast_outer_veri_code_send"), Toast.LENGTH_LONG);

                // Only a successful send locks the get-code button and starts the countdown, so
                // after a failure the user can retry at once.
                initStatus();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.v(PhoneRegisterActivity2.this.TAG, "VmsMobileGetNubeNumber onfail " + statusInfo + " -- "
                        + statusCode);
                PhoneRegisterActivity2.this.removeLoadingView();
                int netType = NetConnectHelper.getNetWorkType(MedicalApplication.getContext());
                if (netType == NetConnectHelper.NETWORK_NONE) {
                    CustomToast.show(PhoneRegisterActivity2.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                } else if (statusCode == -90002) {
                    CustomToast.show(PhoneRegisterActivity2.this, OemManager.getInstance().getTextName(R.string.toast_outer_account_registered, "toast_outer_account_registered"), Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(PhoneRegisterActivity2.this, statusInfo, Toast.LENGTH_LONG);
                }
            }
        };
        // An empty phone gets a toast and no request; the loading view is not shown on this path.
        if (TextUtils.isEmpty(phone)) {
            CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_phone_num_cannot_empty, "toast_outer_phone_num_cannot_empty"),
                    Toast.LENGTH_LONG);
        } else {
            // Cancelling the loading dialog cancels the pending request through the vmgn field.
            showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_getting, "toast_out_getting"),
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (vmgn != null) {
                                vmgn.cancel();
                            }
                        }
                    });

            // 从OEM配置中读取平台类型和短信前缀
            SettingData.getInstance();
            // The platform comes from OEM preferences, falling back to SettingData.platform; the
            // SMS prefix falls back to "hyhy".
            int platform = OemManager.getInstance()
                    .getOemSharedPreferences()
                    .getInt("platform", SettingData.platform);
            String smsflag = OemManager.getInstance().getOemSharedPreferences()
                    .getString("smsprefix", "hyhy");
            vmgn.getNubeNumber(phone, "", "registeruser", smsflag, platform);
        }

    }

    private void initStatus() {
        // The view is made unclickable and greyed out for the length of the countdown.
        checkcodegetcodetv.setClickable(false);
        // 改变颜色
        checkcodegetcodetv.setTextColor(Color.parseColor("#C5C5C5"));
        // 60000 ms in total with a tick every 1000 ms; TimeCount restores the button when it
        // finishes.
        tc = new TimeCount(60000, 1000);
        tc.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d(TAG, "onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        CustomLog.d(TAG, "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomLog.d(TAG, "onDestroy()");
        // Drops the listener that execNext may have set on BootManager, since that listener's
        // callbacks refer to this activity's views.
        BootManager.getInstance(this).removeBootStatusListener();
        if (tc != null) {
            tc.cancel();
        }
    }

    /**
     * An inner, non-static class, because its callbacks update checkcodegetcodetv on the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数依次为总时长，和计时的时间间隔
            CustomLog.v(TAG, "计时器");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the fixed text "获取验证码" rather than the OEM text set in initWidght,
            // re-enables clicks and switches back to the active colour.
            checkcodegetcodetv.setText("获取验证码");
            checkcodegetcodetv.setClickable(true);
            // 改变颜色
            checkcodegetcodetv.setTextColor(Color.parseColor("#276DAA"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates the remaining time: 45500 ms left shows "45s后重新发送".
            checkcodegetcodetv.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }

}
