/*
 * Carries one video frame's bytes along with its size, color space, codec id, timestamp and
 * orientation.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

public class BCS_VideoFrameData {
    /**
     * Null until filled; toString prints every byte through Arrays.toString, so logging a full
     * frame yields a very long string.
     */
    public byte[] frameData;/**< 帧数据 */
    public int frameWidth = 0;/**< 视频帧宽度 */
    public int frameHeight = 0;/**< 视频帧高度 */
    public int colorSpace;/**< 视频帧原始编码格式 参见BCS_VIDEO_COLORSPACE */
    public int codecId;/**< 视频编码格式(当前支持 100:AV_CODEC_ID_H264) */
    public int timeStamp = 0;/**< 视频帧时间戳 */
    public int orientation = 0;/**< 朝向 0-360 */

    @Override
    public String toString() {
        return "BCS_VideoFrameData{" +
                "frameData=" + Arrays.toString(frameData) +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                ", colorSpace=" + colorSpace +
                ", codecId=" + codecId +
                ", timeStamp=" + timeStamp +
                ", orientation=" + orientation +
                '}';
    }

}
