/*
 * Gives each command or notice a fixed integer id, grouped by feature. A base id, usually odd, is
 * often followed by its _RESP id one higher and a SERVER_NOTICE id two higher, as with
 * ASK_FOR_START_RECORDING 8241, 8242 and 8243. All of these are compile-time constants, so other
 * classes copy the values in when they are compiled and must be rebuilt after any change here. No
 * two constants share a value, so a received number maps back to exactly one name; new ids must
 * keep it that way.
 */
package cn.obvolor.butelopensdk.constconfig;

/*	
 * 接口日志CmdId
 * 
 * */
public class CmdId {	
	/**
	 * This is the only id below 3014; nothing else is near it.
	 */
	public static final int UI_SEND_CMD_ID=100;
    /**
     * Join and exit each pair a request with a _RESP one above it (7001/7002, 7003/7004), while
     * 7005 and 7006 have no partner.
     */
    public static final int JOIN_MEETING =7001 ;
    public static final int JOIN_MEETING_RESP =7002 ;
    public static final int EXIT_MEETING =7003 ;
    public static final int EXIT_MEETING_RESP =7004 ;
    public static final int BE_GRABED =7005 ;
    public static final int EXCEPTION =7006 ;

    /**
     * Ids in this block are not in numeric order: START_MEETING 8015 comes before ASK_FOR_SPEAK
     * 8007, and 8031/8032 sit ahead of 8019, so search by value rather than by position.
     */
    public static final int REPORT_STATUS = 8001;
    public static final int REPORT_STATUS_RESP = 8002;
    public static final int START_MEETING = 8015;
    public static final int ASK_FOR_SPEAK = 8007;
    public static final int ASK_FOR_SPEAK_RESP  = 8008;
    public static final int ASK_FOR_STOP_SPEAK = 8031;
    public static final int ASK_FOR_STOP_SPEAK_RESP = 8032;
    public static final int START_SPEAK = 8019;
    public static final int STOP_SPEAK = 8021;
    public static final int SPEAKER_ON_LINE = 8025;
    public static final int SPEAKER_OFF_LINE = 8027;
    public static final int MASTER_ASK_FOR_END_MEETING = 8029;
    public static final int MASTER_ASK_FOR_END_MEETING_RESP = 8030;
    public static final int GIVE_MIC = 8035;
    public static final int GIVE_MIC_RESP = 8036;
    public static final int LOCK_MEETING = 8037;
    public static final int LOCK_MEETING_RESP = 8038;
    public static final int NOTIFY_LOCK_INFO = 8039;

    /**
     * This id stands alone in the 80xx range with no _RESP partner.
     */
    public static final int UI_BLACKBOX_CMD_ID = 8052;
    
    /**
     * Start and stop each form a triple one apart, 8071-8073 and 8075-8077, with 8074 left unused
     * between them.
     */
    public static final int ASK_FOR_START_EPISODE  =         8071;
    public static final int ASK_FOR_START_EPISODE_RESP  =    8072;
    public static final int START_RECEIVE_EPISODE =         8073;
    public static final int ASK_FOR_STOP_EPISODE =           8075;
    public static final int ASK_FOR_STOP_EPISODE_RESP =      8076;
    public static final int STOP_RECEIVE_EPISODE =           8077;
    /**
     * GalnefenOpenSDKMeetingControlOperationCode has separate open and close codes, 11 and 12, but
     * here one triple, 8081-8083, covers both.
     */
    public static final int ASK_FOR_OPENORCLOSE_CAMERA   =	 8081;	
    public static final int ASK_FOR_OPENORCLOSE_CAMERA_RESP =8082;
    public static final int REMOTE_USER_OPENORCLOSE_CAMERA = 8083;

    public static final int MASTER_CHANGE_MEETING_MODE   =	 8085;
    public static final int MASTER_CHANGE_MEETING_MODE_RESP= 8086;
    public static final int SERVER_NOTICE_MEETING_MODE_CHANGE   =		 8087;

    /**
     * Start and stop on-mic each take a request/_RESP pair (8089/8090, 8091/8092); raise-hand adds
     * a server notice at 8095 after its own pair.
     */
    public static final int MASTER_SET_USER_START_SPEAK_ON_MIC = 8089; 
    public static final int MASTER_SET_USER_START_SPEAK_ON_MIC_RESP = 8090;
    public static final int MASTER_SET_USER_STOP_SPEAK_ON_MIC=8091;
    public static final int MASTER_SET_USER_STOP_SPEAK_ON_MIC_RESP=8092;
    public static final int USER_ASK_FOR_RAISE_HAND=8093;
    public static final int USER_ASK_FOR_RAISE_HAND_RESP=8094;
    public static final int SERVER_NOTICE_USER_ASK_FOR_RAISE_UP=8095;

