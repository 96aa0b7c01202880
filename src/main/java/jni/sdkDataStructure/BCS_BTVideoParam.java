/*
 * Encoding settings for pushing local video: mode, bitrate, frame rate, size, codec type and
 * drawing flag.
 */
package jni.sdkDataStructure;

/**
 * 上推本地视频时的编码参数
 *
 */
public class BCS_BTVideoParam {
    public int encMode;
    public int encBitrate;
    public int encFps;
    public int encWidth;
    public int encHeight;
    public int codecType;///编解码类型,BCS_DecodeType
    public boolean enable_draw;///是否开启标注

    /**
     * Presets encBitrate -1, zero fps and size, codecType 0 (BCS_CODEC_TYPE_SOFT) and drawing on;
     * encMode keeps Java's default of 0.
     */
    public BCS_BTVideoParam() {
        encBitrate = -1;
        encFps = 0;
        encWidth = 0;
        encHeight = 0;
        codecType = 0;
        enable_draw = true;
    }

    @Override
    public String toString() {
        return "BCS_BTVideoParam{" +
                "encMode=" + encMode +
                ", encBitrate=" + encBitrate +
                ", encFps=" + encFps +
                ", encWidth=" + encWidth +
                ", encHeight=" + encHeight +
                ", codecType=" + codecType +
                ", enable_draw=" + enable_draw +
                '}';
    }
}
