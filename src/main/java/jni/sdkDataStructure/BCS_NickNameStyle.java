/*
 * Nickname watermark style, off by default. It has a transparent background and opaque black text,
 * set as ARGB values, using 宋体 at size 50 at position 0 with 3-pixel margins.
 */
package jni.sdkDataStructure;

/**
 * 昵称水印结构体
 */
public class BCS_NickNameStyle {
	public BCS_NickNameStyle(){
		m_active = false;
	}
	// 激活昵称水印
	public boolean         m_active;
	// 背景颜色 ARGB
	public long            m_bgcolor = 0x00000000;
	// 字体颜色 ARGB
	public long            m_color = 0xFF000000;
	// 字体名称
	public String          m_font = "宋体";
	// 字体大小
	public int             m_fontSize = 50;
	// 位置 标准位置值
	public int             m_position = 0;
	// 边距 位置和各边的间距 单位为像素
	public float           m_margin_x = 3.0f;
	public float           m_margin_y = 3.0f;

	/**
	 * The colors print as decimal long values, not hex, so compare them numerically when reading
	 * logs.
	 */
	@Override
	public String toString() {
		return "BCS_NickNameStyle{" +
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
