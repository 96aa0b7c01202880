package jni.conferencePlugin.simulationCtrlCommon;

/**
 * Values are 1 and 2; zero is not a defined reason.
 */
public class MCUnbindReason {
    // 客户端主动断开
    public static final int MCUR_UNBIND = 2;  
    // 被其他人绑定
    public static final int MCUR_BIND_BY_OTHER = 1;
}
