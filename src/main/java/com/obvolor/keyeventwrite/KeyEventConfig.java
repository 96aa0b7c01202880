/*
 * Defines the event codes for key user and system actions, from login and package download or
 * install through contacts, meetings, camera and screen sharing. Each code is a six-digit decimal
 * number held as a String. The values run from 100000 to 100081, one constant per value, so there
 * are 82 codes. As plain strings they fit the event parameter of KeyEventWrite.write, which
 * prefixes a timestamp and hands the line to KeyEventFileManager for buffering and writing.
 */
package com.obvolor.keyeventwrite;

/**
 * Holds only public static final String fields set from literals, so each is a compile-time
 * constant that the Java compiler copies into every class that reads it. After a value changes,
 * every class that uses it must be recompiled, or it keeps the old code. The values are unique, so
 * actions whose descriptions read alike still log under distinct codes, such as the two
 * cross-background invitations at 100024 and 100038. The next unused value in the sequence is
 * 100082.
 */
public class KeyEventConfig {
    /**用户基础信息*/
    public static final String BASIC_INFO = "100000";
    /**获取nps数据*/
    public static final String GET_NPS_INFO = "100001";
    /**检测是否安装过压缩包*/
    public static final String CHECK_APP_INSTALL = "100002";
    /**下载apk压缩包*/
    public static final String DOWNLOAD_APP_APK = "100003";
    /**解压apk压缩包*/
    public static final String INSTALL_APP_APK = "100004";
    /**检测是否安装过rom*/
    public static final String CHECK_ROM_INSTALL = "100005";
    /**下载rom包*/
    public static final String DOWNLOAD_ROM = "100006";
    /**解压rom包*/
    public static final String INSTALL_ROM = "100007";
    /**启动hostagent*/
    public static final String BOOT_HOSTAGENT = "100008";
    /**启动probe*/
    public static final String BOOT_DETECT_LINK = "100009";
    /**登陆信息*/
    public static final String LOGIN_INFO = "100010";
    /**绑定令牌*/
    public static final String BIND_TOKEN = "100011";
    /**修改用户信息*/
    public static final String MODITY_USERMESSAGE = "100012";
    /**绑定第三方app*/
    public static final String BIND_PHONESERVICE = "100013";
    /**获取nube*/
    public static final String GET_NUBE = "100014";
    /**nube申请校验码*/
    public static final String SEND_CHECKCODE = "100015";
    /**clientactive*/
    public static final String ACTIVE_INFO = "100016";
    /**语音校验*/
    public static final String VOICE_CHECK = "100017";
    /**获取邀请列表*/
    public static final String GET_INVITE_MEETINGLIST = "100018";
    /**预约会议*/
    public static final String RESERVE_MEETING = "100019";
    /**创建全时会议*/
    public static final String CREATE_MEETING_RESERVE = "100020";
    /**获取会议列表*/
    public static final String GET_MEETINGLIST = "100021";
    /**检测nube的合法性*/
    public static final String CHECK_MEETINGNUM_INVALID = "100022";
    /**开启会议*/
    public static final String START_MEETING = "100023";
    /**跨背景邀请入会*/
    public static final String CROSS_BG_INVITE_ATTENDMEETING = "100024";
    /**发送会议邀请*/
    public static final String CROSS_HOSTAGENT_INVITE_ATTENDMEETING = "100025";
    /**添加联系人*/
    public static final String ADD_CONTACT = "100026";
    /**删除通信录联系人*/
    public static final String DETELE_CONTACT = "100027";
    /**查询通信录联系人*/
    public static final String GET_CONTACTS = "100028";
    /**添加联系人到数据库*/
    public static final String ADD_CONTACT_INTO_DB = "100029";
    /**添加企业联系人到数据库*/
    public static final String ADD_COMPANYCONTACT_INTO_DB = "100030";
    /**设置常用联系人*/
    public static final String SET_FREQUENT_CONTACT = "100031";
    /**删除企业通信录联系人*/
    public static final String DELETE_COMPANYCONTACT = "100032";
    /**删除常用联系人*/
    public static final String DELETE_FREQUENT_CONTACT = "100033";
    /**查询企业通信录联系人*/
    public static final String READ_COMPANYCONTACT = "100034";
    /**查询常用联系人*/
    public static final String READ_FREQUENT_CONTACT = "100035";
    /**登陆时同步联系人信息*/
    public static final String SYNC_CONTACT_INFO_M1 = "100036";
    /**创建与联系人会议*/
    public static final String CREATE_MEETING_CONTACT = "100037";
    /**跨背景邀请入会*/
    public static final String CROSS_BG_INVITE_ATTENGMEETING = "100038";
    /**删除联系人*/
    public static final String DELETE_CONTACT_FROMDB = "100039";
    /**联系人上传数据到服务器*/
    public static final String UPLOAD_DATA_TO_CONTACTSERVER = "100040";
    /**下载联系人数据到本地*/
    public static final String DOWNLAOD_DATA_FROM_CONTACTSERVER = "100041";
    /**登陆时同步联系人*/
    public static final String SYNC_CONTACTS_INFO_MOBILE = "100042";
    /**添加联系人到数据库*/
    public static final String ADD_CONTACT_TO_DB ="100043";
	/**读取联系人数据库信息*/
	public static final String READ_CONTACTS_FROM_DB ="100044";
	/**通过nube好入会*/
	public static final String ADD_MEETING_BY_NUBE ="100045";
	/**处理981通知*/
	public static final String DEAL_981_EVENT ="100046";
	/**获取会诊列表*/
	public static final String GET_PARTICIPANTS ="100047";
	/**创建会议*/
	public static final String SPEARING ="100048";
	/**取消创建会议*/
	public static final String CANCEL_SPEARING ="100049";
	/**发麦*/
	public static final String GIVE_MAIC ="100050";
	/**发送邀请*/
	public static final String INVITE_IN_MEETINGROOM ="100051";
	/**锁定、解锁会诊室*/
	public static final String LOCK_UNLOCK_IN_MEETINGROOM ="100052";
	/**处理开启发言事件*/
	public static final String DEAL_STARTSPEAKING = "100053";
	/**处理关闭发言事件*/
	public static final String DEAL_STAOPSPEAKING = "100054";
	/**初始化会诊模块*/
	public static final String INIT_MEETING_AGENT = "100055";
	/**初始化MEDIAPLAY*/
	public static final String INIT_MEDIAPLAY = "100056";
	/**初始化SCREENSHARE*/
	public static final String INIT_SCREENSHARE = "100057";
	/**卸载MEDIAPLAY*/
	public static final String UNINSTALL_MEDIA_MODEL = "100058";
	/**卸载SCREENSHARE*/
	public static final String UNINSTALL_SCREEN_SHARE = "100059";
	/**卸载MEETINGCONTROL*/
	public static final String UNINSTALL_MEETINGCONTROL = "100060";
	/**屏幕共享开始*/
	public static final String START_SCREENSHARE = "100061";
	/**屏幕共享停止*/
	public static final String STOP_SCREENSHARE = "100062";
	/**开启Camera预览*/
	public static final String START_PREVIEW = "100063";
	/**关闭Camera预览*/
	public static final String STOP_PREVIEW = "100064";
	/**开启Camera*/
	public static final String START_CAMERA = "100065";
	/**关闭Camera*/
	public static final String STOP_CAMERA = "100066";
	/**上行异常信息状态*/
	public static final String PUSHFRAME_EXCEPTION_STATE = "100067";
	/**开启观看*/
	public static final String STARTVIEW ="100068";
	/**停止观看*/
	public static final String STOPVIEW ="100069";
	/**开启发言*/
	public static final String STARTSPEAK ="100070";
	/**停止发言*/
	public static final String STOPSPEAK ="100071";
	/**重新开启发言*/
	public static final String RESTARTSPEAK ="100072";
	/**认证登录*/
    public static final String AUTHENTICATION_INFO ="100073";
    /**预约会议列表*/
    public static final String RESERVE_MEETINGLIST ="100074";
    /**替换群组通信录*/
    public static final String REPlACEGROUPCONTACTS ="100075";
    /**更新手机号为空联系人*/
    public static final String INVALID_NUBE_CONTACT ="100076";
    /**上传头像至服务器*/
    public static final String CHANGE_IMAGE_UPLOADIMG ="100077";
    /**自定义重置密码*/
    public static final String RESETPASSWORD ="100078";
    /**修改密码*/
    public static final String CHANGEPASSWORD ="100079";
    /**添加联系人从数据库*/
    public static final String ADD_CONTACT_FROMDB= "100080";
    /**设置头像*/
    public static final String CHANGE_IMAGE_SETACCOUNTIMG= "100081";
}
