/*
 * Camera control status: 0 idle, which is the default, and 1 busy.
 */
package jni.sdkDataStructure;

public class CameraCtrlSts {
    public static final int CCS_IDLE = 0;
    public static final int CCS_BUSY = 1;
}
