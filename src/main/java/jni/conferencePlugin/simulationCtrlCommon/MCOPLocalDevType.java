/*
 * Local device type codes 1 to 9, covering camera, mic, speaker, the share kinds, whiteboard and a
 * second camera; no code is 0.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MCOPLocalDevType {
    public static final int MCOPLDT_CAMERA = 1;
    public static final int MCOPLDT_MIC = 2;
    public static final int MCOPLDT_SPEAKER = 3;
    public static final int MCOPLDT_MAIN_SHARE = 4;
    public static final int MCOPLDT_VICE_SHARE = 5;
    public static final int MCOPLDT_SCREEN_SHARE = 6;
    public static final int MCOPLDT_WHITE_BOARD = 7;
    public static final int MCOPLDT_TOOL_SHARE = 8;
    public static final int MCOPLDT_SECOND_CAMERA = 9;
}
