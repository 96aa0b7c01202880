package jni.sdkDataStructure;

/**
 * 自动增益控制范围
 *
 */
public class BCS_AudioAgcRange {
    /**
     * Mic范围
     */
    final public static int BCS_AAR_MICPHONE = 0;

    /**
     * 音频共享范围
     */
    final public static int BCS_AAR_AUDIO_SHARE = 1;

    /**
     * Mic和音频共享范围
     */
    final public static int BCS_AAR_MIC_AND_AUDIO_SHARE = 2;
}
