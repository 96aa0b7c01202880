/*
 * Codec type ids: 0 is soft, 1 is hard and -1 is unknown, so a new int field defaults to soft.
 */
package jni.sdkDataStructure;

public class BCS_DecodeType {
    /**
     * 软解码;
     */
    public static final int BCS_CODEC_TYPE_SOFT = 0x00;
    /**
     * 硬解码;
     */
    public static final int BCS_CODEC_TYPE_HARD = 0x01;
    /**
     * 未知;
     */
    public static final int BCS_CODEC_TYPE_UNKNOWN = -1;

}
