/*
 * Holds one group of meetings as public fields with getters and setters: a group name, a meeting
 * count, a type code where 0 means the default group, and the list of GetMeetingInfo entries.
 */
package cn.obvolor.datacenter.JecCenter.data;

import cn.obvolor.datacenter.meetingmanage.GetMeetingInfo;

import java.util.ArrayList;
import java.util.List;

public class MeetingGroupInfo 
{
	public String groupName = ""; // 分组名称
	public int meetingCount = 0; // 会议数
	public int groupType = 0; // 会议分组类型 
	
	/**
	 * Created empty so addGroupMeetingInfo works on a new object; setGroupMeetingList swaps in the
	 * caller's own list object.
	 */
	public List<GetMeetingInfo> groupMeetingList = new ArrayList<GetMeetingInfo>();	// 会议列表
	
	public MeetingGroupInfo()
	{

	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getMeetingCount() {
		return meetingCount;
	}
	public void setMeetingCount(int meetingCount) {
		this.meetingCount = meetingCount;
	}
	public List<GetMeetingInfo> getGroupMeetingList() {
		return groupMeetingList;
	}
	public void setGroupMeetingList(List<GetMeetingInfo> groupMeetingList) {
		this.groupMeetingList = groupMeetingList;
	}
	/**
	 * Appends to the current list only; meetingCount keeps whatever value was last set.
	 */
	public void addGroupMeetingInfo(GetMeetingInfo meeting )
	{
		groupMeetingList.add(meeting);
	}
	/**
	 * 取得会议分组类型
	 * return 0默认分组
	 * */
	public int getGroupType() {
		return groupType;
	}
	/**
	 * 设置会议分组类型
	 * @param groupType 0默认分组
	 * */
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}
}
