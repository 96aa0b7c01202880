package cn.obvolor.jmeetingsdk;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.log.CustomLog;
import cn.obvolor.messagereminder.MessageReminderManage;
import cn.obvolor.messagereminder.MessageReminderView;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.permission.PermissionUtils;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.float_window.FloatWindowManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;

/**
 * 会议的UI展示Activity
 */
public class MeetingRoomActivity extends BaseActivity {

    // 当前是否处于绘制状态
    private boolean mDrawFlag;
    // 当前大画面显示的账号
    private String mCurrentShowBigAccount;
    private MeetingModelManager mModeManager;

    private ConferenceSDK mConferenceSDK;

    private Handler mHandler;
    private AudioManager mAudioManager;
    private boolean activityInBackground;

    // 暂停时记录的通话音量
    private int curVolume;
    // 音频通道
    private AudioChannelMode mCurAudioChannelMode;
    // 蓝牙广播
    private BroadcastReceiver bluetoothReceiver;
    // 蓝牙设备连接状态
    private boolean isBluetoothConnect;
    // 是否使用有线耳机输出
    private boolean isWireHeadsetOn;
    // true, 表示当前处于蓝牙耳机连接状态
    private boolean mIsbluetooth;
    // true 当前蓝牙SCO音频传输链路已连接
    private boolean scoConnected;
    /**
     * Seconds since the epoch at the last SCO connect.
     */
    private long scoConnectTime;

    private Dialog netLoadingDialog;
    private PermissionTool tool;
    private boolean isOpenFloatWindow;
    private DialogInterface.OnCancelListener mCancelLoadingListener;

    /**
     * 音频通道成员
     */
    public enum AudioChannelMode {
        // 有线耳机模式
        MODE_HEADSET,
        // 听筒模式
        MODE_EARPHONE,
        // 外放模式
        MODE_LOUDSPEAKER,
        // 蓝牙耳机模式
        MODE_BLUETOOTH,
        // 模式关闭
        MODE_OFF,
    }

    private MessageReminderManage mMessageReminderManage;

    private Runnable quitMeetingRunnable;

    /**
     * 推迟退出会议
     */
    private void delayToQuitMeeting() {
        CustomLog.i("MeetingRoomActivity", "delayToQuitMeeting()");
        // Removing the pending task first means repeated calls keep a single quit, restarted at 2
        // s (2 * 1000 ms) from the latest call.
        mHandler.removeCallbacks(quitMeetingRunnable);
        mHandler.postDelayed(quitMeetingRunnable, 2 * 1000);
    }

