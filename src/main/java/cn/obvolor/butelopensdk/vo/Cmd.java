/*
 * Holds the decoded fields of one meeting signaling command, identified by cmdId, in a single flat
 * mutable object where each command kind fills only the subset of fields it uses. Callers fill it
 * through setters and read it back through getters, and nothing here validates fields, copies them
 * or links them to each other. No state is shared between instances apart from the log tag. The
 * static helpers read and build the extraInfo JSON text: a top-level sygid number, a vdev object
 * with w, h, sharetype and sourcetype, and a stream_desc entry that is parsed a second time for
 * ptz, rdp and enableDraw. Every parsing helper catches JSONException, logs it and falls back to a
 * default instead of letting it escape.
 */
package cn.obvolor.butelopensdk.vo;

import cn.obvolor.butelopensdk.constconfig.CmdId;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SimulationInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setters assign the given reference directly, so a JSONArray passed in stays shared with the
 * caller and later edits to it show through the getter. Unset int fields read as 0 and unset
 * String or JSONArray fields as null, and callers cannot tell these apart from a real 0 or a real
 * null.
 */
public class Cmd {
	
	/**
	 * Class.getName gives the fully qualified name, so every log line from this class is tagged
	 * with the package path as well as the class name.
	 */
	private static final String TAG = Cmd.class.getName();
	/**
	 * cmdId is the only field toString reads; the other fields carry meaning only for the command
	 * kinds noted beside them.
	 */
	private int cmdId;
	private int audience;
	private int cmdFlag;
	private int meetingId;
	private int status;
	/**
	 * micId is read and written only through the deprecated getMicId and setMicId pair.
	 */
	@SuppressWarnings("unused")
	private int micId;
	private int meetingState;
	private String token;
	private int showMode;
	private String userId;
	private String userName;
	private int connectedStatus;
	private int meetingPresenceId;
	private int memberStatus;
	private int mediaPlayId;
	private int serverStatus;
	private String mic1UserName;
	private String mic2UserName;
	private String mic1UserId;
	private String mic2UserId;
	private int loudSpeakerStatus;
	private int mic1CamStaus;
	private int mic2CamStaus;
	private int liveStatus;
	
	private String recServerAddr;
	private String fileAddress;
	private int isRecord;
	
	// used in cmd STREAM_STATE_NOTIFY
	private String origUserName;
    private int lockInfo;
	
	// used in cmd GET_PARTICIPANTS_ACK
	private JSONArray participators;

	private JSONArray speakers;	
	private JSONArray streams;
    private String accountId;
    private int meetingChatState;
    
    // used in cmd MEETING_MEMBER_STATUS_CHANGE_NOTIFY
    private int operatorId;
    
    // used in cmd MEDIA_PLAY_START_REQ
    private int resourceId;
    private int mediaType;
    private String extraInfo;
    
    //used in stream: BROADCAST_DATA_NOTIFY
    private String fromId;
    private String targetId;
    private String data;
    
    //used in cmd COSVR_CLIENT_MSG_SEND_NOTIFY 
    private int messageId;
    private String fromUserId;
    private String msgData;
    private String touserId;
    
    //used in cmd CPUSVR_STATUS_NOTIFY
    private String partnerListStr;
    
    //used in camera collaborate
    private int speakerType;
    private int speakerAccountId;
    
    private int screenShareInfo;

    private int type;
	private int userType;
	private int meetingStyle;
	private int role;// 上传视频流1：上传；0：不上传
	
	private int camStatus;// 当前视频是否有效1：有效；0：无效
	
	//播放
	private String liveName;//会议房间
	/**
	 * The stored values line up with STREAM_OPERATOR_TYPE_PUBLISH (1) and
	 * STREAM_OPERATOR_TYPE_UNPUBLISH (2), declared further down; the setter accepts any int.
	 */
	private int streamOperatorType;// 1:open 2:close
	private int newStreamOperatorType; //开关新增用户上视频流
	private String masterId;//原管理员   用在CMD.MEETING_MASTER_CHANGED_NOTIFY 信令里面表示原管理员
	private String masterName;
	private String oriMasterId;
	private String oriMasterName;
	private String newMasterId;
	private String newMasterName;
	 
