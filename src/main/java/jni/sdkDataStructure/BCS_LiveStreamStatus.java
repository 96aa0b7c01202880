package jni.sdkDataStructure;

/**
 * 直播流状态
 */
public class BCS_LiveStreamStatus {
	// 超时
	public final static int BCS_LIVESTREAMSTATUS_TIMEOUT = 0;
	// 中断
	public final static int BCS_LIVESTREAMSTATUS_INTERUPPT = 1;
	// 恢复
	public final static int BCS_LIVESTREAMSTATUS_RESUME = 2;
}
