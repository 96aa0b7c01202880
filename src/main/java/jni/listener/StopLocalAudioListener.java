/*
 * Reports a local audio stop; the failure method passes a code and an int named roomId.
 */
package jni.listener;

/**
 * 关闭音频回调接口
 *
 */
public interface StopLocalAudioListener {

    void onStopLocalAudioSuccess(int code);

    void onStopLocalAudioFailed(int code, int roomId);
}
