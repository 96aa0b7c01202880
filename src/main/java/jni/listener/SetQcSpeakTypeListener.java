/*
 * Reports a qc speak setting with a code, the ids of users that succeeded and a failure reason.
 */
package jni.listener;

/**
 * 设置权限类型回调接口
 */
public interface SetQcSpeakTypeListener {

    void on_set_qc_speak_sts(int code,String[] succUsers,int failedReason);
}
