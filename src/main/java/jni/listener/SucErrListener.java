/*
 * Generic outcome callback in which onSuccess carries no data and onFailed carries an int error.
 */
package jni.listener;

/**
 * 成功函数错误回调接口
 *
 */
public interface SucErrListener {
    void onSuccess();
    void onFailed(int err);
}
