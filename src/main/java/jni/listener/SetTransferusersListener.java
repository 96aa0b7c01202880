/*
 * Single-method callback reporting a transfer-users setting result as one int error code.
 */
package jni.listener;

/**
 * 设置转接会议回调接口
 *
 */
public interface SetTransferusersListener {

    void on_set_transferusers_resp(int errCode);
}
