/*
 * Collects a nickname and a password to finish registering the account whose number and
 * verification code arrive as the "account" and "code" extras. Two text watchers enable the finish
 * button only while both fields hold text, and the nickname watcher also trims the nickname to a
 * weighted length of 20. Pressing finish validates the input and shows a cancellable loading view.
 * It then sends the number, nickname, MD5 of the password, the code and the platform through a
 * VmsMobileRegister whose callbacks report the outcome. On success the number and password are
 * cached in the "LOGIN_ACCOUNT_INFO" preferences and LoginActivity2 opens with the number
 * prefilled.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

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

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.usercenter.ActivateAccount;
import cn.obvolor.datacenter.usercenter.ReSendActivateCode;
import cn.obvolor.datacenter.vmscenter.VmsMobileGetNubeNumber;
import cn.obvolor.datacenter.vmscenter.VmsMobileRegister;
import cn.obvolor.log.CustomLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterCheckCodeActivity2 extends BaseActivity {

    private TitleBar titleBar; // 标题栏

    private TextView authAccountTitleTv; //	账户认证
    private TextView authAccountNameTv; // 请完善个人信息
    private TextView authAccountPwdTv; // 输入密码
    private TextView authAccountPwdHintTv;// 密码为8-16位字符组成，并至少包含一位数字、以及大、小写字母
    private LinearLayout backgroundClick; // 背景布局
    private EditText registerNicknameEd; // 昵称
    private Button checkCodeCompleteBtn; // 完成按钮
    private EditText registerPwdEd; // 密码输入框
    private String tag = RegisterCheckCodeActivity2.class.getCanonicalName();
    /**
     * Kept as a field so the loading view's cancel listener can cancel the request in flight; each
     * accountActivate call replaces it with a new object.
     */
    private VmsMobileRegister vmr; // 注册接口
    private ActivateAccount aa; // 校验手机验证码
    private ReSendActivateCode rac; // 重新发送手机验证码
    private VmsMobileGetNubeNumber vmgn;
    /**
     * The lookaheads demand at least one digit, one uppercase and one lowercase letter, and
     * .{8,16} bounds the whole length. So "Abcdef12" matches, while "abcdef12" (no uppercase) and
     * "Ab1" (too short) fail. The dot also accepts spaces, which accountActivate rejects
     * separately.
     */
    private String retxtpwd = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,16}$";
    /**
     * Account number from the "account" extra; it is sent to the register call, cached on success
     * and passed to the login screen.
     */
    private String nubeNumber = null;
    /**
     * Verification code from the "code" extra, passed unchanged to register.
     */
    private String Code = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_check_code2);
        nubeNumber = getIntent().getStringExtra("account");
        Code = getIntent().getStringExtra("code");
        initWidght();
    }

    /**
     * 初始化控件
     */
    private void initWidght() {
        // 标题栏
        titleBar = getTitleBar();
        titleBar.enableBack();
        authAccountTitleTv = (TextView) findViewById(R.id.auth_account_title_tv);
        authAccountNameTv = (TextView) findViewById(R.id.auth_account_name_tv);
        authAccountPwdTv = (TextView) findViewById(R.id.auth_account_pwd_tv);
        authAccountPwdHintTv = (TextView) findViewById(R.id.auth_account_pwd_hint_tv);
        backgroundClick = (LinearLayout) findViewById(R.id.background_click);
        registerNicknameEd = (EditText) findViewById(R.id.register_nickname_ed);
        checkCodeCompleteBtn = (Button) findViewById(R.id.check_code_complete_btn);
        registerPwdEd = (EditText) findViewById(R.id.register_pwd_ed);
        authAccountTitleTv.setText(OemManager.getInstance().getTextName(R.string.auth_account_title, "auth_account_title"));
        authAccountNameTv.setText(OemManager.getInstance().getTextName(R.string.auth_account_name, "auth_account_name"));
        authAccountPwdTv.setText(OemManager.getInstance().getTextName(R.string.auth_account_pwd, "auth_account_pwd"));
        authAccountPwdHintTv.setText(OemManager.getInstance().getTextName(R.string.auth_account_pwd_hint, "auth_account_pwd_hint"));
        registerNicknameEd.setHint(OemManager.getInstance().getTextName(R.string.auth_account_input_name, "auth_account_input_name"));
        checkCodeCompleteBtn.setText(OemManager.getInstance().getTextName(R.string.auth_account_btn_finish, "auth_account_btn_finish"));
        registerPwdEd.setHint(OemManager.getInstance().getTextName(R.string.auth_account_input_pwd, "auth_account_input_pwd"));
        // 设置监听
        backgroundClick.setOnClickListener(mbtnHandleEventListener);
        checkCodeCompleteBtn.setOnClickListener(mbtnHandleEventListener);
        registerNicknameEd.addTextChangedListener(mTextWatcher);
        registerPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When CommonUtil.isEmote flags the text, the last emoji is deleted from the
                // Editable; an exception there is only printed, and the button check below still
                // runs.
                boolean emote = CommonUtil.isEmote(s.toString());
                if (emote) {
                    try {
                        CommonUtil.deleteLastEmote(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Enables the finish button only while both nickname and password are non-empty.
                // mTextWatcher applies the same rule, so whichever field changed last sets the
                // state.
                if (!TextUtils.isEmpty(registerNicknameEd.getText().toString()) && !TextUtils.isEmpty(registerPwdEd.getText().toString())) {
                    checkCodeCompleteBtn.setEnabled(true);
                } else {
                    checkCodeCompleteBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Handles clicks by view id: background_click hides the soft keyboard, check_code_complete_btn
     * starts accountActivate, and other ids only reach the superclass call.
     */
    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        switch (id) {
            case R.id.background_click:
                CommonUtil.hideSoftInputFromWindow(this);
                break;
            case R.id.check_code_complete_btn:
                // 提交注册信息
                accountActivate();
                break;
            default:
                break;
        }
    }

    /**
     * 账号激活
     */
    private void accountActivate() {
        // The checks run in order, and each failure shows a toast and returns before any request
        // is made. The trimmed nickname must be non-empty, the trimmed password must match
        // retxtpwd, and the password must contain no inner space.
        CustomLog.i(TAG, "accountActivate()");
        //校验昵称
        String nickname = registerNicknameEd.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            CustomToast.show(this, "昵称不能为空", Toast.LENGTH_LONG);
            return;
        }
        String pwd = registerPwdEd.getText().toString().trim();
        Pattern p = Pattern.compile(retxtpwd);
        Matcher m = p.matcher(pwd);
        // 校验格式是否正确
        if (!m.matches()) {
            CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_pwd_incorrect_format, "toast_outer_pwd_incorrect_format"), Toast.LENGTH_LONG);
            return;
        } else {
            // The regex dot allows spaces and trim() strips only the ends, so "Abc 1234x" passes
            // the pattern but is refused here with the same format message.
            if (pwd.contains(" ")) {
                CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_pwd_incorrect_format, "toast_outer_pwd_incorrect_format"), Toast.LENGTH_LONG);
                return;
            }
        }
        // 显示加载
        showLoadingView(
                OemManager.getInstance().getTextName(R.string.toast_out_verifying, "toast_out_verifying"),
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The null check covers a cancel that arrives before vmr is first assigned
                        // below; otherwise it stops whichever request vmr currently holds.
                        if (vmr != null) {
                            vmr.cancel();
                        }
                    }
                });
        // Both callbacks remove the loading view first. onSuccess caches the password, opens the
        // login screen with the number under "loginNum", then finishes this screen.
        vmr = new VmsMobileRegister() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.i(TAG, "VmsMobileRegister() onSuccess");
                removeLoadingView();
                CustomToast.show(RegisterCheckCodeActivity2.this, OemManager.getInstance().getTextName(R.string.toast_outer_regist_success_prompt, "toast_outer_regist_success_prompt"), Toast.LENGTH_LONG);
                CustomLog.e(tag, "VmsMobileRegister  onSuccess ");
                // Caches the trimmed password as typed, not the MD5 sent to the server, together
                // with the number.
                saveAccountInfoToCache(nubeNumber, pwd);
                Intent in = new Intent();
                in.setClass(RegisterCheckCodeActivity2.this, LoginActivity2.class);
                in.putExtra("loginNum", nubeNumber);
                startActivity(in);
                finish();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG, "VmsMobileRegister() onFail" + statusInfo + " -- " + statusCode);
                removeLoadingView();
                // 没有网络
                if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext())
                        == NetConnectHelper.NETWORK_NONE) {
                    CustomToast.show(RegisterCheckCodeActivity2.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                if (statusCode == -90000) {
                    CustomToast.show(RegisterCheckCodeActivity2.this, OemManager.getInstance().getTextName(R.string.toast_outer_verifi_code_timed_out, "toast_outer_verifi_code_timed_out"), Toast.LENGTH_LONG);
                }else {
                    CustomToast.show(RegisterCheckCodeActivity2.this, statusInfo, Toast.LENGTH_LONG);
                }
            }
        };
        SharedPreferences oemSharedPreferences = OemManager.getInstance()
                .getOemSharedPreferences();
        SettingData.getInstance();
        // The platform comes from the OEM preferences key "platform", falling back to
        // SettingData.platform when that key is absent.
        int platform = oemSharedPreferences.getInt("platform", SettingData.platform);
        // The second argument is sent as an empty string; the password is sent only as
        // CommonUtil.string2MD5 of the trimmed text.
        vmr.register(nubeNumber, "",nickname, CommonUtil.string2MD5(pwd), Code, platform);
    }

    // 数据编辑监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;
        private int MAX_COUNT = 20;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(registerNicknameEd.getText().toString()) && !TextUtils.isEmpty(registerPwdEd.getText().toString())) {
                checkCodeCompleteBtn.setEnabled(true);
            } else {
                checkCodeCompleteBtn.setEnabled(false);
            }
            // The cursor range is captured before trimming so that deletions happen just before
            // it. Both ends step back by one on each pass of the loop.
            editStart = registerNicknameEd.getSelectionStart();
            editEnd = registerNicknameEd.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            registerNicknameEd.removeTextChangedListener(mTextWatcher);
            // 注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
            while (calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Puts the cursor back where the last deletion left it.
            registerNicknameEd.setSelection(editStart);
            // 恢复监听器
            registerNicknameEd.addTextChangedListener(mTextWatcher);
        }
    };

    /**
     * 计算字符串长度，非ASCII字符按2计
     */
    private int calculateLength(String etstring) {
        char[] ch = etstring.toCharArray();
        int varlength = 0;
        for (int i = 0; i < ch.length; i++) {
            if ((ch[i] >= 0x2E80 && ch[i] <= 0xFE4F)
                    || (ch[i] >= 0xA13F && ch[i] <= 0xAA40) || ch[i] >= 0x80) {
                varlength += 2;
            } else {
                varlength++;
            }
        }
        return varlength;
    }

    /**
     * 存储账号信息到缓存
     */
    private void saveAccountInfoToCache(String account, String pwd) {
        CustomLog.i(TAG, "saveAccountInfoToCache()");
        SharedPreferences sharedPreferences = getSharedPreferences("LOGIN_ACCOUNT_INFO", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("account", account);
        editor.putString("pwd", pwd);
        editor.putBoolean("isRememberPwd", false);
        editor.apply();
    }
}
