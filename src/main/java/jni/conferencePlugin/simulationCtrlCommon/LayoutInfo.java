/*
 * One entry in a video layout: a slot index, the m_nube and nickname placed there, and a type
 * code.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class LayoutInfo {
    public LayoutInfo() {}
    /**
     * The nick_name parameter is stored in m_nickname.
     */
    public LayoutInfo(int layout_idx, String nube, String nick_name, int type) {
        m_layout_idx = layout_idx;
        m_nube = nube;
        m_nickname = nick_name;
        m_type = type;
    }

    public int m_layout_idx;
    public String m_nube;
    public String m_nickname;
    public int m_type;
}