    /**
     * Live start follows the request, _RESP, notice pattern at 8097-8099.
     */
    public static final int ASK_FOR_START_LIVE=8097;
    public static final int ASK_FOR_START_LIVE_RESP=8098;
    public static final int SERVER_NOTICE_START_LIVE=8099;
    /**
     * 8111-8113 form a triple, while 8115 is a lone notice with 8114 left unused.
     */
    public static final int MASTER_SET_MAIN_SPEAKER = 8111;
    public static final int MASTER_SET_MAIN_SPEAKER_RESP = 8112;
    public static final int SERVER_NOTICE_NEW_MAIN_SPEAKER=8113;
    public static final int SERVER_NOTICE_MAIN_SPEAKER_INVALID=8115;
    /**
     * Publish at 8117-8119 and kick at 8121-8123 both follow the three-step spacing.
     */
    public static final int ASK_PUBLISH_OR_UNPUBLISH_STREAMS = 8117;
    public static final int ASK_PUBLISH_OR_UNPUBLISH_STREAMS_RESP=8118;
    public static final int SERVER_NOTICE_PUBLISH_OR_UNPUBLISH_STREAMS = 8119;
    public static final int MASTER_KICK_USER = 8121;
    public static final int MASTER_KICK_USER_RESP = 8122;
    public static final int SERVER_NOTICE_BE_KICKED=8123;
    //共享(屏幕、白板、文档、视频)
    public static final int APPLY_FOR_START_SCREEN_SHAREING=8101;
    /**
     * Screen sharing breaks the usual triple: after request 8101, _RESP 8102 and notice 8103 comes
     * an extra SERVER_RETURN id, 8104, and the stop side repeats this at 8105-8108.
     */
    public static final int APPLY_FOR_START_SCREEN_SHAREING_RESP=8102;
    public static final int SERVER_NOTICE_START_SCREEN_SHAREING=8103;
    public static final int SERVER_RETURN_APPLY_FOR_START_SCREEN_SHAREING=8104;
    public static final int APPLY_FOR_STOP_SCREEN_SHAREING=8105;
    public static final int APPLY_FOR_STOP_SCREEN_SHAREING_RESP=8106;
    public static final int SERVER_NOTICE_STOP_SCREEN_SHAREING=8107;
    public static final int SERVER_RETURN_STOP_SCREEN_SHAREING=8108;
    //白板
    public static final int SERVER_NOTICE_START_SCREEN_SHAREING2 = 8152;
    /**
     * These reuse the screen-sharing names with a 2 suffix but sit at 8152 and 8156, far from 8103
     * and 8107, with no request ids of their own.
     */
    public static final int SERVER_NOTICE_STOP_SCREEN_SHAREING2 = 8156;

    /**
     * Stream update, loudspeaker and media-state controls each take three consecutive ids, request
     * then _RESP then notice: 8131-8133, 8135-8137, 8139-8141 and 8143-8145.
     */
    public static final int ASK_UPDATE_STREAMS = 8131;
    public static final int ASK_UPDATE_STREAMS_RESP = 8132;
    public static final int SERVER_NOTICE_UPDATE_STREAMS = 8133;
    public static final int MASTER_OPERATE_USER_LOUDSPEAKER = 8135;
    public static final int MASTER_OPERATE_USER_LOUDSPEAKER_RESP = 8136;
    public static final int SERVER_NOTICE_MASTER_OPERATE_USER_LOUDSPEAKER=8137;
    public static final int ASK_FOR_OPERATE_LOUDSPEAKER   =	 8139;
    public static final int ASK_FOR_OPERATE_LOUDSPEAKER_RESP = 8140;
    public static final int SERVER_NOTICE_USER_CHANGE_LOUDSPEAKER_STATE=8141;
    public static final int MASTER_OPERATE_USER_MEDIA_STATE = 8143;
    public static final int MASTER_OPERATE_USER_MEDIA_STATE_RESP = 8144;
    public static final int SERVER_NOTICE_MASTER_OPERATE_USER_STREAM = 8145;

    /**
     * These lie at 4013/4014, outside the 8xxx block that surrounds them in the source.
     */
    public static final int NEW_GET_PARTICIPATORS = 4013;
    public static final int NEW_GET_PARTICIPATORS_RESP = 4014;
    
    /**
     * Recording start and stop take the triples 8241-8243 and 8245-8247, and master transfer at
     * 8249-8251 keeps the same spacing.
     */
    public static final int ASK_FOR_START_RECORDING = 8241;
    public static final int ASK_FOR_START_RECORDING_RESP = 8242;
    public static final int SERVER_NOTICE_START_RECORDING = 8243;

    public static final int ASK_FOR_STOP_RECORDING = 8245;
    public static final int ASK_FOR_STOP_RECORDING_RESP = 8246;
    public static final int SERVER_NOTICE_STOP_RECORDING = 8247;

    public static final int MASTER_TRANSFER_MASTERID = 8249;
    public static final int MASTER_TRANSFER_MASTERID_RESP = 8250;
    public static final int SERVER_NOTICE_MASTERID_CHANGED = 8251;
    
    /**
     * Declared after recording but numbered just below it, at 8237-8239.
     */
    public static final int MASTER_CHANGE_MEETING_IM_STATE = 8237;
    public static final int MASTER_CHANGE_MEETING_IM_STATE_RESP = 8238;
    public static final int SERVER_NOTICE_MEETING_IM_STATE_CHANGE = 8239;
    
