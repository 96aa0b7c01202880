/*
 * Wraps a list of MeetingData entries; the list is never created here, so it stays null until a
 * caller assigns it.
 */
package cn.obvolor.datacenter.meetingmanage.data;

import java.util.List;

public class MeetingList {
	public List<MeetingData> meetingDataList;
   
	/**
	 * This is an inner class, not a static one, so each instance needs an enclosing MeetingList.
	 */
	public class MeetingData {
		public int meetingId;
		public String phoneId;
		public String creatorName;
		public long createTime;
		
		public MeetingData(){}
		public MeetingData(MeetingData data) {
			if(data == null) return;
			this.meetingId = data.meetingId;
			this.phoneId = data.phoneId;
			this.creatorName = data.creatorName;
			this.createTime = data.createTime;
		}
	}
}
