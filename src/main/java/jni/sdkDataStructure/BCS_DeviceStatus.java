/*
 * Two device status ids, lost 0x01 and found 0x02; zero matches neither.
 */
package jni.sdkDataStructure;

/**
 * 设备状态
 *
 */
public class BCS_DeviceStatus {
    final public static int BCS_DEVICE_STATUS_LOST = 0x01;
    final public static int BCS_DEVICE_STATUS_FOUND = 0x02;
}
