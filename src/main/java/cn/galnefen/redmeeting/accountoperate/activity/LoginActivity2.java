/*
 * Runs the login screen: it collects an account and password, refills them from SharedPreferences,
 * and drives sign-in through BootManager and AccountManager callbacks. authLogin installs a
 * BootStatusListener and then either re-requests the user-center address or calls CheckOemVersion.
 * Every later step arrives as a boot status: NEED_SHOW_DIALOG opens the agreement dialog,
 * GET_VMS_CACHE_FAILED calls vmsLogin, and BOOT_SUCCESS opens HomeActivity2. vmsLogin registers a
 * VmsLoginListener whose success branch caches the credentials and asks BootManager for meeting
 * parameters. The edit fields, rememberPwd and meetingID are shared state read by these callbacks,
 * so the views must exist before any of them run.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.HomeActivity2;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.boot.activity.WelcomeActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginActivity2 extends BaseActivity {
    private static final String TAG = "LoginActivity2";
    public static final String UNAGREE_REASON = "unagree";
    private TextView loginTitle;
    //账号栏
    private TextView loginNumEdTitle;
    //密码栏
    private TextView loginPwdEdTitle;
    //记住密码 文案
    private TextView loginRememberPwd;
    //返回按钮
    private LinearLayout loginBack;
    //账号栏编辑区
    private EditText loginNumed;
    //密码栏编辑区
    private EditText loginPwded;
    //忘记密码 按钮
    private TextView loginForgetpwdTxt;
    //登陆按钮
    private Button loginBtn;
    //记住密码 图标
    private ImageView checkremberimg;
    //使用手机号码注册
    private TextView newuserRegisterTxt;
    //记住密码 Layout
    private LinearLayout check_rember_ly;
    //是否记住密码
    private boolean rememberPwd = false;
    /**
     * Agreement dialog built by showServiceDialog; kept as a field so the consent click handler
     * can dismiss it after the boot flow continues.
     */
    private Dialog serverdialog;
    private Button back_btn;
    //编辑栏后的删除图标
    private ImageView clearimg;
    private boolean needReboot = false;

    //监听登录
    private AccountManager.VmsLoginListener mVmsLoginListener;
    /**
     * Taken from the launching intent's "urlMeetingId" extra in parseIntent; when not null it is
     * forwarded to HomeActivity2 in the BOOT_SUCCESS branch.
     */
    private String meetingID;
    /**
     * Holds the "loginNum" intent extra and is only used to prefill the account field in
     * initWidget; vmsLogin and readAccountInfoFromCache declare locals with the same name that
     * shadow it.
     */
    private String account = null;
    /**
     * Set from meetingappkey of a non-null VMS login response.
     */
    private String vmsAppkey;
    /**
     * Read from the "isNpsChose" intent extra, defaulting to false when the extra is absent.
     */
    private boolean isNpsChose;

    /**
     * Name of the SharedPreferences file holding the "account", "pwd" and "isRememberPwd" keys;
     * saveAccountInfoToCache writes it and readAccountInfoFromCache reads it.
     */
    public static final String LOGIN_ACCOUNT_INFO = "LOGIN_ACCOUNT_INFO";

    //缓存中是否同时存有账号和密码
    private boolean isHasAccountInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        CustomLog.d(TAG, "onCreate()");
        Intent intent = getIntent();
        isNpsChose = intent.getBooleanExtra("isNpsChose", false);
        account = intent.getStringExtra("loginNum");

        //初始化控件
        initWidget();

        // Must run after initWidget because it writes into loginNumed, loginPwded and
        // checkremberimg; a non-empty cached account replaces any account prefilled from the
        // intent extra.
        readAccountInfoFromCache();

        //版本升级启动后，若有缓存的账号密码，进行自动登录
        if ((BootManager.getInstance(MedicalApplication.shareInstance()).getisPkgChanged()) && isHasAccountInfo) {
            // isHasAccountInfo needs both a cached account and a cached password. After a package
            // change, readAccountInfoFromCache fills both fields in either branch, so authLogin
            // has input to send even though it skips the button's empty check.
            CustomLog.i(TAG, "版本升级启动后，有缓存的账号密码信息，进行自动登录");
            authLogin();
        }

        // meetingID is read here, after authLogin may already have been started; it is only
        // consulted inside the BOOT_SUCCESS branch of the boot listener.
        parseIntent();
    }


    /**
     * 初始化控件
     */
    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");

        // All views are looked up before any text or listener is attached, because the text
        // watchers below read both loginNumed and loginPwded.
        loginTitle = (TextView) findViewById(R.id.login_title);
        loginNumEdTitle = (TextView) findViewById(R.id.login_num_ed_title);
        loginPwdEdTitle = (TextView) findViewById(R.id.login_pwd_ed_title);
        loginRememberPwd = (TextView) findViewById(R.id.login_remember_pwd);

        loginBack = (LinearLayout) findViewById(R.id.login_back);
        loginNumed = (EditText) findViewById(R.id.login_num_ed);
        loginPwded = (EditText) findViewById(R.id.login_pwd_ed);
        loginForgetpwdTxt = (TextView) findViewById(R.id.login_forgetpwd_txt);
        loginBtn = (Button) findViewById(R.id.login_btn);
        checkremberimg = (ImageView) findViewById(R.id.check_rember_img);
        newuserRegisterTxt = (TextView) findViewById(R.id.newuser_register_txt);
        check_rember_ly = (LinearLayout) findViewById(R.id.check_rember_ly);
        back_btn = (Button) findViewById(R.id.back_btn);

        //从资源文件中获取文案显示
        loginTitle.setText(OemManager.getInstance().
                getTextName(R.string.login_title, "login_title"));
        // Each label and hint is resolved through OemManager.getTextName, which receives both the
        // resource id and a string key of the same name instead of reading the resource directly.
        loginNumEdTitle.setText(OemManager.getInstance().
                getTextName(R.string.login_account, "login_account"));
        loginNumed.setHint(OemManager.getInstance().
                getTextName(R.string.login_account_placeholder, "login_account_placeholder"));
        loginPwdEdTitle.setText(OemManager.getInstance().
                getTextName(R.string.login_pwd, "login_pwd"));
        loginPwded.setHint(OemManager.getInstance().
                getTextName(R.string.login_pwd_placeholder, "login_pwd_placeholder"));
        loginForgetpwdTxt.setText(OemManager.getInstance().
                getTextName(R.string.login_forgot_pwd, "login_forgot_pwd"));
        loginBtn.setText(OemManager.getInstance().
                getTextName(R.string.login_login_action, "login_login_action"));
        loginRememberPwd.setText(OemManager.getInstance().
                getTextName(R.string.login_remember_pwd, "login_remember_pwd"));
        newuserRegisterTxt.setText(OemManager.getInstance().
                getTextName(R.string.login_regist_action, "login_regist_action"));

        //统一绑定对应的点击事件
        loginBack.setOnClickListener(mbtnHandleEventListener);
        loginForgetpwdTxt.setOnClickListener(mbtnHandleEventListener);
        loginBtn.setOnClickListener(mbtnHandleEventListener);
        checkremberimg.setOnClickListener(mbtnHandleEventListener);
        // clearimg must be assigned before the account watcher is attached, since onTextChanged
        // toggles its visibility.
        clearimg = (ImageView) findViewById(R.id.clear_img);
        clearimg.setOnClickListener(mbtnHandleEventListener);
        newuserRegisterTxt.setOnClickListener(mbtnHandleEventListener);
        check_rember_ly.setOnClickListener(mbtnHandleEventListener);

        // Does the same as the hardware back key in onKeyDown: it opens WelcomeActivity and
        // finishes this screen.
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent welcomeIntent = new Intent(LoginActivity2.this,
                        WelcomeActivity.class);
                startActivity(welcomeIntent);
                finish();

            }
        });

        //显示通过Intent传入的账号
        if (account != null) {
            // This prefill happens before the watcher below is attached, so it neither shows the
            // clear icon nor enables the login button. onResume recomputes the button state
            // afterwards.
            loginNumed.setText(account);
        }

        loginNumed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Shows the clear icon only while the account field has text. For example, typing
                // "a" shows it and deleting that character hides it.
                if (loginNumed.getText().toString().length() > 0) {
                    clearimg.setVisibility(View.VISIBLE);
                } else {
                    clearimg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only when both fields are non-empty. For example,
                // account "abc" with an empty password keeps it disabled.
                if (!TextUtils.isEmpty(loginNumed.getText().toString()) && !TextUtils.isEmpty(loginPwded.getText().toString())) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
        //编辑栏输入事件
        loginPwded.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips emoji from the password. If deleteLastEmote edits s, afterTextChanged
                // runs again for that change. A failure during deletion is only printed and does
                // not stop the button check below.
                boolean iscontainEmoji = CommonUtil.isEmote(s.toString());
                if (iscontainEmoji) {
                    try {
                        CommonUtil.deleteLastEmote(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //当两个编辑栏都不为空时，使能登陆按钮
                if (!TextUtils.isEmpty(loginNumed.getText().toString()) && !TextUtils.isEmpty(loginPwded.getText().toString())) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void todoClick(int viewId) {
        // The base class handling runs first, and then this screen's view ids are dispatched.
        super.todoClick(viewId);
        switch (viewId) {
            // The checkbox image and its surrounding layout both toggle rememberPwd. The flag only
            // takes effect when saveAccountInfoToCache runs after a successful VMS login.
            case R.id.check_rember_img://记住密码 图标
            case R.id.check_rember_ly://记住密码 Layout
                //点击记住密码的同时会改变checkremberimg的选框状态
                rememberPwd = !rememberPwd;

                if (rememberPwd) {
                    checkremberimg.setImageResource(R.drawable.checkbox_true);
                } else {
                    checkremberimg.setImageResource(R.drawable.checkbox_false);
                }

                break;
            case R.id.clear_img://清除图标
                //清空账号编辑栏的文字
                loginNumed.setText("");
                // Hides the icon explicitly, alongside the watcher's own visibility update for the
                // now-empty account field.
                clearimg.setVisibility(View.GONE);
                break;
            // The back icon only hides the soft keyboard; leaving the screen is handled by
            // back_btn and onKeyDown.
            case R.id.login_back://返回图标
                //隐藏软键盘
                CommonUtil.hideSoftInputFromWindow(this);
                break;
            case R.id.login_btn://登陆按钮
                CommonUtil.hideSoftInputFromWindow(this);

                // Rechecks both fields before starting authLogin and shows a toast if either is
                // empty.
                if (!TextUtils.isEmpty(loginNumed.getText().toString()) && !TextUtils.isEmpty(loginPwded.getText().toString())) {
                    //鉴权登录
                    authLogin();
                } else {
                    CustomToast.show(LoginActivity2.this, "账号或密码不能为空", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.login_forgetpwd_txt://忘记密码
                Intent intent = new Intent(
                        LoginActivity2.this,
                        RetrievePwdByPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.newuser_register_txt:
                // Reuses the intent variable declared in the previous case, because all cases of a
                // switch share one scope in Java.
                intent = new Intent(
                        LoginActivity2.this,
                        PhoneRegisterActivity2.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void parseIntent() {
        // Reads the meeting id that the BOOT_SUCCESS branch later forwards; it stays null when the
        // extra is missing.
        meetingID = getIntent().getStringExtra(
                "urlMeetingId");
    }

    /**
     * 使用vms帐号进行登录
     */
    private void authLogin() {
        CustomLog.i(TAG, "authLogin()");

        //设置监听
        setBootListener();
        //获取用户中心地址或检查是否需要弹出隐私政策弹框，后续走向在回调里执行
        CustomLog.i(TAG, "用户中心地址获取状态 --" + BootManager.getInstance(this).getUserUrlType());
        // The boot listener is installed before either request, since both report through it. If
        // the user-center address is in the FAIL state it is requested again. Otherwise
        // CheckOemVersion runs directly, which is the same call the listener makes on
        // GET_USER_URL_SUCCESS, so both paths reach the same check.
        if (BootManager.getInstance(this).getUserUrlType() == BootManager.UserUrlType.FAIL) {
            CustomLog.i(TAG, "用户中心地址获取失败，继续获取");
            BootManager.getInstance(this).acquireUserUrl(false);
        } else {
            CustomLog.i(TAG, "用户中心地址获取成功，需要检查是否需要弹出隐私政策弹框");
            BootManager.getInstance(this).CheckOemVersion();
        }
        //显示登录中的加载框，取消时中止登录
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_outer_logging_in, "toast_outer_logging_in"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                // Cancelling the loading view detaches the boot listener. It unregisters the VMS
                // login listener only if vmsLogin already created one, then cancels the login
                // request and shows a cancel toast.
                BootManager.getInstance(LoginActivity2.this).removeBootStatusListener();
                if (mVmsLoginListener != null) {
                    // 注销vms帐号登录回调监听
                    AccountManager.getInstance(LoginActivity2.this)
                            .unRegisterVmsLoginListener(mVmsLoginListener);
                }
                // 取消登录请求
                AccountManager.getInstance(LoginActivity2.this)
                        .cancelLogin();

                CustomToast.show(
                        LoginActivity2.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_cancel_login, "toast_outer_cancel_login"),
                        Toast.LENGTH_LONG);
            }
        });

    }

    /**
     * 设置启动流程监听
     */
    private void setBootListener() {
        CustomLog.i(TAG, "setBootListener()");
        // Each boot status decides the next step of the login. This listener is what moves
        // authLogin forward after its first request.
        BootManager.getInstance(this).setOnBootStatusListener(new BootManager.BootStatusListener() {
            @Override
            public void onBootStatus(BootManager.BootStatus status, String msg) {
                CustomLog.d(TAG, "onBootStatus, status =" + status + ", msg =" + msg);
                switch (status) {
                    // The VMS login runs with whatever the two edit fields hold at the moment this
                    // status arrives.
                    case GET_VMS_CACHE_FAILED:   //缓存失败，从服务器直接获取
                        //执行登录
                        vmsLogin();
                        break;
                    case GET_USER_URL_SUCCESS:
                        //表示用户中心地址获取成功
                        CustomLog.i(TAG, "用户中心地址获取成功，需要检查是否需要弹出隐私政策弹框");
                        // Continues the same way as authLogin's non-FAIL branch.
                        BootManager.getInstance(LoginActivity2.this).CheckOemVersion();
                        break;
                    case NEED_SHOW_DIALOG:
                        // Consenting in the dialog continues with checkHasVmsTokenCache;
                        // disagreeing clears the "isFirstStart" preferences and exits the
                        // application.
                        showServiceDialog();
                        break;

                    case GET_USER_URL_FAILED:
                    case GET_NPS_FAILED:
                    case VERIFY_VMSTOKEN_FAILED:
                    case VERIFY_TOKEN_FAILED:
                        // 清理登录缓存
                        removeLoadingView();
                        // Any of these four failures removes the loading view and clears the VMS
                        // login cache. With no network connection a generic network toast is
                        // shown; otherwise the msg passed with the status is displayed.
                        AccountManager.getInstance(MedicalApplication.shareInstance()).clearVmsLoginCache();
                        if (NetConnectHelper.getNetWorkType(LoginActivity2.this) == NetConnectHelper.NETWORK_NONE) {
                            CustomToast.show(LoginActivity2.this, R.string.toast_network_fail, Toast.LENGTH_LONG);
                            break;
                        }
                        CustomToast.show(LoginActivity2.this, msg, Toast.LENGTH_LONG);
                        break;
                    case BOOT_SUCCESS:
                        CustomLog.i(TAG, "收到启动成功回调");
                        removeLoadingView();

                        // Resets the package-changed flag. The auto-login condition in onCreate
                        // requires that flag, so a later start of this screen will not log in
                        // automatically.
                        BootManager.getInstance(MedicalApplication.shareInstance()).setPkgChanged(false);
                        Intent intent = new Intent(LoginActivity2.this, HomeActivity2.class);

                        // Stores the trimmed account and password in "DeleteUserInfo", the same
                        // values saveAccountInfoToCache writes there.
                        SharedPreferences ssDelete = getSharedPreferences("DeleteUserInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = ssDelete.edit();
                        edit.putString("account", loginNumed.getText().toString().trim());
                        edit.putString("pwd", loginPwded.getText().toString().trim());
                        edit.apply();

                        if (meetingID != null) {
                            intent.putExtra("urlMeetingId", meetingID);
                        }
                        // HomeActivity2 is started with FLAG_ACTIVITY_NEW_TASK, carrying
                        // urlMeetingId only when a meeting id was passed in.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        // Broadcasts an intent whose action is this class's full name, then
                        // finishes the login screen.
                        Intent loginsuccessintent = new Intent(
                                "cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2");
                        sendBroadcast(loginsuccessintent);
                        LoginActivity2.this.finish();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * vms登录
     */
    private void vmsLogin() {
        CustomLog.i(TAG, "vmsLogin()");
        //取出用户输入的账号密码
        String account = loginNumed.getText().toString();
        String password = loginPwded.getText().toString();
        // The listener is kept in mVmsLoginListener so the cancel handler and onDestroy can
        // unregister it. It is registered with AccountManager before the login request is issued.
        mVmsLoginListener = new AccountManager.VmsLoginListener() {
            @Override
            public void onVmsLoginSuccess(MobileLoginInfo vmsuserinfo) {
                // On a non-null response, the credentials are cached before the VMS login info is
                // saved. Meeting parameters are then requested with meetingnube. The loading view
                // stays up until a later boot status such as BOOT_SUCCESS or GET_NPS_FAILED
                // removes it.
                if (vmsuserinfo != null) {
                    vmsAppkey = vmsuserinfo.meetingappkey;

                    //保存登录的账号密码信息至缓存
                    saveAccountInfoToCache();

                    // 保存vms登录信息
                    AccountManager.getInstance(LoginActivity2.this).saveVmsLoginCache(vmsuserinfo);

                    CustomLog.i(TAG, "鉴权登录成功后，开始从服务器获取nps数据");
                    BootManager.getInstance(MedicalApplication.shareInstance())
                            .acquireMeetingParameter(
                                    vmsuserinfo.meetingnube //使用meetingnube进行获取
                            );
                } else {
                    // 登录返回信息为空
                    removeLoadingView();
                    // A null response is treated as a failed login: the loading view is removed
                    // and a generic failure toast is shown.
                    CustomToast.show(
                            LoginActivity2.this,
                            OemManager.getInstance().
                                    getTextName(R.string.toast_outer_login_fail, "toast_outer_login_fail"),
                            Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onVmsLoginFailed(int errorCode, String msg) {
                CustomLog.e(TAG, "onVmsLoginFailed, errorCode =" + errorCode + ", msg =" + msg);
                removeLoadingView();

                String errorMsg = msg;
                // A network error code and a missing connection both show the same network toast,
                // and the typed password is kept.
                if (HttpErrorCode.checkNetworkError(errorCode)) {
                    // 提示网络错误
                    CustomToast
                            .show(LoginActivity2.this,
                                    OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"),
                                    Toast.LENGTH_LONG);
                } else if (NetConnectHelper
                        .getNetWorkType(MedicalApplication.shareInstance()) == NetConnectHelper.NETWORK_NONE) {

                    // 当前没有网络连接
                    CustomToast
                            .show(LoginActivity2.this,
                                    OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"),
                                    Toast.LENGTH_LONG);
                } else {
                    // An errorCode of -10000 clears the password; the line after the toast clears
                    // it again anyway, so the password ends up empty for every code reaching this
                    // branch.
                    if (errorCode == -10000) {
                        loginPwded.setText("");
                    }
                    CustomToast.show(LoginActivity2.this, errorMsg, Toast.LENGTH_LONG);
                    loginPwded.setText("");
                }
            }
        };

        // 注册登录监听
        AccountManager.getInstance(
                MedicalApplication.shareInstance())
                .registerVmsLoginListener(mVmsLoginListener);
        // 调用登录
        AccountManager.getInstance(
                MedicalApplication.shareInstance())
                .vmsLogin(
                        account, // 账号
                        password   // 密码
                );
    }

    //保存输入的登录账号密码信息至缓存
    private void saveAccountInfoToCache() {
        CustomLog.i(TAG, "saveAccountInfoToCache()");
        // Both branches store the same account and password; only isRememberPwd differs. The
        // password is therefore cached even when not remembered. This lets isHasAccountInfo become
        // true and lets readAccountInfoFromCache refill it after a package change.
        SharedPreferences ss = getSharedPreferences(LOGIN_ACCOUNT_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = ss.edit();
        if (rememberPwd) {
            edit.putString("account", loginNumed.getText().toString().trim());
            edit.putString("pwd", loginPwded.getText().toString().trim());
            edit.putBoolean("isRememberPwd", true);
        } else {
            edit.putString("account", loginNumed.getText().toString().trim());
            edit.putString("pwd", loginPwded.getText().toString().trim());
            edit.putBoolean("isRememberPwd", false);
        }
        edit.apply();
        // The same trimmed account and password are also written to the separate "DeleteUserInfo"
        // preferences file.
        SharedPreferences ssDelete = getSharedPreferences("DeleteUserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editDelete = ssDelete.edit();
        editDelete.putString("account", loginNumed.getText().toString().trim());
        editDelete.putString("pwd", loginPwded.getText().toString().trim());
        editDelete.apply();
    }

    //读取缓存的账号密码
    private void readAccountInfoFromCache() {
        CustomLog.i(TAG, "readAccountInfoFromCache()");
        SharedPreferences ss = getSharedPreferences(LOGIN_ACCOUNT_INFO, Context.MODE_PRIVATE);
        // Empty-string defaults make a missing key count as absent in the isEmpty checks below.
        String account = ss.getString("account", "");
        String pwd = ss.getString("pwd", "");
        boolean isRememberPwd = ss.getBoolean("isRememberPwd", false);

        // isHasAccountInfo is only ever set to true here, and only when both the account and the
        // password are non-empty.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            isHasAccountInfo = true;
        }

        // In the remembered case, both fields are refilled with the cursor placed at the end and
        // the checkbox drawn checked.
        if (isRememberPwd) {
            if (!TextUtils.isEmpty(account)) {
                loginNumed.setText(account);
                loginNumed.setSelection(account.length());
            }
            if (!TextUtils.isEmpty(pwd)) {
                loginPwded.setText(pwd);
                loginPwded.setSelection(pwd.length());
            }

            rememberPwd = true;
            checkremberimg.setImageResource(R.drawable.checkbox_true);

        } else {
            // In the unremembered case, only the account is refilled. For example, with a cached
            // pwd "abc" and no package change, the password field stays empty: isHasAccountInfo is
            // true, but onCreate does not auto-login.
            if (!TextUtils.isEmpty(account)) {
                loginNumed.setText(account);
                loginNumed.setSelection(account.length());
            }
            //单独升级场景： isRememberPwd=false && isPkgChanged=true
            if (BootManager.getInstance(MedicalApplication.shareInstance()).getisPkgChanged()) {
                if (!TextUtils.isEmpty(pwd)) {
                    loginPwded.setText(pwd);
                    loginPwded.setSelection(pwd.length());
                }
            }

            rememberPwd = false;
            checkremberimg.setImageResource(R.drawable.checkbox_false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the login button state, because prefills made before the watchers were
        // attached did not update it.
        CustomLog.d(TAG, "onResume()");
        //若输入框有一个为空，则登陆按钮不能点击
        if (!TextUtils.isEmpty(loginNumed.getText().toString()) && !TextUtils.isEmpty(loginPwded.getText().toString())) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }

    }

    private void showServiceDialog() {
        CustomLog.i(TAG, "showServiceDialog()");
        // The dialog is not cancelable, so only the disagree and consent views can close it.
        serverdialog = new Dialog(LoginActivity2.this, R.style.CommonDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(LoginActivity2.this);
        View service = inflater.inflate(R.layout.servicedialog, null);
        WebView service_wv = (WebView) service.findViewById(R.id.service_wv);
        TextView disagree_tv = (TextView) service.findViewById(R.id.disagree_tv);
        TextView consent_tv = (TextView) service.findViewById(R.id.consent_tv);
        serverdialog.setContentView(service);
        serverdialog.setCancelable(false);

        disagree_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disagreeing clears every entry in the "isFirstStart" preferences and then exits
                // the application.
                SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear().apply();
                MedicalApplication.shareInstance().exit();
            }
        });

        consent_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Consenting records the current agreement URL in "isFirstStart", continues the
                // boot flow with checkHasVmsTokenCache, and closes the dialog.
                SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("SERVICEAGREEMENT_URL", SettingData.getInstance().SERVICEAGREEMENT_URL).apply();

                BootManager.getInstance(MedicalApplication.shareInstance()).checkHasVmsTokenCache();
                serverdialog.dismiss();
            }
        });
        // The WebView has JavaScript enabled, UTF-8 as its default text encoding and a transparent
        // background. If it has a background drawable, that drawable is made fully transparent as
        // well.
        service_wv.getSettings().setJavaScriptEnabled(true);
        service_wv.getSettings().setDefaultTextEncodingName("utf-8");
        service_wv.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        Drawable background = service_wv.getBackground();
        if (background != null) {
            background.setAlpha(0);
        }
        CustomLog.i(TAG, "隐私协议的地址" + SettingData.getInstance().SERVICEAGREEMENT_URL);
        // Loads the agreement page from SettingData's SERVICEAGREEMENT_URL.
        service_wv.loadUrl(SettingData.getInstance().SERVICEAGREEMENT_URL);

        // The dialog window is centered with zero decor padding, and its width and height are
        // taken from dimension resources.
        Window dialogWindow = serverdialog.getWindow();

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) this.getResources()
                .getDimension(R.dimen.x550);
        lp.height = (int) this.getResources().getDimension(R.dimen.y800);
        dialogWindow.setAttributes(lp);
        serverdialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d(TAG, "onPause()");
    }

    /**
     * The back key opens WelcomeActivity, finishes this screen and consumes the event; all other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回欢迎界面
            Intent welcomeIntent = new Intent(LoginActivity2.this,
                    WelcomeActivity.class);
            startActivity(welcomeIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        CustomLog.i("LoginActivity2", "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        CustomLog.i(TAG, "onDsetroy()");
        super.onDestroy();
        // Detaches the boot status listener and the VMS login listener that this screen installed.
        BootManager.getInstance(this).removeBootStatusListener();
        AccountManager.getInstance(this).unRegisterVmsLoginListener(mVmsLoginListener);
        //反注册事件
        EventBus.getDefault().unregister(this);
    }

}
