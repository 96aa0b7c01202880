/*
 * Image watermark settings. The constructor fills in the defaults: off, position 0, 3-pixel
 * margins and fully opaque, and only the picture path is left null.
 */
package jni.sdkDataStructure;

/**
 * 图片水印结构体
 */
public class BCS_PictureStyle {
	public BCS_PictureStyle(){
		m_active = false;
		// 100 on the 0 to 100 percent scale keeps the image at its own size, while 50 would halve
		// it.
		m_size = 100;
		m_position = 0;
		m_margin_x = 3.0f;
		m_margin_y = 3.0f;
		m_opacity = 255;
	}
	// 激活图片水印
	public boolean         m_active;
	// 图片路径 本地地址 URL HTML地址在内
	public String          m_picture_path;
	// 图片的缩放尺寸 （0-100）按百分比缩放
	public int             m_size;
	// 位置 标准位置值
	public int             m_position;
	// 图片的边距 位置和各边的间距 单位为像素
	public float           m_margin_x;
	public float           m_margin_y;
	// 透明度 0~255
	public int             m_opacity;

	@Override
	public String toString() {
		return "BCS_PictureStyle{" +
				"m_active=" + m_active +
				", m_picture_path='" + m_picture_path + '\'' +
				", m_size=" + m_size +
				", m_position=" + m_position +
				", m_margin_x=" + m_margin_x +
				", m_margin_y=" + m_margin_y +
				", m_opacity=" + m_opacity +
				'}';
	}
}
