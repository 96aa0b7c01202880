/*
 * Drives password recovery by email. The user enters an address, requests a code, types the code
 * and verifies it before moving on to the reset screen. A tap on the get-code view runs execNext,
 * which first makes sure the user-center address is available and fetches it again if its state is
 * FAIL. It then calls reSendActivateCode, which validates the address and sends the code request;
 * a success starts a 60-second countdown that blocks another request. The next button runs
 * checkCode, which verifies the code and opens ResetPwdNoLoginActivity. A broadcast receiver
 * closes this screen when its action arrives.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import cn.obvolor.datacenter.vmscenter.VmsMobileGetNubeNumber;
import cn.obvolor.datacenter.vmscenter.VmsVerifyCode;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RetrievePwdByEmailActivity extends BaseActivity {
    private TitleBar titleBar;
    private String TAG = RetrievePwdByEmailActivity.class.getName();

    private TextView forgotPwdMobileSubtitleTitle;
    private TextView forgotPwdEmailSubtitleTv;
    private TextView retrievePwdEmailEdTv;
    private EditText retrieve_pwd_email_ed;
    private TextView verificationCodeEdTv;
    private EditText verificationCodeEd;
    private TextView retrieveGetCode;
    private Button retrieve_pwd_email_btn;

    private LinearLayout backgroundClick;
    private LinearLayout goto_retrieve_phone_lin;
    private ImageView clearimg;
    /**
     * Countdown for the get-code view. It is null until the first successful send; initStatus
     * replaces it on each send, and onDestroy cancels it.
     */
    private TimeCount tc = null;

    /**
     * Finishes this activity when a broadcast with the action registered in onCreate arrives, so
     * the recovery screen does not stay behind the later steps.
     */
    private BroadcastReceiver ForgotPwdSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RetrievePwdByEmailActivity.this.finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd_by_email);
        initWidght();
        // The same receiver object is unregistered in onDestroy, so registration here and removal
        // there stay paired over the activity's life.
        IntentFilter mInitFilter = new IntentFilter();
        mInitFilter.addAction("cn.galnefen.redmeeting.accountoperate.activity.ResetPwdNoLoginActivity");
        ReceiverUtil.registerReceiver(this, ForgotPwdSuccess, mInitFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(ForgotPwdSuccess);
        // Cancelling stops further onTick and onFinish calls from updating the get-code view after
        // the activity is gone.
        if (tc != null) {
            tc.cancel();
        }
    }

    /**
     * Binds the views, fills every label and hint through OemManager, routes taps to the inherited
     * click listener and adds watchers that keep the clear icon and next button in step with the
     * two fields.
     */
    private void initWidght() {
        titleBar = getTitleBar();
        titleBar.enableBack();

        forgotPwdMobileSubtitleTitle = (TextView) findViewById(R.id.forgot_pwd_mobile_subtitle_title);
        forgotPwdEmailSubtitleTv = (TextView) findViewById(R.id.forgot_pwd_email_subtitle_tv);
        retrievePwdEmailEdTv = (TextView) findViewById(R.id.retrieve_pwd_email_ed_tv);
        retrieve_pwd_email_ed = (EditText) findViewById(R.id.retrieve_pwd_email_ed);
        verificationCodeEdTv = (TextView) findViewById(R.id.verification_code_ed_tv);
        verificationCodeEd = (EditText) findViewById(R.id.verification_code_ed);
        retrieveGetCode = (TextView) findViewById(R.id.retrieve_get_code);
        retrieve_pwd_email_btn = (Button) findViewById(R.id.retrieve_pwd_email_btn);

        // Each text comes from getTextName with a resource id and a key of the same name. The next
        // seven lines follow the same pattern.
        forgotPwdMobileSubtitleTitle.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_mobile_subtitle, "forgot_pwd_mobile_subtitle"));
        forgotPwdEmailSubtitleTv.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_subtitle, "forgot_pwd_email_subtitle"));
        retrievePwdEmailEdTv.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_emali_lab, "forgot_pwd_email_emali_lab"));
        retrieve_pwd_email_ed.setHint(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_email_input, "forgot_pwd_email_email_input"));
        verificationCodeEdTv.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_code_lab, "forgot_pwd_email_code_lab"));
        verificationCodeEd.setHint(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_code_placeholder, "forgot_pwd_email_code_placeholder"));
        retrieveGetCode.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_get_code, "forgot_pwd_email_get_code"));
        retrieve_pwd_email_btn.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_next, "forgot_pwd_email_next"));

        backgroundClick = (LinearLayout) findViewById(R.id.background_click);
        backgroundClick.setOnClickListener(mbtnHandleEventListener);
        retrieve_pwd_email_ed.setOnClickListener(mbtnHandleEventListener);
        goto_retrieve_phone_lin = (LinearLayout) findViewById(R.id.goto_retrieve_phone_lin);
        goto_retrieve_phone_lin.setOnClickListener(mbtnHandleEventListener);
        clearimg = (ImageView) findViewById(R.id.clear_img);
        clearimg.setOnClickListener(mbtnHandleEventListener);
        retrieve_pwd_email_btn.setOnClickListener(mbtnHandleEventListener);
        retrieveGetCode.setOnClickListener(mbtnHandleEventListener);


        retrieve_pwd_email_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the email field has text; for example, typing
                // "a" shows it and deleting back to empty hides it.
                if (retrieve_pwd_email_ed.getText().toString().length() > 0) {
                    clearimg.setVisibility(View.VISIBLE);
                } else {
                    clearimg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When CommonUtil.isEmote reports an emoji, the last code point that it reports
                // as an emoji is removed. The delete fires this watcher again for any others.
                boolean isEmoji = CommonUtil.isEmote(editable.toString());
                if (isEmoji) {
                    try {
                        // The catch keeps a failed delete from crashing the watcher.
                        CommonUtil.deleteLastEmote(editable);
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
                // Next is enabled only when both fields are non-empty. The code field's watcher
                // repeats the check, so an edit in either field updates the button.
                if (TextUtils.isEmpty(retrieve_pwd_email_ed.getText().toString())
                        || TextUtils.isEmpty(verificationCodeEd.getText().toString())) {
                    retrieve_pwd_email_btn.setEnabled(false);
                } else {
                    retrieve_pwd_email_btn.setEnabled(true);
                }
            }
        });

        verificationCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the code at six characters. A seventh typed character makes length 7, and
                // one delete brings it back to 6. The delete fires this watcher again, so a pasted
                // 9-character code is trimmed one character per call until 6 remain. The character
                // removed is always the last one, wherever the new text was inserted.
                if (s.length() > 6) {
                    s.delete(s.length() - 1, s.length());
                }
                if (TextUtils.isEmpty(retrieve_pwd_email_ed.getText().toString())
                        || TextUtils.isEmpty(verificationCodeEd.getText().toString())) {
                    retrieve_pwd_email_btn.setEnabled(false);
                } else {
                    retrieve_pwd_email_btn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void todoClick(int viewId) {
        super.todoClick(viewId);
        switch (viewId) {
            case R.id.background_click:
                CommonUtil.hideSoftInputFromWindow(this);
                break;
            case R.id.clear_img:
                // Clearing the text also fires the email watcher, which hides the icon; the
                // explicit hide follows it directly.
                retrieve_pwd_email_ed.setText("");
                clearimg.setVisibility(View.GONE);
                break;
            case R.id.goto_retrieve_phone_lin:
                Intent intent = new Intent(this, RetrievePwdByPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.retrieve_get_code:
                execNext();
                break;
            case R.id.retrieve_pwd_email_btn:
                checkCode();
                break;
        }
    }

    private void execNext() {
        CustomLog.i(TAG, "execNext()");

        // Logs the current user-center address state before deciding whether it must be fetched
        // again.
        CustomLog.i(TAG, "先检查户中心地址获取状态 --" + BootManager.getInstance(this).getUserUrlType());
        // Only the FAIL state triggers a new fetch. The loading dialog's cancel dismisses it,
        // shows a toast and keeps the code from being sent when the address arrives.
        if (BootManager.getInstance(this).getUserUrlType() == BootManager.UserUrlType.FAIL) {
            CustomLog.i(TAG, "用户中心地址获取失败，继续获取");
            // A one-element array gives the cancel listener and the boot-status listener a shared,
            // mutable flag, because anonymous classes can only capture effectively final locals.
            final boolean[] cancelled = {false};
            showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_getting, "toast_out_getting"),
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            cancelled[0] = true;
                            dialog.dismiss();
                            CustomToast.show(RetrievePwdByEmailActivity.this,OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_code, "toast_outer_cancel_get_code"), Toast.LENGTH_LONG);
                        }
                    });
            BootManager.getInstance(this).acquireUserUrl(false);
            // Results come back through this status listener, set on the BootManager instance.
            // Only the success and failure cases act; other statuses are ignored.
            BootManager.getInstance(this).setOnBootStatusListener(new BootManager.BootStatusListener() {
                @Override
                public void onBootStatus(BootManager.BootStatus status, String msg) {
                    CustomLog.d(TAG, "onBootStatus, status =" + status + ", msg =" + msg);
                    switch (status) {
                        case GET_USER_URL_SUCCESS:
                            removeLoadingView();
                            // If the user cancelled the loading dialog while the address was
                            // loading, the code is not sent even though the address arrived.
                            if (!cancelled[0]) {
                                reSendActivateCode();
                            }
                            break;
                        case GET_USER_URL_FAILED:
                            removeLoadingView();
                            // With no network, the fixed network-failure text is shown; otherwise
                            // the message from the boot status is shown.
                            if (NetConnectHelper.getNetWorkType(RetrievePwdByEmailActivity.this)
                                    == NetConnectHelper.NETWORK_NONE) {// 无网络
                                CustomToast.show(RetrievePwdByEmailActivity.this, R.string.toast_network_fail, Toast.LENGTH_LONG);
                            } else {
                                CustomToast.show(RetrievePwdByEmailActivity.this, msg, Toast.LENGTH_SHORT);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Any state other than FAIL goes straight to sending; removeLoadingView first clears a
            // loading view that may still be showing.
            removeLoadingView();
            reSendActivateCode();
        }
    }

    /**
     * Sends the typed address and code for server-side verification. Nothing is validated here;
     * the watchers only ensure that neither field is empty when next is tapped.
     */
    private void checkCode() {
        CustomLog.i(TAG, "checkCode()");
        String account = retrieve_pwd_email_ed.getText().toString();
        final String code = verificationCodeEd.getText().toString();

        final VmsVerifyCode vmsVerifyCode = new VmsVerifyCode() {

            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.i(TAG, "VmsVerifyCode() onSuccess");
                removeLoadingView();
                // On success the reset screen receives the code, the trimmed address and the type
                // "mail".
                Intent intent = new Intent(RetrievePwdByEmailActivity.this, ResetPwdNoLoginActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("account", retrieve_pwd_email_ed.getText().toString().trim());
                intent.putExtra("type", "mail");
                startActivity(intent);
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG, "VmsVerifyCode onFail " + statusInfo + " -- " + statusCode);
                removeLoadingView();
                // No network shows the network-failure text. Status -90000 shows the
                // incorrect-code text, and any other status shows the server's status info.
                if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext())
                        == NetConnectHelper.NETWORK_NONE) {// 无网络
                    CustomToast.show(RetrievePwdByEmailActivity.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                } else {
                    if (statusCode == -90000) {//Email verification failed -90000
                        CustomToast.show(RetrievePwdByEmailActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_email_code_incorrect, "toast_outer_email_code_incorrect"), Toast.LENGTH_LONG);
                    } else {
                        CustomToast.show(RetrievePwdByEmailActivity.this, statusInfo, Toast.LENGTH_LONG);
                    }
                }
            }
        };
        // Cancelling this loading dialog cancels the pending verification request.
        showLoadingView("注册中...",
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (vmsVerifyCode != null) {
                            vmsVerifyCode.cancel();
                        }
                    }

                });
        // Arguments are an empty first value, the untrimmed address, the purpose "forgotpwd" and
        // the code.
        vmsVerifyCode.verifycode("", account, "forgotpwd", code);
    }

    // 校验邮箱格式
    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(("
                + "[a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call; matches() requires the whole string to fit.
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * Checks the address locally, then asks the server to send a code to it. Only a successful
     * send starts the countdown.
     */
    private void reSendActivateCode() {

        CustomLog.i(TAG, "reSendActivateCode()");
        // The address is not trimmed, so a trailing space makes isEmail fail and shows the format
        // error.
        final String moil = retrieve_pwd_email_ed.getText().toString();
        if (TextUtils.isEmpty(moil)) {
            CustomToast.show(this, "邮箱不能为空", Toast.LENGTH_LONG);
            return;
        }
        if (!isEmail(moil)) {
            CustomToast.show(this, "邮箱格式不正确", Toast.LENGTH_LONG);
            return;
        }
        // Request callback. Success shows the code-sent text and starts the countdown through
        // initStatus; failure removes the loading view and shows a message.
        final VmsMobileGetNubeNumber vmgn = new VmsMobileGetNubeNumber() {

            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.v(TAG, "VmsMobileGetNubeNumber onSuccess responseContent");
                removeLoadingView();
                CustomToast.show(RetrievePwdByEmailActivity.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_veri_code_send, "toast_outer_veri_code_send"), 7000);
                initStatus();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.v(TAG, "VmsMobileGetNubeNumber onfail statusCode=" + statusCode);
                removeLoadingView();
                if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext())
                        == NetConnectHelper.NETWORK_NONE) {// 无网络
                    CustomToast.show(RetrievePwdByEmailActivity.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                } else {
                    // -90001 shows the account-not-exist message. Any other failure code with a
                    // network present shows the server's status info.
                    if (statusCode == -90001) {//Email unregistered
                        CustomToast.show(RetrievePwdByEmailActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_account_not_exist, "toast_outer_account_not_exist"), Toast.LENGTH_LONG);
                    } else {
                        CustomToast.show(RetrievePwdByEmailActivity.this, statusInfo, Toast.LENGTH_LONG);
                    }
                }
            }
        };
        // Cancelling the dialog dismisses it, cancels the request and shows the cancelled-code
        // text.
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_getting, "toast_out_getting"),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        vmgn.cancel();
                        CustomToast.show(RetrievePwdByEmailActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_code, "toast_outer_cancel_get_code"), Toast.LENGTH_LONG);
                    }
                });
        SharedPreferences preferences = OemManager.getInstance().getOemSharedPreferences();
        // The returned instance is discarded; the call only runs before SettingData.platform is
        // read as the default.
        SettingData.getInstance();
        // The platform value comes from the OEM preferences, and SettingData.platform is the
        // fallback when the key is missing. The product type uses "smsprefix" with "hyhy" as its
        // default.
        int platform = preferences.getInt("platform", SettingData.platform);
        String producttype = OemManager.getInstance().getOemSharedPreferences().getString("smsprefix", "hyhy");
        // Arguments are an empty first value, the address, the purpose "forgotpwd", the product
        // type and the platform.
        vmgn.getNubeNumber("", moil, "forgotpwd", producttype, platform);

    }

    /**
     * Makes the get-code view unclickable and grey, then starts a 60-second countdown that ticks
     * once per second.
     */
    private void initStatus() {
        retrieveGetCode.setClickable(false);
        retrieveGetCode.setTextColor(Color.parseColor("#C5C5C5"));
        tc = new TimeCount(60000, 1000);
        tc.start();
    }

    /**
     * Countdown that shows the seconds left on the get-code view and restores the view when time
     * runs out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            CustomLog.v(TAG, "计时器");
        }

        @Override
        public void onFinish() {  //计时完毕回调
            // Resets the label, clickability and blue color so the user can request another code.
            retrieveGetCode.setText("获取验证码");
            retrieveGetCode.setClickable(true);
            retrieveGetCode.setTextColor(Color.parseColor("#276DAA"));
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程回调
            // Integer division drops the fraction; for example, 42 500 ms left shows "42" seconds.
            retrieveGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }
}
