/*
 * Reports a local audio start; the failure method carries both a code and a separate error.
 */
package jni.listener;

/**
 * 开启音频回调接口
 *
 */
public interface StartLocalAudioListener {

    void onStartLocalAudioSuccess(int code);

    void onStartLocalAudioFailed(int code,int error);
}
