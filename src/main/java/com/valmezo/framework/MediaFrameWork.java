package com.valmezo.framework;

/**
 * Loads no native library itself, so these calls throw UnsatisfiedLinkError until a library
 * defining them is loaded.
 */
public class MediaFrameWork {
	/**
	 * 创建rtmp直播推流对象
	 * 
	 * @param 参数width
	 *            为输出宽，参数height 为输出高，video_bitrate为比特率，fps为帧率，pRtmpUrl 为直播地址
	 */
	public static final native int CreateLiveRtmpStream(int width, int height,
			int video_bitrate, int fps, String pRtmpUrl);

	/**
	 * 销毁rtmp直播推流对象
	 * 
	 */
	public static final native int DestroyLiveRtmpStream();

	/**
	 * 传入视频数据包进行直播
	 * 
	 * @param 参数buffer
	 *            为图像数据，size为大小
	 */
	public static final native int PushFrametoLiveRtmp(byte[] buffer, int size);
}
