/*
 * Shows the front camera's resolution, bit rate and frame rate and opens an editor screen for
 * each. Tapping a row starts SettingResolution, SettingCodeRate or SettingFrameRate with that
 * row's current label. onActivityResult writes each returned value back into its label and records
 * whether it changed. Leaving through the back button or the back key runs saveparameter, which
 * parses the labels, passes them to MedicalMeetingManage after an edit or a restore, and stores
 * the numbers in the "cameraparametersp" preferences. The labels are the only working copy, so
 * they must keep the "640X360", "400Kbps" and "15fps" shapes that readparameter writes.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;

/**
 * 前置摄像头
 */


public class SettingResolutionActivity extends BaseActivity {
    private Button settingResolutionBack;

    private RelativeLayout setResolutionRl;
    private TextView ResolutionTv;

    private RelativeLayout setCodeRateRl;
    private TextView CodeRateTv;

    private RelativeLayout setFrameRateRl;
    private TextView FrameRateTv;

    private RelativeLayout restoreset;
    private TextView setFinish; //完成

    private TextView cameraSettingTitlTv;
    private TextView cameraSettingResolutionTv;
    private TextView cameraSettingBitRateTv;
    private TextView cameraSettingFrameRateTv;
    private TextView cameraSettingRestoreToDefaultTv;

    /**
     * This is the last argument to setCameraParameter: true when sending edits, false when sending
     * after a restore.
     */
    private boolean isSet = true; //是否设置
    /**
     * The restore row sets this, and nothing clears it while the screen lives, so the save on
     * leaving also reports the restore.
     */
    private boolean isrestore = false; //是否还原出厂设置
    /**
     * Each change flag compares a returned value with the label shown just before it. A restore
     * does not clear the flags, so an earlier edit still triggers a send.
     */
    private boolean ResolutionChange = false; //分辨率状态改变
    private boolean CodeRateChange = false; //码率状态改变
    private boolean FrameRateChange = false; //帧率状态改变

