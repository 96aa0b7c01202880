/*
 * Two stream levels: 0 asks for high resolution, 1 for low.
 */
package jni.sdkDataStructure;

public class BCS_Stream_NetLevel {
    public static final int BCS_STREAM_NETLEVEL_UP = 0;/**< 请求高分辨率视频流的等级 */
    public static final int BCS_STREAM_NETLEVEL_DOWN = 1;/**< 请求低分辨率视频流的等级 */
}
