/*
 * Why video is off: -1 unknown, or 0x01 and 0x02 for the two known reasons.
 */
package jni.sdkDataStructure;

public class BCS_VideoOffReason {
    public static final int BCS_VIDEO_OFF_REASON_UNKNOWN = -1;
    public static final int BCS_VIDEO_OFF_REASON_AUTO = 0x01; //自动关闭
    public static final int BCS_VIDEO_OFF_REASON_MANUAL = 0x02;//手动关闭
}
