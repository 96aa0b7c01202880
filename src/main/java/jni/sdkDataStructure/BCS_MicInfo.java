/*
 * Describes one audio input: the device, PCM sample rate and channel count, wav format code, the
 * file to encode, and whether it is the local main audio.
 */
package jni.sdkDataStructure;

public class BCS_MicInfo {
    public String deviceName = "";//当前所使用的多媒体音频设备标识
    public int sampleRate =0;       //采样率
    public int channels = 0;      //通道数 1~2
    /**
     * The default is 1, linear PCM, so only other formats need setting.
     */
    public int format = 1;         //WAV格式 1表示AVI_CODEC_LINEAR PCM
    public String fileName = "";  //待编码文件名绝对路径
    public boolean is_mic = true; //是否本地主音频

    @Override
    public String toString() {
        return "BCS_MicInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", sampleRate=" + sampleRate +
                ", channels=" + channels +
                ", format=" + format +
                ", fileName='" + fileName + '\'' +
                ", is_mic='" + is_mic + '\'' +
                '}';
    }
}
