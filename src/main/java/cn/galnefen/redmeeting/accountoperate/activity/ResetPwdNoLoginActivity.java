/*
 * Lets a user who is not logged in set a new password, using the "account", "code" and "type"
 * extras. The finish button starts disabled, and two identical watchers enable it only while both
 * password fields hold text, stripping emoji as they go. resetPwd checks the first password's
 * format and that both entries match. It then shows a cancellable loading view and sends the
 * account, code, MD5 of the password and platform through VmsMobileForgotPwd. On success it
 * broadcasts an action named after this class, clears the cached password in "LOGIN_ACCOUNT_INFO"
 * and opens LoginActivity2 with the account.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsMobileForgotPwd;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdNoLoginActivity extends BaseActivity {

    private String TAG = ResetPwdNoLoginActivity.class.getCanonicalName(); // 日志TAG
    private TitleBar titleBar; // 标题栏

    private TextView resetPwdTitleTv; // 重置密码页面标题
    private TextView resetPwdPwdLabTv; // 请输入新密码
    private TextView resetPwdPwdPromptTv; // 密码为8-16位字符组成，并至少包含一位数字、一位大写字母、一位小写字母
    private TextView resetConfirmPwdTv; // 请确认新密码
    private EditText getPwdEd; // 输入密码
    private EditText resetPwdEd; // 确认密码
    private Button changePwdAccomplishBtn; // 完成按钮

    /**
     * Identifier the reset applies to; type decides whether it is sent in the mobile slot or the
     * mail slot of the request.
     */
    private String account;
    /**
     * Compared against "mobile" and "mail" in resetPwd; any other value sends no request.
     */
    private String type;
    private String code;
    /**
     * Same rule as registration: at least one digit, one uppercase and one lowercase letter, 8 to
     * 16 characters. "Passw0rd" matches; "password1" fails for lack of an uppercase letter.
     */
    private String retxtpwd = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,16}$";
    private LinearLayout backgroundClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_no_login);
        account = this.getIntent().getStringExtra("account");
        code = this.getIntent().getStringExtra("code");
        type = this.getIntent().getStringExtra("type");
        initWidtet();
    }

    /**
     * 初始化控件
     */
    private void initWidtet() {
        titleBar = getTitleBar();
        titleBar.enableBack();
        resetPwdTitleTv = (TextView) findViewById(R.id.reset_pwd_title_tv);
        resetPwdPwdLabTv = (TextView) findViewById(R.id.reset_pwd_pwd_lab_tv);
        resetPwdPwdPromptTv = (TextView) findViewById(R.id.reset_pwd_pwd_prompt_tv);
        resetConfirmPwdTv = (TextView) findViewById(R.id.reset_confirm_pwd_tv);
        getPwdEd = (EditText) findViewById(R.id.get_pwd_ed);
        resetPwdEd = (EditText) findViewById(R.id.reset_pwd_ed);
        changePwdAccomplishBtn = (Button) findViewById(R.id.change_pwd_accomplish_btn);
        resetPwdTitleTv.setText(OemManager.getInstance().getTextName(R.string.reset_pwd_title, "reset_pwd_title"));
        resetPwdPwdLabTv.setText(OemManager.getInstance().getTextName(R.string.reset_pwd_pwd_lab, "reset_pwd_pwd_lab"));
        resetPwdPwdPromptTv.setText(OemManager.getInstance().getTextName(R.string.reset_pwd_pwd_prompt, "reset_pwd_pwd_prompt"));
        resetConfirmPwdTv.setText(OemManager.getInstance().getTextName(R.string.reset_confirm_pwd, "reset_confirm_pwd"));
        getPwdEd.setHint(OemManager.getInstance().getTextName(R.string.reset_pwd_pwd_placeholder, "reset_pwd_pwd_placeholder"));
        resetPwdEd.setHint(OemManager.getInstance().getTextName(R.string.reset_pwd_pwd_placeholder, "reset_pwd_pwd_placeholder"));
        changePwdAccomplishBtn.setText(OemManager.getInstance().getTextName(R.string.reset_pwd_complete, "reset_pwd_complete"));
        backgroundClick = (LinearLayout) findViewById(R.id.background_click);
        backgroundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.hideSoftInputFromWindow(ResetPwdNoLoginActivity.this);
            }
        });
        // Starts disabled because both fields start empty; in this class only the two watchers
        // below turn it on.
        changePwdAccomplishBtn.setEnabled(false);
        getPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emoji in the first field are removed with deleteLastEmote before the button
                // check; a failure there is only printed.
                boolean emote = CommonUtil.isEmote(s.toString());
                if (emote) {
                    try {
                        CommonUtil.deleteLastEmote(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both fields must be non-empty. resetPwdEd's watcher repeats this test, so
                // whichever field changed last sets the button state.
                if (!TextUtils.isEmpty(getPwdEd.getText().toString()) && !TextUtils.isEmpty(resetPwdEd.getText().toString())) {
                    changePwdAccomplishBtn.setEnabled(true);
                } else {
                    changePwdAccomplishBtn.setEnabled(false);
                }
            }
        });
        resetPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first field's watcher for the confirmation field, so emoji removal
                // and the button rule behave the same from either side.
                boolean emote = CommonUtil.isEmote(s.toString());
                if (emote) {
                    try {
                        CommonUtil.deleteLastEmote(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(getPwdEd.getText().toString()) && !TextUtils.isEmpty(resetPwdEd.getText().toString())) {
                    changePwdAccomplishBtn.setEnabled(true);
                } else {
                    changePwdAccomplishBtn.setEnabled(false);
                }
            }
        });
        changePwdAccomplishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwd();
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // The checks run in order, and each failing one shows a toast and returns: format of the
        // first entry, then no inner space, then equality. Only the first entry is matched against
        // the pattern; the equality check then makes the second entry identical.
        String firstPwd = getPwdEd.getText().toString().trim();
        String secondPwd = resetPwdEd.getText().toString().trim();
        Pattern p = Pattern.compile(retxtpwd);
        Matcher m = p.matcher(firstPwd);
        if (!m.matches()) {
            CustomToast.show(this, OemManager.getInstance()
                    .getTextName(R.string.toast_outer_pwd_incorrect_format, "toast_outer_pwd_incorrect_format"), Toast.LENGTH_LONG);
            return;
        } else if (firstPwd.contains(" ")) {
            CustomToast.show(this, OemManager.getInstance()
                    .getTextName(R.string.toast_outer_pwd_incorrect_format, "toast_outer_pwd_incorrect_format"), Toast.LENGTH_LONG);
            return;
        }
        if (!firstPwd.equals(secondPwd)) {
            CustomToast.show(this, OemManager.getInstance()
                    .getTextName(R.string.toast_outer_pwd_not_match, "toast_outer_pwd_not_match"), Toast.LENGTH_LONG);
            return;
        }
        // Declared final and built before the loading view so that the cancel listener can
        // reference it.
        final VmsMobileForgotPwd vmsMobileForgotPwd = new VmsMobileForgotPwd() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.i(TAG, "VmsMobileForgotPwd() onSuccess");
                removeLoadingView();
                CustomToast.show(ResetPwdNoLoginActivity.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_reset_success_prompt, "toast_outer_reset_success_prompt"), Toast.LENGTH_LONG);
                // On success this broadcasts an intent whose action is this class's full name. It
                // then stores the account with an empty password and isRememberPwd false, opens
                // the login screen with "loginNum" and finishes.
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "LOGIN_ACCOUNT_INFO", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Intent Forgotpwdsuccessintent = new Intent("cn.galnefen.redmeeting.accountoperate.activity.ResetPwdNoLoginActivity");
                sendBroadcast(Forgotpwdsuccessintent);
                edit.putString("account", account);
                edit.putString("pwd", "");
                edit.putBoolean("isRememberPwd", false);
                edit.apply();
                Intent intent = new Intent(ResetPwdNoLoginActivity.this, LoginActivity2.class);
                intent.putExtra("loginNum", account);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG, "VmsMobileForgotPwd() onFail " + statusInfo + " -- " + statusCode);
                removeLoadingView();
                // Network errors recognized by HttpErrorCode show a toast on the application
                // instance. Otherwise -90000 shows the incorrect-verification-code text and -90002
                // the old/new password prompt. Any other code only removes the loading view.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(),
                            OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"),
                            Toast.LENGTH_LONG);
                } else {
                    if (statusCode == -90000) {
                        CustomToast.show(ResetPwdNoLoginActivity.this,
                                OemManager.getInstance().getTextName(R.string.verifi_code_incorrect, "verifi_code_incorrect"), Toast.LENGTH_LONG);
                    }
                    if (statusCode == -90002) {
                        CustomToast.show(ResetPwdNoLoginActivity.this,
                                OemManager.getInstance().getTextName(R.string.toast_outer_pwd_ole_new_compare_prompt, "toast_outer_pwd_ole_new_compare_prompt"), Toast.LENGTH_LONG);
                    }
                }
            }
        };
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_upping, "toast_upping"),
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling dismisses the dialog, cancels the request and tells the user
                        // the reset was cancelled.
                        dialog.dismiss();
                        vmsMobileForgotPwd.cancel();
                        CustomToast.show(ResetPwdNoLoginActivity.this,
                                OemManager.getInstance().getTextName(R.string.toast_outer_cancel_reset_pwd, "toast_outer_cancel_reset_pwd"), Toast.LENGTH_LONG);
                    }
                });
        SharedPreferences oemSharedPreferences = OemManager.getInstance()
                .getOemSharedPreferences();
        SettingData.getInstance();
        // The platform is read from the OEM preferences, falling back to SettingData.platform when
        // "platform" is missing.
        int platform = oemSharedPreferences.getInt(
                "platform", SettingData.platform);
        // The account goes into the first argument for "mobile" and the second for "mail", with
        // the other left empty. The hash is of secondPwd, which equals firstPwd after the checks
        // above.
        if (type.equals("mobile")) {
            vmsMobileForgotPwd.forgotpwd(account, "", code, CommonUtil.string2MD5(secondPwd), platform);
        } else if (type.equals("mail")) {
            vmsMobileForgotPwd.forgotpwd("", account, code, CommonUtil.string2MD5(secondPwd), platform);
        }
    }
}
