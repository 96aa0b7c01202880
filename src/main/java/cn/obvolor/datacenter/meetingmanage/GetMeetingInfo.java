package cn.obvolor.datacenter.meetingmanage;

/**
 * List entry for one meeting. Sorts by meetingType, then by createTime in that type's order.
 */
public class GetMeetingInfo implements Comparable<GetMeetingInfo>
{
	public int meetingId;

	public String phoneId;

	public int getMeetingId()
	{
		return meetingId;
	}

	public void setMeetingId(int meetingId)
	{
		this.meetingId = meetingId;
	}
	
	public void setPhoneId(String phoneId)
	{
		this.phoneId = phoneId;
	}

	public String getPhoneId()
	{
		return phoneId;
	}
	
	public int getFixedFlg()
	{
		return fixedFlg;
	}

	public void setFixedFlg(int fixedFlg)
	{
		this.fixedFlg = fixedFlg;
	}

	public int getSpeakersNum()
	{
		return speakersNum;
	}

	public void setSpeakersNum(int speakersNum)
	{
		this.speakersNum = speakersNum;
	}

	public String creatorName;

	public String createTime;

	public String topic;

	public int count;

	public int meetingType;

	public String expectStarttime;

	public String expectEndtime;

	public String meetingHost;

	public int hasMeetingPwd;
	
	public int fixedFlg;

	public int speakersNum;
	
	public GetMeetingInfo()
	{
		creatorName = "";
		createTime = "";
		topic = "";
		count = 0;
		meetingType = 0;
		expectEndtime = "";
		meetingHost = "";
		hasMeetingPwd = 1;
		fixedFlg =0;
		speakersNum=0;
	}

	public GetMeetingInfo(GetMeetingInfo getMeetingInfo)
	{
		// A null source returns before any field is set, so the string fields stay null rather
		// than "" as in the default constructor.
		if (getMeetingInfo == null)
		return ;

	    topic = getMeetingInfo.topic;
        meetingId = getMeetingInfo.meetingId;
        phoneId = getMeetingInfo.phoneId;
        expectStarttime = getMeetingInfo.expectStarttime;
        speakersNum = getMeetingInfo.speakersNum;
        creatorName = getMeetingInfo.creatorName;
        createTime = getMeetingInfo.createTime;
        count = getMeetingInfo.count;
        meetingType = getMeetingInfo.meetingType;
        expectEndtime = getMeetingInfo.expectEndtime;
        meetingHost = getMeetingInfo.meetingHost;
        hasMeetingPwd = getMeetingInfo.hasMeetingPwd;
        fixedFlg = getMeetingInfo.fixedFlg;
	}

	/**
	 * Orders by meetingType, then by createTime parsed as a long, so createTime must hold digits or
	 * parseLong throws NumberFormatException. Type 1 sorts newest first and type 2 oldest first;
	 * equal times give 0. Example: for type 1, createTime 200 against 100 gives -1, so 200 comes
	 * first. Two entries of the same other type, and a null argument, give 0.
	 */
	@Override
	public int compareTo(GetMeetingInfo another)
	{
		if (another != null)
		{
			if (this.meetingType != another.meetingType)
			{
				return Integer.compare(this.meetingType, another.meetingType);
			}
			if (this.meetingType == 1)
			{
				return Long.compare(Long.parseLong(another.createTime), Long.parseLong(createTime));
			}
			else if (this.meetingType == 2)
			{
				return Long.compare(Long.parseLong(createTime), Long.parseLong(another.createTime));
			}
			else
			{
				return 0;
			}
		}
		else
		{
			return 0;
		}
	}
}
