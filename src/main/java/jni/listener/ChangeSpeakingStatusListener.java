/*
 * Callback contract reporting a speaking-status change as an int code plus a boolean flag.
 */
package jni.listener;

/**
 * 设置权限回调接口
 */
public interface ChangeSpeakingStatusListener {
    
    void on_change_speaking_status(int code, boolean request);
}
