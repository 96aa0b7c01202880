/*
 * Reports a stream description update as a type, an opsid, and camera and device control info.
 */
package jni.listener;

import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;

/**
 * 更新流描述的回调接口
 *
 */
public interface UpdateStreamDescListener {
    void on_update_stream_desc(int type, int opsid, CameraCtrlInfo cci, DeviceCtrlInfo dci);
}
