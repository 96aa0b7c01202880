/*
 * Invitation request that carries the sender, role, quality-check targets, version and the meeting
 * details in m_info.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class InviteJoinReq {
    public String m_from_id;
    public String m_nickname;
    public int m_account_role = AccountRole.AR_DEFAULT;
    public String[] m_qc_targets;
    public String m_version;
    public InviteMeetingInfo m_info;

}
