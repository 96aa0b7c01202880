/*
 * A plain holder of public flags and values saying whether to redo, rejoin by id, recreate a
 * meeting, or refresh the meeting list.
 */
package cn.galnefen.redmeeting.meeting;

public class RedoMeetingAction {
	
	
	/** redo meeting*/
	public boolean needRedo;
	
	/** meetingType */
	public int meetingType;
	
	/** needReJoinMeeting */
	public boolean needReJoinMeeting;
	
	/** reJoinMeetingId */
	public String reJoinMeetingId;
	
	/** reCreateMeeting */
	public boolean needReCreateMeeting;
	
	
	/** needRefreshMeetingList */
	public boolean needRefreshMeetingList;
	
	
}
