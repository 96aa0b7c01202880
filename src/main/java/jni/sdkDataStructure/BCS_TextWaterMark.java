/*
 * Text watermark settings, disabled by default; apart from m_active every field starts at Java's
 * default of 0 or null.
 */
package jni.sdkDataStructure;

public class BCS_TextWaterMark {
    public boolean m_active = false;// 是否启用
    public int m_bgcolor; // 背景色
    public int m_color; // 字体颜色
    public String m_font; // 字体
    public int m_size; // 字体大小
    public String m_content;
    public float m_margin_x;//相对于X方向的百分比
    public float m_margin_y;
    public int m_position; //显示位置，0中间，1左上，2右上，3左下，4右下
}
