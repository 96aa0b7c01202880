/*
 * Reports a joint-host assignment with a code, a BCS_JointHost array and a success flag.
 */
package jni.listener;

import jni.sdkDataStructure.BCS_JointHost;

/**
 * 指定联席主持人（超级主持人）回调接口
 *
 */
public interface SetJointHostListener {

    void on_set_joint_host(int code,BCS_JointHost []users,boolean success);
}