    /**
     * The preferences store bare numbers as strings, such as "640" or "400", without units.
     */
    private SharedPreferences cameraparametersp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resolution_setting);
        initWidget();
        // The preferences are opened after initWidget because readparameter needs both the
        // preferences and the label views.
        cameraparametersp = this.getSharedPreferences("cameraparametersp", MODE_PRIVATE);
        readparameter();
    }

    private void initWidget() {
        cameraSettingTitlTv = (TextView) findViewById(R.id.camera_setting_titl_tv);
        cameraSettingResolutionTv = (TextView) findViewById(R.id.camera_setting_resolution_tv);
        cameraSettingBitRateTv = (TextView) findViewById(R.id.camera_setting_bit_rate_tv);
        cameraSettingFrameRateTv = (TextView) findViewById(R.id.camera_setting_frame_rate_tv);
        cameraSettingRestoreToDefaultTv = (TextView) findViewById(R.id.camera_setting_restore_to_default_tv);
        cameraSettingResolutionTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_resolution, "camera_setting_resolution"));
        cameraSettingBitRateTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_bit_rate, "camera_setting_bit_rate"));
        cameraSettingFrameRateTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_frame_rate, "camera_setting_frame_rate"));
        cameraSettingRestoreToDefaultTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_restore_to_default, "camera_setting_restore_to_default"));

        settingResolutionBack = (Button) findViewById(R.id.setting_resolution_back);
        settingResolutionBack.setOnClickListener(mbtnHandleEventListener);

        setResolutionRl = (RelativeLayout) findViewById(R.id.set_front_camare_resolution_rl);
        setResolutionRl.setOnClickListener(mbtnHandleEventListener);
        ResolutionTv = (TextView) findViewById(R.id.set_front_camare_resolution_txt);

        setCodeRateRl = (RelativeLayout) findViewById(R.id.set_front_camare_rate_rl);
        setCodeRateRl.setOnClickListener(mbtnHandleEventListener);
        CodeRateTv = (TextView) findViewById(R.id.set_front_camare_rate_txt);

        setFrameRateRl = (RelativeLayout) findViewById(R.id.set_front_camare_frame_rl);
        setFrameRateRl.setOnClickListener(mbtnHandleEventListener);
        FrameRateTv = (TextView) findViewById(R.id.set_front_camare_frame_txt);

        restoreset = (RelativeLayout) findViewById(R.id.restoreset);
        restoreset.setOnClickListener(mbtnHandleEventListener);
        setFinish = (TextView) findViewById(R.id.set_finish);
        setFinish.setOnClickListener(mbtnHandleEventListener);
    }

    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        // Dispatches by the id passed in, which matches the views that initWidget gave
        // mbtnHandleEventListener.
        switch (id) {
            case R.id.setting_resolution_back:
                saveparameter();
                finish();
                break;
            case R.id.restoreset:
                isrestore = true;
                // commit writes synchronously, so the following readparameter finds nothing stored
                // and shows the defaults 640X360, 400Kbps and 15fps.
                cameraparametersp.edit().clear().commit();
                CustomToast.show(SettingResolutionActivity.this, "摄像头设置已还原", Toast.LENGTH_LONG);
                readparameter();
                break;
            case R.id.set_front_camare_resolution_rl:
                Intent resolutionintent = new Intent(SettingResolutionActivity.this, SettingResolution.class);
                // The label goes over unchanged, for example "640X360", and each editor strips the
                // unit or splits the text itself.
                resolutionintent.putExtra("resolution", ResolutionTv.getText().toString());
                // Request codes 101, 102 and 103 pair with result codes 1001, 1002 and 1003 in
                // onActivityResult; an editor closed without a result matches no branch, so its
                // label stays as it was.
                startActivityForResult(resolutionintent, 101);
                break;
            case R.id.set_front_camare_rate_rl:
                Intent coderateintent = new Intent(SettingResolutionActivity.this, SettingCodeRate.class);
                coderateintent.putExtra("coderate", CodeRateTv.getText().toString());
                startActivityForResult(coderateintent, 102);
                break;
            case R.id.set_front_camare_frame_rl:
                Intent framerateintent = new Intent(SettingResolutionActivity.this, SettingFrameRate.class);
                framerateintent.putExtra("framerate", FrameRateTv.getText().toString());
                startActivityForResult(framerateintent, 103);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 1001) {
            String resolution = data.getStringExtra("resolution");
            // The flag reflects only the latest reply: returning "640X360" while "640X360" is
            // shown sets it back to false, even after an earlier change.
            if (ResolutionTv.getText().toString().equals(resolution)) {
                ResolutionChange = false;
            } else {
                ResolutionChange = true;
            }
            ResolutionTv.setText(resolution);
        } else if (requestCode == 102 && resultCode == 1002) {
            String coderate = data.getStringExtra("Coderate");
            // The editor returns bare digits, so "Kbps" is appended before comparing; for example,
            // "800" becomes "800Kbps".
            if (CodeRateTv.getText().toString().equals(coderate + "Kbps")) {
                CodeRateChange = false;
            } else {
                CodeRateChange = true;
            }
            CodeRateTv.setText(coderate + "Kbps");
        } else if (requestCode == 103 && resultCode == 1003) {
            String framerate = data.getStringExtra("framerate");
            // Likewise, "fps" is appended, so "25" is compared as "25fps".
            if (FrameRateTv.getText().toString().equals(framerate + "fps")) {
                FrameRateChange = false;
            } else {
                FrameRateChange = true;
            }
            FrameRateTv.setText(framerate + "fps");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves and finishes before the event is passed on to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveparameter();
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readparameter() {
        // Each setting falls back to its default when nothing is stored, which is the case on
        // first use or right after a restore.
        String resolutionWidth = cameraparametersp.getString("ResolutionWidth", "640");
        String resolutionHeight = cameraparametersp.getString("ResolutionHeight", "360");
        String codeRate = cameraparametersp.getString("CodeRate", "400");
        String frameRate = cameraparametersp.getString("FrameRate", "15");
        ResolutionTv.setText(resolutionWidth + "X" + resolutionHeight);
        CodeRateTv.setText(codeRate + "Kbps");
        FrameRateTv.setText(frameRate + "fps");
    }

    private void saveparameter() {
        // The labels are split back into numbers: "640X360" on "X" gives 640 and 360, "400Kbps" on
        // "K" gives 400, and "15fps" on "f" gives 15.
        String[] res = ResolutionTv.getText().toString().split("X");
        String[] cs = CodeRateTv.getText().toString().split("K");
        String[] fs = FrameRateTv.getText().toString().split("f");

        // When an edit and a restore both happened, both calls run, first with isSet true and then
        // with false. The arguments are width, height, frame rate, then bit rate.
        if (ResolutionChange || CodeRateChange || FrameRateChange) {
            isSet = true;
            MedicalMeetingManage.getInstance().setCameraParameter(Integer.parseInt(res[0]), Integer.parseInt(res[1]), Integer.parseInt(fs[0]), Integer.parseInt(cs[0]), isSet);
        }
        if (isrestore) {
            isSet = false;
            MedicalMeetingManage.getInstance().setCameraParameter(Integer.parseInt(res[0]), Integer.parseInt(res[1]), Integer.parseInt(fs[0]), Integer.parseInt(cs[0]), isSet);
        }

        // The current numbers are stored on every save, even when nothing changed; apply writes
        // them asynchronously.
        SharedPreferences.Editor edit = cameraparametersp.edit();
        edit.putString("ResolutionWidth", res[0]);
        edit.putString("ResolutionHeight", res[1]);
        edit.putString("CodeRate", cs[0]);
        edit.putString("FrameRate", fs[0]);
        edit.apply();
    }
}
