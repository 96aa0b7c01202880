/*
 * Public-field reply to a join request; m_rc starts as CR_UNSUPPORT until a result is stored.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class AskForJoinResp {
    public int m_rc = CallResult.CR_UNSUPPORT;
    public String m_from_id;
    public String m_meeting_id;
    public String m_msg;
    public long m_timestamp = 0;
}
