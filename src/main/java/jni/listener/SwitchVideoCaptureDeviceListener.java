/*
 * Reports a video capture device switch with two int codes and a BCS_SwitchVideoParam.
 */
package jni.listener;

import jni.sdkDataStructure.BCS_SwitchVideoParam;

/**
 * 切换视频采集设备的回调接口
 *
 */
public interface SwitchVideoCaptureDeviceListener {
    void on_switch_video_capture_device(int code, int code2, BCS_SwitchVideoParam param);
}
