/*
 * Public-field request to cancel a join request; the timestamp starts at zero.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class CancelJoinReq {
    public String m_from_id;
    public String m_version;
    public long m_timestamp = 0;
}
