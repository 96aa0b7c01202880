package cn.galnefen.redmeeting.profiles.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.boot.NpsChooser;
import cn.galnefen.redmeeting.boot.activity.NpsServerActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.profiles.LogWrite;
import cn.galnefen.redmeeting.profiles.view.SwitchButton;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.log.CustomLog;

/**
 * Three switches (set_video, hardware encoding, auto response) report to this class's
 * onCheckedChanged; the camera, mic, toast and mirror switches use their own anonymous listeners
 * instead.
 */
public class SettingActivity2 extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    private RelativeLayout gotosettnpsRl;
    private RelativeLayout gotonetworkdetectionRl;
    private SwitchButton caremaSettingSwitch;
    private SwitchButton micSettingSwitch;
    private SwitchButton meetingToastSettingSwitch, setVideo;
    /**
     * These start with the same defaults the preference reads use (camera off, mic on, toast off);
     * after that only the switch listeners update them.
     */
    private boolean iscarema = false;
    private boolean ismic = true;
    private boolean meetingToast = false;
    private TitleBar titleBar;

    private TextView settingCameraSwitchTv, settingMicrophoneSwitchTv, settingAttendesStatusTv, settingServerSetTv, tvVideoQualityTv,
            settingNetworkDetectionTv, settingCameraSetTv, settingHardwareAccelerationTv, openMultiWindowWarningTv, settingVidioQualitySetPromptTv;
    /**
     * oem设置
     */
    private TextView oemSettingTv, oemAppTv;

    private View line_1;
    private LinearLayout gotooemLy;
    /**
     * The handler runs countRunnable two seconds after the first counted title tap, which puts
     * clickCounts back to 0.
     */
    private Handler mHandler = new Handler();
    private int clickCounts;
    private Runnable countRunnable = new Runnable() {
        public void run() {
            clickCounts = 0;
        }
    };
    /**
     * Set by onActivityResult and read by checkIfNeedReboot; it stays false until a server result
     * comes back.
     */
    private boolean needReboot = false;
    /**
     * Screen size in pixels, taken from the default display in onCreate.
     */
    private int width;
    private int height;

    //是否支持硬编
    private LinearLayout hardwareEncodingLayout, videoQualitySettingLy;
    //打开硬编/多窗体开关
    private SwitchButton openHardwareEncodingSwitch;

    /**
     * Key in the "setting" preferences for the hardware-encoding switch; it reads as false when
     * absent.
     */
    public final static String IS_HARD_CODE_OPEN = "isHardCodeOpen";

    //自动加入会议的设置
    private SwitchButton openJoinMeetingAutoResponse;
    //自动加入会议设置的类型
    public final static String JOIN_MEETING_AUTO_RESPONSE = "join_meeting_auto_response";
    //是否开启镜像的setting
    public final static String MIRROR_IMAGE = "mirrorImage";

    private static final String TAG = "SettingActivity2";

    //自动加入会议的相关设置layout
    private LinearLayout autoResponseLl;
    private TextView openJoinMeetingAutoResponseTv, settingJoinMeetingAutoResponseTv;
    //选择摄像头的rl
    private RelativeLayout selectCameraRl;
    //选择摄像头的dialog
    private Dialog selectCameraDialog;
    //摄像头名称的tv
    private TextView cameraNameTv;
    //开启镜像的开关
    private SwitchButton meetingSetMirrorSwitch;
    //设置分辨率的rl
    private RelativeLayout setResolutionRl;
    //镜像设置layout
    private RelativeLayout setMirrorRl;

    //是不是从欢迎界面过来的
    private boolean iscomebyWelcome = false;
    //是否开启镜像
    private boolean isSetMirror = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        CustomLog.d(TAG, "onCreate()");

        // Missing extra means false, which leaves the title tap gesture enabled.
        iscomebyWelcome = getIntent().getBooleanExtra("iscomebyWelcome", false);
        // 界面初始化
        initWidget();
        // 开关
        initSwitchButtn();
        // Reads the default display's metrics to fill width and height; nothing else in onCreate
        // depends on them.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the app name again on every resume, so a name changed while another screen was in
        // front is shown on return; without a stored value the app_name string resource is used.
        SharedPreferences settings = OemManager.getInstance().getOemSharedPreferences();
        String appName = settings.getString("appname", getString(R.string.app_name));
        oemAppTv.setText(appName);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        CustomLog.d(TAG, "initWidget()");
        titleBar = getTitleBar();
        // Each label goes through OemManager.getTextName with a string resource and a key of the
        // same name, so OEM text can replace the built-in string.
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.setting_set, "setting_set"));
        Button backBtn = titleBar.getBackBtn();
        backBtn.setVisibility(View.VISIBLE);
        //点击两次
        final TextView titleTxt = titleBar.getTitleTxt();
        settingCameraSwitchTv = (TextView) findViewById(R.id.setting_camera_switch_tv);
        settingMicrophoneSwitchTv = (TextView) findViewById(R.id.setting_microphone_switch_tv);
        settingAttendesStatusTv = (TextView) findViewById(R.id.setting_attendes_status_tv);
        settingServerSetTv = (TextView) findViewById(R.id.setting_server_set_tv);
        settingNetworkDetectionTv = (TextView) findViewById(R.id.setting_network_detection_tv);
        settingCameraSetTv = (TextView) findViewById(R.id.setting_camera_set_tv);
        settingHardwareAccelerationTv = (TextView) findViewById(R.id.setting_hardware_acceleration_tv);
        openMultiWindowWarningTv = (TextView) findViewById(R.id.open_multi_window_warning_tv);
        tvVideoQualityTv = (TextView) findViewById(R.id.tv_video_quality_tv);
        settingVidioQualitySetPromptTv = (TextView) findViewById(R.id.setting_vidio_quality_set_prompt_tv);
        openJoinMeetingAutoResponseTv = (TextView) findViewById(R.id.open_join_meeting_auto_response_tv);
        settingJoinMeetingAutoResponseTv = (TextView) findViewById(R.id.setting_join_meeting_auto_response_tv);
        oemSettingTv = (TextView) findViewById(R.id.oem_setting_tv);
        oemAppTv = (TextView) findViewById(R.id.oem_app_tv);

        line_1 = findViewById(R.id.line_1);

        settingCameraSwitchTv.setText(OemManager.getInstance().getTextName(R.string.setting_camera_switch, "setting_camera_switch"));
        settingMicrophoneSwitchTv.setText(OemManager.getInstance().getTextName(R.string.setting_microphone_switch, "setting_microphone_switch"));
        settingAttendesStatusTv.setText(OemManager.getInstance().getTextName(R.string.setting_attendes_status, "setting_attendes_status"));
        settingServerSetTv.setText(OemManager.getInstance().getTextName(R.string.setting_server_set, "setting_server_set"));
        settingNetworkDetectionTv.setText(OemManager.getInstance().getTextName(R.string.setting_network_detection, "setting_network_detection"));
        settingCameraSetTv.setText(OemManager.getInstance().getTextName(R.string.setting_camera_set, "setting_camera_set"));
        settingHardwareAccelerationTv.setText(OemManager.getInstance().getTextName(R.string.setting_hardware_acceleration, "setting_hardware_acceleration"));
        openMultiWindowWarningTv.setText(OemManager.getInstance().getTextName(R.string.setting_video_support_hard_coded, "setting_video_support_hard_coded"));
        tvVideoQualityTv.setText(OemManager.getInstance().getTextName(R.string.setting_vidio_quality_set, "setting_vidio_quality_set"));
        settingVidioQualitySetPromptTv.setText(OemManager.getInstance().getTextName(R.string.setting_vidio_quality_set_prompt, "setting_vidio_quality_set_prompt"));
        settingJoinMeetingAutoResponseTv.setText(OemManager.getInstance().getTextName(R.string.setting_join_meeting_auto_response, "setting_join_meeting_auto_response"));
        openJoinMeetingAutoResponseTv.setText(OemManager.getInstance().getTextName(R.string.setting_join_meeting_auto_response_tip, "setting_join_meeting_auto_response_tip"));
        oemSettingTv.setText(OemManager.getInstance().getTextName(R.string.setting_oem_set, "setting_oem_set"));
        SharedPreferences settings = OemManager.getInstance().getOemSharedPreferences();
        String appName = settings.getString("appname", getString(R.string.app_name));
        oemAppTv.setText(appName);
        // The first tap on the title only installs the inner listener, and the inner listener
        // handles every later tap. Example: tap one arms it; on tap two clickCounts is 0, so a
        // reset is posted for 2000 ms, the count becomes 1 and showMoreSetting runs. Because the
        // count is at least 1 after each increment, every tap after the first shows the extra
        // rows.
        titleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleTxt != null) {
                    titleTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickCounts == 0) {
                                mHandler.postDelayed(countRunnable, 2 * 1000);
                            }
                            clickCounts++;
                            if (clickCounts >= 1) {
                                showMoreSetting();
                            }
                        }
                    });
                }
            }
        });
        // 返回按钮注册侦听器
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkIfNeedReboot();
                finish();
            }
        });

        gotosettnpsRl = (RelativeLayout) findViewById(R.id.gotosettnps_rl);
        gotosettnpsRl.setOnClickListener(mbtnHandleEventListener);

        gotonetworkdetectionRl = (RelativeLayout) findViewById(R.id.gotonetworkdetection_rl);
        gotonetworkdetectionRl.setOnClickListener(mbtnHandleEventListener);

        selectCameraRl = (RelativeLayout) findViewById(R.id.rl_select_camera);
        selectCameraRl.setOnClickListener(mbtnHandleEventListener);

        cameraNameTv = (TextView) findViewById(R.id.tv_camera_name);

        setResolutionRl = (RelativeLayout) findViewById(R.id.set_resolution_rl);
        setResolutionRl.setOnClickListener(mbtnHandleEventListener);

        hardwareEncodingLayout = (LinearLayout) findViewById(R.id.hardware_encoding_layout);
        videoQualitySettingLy = (LinearLayout) findViewById(R.id.video_quality_setting_ly);
        autoResponseLl = (LinearLayout) findViewById(R.id.auto_response_setting);

        gotooemLy = (LinearLayout) findViewById(R.id.gotooem_ly);
        gotooemLy.setOnClickListener(mbtnHandleEventListener);

        setMirrorRl = (RelativeLayout) findViewById(R.id.set_mirror_rl);

        meetingSetMirrorSwitch = (SwitchButton) findViewById(R.id.meeting_set_mirror_switch);

        //根据配置获取摄像头类型
        boolean selectSystemCamera = MedicalApplication.shareInstance().getSelectSystemCamera();
        if (selectSystemCamera) {
            cameraNameTv.setText("系统摄像头");
        } else {
            cameraNameTv.setText("UVC摄像头");
        }

        // Coming from the welcome screen disables title taps, so the extra rows cannot be revealed
        // there. The camera row is hidden in both branches.
        if (iscomebyWelcome) {
            titleTxt.setEnabled(false);
            selectCameraRl.setVisibility(View.GONE);
        } else {
            titleTxt.setEnabled(true);
            selectCameraRl.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化按钮
     */
    private void initSwitchButtn() {

        caremaSettingSwitch = (SwitchButton) findViewById(R.id.carema_setting_switch);
        micSettingSwitch = (SwitchButton) findViewById(R.id.mic_setting_switch);
        meetingToastSettingSwitch = (SwitchButton) findViewById(R.id.meeting_toast_setting_switch);
        openHardwareEncodingSwitch = (SwitchButton) findViewById(R.id.open_hardware_encoding_switch);
        setVideo = (SwitchButton) findViewById(R.id.set_video);
        openJoinMeetingAutoResponse = (SwitchButton) findViewById(R.id.open_join_meeting_auto_response);

        caremaSettingSwitch.setOnBackgroundResource(R.drawable.switch_true);
        caremaSettingSwitch.setOffBackgroundResource(R.drawable.switch_false);
        micSettingSwitch.setOnBackgroundResource(R.drawable.switch_true);
        micSettingSwitch.setOffBackgroundResource(R.drawable.switch_false);
        meetingToastSettingSwitch.setOnBackgroundResource(R.drawable.switch_true);
        meetingToastSettingSwitch.setOffBackgroundResource(R.drawable.switch_false);

        //设置开启硬编的按钮
        openHardwareEncodingSwitch.setOnBackgroundResource(R.drawable.switch_true);
        openHardwareEncodingSwitch.setOffBackgroundResource(R.drawable.switch_false);
        // The listener is attached before the saved state is applied. Hardware encoding is
        // restored from IS_HARD_CODE_OPEN, with a default of false.
        openHardwareEncodingSwitch.setOnCheckedChangeListener(this);
        openHardwareEncodingSwitch.setChecked(readHardcodeSettingsPrefs());

        setVideo.setOnBackgroundResource(R.drawable.switch_true);
        setVideo.setOffBackgroundResource(R.drawable.switch_false);
        setVideo.setOnCheckedChangeListener(this);
        // The video switch takes its state from MedicalApplication rather than from a direct
        // preference read.
        setVideo.setChecked(MedicalApplication.shareInstance().getVideoQualitySetting());

        //设置自动加入会议的开关
        openJoinMeetingAutoResponse.setOnBackgroundResource(R.drawable.switch_true);
        openJoinMeetingAutoResponse.setOffBackgroundResource(R.drawable.switch_false);
        openJoinMeetingAutoResponse.setOnCheckedChangeListener(this);
        openJoinMeetingAutoResponse.setChecked(readJoinMeetingAutoResponsePrefs());

        meetingSetMirrorSwitch.setOnBackgroundResource(R.drawable.switch_true);
        meetingSetMirrorSwitch.setOffBackgroundResource(R.drawable.switch_false);
        meetingSetMirrorSwitch.setOnCheckedChangeListener(this);
        meetingSetMirrorSwitch.setChecked(readIsSetMirrrorPrefs());

        // Each anonymous listener updates its field and stores the value in "setting" with
        // apply(), which changes the in-memory preferences at once and writes to disk in the
        // background.
        caremaSettingSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton switchButton,
                                         boolean isChecked) {
                iscarema = isChecked;
                SharedPreferences sharedPreferences = getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor setsp = sharedPreferences.edit();
                setsp.putBoolean("iscarema", iscarema);
                setsp.apply();
            }
        });

        micSettingSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton,
                                         boolean isChecked) {
                ismic = isChecked;
                SharedPreferences sharedPreferences = getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor setsp = sharedPreferences.edit();
                setsp.putBoolean("ismic", ismic);
                setsp.apply();
            }
        });

        meetingToastSettingSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton,
                                         boolean isChecked) {
                meetingToast = isChecked;
                SharedPreferences sharedPreferences = getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor setsp = sharedPreferences.edit();
                setsp.putBoolean("meetingToast", meetingToast);
                setsp.apply();
                // Besides saving, the toast choice is passed straight to MedicalMeetingManage, so
                // meetings use it without reading preferences again.
                MedicalMeetingManage.getInstance().setMeetingToastEnable(meetingToast);
            }
        });

        // This listener is set after the one set earlier with this class. onCheckedChanged has no
        // case for the mirror id, so mirror changes are saved and passed to MedicalMeetingManage
        // only here.
        meetingSetMirrorSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton,
                                         boolean isChecked) {
                isSetMirror = isChecked;
                SharedPreferences sharedPreferences = getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor setsp = sharedPreferences.edit();
                setsp.putBoolean(MIRROR_IMAGE, isSetMirror);
                setsp.apply();
                MedicalMeetingManage.getInstance().setIsOpemMirrorImage(isSetMirror);
            }
        });

        // Restores camera, mic and toast after their listeners are attached, using the defaults
        // off, on and off. These locals hide the fields of the same names, so the fields are not
        // updated here.
        SharedPreferences setsp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        boolean iscarema = setsp.getBoolean("iscarema", false);
        boolean ismic = setsp.getBoolean("ismic", true);
        boolean meetingToast = setsp.getBoolean("meetingToast", false);
        caremaSettingSwitch.setChecked(iscarema);
        micSettingSwitch.setChecked(ismic);
        meetingToastSettingSwitch.setChecked(meetingToast);
    }

    /**
     * Makes the resolution row, the OEM row and their divider visible; nothing in this class hides
     * them again.
     */
    private void showMoreSetting() {
        setResolutionRl.setVisibility(View.VISIBLE);
        gotooemLy.setVisibility(View.VISIBLE);
        line_1.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the tap count and cancels a pending reset, so taps from before the pause do not
        // count toward the title gesture.
        clickCounts = 0;
        if (mHandler != null) {
            mHandler.removeCallbacks(countRunnable);
        }
    }

    @Override
    public void todoClick(int viewId) {
        // The super call runs first, then the view id chooses which screen to open; ids not listed
        // fall through with no effect.
        super.todoClick(viewId);
        switch (viewId) {
            case R.id.gotosettnps_rl:
                Intent gotosettnpsintent = new Intent(this, NpsServerActivity.class);
                // Request code 100 is not checked in onActivityResult, which acts on any result
                // that carries data.
                startActivityForResult(gotosettnpsintent, 100);
                break;
            case R.id.gotonetworkdetection_rl:
                // The network log directory is the package name plus "/main/networklog", resolved
                // by CommonUtil.getFilePath; LogWrite starts logging there before NetWorkDetection
                // opens.
                String logDir = CommonUtil.getFilePath(SettingActivity2.this, SettingActivity2.this.getPackageName() + "/main/networklog");
                LogWrite.getInstance().logStart(logDir);
                Intent gotonetworkdetectionintent = new Intent(this, NetWorkDetection.class);
                startActivity(gotonetworkdetectionintent);
                break;
            case R.id.set_resolution_rl:
                Intent resolutionintent = new Intent();
                resolutionintent.setClass(SettingActivity2.this, SettingResolutionActivity.class);
                startActivity(resolutionintent);
                break;
            case R.id.gotooem_ly:
                Intent gotooemintent = new Intent(this, OemSettingActivity.class);
                startActivity(gotooemintent);
                break;
            default:
                break;
        }
    }

    /**
     * 读取硬编的状态
     */
    private boolean readHardcodeSettingsPrefs() {
        // Missing key means hardware encoding is off.
        return getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(IS_HARD_CODE_OPEN, false);
    }

    /**
     * 读取自动加入会议的状态
     */
    private boolean readJoinMeetingAutoResponsePrefs() {
        // Missing key means auto-join is on.
        return getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(JOIN_MEETING_AUTO_RESPONSE, true);
    }

    /**
     * 读取是否开启镜像
     */
    private boolean readIsSetMirrrorPrefs() {
        // Missing key means mirroring is on.
        return getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(MIRROR_IMAGE, true);
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // The switch is chosen by its view id; ids with no case, including the mirror switch, are
        // ignored.
        int id = switchButton.getId();
        switch (id) {
            case R.id.set_video:
                //视频质量设置
                changeVideoQualitySettingStats(MedicalApplication.shareInstance().getVideoQualitySetting());
                break;
            case R.id.open_hardware_encoding_switch:
                //设置开关状态
                MedicalMeetingManage.getInstance().forceSetHardcodeAbility(isChecked);
                saveHardcodeState(isChecked);
                break;
            case R.id.open_join_meeting_auto_response:
                //设置自动加入会议的按钮
                MedicalMeetingManage.getInstance().setMeetingAutoRespAbility(isChecked);
                saveJoinMeetingAutoResponseState(isChecked);
                break;

        }
    }

    /**
     * 保存硬编的状态
     */
    private void saveHardcodeState(boolean selectToEnableHardcode) {
        SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_HARD_CODE_OPEN, selectToEnableHardcode);
        editor.apply();
    }

    /**
     * 保存自动加入会议的状态
     */
    private void saveJoinMeetingAutoResponseState(boolean isAutoResponse) {
        SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(JOIN_MEETING_AUTO_RESPONSE, isAutoResponse);
        editor.apply();
    }

    /**
     * 处理视频质量开关
     */
    private void changeVideoQualitySettingStats(boolean isOpen) {
        // Inverts the current value. Example: isOpen true sets the switch unchecked and saves
        // false; isOpen false sets it checked and saves true.
        if (isOpen) {
            setVideo.setChecked(false);
            saveSetting("videoQualitySetting", false);
        } else {
            setVideo.setChecked(true);
            saveSetting("videoQualitySetting", true);
        }
        // The HD ability is taken from MedicalApplication's setting after the save, not from the
        // local value.
        MedicalMeetingManage.getInstance().setMeetingHDAbility(
                MedicalApplication.shareInstance().getVideoQualitySetting());
    }

    /**
     * Saves one boolean to the "setting" preferences.
     */
    private void saveSetting(String setting, boolean isOpen) {
        SharedPreferences sharedPreferences = getSharedPreferences("setting",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(setting, isOpen);
        editor.apply();
        // The same value also goes to setIsAllowNetJoinMeeting, so each video-quality toggle
        // changes that meeting setting as well.
        MedicalMeetingManage.getInstance().setIsAllowNetJoinMeeting(isOpen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are used; a cancelled pick that returns no Intent leaves
        // needReboot unchanged.
        if (data != null) {
            String currentNps = SettingData.getInstance().appNpsUrl;
            String selectedNps = data.getStringExtra("SELECT_NPS_ADDR_INTENT_KEY");
            CustomLog.i(TAG, "当前使用的 NPS = " + currentNps + " | 选择服务器页面选择的 NPS = " + selectedNps);
            // Addresses are compared without regard to case, so "abc" and "ABC" count as the same
            // server. A missing extra makes equalsIgnoreCase return false, which sets needReboot
            // to true. A later pick of the current address sets it back to false.
            if (currentNps.equalsIgnoreCase(selectedNps)) {
                needReboot = false;
            } else {
                needReboot = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling does not run; the login
        // check and finish are done here instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkIfNeedReboot();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查是否需要重新登录
     */
    private void checkIfNeedReboot() {
        CustomLog.i(TAG, "checkIfNeedReboot()");
        // Steps run in this order: toast, reset the NPS cache and environment, release
        // BootManager, log out, then clear the LOGIN_ACCOUNT_INFO preferences. needReboot itself
        // is not reset, and the caller finishes the screen afterwards.
        if (needReboot) {
            CustomLog.i(TAG, "服务器地址已修改，需要重新登录！");
            CustomToast.show(SettingActivity2.this, "服务器地址改变，请重新登录", Toast.LENGTH_LONG);
            //清除登录信息
            NpsChooser npsChooser = new NpsChooser(SettingActivity2.this);
            npsChooser.initNpsAddrCache();
            npsChooser.setNpsENVInfo();
            BootManager.getInstance(SettingActivity2.this).release();
            AccountManager.getInstance(SettingActivity2.this).logout();
            // The stored login account data is cleared with apply(), so the disk write finishes
            // after this method returns.
            SharedPreferences.Editor edt = MedicalApplication.shareInstance().getSharedPreferences("LOGIN_ACCOUNT_INFO", Context.MODE_PRIVATE).edit();
            edt.clear().apply();
            return;
        }
        CustomLog.i(TAG, "服务器地址未修改，不需要重新登录");
    }
}
