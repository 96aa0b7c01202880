/*
 * Device kind ids from 0 to 3; an unassigned int field reads as BCS_DEVICE_TYPE_UNKNOWN.
 */
package jni.sdkDataStructure;

/**
 * 设备类型
 *
 */
public class BCS_DeviceType {
    final public static int BCS_DEVICE_TYPE_UNKNOWN = 0x00;/// 未识别的设备;
    final public static int BCS_DEVICE_TYPE_MIC = 0x01;/// 麦克风;
    final public static int BCS_DEVICE_TYPE_SPEAKER = 0x02;/// 扬声器;
    final public static int BCS_DEVICE_TYPE_CAMERA = 0x03;/// 摄像头;
}
