/*
 * Reports an audio capture device switch with two int codes and a BCS_SwitchAudioParam.
 */
package jni.listener;

import jni.sdkDataStructure.BCS_SwitchAudioParam;

/**
 * 切换音频采集设备的回调接口
 *
 */
public interface SwitchAudioCaptureDeviceListener {

    void on_switch_audio_capture_device(int code, int code2, BCS_SwitchAudioParam param);
}
