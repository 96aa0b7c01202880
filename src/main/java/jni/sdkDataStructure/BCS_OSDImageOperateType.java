package jni.sdkDataStructure;

/**
 * 图片操作类型
 */
public class BCS_OSDImageOperateType {
	// 未知
	public final static int BCS_OOT_UNKNOWN = -1;
	//快照
	public final static int BCS_OOT_SCREENSHOT = 0;
	//贴图
	public final static int BCS_OOT_CHARTLET = 1;
}
