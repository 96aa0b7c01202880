/*
 * Single-method callback reporting a mix-screen set result through a code and a separate err
 * value.
 */
package jni.listener;

/**
 * 设置混屏结果回调接口
 *
 */
public interface MasterSetMixComStateListener {

    void onMasterSetMixComState(int code, int err);
}
