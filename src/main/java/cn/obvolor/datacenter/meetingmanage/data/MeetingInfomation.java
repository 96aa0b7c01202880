/*
 * Plain data holder for one meeting's details, with a default constructor that fills placeholder
 * values and a copy constructor that copies every field from another instance.
 */
package cn.obvolor.datacenter.meetingmanage.data;

public class MeetingInfomation {
	public int meetingId;
	public String enterpriseId;
	public String terminalAccount;
	public String terminalAccountName;
	public String expectStarttime;
	public String expectEndtime;
	public String realStarttime;
	public String realEndtime;
	public int numberOfsquares;
	public String meetingName;
	/**
	 * The default constructor does not set this field, so it starts null while the other strings
	 * start empty.
	 */
	public String meetingPwd ;
	public int meetingStatus;
	public int meetingType;
	public String topic;
	public String yyBeginTime;/*预约会议时间*/
	public int hasMeetingPwd;
	public String meetingHost;

	public MeetingInfomation(){
		this.meetingId = 0;
		this.enterpriseId = "";
		this.terminalAccount = "";
		this.terminalAccountName = "";
		this.expectStarttime = "";
		this.expectEndtime = "";
		this.realStarttime = "";
		this.realEndtime = "";
		this.numberOfsquares = 0;
		this.meetingName = "";
		this.meetingStatus = 0;
		this.meetingType = 0;
		this.topic = "";
		this.yyBeginTime = "";
		// Defaults to 1, not 0, unlike every other int field here.
		this.hasMeetingPwd = 1;
		this.meetingHost = "";
	}
	public MeetingInfomation(MeetingInfomation mi){
		// With a null source the fields keep Java defaults (null strings, zero ints, hasMeetingPwd
		// 0), not the placeholders set by the no-argument constructor.
		if(mi == null){return;}
		// Copies field by field; the String references are shared, which is harmless because
		// Strings are immutable.
		this.meetingId = mi.meetingId;
		this.enterpriseId = mi.enterpriseId;
		this.terminalAccount = mi.terminalAccount;
		this.terminalAccountName = mi.terminalAccountName;
		this.expectStarttime = mi.expectStarttime;
		this.expectEndtime = mi.expectEndtime;
		this.realStarttime = mi.realStarttime;
		this.realEndtime = mi.realEndtime;
		this.numberOfsquares = mi.numberOfsquares;
		this.meetingName = mi.meetingName;
		this.meetingPwd = mi.meetingPwd;
		this.meetingStatus = mi.meetingStatus;
		this.meetingType = mi.meetingType;
		this.topic = mi.topic;
		this.yyBeginTime = mi.yyBeginTime;
		this.hasMeetingPwd = mi.hasMeetingPwd;
		this.meetingHost = mi.meetingHost;
	}
}
