/*
 * Reports an audio subscription start with a code, room id, codec id and user id.
 */
package jni.listener;

/**
 * 开启订阅音频回调接口
 *
 */
public interface StartSubscribeAudioListener {

    void on_start_subscribe_Audio(int code, String roomId, int codecid, String userId);
}
