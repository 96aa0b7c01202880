package jni.sdkDataStructure;

/**
 * 回声矫正范围
 *
 */
public class BCS_AecRange {
    /**
     * Mic范围
     */
    final public static int BCS_AR_MICPHONE = 0;
    /**
     * 音频共享范围
     */
    final public static int BCS_AR_AUDIO_SHARE = 1;
    /**
     * Mic和音频共享范围
     */
    final public static int BCS_AR_MIC_AND_AUDIO_SHARE = 2;
}
