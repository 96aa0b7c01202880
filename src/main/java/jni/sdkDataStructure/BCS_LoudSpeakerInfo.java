/*
 * Names the audio device in use and the wav file for one mixer output, and toString quotes both.
 */
package jni.sdkDataStructure;

public class BCS_LoudSpeakerInfo {
    public String deviceName; //当前所使用的多媒体设备标识（端口）
    public String fileName;//mixer单路输出的wav文件绝对路径

    @Override
    public String toString() {
        return "BCS_LoudSpeakerInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
