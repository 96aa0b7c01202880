/*
 * Int codes 0 to 10 choosing what the secondary screen shows. The choices run from no
 * main/secondary split, through polling, shared data or the speaker alone, to a local preview or
 * the main screen's selected, focused, called-on or assigned window.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ViceDisplayContent {
    /*不区分主/副*/
    public static final int VDC_NONE = 0;
    /*主屏显示发言人，分享内容、那么巡检显示在副屏*/
    public static final int VDC_PERSONAL_AND_DATA = 1;
    /*副屏显示巡检，主屏显示发言人*/
    public static final int VDC_ONLY_POLLING = 2;
    /*副屏只显示分享内容*/
    public static final int VDC_ONLY_DATA = 3;
    /*副屏只显示发言人*/
    public static final int VDC_ONLY_PERSONAL = 4;
    /*副屏显示主屏选中视频窗口, 锁定多窗口，互动时不切换窗口*/
    public static final int VDC_MAIN_SCREEN = 5;
    /*副屏共享*/
    public static final int VDC_VICE_SHARE = 6;
    /*副屏显示当前会议的本地预览*/
    public static final int VDC_LOCAL_PREVIEW = 7;
    /*副屏显示主屏上被焦点的那个窗口，跟随焦点变化，互动不切换窗口*/
    public static final int VDC_FOCUS_WINDOW = 8;
    /*副屏显示主屏被点名的那个窗口，跟随点名变化*/
    public static final int VDC_PRIORITY_WINDOW = 9;
    /*副屏显示主屏上指定的那个窗口*/
    public static final int VDC_ASSIGN_PERSONAL = 10;
}
