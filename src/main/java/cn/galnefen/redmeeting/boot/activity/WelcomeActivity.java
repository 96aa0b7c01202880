/*
 * Entry screen that shows the app name, logo and version number and offers buttons to join a
 * meeting, log in or register, or open settings. Branding comes from "oem" preferences and
 * OemManager, and the app name is sized by its length. A meeting ID handed in through the launch
 * intent is kept and passed on to the login screen. A broadcast receiver registered in onCreate
 * closes this screen once login succeeds. Three quick taps on the version label open a debug
 * screen, using a counter that a delayed handler task resets.
 */
package cn.galnefen.redmeeting.boot.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.debug.DebugActivity;
import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.profiles.activity.SettingActivity2;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import com.bumptech.glide.Glide;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Log.
     */
    private static final String TAG = "WelcomeActivity";
    private TextView txtQppVersion;
    private TextView nameText1;
    private TextView nameText2;
    private TextView nameText3;
    private TextView nameText4;
    private Button joinMeetingBtn;
    private Button loginOrRegisterBtn;
    private ImageView gotoSettingImg;
    private ImageView imgLogo;
    private boolean needReboot = false;
    private TextView appname_tv;
    private TextView txtSetnps;
    /**
     * Taps on the version label since the current two-second window began; countRunnable and
     * onPause both reset it to zero.
     */
    private int clickCounts;
    private Handler mHandler = new Handler();
    private Runnable countRunnable = new Runnable() {

        @Override
        public void run() {
            clickCounts = 0;
        }
    };

    /**
     * Null when the launch intent carries no "urlMeetingId" extra; it is forwarded as-is to
     * LoginActivity2.
     */
    private String meetingID;// 外部跳转，会议号

    /**
     * Closes this screen when a broadcast with the LoginActivity2 action arrives, so it does not
     * stay behind the home screens after a login.
     */
    private BroadcastReceiver LoginSuccess = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        CustomLog.d(TAG, "onCreate()");
        // Views must be looked up before initAppVersionName, which writes to txtQppVersion.
        initWight();
        initAppVersionName();
        parseIntent();
        IntentFilter mInitFilter = new IntentFilter();
        mInitFilter.addAction("cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2");
        ReceiverUtil.registerReceiver(this, LoginSuccess, mInitFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d(TAG, "onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d(TAG, "onPause()");
        // Leaving the screen drops any partial tap count and cancels the pending reset, so
        // returning starts a fresh window.
        clickCounts = 0;
        if (mHandler != null) {
            mHandler.removeCallbacks(countRunnable);
        }
    }

    private void initWight() {
        appname_tv = (TextView) findViewById(R.id.appname_tv);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        joinMeetingBtn = (Button) findViewById(R.id.join_meeting_btn);
        loginOrRegisterBtn = (Button) findViewById(R.id.login_or_register_btn);
        txtQppVersion = (TextView) findViewById(R.id.txt_qpp_version);
        gotoSettingImg = (ImageView) findViewById(R.id.goto_setting_img);
        // Falls back to a four-character default name when no OEM name is stored, which picks the
        // largest text size below.
        String appName = getSharedPreferences("oem", Context.MODE_PRIVATE).getString("appname", "红云会议");
        appname_tv.setText(appName);
        joinMeetingBtn.setText(OemManager.getInstance().getTextName(R.string.welcome_join_meeting, "welcome_join_meeting"));
        loginOrRegisterBtn.setText(OemManager.getInstance().getTextName(R.string.welcome_btn_regist_login, "welcome_btn_regist_login"));
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/PingFangSC-Thin.ttf");

        String iconurl = OemManager.getInstance().getOemSharedPreferences().getString("icon", "");

        // An empty or missing OEM "icon" URL shows the bundled launcher icon; otherwise Glide
        // loads the image from the URL.
        if (TextUtils.isEmpty(iconurl)) {
            imgLogo.setImageResource(R.mipmap.ic_launcher);
        } else {
            Glide.with(this).load(iconurl)//
                    .into(imgLogo);
        }
        appname_tv.setTypeface(iconfont);
        // Longer names get smaller text so they fit: 5 characters use x72, 6 use x60 and 7 use
        // x52; 4 characters or any other length use x85.
        switch (appName.length()) {
            case 4:
                appname_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x85));
                break;
            case 5:
                appname_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x72));
                break;
            case 6:
                appname_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x60));
                break;
            case 7:
                appname_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x52));
                break;
            default:
                appname_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x85));
                break;
        }
        gotoSettingImg.setOnClickListener(mbtnHandleEventListener);

        joinMeetingBtn.setOnClickListener(mbtnHandleEventListener);

        loginOrRegisterBtn.setOnClickListener(mbtnHandleEventListener);

        txtQppVersion.setOnClickListener(mbtnHandleEventListener);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        meetingID = intent.getStringExtra("urlMeetingId");
    }

    /**
     * 获取版本号
     */
    private void initAppVersionName() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String version = pi.versionName;
            // A null or empty versionName leaves the label unchanged; for example, "1.2" is shown
            // as "V1.2".
            if (version != null && version.length() > 0) {
                txtQppVersion.setText("V" + version);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "initAppVersionName Exception");
        }
    }


    @Override
    public void todoClick(int view) {
        super.todoClick(view);
        switch (view) {
            case R.id.join_meeting_btn:// 加入会议。
                Intent joinintent = new Intent(this, JoinMeetingActivity.class);
                // Marks the join screen as opened from the welcome screen.
                joinintent.putExtra("joincome", 1);
                startActivity(joinintent);
            break;
            case R.id.login_or_register_btn:// 注册/登录

                Intent intent = new Intent(this, LoginActivity2.class);
                intent.putExtra("urlMeetingId", meetingID);
                startActivity(intent);

                break;

            case R.id.goto_setting_img:// setting
                Intent gotosetintent = new Intent(this, SettingActivity2.class);
                gotosetintent.putExtra("iscomebyWelcome", true);
                startActivity(gotosetintent);

                break;
            case R.id.txt_qpp_version:
                // three taps within two seconds open the debug screen
                if (clickCounts == 0) {
                    mHandler.postDelayed(countRunnable, 2000);
                }
                clickCounts++;
                // Because the count is not cleared at 3, each further tap before the reset opens
                // the debug screen again.
                if (clickCounts >= 3) {
                    startActivity(new Intent(this, DebugActivity.class));
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        CustomLog.d(TAG, "onDestroy");
        // Unregisters the receiver added in onCreate before the activity is torn down.
        unregisterReceiver(LoginSuccess);
        super.onDestroy();

    }
}
