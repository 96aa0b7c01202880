/*
 * Subtitle display settings with defaults: inactive, font size 50, align code 1 and a 3 percent
 * bottom margin.
 */
package jni.sdkDataStructure;

public class BCS_SubtitleStyle {
    public boolean m_active = false; //是否生效
    public long m_bgcolor = 0; //背景颜色
    public long m_color = 0xff000000; //字体颜色
    public int m_fontSize = 50; //字体大小单位是zoomlevel
    /**
     * The codes do not run left to right: left is 1, center 0 and right 2, so the default 1 means
     * left.
     */
    public int m_align = 1; //左1 中 0 右 2
    public int m_speed = 0; //滚动速度
    public float m_bottomMargin = 3; //下边距，占屏幕的百分比
    @Override
    public String toString() {
        return "BCS_SubtitleStyle{" +
                "m_active=" + m_active +
                ", m_bgcolor=" + m_bgcolor +
                ", m_color=" + m_color +
                ", m_fontSize=" + m_fontSize +
                ", m_align=" + m_align +
                ", m_speed=" + m_speed +
                ", m_bottomMargin=" + m_bottomMargin +
                '}';
    }
}
