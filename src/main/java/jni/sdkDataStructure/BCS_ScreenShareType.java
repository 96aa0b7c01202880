package jni.sdkDataStructure;

/**
 * 协作共享设备共享类型枚举
 */
public class BCS_ScreenShareType {
	// 桌面共享
	public final static int BCS_SHARE_DESKTOP = 0;
	// 设备共享
	public final static int BCS_SHARE_DEVICE = 1;
	// 白板共享
	public final static int BCS_SHARE_WHITEBOARD = 2;
}
