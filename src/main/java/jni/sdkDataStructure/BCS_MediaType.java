/*
 * Integer codes for each kind of meeting media stream: person video and audio, document video and
 * audio, secondary video, multi-picture, mixed video, whiteboard, device share and desktop share.
 * -1 means unknown.
 */
package jni.sdkDataStructure;

/**
 * 媒体类型
 */
public class BCS_MediaType {

	public final static int BCS_MEDIA_TYPE_VIDEO_PERSON = 1;            //人像
	public final static int BCS_MEDIA_TYPE_AUDIO_PERSON = 2;            //用户声音
	public final static int BCS_MEDIA_TYPE_VIDEO_DOC = 3;               //文档
	public final static int BCS_MEDIA_TYPE_AUDIO_DOC = 4;               //文档声音
	public final static int BCS_MEDIA_TYPE_VIDEO_VICE = 5;              //视频演播(辅流)
	public final static int BCS_MEDIA_TYPE_POLLING = 7;                 //多画面
	public final static int BCS_MEDIA_TYPE_MPU = 8;                     //混流视频
	/**
	 * Desktop share is 11 and device share is 10, and they are declared out of numeric order, so
	 * match codes by value and not by position.
	 */
	public final static int BCS_MEDIA_TYPE_DESKTOP = 11;                //桌面共享
	public final static int BCS_MEDIA_TYPE_DEVICE = 10;                 //设备共享
	public final static int BCS_MEDIA_TYPE_WHITEBOARD = 9;              // 画板
	public final static int BCS_MEDIA_TYPE_UNKNOWN = -1;                // 未知
}
