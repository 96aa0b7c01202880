/*
 * Reports the local video stop outcome through separate success and failure methods with a code.
 */
package jni.listener;

/**
 * 关闭视频回调接口
 *
 */
public interface StopLocalVideoListener {

    void onStopLocalVideoSuccess(int code);

    void onStopLocalVideoFailed(int code);
}
