/*
 * Asks for a meeting display name, saves it to the server through SetAccountAttr, and then returns
 * to the login screen. onCreate stores the "loginNum" extra, and initWidght wires a background tap
 * that hides the keyboard and a finish button that runs changename_sure_func. On success the local
 * account name is updated and LoginActivity2 opens with the same login number. Network errors get
 * a toast, and token errors go to AccountManager.tokenAuthFail.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.usercenter.SetAccountAttr;
import cn.obvolor.datacenter.usercenter.data.BasicInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

public class SetInformationActivity extends BaseActivity {

    private TitleBar titleBar;
    private LinearLayout backgroundClick;
    private EditText setUsernameEd;
    private Button accomplishbtn;
    /**
     * Only passed on to LoginActivity2 under the same "loginNum" key; it stays null if the extra
     * is absent.
     */
    private String account = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_information);
        account = getIntent().getStringExtra("loginNum");
        initWidght();
    }

    /**
     * 功能描述：初始化控件
     */
    private void initWidght(){
        titleBar = getTitleBar();
        titleBar.enableBack();

        backgroundClick = (LinearLayout) findViewById(R.id.background_click);
        backgroundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏输入法
                CommonUtil.hideSoftInputFromWindow(SetInformationActivity.this);
            }
        });
        setUsernameEd = (EditText)findViewById(R.id.set_username_ed);
        accomplishbtn = (Button)findViewById(R.id.accomplish_btn);
        accomplishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changename_sure_func();
            }
        });
    }


    private void changename_sure_func(){


        // The name is trimmed first, so input made only of spaces becomes "" and is rejected
        // below.
        final String newmeetingname = setUsernameEd.getText().toString().trim();

        if ("".equals(newmeetingname)) {
            CustomToast.show(this, "参会名称不能为空", Toast.LENGTH_LONG);
            return;
        }
        final SetAccountAttr setAccountAttr = new SetAccountAttr() {
            @Override
            protected void onSuccess(BasicInfo responseContent) {
                super.onSuccess(responseContent);
                //成功
                AccountManager.getInstance(SetInformationActivity.this).getAccountInfo().getNube();
                AccountManager.getInstance(SetInformationActivity.this).getToken();

                removeLoadingView();
                // The local account name changes only after the server reports success, using the
                // same trimmed value that was sent.
                AccountManager.getInstance(getApplicationContext()).updateAccountName(newmeetingname);
                Intent intent = new Intent(SetInformationActivity.this, LoginActivity2.class);
                intent.putExtra("loginNum",account);
                startActivity(intent);
                // Finishing after starting the login screen keeps this screen out of the back
                // stack.
                finish();
                CustomLog.d("ChangeMeetingName: ", "OnSuccess");
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                removeLoadingView();
                CustomLog.e("ChangeMeetingName: ", statusInfo);
                CustomLog.e("ChangeMeetingName: ", statusCode + "");
                // Any failure that is neither a network error nor one of the two token codes is
                // only logged, with no toast.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(SetInformationActivity.this,
                            OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail"), Toast.LENGTH_LONG);
                } else if (statusCode == SettingData.getInstance().tokenUnExist
                        || statusCode == SettingData.getInstance().tokenInvalid) {
                    // 鉴权失败
                    AccountManager.getInstance(getApplicationContext()).tokenAuthFail(
                            statusCode);
                }
            }
        };
        // Cancelling the dialog closes it and cancels the pending request.
        showLoadingView("提交中", new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (setAccountAttr != null) {
                    setAccountAttr.cancel();
                }
            }
        });

        // Sends the current token with the trimmed name; the third argument is passed as null.
        setAccountAttr.setAccountAttr(AccountManager.getInstance(getApplicationContext()).getToken(), newmeetingname, null);
    }
}
