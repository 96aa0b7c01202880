package jni.sdkDataStructure;

/**
 * 字体类型
 */
public class BCS_FontType {
	// 宋体
	public final static int BCS_FONT_TYPE_SONG        = 0;
	// 微软雅黑
	public final static int BCS_FONT_TYPE_MS_SOFTBALCK    = 1;
	// 黑体
	public final static int BCS_FONT_TYPE_BLACK       = 2;
	// 幼圆
	public final static int BCS_FONT_TYPE_YOUYUAN     = 3;
	// Arial
	public final static int BCS_FONT_TYPE_ARIAL       = 4;
	// Unknown
	public final static int BCS_FONT_TYPE_UNKNOWN     = -1;

}
