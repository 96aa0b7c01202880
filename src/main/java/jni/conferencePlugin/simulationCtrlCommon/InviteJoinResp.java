/*
 * Reply to an invitation; m_rc starts as CR_UNSUPPORT until a result is set.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class InviteJoinResp {
    public int m_rc = CallResult.CR_UNSUPPORT;
    public String m_from_id;
    public String m_msg;
    public long m_timestamp = 0;
}
