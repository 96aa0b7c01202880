package cn.obvolor.redmeeting.data;

import java.io.Serializable;

/**
 * One invitation to the running meeting, as the meeting room receives them in the
 * "INVITE_MESSAGE" list of the invite broadcast: who invites.
 */
public class InviteMeetingInfo implements Serializable {
    private String inviterAccountName;

    public String getInviterAccountName() {
        return inviterAccountName;
    }
}
