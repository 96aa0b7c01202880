/*
 * Sample rate, channel count and bits-per-sample describing local audio capture data.
 */
package jni.sdkDataStructure;

/**
 * 本地音频采集数据格式
 *
 */
public class BCS_AudioCapParam {
    public int m_sampleRate;
    public int m_channels;
    public int m_bitsPerSample;

    /**
     * Presets a 16000 sample rate, one channel and m_bitsPerSample 1; callers overwrite fields as
     * needed.
     */
    public BCS_AudioCapParam() {
        m_sampleRate = 16000;
        m_channels = 1;
        m_bitsPerSample = 1;
    }

    @Override
    public String toString() {
        return "BCS_AudioCapParam{" +
                "m_sampleRate=" + m_sampleRate +
                ", m_channels=" + m_channels +
                ", m_bitsPerSample=" + m_bitsPerSample +
                '}';
    }
}
