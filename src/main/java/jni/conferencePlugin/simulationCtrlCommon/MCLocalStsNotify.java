/*
 * Carries a local event id plus the main-screen and vice-screen state values.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 获取本地状态的返回值
 */
public class MCLocalStsNotify {
    public int m_evt_id;
    public int m_main_screen;   //0-关闭,1-打开，-1-未连接,这里主屏，副屏是相对于录屏的副屏
    public int m_vice_screen;   //0-关闭,1-打开，-1-未连接
}
