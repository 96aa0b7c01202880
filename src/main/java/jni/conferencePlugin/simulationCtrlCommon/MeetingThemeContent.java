/*
 * Carries the settings of a scrolling text banner: on/off state, text, font size and color,
 * alignment, bottom margin, speed, and a background color with a float opacity.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/*简要：
	跑马灯对象
	*/
public class MeetingThemeContent {
    public boolean m_state;

    public String m_content;

    public int m_size;

    public String m_color;

    public int m_align;

    public int m_bottom_margin;

    public int m_speed;

    public String m_bg_color;

    public float m_bg_opacity;

    /**
     * Leaves the text and both color strings null, every number 0 and the state false.
     */
    public MeetingThemeContent() {

    }

    public MeetingThemeContent(boolean m_state, String m_content, int m_size, String m_color, int m_align, int m_bottom_margin, int m_speed, String m_bg_color, float m_bg_opacity) {
        this.m_state = m_state;
        this.m_content = m_content;
        this.m_size = m_size;
        this.m_color = m_color;
        this.m_align = m_align;
        this.m_bottom_margin = m_bottom_margin;
        this.m_speed = m_speed;
        this.m_bg_color = m_bg_color;
        this.m_bg_opacity = m_bg_opacity;
    }

}
