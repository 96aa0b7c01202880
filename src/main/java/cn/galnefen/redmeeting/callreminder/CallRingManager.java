/*
 * Plays the incoming-call ringtone or vibration and moves call audio between Bluetooth SCO, a
 * wired headset and the speaker while the ring lasts. startCallRing() saves the audio mode, checks
 * for a connected Bluetooth device, registers a receiver for Bluetooth and SCO changes and then
 * starts playback. stopCallRing() stops the playback, drops pending routing tasks, unregisters the
 * receiver, turns SCO off and restores the saved mode. The singleton keeps the Context,
 * AudioManager, player, vibrator, Handler and flags between these two calls, so they must be
 * paired: a second start before a stop returns -1 and changes nothing. Every routing change goes
 * through chooseBluetooth(), chooseheadset() or chooseSpeaker().
 */
package cn.galnefen.redmeeting.callreminder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;

import cn.obvolor.log.CustomLog;
import cn.obvolor.util.MResource;
import cn.obvolor.util.SystemManger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;

public class CallRingManager {
    private final static String TAG = "CallRingManager";

    private static CallRingManager mInstance;
    private Context mContext;

    private AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;
    private SystemManger mSystemManager;
    /**
     * True once chooseBluetooth() has turned SCO on; cleared when Bluetooth turns off or
     * disconnects, and stopCallRing() only stops SCO while it is set.
     */
    private boolean mIsbluetooth = false;
    private boolean scoConnected = false;
    /**
     * Tracks the player and vibrator only, set by startRing() or startPlay(), while isRingStatus
     * tracks the whole start/stop session.
     */
    private boolean isRing = false;
    /**
     * -1 means no saved mode, so stopCallRing() leaves the mode alone.
     */
    private int audioMode = -1;

    private BroadcastReceiver bluetoothReceiver;
    private Vibrator vibrator = null;
    /**
     * Created on the thread that first needs it, so that thread must have a Looper; it carries the
     * delayed chooseBluetooth() tasks that stopCallRing() removes.
     */
    private Handler mHandler;

    /**
     * Synchronized so two threads making the first call still share one instance.
     */
    public synchronized static CallRingManager getInstance() {
        if (mInstance == null) {
            mInstance = new CallRingManager();
        }
        return mInstance;
    }

    /**
     * Set at the end of startCallRing() and cleared at the end of stopCallRing(); it is the only
     * guard against a double start.
     */
    private boolean isRingStatus = false;

    public int startCallRing(Context context) {
        CustomLog.i(TAG, "startCallRing(), isRingStatus =" + isRingStatus);
        if (isRingStatus) {
            CustomLog.e(TAG, "当前正在呼叫振铃，return!");
            return -1;
        }
        // Kept because the receiver is registered on this context and stopCallRing() unregisters
        // through it, so the same context must still be valid then.
        this.mContext = context;

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mSystemManager == null) {
            mSystemManager = new SystemManger(mContext);
        }

        mSystemManager.pauseMusic(true);
        mSystemManager.disableKeyguard();
        // Saved for every ringer mode, since the Bluetooth switch below changes the mode in each;
        // stopCallRing() restores it.
        audioMode = mAudioManager.getMode();
        // Runs before playback, but any switch to SCO it finds is posted 1000 ms later, so the
        // ring starts on the current route and moves to Bluetooth after about a second.
        isBluetoothConnectState();// 在响铃时检查蓝牙连接情况
        bluetooth();// 监测蓝牙情况
        //播放来电铃声
        playAlarm();

