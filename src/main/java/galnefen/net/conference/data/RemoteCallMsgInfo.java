/*
 * Serializable message for a remote call between a sender and a receiver about a meeting. It
 * carries meeting access data, an admin marker, response results and a target list. Most fields
 * default to empty strings, 0 or false, so an unfilled message prints without nulls.
 */
package galnefen.net.conference.data;

import java.io.Serializable;

public class RemoteCallMsgInfo implements Serializable {
    /**
     * 呼叫发起人
     * 征求协助
     */
    public final static int CALL_TYPE_ASSIST = 1;
    /**
     * 呼叫受邀者
     * 集体跳转
     */
    public final static int CALL_TYPE_INVITE = 2;

    /**
     * Defaults to CALL_TYPE_ASSIST (1); the other defined value is CALL_TYPE_INVITE (2).
     */
    public int callType = CALL_TYPE_ASSIST;
    public String senderAccountId = "";
    public String senderAccountName = "";
    public String receiverAccountId = "";
    public String receiverAccountName = "";
    public int meetingId = 0;
    public String meetingTopic = "";
    public String meetingPwd = "";

    public boolean isAdmin = false;
    public String adminCode = "";

    /**
     * Starts true, while responseCode and responseMsg start at 0 and empty until a response is
     * filled in.
     */
    public boolean isCalling = true;
    public int responseCode = 0;
    public String responseMsg = "";

    public long timeStamp = 0;

    public String accountRole = "";

    /**
     * 被呼叫信息 (发起人)
     */
    public String[] qcTarget;

    /**
     * qcTarget is the one field left out of this text, and it is the only field with no default,
     * so it stays null until assigned.
     */
    @Override
    public String toString() {
        return "RemoteCallMsgInfo{" +
                "callType=" + callType +
                ", senderAccountId='" + senderAccountId + '\'' +
                ", senderAccountName='" + senderAccountName + '\'' +
                ", receiverAccountId='" + receiverAccountId + '\'' +
                ", receiverAccountName='" + receiverAccountName + '\'' +
                ", meetingId=" + meetingId +
                ", meetingTopic='" + meetingTopic + '\'' +
                ", meetingPwd='" + meetingPwd + '\'' +
                ", isAdmin=" + isAdmin +
                ", adminCode='" + adminCode + '\'' +
                ", isCalling=" + isCalling +
                ", responseCode=" + responseCode +
                ", responseMsg='" + responseMsg + '\'' +
                ", timeStamp=" + timeStamp +
                ", accountRole='" + accountRole + '\'' +
                '}';
    }
}
