/*
 * Local audio encoding format: the capture fields plus a bitrate and a BCS_CodecID value.
 */
package jni.sdkDataStructure;

/**
 * 本地音频编码格式数据
 *
 */
public class BCS_AudioEncParam {
    public int m_sampleRate;
    public int m_channels;
    public int m_bitsPerSample;
    public int m_bitrate;
    public int m_codecId;

    /**
     * Uses the same rate, channel and bits defaults as BCS_AudioCapParam, plus m_bitrate 64 and
     * Opus (0xCB) as the codec.
     */
    public BCS_AudioEncParam() {
        m_sampleRate = 16000;
        m_channels = 1;
        m_bitsPerSample = 1;
        m_bitrate = 64;
        m_codecId = BCS_CodecID.BCS_CODECID_OPUS;

    }

    @Override
    public String toString() {
        return "BCS_AudioEncParam{" +
                "m_sampleRate=" + m_sampleRate +
                ", m_channels=" + m_channels +
                ", m_bitsPerSample=" + m_bitsPerSample +
                ", m_bitrate=" + m_bitrate +
                ", m_codecId=" + m_codecId +
                '}';
    }
}
