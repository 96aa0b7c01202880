/*
 * Lets a user request an SMS code for a phone number, check that code with the server, and then
 * open the password-reset screen. The get-code control runs execNext. execNext makes sure
 * BootManager has a user-center address, fetching one first if its state is FAIL, and then calls
 * reSendActivateCode to send the SMS request. After a successful send, initStatus starts a
 * 60-second TimeCount that keeps the get-code control unclickable. The Next button runs checkCode,
 * which verifies the phone and code and opens ResetPwdNoLoginActivity. A broadcast receiver
 * finishes this screen, and onDestroy unregisters it, drops the boot listener and cancels any
 * running countdown.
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

public class RetrievePwdByPhoneActivity extends BaseActivity {


    /**
     * Log tag for every CustomLog call here, including those made from the inner TimeCount class.
     */
    private String TAG = RetrievePwdByPhoneActivity.class
            .getCanonicalName();


    private TitleBar titleBar;                               //顶部控件
    private TextView retrievePhoneEdTitle;                   //手机号——提示
    private TextView verificationCodeEdTitle;                //验证码——提示
    private Button retrieve_pwd_phone_btn;                  //下一步
    private EditText retrievephoneed;                        //输入账号框
    private ImageView clearimg;                              //一键清空
    private EditText verificationCodeEd;                     //验证码
    private TextView retrieve_get_code;                      //获取验证码按钮
    /**
     * Null until the first successful code send; each send assigns a new countdown here so
     * onDestroy can cancel it before its callbacks touch views of a destroyed screen.
     */
    private TimeCount tc = null;

    private LinearLayout gotoretrivelin;                     //到找回邮箱账号布局
    private LinearLayout backgroundClick;

    private TextView forgotPwdEmailTitle;
    private TextView gotoRetrieveEmilTv;

    /**
     * Finishes this activity when the action registered in onCreate is broadcast, so going back
     * from a later screen does not return here.
     */
    private BroadcastReceiver ForgotPwdSuccess = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent){
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWidght, because every findViewById in it looks up
        // views of this inflated layout.
        setContentView(R.layout.activity_retrieve_pwd_by_phone);
        CustomLog.d(TAG, "onCreate()");
        initWidght();

        // The receiver stays registered for the activity's whole life and is unregistered in
        // onDestroy.
        IntentFilter mInitFilter = new IntentFilter();
        mInitFilter.addAction("cn.galnefen.redmeeting.accountoperate.activity.ResetPwdNoLoginActivity");
        ReceiverUtil.registerReceiver(this, ForgotPwdSuccess, mInitFilter );
    }

    /**
     * 功能描述：初始化控件
     */

    private void initWidght() {
        CustomLog.i(TAG,"initWidght()");

        titleBar = getTitleBar();
        titleBar.enableBack();

        forgotPwdEmailTitle = (TextView) findViewById(R.id.forgot_pwd_email_title);
        gotoRetrieveEmilTv = (TextView) findViewById(R.id.goto_retrieve_emil_tv);
        retrievePhoneEdTitle = (TextView) findViewById(R.id.retrieve_phone_ed_title);
        verificationCodeEdTitle = (TextView) findViewById(R.id.verification_code_ed_title);

        backgroundClick = (LinearLayout) findViewById(R.id.background_click);

        gotoretrivelin = (LinearLayout) findViewById(R.id.goto_retrieve_emil_lin);
        clearimg = (ImageView) findViewById(R.id.clear_img);

        retrieve_pwd_phone_btn = (Button) findViewById(R.id.retrieve_pwd_phone_btn);
        retrieve_get_code = (TextView) findViewById(R.id.retrieve_get_code);

        retrievephoneed = (EditText) findViewById(R.id.retrieve_phone_ed);
        verificationCodeEd = (EditText) findViewById(R.id.verification_code_ed);

        // Labels and hints are set from OemManager.getTextName, which is given both the resource
        // id and the resource's key name.
        forgotPwdEmailTitle.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_mobile_title,
                "forgot_pwd_mobile_title"));

        gotoRetrieveEmilTv.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_title,
                "forgot_pwd_email_title"));

        retrievePhoneEdTitle.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_mobile_phone_num,
                "forgot_pwd_mobile_phone_num"));

        retrievephoneed.setHint(OemManager.getInstance().getTextName(R.string.forgot_pwd_mobile_phone_input,
                "forgot_pwd_mobile_phone_input"));

        verificationCodeEdTitle.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_code_lab,
                "forgot_pwd_email_code_lab"));

        verificationCodeEd.setHint(OemManager.getInstance().getTextName(R.string.reset_pwd_code_placeholder,
                "reset_pwd_code_placeholder"));

        retrieve_get_code.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_get_code,
                "forgot_pwd_email_get_code"));

        retrieve_pwd_phone_btn.setText(OemManager.getInstance().getTextName(R.string.forgot_pwd_email_next,
                "forgot_pwd_email_next"));

        //控件添加监听
        backgroundClick.setOnClickListener(mbtnHandleEventListener);
        gotoretrivelin.setOnClickListener(mbtnHandleEventListener);
        clearimg.setOnClickListener(mbtnHandleEventListener);
        retrieve_pwd_phone_btn.setOnClickListener(mbtnHandleEventListener);
        retrieve_get_code.setOnClickListener(mbtnHandleEventListener);


        //设置账号框文字改变监听
        retrievephoneed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (retrievephoneed.getText().toString().length()>0){
                    clearimg.setVisibility(View.VISIBLE);
                }else{
                    clearimg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes the last code point that isEmote flags; the delete fires this watcher
                // again for any others.
                boolean isEmoji = CommonUtil.isEmote(editable.toString());
                // Only the last flagged code point is removed per call; deleting it edits the
                // field again and re-enters this watcher, which removes the next one if any
                // remains.
                if (isEmoji) {
                    try {
                        // 消除输入表情
                        CommonUtil.deleteLastEmote(editable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //账号和验证码都已输入时启用下一步按钮
                if (!TextUtils.isEmpty(retrievephoneed.getText().toString()) && !TextUtils.isEmpty(verificationCodeEd.getText().toString())) {
                    // Next is enabled only when both fields are non-empty. The check is not
                    // trimmed, so a field holding just spaces counts as filled; checkCode trims
                    // before sending.
                    retrieve_pwd_phone_btn.setEnabled(true);
                } else {
                    retrieve_pwd_phone_btn.setEnabled(false);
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
                // 验证码最多6位
                if (s.length() > 6) {
                    // Each delete re-enters this watcher, so a pasted 8-digit code is cut 8 to 7
                    // to 6 over successive calls, and the length then stays at 6.
                    s.delete(s.length() - 1, s.length());
                }
                // Same enable rule as the phone watcher, so an edit to either field re-evaluates
                // the Next button.
                if (!TextUtils.isEmpty(retrievephoneed.getText().toString()) && !TextUtils.isEmpty(verificationCodeEd.getText().toString())) {
                    retrieve_pwd_phone_btn.setEnabled(true);
                } else {
                    retrieve_pwd_phone_btn.setEnabled(false);
                }
            }
        });

    }

    /**
     * 功能描述:所有的人机交互事件
     *
     * @param resId
     */
    @Override
    public void todoClick(int resId) {
        super.todoClick(resId);
        switch (resId) {
            case R.id.background_click:
                // Tapping the empty background only hides the soft keyboard.
                CommonUtil.hideSoftInputFromWindow(this);
                break;
            //到重置邮箱页面
            case R.id.goto_retrieve_emil_lin:
                // This activity is not finished, so it stays under the email retrieval screen in
                // the back stack.
                Intent intent = new Intent(RetrievePwdByPhoneActivity.this, RetrievePwdByEmailActivity.class);
                startActivity(intent);
                break;
            //清空输入的文字
            case R.id.clear_img:
                // Setting empty text also fires the phone watcher, which hides the icon and
                // disables Next.
                retrievephoneed.setText("");
                clearimg.setVisibility(View.GONE);
                break;
            //获取验证码
            case R.id.retrieve_get_code:
                  // The get-code control leads to the SMS send through execNext; the Next button
                  // leads to checkCode.
                  execNext();
                break;
            case R.id.retrieve_pwd_phone_btn:
                checkCode();
                break;
        }
    }

    /**
     * Sending a code needs a user-center address from BootManager. Only the FAIL state triggers a
     * new fetch; every other state sends right away.
     */
    private void execNext(){
        CustomLog.i(TAG,"execNext()");

        CustomLog.i(TAG, "先检查户中心地址获取状态 -- " + BootManager.getInstance(this).getUserUrlType());
        if (BootManager.UserUrlType.FAIL == BootManager.getInstance(this).getUserUrlType()) {
            CustomLog.i(TAG, "用户中心地址获取失败，继续获取");
            // Cancelling this dialog removes the boot listener, so a fetch that completes later no
            // longer sends a code.
            showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_getting,"toast_out_getting"),new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialog){
                    // The dialog is closed and the boot listener is removed.
                    dialog.dismiss();
                    BootManager.getInstance(RetrievePwdByPhoneActivity.this).removeBootStatusListener();
                    CustomToast.show(RetrievePwdByPhoneActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_code,"toast_outer_cancel_get_code"),Toast.LENGTH_LONG);
                }
            });
            BootManager.getInstance(this).acquireUserUrl(false);
            // The listener stays set until the dialog is cancelled or onDestroy removes it.
            // Statuses other than the two handled cases are ignored.
            BootManager.getInstance(this).setOnBootStatusListener(new BootManager.BootStatusListener(){
                @Override
                public void onBootStatus(BootManager.BootStatus status, String msg){
                    CustomLog.d(TAG, "onBootStatus, status =" + status + ", msg =" + msg);
                    switch(status){
                        case GET_USER_URL_SUCCESS:
                            removeLoadingView();
                            // On success it goes straight on to the send, which opens its own
                            // loading dialog.
                            reSendActivateCode();
                            break;
                        case GET_USER_URL_FAILED:
                            removeLoadingView();
                            // With no network a generic network-failure toast is shown; otherwise
                            // the message passed with the failure status is shown briefly.
                            if(NetConnectHelper.getNetWorkType(RetrievePwdByPhoneActivity.this) == NetConnectHelper.NETWORK_NONE){
                                CustomToast.show(RetrievePwdByPhoneActivity.this, R.string.toast_network_fail, Toast.LENGTH_LONG);
                            }else{
                                CustomToast.show(RetrievePwdByPhoneActivity.this, msg, Toast.LENGTH_SHORT);
                            }
                            break;
                    }
                }

            });
        } else {
            removeLoadingView();
            // The send request opens its own loading dialog right after this call.
            reSendActivateCode();
        }
    }

    private void checkCode(){

        CustomLog.i(TAG,"checkCode()");

        // The request and the extras on success use the same trimmed values.
        final String phone = retrievephoneed.getText().toString().trim();
        final String code = verificationCodeEd.getText().toString().trim();

        // On success this screen stays open and passes the trimmed code, phone and type "mobile"
        // to the reset screen; it closes only when the broadcast registered in onCreate arrives.
        final VmsVerifyCode vmsVerifyCode = new VmsVerifyCode() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.i(TAG, "VmsVerifyCode() onSuccess");
                removeLoadingView();
                Intent intent = new Intent(RetrievePwdByPhoneActivity.this, ResetPwdNoLoginActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("account", phone);
                intent.putExtra("type", "mobile");
                startActivity(intent);
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG,"VmsVerifyCode() onFail "+statusInfo+" -- "+statusCode);
                removeLoadingView();
                // The offline check comes first, so with no network the network toast wins over
                // any status code.
                if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext()) == NetConnectHelper.NETWORK_NONE) {
                    CustomToast.show(RetrievePwdByPhoneActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail"), Toast.LENGTH_LONG);
                } else if (statusCode == -90000) {
                    CustomToast.show(RetrievePwdByPhoneActivity.this, "手机号或验证码不正确", Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(RetrievePwdByPhoneActivity.this, statusInfo, Toast.LENGTH_LONG);
                }
            }
        };

        // Cancelling this dialog cancels the verify request; unlike the other two dialogs it shows
        // no toast.
        showLoadingView("验证中", new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                if (vmsVerifyCode != null) {
                    vmsVerifyCode.cancel();
                }
            }
        });

        // Uses the same "forgotpwd" purpose string as the send request in reSendActivateCode.
        vmsVerifyCode.verifycode(phone, "", "forgotpwd", code);
    }

    private boolean inValidNum(String num) {
        boolean is = false;
        if ((retrievephoneed.getText().toString().length() < 11)) {
            return is;
        } else {
            return true;
        }
    }

    /**
     * 重发激活码
     */
    private void reSendActivateCode() {
        CustomLog.i(TAG, "reSendActivateCode()");


        // Unlike checkCode, the number is sent without trimming, and only emptiness is checked
        // before the request.
        String mobile = retrievephoneed.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            CustomToast.show(this, "手机号不能为空", Toast.LENGTH_LONG);
            return;
        }
        // On success the request confirms with a toast shown for a 7000 duration value, then
        // starts the resend countdown through initStatus.
        final VmsMobileGetNubeNumber vmgn = new VmsMobileGetNubeNumber() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.v(TAG, "VmsMobileGetNubeNumber onSuccess responseContent");
                removeLoadingView();
                CustomToast.show(RetrievePwdByPhoneActivity.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_veri_code_send,"toast_outer_veri_code_send"),7000);
                initStatus();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.v(TAG, "VmsMobileGetNubeNumber onfail statusCode=" + statusCode);
                removeLoadingView();
                // Failure toasts are picked in this order: no network first, then the two known
                // status codes, then the server's statusInfo.
                if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext()) == NetConnectHelper.NETWORK_NONE) {
                    CustomToast.show(RetrievePwdByPhoneActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail"), Toast.LENGTH_LONG);
                } else if (statusCode == -90001) {
                    // Status -90001 shows the account-not-exist text and -90002 shows a message
                    // that the account is already registered.
                    CustomToast.show(RetrievePwdByPhoneActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_outer_account_not_exist,"toast_outer_account_not_exist"),Toast.LENGTH_LONG);
                } else if (statusCode == -90002) {
                    CustomToast.show(RetrievePwdByPhoneActivity.this,"账号已注册",Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(RetrievePwdByPhoneActivity.this,statusInfo,Toast.LENGTH_LONG);
                }
            }
        };

        // Cancelling closes the dialog, cancels the pending send and tells the user that getting
        // the code was cancelled.
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_getting,"toast_out_getting"), new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                vmgn.cancel();
                CustomToast.show(RetrievePwdByPhoneActivity.this,
                        OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_code,"toast_outer_cancel_get_code"),Toast.LENGTH_LONG);
            }
        });

        SharedPreferences oemSharedPreferences = OemManager.getInstance().getOemSharedPreferences();
        SettingData.getInstance();
        // The platform is read from the OEM preferences and falls back to SettingData.platform;
        // SettingData.getInstance() is called before that field is read.
        int platform = oemSharedPreferences.getInt("platform", SettingData.platform);//平台

        //业务类型prefix
        String producttype = OemManager.getInstance().getOemSharedPreferences().getString("smsprefix", "hyhy");

        // The SMS prefix falls back to "hyhy" when the OEM preferences have no "smsprefix" entry.
        vmgn.getNubeNumber(mobile, "", "forgotpwd", producttype, platform);

    }

    private void initStatus() {
        // The control stays unclickable and grey until TimeCount.onFinish restores it, so no
        // second send can start from it during the countdown.
        retrieve_get_code.setClickable(false);
        retrieve_get_code.setTextColor(Color.parseColor("#C5C5C5"));
        // Counts down for 60,000 ms in 1,000 ms ticks.
        tc = new TimeCount(60000, 1000);
        tc.start();
    }

    /**
     * Inner class, so its callbacks write straight to the activity's get-code view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            CustomLog.v(TAG,"计时器");
        }

        @Override
        public void onFinish() {
            // When done, the label goes back to a fixed Chinese "get code" string rather than the
            // OEM text set in initWidght, and the control becomes clickable again.
            retrieve_get_code.setText("获取验证码");
            retrieve_get_code.setClickable(true);
            retrieve_get_code.setTextColor(Color.parseColor("#276DAA"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 42,500 ms left becomes 42500 / 1000 = 42,
            // giving "42s后重新发送".
            retrieve_get_code.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }


    //============================生命周期函数============================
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
        // Teardown undoes what setup added: the receiver from onCreate, any boot listener set by
        // execNext, and any running countdown.
        unregisterReceiver(ForgotPwdSuccess);
        BootManager.getInstance(this).removeBootStatusListener();
        if (tc != null) {
            tc.cancel();
        }
    }

    //==========================生命周期函数end===========================
}
