/*
 * Integer codes 0 to 4 for automatic layout modes; the last two carry notes beside them.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class AutoLayoutMode {
    public static final int ALM_STANDARD = 0;
    public static final int ALM_PRESENTER = 1;
    public static final int ALM_GALLERY = 2;
    public static final int ALM_PICINPICVIEW = 3;   // 画中画（共享占主要位置，人员缩小）
    public static final int ALM_SINGLEVIEW = 4; // 单画面（只显示共享，人员不显示）

}
