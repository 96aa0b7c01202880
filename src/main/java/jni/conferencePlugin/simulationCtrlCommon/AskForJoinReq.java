/*
 * Plain public-field join request; the role starts as AR_DEFAULT and the timestamp starts at zero
 * until a caller sets them.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class AskForJoinReq {
    public String m_from_id;
    public String m_nickname;
    public String m_version;
    public int m_account_role = AccountRole.AR_DEFAULT;
    public boolean m_is_trace;
    public long m_timestamp = 0;
}