    private void bluetooth() {
        CustomLog.i("MeetingRoomActivity", "bluetooth()");
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                CustomLog.d("MeetingRoomActivity", "蓝牙action: " + action);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra yields -1, which matches neither STATE_OFF nor STATE_ON, so
                    // the event is only logged.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        mIsbluetooth = false;
                        if (mAudioManager.isWiredHeadsetOn()) {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关   使用有线耳机输出");
                            isWireHeadsetOn = true;
                            switchToHeadsetMode();
                        } else {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关  使用外放输出");
                            switchToLoudSpeakerMode();
                        }
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_ON  打开蓝牙的开关");
                    }
                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    // A missing extra yields -1, which is not STATE_CONNECTED. It therefore takes
                    // the disconnect branch and moves audio off Bluetooth.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                    if (state == BluetoothAdapter.STATE_CONNECTED) {
                        CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_CONNECTED   蓝牙连接上");
                        isBluetoothConnect = true;
                        // The switch to Bluetooth waits 1 s after the connect broadcast rather
                        // than running at once.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchToBluetoothMode();
                            }
                        }, 1000);
                    } else {
                        CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接");
                        mIsbluetooth = false;
                        isBluetoothConnect = false;
                        // After Bluetooth is lost, output falls back to the wired headset if one
                        // is plugged in, otherwise to the loudspeaker. The earpiece is never
                        // chosen here.
                        if (mAudioManager.isWiredHeadsetOn()) {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接，当前是有线耳机连接，使用有线耳机输出");
                            isWireHeadsetOn = true;
                            switchToHeadsetMode();
                        } else {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接，当前也没有有线耳机连接，使用外放通道输出");
                            switchToLoudSpeakerMode();
                        }
                    }
                } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                    int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.EXTRA_SCO_AUDIO_STATE  state =" + state);
                    if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.SCO_AUDIO_STATE_DISCONNECTED  SCO音频传输链路断开");
                        // A disconnect that arrives while SCO was never marked connected is
                        // ignored. This keeps repeated disconnect broadcasts from stacking retry
                        // tasks.
                        if (!scoConnected) {
                            CustomLog.w("MeetingRoomActivity", "当前蓝牙SCO音频传输链路并没有打开，不作处理");
                            return;
                        }
                        scoConnected = false;
                        // Only a real connected-to-disconnected SCO transition schedules a retry
                        // after 5 s (5 * 1000 ms). The retry reopens the Bluetooth channel only if
                        // SCO is still down, the device is still connected and Bluetooth is still
                        // the chosen channel. If the user switched channels meanwhile, nothing is
                        // done.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!scoConnected && isBluetoothConnect && mCurAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
                                    CustomLog.i("MeetingRoomActivity", "SCO音频传输链路断开并且5s后没有连接, 但是当前还是选择的蓝牙通道，强行再次打开蓝牙音频通道");
                                    switchToBluetoothMode();
                                }
                            }
                        }, 5 * 1000);
                    } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                        CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.SCO_AUDIO_STATE_CONNECTING  SCO音频传输链路正在连接中...");
                    } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.SCO_AUDIO_STATE_CONNECTED  SCO音频传输链路已经连接上");
                        // Stored in whole seconds since the epoch. For example, 1700000000123 ms
                        // becomes 1700000000.
                        scoConnectTime = System.currentTimeMillis() / 1000;
                        scoConnected = true;
                    }
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    CustomLog.i("MeetingRoomActivity", "蓝牙 BLUETOOTH_HEADSET_STATE_CHANGE  蓝牙耳机佩戴状态发生变化，需要根据当前蓝牙耳机是否是连接状态判断是否是否需要切换音频通道为蓝牙通道");
                    // Headset state changes only reapply the Bluetooth channel after 1 s, and only
                    // if Bluetooth is still connected and still selected.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isBluetoothConnect && mCurAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
                                CustomLog.w("MeetingRoomActivity", "蓝牙佩戴状态发生变化1秒后，蓝牙还是连接状态，并且当前还是选择的蓝牙通道，保持使用蓝牙通道");
                                switchToBluetoothMode();
                            }
                        }
                    }, 1000);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * Uses reflection on non-public Bluetooth methods. Any failure, such as a missing method, is
     * caught and only printed, leaving isBluetoothConnect unchanged.
     */
    private void isBluetoothConnectState() {
        CustomLog.d("MeetingRoomActivity", "isBluetoothConnectState()");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // 得到连接状态的方法
            Method connectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", null);
            // 打开权限
            connectionState.setAccessible(true);
            // 调用getConnectionState方法
            int state = (int) connectionState.invoke(adapter, null);
            CustomLog.d("MeetingRoomActivity", "MeetingRoomActivity state" + state);
            // 这个状态就是BluetoothAdapter.STATE_CONNECTED
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                CustomLog.i("MeetingRoomActivity", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                CustomLog.i("MeetingRoomActivity", "devices:" + devices.size());
                // 遍历已配对设备集合
                Iterator<BluetoothDevice> iterator = devices.iterator();
                // Every bonded device that reports connected sets the flag and posts its own
                // delayed switch. With two connected devices, switchToBluetoothMode runs twice.
                while (iterator.hasNext()) {
                    BluetoothDevice bluetoothDevice = iterator.next();
                    // 到连接状态的方法
                    Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                    // 打开权限
                    connectionState.setAccessible(true);
                    // 调用isConnected方法，通过蓝牙设备是否连接了，来判断耳机和手机是否有连接
                    boolean isConnect = (boolean) isConnected.invoke(bluetoothDevice, null);
                    if (isConnect) {
                        CustomLog.i("MeetingRoomActivity", "connected:" + bluetoothDevice.getName());
                        isBluetoothConnect = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchToBluetoothMode();
                            }
                        }, 1000);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createMsgWindow() {
        mMessageReminderManage = new MessageReminderManage();
        MessageReminderView messageReminderView = findViewById(R.id.meeting_room_message_reminder_view);
        mMessageReminderManage.init(this, messageReminderView);
    }

    private void releaseMsgWindow() {
        if (mMessageReminderManage != null) {
            mMessageReminderManage.release();
        }
    }

    private void showLoading(String text) {
        // The previous loading view is removed first so only one is ever shown, with
        // mCancelLoadingListener as its cancel handler.
        removeLoadingView();
        showLoadingView(text, mCancelLoadingListener, false);
    }

    private void dismissLoading() {
        removeLoadingView();
        if (netLoadingDialog != null) {
            if (netLoadingDialog.isShowing()) {
                netLoadingDialog.dismiss();
                netLoadingDialog = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;    //获取屏幕方向
        CustomLog.d("MeetingRoomActivity","onConfigurationChanged, orientation =" + orientation);
        // The layout follows rotation only when orientation switching is enabled. Otherwise the
        // rotation is only logged before the superclass handles it.
        if (MeetingOuterManager.enableOrientationSwitch) {
            updateScreenOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        super.onConfigurationChanged(newConfig);

    }

    private void initCamera() {
        // Without camera permission nothing is initialised. Since this runs on every onResume, a
        // permission granted later takes effect on the next resume.
        if (tool.selfPermissionGranted(this, "android.permission.CAMERA")) {
            if (mConferenceSDK != null) {
                mConferenceSDK.initVideoCamera();
                // 没有当前摄像头时使用前置摄像头
                if (TextUtils.isEmpty(mConferenceSDK.getCurrentCameraName())) {
                    mConferenceSDK.setCurrentCameraType(1);
                }
            }
        }
    }

    private void initMic() {
        if (tool.selfPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
            if (mConferenceSDK != null) {
                mConferenceSDK.initMic();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d("MeetingRoomActivity", "onResume()");

        initCamera();
        initMic();
        activityInBackground = false;

        if (mConferenceSDK!= null) mConferenceSDK.notifyAppInBackground(false);
        if (mModeManager!= null) mModeManager.notifyAppInBackground(false);
        //切回到应用之后音频会改变，需要重新设置音频通道
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recoverAudioChannel();
            }
        }, 1000);

        stopPitService();
        sendMeetingActivityStateChangeBroadcast(false);

        // The flag is cleared after restoring, so later resumes do not restore the
        // pre-float-window mode again.
        if (FloatWindowManager.Companion.getClickWindow() && mModeManager!= null){
            CustomLog.d("MeetingRoomActivity","点击悬浮窗回到会议室，恢复之前的画面");
            // With switching disabled, the room is forced back to landscape full screen and the
            // window is stretched to MATCH_PARENT in both directions.
            if (!MeetingOuterManager.enableOrientationSwitch) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                updateScreenOrientation(true);
                setFullScreen();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(params);
            }
            FloatWindowManager.Companion.setClickWindow(false);
            mModeManager.resetLastModeBeforeOpenFloatWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d("MeetingRoomActivity", "onPause()");

        try {
            if (null != mAudioManager) {
                // The maximum is read only for the log. curVolume keeps the call volume at the
                // moment of pausing.
                int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                CustomLog.i("MeetingRoomActivity","maxVolume =" + max +", curVolume =" + curVolume);
                // While paused, volume keys go back to the default stream instead of this
                // activity's stream.
                int streamType = AudioManager.USE_DEFAULT_STREAM_TYPE;
                setVolumeControlStream(streamType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.i("MeetingRoomActivity", "获取系统的当前通话音量异常：" + e.toString());
        }
    }

    /**
     * 尝试打开悬浮窗
     */
    public void showFlotWindow() {
        CustomLog.i("MeetingRoomActivity", "showFlotWindow()");
        if (PermissionUtils.checkPermission(this)) {
            openSmallWindow();
        }else {
            // Marks that the float window was requested before overlay permission was granted.
            isOpenFloatWindow = true;
            showRequestPermissionDialog();
        }
    }

    private void openSmallWindow() {
        if(mModeManager != null) {
            mModeManager.changeModeAndRecordLastMode();
        }

        // The float window opens only when a big-screen account is set and it still has an item
        // view. Otherwise only the mode change above has happened.
        if(!TextUtils.isEmpty(mCurrentShowBigAccount) && mModeManager.getItemView(mCurrentShowBigAccount) != null) {
            CustomLog.i("MeetingRoomActivity",
                    "showFlotWindow()" + "  mCurrentShowBigAccount:" +mCurrentShowBigAccount);

            // Drawing is turned off before the view leaves the meeting room.
            if (mDrawFlag) {
                mModeManager.changeDrawState();
            }

            FloatWindowManager.Companion.setShowWindow(true);
            // Portrait is requested before the task goes to the background.
            if(MeetingOuterManager.getInstance().isAutoOpenFloat() || !MeetingOuterManager.enableOrientationSwitch) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            moveTaskToBack(true);

            SpeakerItemView speakerItemView;
            // The shared-content view is used unless there is none or its isMove is set. In those
            // cases the big-screen speaker's view is used.
            if(mModeManager.showShareView() == null){
                speakerItemView = mModeManager.getItemView(mCurrentShowBigAccount);
            }else{
                if(mModeManager.showShareView().isMove){
                    speakerItemView = mModeManager.getItemView(mCurrentShowBigAccount);
                }else{
                    speakerItemView = mModeManager.showShareView();
                }
            }
            // The meeting-room touch listener is cleared before the view moves into the float
            // window.
            speakerItemView.setOnTouchListener(null);

            FloatWindowManager floatWindowManager = FloatWindowManager.Companion.getInstance(MeetingRoomActivity.this);
            // The view is sized to the float window's minimum width and height, with all four
            // remaining parameters set to 0.
            speakerItemView.setSpeakerItemViewParams(floatWindowManager.getMinShowWidth(), floatWindowManager.getMinShowHeight(), 0, 0, 0, 0);
            floatWindowManager.showFloatWindow(speakerItemView);
        }
    }

}
