package cn.obvolor.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;

/**
 * System state around an incoming call: pauses other apps' music (by taking audio focus) and
 * lifts the key guard so the call screen can be seen.
 */
public class SystemManger {
    private final Context mContext;
    private final AudioManager mAudioManager;
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
    private KeyguardManager.KeyguardLock mKeyguardLock;

    public SystemManger(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /** true: take audio focus, pausing music playing elsewhere; false: give it back. */
    public void pauseMusic(boolean pause) {
        if (mAudioManager == null) {
            return;
        }
        if (pause) {
            mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            mAudioManager.abandonAudioFocus(mFocusListener);
        }
    }

    public void disableKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            return;
        }
        if (mKeyguardLock == null) {
            mKeyguardLock = keyguardManager.newKeyguardLock("SystemManger");
        }
        mKeyguardLock.disableKeyguard();
    }
}
