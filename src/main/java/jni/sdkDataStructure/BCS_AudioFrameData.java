/*
 * One audio frame: raw bytes plus rate, sample format, channel count, codec id and an int
 * timestamp.
 */
package jni.sdkDataStructure;

import java.util.Arrays;

/**
 * 音频帧数据
 *
 */
public class BCS_AudioFrameData {
    public byte[] frameData;
    public int sampleRate;
    public int sampleFormat;///BCS_AudioSampleFormat参数，默认为INT16
    public int channels;
    public int codecId;/// BCS_CodecID参数
    public int timeStamp;

    /**
     * frameData stays null and codecId stays 0, which matches no BCS_CodecID constant, until the
     * caller sets them.
     */
    public BCS_AudioFrameData() {
        sampleRate = 0;
        sampleFormat = BCS_AudioSampleFormat.BCS_AUDIO_SAMPLE_FORMAT_INT16;
        channels = 0;
        timeStamp = 0;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte, so a large frame produces long log text; a null
        // frameData prints as null.
        return "BCS_AudioFrameData{" +
                "frameData=" + Arrays.toString(frameData) +
                ", sampleRate=" + sampleRate +
                ", sampleFormat=" + sampleFormat +
                ", channels=" + channels +
                ", codecId=" + codecId +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
