/*
 * Int codes for polling on a single screen (1) or on two screens (2).
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class PollingViewMode {
    /*单屏轮询*/
    public static final int PVM_SINGLE_SCREEN = 1;
    /*双屏轮询*/
    public static final int PVM_DOUBLE_SCREEN = 2;
}
