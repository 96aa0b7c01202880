/*
 * Holds an invitation SMS text and a yyURL; the default constructor sets only the text, leaving
 * yyURL null.
 */
package cn.obvolor.datacenter.meetingmanage.data;

public class MeetingInvitationSMSInfo {
	public String invitationSMS;
	public String yyURL;

	public MeetingInvitationSMSInfo() {
		this.invitationSMS = "";
	}
	public MeetingInvitationSMSInfo(MeetingInvitationSMSInfo mSMS) {
		// A null source leaves both fields null.
		if(mSMS == null) return;
		this.invitationSMS = mSMS.invitationSMS;
		this.yyURL = mSMS.yyURL;
	}
}
