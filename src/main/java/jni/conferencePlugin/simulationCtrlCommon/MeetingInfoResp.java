/*
 * Reply with meeting state: a result code, membership flags, base meeting info, participant list
 * and the BCS_MeetingInfoEx extension. The no-argument constructor leaves ret 0, in_meeting false
 * and the three references null.
 */
package jni.conferencePlugin.simulationCtrlCommon;

import jni.commonDataStructure.BCS_MeetingInfo;
import jni.sdkDataStructure.BCS_BTUserInfo;

public class MeetingInfoResp {
    public MeetingInfoResp() {}
    /**
     * The error argument is stored in ret, and is_join in is_join_meeting.
     */
    public MeetingInfoResp(int error, boolean in_meeting, boolean is_join, BCS_MeetingInfo meeting_info, BCS_BTUserInfo[] user_infos, BCS_MeetingInfoEx meeting_info_ex) {
        ret = error;
        this.in_meeting = in_meeting;
        is_join_meeting = is_join;
        this.meeting_info = meeting_info;
        this.user_infos = user_infos;
        this.meeting_info_ex = meeting_info_ex;
    }

    public int ret = 0;
    public boolean in_meeting = false;
    public BCS_MeetingInfo meeting_info = null;
    public BCS_BTUserInfo[] user_infos = null;
    public BCS_MeetingInfoEx meeting_info_ex = null;
    public boolean is_join_meeting;
}
