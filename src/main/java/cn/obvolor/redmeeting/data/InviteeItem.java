/*
 * Serializable record of one invitee, with the meeting ID and meeting mode type.
 */
package cn.obvolor.redmeeting.data;

import java.io.Serializable;

public class InviteeItem implements Serializable {
	
	public String meetingId;//会议ID
	public String inviteeId;//被邀请者ID
	public String inviteeName;//被邀请者名字
	
	public int meetingType;//会议模式类型

}