    // used in cmd GET_USER_LIST_RES
    private int userNum;
    private JSONArray userList; 
    // used in cmd GET_SPEAKER_LIST_RES
    private int speakerNum;
    private JSONArray speakerList;
    
    // used in cmd SYNC_LIST_NOTIFY
    private JSONArray cmdList;
    /**
     * Initialised to 0 explicitly, which is also the Java default, so a command that never sets it
     * reports 0.
     */
    private int delFlag = 0;
    private int sequence;
    private String beOperatorUserId;
    
    // used in cmd UPDATE_PARTNER_MPU_REQ/ACK
    private JSONArray mpuSpeakers;
    private int operateType;
    // used in cmd GET_CACHE_RES
    private JSONArray cacheData;
    private int attendSeq;
    // used in with UPDATE_ATTEND_NOTIFY
    private JSONArray userData;
    
    // used in cmd UPDATE_PARTNER_MPU_REQ
    private int mpuMode = 0;
    /**
     * 流操作类型: 发布流 / 取消发布
     */
    public static final int STREAM_OPERATOR_TYPE_PUBLISH = 1;
    public static final int STREAM_OPERATOR_TYPE_UNPUBLISH = 2;
    // notify max speakers when response 7001 and 7002
    private int speakersNum;

    //used only in cmd COMMON_MESSAGE
    private String cmdKey;
    /**
     * cmdKey and cmdValue form one key/value pair, but each setter stores its half on its own, so
     * setting one leaves the other as it was.
     */
    private String cmdValue;

    public String getCmdKey() {
        return cmdKey;
    }

    public void setCmdKey(String cmdKey) {
        this.cmdKey = cmdKey;
    }


    public String getCmdValue() {
        return cmdValue;
    }

    public void setCmdValue(String cmdValue) {
        this.cmdValue = cmdValue;
    }

	/**
	 * timestamp is a long, unlike the int ids around it; it and pollParam are stored and returned
	 * with no conversion.
	 */
	private long timestamp;
	private String pollParam;

	public long getTimestamp() {
		return timestamp;
	}

	public String getPollParam() {
		return pollParam;
	}

