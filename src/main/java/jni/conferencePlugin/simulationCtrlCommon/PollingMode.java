/*
 * Int codes for polling windows in window order (1) or only assigned participants (2).
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class PollingMode {
    /*顺序轮询，按视频窗口顺序轮询*/
    public static final int PM_BY_ORDER = 1;
    /*按指定参加人顺序轮询，每个参加人可以指定一个视频窗口，除了自己之外的其他视频窗口正常显示，只轮询指定参加人*/
    public static final int PM_BY_ASSIGN = 2;
}
