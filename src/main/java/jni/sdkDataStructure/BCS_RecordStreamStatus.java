package jni.sdkDataStructure;

/**
 * 录制及流状态
 */
public class BCS_RecordStreamStatus {
	// 路径错误
	public final static int BCS_RECORDSTREAMSTATUS_PATH_ERR = 0;
	// 磁盘空间不足
	public final static int BCS_RECORDSTREAMSTATUS_DISK_FULL = 1;
	// TS录制磁盘空间不足
	public final static int BCS_RECORDSTREAMSTATUS_DISK_FULL_TS = 2;
	// MP4录制磁盘空间不足
	public final static int BCS_RECORDSTREAMSTATUS_DISK_FULL_MP4 = 3;

}
