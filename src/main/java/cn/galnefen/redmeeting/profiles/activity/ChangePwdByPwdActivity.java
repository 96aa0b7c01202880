package cn.galnefen.redmeeting.profiles.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsMobileChangePwd;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePwdByPwdActivity extends BaseActivity {

    protected final String TAG = ChangePwdByPwdActivity.class.getName();
    private TitleBar titleBar; //标题栏
    private TextView changePwdUsePwdCodeTitleTv; //重置密码方式一
    private TextView changePwdUseVerificationCodeTitleTv; //重置方法
    private TextView changePwdCurrentPwdTv; //当前密码提示
    private TextView resetPwdEdTv; //重置密码
    private TextView changePwdPromptTv; //重置密码提示
    private EditText getpwdEd; //当前密码
    private EditText resetPwdEd; //重置密码
    private Button changePwdAccomplishBtn; //完成按钮
    private String regpwd = "[`~!@#$^&*()+=|{}':;\",\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“’。，、？《》-]";
    /**
     * Requires at least one digit, one uppercase and one lowercase letter, and 8 to 16 characters
     * of any kind except line breaks. "Abcdefg1" matches, "abcdefg1" fails for lack of an
     * uppercase letter, and "Abc1" fails on length.
     */
    private String retxtpwd = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,16}$";

    private LinearLayout backgroundClick; //背景

    /**
     * Filled by changePwd with the trimmed field text on each attempt and read again when the
     * request is built.
     */
    private String oldpasswd; //旧密码
    private String newpasswd; //新密码

    private LinearLayout gotoChangepwdbycodeLin;
    private TextView changePwdGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_by_pwd);
        initWidght();
    }

    private void initWidght(){
        titleBar = getTitleBar();
        titleBar.enableBack();
        changePwdUsePwdCodeTitleTv =
                (TextView) findViewById(R.id.change_pwd_use_pwd_code_title_tv);
        changePwdUseVerificationCodeTitleTv =
                (TextView) findViewById(R.id.change_pwd_use_verification_code_title_tv);
        changePwdCurrentPwdTv =
                (TextView) findViewById(R.id.change_pwd_current_pwd_tv);
        resetPwdEdTv =
                (TextView) findViewById(R.id.reset_pwd_ed_tv);
        changePwdPromptTv =
                (TextView) findViewById(R.id.change_pwd_prompt_tv);
        getpwdEd =
                (EditText) findViewById(R.id.get_pwd_ed);
        resetPwdEd =
                (EditText) findViewById(R.id.reset_pwd_ed);
        changePwdAccomplishBtn =
                (Button) findViewById(R.id.change_pwd_accomplish_btn);
        changePwdUsePwdCodeTitleTv.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_use_pwd_code_title, "change_pwd_use_pwd_code_title"));
        changePwdUseVerificationCodeTitleTv.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_use_verification_code_title, "change_pwd_use_verification_code_title"));
        changePwdCurrentPwdTv.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_current_pwd, "change_pwd_current_pwd"));
        resetPwdEdTv.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_reset, "change_pwd_reset"));
        changePwdPromptTv.setText(
                OemManager.getInstance().getTextName(R.string.change_pwd_prompt, "change_pwd_prompt"));
        getpwdEd.setHint(
                OemManager.getInstance().getTextName(R.string.change_pwd_current_placeholder, "change_pwd_current_placeholder"));
        resetPwdEd.setHint(
                OemManager.getInstance().getTextName(R.string.change_pwd_reset_placeholder, "change_pwd_reset_placeholder"));
        backgroundClick = (LinearLayout) findViewById(R.id.background_click);
        backgroundClick.setOnClickListener(mbtnHandleEventListener);
        gotoChangepwdbycodeLin = (LinearLayout) findViewById(R.id.goto_changepwdbycode_lin);
        gotoChangepwdbycodeLin.setOnClickListener(mbtnHandleEventListener);
        changePwdGetCode = (TextView) findViewById(R.id.change_pwd_get_code);
        changePwdAccomplishBtn.setOnClickListener(mbtnHandleEventListener);

        getpwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of the current-password field. An emoji found in the text
                // is removed by CommonUtil.deleteLastEmote, and any exception there is only
                // printed, so typing is not interrupted.
                boolean isemote = CommonUtil.isEmote(editable.toString());

                if(isemote){
                    try{
                        CommonUtil.deleteLastEmote(editable);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                // Both fields are checked, not just this one, because each watcher sees only its
                // own field. The check does not trim, so a field holding only spaces still enables
                // the button and is caught later in changePwd.
                if(TextUtils.isEmpty(getpwdEd.getText().toString()) || TextUtils.isEmpty(resetPwdEd.getText().toString())){
                    changePwdAccomplishBtn.setEnabled(false);
                }else{
                    changePwdAccomplishBtn.setEnabled(true);
                }
            }
        });

        resetPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isemote = CommonUtil.isEmote(editable.toString());
                CustomLog.i(TAG," emote "+isemote);
                if(isemote){
                    try{
                        CommonUtil.deleteLastEmote(editable);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                // Same rule as the other watcher, so the button state is right whichever field
                // changed last.
                if(TextUtils.isEmpty(getpwdEd.getText().toString()) || TextUtils.isEmpty(resetPwdEd.getText().toString())){
                    changePwdAccomplishBtn.setEnabled(false);
                }else{
                    changePwdAccomplishBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        // Ids not listed fall through to default and get only the base class handling.
        switch (id){
            case R.id.change_pwd_accomplish_btn:
                changePwd();
                break;
            case R.id.goto_changepwdbycode_lin :
                // Finishing here keeps only one of the two change-password screens on the stack.
                Intent intent = new Intent(this,ChangePwdByCodeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.background_click:
                CommonUtil.hideSoftInputFromWindow(this);
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePwd(){
        CustomLog.i(TAG, "changePwd()");
        // Leading and trailing whitespace is trimmed before any check, so only spaces inside the
        // new password can reach the space check below.
        oldpasswd = getpwdEd.getText().toString().trim();
        newpasswd = resetPwdEd.getText().toString().trim();
        Pattern p = Pattern
                .compile(retxtpwd);
        Matcher m = p.matcher(newpasswd);
        boolean ismathch = m.matches();
        // The order of the checks decides which toast appears: equality first, then format, then
        // spaces. For example, "   " in both fields trims to two empty strings, which are equal,
        // so the user sees the old-equals-new text rather than the format text.
        if(newpasswd.equals(oldpasswd)){
            CustomToast.show(
                    ChangePwdByPwdActivity.this,
                    OemManager.getInstance().getTextName(R.string.toast_outer_pwd_ole_new_compare_prompt, "toast_outer_pwd_ole_new_compare_prompt"),
                    Toast.LENGTH_LONG);
            return;
        }
        if(!ismathch){
            CustomToast.show(
                    ChangePwdByPwdActivity.this,
                    OemManager.getInstance().getTextName(R.string.toast_outer_new_pwd_incorrect_format, "toast_outer_new_pwd_incorrect_format"),
                    Toast.LENGTH_LONG);
            return;
        }
        // The format pattern accepts spaces, so this catches a value like "Abc 1defg" that passed
        // the regex.
        if(newpasswd.contains(" ")){
            CustomToast.show(
                    ChangePwdByPwdActivity.this,
                    OemManager.getInstance().getTextName(R.string.toast_outer_new_pwd_incorrect_format, "toast_outer_new_pwd_incorrect_format"),
                    Toast.LENGTH_LONG);
            return;
        }
        // The request object is final so that the loading view's cancel listener can cancel it.
        final VmsMobileChangePwd vmsMobileChangePwd = new VmsMobileChangePwd() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.i(TAG, "VmsMobileChangePwd() onSuccess");
                CustomToast.show(
                        ChangePwdByPwdActivity.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_alter_pwd_success, "toast_outer_alter_pwd_success"),
                        Toast.LENGTH_LONG);
                removeLoadingView();
                // 退出账号。
                SharedPreferences host = getSharedPreferences(
                        "LOGIN_ACCOUNT_INFO", MODE_PRIVATE);
                // The saved password is blanked and remember-password turned off before logout,
                // because the stored value no longer matches the account.
                SharedPreferences.Editor editor = host.edit();
                editor.putString("pwd", "");
                editor.putBoolean("isRememberPwd", false);
                editor.apply();
                AccountManager.getInstance(MedicalApplication.shareInstance()).logout();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG, "VmsMobileChangePwd() onFail "+statusInfo+" -- "+statusCode);
                removeLoadingView();
                // Network errors are tested first, so they get the network text whatever the
                // status code is.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(ChangePwdByPwdActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"),
                            Toast.LENGTH_LONG);
                    return;
                }

                // -90001 gets the old-password-incorrect text, and every other status falls
                // through to the generic change-failure text.
                if (statusCode == -90001) {
                    CustomToast.show(ChangePwdByPwdActivity.this,
                            OemManager
                                    .getInstance().getTextName(R.string.toast_outer_old_pwd_incorrect, "toast_outer_old_pwd_incorrect"),
                            Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(ChangePwdByPwdActivity.this,
                            OemManager.getInstance().getTextName(R.string.change_pwd_fail, "change_pwd_fail"),
                            Toast.LENGTH_LONG);
                }
            }
        };
        // Both passwords go through CommonUtil.string2MD5 before sending, so the plain text is not
        // passed to the request.
        vmsMobileChangePwd.ChangePwd(

                AccountManager.getInstance(this).getVmsuserinfo().userid,
                CommonUtil.string2MD5(oldpasswd), CommonUtil.string2MD5(newpasswd),
                AccountManager.getInstance(this).getVmsuserinfo().token);
        // The loading view is shown after the request has started; the success and failure
        // callbacks remove it.
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_upping, "toast_upping"),
                new DialogInterface.OnCancelListener() {
                    // Cancelling the dialog dismisses it, cancels the pending request and tells
                    // the user that the change was abandoned.
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        vmsMobileChangePwd.cancel();
                        CustomToast.show(ChangePwdByPwdActivity.this,
                                OemManager.getInstance().getTextName(R.string.toast_outer_cancel_alter_pwd, "toast_outer_cancel_alter_pwd"),
                                Toast.LENGTH_LONG);
                    }
                });
    }
}
