/*
 * Shows the account-deletion agreement in a WebView and lets the user tick a have-read box, which
 * enables the confirm button. Confirming opens a dialog that asks for the password before the
 * deletion request is sent. Page loading is guarded by a Timer that, after TIMEOUT ms, posts
 * TIMEOUT_ERROR to mHandler on the main thread; onPageFinished and onReceivedError cancel it, and
 * onDestroy cancels it and drops any queued message. The typed password is compared with the one
 * stored in the DeleteUserInfo preferences, and only a match sends VmsMobileDeleteUser.delete with
 * the session token. On success the login, deletion and cached preference files are cleared before
 * AccountManager logs out.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import galnefen.net.conference.config.MultiProcessSharedPreferences;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsMobileDeleteUser;
import cn.obvolor.log.CustomLog;

import java.util.Timer;
import java.util.TimerTask;

public class DeleteAccountActivity extends BaseActivity {
    private WebView deleteAgreementWb;
    private LinearLayout haveReadLin;
    private ImageView haveReadImg;
    private Button confirmDeleteBtn;
    private boolean haveRead = false;
    /**
     * Shared by onPageStarted, onPageFinished, onReceivedError, mHandler and onDestroy. Each new
     * page start cancels the previous Timer, so only one timeout is pending at a time.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * 请求超时标识
     */
    private final int TIMEOUT_ERROR = 5247;
    /**
     * 请求超时的时常
     */
    private final int TIMEOUT = 10 * 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        initWidget();
    }

    /**
     * Stops the timer thread and removes any queued TIMEOUT_ERROR, so a timeout is not handled
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler.removeMessages(TIMEOUT_ERROR);
        super.onDestroy();
    }

    private void initWidget() {
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.delete_account_title,"delete_account_title"));
        titleBar.setTitleTextColor(Color.BLACK);
        titleBar.enableBack();

        deleteAgreementWb = (WebView) this.findViewById(R.id.delete_agreement_wb);
        haveReadLin=(LinearLayout) this.findViewById(R.id.have_read_lin);
        haveReadLin.setOnClickListener(mbtnHandleEventListener);
        haveReadImg=(ImageView) this.findViewById(R.id.have_read_img);
        confirmDeleteBtn=(Button) this.findViewById(R.id.confirm_delete_btn);
        confirmDeleteBtn.setOnClickListener(mbtnHandleEventListener);
        // Stays disabled until the have-read row is tapped, so the password dialog cannot open
        // before the agreement is acknowledged.
        confirmDeleteBtn.setEnabled(false);

        deleteAgreementWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CustomLog
                        .e("shouldOverrideUrlLoading", "二级页面");
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println("服务协议： onPageStarted ");
                // The cancel listener only dismisses the dialog and shows a toast; the page load
                // and the timeout timer keep running.
                showLoadingView(OemManager.getInstance()
                                .getTextName(R.string.toast_outer_data_loading, "toast_outer_data_loading"),
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                CustomToast.show(DeleteAccountActivity.this, OemManager.getInstance()
                                        .getTextName(R.string.toast_outer_cancel_data_load, "toast_outer_cancel_data_load"), Toast.LENGTH_LONG);
                            }
                        });
                // A redirect or a second page start replaces the timer, and cancelling the old one
                // first keeps a stale task from firing.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = TIMEOUT_ERROR;
                        mHandler.sendMessage(msg);
                    }
                };
                // Fires once after TIMEOUT, which is 10 * 1000 = 10000 ms. The task runs on the
                // Timer's own thread, so it posts a message instead of touching views.
                mTimer.schedule(mTimerTask, TIMEOUT);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Cancels the pending timeout so that the error toast is not followed by the
                // timeout toast and finish().
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                }
                CustomToast.show(DeleteAccountActivity.this, OemManager.getInstance()
                        .getTextName(R.string.toast_outer_please_check_web, "toast_outer_please_check_web"), Toast.LENGTH_LONG);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("服务协议  onPageFinished");
                removeLoadingView();
                // Clears both the timer and the task, so the next onPageStarted starts fresh and
                // mHandler finds nothing pending.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }

                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
            }
        });
        // The agreement URL comes from the OEM preferences under writtenoffprotocolurl, falling
        // back to SettingData's Accout_Off_Policy_Url when that key is absent.
        SharedPreferences sharedPreferences = OemManager.getInstance().getOemSharedPreferences();
        String writtenoffprotocolurl = sharedPreferences.getString("writtenoffprotocolurl", SettingData.getInstance().Accout_Off_Policy_Url);
        deleteAgreementWb.loadUrl(writtenoffprotocolurl);
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper and handleMessage runs there, where views can be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == TIMEOUT_ERROR) {// 连接超时
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
                // Progress below 100 means the page is still loading after 10 s, so the screen
                // reports a network failure and closes itself. At exactly 100 only the loading
                // view is removed.
                if (deleteAgreementWb.getProgress() < 100) {
                    System.out.println("服务协议 ，webView加载超时");
                    removeLoadingView();
                    CustomToast.show(DeleteAccountActivity.this, OemManager.getInstance()
                            .getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    finish();
                }
                if (deleteAgreementWb.getProgress() == 100) {
                    removeLoadingView();
                }
            }
        }
    };

    /**
     * Builds the password confirmation dialog. The stored account and pwd are read once when the
     * dialog opens and are captured by the confirm listener.
     */
    private void showDialog() {
        final SharedPreferences deleteUserInfo = getSharedPreferences("DeleteUserInfo", MODE_PRIVATE);
        String account = deleteUserInfo.getString("account", "");
        String pwd = deleteUserInfo.getString("pwd", "");
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(MedicalApplication.shareInstance()).inflate(R.layout.delete_account_dialog_layout, null);
        EditText edPwd = (EditText) view.findViewById(R.id.ed_pwd);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh request object is created on every confirm tap, before the input is
                // checked, so the loading view's cancel listener can cancel this particular
                // request.
                final VmsMobileDeleteUser vmdu = new VmsMobileDeleteUser() {
                    @Override
                    protected void onSuccess(String responseContent) {
                        super.onSuccess(responseContent);

                        // After a successful deletion, the login and DeleteUserInfo preferences
                        // are cleared, then exitAppAndClear wipes the cached files, and logout
                        // runs last.
                        dialog.dismiss();
                        CustomToast.show(DeleteAccountActivity.this,"该账户已注销",Toast.LENGTH_LONG);
                        // 清空登录信息
                        SharedPreferences.Editor edit = getSharedPreferences("LOGIN_ACCOUNT_INFO", MODE_PRIVATE).edit();
                        edit.clear().apply();
                        SharedPreferences deleteUserInfo = getSharedPreferences("DeleteUserInfo", MODE_PRIVATE);
                        deleteUserInfo.edit().clear().apply();
                        // 清除应用内数据
                        exitAppAndClear();
                        // 退出登录
                        AccountManager.getInstance(getApplicationContext()).logout();
                    }


                    @Override
                    protected void onFail(int statusCode, String statusInfo) {
                        super.onFail(statusCode, statusInfo);
                        // On failure the loading view is removed and the dialog closed, so the
                        // user has to reopen it from the confirm button to retry.
                        removeLoadingView();
                        CustomLog.i(TAG, "VmsMobileDeleteUser  onFail()" + statusInfo + "--" + statusCode);
                        CustomToast.show(DeleteAccountActivity.this, "账户注销失败，请重试", Toast.LENGTH_LONG);
                        dialog.dismiss();
                    }
                };
                String inputpwd = edPwd.getText().toString();
                // Empty input is rejected with a toast while the dialog stays open, and no request
                // is made.
                if (TextUtils.isEmpty(inputpwd)) {
                    CustomToast.show(DeleteAccountActivity.this, "请输入密码", Toast.LENGTH_LONG);
                    return;
                }
                if (inputpwd.equals(pwd)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the loading view appears over the dialog.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Cancelling the loading view cancels the in-flight request and shows a toast;
                    // the confirmation dialog itself stays open.
                    showLoadingView("正在注销账号！", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (vmdu != null) {
                                CustomToast.show(DeleteAccountActivity.this,"注销已取消",Toast.LENGTH_LONG);

                                vmdu.cancel();
                            }
                        }
                    });
                    // The request carries the current session token from AccountManager and the
                    // account name read from DeleteUserInfo.
                    vmdu.delete(AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().token,account);

                } else {
                    // A mismatch only hides the keyboard and shows a toast; the field keeps its
                    // text and the dialog stays open for another try.
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    CustomToast.show(DeleteAccountActivity.this, "密码不正确，请重新输入", Toast.LENGTH_LONG);
                }

            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }



    @Override
    public void todoClick(int id) {
        // Handles the two views registered with mbtnHandleEventListener in initWidget.
        switch (id) {
            case R.id.have_read_lin:
                // Each tap flips haveRead, and the checkbox image and the confirm button follow
                // it: one tap gives checked and enabled, a second tap gives unchecked and
                // disabled.
                haveRead=!haveRead;
                if(haveRead){
                    haveReadImg.setImageResource(R.drawable.checkbox_true);
                    confirmDeleteBtn.setEnabled(true);
                }else{
                    haveReadImg.setImageResource(R.drawable.checkbox_false);
                    confirmDeleteBtn.setEnabled(false);
                }
                break;
            case R.id.confirm_delete_btn:
                showDialog();
                break;
            default:
                break;
        }
    }
    /**
     * 清除应用数据
     */
    private void exitAppAndClear() {
        // Clears each named preference file with apply, which writes asynchronously.
        // MEETING_NPS_PREFS is cleared through MultiProcessSharedPreferences rather than the
        // context's own preferences.
        CustomLog.i(TAG, "exitAppAndClear()");

        SharedPreferences.Editor editorApp = getApplicationContext().getSharedPreferences(
                "CACHE_NPS_CONFIG", MODE_PRIVATE).edit();
        editorApp.clear().apply();
        SharedPreferences.Editor editorMeeting =
                new MultiProcessSharedPreferences(this, "MEETING_NPS_PREFS").edit();
        editorMeeting.clear().apply();
        SharedPreferences.Editor cdnPrefsEditor =
                MedicalApplication.shareInstance().getSharedPreferences("CdnToken", MODE_PRIVATE).edit();
        cdnPrefsEditor.clear().apply();

        SharedPreferences.Editor loginAccountPrefs =
                MedicalApplication.shareInstance().getSharedPreferences("LOGIN_ACCOUNT_INFO", MODE_PRIVATE).edit();
        loginAccountPrefs.clear().apply();
        SharedPreferences.Editor recentlyjoinid =
                MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", MODE_PRIVATE).edit();
        recentlyjoinid.clear().apply();

        SharedPreferences.Editor setting =
                MedicalApplication.shareInstance().getSharedPreferences("setting", MODE_PRIVATE).edit();
        setting.clear().apply();
        SharedPreferences.Editor meetinghistroysp =
                MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", MODE_PRIVATE).edit();
        meetinghistroysp.clear().apply();
        SharedPreferences.Editor isFirstStart =
                MedicalApplication.shareInstance().getSharedPreferences("isFirstStart", MODE_PRIVATE).edit();
        isFirstStart.clear().apply();
    }
}
