package jni.sdkDataStructure;

/**
 * 图片水印结构体
 */
public class BCS_ImageWaterMark {
	/**
	 * Only m_active is set here. Numeric fields start at zero and m_path at null.
	 */
	public BCS_ImageWaterMark(){
		m_active = false;
	}
	// 激活图片水印
	public boolean         m_active;
	// 图片路径 本地地址 URL HTML地址在内
	public String          m_path;
	// 位置 标准位置值
	public int             m_position;
	// 图片的缩放比例 0.0~1.0 没有具体的单位，因为从摄像头拿到的视频的长和宽并非可以确定的数值
	public float           m_scale;
	// 图片的边距 位置和各边的间距 单位为像素
	public float           m_margin_x;
	public float           m_margin_y;
	// 透明度 0~255
	public int             m_opacity;
}
