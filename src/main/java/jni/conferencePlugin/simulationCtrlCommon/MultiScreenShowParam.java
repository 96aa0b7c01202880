/*
 * Groups three int settings for multi-window video: what the main screen shows, what the secondary
 * screen shows, and the multi-view layout type.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要：
 * 多视频窗口显示参数
 */
public class MultiScreenShowParam {

    /*主屏显示*/
    public int m_main_screen;
    /*副屏显示*/
    public int m_vice_screen;
    /*多画面显示类型*/
    public int m_display_type;

    /**
     * Leaves all three values at 0.
     */
    public MultiScreenShowParam() {

    }

    public MultiScreenShowParam(int m_main_screen, int m_vice_screen, int m_display_type) {
        this.m_main_screen = m_main_screen;
        this.m_vice_screen = m_vice_screen;
        this.m_display_type = m_display_type;
    }
}
