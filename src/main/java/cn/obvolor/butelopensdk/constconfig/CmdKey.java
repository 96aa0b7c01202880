/*
 * Gathers the string keys that name fields and commands in keyed message data, so that every
 * reader and writer spells each key the same way. The class has no methods and no state. Each
 * constant is a compile-time String literal, so Java inlines its value into every class that uses
 * it, and a changed value only reaches classes recompiled afterwards. Several constants share one
 * value, so looking up either name reads the same field.
 */
package cn.obvolor.butelopensdk.constconfig;

public class CmdKey {
    public static final String CMDKEY = "cmdKey";
    public static final String CMDKEYS = "cmdKeys";
    public static final String CMD_ID = "cmdID";
    public static final String CMD_FLAG = "cmdFlag";
    public static final String SYNC_ID = "sygid";
    public static final String TOKEN = "token";
    public static final String ROLE = "role";
    public static final String USER_TYPE = "userType";
    public static final String MEETING_ID = "meetingId";
    public static final String MEETING_NAME = "meetingName";
    public static final String LIVE_STATUS = "liveStatus";
    public static final String MEETING_STATE = "meetingState";
    public static final String DEL_FLAG = "delFlag";
    /**
     * The value begins with a capital letter, unlike most keys here; String comparison is
     * case-sensitive, so "chatStatus" would not match it.
     */
    public static final String CHAT_STATUS = "ChatStatus";
    public static final String CREATOR_ID = "creator";
    /**
     * ACOUNT_ID ("acountId") and ACCOUNT_ID ("accountId", further down) are different strings and
     * so name different fields; using one in place of the other looks up a different key.
     */
    public static final String ACOUNT_ID = "acountId";
    public static final String SHOW_MODE = "showMode";
    public static final String BITRATE = "bitRate";
    public static final String MEETING_STYLE = "meetingStyle";
    public static final String MPUMODE = "mpuMode";
    /**
     * Holds the same value, "data", as UI_CMD_DATA, so both names address one field.
     */
    public static final String CACHE_DATA = "data";
    public static final String MASTER_ID = "masterId";
    public static final String ORI_MASTERID = "oriMasterId";
    public static final String NEW_MASTERID = "newMasterId";
    public static final String ORI_HOSTID = "oriHostId";
    public static final String NEW_HOSTID = "newHostId";
    public static final String SEQUENCE = "sequence";
    public static final String USERLIST = "userList";
    public static final String WHITE_LIST = "whiteList";
    public static final String ID = "id";
    public static final String USERNAME = "userName";
    public static final String CREATOR_NAME = "creatorName";
    public static final String MASTER_NAME = "masterName";
    public static final String ORI_MASTER_NAME = "oriMasterName";
    public static final String NEW_MASTER_NAME = "newMasterName";
    public static final String SPEAKER_TYPE = "speakerType";
    public static final String MEETING_PRESENCE_ID = "meetingPresenceId";
    public static final String STREAM_DESC = "stream_desc";
    public static final String AUDIENCE = "audience";
    /**
     * OPERATE_TYPE is the bare key "type", not "operateType"; that spelling belongs to
     * STREAM_NEWOPERATORTYPE.
     */
    public static final String OPERATE_TYPE = "type";
    /**
     * STREAM_OPERATORTYPE, OPERATOR_TYPE and POLL_OPERATOR_TYPE all equal "operatorType", while
     * STREAM_NEWOPERATORTYPE on the next line is the separate key "operateType".
     */
    public static final String STREAM_OPERATORTYPE = "operatorType";
    public static final String STREAM_NEWOPERATORTYPE = "operateType";
    public static final String EXTRAINFO = "extraInfo";
    public static final String STREAMS = "streams";
    public static final String RESULTS = "results";
    public static final String PNO = "pNo";
    public static final String MEDIA_TYPE = "mediaType";
    public static final String CODEC = "codec";
    public static final String STATUS = "status";
    public static final String ACCOUNT_ID = "accountId";
    public static final String USER_ID = "userId";
    public static final String ATTRIBUTE = "attr";
    public static final String FILE_ADDRESS = "FileAddress";
    public static final String REC_SERVER_ADDRESS = "RecServerAddr";
    /**
     * TIMESTAMP and UI_CMD_TIMESTAMP both hold "timestamp"; TIME is the distinct key "time".
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String TIME = "time";
    /**
     * These keys begin with a capital letter, unlike the camelCase keys around them, and must be
     * matched with exactly this casing and spelling.
     */
    public static final String SPEAKERLIST= "SpeakerList";
    public static final String SPEAKERNUM= "SpeakerNum";
    public static final String SPEAKER_USER_ID= "SpeakerUserId";
    public static final String SPEAKER_ACCOUNT_ID= "speakerAccountId";
    public static final String MIC_1_USERNAME = "Mic1UserName";
    public static final String MIC_1_USERID = "Mic1UserID";
    public static final String MIC_2_USERNAME = "Mic2UserName";
    public static final String MIC_2_USERID = "Mic2UserID";
    public static final String CAM_STATUS= "camStaus";
    public static final String MIC1SPEAKER_ACCOUNT_ID = "Mic1SpeakerAccoutId";
    public static final String MIC2SPEAKER_ACCOUNT_ID = "Mic2SpeakerAccoutId";
    public static final String MIC1_CAM_STATUS = "Mic1CamStaus";
    public static final String MIC2_CAM_STATUS = "Mic2CamStaus";
    public static final String PTZ = "ptz";
    public static final String LOCK_INFO = "lockInfo";
    public static final String PTOTALNUM = "pTotalNum";
    public static final String STOTALNUM = "sTotalNum";
    /**
     * PATICIPATORS and PARTICIPATORS both equal "paticipators", so either name reads the same
     * field.
     */
    public static final String PATICIPATORS = "paticipators";
    public static final String RDP = "rdp";
    public static final String USERNUM = "userNum";
    public static final String IS_RECORD = "isRecord";
    public static final String BE_KICKED_USERID = "beKickedUserId";
    public static final String OPERATOR_ID = "operatorId";
    public static final String OPERATOR_TYPE = "operatorType";
    public static final String BE_SPEAKED_USER_ID = "beSpeakedUserId";
    public static final String BE_OPERATOR_USER_ID = "beOperatorUserId";
    public static final String SPEAKERS = "speakers";
    public static final String MEMBER_STATUS = "memberStatus";
    public static final String PARTICIPATORS = "paticipators";
    public static final String SPEAKERS_NUM = "speakersNum";
    public static final String MPUSEQ = "mpuSeq";
    public static final String MPU_SPEAKERS = "mpuSpeakers";
    /**
     * These are the single-letter keys "w" and "h", distinct from WIDTH and HEIGHT near the end,
     * which use the full words.
     */
    public static final String VIDEO_PARAM_WIDTH = "w";
    public static final String VIDEO_PARAM_HEIGHT = "h";
    public static final String VIDEO_PARAM = "vdev";
    public static final String POLL_PARAM = "param";
    public static final String POLL_OPERATOR_TYPE = "operatorType";
    public static final String CMDLIST = "cmdList";
    public static final String CMDVALUE = "cmdValue";
    public static final String ATTEND_SEQ = "attendSeq";
    public static final String CAMERA_NAME = "cameraName";
    public static final String ORIG_USER_NAME = "origUserName";
    public static final String RESOURCE_ID = "resourceId";
    public static final String SCREEN_SHARING_INFO = "screenShareInfo";
    public static final String INTERACT_INFO = "interActInfo";
    public static final String USER_DATA = "userdata";
    /**
     * The four UI_BLACK_CMD keys are all lowercase, such as "messageid" and "touserid", whereas
     * the UI_CMD keys below use camelCase, such as "fromId"; the two sets do not match each other.
     */
    public static final String UI_BLACK_CMD_MSG_ID = "messageid";
    public static final String UI_BLACK_CMD_MSG_DATA = "msgdata";
    public static final String UI_BLACK_CMD_TOUSER_ID = "touserid";
    public static final String UI_BLACK_CMD_FROM_ID = "fromuserid";
    public static final String UI_CMD_DATA = "data";
    public static final String UI_CMD_FROM_ID = "fromId";
    public static final String UI_CMD_TARGET_ID = "targetId";
    public static final String UI_CMD_TIMESTAMP = "timestamp";
    public static final String LOUDSPEAKER_STATUS = "loudSpeakerStatus";
    public static final String PRESETS_NAME = "presetsName";

    //音频会议
    public static final String MIC_ID = "micId";
    //成员状态下发
    public static final String SERVER_STATUS = "serverStatus";

    public static final String EXIT_MODE = "exitMode";


    public static final String FRAME = "frame";
    public static final String DPI = "dpi";
    /**
     * Uses an underscore ("co_hosts"), as STREAM_DESC does ("stream_desc"), unlike the camelCase
     * majority.
     */
    public static final String COHOST_LIST = "co_hosts";

    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    public static final String PARTNER_LIST = "partnerList";

    /**
     * VIDEO_SHARETYPE and VIDEO_SOURCETYPE have all-lowercase values, "sharetype" and
     * "sourcetype".
     */
    public static final String VIDEO_SHARETYPE = "sharetype";
    public static final String STREAM_TYPES = "streamTypes";

    public static final String VIDEO_SOURCETYPE = "sourcetype";
}
