package cn.obvolor.jmeetingsdk;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import androidx.core.content.ContextCompat;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.ReceiverUtil;

/**
 * Meeting room screen. It routes call audio between speaker, earpiece, wired headset and
 * Bluetooth, and reacts to phone calls and system broadcasts.
 */
public class MeetingRoomActivity extends BaseActivity {
    private AudioManager mAudioManager;
    private MeetingMenuManager mMenuManager;
    private boolean mIsbluetooth;
    /**
     * Voice-call stream volume recorded while an incoming call rings. 0 means nothing is restored.
     */
    private int curVolume;
    private AudioChannelMode mCurAudioChannelMode;
    private boolean isWireHeadsetOn;
    private boolean callStateListenerRegistered;
    private CallStateListener callStateListener;
    private PhoneStateListener phoneStateListener;
    private boolean isBluetoothConnect;
    private Handler mHandler;
    private BroadcastReceiver mRequestQuitReceiver;
    private BroadcastReceiver mPhoneStateBroadCastReceiver;
    private BroadcastReceiver mHeadSetReceiver;
    private BroadcastReceiver mOrderOffReceiver;
    private BroadcastReceiver inviteMeetingBroadcastReceiver;
    private BroadcastReceiver mBatteryChangeReceiver;
    public enum AudioChannelMode {
        //有线设备
        MODE_HEADSET,
        //听筒
        MODE_EARPHONE,
        //扬声器
        MODE_LOUDSPEAKER,
        //蓝牙设备
        MODE_BLUETOOTH,
        MODE_OFF
    }

    /**
     * i follows the TelephonyManager call states: 0 is idle, 1 is ringing, 2 is off-hook. Idle
     * only logs here; the audio route is not switched back by this method.
     */
    private void dealCall(int i) {
        if (i == 1) {
            CustomLog.d("MeetingRoomActivity", "收到来电并响铃，不作处理，只记录当前通话音量");
            int streamMaxVolume = this.mAudioManager.getStreamMaxVolume(0);
            this.curVolume = this.mAudioManager.getStreamVolume(0);
            CustomLog.i("MeetingRoomActivity", "maxVolume =" + streamMaxVolume + ", curVolume =" + this.curVolume);
            // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, so while the phone rings
            // the volume keys stop being tied to the voice-call stream.
            setVolumeControlStream(Integer.MIN_VALUE);
        } else if (i == 2) {
            CustomLog.d("MeetingRoomActivity", "收到来电并接听，退出会议室");
            exitMeeting(1003);
        } else if (i == 0) {
            CustomLog.d("MeetingRoomActivity", "收到来电但挂断了，不作处理，恢复原有的音频通道");
        }
    }

