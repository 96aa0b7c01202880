package jni.sdkDataStructure;

public class BCS_VideoEncParam {
    public int m_width = 0; // 视频显示宽度
    public int m_height = 0; // 高度
    /**
     * Whole frames per second, an int.
     */
    public int m_fps = 0; // 帧率    0:自动  1～50 （1-50） 取音视频流的帧率 
    public int m_bitrate = -1; // 码率 0:自动  1~50000  (单位：K)
    public int m_level = 1; // 视频等级，bc_enum.htm#BCS_VideoCodecLevel
    public int m_codecId = 100; // 视频编码ID， 100 :H264
    /**
     * Defaults to 0, software CBR, matching m_codecId 100.
     */
    public int m_codecType = BCS_VideoCodecType.BCS_VIDEO_CODEC_TYPE_SOFT_CBR; // 参见bc_enum.htm#bc_enum_t BCS_VideoCodecType
    public boolean m_enable_draw = true; // 是否需要坐标绘制
}
