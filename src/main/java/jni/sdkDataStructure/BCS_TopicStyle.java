/*
 * Topic text overlay settings: inactive by default, with colors, font, alignment, corner position,
 * vertical margin and the text itself in m_content.
 */
package jni.sdkDataStructure;

public class BCS_TopicStyle {
    public boolean m_active = false; //是否生效
    public long m_bgcolor = 0; //背景颜色
    public long m_color = 0xff000000; //字体颜色
    public int m_fontSize = 50; //字体大小单位是zoomlevel
    /**
     * Uses the same alignment codes as the subtitle style, so the default 1 means left.
     */
    public int m_align = 1; //左1 中 0 右 2
    public int m_position = 0; // 0: middle 1: left-top 2: right-top 3: left-bottom 4: right-bottom
    public float m_margin_y = 5; //下边距，占屏幕的百分比
    public String m_font = "宋体"; //字体(windows only)
    /**
     * Has no default and stays null until set; toString then prints null.
     */
    public String m_content;
    @Override
    public String toString() {
        return "BCS_TopicStyle{" +
                "m_active=" + m_active +
                ", m_bgcolor=" + m_bgcolor +
                ", m_color=" + m_color +
                ", m_fontSize=" + m_fontSize +
                ", m_align=" + m_align +
                ", m_position=" + m_position +
                ", m_margin_y=" + m_margin_y +
                ", m_font='" + m_font + '\'' +
                ", m_content='" + m_content + '\'' +
                '}';
    }
}
