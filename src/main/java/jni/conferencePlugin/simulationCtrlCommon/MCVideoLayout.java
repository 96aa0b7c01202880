/*
 * Describes a video layout: layout mode, auto layout modes, paging, layout type, the full-screen
 * view id with its m_full_nube and nickname, and the LayoutInfo entry for each slot.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MCVideoLayout {
    public MCVideoLayout() {}
    /**
     * Each argument goes to the field of the same position; both arrays are kept by reference.
     */
    public MCVideoLayout(int layout_mode, int[] auto_layout_mode, int page_count, int page_index
            , int layout_type, int full_screen_view_id, String full_nube, String full_nickname
            , LayoutInfo[] video_layout) {
        m_layout_mode = layout_mode;
        m_auto_layout_mode = auto_layout_mode;
        m_page_count = page_count;
        m_page_index = page_index;
        m_layout_type = layout_type;
        m_full_screen_view_id = full_screen_view_id;
        m_full_nube = full_nube;
        m_full_nickname = full_nickname;
        m_video_layout = video_layout;
    }
    public int m_layout_mode;
    public int[] m_auto_layout_mode;
    /**
     * m_page_count and m_page_index together give the paging position within the layout.
     */
    public int m_page_count;
    public int m_page_index;
    public int m_layout_type;
    public int m_full_screen_view_id;
    public String m_full_nube;
    public String m_full_nickname;
    public LayoutInfo[] m_video_layout;
}
