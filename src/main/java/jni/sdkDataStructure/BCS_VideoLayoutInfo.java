/*
 * Describes a mixing canvas: its size, background color and where each video stream is placed.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

public class BCS_VideoLayoutInfo {
    public int m_canvasWidth = 0; // 画布宽度
    public int m_canvasHeight = 0; // 画布高度
    /**
     * Held in a signed int, so colors with R at 0x80 or above are negative; 0xFF0000FF holds R
     * 0xFF and A 0xFF.
     */
    public int m_backgroundColor = 0; //背景颜色, RGBA(低8位为A; 16-8为B; 24-16为G; 31-24为R)
    /**
     * Starts as an empty array, not null, so toString prints [].
     */
    public BCS_VideoStreamInfo[] m_stream_infos = new BCS_VideoStreamInfo[0];// 视频流位置信息

    @Override
    public String toString() {
        return "BCS_VideoLayoutInfo{" +
                "m_canvasWidth=" + m_canvasWidth +
                ", m_canvasHeight=" + m_canvasHeight +
                ", m_backgroundColor=" + m_backgroundColor +
                ", m_stream_infos=" + Arrays.toString(m_stream_infos) +
                '}';
    }
}
