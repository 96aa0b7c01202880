package jni.sdkDataStructure;

/**
 * 视频流规格
 */
public class BCS_MeetingVideoMode {
	// 未知
	public final static int BCS_MEETING_VIDEO_MODE_UNKNOWN = 0;

	// 流畅
	public final static int BCS_MEETING_VIDEO_MODE_FD = 1;
	// 高清
	public final static int BCS_MEETING_VIDEO_MODE_HD = 2;
	// 标清
	public final static int BCS_MEETING_VIDEO_MODE_VGA = 3;
	// 普清
	public final static int BCS_MEETING_VIDEO_MODE_QVGA = 4;
	// 超清
	public final static int BCS_MEETING_VIDEO_MODE_UHD = 5;
}
