/*
 * Int codes for polling the venue in one window (1) or two (2).
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class PollingView {
    /*单个视频窗口轮询显示会议现场*/
    public static final int PV_SINGLE = 1;
    /*两个视频窗口轮询显示会议现场*/
    public static final int PV_DOUBLE = 2;
}
