/*
 * Integer codes stored in BCS_MeetingInfo.meetingType, numbered 0 to 5, where 0 marks an invalid
 * type and the rest name meeting kinds.
 */
package jni.commonDataStructure;

public class BCS_MeetingType {
    public static final int BCS_MEETING_TYPE_UNKNOWN = 0; // 非法类型
    public static final int BCS_MEETING_TYPE_INSTANT = 1; // 即时会议
    public static final int BCS_MEETING_TYPE_RESERVE = 2; // 预定会议
    public static final int BCS_MEETING_TYPE_FIXED = 3; // 固定会议
    public static final int BCS_MEETING_TYPE_INVITE = 4; // 点对点会议
    public static final int BCS_MEETING_TYPE_ASSIST = 5; // 辅助用会议
}
