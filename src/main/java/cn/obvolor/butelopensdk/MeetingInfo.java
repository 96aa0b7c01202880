/*
 * Holds the local client's view of one meeting: the participant list of SpeakerInfo, host and
 * creator identities, role, recording, live, mute and mode flags, and loudspeaker and own speaking
 * state. Participants taken out by removeSpeaker are parked in a map keyed by account id, and
 * addSpeaker(String) restores them from there without listing one twice. Lookups by account id
 * scan the list in order, comparing getAccountId with equals. Many fields are public and set
 * directly by callers, and the list getters hand out the live lists themselves.
 */
package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.MpuSpeaker;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingInfo
{

	private final String TAG = MeetingInfo.class.getName();

	/**
	 * 自己的发言状态
	 */
	private boolean speakStatus = false;

	/**
	 * Integer codes for a participant's talk state: 1 speaking, 4 listening.
	 */
	public class MemberStatus
	{
		/**
		 * 发言
		 */
		public static final int IS_SPEAKING = 1;
		/**
		 * 静听
		 */
		public static final int IS_LISTENING = 4;
	}

	/**
	 * Codes that setCameraState writes into a participant's camera status: 1 open, 2 closed.
	 */
	public class CamStatus
	{
		/**
		 * 开启
		 */
		public static final int OPEN = 1;
		/**
		 * 关闭
		 */
		public static final int CLOSE = 2;
	}

	/**
	 * 会议中的共享桌面当前状态。
	 */
	public class ScreenShareInfo
	{
		/**
		 * 正在共享中。
		 */
		public static final int SHAREING = 1;
		/**
		 * 未处于共享状态。
		 */
		public static final int NOT_SHAREING = 2;
	}

	/**
	 * 用户角色类型。
	 */
	public class SpeakerType
	{
		/**
		 * 发言人。
		 */
		public static final int SPEAKER = 1;
		/**
		 * 普通参会人。
		 */
		public static final int NORMAL = 2;
	}

	public int meetingId = 0;
	/**
	 * 与会与会者列表
	 */
	private List<SpeakerInfo> mSpeakerInfoList = null;
	/**
	 * 恢复
	 */
	private Map<String, SpeakerInfo> mSpeakerInfoList_copy = new HashMap<String, SpeakerInfo>();

	/** 与会者最新顺序 */
	public int attendSeq;

	/**
	 * 联席主持人列表
	 */
	public List<String> mCoHostList = new ArrayList<String>();

	/**
	 * 会议风格
	 */
	public int mMeetingStyle = 1;

	public String adminId = "";

	/** 会议创建者名字 */
	public String mMeetingMasterName = "";
	/** 会议创建者ACCOUNT id */
	public String mMeetingMasterAccountId = "";
	/** 会议创建者ACCOUNT ID; */
	public String mMeetingCreatorAccountId = "";
	/** 会议创建者名字 */
	public String mMeetingCreatorName = "";
	/**
	 * 0: 普通与会者 1: 主持人，2：联席主持人； -1：会议创建者 使用常量 MeetingRole 定义中的值。
	 */
	public int mCurrentRole = 1;

	/**
	 * 现场直播状态
	 */
	public int mLiveStatus = 2;

	/** 会议录制状态 */
	public int mRecordStatus = 2;

	public String accountId = null;
	public String accountName = null;

	// 1 available 2 intent
	public int intentLockInfo = -1;

	public String shareDocName = "";

	/**
	 * 当前主持人是否发言
	 */
	public int isSpeaker = 2;

	/**
	 * 当自动演讲时候有人加入自动获取发言权，但是当有人自由麦取消主动发言的时候，界面应该处于不锁定状态；针对自由麦
	 */
	public boolean isAutoSpeak = true;

	public boolean isDealWith981 = false;

	// 网络重连后与会者容器清空 retry标记
	public int exceptionRetryTime = 0;

	public int meetingChatState = -1;
	/**
	 * 当前发言人的个数
	 */
	public int speakersNum = 4;

	/** 是否正在加入会议或退出会议 */
	public boolean isIniting = true;

	/** 扬声器状态 */
	public static final int LOUNDSPEAKER_OPEN = 1;
	public static final int LOUNDSPEAKER_CLOSE = 2;

	/**
	 * Starts as open. setLoudspeakerStatus stores whatever value it gets without checking it
	 * against the two constants.
	 */
	private int mLoundspeakerStatus = LOUNDSPEAKER_OPEN;

	public int mpuMode = 0;

	public int mAudioMixStreamId = -1;

	public List<MpuSpeaker> mpuSpeakerList;

	/**
	 * 0是解除静音，1是静音
	 */
	public int muteState = -1;
	// 0是禁止打开麦克风，1是允许打开麦克风
	public int allowOpenMicFlag = -1;
	// 全员禁音时间
	public long muteAllTime = 0;
	// 0是自由麦,1是主持人控麦
	public int meetingMode = -1;
	public String meetingPassword = "";

	/**
	 * Participant, co-host and mixing speaker lists all start empty, so list methods work right
	 * after construction.
	 */
	public MeetingInfo()
	{
		mSpeakerInfoList = new ArrayList<SpeakerInfo>();
		mCoHostList = new ArrayList<String>();
		mpuSpeakerList = new ArrayList<MpuSpeaker>();
	}

	public int addSpeaker(SpeakerInfo info)
	{
		// contains relies on SpeakerInfo equality. A matching entry is removed first, so the new
		// info replaces it and moves to the end of the list. The result is always 0.
		if (mSpeakerInfoList.contains(info))
		{
			CustomLog.e(TAG, "MeetingInfo::addSpeaker() 已经包含改speaker");
			mSpeakerInfoList.remove(info);

		}
		mSpeakerInfoList.add(info);
		return 0;
	}

	// 用于与会者变为未加入状态,或者由于网络异常,再加入会议的状态
	public int addSpeaker(String accountId)
	{
		CustomLog.d(TAG, "addSpeaker accountId = " + accountId);
		CustomLog.d(TAG, mSpeakerInfoList_copy.containsKey(accountId) + "");
		// Only an account parked by removeSpeaker can come back; unknown ids are ignored. The scan
		// keeps an already listed account from being added again, so restoring the same id twice
		// adds it once. The parked entry stays in the map. The result is always 0.
		if (mSpeakerInfoList_copy.containsKey(accountId))
		{

			boolean notListed = true;
			for (SpeakerInfo info : mSpeakerInfoList)
			{
				if (info.getAccountId().equals(accountId))
				{
					notListed = false;
				}
			}
			if (notListed)
			{
				mSpeakerInfoList.add(mSpeakerInfoList_copy.get(accountId));
			}
			CustomLog.d(TAG, "add success + " + mSpeakerInfoList);
		}

		return 0;
	}

	// 用于增加与会者,变为未加入状态,
	public int removeSpeaker(String AccountId)
	{
		// Returns -1 when no participant has this id. Otherwise the entry leaves the list and is
		// parked, replacing any earlier parked copy for the same id, and 0 is returned.
		SpeakerInfo info = getSpeakerByAccountId(AccountId);
		if (info != null)
		{
			mSpeakerInfoList.remove(info);
			mSpeakerInfoList_copy.put(AccountId, info);
			CustomLog.d(TAG, "accountId = " + AccountId);
			CustomLog.d(TAG, "copy_add " + mSpeakerInfoList_copy.get(AccountId));

			return 0;
		}
		return -1;
	}

	public SpeakerInfo getSpeakerByAccountId(String accountId)
	{
		// Returns the first match in list order, or null when none matches.
		for (int i = 0; i < mSpeakerInfoList.size(); i++)
		{
			if (mSpeakerInfoList.get(i).getAccountId().equals(accountId))
			{
				return mSpeakerInfoList.get(i);
			}
		}
		return null;
	}

	public void setCameraState(String accountId, boolean isStart)
	{
		// Unlike the lookup, this does not stop at the first match; every entry with this account
		// id is updated.
		for (int i = 0; i < mSpeakerInfoList.size(); i++)
		{
			CustomLog.d(TAG, mSpeakerInfoList.get(i).getAccountId());

			if (mSpeakerInfoList.get(i).getAccountId().equals(accountId))
			{
				CustomLog.d(TAG, (isStart ? "1" : "2") + "----");
				mSpeakerInfoList.get(i).setCamStatus(isStart ? CamStatus.OPEN : CamStatus.CLOSE);

			}
		}
	}

	/**
	 * 获得与会者列表
	 * 
	 * @return List<SpeakerInfo>
	 */
	public List<SpeakerInfo> getSpeakers()
	{
		return mSpeakerInfoList;
	}

	public List<String> getCoHostList()
	{
		return mCoHostList;
	}

	/**
	 * 获取会议创建者AccountID
	 * 
	 * @return String
	 */
	public String getMeetingCreatorId()
	{
		return mMeetingCreatorAccountId;
	}

	/**
	 * 获得会议的创建者姓名
	 * 
	 * @return String
	 */
	public String getMeetingCreatorName()
	{
		return mMeetingCreatorName;
	}

	public void sortSpeakerInfoList()
	{
		CustomLog.d(TAG, "sortSpeakerInfoList 对SpeakerInfo进行排序!");
		// The order comes from SpeakerInfo's own compareTo and is applied to the live list in
		// place.
		Collections.sort(mSpeakerInfoList);
	}

	public List<String> getSpeakersAccountIdList()
	{
		// A new list is built on each call, in current participant order.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < mSpeakerInfoList.size(); i++)
		{
			list.add(mSpeakerInfoList.get(i).getAccountId());
		}
		return list;
	}

	public int getStreamDesp(String accountId)
	{

		SpeakerInfo speakerInfo = getSpeakerByAccountId(accountId);
		if (speakerInfo != null)
		{
			Map<Integer, StreamInfo> streamInfoMap = speakerInfo.getmStreamsInfo();
			if (streamInfoMap != null)
			{
				// 按流类型1~4组合成位标志
				int streamDesp = 0;
				// Stream types 1, 2, 3 and 4 add 1, 2, 4 and 8. For example, streams of type 1 and
				// 3 give 1 + 4 = 5. No participant or no stream map gives 0.
				if (streamInfoMap.containsKey(1))
				{
					streamDesp += 1;
				}
				if (streamInfoMap.containsKey(2))
				{
					streamDesp += 2;
				}
				if (streamInfoMap.containsKey(3))
				{
					streamDesp += 4;
				}
				if (streamInfoMap.containsKey(4))
				{
					streamDesp += 8;
				}
				return streamDesp;
			}
		}
		return 0;
	}

	/**
	 * 输出日志
	 */
	public void LogSpeakersInfo()
	{

		CustomLog.d(TAG, "Speaks count: " + mSpeakerInfoList.size());
		for (int i = 0; i < mSpeakerInfoList.size(); i++)
		{
			SpeakerInfo speakerInfo = mSpeakerInfoList.get(i);
			CustomLog.d(TAG, "index :" + i + " |accountId: " + speakerInfo.getAccountId() + " |accountName: " + speakerInfo.getAccountName());

		}
	}

	public void setLoudspeakerStatus(int loudspeakerStatus)
	{
		CustomLog.d(TAG, "MeetingInfo::setLoudspeakerStatus()" + loudspeakerStatus);
		mLoundspeakerStatus = loudspeakerStatus;
	}

	public int getLoudspeakerStatus()
	{
		return mLoundspeakerStatus;
	}

	public void setSpeakStatus(boolean speakStatus)
	{
		CustomLog.d(TAG, "setSpeakStatus 设置自己的发言状态 speakStatus=" + speakStatus);
		this.speakStatus = speakStatus;
	}

	public boolean getSpeakStatus()
	{
		CustomLog.d(TAG, "getSpeakStatus 获取自己的发言状态 speakStatus=" + speakStatus);
		return speakStatus;
	}

	public void clearSpeakers()
	{
		// Only the live list is emptied; parked entries remain, so addSpeaker(String) can still
		// restore them.
		mSpeakerInfoList.clear();
	}

}
