package cn.obvolor.jmeetingsdk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.MyOrientationEventListener;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.SoftKeyBroadManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingRoomActivity extends BaseActivity {

    private void updateJoinProgress() {
        CustomLog.d("MeetingRoomActivity", "updateJoinProgress() joinMeetingProgress="+joinMeetingProgress);
        // Shows the percentage with a space before the sign, for example 45 becomes "45 %".
        tvJoinProgress.setText(joinMeetingProgress+" %");
    }

    /** 拼接插件地址，附带账号信息和签名 */
    private String parsePluginUrl(String accID, String Nickname, String nube, String strpid, int meetingid, String urlBase, String token) {
        // Without meeting info the result is an empty string, never null.
        if (mMeetingInfo == null) {
            return "";
        }

        StringBuffer url = new StringBuffer();

        String productId = ConferenceSDKAgent.getInstance().getmProductId();
        String name = ConferenceSDKAgent.getInstance().getmAccountName();
        try {
            // NO_WRAP keeps the encoded nickname on one line so it stays inside a single query
            // field. If encoding throws, the raw account name is sent instead.
            name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
        } catch (Exception e){
            e.printStackTrace();
            CustomLog.i("MeetingRoomActivity", "昵称转换错误：" + e.toString());
        }
        // The nube value comes from the SDK account id, whatever the caller passed. It is also
        // what gets compared with the master account below.
        nube = ConferenceSDKAgent.getInstance().getAccountId();
        String meetID = ConferenceSDKAgent.getInstance().getUserToken();
        String meetName = mMeetingInfo.meetingId+"";
        String role = "";
        // The role stays empty unless the SDK exists and this account is the meeting master, in
        // which case it is "admin".
        if (mConferenceSDK != null) {
            String master = mConferenceSDK.getMasterAccountId();
            if (TextUtils.equals(nube, master)) {
                role = "admin";
            }
        }

        StringBuffer tokenBuffer = new StringBuffer();
        tokenBuffer.append("productid="+productId);
        tokenBuffer.append("&mid="+meetName);
        // sid is always sent empty but still takes part in the sign.
        tokenBuffer.append("&sid="+"");
        tokenBuffer.append("&nickname="+name);
        tokenBuffer.append("&nube="+nube);
        tokenBuffer.append("&role="+role);
        tokenBuffer.append("&token="+meetID);
        // The millisecond timestamp makes every call produce a different query and sign, even for
        // the same meeting and account.
        tokenBuffer.append("&timestamp="+System.currentTimeMillis());
        String tempToken = tokenBuffer.toString();
        // The sign is the MD5 of the exact query text with the token parameter appended directly
        // after it. The token itself never appears in the URL. Reordering fields, changing the
        // encoding or adding a field changes the sign.
        String md5 = CommonUtil.string2MD5(tempToken+ token);

        // A literal "?" is always appended, so urlBase is taken as an address without its own
        // query string.
        url.append(urlBase+"?");
        url.append(tokenBuffer.toString());
        url.append("&sign="+md5);

        return url.toString();
    }

    private ImageView mNoSpeakerView;

    private TextView mJoinMeetingText;
    private RelativeLayout rlJoinProgress;
    private TextView tvJoinProgress;

    private int mMeetingType = 1;

    private MeetingModelManager mModeManager;
    private MeetingMenuManager mMenuManager;

    private boolean mIsOpenCamera;
    private boolean mIsOpenMic;
    private boolean mIsHeadCameraTest;
    private String mMeetingPwd;

    private enum CameraType {
        SYSTEM_CAMERA,
        UVC_CAMERA
    }
    private CameraType mCameraType;

    //当前activity显示为横屏时，值为true
    private boolean isCurLandScape;
    //当前activity是否已结束
    private boolean isActivityFinished;

    private InputMethodManager inputMethodManager;

    private class MeetingInfo {
        /**
         * These defaults are overwritten from the intent in getMeetingInfoFromIntent.
         */
        public String accountId = "63000001";
        public String accountName = "63000001";
        public int meetingId = 0;

        public String token = "TOKEN_PLACEHOLDER";

        public int lockInfo = 0;

        public boolean isJoinMeeting = false;
        /**
         * The network type is stored as the enum ordinal, so reordering NetType changes stored
         * values.
         */
        public int netType = NetType.NO_NET.ordinal();
        // 用户临时选择继续使用流量
        public boolean userTempNetChoose = false;
        public boolean isInBackground = false;
        public boolean mIsDealWith981 = false;

        public boolean isAutoSpeak = true;
        public String isAssistJoin = "1";

        public boolean selectSystemCamera = true;
    }
    private MeetingInfo mMeetingInfo;

    private AudioManager mAudioManager;
    private ConferenceSDK mConferenceSDK;

    private PermissionTool tool;

    private MyOrientationEventListener myOrientationListener;

    private Timer timer;
    private TimerTask timerTask;
    private int joinMeetingProgress;

    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the meeting room show above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // 设置会议界面在键盘显示时不会被顶到上面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // In auto-float mode the theme is translucent and the window shrinks to 1x1 pixel, so the
        // room runs while staying practically invisible. The theme is set before setContentView so
        // it applies to the inflated layout.
        if (MeetingOuterManager.getInstance().isAutoOpenFloat()) {
            setTheme(R.style.MyTranslucentStyle);
            // 让界面无法显示的最好方法
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = 1;
            params.height = 1;
            getWindow().setAttributes(params);
        }else {
            setTheme(R.style.MyNotTranslucentStyle);
            View decorView = getWindow().getDecorView();
            // Stable fullscreen layout lets content draw behind the status bar without jumping
            // when bars show or hide.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 顶部状态栏颜色
                getWindow().setStatusBarColor(Color.GREEN);
            }
        }

        setContentView(R.layout.jmeetingsdk_activity_meeting_room);

        CustomLog.d("MeetingRoomActivity", "onCreate()");

        isActivityFinished = false;

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Intent values must be read first, because initWidget and checkPermission depend on them.
        getMeetingInfoFromIntent();

        initWidget();

        // 手机方向变化监听器
        myOrientationListener = new MyOrientationEventListener(this);

        // The orientation listener runs only when switching is allowed. The room then starts in
        // portrait; otherwise it is locked to landscape.
        if (MeetingOuterManager.enableOrientationSwitch || MeetingOuterManager.getInstance().isAutoOpenFloat()) {
            CustomLog.i("MeetingRoomActivity", "当前支持横竖屏自动切换，进会默认显示竖屏");
            isCurLandScape = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            myOrientationListener.enable();
        } else {
            CustomLog.i("MeetingRoomActivity", "当前不支持横竖屏自动切换，进会默认显示横屏");
            isCurLandScape = true;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        checkPermission(mMeetingType);

        View decorView = getWindow().getDecorView();
        SoftKeyBroadManager mSoftKeyBroadManager = new SoftKeyBroadManager(decorView);
        //给SoftKeyBroadManager绑定界面size的监听器
        mSoftKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);

        // 初始化
        inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
    }

    private void initWidget() {
        CustomLog.i("MeetingRoomActivity", "initWidget()");
        mNoSpeakerView = (ImageView) findViewById(R.id.meeting_room_no_speaker_img);
        mJoinMeetingText = (TextView) findViewById(R.id.meeting_room_join_meeting_text);
        rlJoinProgress = (RelativeLayout)findViewById(R.id.rl_join_progress);
        tvJoinProgress = (TextView)findViewById(R.id.tv_join_progress);
        mModeManager = (MeetingModelManager) findViewById(R.id.meeting_room_mode_manager);
        mMenuManager = (MeetingMenuManager) findViewById(R.id.meeting_room_menus_manager);

        timer = new Timer();
        // The task starts at once and repeats every 200 ms.
        timer.schedule(timerTask, 0, 200);
    }

    private void getMeetingInfoFromIntent() {
        CustomLog.i("MeetingRoomActivity", "getMeetingInfoFromIntent()");
        Intent intent = getIntent();
        mMeetingType = intent.getIntExtra("meetingType", 1);
        // The meeting id keeps its current value when the extra is missing. String extras that are
        // missing become null.
        mMeetingInfo.meetingId = intent.getIntExtra("meetingId", mMeetingInfo.meetingId);
        mMeetingInfo.token = intent.getStringExtra("token");
        mMeetingInfo.accountId = intent.getStringExtra("accountId");
        mMeetingInfo.accountName = intent.getStringExtra("accountName");
        // A missing or empty isAssistJoin falls back to "1".
        mMeetingInfo.isAssistJoin = TextUtils.isEmpty(intent.getStringExtra("isAssistJoin")) ?
                "1" : intent.getStringExtra("isAssistJoin");
        mMeetingInfo.userTempNetChoose = intent.getBooleanExtra("isAllowMobileNet", false);
        mMeetingInfo.selectSystemCamera = intent.getBooleanExtra("selectSystemCamera", true);
        mMeetingPwd = intent.getStringExtra("meetingPwd");
        // Only whether a password exists is logged, never its value.
        CustomLog.d("MeetingRoomActivity", "会议密码 mMeetingPwd="
                + (TextUtils.isEmpty(mMeetingPwd) ? "" : "******"));
        mIsOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
        mIsOpenMic = intent.getBooleanExtra("isOpenMic", true);
        mIsHeadCameraTest = intent.getBooleanExtra("isHeadCameraTest", false);
        // The camera type follows selectSystemCamera, which defaults to true and so gives the
        // system camera.
        if (mMeetingInfo.selectSystemCamera) {
            mCameraType = CameraType.SYSTEM_CAMERA;
        } else {
            mCameraType = CameraType.UVC_CAMERA;
        }

        CustomLog.i("MeetingRoomActivity", "mMeetingInfo.meetingId =" + mMeetingInfo.meetingId
                +", mMeetingInfo.token =" + (TextUtils.isEmpty(mMeetingInfo.token) ? "" : "******")
                +", mMeetingInfo.accountId =" + mMeetingInfo.accountId
                +", mMeetingInfo.accountName =" + mMeetingInfo.accountName
                +", mMeetingType =" + mMeetingType
        );
    }

    /**获取权限，若无权限则进行权限申请*/
    private void checkPermission(int meetingType) {
        CustomLog.i("MeetingRoomActivity", "checkPermission()");
        // 相机
        tool = new PermissionTool(this);
        boolean isCamera = tool.selfPermissionGranted(this, Manifest.permission.CAMERA);
        // 麦克风
        boolean isMic = tool.selfPermissionGranted(this, Manifest.permission.RECORD_AUDIO);
        // 12.0的蓝牙权限
        boolean isBluetooth = true;
        // BLUETOOTH_CONNECT exists only from API 31, so on older systems it counts as granted.
        if (Build.VERSION.SDK_INT >= 31) {
            isBluetooth = tool.selfPermissionGranted(this, Manifest.permission.BLUETOOTH_CONNECT);
        }
        if (isCamera && isMic && isBluetooth) {
            //有权限
            CustomLog.d("MeetingRoomActivity", "doInitHandler sendEmptyMessageDelayed 0");
            // Initialization runs 100 ms later as message 0. The grant path in
            // onRequestPermissionsResult posts the same message.
            doInitHandler.sendEmptyMessageDelayed(0, 100);
        } else {
            //权限没获取到，申请权限
            obtainAllRights(3);
        }
    }

    private Handler doInitHandler;

    /**
     *  0：相机；1：麦克风；2：相机和麦克风；3：相机、麦克风和蓝牙
     *  @param i 要申请的权限
     */
    public void obtainAllRights(int i) {
        CustomLog.i("MeetingRoomActivity", "obtainAllRights(), i =" + i);
        // Codes 0 to 3 pick the permission set. Below API 23 there are no runtime requests, so the
        // user is sent to the app settings page with a tip.
        switch(i){
            //获取相机
            case 0:
                if (Build.VERSION.SDK_INT < 23) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_camera_permission, "alert_no_camera_permission");
                    openAppDetails(0, tip);
                } else {
                    CustomLog.i("MeetingRoomActivity", "===向系统申请相机权限===");
                    CustomDialogManager.getInstance().showCameraTip(MeetingRoomActivity.this, new CustomDialogListener() {
                        @Override
                        public void clickOk() {
                            String[] permissions = {Manifest.permission.CAMERA};
                            // Request codes 10000, 10001 and 10002 must match the check in
                            // onRequestPermissionsResult. Cases 2 and 3 share 10002.
                            ActivityCompat.requestPermissions(MeetingRoomActivity.this,permissions,
                                    10000);
                        }
                    });

                }
                break;

            //获取麦克风
            case 1:
                if (Build.VERSION.SDK_INT < 23) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_mic_permission, "alert_no_mic_permission");
                    openAppDetails(1, tip);
                } else {
                    CustomLog.i("MeetingRoomActivity", "===向系统申请麦克风权限===");
                    CustomDialogManager.getInstance().showMicTip(MeetingRoomActivity.this, new CustomDialogListener() {
                        @Override
                        public void clickOk() {
                            String[] permissions = {Manifest.permission.RECORD_AUDIO};
                            ActivityCompat.requestPermissions(MeetingRoomActivity.this, permissions,
                                    10001);
                        }
                    });
                }
                break;

            //获取相机和麦克风
            case 2:
                if (Build.VERSION.SDK_INT< 23) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_please_open_camera_mic_permission, "alert_please_open_camera_mic_permission");
                    openAppDetails(2, tip);
                } else {
                    CustomLog.i("MeetingRoomActivity", "===向系统申请相机和麦克风权限===");
                    CustomDialogManager.getInstance().showCustomDialog(
                            MeetingRoomActivity.this,
                            "“星桥视讯”想访问您的相机、麦克风",
                            "1、星桥视讯会在开启摄像头参与视频会议、扫一扫识别二维码、设置、上传头像时使用您的相机功能；\n2、星桥视讯会在开启麦克风参与视频会议时使用您的麦克风功能",
                            new CustomDialogListener() {
                        @Override
                        public void clickOk() {
                            String[] permissions={Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                            ActivityCompat.requestPermissions(MeetingRoomActivity.this,
                                    permissions, 10002);
                        }
                    });

                }
                break;

            // 获取相机、麦克风和蓝牙
            case 3:
                if (Build.VERSION.SDK_INT < 23) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_please_open_camera_mic_blue_permission, "alert_please_open_camera_mic_blue_permission");
                    openAppDetails(3, tip);
                } else {
                    CustomDialogManager.getInstance().showCustomDialog(
                            MeetingRoomActivity.this,
                            "“星桥视讯”想访问您的相机、麦克风",
                            "1、星桥视讯会在开启摄像头参与视频会议、扫一扫识别二维码、设置、上传头像时使用您的相机功能；\n2、星桥视讯会在开启麦克风参与视频会议时使用您的麦克风功能",
                            new CustomDialogListener() {
                                @Override
                                public void clickOk() {
                                    // The list is built when the dialog is confirmed. Bluetooth is
                                    // added only on API 31 and up, so the array has two or three
                                    // entries.
                                    List<String> permissionList = new ArrayList<String>();
                                    permissionList.add(Manifest.permission.CAMERA);
                                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                                    // 12.0的蓝牙权限
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
                                    }
                                    String[] permissions = permissionList.toArray(new String[0]);
                                    ActivityCompat.requestPermissions(MeetingRoomActivity.this,
                                            permissions, 10002);
                                }
                            });
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        CustomLog.d("MeetingRoomActivity", "onRequestPermissionsResult(), requestCode =" + requestCode
                + ", grantResults =" + grantResults);
        if (requestCode == 10000
                || requestCode == 10001
                || requestCode == 10002) {
            // 结果为空时视为未授权
            boolean granted = grantResults.length > 0;
            for (int res: grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                // 权限申请成功
                CustomLog.d("MeetingRoomActivity", "doInitHandler sendEmptyMessageDelayed 1");
                doInitHandler.sendEmptyMessageDelayed(0, 100);
                return;
            } else {
                // 权限申请失败 引导用户打开权限
                boolean hasCameraPermission = tool.selfPermissionGranted(this, Manifest.permission.CAMERA);
                boolean hasAudioPermission = tool.selfPermissionGranted(this, Manifest.permission.RECORD_AUDIO);
                // Each permission is checked again because one grant result cannot tell which
                // permission was refused. If camera and mic are both held, none of these branches
                // runs and only the bluetooth check below can react.
                if (!hasCameraPermission && hasAudioPermission) {
                    String tip0 = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_camera_permission, "alert_no_camera_permission");
                    openAppDetails(0, tip0);
                } else if (hasCameraPermission && !hasAudioPermission) {
                    String tip1 = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_mic_permission, "alert_no_mic_permission");
                    openAppDetails(1, tip1);
                } else if (!hasCameraPermission && !hasAudioPermission) {
                    String tip2 = OemUtils.getTextName(getApplicationContext(), R.string.alert_please_open_camera_mic_permission, "alert_please_open_camera_mic_permission");
                    openAppDetails(2, tip2);
                }

                // 12.0的蓝牙权限
                if (Build.VERSION.SDK_INT >= 31) {
                    boolean hasBlutoothPermission = tool.selfPermissionGranted(this, Manifest.permission.BLUETOOTH_CONNECT);
                    if (!hasBlutoothPermission) {
                        String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_bluetooth_permission, "alert_no_bluetooth_permission");
                        openAppDetails(4, tip);
                    }
                }
            }
        }
    }

}
