/*
 * Int codes for share modes. 1, 2 and 4 are distinct single bits, and 0 means sharing is
 * unsupported.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ShareMode {
    /*不支持共享模式*/
    public static final int SM_UNSUPPORT = 0;
    /*屏幕共享*/
    public static final int SM_SCREEN = 1;
    /*采集数据共享*/
    public static final int SM_CAPTURE = 2;
    /*电子白板共享*/
    public static final int SM_WRITE_BOARD = 4;
}
