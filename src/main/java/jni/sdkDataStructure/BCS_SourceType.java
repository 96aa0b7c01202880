/*
 * Codes for where a video source comes from: device, external encoded or raw image, file, capture,
 * whiteboard or network, with -1 meaning unknown. The values are declared out of numeric order
 * with gaps between 2 and 13, so match them by name and not by position.
 */
package jni.sdkDataStructure;

/**
 * 视频源类型
 */
public class BCS_SourceType {
	public final static int BCS_SOURCE_TYPE_DEVICE = 3;                  //设备源
	public final static int BCS_SOURCE_TYPE_EXTERNAL_ENCODE = 2;         //外部编码图像源
	public final static int BCS_SOURCE_TYPE_FILE = 11;                   //媒体文件源
	public final static int BCS_SOURCE_TYPE_CAPTUREWIND = 5;             //采集源
	public final static int BCS_SOURCE_TYPE_WHITEBOARD = 6;              //协作白板
	public final static int BCS_SOURCE_TYPE_EXTERNAL_RAW = 13;           //外部非编码视频源
	public final static int BCS_SOURCE_TYPE_NET = 12;                     //网络源
	public final static int BCS_SOURCE_TYPE_UNKNOWN = -1;                 // 未知
}