    /**
     * Route priority is Bluetooth, then wired headset, then loudspeaker. Any exception is logged
     * and swallowed, so the route may stay unchanged.
     */
    private void recoverAudioChannel() {
        CustomLog.i("MeetingRoomActivity", "recoverAudioChannel()");
        try {
            if (this.isBluetoothConnect) {
                CustomLog.i("MeetingRoomActivity", "挂断电话或者恢复进入到会议室页面，当前存在蓝牙连接，恢复使用蓝牙通道");
                // Only Bluetooth is restored later, 1000 ms after this call, on mHandler; the
                // other routes switch at once. If A2DP is off when the delayed task runs,
                // switchToBluetoothMode changes nothing.
                this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MeetingRoomActivity.this.switchToBluetoothMode();
                    }
                }, 1000L);
            } else if (this.mAudioManager.isWiredHeadsetOn()) {
                CustomLog.i("MeetingRoomActivity", "挂断电话或者恢复进入到会议室页面，当前存在耳机连接，恢复使用耳机通道");
                this.isWireHeadsetOn = true;
                switchToHeadsetMode();
            } else {
                CustomLog.i("MeetingRoomActivity", "挂断电话或者恢复进入到会议室页面，恢复使用外放通道");
                switchToLoudSpeakerMode();
            }
            // Stream 0 is the voice-call stream, so the volume keys control the meeting audio
            // again.
            setVolumeControlStream(0);
            AudioManager audioManager = this.mAudioManager;
            if (audioManager != null) {
                int i = this.curVolume;
                // A recorded volume of 0 is skipped, so a call that rang at zero volume does not
                // mute the meeting.
                if (i != 0) {
                    audioManager.setStreamVolume(0, i, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e("MeetingRoomActivity", "recoverAudioChannel, Exception, e =" + e.toString());
        }
    }

    private void registerPhoneStateBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        registerReceiver(this.mPhoneStateBroadCastReceiver, intentFilter);
        registerCallStateListener();
    }

    private void registerCallStateListener() {
        // This guard keeps the listener from being registered twice. The flag is set only after a
        // registration succeeds.
        if (this.callStateListenerRegistered) {
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and later, registration needs READ_PHONE_STATE. Without it the method
            // returns with the flag still false, so a later call tries again.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
                telephonyManager.registerTelephonyCallback(getMainExecutor(), this.callStateListener);
                this.callStateListenerRegistered = true;
                return;
            }
            return;
        }
        // 32 is PhoneStateListener.LISTEN_CALL_STATE.
        telephonyManager.listen(this.phoneStateListener, 32);
        this.callStateListenerRegistered = true;
    }

    private void unRegisterPhoneStateBroadCastReceiver() {
        try {
            unregisterReceiver(this.mPhoneStateBroadCastReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", "unRegisterPhoneStateBroadCastReceiver,Exception:" + e.toString());
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (Build.VERSION.SDK_INT >= 31) {
            telephonyManager.unregisterTelephonyCallback(this.callStateListener);
        } else {
            // 0 is LISTEN_NONE, which stops all callbacks to this listener.
            telephonyManager.listen(this.phoneStateListener, 0);
        }
        // Clearing the flag lets registerCallStateListener register again.
        this.callStateListenerRegistered = false;
    }

    private void registerHeadSetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(this.mHeadSetReceiver, intentFilter);
    }

    private void unRegisterHeadSetReceiver() {
        try {
            unregisterReceiver(this.mHeadSetReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", "unRegisterHeadSetReceiver,Exception:" + e.toString());
        }
    }

    private void registerOrderOffReceiver() {
        CustomLog.i("MeetingRoomActivity", "MeetingRoomActivity::registerOrderOffReceiver() 注册被迫下线的广播");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.obvolor.redmeeting.token.disable");
        ReceiverUtil.registerReceiver(this, this.mOrderOffReceiver, intentFilter);
    }

    private void unRegisterOrderOffReceiver() {
        CustomLog.i("MeetingRoomActivity", "MeetingRoomActivity::unRegisterOrderOffReceiver() 取消注册退出登录广播");
        try {
            ReceiverUtil.unregisterReceiver(this, this.mOrderOffReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", "unRegisterOrderOffReceiver,Exception:" + e.toString());
        }
    }

    private void registerRequestQuitReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.obvolor.jmeetingsdk.meetingroom.requestquitmeeting");
        ReceiverUtil.registerReceiver(this, this.mRequestQuitReceiver, intentFilter);
    }

    private void unRegisterRequestQuitReceiver() {
        try {
            ReceiverUtil.unregisterReceiver(this, this.mRequestQuitReceiver);
            // The invite receiver is released here as well. Both calls share one try block.
            ReceiverUtil.unregisterReceiver(this, this.inviteMeetingBroadcastReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", e.getMessage());
        }
    }

    private void registerBatteryChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_OKAY");
        intentFilter.addAction("android.intent.action.BATTERY_LOW");
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state as
        // soon as it is registered.
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        registerReceiver(this.mBatteryChangeReceiver, intentFilter);
    }

    private void unRegisterBatteryChangeReceiver() {
        try {
            unregisterReceiver(this.mBatteryChangeReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", e.getMessage());
        }
    }

    // FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED
    private void keepScreenOn() {
        getWindow().addFlags(524416);
    }

    private void cancelKeepScreenOn() {
        // Clears both flags set by keepScreenOn.
        getWindow().clearFlags(524416);
    }

    // FLAG_FULLSCREEN
    private void setFullScreen() {
        // The mask limits the change to the fullscreen bit, so other window flags stay as they
        // are.
        getWindow().setFlags(1024, 1024);
    }

    private void cancelFullScreen() {
        getWindow().clearFlags(1024);
    }

    /**
     * Mode 0 is MODE_NORMAL. Unlike the switch methods, this does not tell the menu about the new
     * mode.
     */
    private void useNormalMode() {
        CustomLog.i("MeetingRoomActivity", "useNormalMode   正常模式");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            audioManager.setMode(0);
            this.mAudioManager.setSpeakerphoneOn(true);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;
        }
    }

    private void switchToEarphoneMode() {
        CustomLog.i("MeetingRoomActivity", "switchToEarphoneMode   听筒模式");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            // Mode 2 is MODE_IN_CALL. Turning the speakerphone off sends output to the earpiece.
            audioManager.setMode(2);
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_EARPHONE;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_EARPHONE);
            }
        }
    }

    private void switchToLoudSpeakerMode() {
        CustomLog.d("MeetingRoomActivity", "switchToLoudSpeakerMode   手机扬声器模式");
        // The Bluetooth flag is cleared even when there is no AudioManager.
        this.mIsbluetooth = false;
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            // Mode 3 is MODE_IN_COMMUNICATION. SCO is stopped and the microphone unmuted before
            // the speaker is turned on.
            audioManager.setMode(3);
            this.mAudioManager.stopBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(false);
            this.mAudioManager.setMicrophoneMute(false);
            this.mAudioManager.setSpeakerphoneOn(true);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_LOUDSPEAKER);
            }
        }
    }

    private void switchToHeadsetMode() {
        CustomLog.d("MeetingRoomActivity", "switchToHeadsetMode  有线耳机模式");
        // Without a wired headset, the user gets a toast and the current route and mode stay as
        // they are.
        if (!this.mAudioManager.isWiredHeadsetOn()) {
            CustomLog.e("MeetingRoomActivity", "当前没有接入有线耳机");
            CustomToast.show(this, "当前没有接入耳机", 1);
            return;
        }
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            audioManager.setMode(3);
            this.mAudioManager.stopBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(false);
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_HEADSET;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_HEADSET);
            }
        }
    }

    private void switchToBluetoothMode() {
        CustomLog.d("MeetingRoomActivity", "switchToBluetoothMode   蓝牙模式");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            boolean isBluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
            CustomLog.i("MeetingRoomActivity", "isA2dpOn = " + isBluetoothA2dpOn);
            // With A2DP off, this returns before anything changes: mode, mIsbluetooth and the menu
            // keep their old values.
            if (!isBluetoothA2dpOn) {
                return;
            }
            this.mIsbluetooth = true;
            this.mAudioManager.setMode(3);
            // SCO is started and turned on so both voice input and output go over Bluetooth. The
            // speakerphone is turned off so audio does not also play on the loudspeaker.
            this.mAudioManager.startBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(true);
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_BLUETOOTH;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_BLUETOOTH);
            }
        }
    }
}
