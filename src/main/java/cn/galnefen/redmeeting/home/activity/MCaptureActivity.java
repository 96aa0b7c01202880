/*
 * Scans a QR code and routes its text, taken as a meeting-control URL, to the next screen:
 * MeetingControlSetActivity when both "name" and "mid" extras are non-empty, otherwise
 * MeetingControlActivity. The camera fragment is attached only once camera permission is held,
 * either at creation or in onRequestPermissionsResult. A successful scan also stores a device id,
 * parsed from the URL, in per-account preferences. On later visits that id shows an image that
 * asks MedicalMeetingManage to refresh the device's QR code, and qrReceiver reports the outcome
 * through a broadcast.
 */
package cn.galnefen.redmeeting.home.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MCaptureActivity extends BaseActivity {
    private static final String TAG = "MCaptureActivity";
    /**
     * Sent with the permission request and matched again in onRequestPermissionsResult to attach
     * the scanner.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1004;

    /**
     * Broadcast action that qrReceiver filters on; it answers the showControlQrCode request made
     * from the device image.
     */
    public static final String SHOW_CONTROL_QR_CODE = "cn.obvolor.jmeetingsdk.showcontrolqrcode";
    private ImageView qrCodeImg;
    private TextView qrCodeHintTv;

    /**
     * Replaced by getStringExtra in onCreate, so these become null when the launching intent lacks
     * the extras; TextUtils.isEmpty treats null as empty.
     */
    private String name = "";
    private String mid = "";
    private String topic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcapture);
        initWidget();

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        mid = intent.getStringExtra("mid");
        topic = intent.getStringExtra("topic");

        // Without permission no fragment is added here, and the screen stays empty until the user
        // grants it; below API 23 this branch requests nothing.
        boolean cameraResult = CommonUtil.selfPermissionGranted(MCaptureActivity.this, Manifest.permission.CAMERA);
        if (!cameraResult) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(MCaptureActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        } else {
            CaptureFragment captureFragment = new CaptureFragment();
            captureFragment.setAnalyzeCallback(analyzeCallback);
            // Same transaction as in onRequestPermissionsResult; replace keeps at most one scanner
            // in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SHOW_CONTROL_QR_CODE);
        // Registered for the activity's whole life and paired with the unregister in onDestroy.
        ReceiverUtil.registerReceiver(this, qrReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(qrReceiver);
    }

    private void initWidget() {
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("扫一扫");
        titleBar.enableBack();

        qrCodeImg = (ImageView) findViewById(R.id.qr_code_img);
        qrCodeHintTv = (TextView) findViewById(R.id.qr_code_hint_tv);

        // File name is the account's nube plus "deviceInfo", the same name saveDeviceInfo writes
        // to, so each account keeps its own last device; the empty default hides the shortcut.
        final String deviceId = getSharedPreferences(AccountManager.getInstance(MCaptureActivity.this).getNube() + "deviceInfo", Context.MODE_PRIVATE).getString("deviceId", "");
        CustomLog.i(TAG, " 上次绑定设备 deviceId=" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            qrCodeImg.setVisibility(View.VISIBLE);
            qrCodeHintTv.setVisibility(View.VISIBLE);
            qrCodeHintTv.setText("申请连接大屏设备(" + deviceId + ")");
        } else {
            qrCodeImg.setVisibility(View.GONE);
            qrCodeHintTv.setVisibility(View.GONE);
        }
        qrCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the id read when the screen was built; the loading view stays until
                // qrReceiver gets the SHOW_CONTROL_QR_CODE broadcast.
                MedicalMeetingManage.getInstance().showControlQrCode(deviceId);
                showLoadingView("设备连接中...");
            }
        });
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            String url = result.trim();

            CustomLog.i(TAG, "扫码成功数据 = " + url);
            // Both name and mid are required to choose the setup screen; topic is forwarded even
            // when empty.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mid)) {
                Intent intent = new Intent(MCaptureActivity.this, MeetingControlSetActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("mid", mid);
                intent.putExtra("topic", topic);
                intent.putExtra("controlurl", url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MCaptureActivity.this, MeetingControlActivity.class);
                intent.putExtra("controlurl", url);
                startActivity(intent);
            }

            // The device id is saved after the next screen starts, and a parse failure in
            // saveDeviceInfo does not stop finish.
            saveDeviceInfo(url);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Failure is reported back to a caller as RESULT_OK carrying CodeUtils' failed type
            // and an empty string, then the scanner closes.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    BroadcastReceiver qrReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.d(TAG, " qrReceiver Action = " + intent.getAction());
            if (intent.getAction().equals(SHOW_CONTROL_QR_CODE)) {
                removeLoadingView();
                // A missing extra gives -1, so only an explicit 0 counts as success and every
                // other value shows the offline message.
                int valueCode = intent.getIntExtra("valueCode", -1);
                CustomLog.d(TAG, " qrReceiver SHOW_CONTROL_QR_CODE valueCode = " + valueCode);
                if (0 == valueCode) {
                    CustomToast.show(MCaptureActivity.this, "该设备二维码已更新，请扫描", Toast.LENGTH_SHORT);
                } else {
                    // 更新二维码失败也要提示
                    CustomToast.show(MCaptureActivity.this, "该设备不在线", Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void saveDeviceInfo(String url) {
        CustomLog.i(TAG, " saveDeviceInfo()");
        try {
            // 取 url 中第一个查询参数的值作为设备 id
            String deviceid = url.split("\\?")[1].split("&")[0].split("=")[1];
            CustomLog.i(TAG, " saveDeviceInfo() deviceid=" + deviceid);

            SharedPreferences preferences = getSharedPreferences(AccountManager.getInstance(MCaptureActivity.this).getNube() + "deviceInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("deviceId", deviceid);
            // apply writes asynchronously, so the caller's finish does not wait on disk.
            editor.apply();
        } catch (Exception e) {
            // Any parse or storage error is only logged, and the previously stored id is left
            // unchanged.
            CustomLog.i(TAG, "saveDeviceInfo() Exception = " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // An interrupted request returns empty grantResults, so the length check keeps the
                // scanner unattached rather than indexing an empty array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CaptureFragment captureFragment = new CaptureFragment();
                    captureFragment.setAnalyzeCallback(analyzeCallback);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
                }
                break;
            default:
        }
    }
}