    /**
     * The triples run 8191-8193 and then 8194-8196. In the second, the REQ id is even and the RESP
     * id odd, the reverse of most pairs here, so parity cannot tell requests from responses.
     */
    public static final int USER_SET_STATE_CMD_REQ = 8191;
    public static final int USER_SET_STATE_CMD_RESP = 8192;
    public static final int SERVER_NOTIFY_USER_SET_STATE_CHANGE = 8193;
    
    public static final int MASTER_CLEAR_USER_STATE_REQ = 8194;
    public static final int MASTER_CLEAR_USER_STATE_RESP = 8195;
    public static final int SERVER_NOTIFY_MASTER_CLEAR_USER_STATE = 8196;
    
    public static final int MASTER_SET_USER_INTERACTIVE_STATE = 8201;
    public static final int MASTER_SET_USER_INTERACTIVE_STATE_RESP = 8202;
    public static final int SERVER_NOTICE_USER_INTERACTIVE_STATE_CHANGE = 8203;
    
    /**
     * 8205/8206 have a request and _RESP only, with no notice id, unlike 8201-8203 just above.
     */
    public static final int MASTER_SET_ALL_USER_UNINTERACT = 8205;
    public static final int MASTER_SET_ALL_USER_UNINTERACT_RESP = 8206;
    
    /**
     * Sync ids are neither consecutive nor declared in order: 20001, 20003, 20012, 20013, 20005,
     * then 30001 and 20020. A new sync id needs a value none of these use.
     */
    public static final int SERVER_SYNC_MEETING_INFO_CMD = 	20001;//sync meeting info
    public static final int SERVER_SYNC_USER_LIST_CMD = 	20003;//sync user list
    public static final int SERVER_SYNC_USER_RESOURCE_LIST_CMD = 20012;//sync user resource list
    public static final int SERVER_SYNC_MPU_INFO_CMD = 20013;//sync mpu stream info
    public static final int SERVER_SYNC_SPEAKER_LIST_CMD =  20005;//sync speaker list
    public static final int SERVER_SYNC_MEETING_ALL_INFO_CMD = 30001;//sync all info when reconnect
    public static final int SERVER_SYNC_USERDATA_CMD = 20020;//sync user data


    /**
     * 10005 and 10006 are skipped, and 10007 has no request pair.
     */
    public static final int SET_BLACK_CACHE_CMD    = 10001;
    public static final int SERVER_NOTICE_BLACK_CACHE_CMD = 10002;
    public static final int UI_GET_BLACK_CACHE_CMD_REQ =10003;
    public static final int UI_GET_BLACK_CACHE_CMD_RESP = 10004; 
    public static final int SERVER_NOTICE_USER_POLL_CMD  = 10007;

    /**
     * Each _NEW id is its counterpart above plus 1000, so 10001 becomes 11001, up to 10004 and
     * 11004; 10007 has no _NEW form.
     */
    public static final int SET_BLACK_CACHE_CMD_NEW    = 11001;
    public static final int SERVER_NOTICE_BLACK_CACHE_CMD_NEW = 11002;
    public static final int UI_GET_BLACK_CACHE_CMD_REQ_NEW =11003;
    public static final int UI_GET_BLACK_CACHE_CMD_RESP_NEW = 11004;
    
    /**
     * Declared ahead of its request 8301 and _RESP 8302, but numbered as the third id of that
     * triple.
     */
    public static final int SERVER_NOTICE_COHOST_CHANGED = 8303;
    
    /**
     * 3014 is the only id in the 3000s and has no matching request.
     */
    public static final int DEVIDE_PACKAGE_RESP = 3014;//分包聊天消息
    public static final int MASTER_SET_OR_CANCEL_COHOST = 8301;
    public static final int MASTER_SET_OR_CANCEL_COHOST_RESP = 8302;

    /**
     * These two notices, 8343 and 8319, have no request or _RESP ids anywhere in the class.
     */
    public static final int SERVER_NOTICE_MEETING_LIVE_STATUS_CHANGED  =8343;
    public static final int SERVER_NOTICE_PUBLISH_OR_UNPUBLISH_MPU_STREAMS  =8319;

    /**
     * 8307 falls between the creator pair 8305/8306 and the password pair 8309/8310, and 8555
     * stands alone.
     */
    public static final int SERVER_NOTICE_MASTER_CHANGED = 8307;
    public static final int SERVER_NOTICE_END_MEETING = 8555;

    public static final int CREATOR_SET_MASTER         = 8305;
    public static final int CREATOR_SET_MASTER_RESP    = 8306;

    public static final int ASK_TOBE_MASTER_BY_PWD        = 8309;
    public static final int ASK_TOBE_MASTER_BY_PWD_RESP   = 8310;

    /**
     * The 90xx ids are odd numbers two apart, 9015, 9017 and 9019, with no _RESP partners.
     */
    public static final int PERSON_JOIN_MEETING = 9015;
    public static final int PERSON_EXIT_MEETING = 9017;
    public static final int PERSON_ASK_FOR_SPEAK = 9019;
}
