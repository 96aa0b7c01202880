/*
 * Lets the signed-in user change the password by asking the server for a verification code.
 * initWidget labels the screen through OemManager.getTextName, shows where the code will go, and
 * wires two buttons: one swaps to ChangePwdByPwdActivity, the other calls sendCode. sendCode picks
 * the mobile number or the email from the account's user info and fires a VmsMobileGetNubeNumber
 * request with the "forgotpwd" type. Its callbacks either open ResetPwdActivity2 or show an error
 * toast.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.vmscenter.VmsMobileGetNubeNumber;
import cn.obvolor.log.CustomLog;

public class ChangePwdByCodeActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView changePwdUseVerificationCodeTitle;
    private TextView changePwdUsePwdCodeTitle;
    private TextView changeSendPhone;
    private Button changePwdSendBtn;
    private LinearLayout gotoChangepwdbypwdLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_by_code);
        initWidget();
    }

    private void initWidget(){
        titleBar = getTitleBar();
        titleBar.enableBack();
        changePwdUseVerificationCodeTitle =
                (TextView) findViewById(R.id.change_pwd_use_verification_code_title);
        changePwdUsePwdCodeTitle =
                (TextView) findViewById(R.id.change_pwd_use_pwd_code_title);
        changePwdSendBtn =
                (Button) findViewById(R.id.change_pwd_send_btn);
        changePwdUseVerificationCodeTitle.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_use_verification_code_title, "change_pwd_use_verification_code_title"));
        changePwdUsePwdCodeTitle.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_use_pwd_code_title, "change_pwd_use_pwd_code_title"));
        changePwdSendBtn.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_code_send_action, "change_pwd_code_send_action"));
        changeSendPhone = (TextView) findViewById(R.id.change_send_phone);
        gotoChangepwdbypwdLin = (LinearLayout) findViewById(R.id.goto_changepwdbypwd_lin);

        // The mobile number wins when present, and only an empty or null mobile falls back to the
        // email. sendCode makes the same choice, so the prompt names the address the code is
        // actually sent to.
        if (TextUtils.isEmpty(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().mobile)) {
            changeSendPhone.setText(OemManager.getInstance().getTextName(R.string.change_pwd_code_send_prompt, "change_pwd_code_send_prompt")
                    + AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().email);
        } else {
            changeSendPhone.setText(OemManager.getInstance().getTextName(R.string.change_pwd_code_send_prompt, "change_pwd_code_send_prompt")
                    + AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().mobile);
        }
        gotoChangepwdbypwdLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is finished after the switch, so moving between the two
                // change-password screens replaces them rather than stacking them.
                Intent intentgotochangebypwd = new Intent(ChangePwdByCodeActivity.this,ChangePwdByPwdActivity.class);
                startActivity(intentgotochangebypwd);
                finish();
            }
        });

        changePwdSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
    }

    /**
     * Sends the code request; the outcome arrives in the anonymous subclass callbacks below, not
     * as a return value.
     */
    private void sendCode(){
        VmsMobileGetNubeNumber vmgn = new VmsMobileGetNubeNumber() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                removeLoadingView();
                CustomLog.v(TAG, "VmsMobileGetNubeNumber onSuccess");
                CustomToast.show(ChangePwdByCodeActivity.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_veri_code_send, "toast_outer_veri_code_send"),
                        Toast.LENGTH_LONG);
                // ResetPwdActivity2 is started without finishing this screen, so backing out of it
                // returns here.
                Intent intentresetpwd = new Intent(ChangePwdByCodeActivity.this,ResetPwdActivity2.class);
                startActivity(intentresetpwd);
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.v(TAG, "VmsMobileGetNubeNumber onfail"+statusInfo+" -- "+statusCode);
                removeLoadingView();
                // A missing connection is checked before the status code, so with no network the
                // user sees the network text whatever code came back.
                if(NetConnectHelper.NETWORK_NONE==NetConnectHelper.getNetWorkType(MedicalApplication.getContext())){
                    CustomToast.show(ChangePwdByCodeActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"),
                            Toast.LENGTH_LONG);
                    return;
                }

                // Only -90001 and -90003 produce a message, and -90003 shows the server's
                // statusInfo as is. Any other code on a live network leaves just the log line.
                if (statusCode == -90001) {
                    CustomToast.show(
                            ChangePwdByCodeActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_outer_account_not_exist, "toast_outer_account_not_exist"),
                            Toast.LENGTH_LONG);
                } else if (statusCode == -90003) {
                    CustomToast.show(
                            ChangePwdByCodeActivity.this,
                            statusInfo, Toast.LENGTH_LONG);
                }
            }
        };
        SharedPreferences oemSharedPreferences= OemManager.getInstance().getOemSharedPreferences();
        SettingData.getInstance();
        // The OEM preferences can override the platform; SettingData.platform is used only when no
        // "platform" key is stored.
        int platform = oemSharedPreferences.getInt("platform", SettingData.platform);
        // The SMS prefix comes from the same preferences, with a fixed fallback when the key is
        // absent.
        String producttype = OemManager.getInstance().getOemSharedPreferences().getString("smsprefix", "hyhy");
        // Exactly one of the mobile and email arguments is filled and the other is passed as an
        // empty string. For example, a user with a mobile set gets getNubeNumber(mobile, "",
        // "forgotpwd", prefix, platform) regardless of any email.
        if (TextUtils.isEmpty(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().mobile)) {
            vmgn.getNubeNumber("", AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().email,"forgotpwd",producttype,platform);
        } else {
            vmgn.getNubeNumber(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().mobile, "","forgotpwd",producttype,platform);
        }

    }
}
