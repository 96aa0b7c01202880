/*
 * Reports a custom message send outcome keyed by seq; the failure method adds a code.
 */
package jni.listener;

/**
 * 发送自定义消息回调接口
 *
 */
public interface SendCustomMsgListener {

    void onSendCustomMsgSuccess(int seq);

    void onSendCustomMsgFailed(int code, int seq);
}
