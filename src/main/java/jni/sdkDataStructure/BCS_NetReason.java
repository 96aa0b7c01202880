package jni.sdkDataStructure;

/**
 * 网络状态相关原因
 */
public class BCS_NetReason {
	// 未知
	public final static int BCS_STREAM_NETREASON_UNKNOWN = 0;
	// CPU
	public final static int BCS_STREAM_NETREASON_CPU = 1;
	// 带宽
	public final static int BCS_STREAM_NETREASON_BANDWITH = 2;
	// 丢包
	public final static int BCS_STREAM_NETREASON_LOSS = 3;
	// 时延
	public final static int BCS_STREAM_NETREASON_DELAY = 4;
	// 抖动
	public final static int BCS_STREAM_NETREASON_JITTER = 5;
	// 积压
	public final static int BCS_STREAM_NETREASON_OVERSTOCK = 6;

}
