/*
 * Status codes for a screen or device share: 0 unknown, 1 sharing, 2 normal.
 */
package jni.sdkDataStructure;

/**
 * 协作共享设备共享状态枚举
 */
public class BCS_ScreenShareStatus {
	public final static int BCS_SCREEN_SHARE_STATUS_UNKNOWN = 0;
	public final static int BCS_SCREEN_SHARE_STATUS_SHARING = 1;
	public final static int BCS_SCREEN_SHARE_STATUS_NORMAL = 2;
}
