/*
 * Time overlay settings, inactive by default, with position code 0 and 3 percent margins on both
 * axes.
 */
package jni.sdkDataStructure;

public class BCS_TimeStyle {
    public boolean m_active = false; //是否生效
    /**
     * Background and font colors are longs here, unlike the int colors of the watermark classes.
     */
    public long m_bgcolor = 0; //背景色
    public long m_color = 0xff000000; //字体颜色
    public String m_font = "宋体"; //字体
    public int m_fontSize = 50; //字体大小
    public int m_position = 0; //显示位置 0x00中间 0x01左上 0x02右上 0x03左下 0x04 右下
    /**
     * The margins are floats in percent, so 3.0f means three percent of that axis.
     */
    public float m_margin_x = 3.0f;//相对于x方向的百分比
    public float m_margin_y = 3.0f;//相对于y方向的百分比
    @Override
    public String toString() {
        return "BCS_TimeStyle{" +
                "m_active=" + m_active +
                ", m_bgcolor=" + m_bgcolor +
                ", m_color=" + m_color +
                ", m_font='" + m_font + '\'' +
                ", m_fontSize=" + m_fontSize +
                ", m_position=" + m_position +
                ", m_margin_x=" + m_margin_x +
                ", m_margin_y=" + m_margin_y +
                '}';
    }
}
