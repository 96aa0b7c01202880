/*
 * Bundles one meeting parameter update: a type code with a theme, a nickname style and an auto
 * full screen flag.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MeetingParam {
	public MeetingParam() {}
    /**
     * The content parameter goes to m_theme and nick_name to m_nickname_style.
     */
    public MeetingParam(int type, MeetingThemeContent content, NickNameStyle nick_name, boolean auto_full_screen) {
        m_type = type;
        m_theme = content;
        m_nickname_style = nick_name;
        m_data_win_auto_full_screen = auto_full_screen;
    }

    public int m_type;
    public MeetingThemeContent m_theme;
    public NickNameStyle m_nickname_style;
    public boolean m_data_win_auto_full_screen;
}
