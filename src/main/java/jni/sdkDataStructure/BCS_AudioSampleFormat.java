package jni.sdkDataStructure;

/**
 * 音频带内数据格式
 */
public class BCS_AudioSampleFormat {
    /**
     * 16bit数据
     */
    public final static int BCS_AUDIO_SAMPLE_FORMAT_INT16 = 0x01;

    /**
     * 32bit数据
     */
    public final static int BCS_AUDIO_SAMPLE_FORMAT_INT32 = 0x02;

    /**
     * 32bit小数
     */
    public final static int BCS_AUDIO_SAMPLE_FORMAT_FLOAT32 = 0x03;
}