	public void setPollParam(String pollParam) {
		this.pollParam = pollParam;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


    public int getMeetingChatState() {
        return meetingChatState;
    }

    public void setMeetingChatState(int meetingChatState) {
        this.meetingChatState = meetingChatState;
    }

	public JSONArray getStreams() {
		return streams;
	}

	public void setStreams(JSONArray streams) {
		this.streams = streams;
	}

	public JSONArray getSpeakers() {
		return speakers;
	}

	public void setSpeakers(JSONArray speakers) {
		this.speakers = speakers;
	}

	public int getCamStatus() {//当前视频是否有效1：有效；0：无效
		return camStatus;
	}

	public void setCamStatus(int camStatus) {
		this.camStatus = camStatus;
	}

	// 获取媒体类型：1：音频发言人；2：视频发言人；3：数据发言人
	public int getSpeakerType() {
		return speakerType;
	}

	public void setSpeakerType(int speakerType) {
		this.speakerType = speakerType;
	}

	public int getScreenShareInfo() {
		return screenShareInfo;
	}

	public void setScreenShareInfo(int screenShareInfo) {
		this.screenShareInfo = screenShareInfo;
	}

	public String getLiveName() {
		return liveName;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public int getStreamOperatorType() {
		return streamOperatorType;
	}

	public void setStreamOperatorType(int streamOperatorType) {
		this.streamOperatorType = streamOperatorType;
	}
	public int getNewStreamOperatorType() {
		return newStreamOperatorType;
	}

	public void setNewStreamOperatorType(int newStreamOperatorType) {
		this.newStreamOperatorType = newStreamOperatorType;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}
	
	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

    public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getMeetingStyle() {
		return meetingStyle;
	}

	public void setMeetingStyle(int meetingStyle) {
		this.meetingStyle = meetingStyle;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getSpeakerAccountId() {
        return speakerAccountId;
    }

    public void setSpeakerAccountId(int speakerAccountId) {
        this.speakerAccountId = speakerAccountId;
    }

    public String getPartnerListStr() {
        return partnerListStr;
    }
    public void setPartnerListStr(String partnerListStr) {
        this.partnerListStr = partnerListStr;
    }
    
	public int getCmdId() {
		return cmdId;
	}

	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}

	public int getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Deprecated
	public int getMicId() {
		return micId;
	}

	@Deprecated
	public void setMicId(int micId) {
		this.micId = micId;
	}

	public int getMeetingState() {
		return meetingState;
	}

	public void setMeetingState(int meetingState) {
		this.meetingState = meetingState;
	}

	public int getShowMode() {
		return showMode;
	}

	public void setShowMode(int showMode) {
		this.showMode = showMode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return this.userName;
	}

	public int getMeetingPresenceId() {
		return meetingPresenceId;
	}

	public void setMeetingPresenceId(int meetingPresenceId) {
		this.meetingPresenceId = meetingPresenceId;
	}

	// 1成功；2失败,达到上限;3参数错误；4不允许自由模式麦克风申请；5不允许授权模式麦克风申请
	public int getConnectedStatus() {
		return connectedStatus;
	}

	public void setConnectedStatus(int connectedStatus) {
		this.connectedStatus = connectedStatus;
	}

	@Deprecated
	public String getMic1UserName() {
		return mic1UserName;
	}

	@Deprecated
	public void setMic1UserName(String mic1UserName) {
		this.mic1UserName = mic1UserName;
	}

	@Deprecated
	public String getMic2UserName() {
		return mic2UserName;
	}

	@Deprecated
	public void setMic2UserName(String mic2UserName) {
		this.mic2UserName = mic2UserName;
	}

	public int getMediaPlayId() {
		return mediaPlayId;
	}

	public void setMediaPlayId(int mediaPlayId) {
		this.mediaPlayId = mediaPlayId;
	}

	// 1成功；2失败,达到上限;3参数错误
	public int getServerStatus() {
		return serverStatus;
	}

	public void setServerStatus(int serverStatus) {
		this.serverStatus = serverStatus;
	}

	public String getMic1UserId() {
		return mic1UserId;
	}

	public void setMic1UserId(String mic1UserId) {
		this.mic1UserId = mic1UserId;
	}

	public String getMic2UserId() {
		return mic2UserId;
	}

	public void setMic2UserId(String mic2UserId) {
		this.mic2UserId = mic2UserId;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	/**
	 * Maps cmdId to a short Chinese label for logging, covering only the join, exit, speak,
	 * report, mic-passing and lock commands listed. The text comes from cmdId alone, so two
	 * commands with the same id but different payloads print the same label.
	 */
	public String toString() {
		// Every branch, default included, overwrites this before the return, so the empty start
		// value is never returned.
		String result = "";
		
		switch (cmdId) {
		case CmdId.JOIN_MEETING:
            result = "加入会议";
			break;
		case CmdId.JOIN_MEETING_RESP:
            result = "加入会议回应";
			break;
		case CmdId.EXIT_MEETING:
            result = "退出会议";
			break;
		case CmdId.EXIT_MEETING_RESP:
            result = "退出会议回应";
			break;
		case CmdId.BE_GRABED:
            result = "被抢占";
			break;
		case CmdId.EXCEPTION:
            result = "981";
			break;
		case CmdId.NEW_GET_PARTICIPATORS_RESP:
            result = "获取参会者列表回应";
			break;
		case CmdId.START_MEETING:
            result = "开始会议";
			break;
		case CmdId.START_SPEAK:
            result = "开始发言";
			break;
		case CmdId.STOP_SPEAK:
            result = "停止发言";
			break;
		case CmdId.SPEAKER_ON_LINE:
            result = "新发言者产生";
			break;
		case CmdId.SPEAKER_OFF_LINE:
            result = "发言者被取消";
			break;
		case CmdId.PERSON_JOIN_MEETING:
            result = "有人加入会议";
			break;
		case CmdId.PERSON_EXIT_MEETING:
            result = "有人退出会议";
			break;
		case CmdId.PERSON_ASK_FOR_SPEAK:
            result = "有人申请发言";
			break;
		case CmdId.REPORT_STATUS:
            result = "汇报状态";
			break;
		case CmdId.REPORT_STATUS_RESP:
            result = "汇报状态回应";
			break;
		case CmdId.ASK_FOR_SPEAK:
            result = "申请发言";
			break;
		case CmdId.ASK_FOR_SPEAK_RESP:
            result = "申请发言回应";
			break;
		case CmdId.ASK_FOR_STOP_SPEAK:
            result = "申请停止发言";
			break;
		case CmdId.ASK_FOR_STOP_SPEAK_RESP:
            result = "申请停止发言回应";
			break;
		case CmdId.GIVE_MIC:
            result = "传麦";
			break;
		case CmdId.GIVE_MIC_RESP:
            result = "传麦回应";
			break;
		case CmdId.LOCK_MEETING:
            result = "加|解锁";
			break;
		case CmdId.LOCK_MEETING_RESP:
            result = "加|解锁回应";
			break;
		case CmdId.NOTIFY_LOCK_INFO:
            result = "通知会议加锁信息";
			break;
			
		// Unlisted ids land here, and the numeric id is not part of the text, so log lines cannot
		// tell different unlisted commands apart.
		default:
			result = "异常命令";
			break;
		}
		
		return result;
	}

	public JSONArray getParticipators() {
		return participators;
	}

	public void setParticipators(JSONArray participators) {
		this.participators = participators;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	// 返回具体值：
	// Constant.Cmd.CONFIG_PARAM_ENTER_LOCK:1,锁定
	// Constant.Cmd.CONFIG_PARAM_ENTER_LOCK:0,解锁
	public int getLockInfo() {
		return lockInfo;
	}

	public void setLockInfo(int lockInfo) {
		this.lockInfo = lockInfo;
	}

	public int getCmdFlag() {
		return cmdFlag;
	}

	public void setCmdFlag(int cmdFlag) {
		this.cmdFlag = cmdFlag;
	}

	public String getOrigUserName() {
		return origUserName;
	}

	public void setOrigUserName(String origUserName) {
		this.origUserName = origUserName;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	// 0：关闭；1：打开
	public int getMic1CamStaus() {
		return mic1CamStaus;
	}

	public void setMic1CamStaus(int mic1CamStaus) {
		this.mic1CamStaus = mic1CamStaus;
	}

	// 0：关闭；1：打开
	public int getMic2CamStaus() {
		return mic2CamStaus;
	}

	// 0：关闭；1：打开
	public void setMic2CamStaus(int mic2CamStaus) {
		this.mic2CamStaus = mic2CamStaus;
	}

	public int getLiveStatus() {
		return liveStatus;
	}
	
	// 1: 永久禁言；2：开启临时禁言
	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * setMediaType stores the raw value, but this getter passes it through
	 * SpeakerInfo.ParseStpMediaTypeToSM on every call, so the value read back is the converted
	 * form and need not equal what was set. Copying one Cmd into another with getMediaType then
	 * setMediaType makes the next read apply the conversion a second time.
	 */
	public int getMediaType() {
		return SpeakerInfo.ParseStpMediaTypeToSM(mediaType);
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setLoudSpeakerStatus(int loudSpeakerStatus) {
		this.loudSpeakerStatus = loudSpeakerStatus;
	}

	public int getLoudSpeakerStatus() {
		return loudSpeakerStatus;
	}

	public void setRecServerAddr(String recServerAddr) {
		this.recServerAddr = recServerAddr;
	}

	public String getRecServerAddr() {
		return recServerAddr;
	}

	public void setFileAddress(String fileAddress) {
		this.fileAddress = fileAddress;
	}

	public String getFileAddress() {
		return fileAddress;
	}

	public void setIsRecord(int isRecord) {
		this.isRecord = isRecord;
	}

	public int getIsRecord() {
		return isRecord;
	}

	public void setAudience(int audience) {
		this.audience = audience;
	}

	public int getAudience() {
		return audience;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getFromId() {
		return fromId;
	}

	public String getOriMasterId() {
		return oriMasterId;
	}

	public void setOriMasterId(String oriMasterId) {
		this.oriMasterId = oriMasterId;
	}

	public String getOriMasterName() {
		return oriMasterName;
	}

	public void setOriMasterName(String oriMasterName) {
		this.oriMasterName = oriMasterName;
	}

	public String getNewMasterId() {
		return newMasterId;
	}

	public void setNewMasterId(String newMasterId) {
		this.newMasterId = newMasterId;
	}

	public String getNewMasterName() {
		return newMasterName;
	}

	public void setNewMasterName(String newMasterName) {
		this.newMasterName = newMasterName;
	}

	/**
	 * 兜底处理：jsonObject获取数据
	 */
	public static int getSyncId(String extraInfo){
		// Parses extraInfo as a JSON object and reads its top-level sygid, the key both
		// createExtraInfo overloads write the sync id under.
		CustomLog.d(TAG, "Cmd::getSyncId() extraInfo: " + extraInfo);
        // -1 survives only when parsing throws; a well-formed object without sygid gives 0 from
        // optInt, so a missing id and a real id of 0 look the same. Example: sygid 12 returns 12,
        // an empty object returns 0, and text that is not a JSON object returns -1.
        int syncId = -1;
        try {
            JSONObject extraInfoJson = new JSONObject(extraInfo);
            syncId = extraInfoJson.optInt("sygid");
        } catch (JSONException e) {
            CustomLog.e(TAG, "extrainfo format error!");
        }
        return syncId;
	}

	/**
	 * 兜底处理：jsonObject获取数据
	 */
	public static int getShareType(String extraInfo){
		CustomLog.d(TAG, "Cmd::getShareType() extraInfo: " + extraInfo);
		// Reads vdev.sharetype, which only the four-argument createExtraInfo writes. The result is
		// -1 when parsing fails or vdev is missing, but 0 when vdev exists without sharetype,
		// because optInt defaults to 0; output of the three-argument createExtraInfo therefore
		// yields 0 here.
		int sharetype = -1;
		try {
			JSONObject extraInfoJson = new JSONObject(extraInfo);
			JSONObject vdev = extraInfoJson.optJSONObject("vdev");
			if(vdev != null){
				sharetype = vdev.optInt("sharetype");
			}else{
				CustomLog.e(TAG, "error! Cmd::getVideoParam() no vdev info in extrainfo.");
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "extrainfo format error!");
		}
		return sharetype;
	}

	/**
	 * 兜底处理：jsonObject获取数据
	 */
	public static int getSourceType(String extraInfo) {
		// Reads vdev.sourcetype, a key that neither createExtraInfo overload writes, so their
		// output always gives -1 here.
		CustomLog.d(TAG, "Cmd::getSourceType() extraInfo: " + extraInfo);
		// 默认值为-1
		int sourcetype = -1;
		try {
			JSONObject extraInfoJson = new JSONObject(extraInfo);
			JSONObject vdev = extraInfoJson.optJSONObject("vdev");
			// Unlike getShareType, the has check sends a missing sourcetype key to -1 as well, so
			// -1 covers bad JSON, no vdev and no key; only a key that is present but not numeric
			// still yields optInt's 0.
			if(vdev != null && vdev.has("sourcetype")){
				sourcetype = vdev.optInt("sourcetype");
			}else{
				CustomLog.e(TAG, "error! Cmd::getVideoParam() no vdev info in extrainfo.");
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "extrainfo format error!");
		}
		return sourcetype;
	}

	/**
	 * 兜底处理：jsonObject获取数据
	 */
	public static PtzInfo getPtzInfo(String extraInfo){
		// Reads camera-control details from stream_desc. optString turns that value into text,
		// which is then parsed again, so stream_desc may hold either a JSON string or a nested
		// object. Returns null when stream_desc is absent (optString gives an empty string, which
		// fails to parse), when it is not valid JSON, or when it has no ptz object.
		CustomLog.d(TAG, "Cmd::getPtzInfo() extraInfo: " + extraInfo);
		PtzInfo ptzInfo = null;
		try {
			JSONObject extraInfoJson = new JSONObject(extraInfo);
			String streamDescStr = extraInfoJson.optString("stream_desc");
			JSONObject streamDesc = new JSONObject(streamDescStr);
			JSONObject ptz = streamDesc.optJSONObject("ptz");
			if(ptz!= null){
				// ptzInfo is assigned before the preset loop. If getJSONObject throws on an array
				// element that is not an object, the catch still returns this non-null PtzInfo,
				// holding its scalar fields and only the presets read before that element.
				ptzInfo = new PtzInfo();
				ptzInfo.cameraName = ptz.optString("cameraName");
				ptzInfo.id = ptz.optInt("id");
				ptzInfo.status = ptz.optInt("status");
				ptzInfo.remoteUser = ptz.optString("remoteUser");
				// presetsName is optional; when it is absent or not an array, no presets are added
				// and the rest of the info is still returned.
				JSONArray presetsName = ptz.optJSONArray("presetsName");
				if(presetsName!= null){
					for(int i = 0; i < presetsName.length(); i ++){
						JSONObject object = presetsName.getJSONObject(i);
						if(object != null){
							PtzInfo.PresetName preset = ptzInfo.new PresetName();
							preset.name = object.optString("name");
							preset.index = object.optInt("index");
							ptzInfo.presetNameList.add(preset);
						}
					}
				}
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "extrainfo error! e="+e.toString());
		}
		if(ptzInfo != null){
			CustomLog.d(TAG, "getPtzInfo ptzInfo="+ptzInfo.toString());
		}
		return ptzInfo;
	}

	/**
	 * True only when stream_desc parses and its enableDraw value reads as 1; a missing key, any
	 * other number, an unparsable description or bad extraInfo all give false. Example: a
	 * stream_desc of {"enableDraw":1} returns true, and {"enableDraw":2} returns false.
	 */
	public static boolean enableDraw(String extraInfo) {
		CustomLog.d(TAG, "Cmd::enableDraw() extraInfo: "
				+ extraInfo);
		try {
			JSONObject jsonObject = new JSONObject(extraInfo);
			String streamDescStr = jsonObject.optString("stream_desc");
			JSONObject streamDescJson = new JSONObject(streamDescStr);
			if (streamDescJson.optInt("enableDraw") == 1){
				return true;
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "extrainfo error! e=" + e.toString());
		}
		return false;
	}

	/**
	 * 兜底处理：jsonObject获取数据
	 */
	public static SimulationInfo getSimulationInfo(String extraInfo){
		// Uses the same two-level parse as getPtzInfo but reads the rdp object. Returns null on
		// any parse failure or when rdp is absent; keys missing from rdp come back as 0 or an
		// empty string.
		CustomLog.d(TAG, "Cmd::getPtzInfo() extraInfo: "+extraInfo);
		SimulationInfo simulationInfo = null;
		try {
			JSONObject extraInfoJson = new JSONObject(extraInfo);
			String streamDescStr = extraInfoJson.optString("stream_desc");
			JSONObject streamDesc = new JSONObject(streamDescStr);
			JSONObject rdp = streamDesc.optJSONObject("rdp");
			if(rdp!= null){
				simulationInfo = new SimulationInfo();
				simulationInfo.id = rdp.optInt("id");
				simulationInfo.remoteSession = rdp.optInt("remoteSession");
				simulationInfo.status = rdp.optInt("status");
				simulationInfo.remoteUser = rdp.optString("remoteUser");
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "extrainfo error! e="+e.toString());
		}
		return simulationInfo;
	}

	/**
	 * Returns stream_desc re-serialized after parsing, so the caller gets compact JSON text
	 * rebuilt from the parsed object rather than the raw stored value. Returns an empty string
	 * whenever extraInfo or stream_desc does not parse.
	 */
	public static String getStreamDesc(String extraInfo) {
		CustomLog.d(TAG, "Cmd::getStreamDesc() extraInfo: "
				+ extraInfo);
		String streamDescStr = "";
		try {
			JSONObject extraInfoJson = new JSONObject(extraInfo);
			streamDescStr = extraInfoJson.optString("stream_desc");
			JSONObject streamDesc = new JSONObject(streamDescStr);
			streamDescStr = streamDesc.toString();
		} catch (JSONException e) {
			CustomLog.e(TAG, "extraInfo error! e=" + e.toString());
			// This reset is needed because streamDescStr already holds the raw stream_desc text
			// when the second parse throws; without it, that unparsable text would be returned.
			streamDescStr = "";
		}
		return streamDescStr;
	}

	/**
	 * 兜底处理：jsonObject获取数据
	 */
	public static VideoParameter getVideoParam(String extraInfo){
		// Never returns null. Width and height come from vdev.w and vdev.h, and missing keys give
		// 0. When parsing fails or vdev is absent, the object keeps whatever its constructor set.
		// Example: a vdev with w 640 and h 480 sets capture width 640 and height 480.
		CustomLog.d(TAG, "Cmd::getVideoParam() extraInfo: "+extraInfo);
		VideoParameter vp = new VideoParameter();
		try {
			JSONObject extraInfoJson = new JSONObject(extraInfo);
			JSONObject vdev = extraInfoJson.optJSONObject("vdev");
			if(vdev != null){
				vp.setCapHeight(vdev.optInt("h"));
				vp.setCapWidth(vdev.optInt("w"));
			}else{
				CustomLog.e(TAG, "error! Cmd::getVideoParam() no vdev info in extrainfo.");
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "extrainfo format error!");
		}
		return vp;
	}
	
	/**
	 * Builds the extraInfo text that getSyncId and getVideoParam read back. Example: syncId 3,
	 * width 1280 and height 720 give an object whose vdev holds w 1280 and h 720, beside sygid 3.
	 * getSyncId on it returns 3, and getShareType returns 0 because no sharetype is written.
	 */
	public static String createExtraInfo(int syncId, int width, int height){
		CustomLog.d(TAG, "Cmd::createExtraInfo() syncId: "+syncId+" width: "+width+" height: "+height);
		JSONObject extraInfoJson = new JSONObject();
		JSONObject vdev = new JSONObject();
		try {
			vdev.put("w", width);
			vdev.put("h", height);
			extraInfoJson.put("vdev", vdev);
			extraInfoJson.put("sygid", syncId);
		} catch (JSONException e) {
			CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
		}
		CustomLog.d(TAG, "Cmd::createExtraInfo() result: "+extraInfoJson.toString());
		return extraInfoJson.toString();
	}

	/**
	 * Same layout as the three-argument form with vdev.sharetype added, which getShareType reads
	 * back. With shareType 2, the result has vdev w, h and sharetype 2, and getShareType returns
	 * 2.
	 */
	public static String createExtraInfo(int syncId, int width, int height,
			int shareType) {
		CustomLog.d(TAG, "Cmd::createExtraInfo() syncId: "+syncId+" width: "+width+" height: "+height);
		JSONObject extraInfoJson = new JSONObject();
		JSONObject vdev = new JSONObject();
		try {
			vdev.put("w", width);
			vdev.put("h", height);
			vdev.put("sharetype", shareType);
			extraInfoJson.put("vdev", vdev);
			extraInfoJson.put("sygid", syncId);
		} catch (JSONException e) {
			CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
		}
		CustomLog.d(TAG, "Cmd::createExtraInfo() result: "+extraInfoJson.toString());
		return extraInfoJson.toString();
	}

	public JSONArray getResults() {
		return results;
	}

	public void setResults(JSONArray results) {
		this.results = results;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getMsgData() {
		return msgData;
	}

	public void setMsgData(String msgData) {
		this.msgData = msgData;
	}

	public String getTouserId() {
		return touserId;
	}

	public void setTouserId(String touserId) {
		this.touserId = touserId;
	}

    /**
     * speakersNum is a separate field from speakerNum further down; setting one does not change
     * the other.
     */
    public int getSpeakersNum() {
        return speakersNum;
    }

    public void setSpeakersNum(int speakersNum) {
        this.speakersNum = speakersNum;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of their position, so
     * getResults and setResults above use it normally.
     */
    private JSONArray results;

	public int getOperateType() {
		return operateType;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	/**
	 * mpuMode starts at 0 explicitly, the same as the Java default, so a command built without
	 * setMpuMode reports 0.
	 */
	public int getMpuMode() {
		return mpuMode;
	}

	public void setMpuMode(int mpuMode) {
		this.mpuMode = mpuMode;
	}

	public JSONArray getMpuSpeakers() {
		return mpuSpeakers;
	}

	public void setMpuSpeakers(JSONArray mpuSpeakers) {
		this.mpuSpeakers = mpuSpeakers;
	}

	public int getAttendSeq() {
		return attendSeq;
	}

	public void setAttendSeq(int attendSeq) {
		this.attendSeq = attendSeq;
	}

	public JSONArray getCacheData() {
		return cacheData;
	}

	public void setCacheData(JSONArray cacheData) {
		this.cacheData = cacheData;
	}

	public JSONArray getUserData() {
		return userData;
	}

	public void setUserData(JSONArray userData) {
		this.userData = userData;
	}
	public String getBeOperatorUserId() {
		return beOperatorUserId;
	}

	public void setBeOperatorUserId(String beOperatorUserId) {
		this.beOperatorUserId = beOperatorUserId;
	}
	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public JSONArray getCmdList() {
		return cmdList;
	}

	public void setCmdList(JSONArray cmdList) {
		this.cmdList = cmdList;
	}
	/**
	 * userNum is stored apart from userList, so nothing keeps it equal to userList.length(); a
	 * command may carry a count that differs from the array it holds.
	 */
	public int getUserNum() {
		return userNum;
	}

	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}

	public JSONArray getUserList() {
		return userList;
	}

	public void setUserList(JSONArray userList) {
		this.userList = userList;
	}
	/**
	 * Likewise, speakerNum is not tied to speakerList or to speakersNum; each of the three is set
	 * and read on its own.
	 */
	public int getSpeakerNum() {
		return speakerNum;
	}

	public void setSpeakerNum(int speakerNum) {
		this.speakerNum = speakerNum;
	}

	public JSONArray getSpeakerList() {
		return speakerList;
	}

	public void setSpeakerList(JSONArray speakerList) {
		this.speakerList = speakerList;
	}
	private String creatorId;
	private String creatorName;

    /**
     * coHostList, originHostId and newHostId are independent of masterId, oriMasterId and
     * newMasterId above; setting the host fields leaves the master fields untouched.
     */
    private JSONArray coHostList;
    private String originHostId;
    private String newHostId;

	/**
	 * sTotalNum and pTotalNum are declared below these accessors and, like userNum, are stored
	 * exactly as given, with no link to userList.
	 */
	public void setsTotalNum(int sTotalNum) {
		this.sTotalNum = sTotalNum;
	}

	public int getsTotalNum() {
		return sTotalNum;
	}

	public void setpTotalNum(int pTotalNum) {
		this.pTotalNum = pTotalNum;
	}

	public int getpTotalNum() {
		return pTotalNum;
	}
    // used in cmd GET_USER_LIST_RES
    private int sTotalNum;
    private int pTotalNum;

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorId() {
		return creatorId;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorName() {
		return creatorName;
	}

    public void setCoHostList(JSONArray coHostList) {
        this.coHostList = coHostList;
    }

    public JSONArray getCoHostList() {
        return coHostList;
    }

    public void setOriginHostId(String originHostId) {
        this.originHostId = originHostId;
    }

    public String getOriginHostId() {
        return originHostId;
    }

	public void setNewHostId(String newHostId) {
		this.newHostId = newHostId;
	}

	public String getNewHostId() {
		return newHostId;
	}
}
