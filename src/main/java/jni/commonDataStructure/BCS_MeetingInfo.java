/*
 * Holds one meeting's state as public mutable fields: identifiers, type and mode codes, start and
 * end times, password, cloud-record and live flags, creator data, and arrays of joints and
 * attendees. An instance is either created empty and filled field by field, or built by the
 * all-argument constructor, which does nothing but assign each parameter.
 */
package jni.commonDataStructure;

public class BCS_MeetingInfo {
    public String meetingId;               // 会议号
    public String meetingName;             // 会议名称
    /**
     * Values line up with the BCS_MeetingType constants, for example 2 equals
     * BCS_MEETING_TYPE_RESERVE.
     */
    public int meetingType; //0：非法类型 1：即时  2：预定   3：固定  4：点对点  5：辅助会议
    /**
     * Values line up with the BCS_MeetingMode constants, for example 2 equals
     * BCS_MEETING_MODE_HOST.
     */
    public int meetingMode;  // 会议模式：0-非法,， 1-自由模式，  2-主席模式
    public String startTime;   // 开始时间
    public String endTime;    // 结束时间
    public boolean usepwd;  // 是否加入密码
    public String meetingHost;             // 创建者名称
    public String meetingPassword;         // 加入会议密码
    public boolean isRecord;               // 是否处于云录制模式
    public boolean isLive;               // 是否处于直播模式
    public boolean inMeeting;       // 自己是否仍在会议中
    public String recordPath;       // 云录制路径
    public String liveUrl;
    public String preview_url;
    public String token;            // 加入会议时设置的token
    public String host_password;    // 主持人密码
    public String creator_nube;
    public String creator_nickname;
    /**
     * The constructor stores the caller's arrays by reference without copying them, so later
     * changes to those arrays show through here.
     */
    public BCS_JointsInfo[] joints;
    public BCS_Attendees[] attendees;

    /**
     * Package-private, so only code in jni.commonDataStructure can create an empty instance, whose
     * fields keep their defaults of null, 0 and false.
     */
    BCS_MeetingInfo() {}

    public BCS_MeetingInfo(String meetingId, String meetingName, int meetingType, int meetingMode,
            String startTime, String endTime, boolean usepwd, String meetingHost, String meetingPassword,
            boolean isRecord, boolean isLive, boolean inMeeting, String recordPath, String liveUrl, String preview_url,
            String token, String host_password, String creator_nube, String creator_nickname,
            BCS_JointsInfo[]  joints, BCS_Attendees[] attendees) {
        this.meetingId = meetingId;
        this.meetingName = meetingName;
        this.meetingType = meetingType;
        this.meetingMode = meetingMode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.usepwd = usepwd;
        this.meetingHost = meetingHost;
        this.meetingPassword = meetingPassword;
        this.isRecord = isRecord;
        this.isLive = isLive;
        this.inMeeting = inMeeting;
        this.recordPath = recordPath;
        this.liveUrl = liveUrl;
        this.preview_url = preview_url;
        this.token = token;
        this.host_password = host_password;
        this.creator_nube = creator_nube;
        this.creator_nickname = creator_nickname;
        this.joints = joints;
        this.attendees = attendees;
    }
}
