/*
 * Integer codes for BCS_MeetingInfo.meetingMode: unknown, free or host mode.
 */
package jni.commonDataStructure;

public class BCS_MeetingMode {
    public static final int BCS_MEETING_MODE_UNKNOWN = 0;
    public static final int BCS_MEETING_MODE_FREE = 1;
    public static final int BCS_MEETING_MODE_HOST = 2;
}
