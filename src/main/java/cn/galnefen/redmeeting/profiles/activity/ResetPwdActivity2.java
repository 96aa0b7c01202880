/*
 * Lets a user reset a forgotten password in two network steps. First it requests a verification
 * code for the account's stored mobile number, or for its email when no mobile is stored; then it
 * submits that code with a new password. A 60-second CountDownTimer locks the get-code text from
 * the moment the screen opens and again after each successful send. Text watchers keep the submit
 * button enabled only while both inputs hold text. Each request shows a cancellable loading view,
 * and a successful reset wipes the remembered password and logs the account out.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.vmscenter.VmsMobileForgotPwd;
import cn.obvolor.datacenter.vmscenter.VmsMobileGetNubeNumber;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdActivity2 extends BaseActivity {
    private TitleBar titleBar;
    private LinearLayout backgroundClick;
    private EditText getCodeEd;
    private TextView changePwdGetCode;
    private EditText resetPwdEd;
    private Button changePwdAccomplishBtn;
    /**
     * Used as the log tag by every log call here, including those inside the inner TimeCount
     * class.
     */
    private String TAG = ResetPwdActivity2.class.getCanonicalName();

    /**
     * Holds the countdown most recently started by initStatus, so that onDestroy can cancel it;
     * each initStatus call replaces it with a new timer.
     */
    private TimeCount tc = null;
    /**
     * Found by the same view id as changePwdGetCode. This is the field that gets the click
     * listener and the countdown updates.
     */
    private TextView change_pwd_get_code;

    /**
     * Requires at least one digit, one uppercase and one lowercase letter, with a total length of
     * 8 to 16. For example, "Abcdefg1" matches, "abcdefg1" fails because it has no uppercase
     * letter, and any 17-character input fails. The dot also matches spaces, so spaces inside a
     * password pass this pattern.
     */
    private String retxtpwd = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,16}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd2);
        initWidght();
        // initWidght must run first because initStatus uses change_pwd_get_code. Calling
        // initStatus here locks the get-code view for 60 seconds as soon as the screen opens,
        // before any code has been requested.
        initStatus();
    }
    private void initWidght(){
        titleBar=  getTitleBar();
        titleBar.enableBack();
        backgroundClick=(LinearLayout) findViewById(R.id.background_click);
        // Tapping the background hides the soft keyboard.
        backgroundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.hideSoftInputFromWindow(ResetPwdActivity2.this);
            }
        });
        getCodeEd=(EditText)findViewById(R.id.get_code_ed);
        changePwdGetCode=(TextView) findViewById(R.id.change_pwd_get_code);
        resetPwdEd=(EditText)findViewById(R.id.reset_pwd_ed);
        changePwdAccomplishBtn=(Button)findViewById(R.id.change_pwd_accomplish_btn);
        change_pwd_get_code=(TextView)findViewById(R.id.change_pwd_get_code);

        change_pwd_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCodeForResetPwd();
            }

        });

        changePwdAccomplishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPassword();
            }
        });

        getCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only while both fields are non-empty. The check uses
                // untrimmed text, so a field of only spaces still enables it; resetPassword later
                // trims the text and rejects it as empty.
                if (TextUtils.isEmpty(getCodeEd.getText().toString())||TextUtils.isEmpty(resetPwdEd.getText().toString())){
                    changePwdAccomplishBtn.setEnabled(false);
                }else {
                    changePwdAccomplishBtn.setEnabled(true);
                }
            }
        });

        // Repeats the enablement rule from the password side, so editing either field refreshes
        // the button state.
        resetPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes a trailing emote before the enablement check, so the check sees the text
                // after the removal. Any exception from the removal is only printed.
                boolean isemote = CommonUtil.isEmote(editable.toString());
                if (isemote) {
                    try {
                        CommonUtil.deleteLastEmote(editable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(getCodeEd.getText().toString())||TextUtils.isEmpty(resetPwdEd.getText().toString())){
                    changePwdAccomplishBtn.setEnabled(false);
                }else {
                    changePwdAccomplishBtn.setEnabled(true);
                }

            }

        });
    }

    /**
     * Validates the code and new password in a fixed order, and the first failing rule shows a
     * toast and returns. Only when every rule passes is the reset request sent.
     */
    private void resetPassword() {
        //校验验证码以及新密码通过
        String checkCode = getCodeEd.getText().toString().trim();
        String pwd = resetPwdEd.getText().toString().trim();
        Pattern p = Pattern.compile(retxtpwd);
        Matcher m = p.matcher(pwd);
        boolean isRight = m.matches();
        if (checkCode == null || checkCode.equalsIgnoreCase("") || pwd == null || pwd.equalsIgnoreCase("")) {
            CustomToast.show(this, "验证码或者新密码不能为空", Toast.LENGTH_LONG);
            return;
        } else if (checkCode.length() < 6) {
            CustomToast.show(this,
                    OemManager.getInstance().getTextName(R.string.toast_outer_code_incorrect_format,"toast_outer_code_incorrect_format"), Toast.LENGTH_LONG);
            return;
        } else if (!isRight) {
            CustomToast.show(this,
                    OemManager.getInstance().getTextName(R.string.toast_outer_new_pwd_incorrect_format,"toast_outer_new_pwd_incorrect_format"), Toast.LENGTH_LONG);
            return;
        } else if (pwd.contains(" ")) {
            CustomToast.show(this,
                    OemManager.getInstance().getTextName(R.string.toast_outer_new_pwd_incorrect_format,"toast_outer_new_pwd_incorrect_format"), Toast.LENGTH_LONG);
            return;
        } else {

            // The request object is created before showLoadingView so that the dialog's cancel
            // listener can cancel it.
            final VmsMobileForgotPwd vmfp = new VmsMobileForgotPwd() {
                @Override
                protected void onSuccess(String responseContent) {
                    removeLoadingView();
                    CustomLog.v(TAG, "VmsMobileForgotPwd onSuccess ");
                    CustomToast.show(ResetPwdActivity2.this,
                            OemManager.getInstance().getTextName(R.string.toast_outer_reset_pwd_success,"toast_outer_reset_pwd_success"), Toast.LENGTH_LONG);

                    // After a successful reset, the stored login password is cleared and "remember
                    // password" is switched off, so the old password cannot be filled in again.
                    SharedPreferences sharedPreferences = getSharedPreferences("LOGIN_ACCOUNT_INFO", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("pwd", "");//清空旧密码
                    editor.putBoolean("isRememberPwd", false);//取消记住密码
                    editor.apply();
                    // Logs out only after the preferences have been cleared.
                    AccountManager.getInstance(MedicalApplication.shareInstance()).logout();
                }

                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    removeLoadingView();
                    CustomLog.v(TAG, "VmsMobileForgotPwd onFail "+statusInfo+ " -- "+statusCode);
                    // A missing network connection is checked before the status code, so in that
                    // case only the network toast appears, whatever the code.
                    if (NetConnectHelper.getNetWorkType(MedicalApplication
                            .getContext()) == NetConnectHelper.NETWORK_NONE) {
                        CustomToast.show(ResetPwdActivity2.this,
                                OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail"), Toast.LENGTH_LONG);

                        return;
                    }

                    // Status -90000 shows the verifi_code_incorrect text and -90002 shows the
                    // toast_outer_pwd_ole_new_compare_prompt text. Any other code shows the
                    // server's statusInfo as it is.
                    if (statusCode == -90000) {
                        CustomToast.show(ResetPwdActivity2.this, OemManager.getInstance().getTextName(R.string.verifi_code_incorrect,"verifi_code_incorrect")
                                 , Toast.LENGTH_LONG);

                    } else if(statusCode == -90002){
                        CustomToast.show(ResetPwdActivity2.this, OemManager.getInstance().getTextName(R.string.toast_outer_pwd_ole_new_compare_prompt,"toast_outer_pwd_ole_new_compare_prompt")
                                , Toast.LENGTH_LONG);
                    } else {
                        CustomToast.show(ResetPwdActivity2.this, statusInfo, Toast.LENGTH_LONG);
                    }
                }
            };
            showLoadingView(
                    OemManager.getInstance().getTextName(R.string.toast_upping,"toast_upping"),
                    new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling dismisses the dialog and cancels the pending request. The
                            // toast duration of 1 equals Toast.LENGTH_LONG.
                            dialog.dismiss();
                            vmfp.cancel();
                            CustomToast
                                    .show(ResetPwdActivity2.this,
                                            OemManager.getInstance().getTextName(R.string.toast_outer_cancel_reset_pwd,"toast_outer_cancel_reset_pwd")
                                         , 1);
                        }
                    });
            SharedPreferences oemSharedPreferences = OemManager.getInstance().getOemSharedPreferences();
            SettingData.getInstance();
            // The "platform" value stored in the OEM preferences takes priority, and
            // SettingData.platform is used only when that key is absent.
            int platform = oemSharedPreferences.getInt("platform", SettingData.platform);
            // Sends the mobile number with an empty email when a mobile is stored, and otherwise
            // the email with an empty mobile. In both cases the new password is sent as the MD5 of
            // its trimmed text.
            if (TextUtils.isEmpty(AccountManager.getInstance(MedicalApplication
                    .shareInstance()).getVmsuserinfo().mobile)) {
                vmfp.forgotpwd("", AccountManager.getInstance(MedicalApplication
                        .shareInstance()).getVmsuserinfo().email, checkCode,
                        CommonUtil.string2MD5(pwd),platform);
            } else {
                vmfp.forgotpwd(AccountManager.getInstance(MedicalApplication
                        .shareInstance()).getVmsuserinfo().mobile, "", checkCode,
                        CommonUtil.string2MD5(pwd),platform);
            }
        }
    }



    /**
     * 发送验证码
     */
    private void sendCodeForResetPwd() {
        CustomLog.i(TAG, "sendCodeForResetPwd()");
        final VmsMobileGetNubeNumber vmgn = new VmsMobileGetNubeNumber() {
            @Override
            protected void onSuccess(String responseContent) {
                CustomLog.v(TAG, "sendCodeForResetPwd onSuccess responseContent");
                removeLoadingView();
                CustomToast.show(ResetPwdActivity2.this, OemManager.getInstance().getTextName(R.string.toast_outer_veri_code_send,"toast_outer_veri_code_send")
                        , Toast.LENGTH_LONG);
               // A successful send starts a new 60-second lockout through initStatus.
               initStatus();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.i(TAG, " VmsMobileGetNubeNumber() onFail " + statusInfo + " -- " + statusCode);
                removeLoadingView();
                // Unlike the reset request, network failure is detected here from the status code.
                // The toast is shown against the application context.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication
                            .shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail")
                            , Toast.LENGTH_LONG);

                    return;
                }

                // Only -90001 and -90003 produce a message. For any other failure code the loading
                // view is just removed and nothing is shown.
                if (statusCode == -90001) {
                    CustomToast.show(ResetPwdActivity2.this,
                            OemManager.getInstance().getTextName(R.string.toast_outer_account_not_exist,"toast_outer_account_not_exist"), Toast.LENGTH_LONG);

                } else if (statusCode == -90003) {
                    CustomToast.show(ResetPwdActivity2.this, statusInfo, Toast.LENGTH_LONG);

                }
            }

        };
        showLoadingView(
                OemManager.getInstance().getTextName(R.string.toast_out_getting,"toast_out_getting"),
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        // Cancels the pending code request after closing the dialog; the duration
                        // 1 again means LENGTH_LONG.
                        vmgn.cancel();
                        CustomToast
                                .show(ResetPwdActivity2.this,
                                        OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_code,"toast_outer_cancel_get_code")
                                         , 1);
                    }
                });

        SharedPreferences oemSharedPreferences = OemManager.getInstance().getOemSharedPreferences();
        SettingData.getInstance();
        int platform = oemSharedPreferences.getInt("platform", SettingData.platform);
        // The product type comes from the "smsprefix" OEM preference, with "hyhy" used when it is
        // unset. It is sent together with the fixed request type "forgotpwd".
        String producttype = OemManager.getInstance().getOemSharedPreferences().getString("smsprefix", "hyhy");
        if (TextUtils.isEmpty(AccountManager.getInstance(
                MedicalApplication.shareInstance()).getVmsuserinfo().mobile)) {
            vmgn.getNubeNumber("", AccountManager.getInstance(
                            MedicalApplication.shareInstance()).getVmsuserinfo().email,
                    "forgotpwd",producttype,platform);
        } else {
            vmgn.getNubeNumber(AccountManager.getInstance(
                            MedicalApplication.shareInstance()).getVmsuserinfo().mobile, "",
                    "forgotpwd",producttype,platform);
        }

    }

    private void initStatus() {
        // Greys out the get-code view and makes it unclickable while the countdown runs.
        // TimeCount.onFinish undoes both.
        change_pwd_get_code.setClickable(false);
        change_pwd_get_code.setTextColor(Color.parseColor("#C5C5C5"));

        // Sets a total of 60000 ms with one tick every 1000 ms, which is about 60 updates of the
        // label.
        tc = new TimeCount(60000, 1000);// 构造CountDownTimer对象 (初始化计时器)
        tc.start();// 开始计时
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so that onTick and onFinish stop updating views after the activity is
        // destroyed.
        if (tc != null) {
            tc.cancel();
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's change_pwd_get_code view
     * and TAG.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            CustomLog.v(TAG, "计时器");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the get-code label, makes the view clickable again and switches it to the
            // blue colour.
            change_pwd_get_code.setText("获取验证码");
            change_pwd_get_code.setClickable(true);
            change_pwd_get_code.setTextColor(Color.parseColor("#276DAA"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程中执行,参数为还剩多长时间

            // Integer division drops the milliseconds. For example, 59400 ms left gives 59 and the
            // label "59s后重新发送".
            change_pwd_get_code.setText(millisUntilFinished / 1000 + "s后重新发送");

        }
    }

}
