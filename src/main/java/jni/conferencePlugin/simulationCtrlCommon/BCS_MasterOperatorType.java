/*
 * Integer codes 0 to 14 for operations. The first twelve form triples, one per share kind (main,
 * vice, device, desktop), each ordered open, close, then the open response, so every triple starts
 * at a multiple of three.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class BCS_MasterOperatorType {
    public static final int BCS_MAIN_SHARE_OPEN = 0;
    public static final int BCS_MAIN_SHARE_CLOSE = 1;
    public static final int BCS_MAIN_SHARE_OPEN_RESP = 2;
    public static final int BCS_VICE_SHARE_OPEN = 3;
    public static final int BCS_VICE_SHARE_CLOSE = 4;
    public static final int BCS_VICE_SHARE_OPEN_RESP = 5;
    public static final int BCS_DEVICE_SHARE_OPEN = 6;
    public static final int BCS_DEVICE_SHARE_CLOSE = 7;
    public static final int BCS_DEVICE_SHARE_OPEN_RESP = 8;
    public static final int BCS_DESKTOP_SHARE_OPEN = 9;
    public static final int BCS_DESKTOP_SHARE_CLOSE = 10;
    public static final int BCS_DESKTOP_SHARE_OPEN_RESP = 11;
    /**
     * From 12 on, the codes stand alone rather than in open, close and response triples.
     */
    public static final int BCS_CHANGE_COMPOSE_LAYOUT = 12;
    public static final int BCS_HOST_STOP_RDP_CTRL = 13;    // 主持人停止被远控的操作
    public static final int BCS_HOST_STOP_PTZ_CTRL = 14;    // 主持人停止被PTZ控制
}
