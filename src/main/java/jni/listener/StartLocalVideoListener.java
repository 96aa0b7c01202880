/*
 * Reports the local video start outcome through separate success and failure methods with a code.
 */
package jni.listener;

/**
 * 开启视频回调接口
 *
 */
public interface StartLocalVideoListener {

    void onStartLocalVideoSuccess(int code);

    void onStartLocalVideoFailed(int code);
}
