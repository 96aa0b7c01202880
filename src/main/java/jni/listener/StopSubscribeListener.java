/*
 * Reports a subscription cancel with a code, a room id and an int stream value.
 */
package jni.listener;

/**
 * 取消订阅回调接口
 *
 */
public interface StopSubscribeListener {

    void on_stop_subscribe(int code, String roomId, int stream);
}