        isRingStatus = true;
        return 0;
    }

    public int stopCallRing() {
        CustomLog.i(TAG, "stopCallRing()");
        stopPlay();
        if (mHandler != null) {
            // Drops chooseBluetooth() tasks still waiting on their delay, so SCO cannot be turned
            // on after the ring has stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (bluetoothReceiver != null) {
            // Nulled so a second stopCallRing() does not unregister the same receiver twice.
            mContext.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
        // 恢复响铃前的音频模式，并断开响铃时切换的蓝牙SCO
        if (mIsbluetooth) {
            mIsbluetooth = false;
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
        }
        if (audioMode != -1) {
            // Restores the mode even when chooseSpeaker() or chooseheadset() changed it while
            // ringing.
            mAudioManager.setMode(audioMode);
            audioMode = -1;
        }

        isRingStatus = false;
        return 0;
    }

    private int playAlarm() {

        CustomLog.i(TAG, "play alarm, init mediaplayer");

        if (Build.MODEL.equals("ZTE U930HD")) {
            startPlay(Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                    + MResource.getIdByName(mContext.getApplicationContext(), "raw", "jmeetingsdk_incoming")));
        } else {
            startRing(Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                    + MResource.getIdByName(mContext.getApplicationContext(), "raw", "jmeetingsdk_incoming")));
        }
        return 0;

    }

    /**
     * 响铃，或震动
     */
    private void startRing(Uri startRingUri) {
        CustomLog.v(TAG, "AudioPlayerService start ring");
        if (null == startRingUri)
            return;
        if (null == mMediaPlayer)
            mMediaPlayer = new MediaPlayer();
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        //判断声音模式
        int ringSetting = mAudioManager.getRingerMode();
        int vibratorSetR = mAudioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
        boolean bVibrateRing = mAudioManager.shouldVibrate(AudioManager.VIBRATE_TYPE_RINGER);
        CustomLog.v(TAG, "ringerMode:" + ringSetting + " | vibratorSetR:" + vibratorSetR + " | bVibrateRing:" + bVibrateRing);
        if (ringSetting == AudioManager.RINGER_MODE_NORMAL) {
            audioMode = mAudioManager.getMode();
            try {
                // STREAM_MUSIC, so the ring volume follows the media volume; looping keeps it
                // going until stopPlay().
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(mContext, startRingUri);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (ringSetting == AudioManager.RINGER_MODE_VIBRATE) {
            // Pattern: wait 0 ms, vibrate 400, pause 100, vibrate 400, pause 100, then repeat from
            // index 0, so each cycle lasts 1000 ms until vibrator.cancel().
            vibrator.vibrate(new long[]{0, 400, 100, 400, 100}, 0);
            // Cleared so the check below does not start the same pattern a second time.
            bVibrateRing = false;
        }
        // Reached in normal or silent mode, so in normal mode the phone can play and vibrate at
        // once.
        if (bVibrateRing) {
            vibrator.vibrate(new long[]{0, 400, 100, 400, 100}, 0);
        }
        // Set even when prepare() threw, so stopPlay() still cancels any vibration.
        isRing = true;
        CustomLog.v(TAG, "AudioPlayerService end ring");
    }

    /**
     * 停止播放或停止震动
     */
    private void stopPlay() {
        CustomLog.v(TAG, "AudioPlayerService stop play");
        // Does nothing unless startRing() or startPlay() ran. A player that exists but is not playing is kept and
        // reused on the next start.
        if (isRing) {
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (null != vibrator) {
                vibrator.cancel();
                vibrator = null;
            }

            isRing = false;
        }
    }

    // 播放指定Uri的音频
    private void startPlay(Uri startRingUri) {

        CustomLog.v(TAG, "Mediaplayer start play");

        // Overwrites the mode saved by startCallRing() just before this method changes it, so
        // stopCallRing() restores the mode in force here.
        audioMode = mAudioManager.getMode();
        CustomLog.v(TAG, "system audio mode：" + audioMode);

        if(!Build.MODEL.equalsIgnoreCase("ZTE U930HD"))
        {
            mAudioManager.setMode(AudioManager.MODE_RINGTONE);
        }else{
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }

        if (null == mMediaPlayer)
            mMediaPlayer = new MediaPlayer();

        // Not looped: the file plays once and the player releases itself, clearing the field only
        // if it is still the current player so a newer one is not lost.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (null != mp)
                    mp.release();
                if (mp == mMediaPlayer)
                    mMediaPlayer = null;
                CustomLog.i(TAG, "play alarm finish and release mp");
            }
        });

        // Releases the failed player the same way, so stopPlay() later finds a null player.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (null != mp)
                    mp.release();
                if (mp == mMediaPlayer)
                    mMediaPlayer = null;
                CustomLog.i(TAG, "play alarm failed and release mp");
                return false;
            }
        });

        try {
            mMediaPlayer.setDataSource(mContext, startRingUri);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IllegalArgumentException e) {
            CustomLog.e(TAG, "play alarm error:" + e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            CustomLog.e(TAG, "play alarm error:" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            CustomLog.e(TAG, "play alarm error:" + e.getMessage());
            e.printStackTrace();
        }
        // Set even when the start failed, so stopPlay() still runs its cleanup.
        isRing = true;
    }

    private void isBluetoothConnectState() {
        CustomLog.d(TAG, "MeetingRoomActivity::isBluetoothConnectState()");

        BluetoothAdapter myBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        try {
            // getConnectionState is looked up and called by reflection; any failure, including a
            // missing method or a null default adapter, ends in the catch below and leaves the
            // route unchanged.
            Method m = BluetoothAdapter.class.getDeclaredMethod(
                    "getConnectionState", (Class[]) null);
            m.setAccessible(true);
            int state = (int) m.invoke(myBluetoothAdapter, (Object[]) null);
            CustomLog.d(TAG, "MeetingRoomActivity state" + state);
            if (BluetoothAdapter.STATE_CONNECTED == state) {
                CustomLog.i(TAG,
                        "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = myBluetoothAdapter
                        .getBondedDevices();
                CustomLog.i(TAG, "devices:" + devices.size());
                // Each connected bonded device posts its own delayed task, so two connected
                // devices run chooseBluetooth() twice.
                for (BluetoothDevice bluetoothDevice : devices) {
                    Method isConnectedMethod = BluetoothDevice.class
                            .getDeclaredMethod("isConnected",
                                    (Class[]) null);
                    m.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod
                            .invoke(bluetoothDevice, (Object[]) null);
                    if (isConnected) {
                        CustomLog.i(TAG, "当前已连接蓝牙设备，使用蓝牙设备输出音频");
                        CustomLog.i(TAG, "connected:"
                                + bluetoothDevice.getName());
                        if (mHandler == null)
                            mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                chooseBluetooth();
                            }
                        }, 1 * 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选择通过蓝牙设备通话，蓝牙处于连接，建立成功
    private void chooseBluetooth() {
        CustomLog.d(TAG, "chooseBluetooth   蓝牙模式");
        // Set first so stopCallRing() knows SCO must be stopped, even if the steps below fail to
        // connect.
        mIsbluetooth = true;
        // Communication mode together with SCO on sends the call audio to the Bluetooth headset;
        // the speaker is turned off so it does not take the audio.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
    }

    // 监测蓝牙情况
    private void bluetooth() {
        CustomLog.i(TAG, "bluetooth()");
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                CustomLog.d(TAG, "蓝牙 action: " + action);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) { // 蓝牙开关状态改变
                    int blueState = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE, -1);
                    // Losing the adapter means losing SCO: audio falls back to a plugged-in wired
                    // headset, otherwise to the speaker.
                    if (blueState == BluetoothAdapter.STATE_OFF) {
                        mIsbluetooth = false;
                        if (mAudioManager.isWiredHeadsetOn()) {
                            CustomLog
                                    .d(TAG,
                                            "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关   使用有线耳机输出");
                            chooseheadset();
                        } else {
                            CustomLog
                                    .d(TAG,
                                            "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关  使用外放输出");
                            chooseSpeaker();
                        }
                    } else if (blueState == BluetoothAdapter.STATE_ON) {
                        CustomLog.d(TAG,
                                "蓝牙BluetoothAdapter.STATE_ON  打开蓝牙的开关");
                    }
                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED
                        .equals(action)) { // 蓝牙连接状态改变
                    int blueState = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                    // A new connection during the ring gets the same 1000 ms delayed switch as one
                    // found at start.
                    if (blueState == BluetoothAdapter.STATE_CONNECTED) {
                        CustomLog
                                .d(TAG,
                                        "蓝牙BluetoothAdapter.STATE_CONNECTED   蓝牙连接上 使用蓝牙设备输出");
                        if (mHandler == null)
                            mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                chooseBluetooth();
                            }
                        }, 1000);
                    } else if (blueState == BluetoothAdapter.STATE_DISCONNECTED) {
                        CustomLog
                                .d(TAG,
                                        "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接");
                        // Cleared before routing, since chooseheadset() does not clear it itself.
                        mIsbluetooth = false;
                        if (mAudioManager.isWiredHeadsetOn()) {
                            CustomLog
                                    .d(TAG,
                                            "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接  使用有线耳机输出");
                            chooseheadset();
                        } else {
                            CustomLog
                                    .d(TAG,
                                            "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接  使用外放通道输出");
                            chooseSpeaker();
                        }
                    }
                } else if (action
                        .equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                    // 音频回话状态变化
                    int state = intent.getIntExtra(
                            AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                    CustomLog
                            .i(TAG,
                                    "蓝牙 AudioManager.EXTRA_SCO_AUDIO_STATE  state =" + state);
                    // scoConnected only changes here and below; it is cleared only while Bluetooth
                    // routing is active.
                    if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        CustomLog.i(TAG,
                                "蓝牙 AudioManager.SCO_AUDIO_STATE_DISCONNECTED  "
                                        + "SCO音频传输链路断开");
                        if (scoConnected && mIsbluetooth) {
                            scoConnected = false;
                        }

                    } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                        CustomLog.i(TAG,
                                "蓝牙 AudioManager.SCO_AUDIO_STATE_CONNECTING  "
                                        + "SCO音频传输链路正在连接中...");
                    } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        CustomLog.i(TAG,
                                "蓝牙 AudioManager.SCO_AUDIO_STATE_CONNECTED  SCO音频传输链路已经连接上");
                        scoConnected = true;
                    }
                }
            }
        };
        IntentFilter intentFilte = new IntentFilter();
        intentFilte
                .addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilte.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilte.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // Registered once per startCallRing(); stopCallRing() must unregister it through the same
        // mContext.
        mContext.registerReceiver(bluetoothReceiver, intentFilte);
    }

    // 选择外放
    private void chooseSpeaker() {
        CustomLog.d(TAG, "chooseSpeaker   外放模式");
        mIsbluetooth = false;
        // Normal mode with SCO off and speakerphone on plays through the loudspeaker.
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);
    }

    // 选择有线耳机模式通话
    private void chooseheadset() {
        CustomLog.d(TAG, "chooseheadset  有线耳机模式");
        // Keeps communication mode but turns SCO and speaker off, so audio goes to the wired
        // headset; callers clear mIsbluetooth before calling.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(false);
    }
}
