/*
 * stream_sts in DeviceCtrlInfo starts at 0, the first of these two codes.
 */
package jni.sdkDataStructure;

public class DeviceCtrlSts { 
    public static final int DCS_NEED_MAX_VIDEO = 0;/**< 需要视频流最大化 */
    public static final int DCS_CAN_CTRL = 1;/**< 可以控制了 */
}
