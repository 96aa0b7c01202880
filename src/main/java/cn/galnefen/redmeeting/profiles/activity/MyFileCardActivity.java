/*
 * Shows the logged-in account's profile card by filling the shared simple-info layout with one
 * formatted string, after setting the title bar's title and back button.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;

/**
 * 我的档案：登录账号的名称、会议号和手机号
 */
public class MyFileCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_info);
        getTitleBar().setTitle(getString(R.string.my_file_card_title));
        getTitleBar().enableBack();
        // The cached login info supplies the format's three values in order: nickname, meeting
        // number, then mobile number.
        MobileLoginInfo info = AccountManager.getInstance(this).getVmsuserinfo();
        ((TextView) findViewById(R.id.simple_info_tv)).setText(
                getString(R.string.my_file_card_content, info.nickname, info.meetingnube, info.mobile));
    }
}
