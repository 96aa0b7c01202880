/*
 * Pairs a video source type code and name with its capture parameters; toString nests the capture
 * parameters' own toString, or null.
 */
package jni.sdkDataStructure;

public class BCS_VideoSourceInfo {
    public int m_sourceType;     // 参见bc_enum.htm#bc_enum_t BCS_VIDEO_SOURCE_TYPE
    public String m_sourceName;// 视频源名称
    public BCS_VideoCapParam m_capParam;// 视频采集参数
    @Override
    public String toString() {
        return "BCS_VideoSourceInfo{" +
                "m_sourceType=" + m_sourceType +
                ", m_sourceName='" + m_sourceName + '\'' +
                ", m_capParam=" + m_capParam +
                '}';
    }
}
