/*
 * A debug screen that lets a user turn meeting monitoring on or off and set its report URL. It can
 * also zip the app's log folder and hand the archive to the system share sheet, start a manual log
 * upload whose result comes back as a broadcast, and start an assist call to an eight-character
 * account id. The monitoring flag lives in the static MedicalApplication.ismonitor and is pushed
 * to MedicalMeetingManage, together with the current URL, whenever the switch is toggled or the
 * URL text changes. The URL is kept in the "MonitorUrl" preferences. The zip and upload flows
 * share one loading dialog, which the zip callbacks or the upload receiver dismiss.
 */
package cn.galnefen.redmeeting.debug;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.callreminder.CallReminderManager;
import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import cn.galnefen.redmeeting.profiles.view.SwitchButton;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.ZipUtil;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.ReceiverUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Acts as its own click listener for the three buttons and as the ZipUtil listener, so zip results
 * come back through onZipSuccess and onZipFailed.
 */
public class DebugActivity extends AppCompatActivity implements View.OnClickListener, ZipUtil.ZipFileListener {
    private static final String TAG = "DebugActivity2";

    /**
     * Holds at most one dialog: showLoadingView dismisses any earlier one before replacing it, and
     * removeLoadingView sets the field back to null.
     */
    public Dialog mLoadingDialog = null;
    /**
     * SOURCE_FILE is set in initWidget; ZIP_FILE is set in shareLog and read later by
     * showShareFileDialog, so a share always uses the archive from the most recent zip.
     */
    public static String SOURCE_FILE = "";
    public static String ZIP_FILE = "";
    private ZipUtil zipUtil;
    /**
     * Set on the first upload tap so that onDestroy unregisters only a receiver that was
     * registered.
     */
    private boolean hasRegisterReceiver = false;
    private boolean ismonitor;
    private TitleBar titleBar;
    private EditText url_ed;
    private EditText et_accountId;
    private LinearLayout mBackGroundll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Must run after setContentView, because it looks up views and builds the title bar from
        // the inflated layout.
        initWidget();
    }

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        getTitleBar().enableBack();
        getTitleBar().setTitle("调试页面");
        url_ed = findViewById(R.id.url_ed);
        switch_btn = findViewById(R.id.switch_btn);
        et_accountId = findViewById(R.id.et_accountId);
        btnAssistCall = findViewById(R.id.btn_assist_call);
        btnShareLog = findViewById(R.id.share_log_btn);
        btnUploadLog = findViewById(R.id.upload_log_btn);
        btnShareLog.setOnClickListener(this);
        btnUploadLog.setOnClickListener(this);
        btnAssistCall.setOnClickListener(this);
        SOURCE_FILE = CommonUtil.getFilePath(getApplicationContext(), getPackageName());
        zipUtil = new ZipUtil(getApplicationContext(), this);
        switch_btn.setOnBackgroundResource(R.mipmap.switch_on);
        switch_btn.setOffBackgroundResource(R.mipmap.switch_off);
        // Read from the application-wide flag so the switch shows the state left by an earlier
        // visit to this screen.
        ismonitor =   MedicalApplication.ismonitor;
        switch_btn.setChecked(ismonitor);

        switch_btn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ismonitor = isChecked;
                MedicalApplication.ismonitor = ismonitor;
                // Sends the URL as it is typed, so an empty field is passed on as an empty string.
                MedicalMeetingManage.getInstance().isMonitor(ismonitor,url_ed.getText().toString());
            }
        });
        url_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                CustomLog.d(TAG, "afterTextChanged url="+editable.toString());
                // On empty text it only shows a toast and neither pushes nor saves, so clearing
                // the field keeps the URL saved earlier.
                if (TextUtils.isEmpty(url_ed.getText().toString())||url_ed.getText().toString().length() == 0) {
                    CustomToast.show(DebugActivity.this, "汇报地址不能为空",Toast.LENGTH_SHORT);
                } else {
                    MedicalMeetingManage.getInstance()
                            .isMonitor(ismonitor,url_ed.getText().toString());
                    saveMonitorUrl(url_ed.getText().toString());
                }
            }
        });
        // The watcher is attached before this setText, so restoring a saved URL fires
        // afterTextChanged, which pushes the same URL to the meeting manager again and saves it
        // again.
        String url  = getMonitorUrl();
        if (!TextUtils.isEmpty(url)&&url.length()!=0) {
            url_ed.setText(url);
        }
        mBackGroundll = findViewById(R.id.backGroundll);
        // Tapping the background hides the soft keyboard.
        mBackGroundll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.hideSoftInputFromWindow(DebugActivity.this);
            }
        });
    }

    private void saveMonitorUrl(String url) {
        CustomLog.d(TAG, "saveMonitorUrl url="+url);
        // Stores the URL under key "url" in the "MonitorUrl" preferences; apply writes to disk
        // asynchronously.
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MonitorUrl",MODE_PRIVATE | MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("url",url);
        editor.apply();
    }
    private String getMonitorUrl() {
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MonitorUrl",MODE_PRIVATE | MODE_MULTI_PROCESS);
        // When nothing has been saved yet this returns the default, and the caller then leaves the
        // field unset.
        String  url = mPrefs.getString("url",  "");
        CustomLog.d(TAG, "getMonitorUrl url="+url);
        return url;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.share_log_btn) {
            shareLog();
        } else if (id == R.id.upload_log_btn) {
            //日志反馈接口
            IntentFilter fileter = new IntentFilter();
            fileter.addAction("cn.obvolor.jmeetingsdk.action.uploadlogresult");
            // The receiver listens only for the upload-result action; the flag lets onDestroy undo
            // the registration.
            ReceiverUtil.registerReceiver(this, logUploadReceiver, fileter);
            hasRegisterReceiver = true;
            if (TextUtils.isEmpty(SettingData.getInstance().meetingInfo.meetingNube)) {
                String name = Build.MODEL;
            }
            CommonUtil.getFilePath(this, getPackageName()+"/main/log");
            // The upload result arrives asynchronously through logUploadReceiver, which dismisses
            // the dialog shown below.
            MedicalMeetingManage.getInstance().manualUploadLog();
            // Cancelling the dialog only logs; the upload itself is not stopped, and its result
            // broadcast can still arrive.
            showLoadingView("正在上传中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    CustomLog.e(TAG, "onCancel, 取消上传");
                }
            });
        } else if (id == R.id.btn_assist_call) {
            String accountId = et_accountId.getText().toString();
            // Accepts exactly eight characters; for example a seven-character entry gets the error
            // toast and no request is sent.
            if (!TextUtils.isEmpty(accountId)&&accountId.length() == 8) {
                GalnefenFlutterChannelManager.getInstance().assistCallRequest(accountId, "未命名");
            } else {
                CustomToast.show(this, "请输入正确的视讯号", Toast.LENGTH_LONG);
            }
        }
    }
    private void showLoadingView(String msg, DialogInterface.OnCancelListener onCancelListener) {
        CustomLog.i(TAG, "MeetingActivity::showLoadingDialog() msg: " + msg);
        // Any exception while creating or showing the dialog is logged and swallowed, so the
        // action that called this carries on.
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = CommonUtil.createLoadingDialog(this, msg, onCancelListener);
            mLoadingDialog.show();
        } catch (Exception e) {
            CustomLog.d(TAG, "BaseActivity::showLoadingView()" + e.toString());
        }
    }
    private void shareLog() {
        CustomLog.i(TAG, "shareLog()");
        // Clears the cancel flag so that an earlier cancelled zip does not abort this one.
        zipUtil.setCancelFlag(false);
        String meetingNum = SettingData.getInstance().meetingInfo.meetingNube;
        long curTime = System.currentTimeMillis();
        Date date = new Date(curTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The time zone is set after setTime, so the get calls below report fields in GMT+8.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1 below; for example a raw month of 2 becomes
        // "03".
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Appends month, day, hour and minute, each padded to two digits, after the year, giving a
        // yyyyMMddHHmm string.
        String timeStr = "" + year;
        if (month + 1 < 10) {
            timeStr += "0" + (month + 1);
        }else {
            timeStr += (month + 1);
        }
        if (day < 10) {
            timeStr += "0"+day;
        }else {
            timeStr += day;
        }
        if (hour < 10) {
            timeStr += "0"+hour;
        }else {
            timeStr += hour;
        }
        if (minute < 10) {
            timeStr += "0" + minute;
        }else {
            timeStr += minute;
        }
        // The archive name is the package name, the meeting number and the timestamp joined by
        // underscores, inside the "zipFile" directory.
        ZIP_FILE = CommonUtil.getFilePath(getApplicationContext(), "zipFile")
                + "/" + getApplicationContext().getPackageName() + "_"
                + meetingNum + "_"
                + timeStr
                + ".zip";
        // Zipping reports its result through onZipSuccess or onZipFailed, and each of these
        // removes the dialog shown next.
        zipUtil.zipFolder(SOURCE_FILE, ZIP_FILE);
        showLoadingView("正在压缩日志", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(
                    DialogInterface dialog) {
                CustomToast.show(getApplicationContext(), "正在取消...", Toast.LENGTH_LONG);
                // Sets the same ZipUtil cancel flag that shareLog clears at its start.
                zipUtil.setCancelFlag(true);
            }
        });
    }

    @Override
    public void onZipSuccess() {
        CustomLog.d(TAG, "onZipSuccess()");
        CustomToast.show(getApplicationContext(), "压缩日志完成", Toast.LENGTH_SHORT);
        // The progress dialog is removed before the chooser opens.
        removeLoadingView();
        showShareFileDialog();
    }

    @Override
    public void onZipFailed(String reason) {
        CustomLog.e(TAG, "onZipFailed(), reason =" + reason);
        CustomToast.show(getApplicationContext(), "压缩日志失败，请稍后重试！", Toast.LENGTH_SHORT);
        removeLoadingView();
    }

    @Override
    public void onUnZipSuccess() {
    }

    @Override
    public void onUnZipFailed() {
    }

    private BroadcastReceiver logUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d(TAG, "onReceive, action =" + action);
            if ("cn.obvolor.jmeetingsdk.action.uploadlogresult".equals(action)) {
                // 0: success, 1: failure
                int uploadResult = intent.getIntExtra("result", -1);
                // Any other value, including the -1 default when the extra is missing, does
                // nothing and leaves the loading dialog showing.
                if (uploadResult == 0) {
                    removeLoadingView();
                    CustomToast.show(DebugActivity.this, "上传日志成功",
                            Toast.LENGTH_LONG);
                } else if (uploadResult == 1) {
                    removeLoadingView();
                    CustomToast.show(DebugActivity.this, "上传日志失败",
                            Toast.LENGTH_LONG);
                }
            }
        }
    };

    /**
     * 显示分享文件窗口
     */
    private void showShareFileDialog() {
        Log.i(TAG, "showShareFileDialog()");
        File file = new File(ZIP_FILE);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri fileUri ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this,"cn.galnefen.redmeeting.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The MIME type is derived from the archive path.
        shareIntent.setType(CommonUtil.getMimeType(ZIP_FILE));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

    /**
     * 是否是仿真环境
     *
     * @return true ：是仿真环境，false ：不是仿真环境
     */
    private boolean isRelSimEnv() {
        // Returns true only for the exact value "ENV_TYPE_REL_SIM"; a missing key falls back to an
        // empty string and gives false.
        String envType = MedicalApplication.shareInstance()
                .getSharedPreferences("PREFS_NPS_ENV_CONFIG", Context.MODE_PRIVATE)
                .getString("PREFS_KEY_ENV_TYPE", "");
        CustomLog.i(TAG, "prefsData = " + envType);
        return "ENV_TYPE_REL_SIM".equals(envType);
    }

    private SwitchButton switch_btn;
    private Button btnAssistCall;
    private Button btnShareLog;
    private Button btnUploadLog;

    /**
     * Built lazily around the first child of the content view, so it must be called only after
     * setContentView.
     */
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(this, ((ViewGroup) findViewById(android.R.id.content))
                    .getChildAt(0));
        }
        return titleBar;
    }

    private void removeLoadingView() {
        CustomLog.i(TAG, "MeetingActivity::removeLoadingView()");

        // Dismisses and clears the field only while the dialog is showing; a dialog that exists
        // but is hidden stays in the field.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters once and resets the flag, so a second pass through here cannot unregister
        // again.
        if (hasRegisterReceiver) {
            ReceiverUtil.unregisterReceiver(this, logUploadReceiver);
            hasRegisterReceiver = false;
        }
        CustomLog.d(TAG, "onDestroy()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d(TAG, "onResume()");
        // While this screen is in front, the call reminder manager uses it as the activity context
        // and is told the screen is in the foreground.
        CallReminderManager.getInstance().setActivityContext(this);
        CallReminderManager.getInstance().notifyOriginActivityInBackGround(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CustomLog.d(TAG, "onStop()");
        // Marks the screen as being in the background again; onResume reverses this.
        CallReminderManager.getInstance().notifyOriginActivityInBackGround(true);
    }
}
