package cn.obvolor.datacenter.config;

import android.content.Context;
import android.text.TextUtils;

import cn.obvolor.log.CustomLog;

import java.util.HashMap;
import java.util.Map;

public class ConstConfig {
	public static final int ERROR_CODE_INVALIDATE_PARAM = -1;

	/**
	 * Raw primary and backup NPS domains, which getNpsUrl and getSlaveNpsUrl normalize in place.
	 * They are separate from NPS_URL and SLAVE_NPS_URL, whose own setters and getters pass the
	 * text through unchanged, so setting one pair never affects the other.
	 */
	public static String npsWebDomain = "";
	public static String slaveNpsWebDomain = "";
	
	/**
	 * Filled by setClientManagerURL, setFaceCompareURL and setOtherContactURL. getOtherContactUrl
	 * returns a normalized OtherContact_URL, but getFaceCompareURL and getClientManagerURL return
	 * the stored text exactly as given.
	 */
	public static String ClientManager_URL = "";//客户端管理域名
	public static String FaceCompare_URL = "";//人脸比对域名
	public static String OtherContact_URL = "";//通讯录域名

    public static final String LSS_PLAYER_REPORT = "p";
    
    // 点播拼装链接的后缀
    public static String playSuffix = "pageshare/PlayRefresher?";
	/**
	 * Key names for request and response maps; the value sent is the text on the right, so UID
	 * writes the plural "uids".
	 */
	public static final String UID = "uids";
	public static final String USERTYPE = "userType";
	public static final String HEADURL = "headUrl";
	public static final String PARAM_DATETIME = "datetime";
	public static final String PARAM_PARAMS = "params";
	public static final String RESULT = "result";
	public static final String RESPONSE = "response";
	public static final String PARAM_DATA = "data";
	
	public static final String PARAM_PHONENUMBER = "phoneNumber";
	public static final String PARAM_CREATETIME = "createTime";

	/**
	 * Unlike the "&params=" prefixes this ends in "accessToken=", so the token itself is appended
	 * as the value of that field.
	 */
	public static final String PARAM_VERIFYTOKEN = "service=verifyToken&accessToken=";

	/**
	 * The "service=...&params=" constants are request prefixes. The parameter payload goes
	 * directly after "params=", so the trailing "=" must be kept.
	 */
	public static final String PARAM_SENDSMS = "service=SendSMS&params=";

	public static final String PARAM_USERCNTER_REGISTERACCOUNT = "service=registerAccount&params=";
	public static final String PARAM_USERCNTER_ACTIVATEACCOUNT = "service=activateAccount&params=";
	public static final String PARAM_USERCNTER_RESENDACTVIATECODE = "service=reSendActivateCode&params=";
	public static final String PARAM_USERCNTER_DOWNLOADCONTACTDATA = "service=downloadContactsData&params=";
	public static final String PARAM_USERCNTER_UPLOADCONTACTDATA = "service=uploadContactsData&params=";
	public static final String PARAM_USERCNTER_SENDCODEFORRESETPWD = "service=sendCodeForResetPwd&params=";
	public static final String PARAM_USERCNTER_SENDCODEFORRESETPWDUSER = "service=sendCodeForResetPwdUser&params=";
	public static final String PARAM_USERCNTER_RESETPASSWORD = "service=resetPassword&params=";
	public static final String PARAM_USERCNTER_RESETPASSWORDUSER = "service=resetPasswordUser&params=";

	public static final String PARAM_USERCNTER_CHANGEPASSWORD = "service=changePassword&params=";
	/**
	 * Has no "&params=" tail, so any separator and parameters must be added by the caller.
	 */
	public static final String PARAM_USERCNTER_NEW_CHANGEPASSWORD = "service=changePwdByTokenAndOldPwd";

	public static final String PARAM_LOGIN = "service=Login&params=";
	public static final String ACCESS_TOKEN = "accessToken";
	public static final String PARAM_APPKEY = "appKey";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_PHONEID = "phoneId";
	public static final String URLFLAG = "urlFlg";
	public static final String PARAM_IMEI = "imei";
	public static final String PARAM_DEVICETYPE = "deviceType";

	public static final String PARAM_AUTHORIZE = "service=authorize&params=";
	public static final String PARAM_AUTHORIZECAPTCHA = "service=authorizeUser&params=";

	public static final String PARAM_BINDTOKEN = "service=BindToken&params=";
	public static final String PARAM_BINDONACCOUNT = "service=BindOnAccount&params=";
	public static final String PARAM_EXTENDTOKEN = "service=ExtendToken&params=";

	public static final String PARAM_GETTIMENOW = "service=GetTimeNow&params=";
	public static final String PARAM_GETMEETINGS = "service=GetMeetings&params=";
	public static final String PARAM_CREATORNAME = "creatorName";
	public static final String PARAM_MEETINGPWD = "meetingPwd";
	public static final String PARAM_INVOTEDUSERS = "invotedUsers";
	public static final String PARAM_INVOTEDPHONES = "invotedPhones";
	public static final String PARAM_MEETINGTYPE = "meetingType";
	/**
	 * The key actually sent is "beginDateTime"; code reading the constant's name alone would
	 * expect something else.
	 */
	public static final String PARAM_MEETINGTIME = "beginDateTime";
	public static final String PARAM_MESSAGE = "message";
	
	public static final String PARAM_GETMEETINGZBINVITATIONCONTENT = "service=GetMeetingZBInvitationSMS&params=";
	public static final String PARAM_GETMEETINGINVITATIONSMS = "service=GetMeetingInvitationSMS&params=";
	public static final String PARAM_GETMEETINGINVITATIONSMS_NEW = "service=GetInvitationSMS&params=";
	public static final String PARAM_SYSTYPE = "smsType";
	

	public static final String RC = "rc";
	public static final String RD = "rd";
	public static final String PARAM_COUNT = "count";
	public static final String PARAM_GETNOWMEETINGS = "service=GetNowMeetings&params=";
	public static final String PARAM_GETACCOUNTINFO = "service=GetAccountInfo&params=";
	public static final String PARAM_GETNOWAPPOINTMENTMEETINGS = "service=GetNowAppointmentMeetings&params=";
	public static final String PARAM_EDITMEETING = "service=EditMeeting&params=";
	public static final String PARAM_GET_MEETING_PWD = "service=GetMeetingPwd&params=";
	public static final String PARAM_RESET_MEETING_PWD = "service=ResetMeetingPwd&params=";
	public static final String PARAM_CHECK_HAS_MEETING_PWD = "service=CheckHasMeetingPwd&params=";
	public static final String PARAM_CHECK_HAS_MEETING_PWD_NEW = "service=CheckHaveMeetingPwd&params=";
    /**
     * Base for the PASS_* operation names. It has no setter here, so it is assigned directly and
     * then normalized by getPassUrl. The PASS_* names have no leading slash, which matches the
     * trailing slash getPassUrl guarantees.
     */
    public static String PASS_URL = "";
    public static final String PASS_AUTH = "UserAuth";
    public static final String PASS_CHECK_MEETING_AND_PWD = "checkMeetingIdAndMseetingPwd";
    public static final String PASS_MODIFY_MEETING_PWD = "ModifyMeetingPwd";
	public static final String PARAM_VERFYMEETINGNO = "service=VerifyMeetingNo&params=";
	public static final String PARAM_CHECKMEETINGPWD = "service=CheckMeetingPwd&params=";
	public static final String PARAM_GETFORWARDURL = "service=GetForwardURL&params=";
	public static final String PARAM_CREATEMEETING = "service=CreateMeeting&params=";
	public static final String PARAM_EXPECTSTARTTIME = "expectStarttime";
	public static final String PARAM_MEETINGMANAGE_STOREFEEDBACKTEXT = "service=StoreFeedbackText&params=";
	public static final String PARAM_GETMEETINGINFO = "service=GetMeetingInfo&params=";
	public static final String PARAM_GETMEETINGINFO_NEW = "service=GetMeetingDetail&params=";
	/**
	 * Has no initializer, so it stays null until assigned. getMeetingPlayPrefix then skips both
	 * normalization steps, and Java string concatenation makes getPlayUrl return the text "null"
	 * followed by playSuffix.
	 */
	public static String PlayDomain;
	
	public static final String PARAM_MEETINGID = "meetingId";
	public static final String PARAM_USERCONTACT = "userContact";
	public static final String PARAM_CONTACTINFO = "contactInfo";

	public static final String PARAM_SN = "sn";
	public static final String PARAM_SERVICE = "service";
	public static final String PARAM_TOKEN = "token";
	public static final String PARAM_VERSION = "version";
	public static final String PARAM_NUM = "num";
	/**
	 * Like the new change-password prefix, this has no "&params=" tail.
	 */
	public static final String PARAM_SUGGESTION = "service=Suggestion";
	
	public static final String PARAM_DEVMODEL = "devModel";
	public static final String PARAM_TERMINALTYPE = "terminalType";
	public static final String PARAM_PRODUCTYPE = "productType";
	public static final String PARAM_UTCTIME = "utctime";
	public static final String PARAM_TOPIC = "topic";
	public static final String PARAM_DYNAMICURL = "dynamicUrl";
	public static final String PARAM_EFFECTIVETIME = "effectiveTime";
	public static final String PARAM_FILEDATA = "fileData";

	public static final String PARAM_MODIFYACCOUNTINFO = "service=ModifyAccountInfo&params=";

	public static final String PARAM_MODIFYATTENDMEETINGNAME = "service=setAccountAttr&params=";
	
	public static final String PARAM_CHECK_APP_VERSION = "service=CheckVersion&params=";
	
	public static final String PARAM_GET_TERMINAL_INFO_ = "service=GetTerminalInf&params=";
	public static final String PARAM_TERMINAL = "terminal";
	public static final String PARAM_REQUESTPARAM = "requestParam";
	
	public static final String PARAM_MODIFYMEETINGINVITERS = "service=ModifyMeetingInviters&params=";
	public static final String PARAM_MEETINGEXTRAINFO = "extraInfo";
	
	public static final String PARAM_SEARCHACCOUNTBYMOBILE = "service=searchAccountByMobile&params=";
	public static final String PARAM_SEARCHACCOUNT = "service=searchAccount&params=";
	public static final String PARAM_CLIENTREPORT = "service=ClientReportInfo&params=";
	
	public static final String PARAM_INVITERNAME = "inviterName";
	public static final String PARAM_INVITERPHONEID = "inviterPhoneId";
	
	public static final String PARAM_ENTMEMBERLOGIN = "service=entMemberLogin&params=";
	public static final String PARAM_LOGIN4MOBILE = "service=Login4Mobile&params=";
	public static final String PARAM_OTHERENTMEMBERLOGIN = "service=userLogging&params=";
	
	public static final String PARAM_PROJECT = "project";

	public static final String PARAM_PRODUCT = "product";
	public static final String SERVICETYPE = "serviceType";
	public static final String APPTYPE = "appType";

	public static final String PARAM_APP = "app";
	
	public static final String PARAM_ADMINPHONEID = "adminPhoneId";
	
	/**
	 * Has no leading slash, so it joins with a single separator onto any base that ends in "/".
	 */
	public static final String ClientManager_FaultReport = "clientManager/faultReporting";//故障上报
	
	public static final String USESTARTTIME = "useStartTime";
	public static final String USE_ENDTIME = "useEndTime";
	public static final String ACTIVATECODE = "activateCode";
	public static final String PHONE_ID = "phoneId";
	public static final String NICK_NAME = "nickname";
	public static final String EFFECTIVE_TIME = "effectiveHour";
	public static final String MAXNUM = "maxNum";
	public static final String HASDELETE = "hasDelete";
	public static final String ADMIN_PHONE_ID = "adminPhoneId";
	public static final String CONTACTS = "contacts";
	public static final String ACCOUNTS = "accounts";
	public static final String ACCOUNT = "account";
	public static final String NUBE = "nube";
	public static final String PARAM_SERIALNUMBER = "serialNumber";
	/**
	 * NUBENUMBER and PARAM_NUBENUMBER hold the same key text, so either names the same field.
	 */
	public static final String NUBENUMBER = "nubeNumber";
	public static final String PARAM_NUBENUMBER = "nubeNumber";
	public static final String PARAM_USERCNTER_GETNUBENUMBERLIST = "service=getNubeNumberList&params=";
	public static final String VERIFICATIONCODE = "verificationCode";
	public static final String PASSWORD = "password";
	public static final String NEWPASSWORD = "newPassword";
	public static final String MOBILE = "mobile";
	public static final String NAME = "name";
	public static final String TOKEN = "token";
	public static final String TIMESTAMP = "timestamp";
	public static final String USER_INFO = "userInfo";
	public static final String STARTLINENO = "startLineNo";
	public static final String MEETING_ID = "meetingId";
	public static final String PRODUCTID = "productId";
	public static final String PLAY_ID = "id";
	public static final String PLAY_OPT = "opt";
	
	/**
	 * These path groups start without "/". Each normalizing getter below ends its non-null base
	 * with "/", so plain concatenation gives exactly one separator between base and path.
	 */
	public static final String JAS_INTER_USER_EXAMINE = "user/examine";
	public static final String JAS_GET_INVITE_LIST = "user/invitelist";
	public static final String JAS_INTER_USER_INVITE = "user/invite";
	public static final String JAS_SEARCH_USER_INFO = "user/searchmobile";
	public static final String JAS_OUTER_SUBMIT_INFO = "user/submit";
	public static final String JAS_GET_USER_INFO = "user/info";
	public static final String JAS_FACE_AUTH = "user/faceauth";
	
	public static final String JEC_GET_MEETING_GROUP_LIST = "meeting/grouplist";
	public static final String JEC_GET_MEETING_LIST = "meeting/list";
	public static final String JEC_GET_ENTERPRISE_STRUCTURE = "group/listallnot";
	public static final String JEC_GET_OUTER_ENTERPRISE_STRUCTURE = "externalgroup/listallnot";
	public static final String JEC_GET_ENTERPRISE_CONTACT = "contact/listallstructurenot";
	/**
	 * The gzip variants name the same resources as the plain ones, with an extra leading gzip/
	 * segment.
	 */
	public static final String JEC_GET_ENTERPRISE_STRUCTURE_BY_GZIP = "gzip/group/listallnot";
	public static final String JEC_GET_ENTERPRISE_CONTACT_BY_GZIP = "gzip/contact/listallstructurenot";
	
	public static final String JEC_GET_OUTER_ENTERPRISE_STRUCTURE_BY_GZIP = "gzip/externalgroup/listallnot";
	public static final String JEC_SET_OUTER_ORGI_INFO = "externalgroup/setgroupinfo";
	
	public static final String JEC_GET_PERSONAL_CONTACT = "personal/contactlist";
	public static final String JEC_ADD_PERSONAL_CONTACT = "personal/addcontact";
	public static final String JEC_DEL_PERSONAL_CONTACT = "personal/delcontact";
	public static final String JEC_SET_CONTACT_INFO = "device/setcontact";
	public static final String JEC_GET_ORGI_INFO = "device/getorginfo";
	public static final String JEC_SET_ACCOUNT = "user/setaccount";
	public static final String JEC_SEARCH_MOBILE = "user/searchmobile";
	
	/**
	 * A fixed absolute base, independent of MDS_URL: setMdsUrl and getMdsUrl never read or change
	 * it.
	 */
	public static final String MDS_BASIC_URL = "http://203.0.113.35:10080/MedicalDataService/externalservice/";
	public static final String MDS_GET_VIDEO_INFO = "offacc/contentinfo";
	public static final String MDS_GET_UPLOAD_VIDEO_INFO = "device/getvideoinfo";
	public static final String MDS_PRAISE_OFFACC = "offacc/praise";
	public static final String MDS_GET_PLAY_LIST = "offacc/playhist";
	public static final String MDS_GET_RE_OFFACC = "offacc/listrecoms";
	public static final String MDS_GET_SUB_OFFACC = "offacc/listsuboffaccs";
	public static final String MDS_GET_OFFACC_DETAIL = "offacc/info";
	public static final String MDS_GET_FO_OFFACC = "offacc/listfocusarticles";
	public static final String MDS_GET_ART_OFFACC = "offacc/listoffaccarticles";
	public static final String MDS_GET_ART_INFO = "offacc/articlesummaryinfo";
	public static final String MDS_FOCUS_OFFACC = "offacc/focus";
	
	public static final String MDS_GET_GROUP_NOTICE = "group/noticeinfo";
	public static final String MDS_GET_GROUPCSL = "group/cslinfo";
	public static final String MDS_BIND_GROUPCSL = "group/bindcsl";
	public static final String MDS_UNBIND_GROUPCSL = "group/unbindcsl";
	/**
	 * Each update/get pair here shares one path, so choosing either constant gives the same URL.
	 */
	public static final String MDS_UPDATE_QR_CODE = "group/updateqrcode";
	public static final String MDS_GET_QR_CODE = "group/updateqrcode";
	public static final String MDS_UPDATE_QR_CODESTEARM = "group/qrcodestream";
	public static final String MDS_GET_QR_CODESTEARM = "group/qrcodestream";
	
	public static final String MDS_GET_FILE_ID = "device/uploadbefore";
	public static final String MDS_GET_LIVE_STATUS = "device/getlivestatus";
	
	public static final String MDS_APP_LOGIN = "user/app/login";
	public static final String MDS_GET_APPUSERINFO = "user/app/getuserinfo";
	public static final String MDS_SUBMIT_INFO = "user/app/submit";
	public static final String MDS_UPDATE_PHOTO = "user/app/updatephoto";
	public static final String MDS_GET_PQRCODE = "user/app/qrcodeurl";
	public static final String MDS_SEARCH_USERS = "user/app/search";
	public static final String MDS_APP_LOGOUT = "user/app/logout";
	public static final String MDS_GET_USERINFO = "user/userinfo";
	public static final String MDS_VISITOR_TOKEN = "user/app/vistor";
	/**
	 * MDS_HOME_lIST and MDS_SHARE_LINK_URL hold identical text, like the QR pairs above.
	 */
	public static final String MDS_HOME_lIST = "appGetHomeList";
	public static final String MDS_SHARE_LINK_URL = "appGetHomeList";
	
	public static final String MDS_GET_DEPARTMENTS = "user/hosp/listdepts";
	public static final String MDS_SEARCH_DEPARTMENTS = "user/hosp/searchdepts";
	public static final String MDS_GET_HOSPITALS = "user/hosp/list";
	public static final String MDS_SEARCH_HOSPITALS = "user/hosp/search";
	public static final String MDS_GET_FANTYPE = "user/hosp/listfantypes";
	public static final String MDS_GET_DOWNLOAD_LIST = "module/downloadlist";
	public static final String MDS_GET_SCHOOL_LIST = "user/all/school";
	public static final String MDS_GET_CITYS = "user/hosp/listcitys";
	public static final String MDS_GET_PROVINCES = "user/hosp/listprovs";

	public static final String MDS_GET_LINK_LIST = "module/linklist";
	
	public static final String MDS_GET_REMOTE_VIDEO = "remotevedio/list";
	public static final String MDS_ADD_REMOTE_VIDEO = "remotevedio/addone";
	public static final String MDS_DEL_REMOTE_VIDEO = "remotevedio/delete";
	
	public static final String LOG_MONITOR_GET_UUID = "device/getuuid";
	public static final String LOG_MONITOR_SUBMIT_LOG = "log/submitlog";
	public static final String MDS_GET_DETAIL_ARTICLE = "getArticleInfo";
	
	public static final String MDS_SET_PUSH_PARAM = "user/app/newmsgpushparam";
	public static final String MDS_GET_USETINFO = "user/app/getsubordinate";

	/**
	 * These repeat paths also declared in the MDS group. Whichever base they are joined to decides
	 * where the request goes.
	 */
	public static final String JHY_SEARCH_URSER = "user/app/search";
	public static final String JHY_LOGIN = "user/app/login";
	public static final String JHY_UPDATE = "user/app/update";
	public static final String JHY_MCURL = "appJIGetMCUrl";

	public static final String HPU_ACCEPT_CSL = "hpu/csl/accept";
	public static final String HPU_CANEL_CSL = "hpu/seek/cancel";
	public static final String HPU_CREATE_DT = "hpu/seek/create";
	public static final String HPU_CREATE_INSTANT = "hpu/instant/create";
	public static final String HPU_CREATE_MUL = "hpu/triage/createmul";
	public static final String HPU_CSL_REVIEW = "hpu/csl/review";
	public static final String HPU_GET_ALLDTCONTACT = "hpu/share/list";
	public static final String HPU_GET_ALL_DT = "hpu/seek/listallselfbydate";
	public static final String HPU_GET_CERCARD = "hpu/seek/listcards";
	public static final String HPU_GET_CSLINFO = "hpu/csl/info";
	public static final String HPU_GET_CSL_PDFURL = "hpu//csl/downloadpdf";
	public static final String HPU_GET_DEPTDOCTORLIST = "hpu/instant/deptdoctorlist";
	public static final String HPU_GET_DOCTOR_LIST = "hpu/triage/doctorlist";
	public static final String HPU_GET_HOMELIST = "hpu/main/allmainpageinfo";
	public static final String HPU_GET_INSTANT_LIST = "hpu/instant/list";
	public static final String HPU_GET_INSTANT_LISTDATE = "hpu/instant/listdate";
	public static final String HPU_GET_LISTDEPTS = "hpu/schedul/listdepts";
	public static final String HPU_GET_LISTDTS = "hpu/share/listdts";
	public static final String HPU_GET_LIST_SCHEDUL = "hpu/csl/listscheduldate";
	public static final String HPU_GET_MODULE_LIST = "hpu/module/list";
	public static final String HPU_GET_MYREQUEST_CSL = "hpu/seek/listselfseeks";
	public static final String HPU_GET_NEW_MSG_COUNT = "hpu//msgpush/newmsgcount";
	public static final String HPU_GET_NEW_MSG_LIST = "hpu//msgpush/newmsglist";
	public static final String HPU_GET_ORGLIST = "hpu/org/list";
	public static final String HPU_GET_RESPONSEDT_BYWEEK = "hpu/csl/listbydate";
	public static final String HPU_GET_SCHEDULORGS = "hpu/schedul/listorgs";
	public static final String HPU_GET_SCHED_BYDATE = "hpu/seek/listschedulsbydate";
	public static final String HPU_GET_SCHED_BYWEEK = "hpu/seek/listchedulsbyweek";
	public static final String HPU_GET_SELFCSLS = "hpu/csl/listselfcsls";
	public static final String HPU_GET_TRIAGE_LISTDATE = "hpu/triage/listscheduldate";
	public static final String HPU_JOIN_BY_QR = "hpu/union/qrjoin";
	public static final String HPU_SEARCH_DTCONTACT_INFO = "hpu/share/contactinfo";
	public static final String HPU_SEEK_REVIEW = "hpu/seek/review";
	public static final String HPU_SET_NEW_MSG_READ = "hpu//msgpush/newmsgread";
	public static final String HPU_STOP_CSL = "hpu/csl/stop";
	public static final String HPU_SUBMIT_DTOP = "hpu/csl/submitadvice";
	public static final String HPU_TF_CREATE = "hpu/transfer/create";
	public static final String HPU_TF_CREATE_SUBSCRIBE = "hpu/transfer/appointment";
	public static final String HPU_TF_GETDEPS = "hpu/transfer/listdepts";
	public static final String HPU_TF_GETDETAIL = "hpu/transfer/info";
	public static final String HPU_TF_GETMINE = "hpu/transfer/list";
	public static final String HPU_TF_GETPDF = "hpu/transfer/downloadpdf";
	public static final String HPU_TF_GETSCHEDS = "hpu/transfer/listschedulsbydate";
	public static final String HPU_TF_RECREATE_SUBSCRIBE = "hpu/transfer/reappointment";
	public static final String HPU_TRIAGE_CREATE = "hpu/triage/create";
	public static final String HPU_TRIAGE_INFO = "hpu/triage/info";
	public static final String HPU_TRIAGE_LIST = "hpu/triage/listselftriages";
	public static final String HPU_TRIAGE_QUERY_ESTIMATE = "hpu/triage/queryadvicestatus";
	public static final String HPU_TRIAGE_SUBMITESTIMATE = "hpu/triage/submitEstimate";
	public static final String HPU_UPDATE_PATIENT = "hpu/seek/updatepatient";

	public static final String SPT_ALL_SUBJECT_LIST = "student/getSubjectByInstitute";
	public static final String SPT_ATTENDANCE = "student/attendance";
	public static final String SPT_AUDIT_GET_CLINICALLIST = "teacher/getAuditedLogsOfClinical";
	public static final String SPT_AUDIT_GET_DISEASELIST = "teacher/getAuditedLogsOfDisease";
	public static final String SPT_AUDIT_GET_OTHERLIST = "teacher/getAuditedLogsOfOtherNew";
	public static final String SPT_AUDIT_GET_TEMPLATE = "teacher/getAuditContentTemplate";
	public static final String SPT_AUDIT_GET_TEMPLATES = "teacher/batchGetAuditContentTemplate";
	public static final String SPT_CANCEL_ATTENDANCE = "student/cancelAttendance";
	public static final String SPT_DEPARTS_LIST = "student/getDeptsByBase";
	public static final String SPT_DISEASE_LIST = "student/getDiseases";
	public static final String SPT_GET_ALL_STUDENTS_BY_BASEID = "teacher/getAllStudentsByBaseId";
	public static final String SPT_GET_ALL_TEACHERS_BY_BASEID = "teacher/getAllTeachersByBaseId";
	public static final String SPT_GET_ANY_PROCESS = "teacher/getRateOfSubject";
	public static final String SPT_GET_AUDITED_LOGS_OF_WORKTASK = "teacher/getAuditedLogsOfWorkTask";
	public static final String SPT_GET_BASE_CONTACTS = "other/getMailList";
	public static final String SPT_GET_BASE_LIST = "student/getBase";
	public static final String SPT_GET_CLINICAL_LOGLIST = "student/getLogsNumOfClinical";
	public static final String SPT_GET_CLONOCAL_LIST = "student/getCilnicals";
	public static final String SPT_GET_DISEASE_LOGLIST = "student/getLogsNumOfDisease";
	public static final String SPT_GET_LOGTEMPLATE = "student/getLogTemplate";
	public static final String SPT_GET_LOG_COMPLETION_DETAIL = "student/getLogCompletionDetail";
	public static final String SPT_GET_OTHER_AUDIT_PROCESS = "teacher/getOtherAuditNumNew";
	public static final String SPT_GET_OTHER_LOGLIST = "student/getOtherLogNew";
	public static final String SPT_GET_OTHER_PROCESS = "student/getOtherSchedual";
	public static final String SPT_GET_OUTDEPART_LIST = "student/getOutDepts";
	public static final String SPT_GET_SR_LIST = "student/getResearchType";
	public static final String SPT_GET_STANDAR_LIST = "student/getStandardLog";
	public static final String SPT_GET_STUDENTS_LOGS_BY_CONDITION = "teacher/getStudentsLogsByCondition";
	public static final String SPT_GET_STUDY_PEROID = "student/getStudyPeriod";
	public static final String SPT_GET_SUBJECTS_AND_LOG_STANDARDS_BY_LOGTYPEID = "teacher/getSubjectsAndlogStandardsBylogTypeId";
	public static final String SPT_GET_TEACHER_DETAIL = "teacher/getIndexForTeacherNew";
	public static final String SPT_GET_USER_INFO = "other/getStudentInfo";
	public static final String SPT_GET_WAITTING_LIST = "teacher/getMyTasks";
	public static final String SPT_GET_WORK_TASK_LOGS = "student/getWorkTaskLogs";
	public static final String SPT_LOG_DETAIL = "student/getLogDetail";
	public static final String SPT_NOTIFICATION_DETAIL = "student/getNoticeDetail";
	public static final String SPT_NOTIFICATION_LIST = "student/getNoticeInfo";
	public static final String SPT_STUDENT_DETAIL = "student/getIndexForStudentNew";
	public static final String SPT_STUDENT_DETAIL_PROCESS = "student/getStudyInfo";
	public static final String SPT_STUDENT_PROCESSS_ALLSUBJECT = "student/getScheduleOfAllSubject";
	public static final String SPT_SUBMIT_AUDIT = "teacher/submitAudit";
	public static final String SPT_SUBMIT_BATCH_AUDIT = "teacher/batchSubmitAudit";
	public static final String SPT_SUBMIT_LOG = "student/submitLog";
	public static final String SPT_TEACHER_AUDIT_LIST = "teacher/getAllAuditNum";

	public static final String CASE_DELETE_CASE = "app/deletecase";
	public static final String CASE_DELETE_DRAFT_CASE = "app/deletedraft";
	public static final String CASE_GET_CASE_DETAIL_INFO = "app/caseinfo";
	public static final String CASE_GET_DISPLAY_LIST = "app/displaylist";
	public static final String CASE_GET_DRAFT_CASE_DETAIL_INFO = "app/draftinfo";
	public static final String CASE_GET_LABEL_LIST = "app/labellist";
	public static final String CASE_GET_MY_DRAFT_CASE_LIST = "app/mydraftlist";
	public static final String CASE_GET_MY_PUBLISHED_CASE_LIST = "app/mycaselist";
	public static final String CASE_GET_PUBLISH_CASE_LIST = "app/publishcaselist";
	public static final String CASE_PUBLISH_CASE = "app/publishcase";
	public static final String CASE_SAVE_DRAFT_CASE = "app/savedraft";
	public static final String CASE_SEARCH_CASE_LIST = "app/searchcaselist";

	public static final String FRIEND_ADD = "friend/add";
	public static final String FRIEND_DELETE = "friend/delete";
	public static final String FRIEND_SYNC = "friend/synchronous";

	public static final String GLOBAL_GET_USERINFO = "app/user/info";
	public static final String GLOBAL_UPDATE_USERINFO = "app/user/update";

	public static final String CAPTCHA_CHECK_CAPTCHA = "client/checkcaptcha";
	public static final String CAPTCHA_GET_CAPTCHA = "client/getcaptcha";

	public static final String OLS_GET_PACKAGEINFO = "product/getpakageinfo";
	
	public static String slaveEnterPriseUserCenterWebDomain = "";
	/**
	 * Has no initializer, so it is null until setEnterPriseUserCenterWebDomain runs. Until then
	 * getEnterpriseUserCenterHttpUrlPrefix returns null, and every eucService getter returns text
	 * that begins with "null".
	 */
	public static String enterPriseUserCenterWebDomain;
	/**
	 * Only ever gains a scheme, never a trailing slash, from getContactsDataHttpUrlPrefix. The
	 * upload and download getters return that prefix with no path added.
	 */
	public static String personalContactWebDomain = "";
	/**
	 * Also null until its setter runs. Four prefix builders (getVerifyTokenUrlPrefix,
	 * getAuthorizeUrlPrefix, getUserUserCenterHttpUrlPrefix and, through them, the passport
	 * getters) normalize this same field, so whichever runs first rewrites it for all the others.
	 */
	public static String personalUserCenterWebDomain;
	public static String slavePersonalUserCenterWebDomain = "";
	
	/**
	 * Null until setGroupManagerWebDomain runs. getGroupManagerWebDomain returns the stored text,
	 * which stays raw until getGroupManagerUrl normalizes it and writes it back; after that both
	 * getters return the same value.
	 */
	public static String groupManagerWebDomain;
	/**
	 * Master_ServerUrl and Slave_ServerUrl are never normalized in this class. Their getters
	 * return exactly what was set.
	 */
	public static String Master_ServerUrl = "";
	public static String Slave_ServerUrl = "";
	public static Context APP_CONTEXT = null;

	//统一通讯录地址
	public static String GET_OTHER_CONTACT = "";
	
	/**
	 * Stored raw by their setters and normalized lazily. Friend_Url, Favorite_URL, CDN_Url,
	 * CDN_VIDEO_URL and CASES_URL gain a scheme and a trailing slash; STP_EXTRA_URL and
	 * RELAY_EXTRA_URL gain only a scheme.
	 */
	public static String Friend_Url = "";
	public static String Meeting_Url = "";
	public static String Slave_Meeting_Url = "";
	public static String Favorite_URL = "";
	public static String CDN_Url = "";
	public static String CDN_VIDEO_URL = "";
	public static String CER_FILE_NAME = "";
	public static String STP_EXTRA_URL = "";
	public static String RELAY_EXTRA_URL = "";
	public static String CASES_URL = ""; // 专家检索CaseLibrary服务域名
	
	public static String SLAVE_NPS_URL = "";
	/**
	 * Unlike most domains here it starts with a preset value that setMdsUrl replaces. getMdsUrl
	 * returns the stored text as it is, while getMedicalCenterUrl normalizes it and stores the
	 * result.
	 */
	public static String MDS_URL = "http://medical.service.example/mds/externalservice/";
	public static String MDS_JETTY_URL = "";
	
	public static String MDS_SERVICE_VERSIONNO = "2.0";
	public static String Slave_MDS_URL = "";
	public static String slientServiceUrl = "";
	/**
	 * Returned exactly as set, with no scheme or slash added.
	 */
	public static String getSlientServiceUrl() {
		return slientServiceUrl;
	}

	public static void setSlientServiceUrl(String slientServiceUrl) {
		ConstConfig.slientServiceUrl = slientServiceUrl;
	}

	/**
	 * These setters only store the raw text and accept null or an already normalized value.
	 * Normalization waits until the matching prefix getter is first called.
	 */
	public static void setEnterPriseUserCenterWebDomain(String enterPriseUserCenterWebDomain) {
		ConstConfig.enterPriseUserCenterWebDomain = enterPriseUserCenterWebDomain;
	}

	public static void setPersonalUserCenterWebDomain(String personalUserCenterWebDomain) {
		ConstConfig.personalUserCenterWebDomain = personalUserCenterWebDomain;
	}

	public static void setSlavePersonalUserCenterWebDomain(String slavePersonalUserCenterWebDomain) {
		ConstConfig.slavePersonalUserCenterWebDomain = slavePersonalUserCenterWebDomain;
	}

	public static void setSlaveEnterPriseUserCenterWebDomain(String slaveEnterPriseUserCenterWebDomain) {
		ConstConfig.slaveEnterPriseUserCenterWebDomain = slaveEnterPriseUserCenterWebDomain;
	}

	public static String getGroupManagerWebDomain() {
		return groupManagerWebDomain;
	}

	public static void setGroupManagerWebDomain(String groupManagerWebDomain) {
		ConstConfig.groupManagerWebDomain = groupManagerWebDomain;
	}

	/**
	 * Returns the field as it is stored. The value is raw until a meeting-management URL has been
	 * built, and normalized afterwards, because getMeetingManagementHttpUrlPrefix writes its
	 * result back.
	 */
	public static String getMasterBmsWebDomain() {
		return masterBmsWebDomain;
	}

	/**
	 * The same rule holds for the backup domain: it stays raw until
	 * getSlaveMeetingManagementHttpUrlPrefix has run.
	 */
	public static String getSlaveBmsWebDomain() {
		return slaveBmsWebDomain;
	}

	public static void setMasterAppUpdateServerWebDomain(String masterAppUpdateServerWebDomain) {
		ConstConfig.masterAppUpdateServerWebDomain = masterAppUpdateServerWebDomain;
	}

	public static void setMasterBmsWebDomain(String masterBmsWebDomain) {
		ConstConfig.masterBmsWebDomain = masterBmsWebDomain;
	}

	public static void setSlaveAppUpdateServerWebDomain(String slaveAppUpdateServerWebDomain) {
		ConstConfig.slaveAppUpdateServerWebDomain = slaveAppUpdateServerWebDomain;
	}

	public static void setSlaveBmsWebDomain(String slaveBmsWebDomain) {
		ConstConfig.slaveBmsWebDomain = slaveBmsWebDomain;
	}

	public static void setNpsWebDomain(String npsWebDomain) {
		ConstConfig.npsWebDomain = npsWebDomain;
	}

	public static void setSlaveNpsWebDomain(String slaveNpsWebDomain) {
		ConstConfig.slaveNpsWebDomain = slaveNpsWebDomain;
	}

	public static boolean mUseVmsCreateMeeting = false;
	public static String userCenterWebDomain = "usercenter.service.example:81/";
	public static String SPT_URL = ""; //带教系统域名
	public static String Oems_URL = ""; //监控系统域名
	/**
	 * Separate from masterBmsWebDomain, which is the field the meeting-management getters below
	 * actually read.
	 */
	public static String bmsWebDomain;
	/**
	 * Not final. Reassigning it changes every URL built by getMeetingManageUrl and
	 * getSlaveMeetingManageUrl at once.
	 */
	public static String bmsWebDomainSuffix = "MeetingManage/callService";
	/**
	 * Also not final. It is appended by getAppUpdateUrl and getSlaveAppUpdateUrl after their
	 * domain has been normalized.
	 */
	public static String upgradeServiceSuffix = "UpgradeService/callService";
	public static String LSS_URL = ""; //直播系统域名
	public static String JEC_URL = ""; //企业通信录域名
	public static String JEC_SLAVE_URL = ""; //企业通信录的备域名
	public static String JAS_URL = "";
	public static String OLS_URL = "";
	
	public static String NPS_URL = "";
	/**
	 * Primary and backup meeting-management domains. Many public getters resolve to one of these
	 * plus bmsWebDomainSuffix, so the service being asked for has to travel in the request, not
	 * the URL.
	 */
	public static String masterBmsWebDomain = "";
	public static String slaveBmsWebDomain = "";

	//升级服务器地址
	public static String masterAppUpdateServerWebDomain;
	public static String slaveAppUpdateServerWebDomain;
	/**
	 * getROMVersionCheckUrl adds only a scheme to this field and appends neither a slash nor a
	 * path.
	 */
	public static String romUpdateServerWebDomain;
	/**
	 * 视联网厂商服务域名
	 */
	public static String VMS_MASTER_URL = "";
	public static String VMS_SLAVE_URL = "";
	public static String VMS_REPORT_URL = "";
	/**
	 * Optional. When it is null or empty, getVmsUpdateUrl returns the master VMS base instead.
	 */
	public static String VMS_UPDATE_URL = "";

	/**
	 * 验证码的service流量域名
	 */
	public static String Capctha_Master_URL = "";
	public static String Capctha_Slave_URL = "";

	/*********** vms ***********/
	public static final String VMS_AUTO_TRANSFER_2_HYHY = "internal/device/jhy2hyhy2";
	public static final String VMS_AUTHORIZE 			= "webapi/account/authorize";
	public static final String VMS_GET_DEVICELIST 		= "webapi/user/getdevicelist";
	public static final String VMS_GET_MEETINGLIST 		= "webapi/meeting/list";
	public static final String VMS_CREATE_MEETING 		= "webapi/meeting/create";
	public static final String VMS_GET_MEETINGINFO 		= "webapi/meeting/getdetails";
	public static final String VMS_VALIDATA_MEETING_PASSWORD 	    = "webapi/meeting/validate";
	public static final String VMS_MEETINGINFO_EDIT     = "webapi/meeting/edit";	
	public static final String VMS_USERGROUP_LOGIN = "internal/usergroup/login";
	public static final String VMS_SET_ATTENDEES = "webapi/meeting/setattendees";
	public static final String VMS_START_RECORD = "webapi/meeting/startrecord";
	public static final String VMS_STOP_RECORD = "webapi/meeting/stoprecord";

	public static final String VMS_GET_CONTACTS_GROUP_LIST  ="webapi/concacts/group/list";
	public static final String VMS_GET_CONTACTS_MEMBER_LIST ="webapi/concacts/member/list";
	public static final String VMS_GET_CONTACTS_MEMBER_DETAILS              ="webapi/concacts/member/details";
	public static final String VMS_GET_CONTACTS_MEMBER_SEARCH               ="webapi/concacts/member/search";
	public static final String VMS_USER_JHY2HYHY = "/internal/user/jhy2hyhy";
	public static final String VMS_USER_DELETE = "webapi/user/delete";
	public static final String VMS_USER_GETINFO = "webapi/user/info";
	public static final String VMS_USER_FORGETPWD = "webapi/user/forgotpwd";
	public static final String VMS_USER_CHANGEPWD = "webapi/user/changepwd";
	public static final String VMS_USER_MODIFY = "webapi/user/modify";
	public static final String VMS_DEVICE_EDIT = "webapi/device/edit";
	public static final String VMS_QUERY_DEVICE = "webapi/user/nube/query";
	public static final String VMS_ADD_DEVICE = "webapi/user/adddevice";
	public static final String VMS_REMOVE_DEVICE = "webapi/user/removedevice";
	public static final String VMS_CHECK_APP_VERSION = "upgrade/strategy/getstrategy";
	public static final String VMS_ACCUSATION_SEND = "webapi/accusation/send";
	public static final String VMS_GET_SHAREURL = "webapi/meeting/share";
	//设备注册
	public static final String VMS_USER_REGISTER = "webapi/user/register";
	/** 验证码检验 */
	public static final String VMS_VERIFY_CODE = "webapi/user/checkcode";
	/** 获取心跳和调度服务器信息 */
	public static final String VMS_GET_REGISTERCONFIG = "webapi/config/getregisterconfig";
	/** 获取录制地址 */
	public static final String VMS_GET_RECORD_PORTAL = "webapi/meeting/record/portal";
	/** 获取渠道信息 */
	public static final String VMS_GET_OEM_INFO = "webapi/config/oem/details";
	public static final String VMS_GET_APPLIST = "upgrade/rom/applist";
	/** 获取渠道列表 */
	public static final String VMS_GET_OEM_LIST = "webapi/config/oem/list";
	public static final String VMS_TRANSFERDEVICE_LOGIN = "internal/transferdevice/login";
	public static final String VMS_GETNUBENUMBER = "webapi/user/sendcode";	
	// 主控器上报
	public static final String VMS_CLIENT_REPORT = "webapi/client/report";
	//Device上报
	public static final String VMS_DEVICE_REPORT = "webapi/device/report";
	/** 获取控制码，生成二维码 */
	public static final String VMS_GET_CONTROL_QRCODE = "webapi/meetingdevice/connect/authcode";

	/**
	 * Stores the text raw. getOtherContactUrl normalizes it on first use and writes it back.
	 */
	public static void setOtherContactURL(String URL) {
		OtherContact_URL = URL;
	}
	
	/**
	 * Returns GET_OTHER_CONTACT, which is separate from OtherContact_URL and is never normalized.
	 */
	public static String getGetOtherContact() {
		return GET_OTHER_CONTACT;
	}

	public static void setGetOtherContact(String otherContact) {
		GET_OTHER_CONTACT = otherContact;
	}
	
	public static void setFaceCompareURL(String URL) {
		FaceCompare_URL = URL;
	}
	
	public static String getFaceCompareURL() {
		return FaceCompare_URL;
	}
	
	public static void setClientManagerURL(String URL) {
		ClientManager_URL = URL;
	}
	
	public static String getClientManagerURL() {
		return ClientManager_URL;
	}
	
	/**
	 * Starts empty and is returned exactly as set. Nothing here checks it against the APP_TYPE_*
	 * constants below.
	 */
	public static String APP_TYPE = "";//app启动的类型
	public static String getAPP_TYPE(){
		return APP_TYPE;
	}
	
	public static void setAPP_TYPE(String appType){
		APP_TYPE = appType;
	}
	public static final String APP_TYPE_JIHY = "JIHY";
	public static final String APP_TYPE_HVS = "HVS";
	public static final String APP_TYPE_ZG = "ZGHY";

	public static void setFriend_Url(String url) {
		Friend_Url = url;

	}
	
	public static String getFriend_Url() {
		return Friend_Url;
	}
	
	private static String appkey = "";

	/**
	 * Becomes true the first time setAppkey runs and stays true until setNeedtoaddAppkey(false) is
	 * called. An empty key still sets it.
	 */
	private static boolean isNeedtoaddAppkey = false;
	
	public static boolean getNeedtoaddAppkey(){
		return isNeedtoaddAppkey;
	}
	
	public static void setNeedtoaddAppkey(boolean need){
		isNeedtoaddAppkey = need;
	}
	
	public static String getAppkey() {
		return appkey;
	}

	/**
	 * Raises the flag as a side effect. A caller that wants to change the key without raising the
	 * flag must clear it afterwards through setNeedtoaddAppkey.
	 */
	public static void setAppkey(String key) {
		appkey = key;

		setNeedtoaddAppkey(true);
	}


	/**
	 * These setters, and the matching getters further down, pass text through unchanged.
	 * Master_ServerUrl, Slave_ServerUrl, NPS_URL, SLAVE_NPS_URL, Slave_MDS_URL, Meeting_Url and
	 * Slave_Meeting_Url are never normalized in this class.
	 */
	public static void setMasterServerurl(String url) {
		Master_ServerUrl = url;

	}
	
	public static void setSlaveServerurl(String url) {
		Slave_ServerUrl = url;

	}

	public static void setNpsUrl(String url) {
		NPS_URL = url;
		
	}
	public static void setSlaveNpsUrl(String url) {
		SLAVE_NPS_URL = url;
		
	}
	public static void setMdsUrl(String url) {
		MDS_URL = url;
		
	}
	public static void setSlaveMdsUrl(String url) {
		Slave_MDS_URL = url;
		
	}
	
	/**
	 * Returns the stored text. getMedicalJettyUrl gives the normalized form and writes it back, so
	 * the result here depends on whether that ran first.
	 */
	public static String getMdsJettyUrl(){
		return MDS_JETTY_URL;
	}
	
	public static void setMdsJettyUrl(String mds_jetty_url){
		MDS_JETTY_URL = mds_jetty_url;
	}
	

	public static void setMeetingUrl(String url) {
		Meeting_Url = url;

	}
	public static void setSlaveMeetingUrl(String url) {
		Slave_Meeting_Url = url;

	}
	
	/**
	 * getFavoriteUrl returns whatever is stored, which is raw until getFavoriteItemUrl has
	 * normalized it.
	 */
	public static void setFavoriteUrl(String url) {
		Favorite_URL = url;

	}

	/**
	 * The same holds here: getCdnUrl is raw until getCdnTokenUrl or getCdnConfigUrl has run
	 * getCdnUrlPrefix.
	 */
	public static void setCdnUrl(String url) {
		CDN_Url = url;

	}
	
	public static String getMasterServerurl() {
		return Master_ServerUrl;

	}
	
	public static String getSlaveServerurl() {
		return Slave_ServerUrl;

	}
	
	public static String getNPS_URL() {
		return NPS_URL;

	}
	public static String getSLAVE_NPS_URL() {
		return SLAVE_NPS_URL;
		
	}
	public static String getMdsUrl() {
		return MDS_URL;
		
	}
	public static String getSlaveMdsUrl() {
		return Slave_MDS_URL;
		
	}
	
	public static String getMeetingUrl() {
		return Meeting_Url;

	}
	public static String getSlaveMeetingUrl() {
		return Slave_Meeting_Url;

	}
	
	public static String getFavoriteUrl() {
		return Favorite_URL;

	}

	public static String getCdnUrl() {
		return CDN_Url;

	}
	
	/**
	 * Each public wrapper in this run delegates to a private builder that normalizes and stores
	 * its field. The first call therefore both reads and rewrites shared state; later calls find
	 * nothing to change.
	 */
	public static String getMedicalCenterUrl(){
		return getMedicalCenterUrlPrefix();
	}
	
	public static String getSptCenterUrl(){
		return getSptCenterUrlPrefix();
	}

	public static String getLssUrl(){
		return getLssUrlPrefix();
	}
	
	public static String getJecUrl(){
		return getJecUrlPrefix();
	}

	public static String getJecSlaveUrl(){
		return getJecSlaveUrlPrefix();
	}
	
	public static String getJasUrl(){
		return getJasUrlPrefix();
	}
	
	public static String getOlsUrl(){
		return getOlsUrlPrefix();
	}
	
	public static String getOtherContactUrl(){
		return getOtherContactUrlPrefix();
	}
	
	public static String getMedicalJettyUrl(){
		return getMedicalJettyUrlPrefix();
	}
	
	public static String getGroupManagerUrl(){
		return getGroupManagerPrefix();
	}
	
	public static String getFriendMangerUrl(){
		return getFriendManagerPrefix();
	}
	
	public static String getCaptchaMasterUrl(){
		return getCapcthaMasterUrlPrefix();
	}
	
	public static String getCaptchaSlaveUrl(){
		return getCapcthaSlaveUrlPrefix();
	}
	
	public static String getOemsUrl(){
		return getOemsUrlPrefix();
	}
	public static String getVmsMasterUrl(){
		if(VMS_MASTER_URL != null && !VMS_MASTER_URL.toLowerCase().contains(HTTP_SCHEMA)  && !VMS_MASTER_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			VMS_MASTER_URL = HTTP_SCHEMA + VMS_MASTER_URL;
		}
		// A null field skips both steps, so null is returned. Once a value has been normalized, a
		// repeat call changes nothing because both tests fail.
		if(VMS_MASTER_URL != null && !VMS_MASTER_URL.endsWith("/"))
		{
			VMS_MASTER_URL = VMS_MASTER_URL +"/";
		}
		return VMS_MASTER_URL;
	}

	/**
	 * Same two steps as getVmsMasterUrl, applied to the report domain and stored back into it.
	 */
	public static String getVmsReportUrl(){
		if(VMS_REPORT_URL != null && !VMS_REPORT_URL.toLowerCase().contains(HTTP_SCHEMA)  && !VMS_REPORT_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			VMS_REPORT_URL = HTTP_SCHEMA + VMS_REPORT_URL;
		}
		if(VMS_REPORT_URL != null && !VMS_REPORT_URL.endsWith("/"))
		{
			VMS_REPORT_URL = VMS_REPORT_URL +"/";
		}
		return VMS_REPORT_URL;
	}

	public static String getVmsUpdateUrl(){
		// TextUtils.isEmpty is true for both null and "", so either value falls through to
		// getVmsMasterUrl. That call also normalizes and stores the master field as a side effect.
		if(!TextUtils.isEmpty(VMS_UPDATE_URL)){
			if(VMS_UPDATE_URL != null && !VMS_UPDATE_URL.toLowerCase().contains(HTTP_SCHEMA)  && !VMS_UPDATE_URL.toLowerCase().contains(HTTPS_SCHEMA))
			{
				VMS_UPDATE_URL = HTTP_SCHEMA + VMS_UPDATE_URL;
			}
			if(VMS_UPDATE_URL != null && !VMS_UPDATE_URL.endsWith("/"))
			{
				VMS_UPDATE_URL = VMS_UPDATE_URL +"/";
			}
			return VMS_UPDATE_URL;
		}
		return  getVmsMasterUrl();
	}
	
	public static String getPassUrl(){
		if(PASS_URL != null && !PASS_URL.toLowerCase().contains(HTTP_SCHEMA)  && !PASS_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			PASS_URL = HTTP_SCHEMA + PASS_URL;
		}
		if(PASS_URL != null && !PASS_URL.endsWith("/"))
		{
			PASS_URL = PASS_URL +"/";
		}
		return PASS_URL;
	}
	/**
	 * Mirrors getVmsMasterUrl for the backup VMS domain, with the same null and already-normalized
	 * behavior.
	 */
	public static String getVmsSlaveUrl(){
		if(VMS_SLAVE_URL != null && !VMS_SLAVE_URL.toLowerCase().contains(HTTP_SCHEMA)  && !VMS_SLAVE_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			VMS_SLAVE_URL = HTTP_SCHEMA + VMS_SLAVE_URL;
		}
		if(VMS_SLAVE_URL != null && !VMS_SLAVE_URL.endsWith("/"))
		{
			VMS_SLAVE_URL = VMS_SLAVE_URL +"/";
		}
		return VMS_SLAVE_URL;
	}
	/**
	 * No trailing slash is added on this path, unlike the VMS bases, so callers must supply their
	 * own separator.
	 */
	public static String getStpExtraUrl() {
		return getStpExtraUrlPrefix();
	}
	public static String getRelayExtraUrl() {
		return getRelayExtraUrlPrefix();
	}

	/**
	 * Both are lower case because every check compares them against a lower-cased copy. The stored
	 * value keeps its original case; only the prefix added here is lower case.
	 */
	private static final String HTTP_SCHEMA = "http://";
	private static final String HTTPS_SCHEMA = "https://";
	public static final String MedicalCenterSuffix = "MedicalDataService/externalservice/";
	
	
	
	/**
	 * With the preset MDS_URL both tests fail and the value comes back unchanged. A value set
	 * through setMdsUrl is normalized and stored on the first call.
	 */
	private static String getMedicalCenterUrlPrefix(){
		if(MDS_URL != null && !MDS_URL.toLowerCase().contains(HTTP_SCHEMA)  && !MDS_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			MDS_URL = HTTP_SCHEMA + MDS_URL;
		}
		if(MDS_URL != null && !MDS_URL.endsWith("/"))
			MDS_URL = MDS_URL +"/";
		return MDS_URL;
	}

	/**
	 * The same normalization is repeated per field in the builders that follow. Each one writes
	 * only its own field, so normalizing one domain never touches another.
	 */
	private static String getSptCenterUrlPrefix(){
		if(SPT_URL != null && !SPT_URL.toLowerCase().contains(HTTP_SCHEMA)  && !SPT_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			SPT_URL = HTTP_SCHEMA + SPT_URL;
		}
		if(SPT_URL != null && !SPT_URL.endsWith("/"))
			SPT_URL = SPT_URL + "/";
		return SPT_URL;
	}
	
	private static String getLssUrlPrefix(){
		if(LSS_URL != null && !LSS_URL.toLowerCase().contains(HTTP_SCHEMA)  && !LSS_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			LSS_URL = HTTP_SCHEMA + LSS_URL;
		}
		if(LSS_URL != null && !LSS_URL.endsWith("/"))
			LSS_URL = LSS_URL + "/";
		return LSS_URL;
	}

	private static String getJecUrlPrefix(){
		if(JEC_URL != null && !JEC_URL.toLowerCase().contains(HTTP_SCHEMA)  && !JEC_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			JEC_URL = HTTP_SCHEMA + JEC_URL;
		}
		if(JEC_URL != null && !JEC_URL.endsWith("/"))
			JEC_URL = JEC_URL + "/";
		return JEC_URL;
	}
	
	private static String getJecSlaveUrlPrefix(){
		if(JEC_SLAVE_URL != null && !JEC_SLAVE_URL.toLowerCase().contains(HTTP_SCHEMA)  && !JEC_SLAVE_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			JEC_SLAVE_URL = HTTP_SCHEMA + JEC_SLAVE_URL;
		}
		if(JEC_SLAVE_URL != null && !JEC_SLAVE_URL.endsWith("/"))
			JEC_SLAVE_URL = JEC_SLAVE_URL + "/";
		return JEC_SLAVE_URL;
	}
	
	private static String getJasUrlPrefix(){
		if(JAS_URL != null && !JAS_URL.toLowerCase().contains(HTTP_SCHEMA)  && !JAS_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			JAS_URL = HTTP_SCHEMA + JAS_URL;
		}
		if(JAS_URL != null && !JAS_URL.endsWith("/"))
			JAS_URL = JAS_URL + "/";
		return JAS_URL;
	}
	
	private static String getOlsUrlPrefix(){
		if(OLS_URL != null && !OLS_URL.toLowerCase().contains(HTTP_SCHEMA)  && !OLS_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			OLS_URL = HTTP_SCHEMA + OLS_URL;
		}
		if(OLS_URL != null && !OLS_URL.endsWith("/"))
			OLS_URL = OLS_URL + "/";
		return OLS_URL;
	}
	
	private static String getCapcthaMasterUrlPrefix(){
		if(Capctha_Master_URL != null && !Capctha_Master_URL.toLowerCase().contains(HTTP_SCHEMA)  && !Capctha_Master_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
		    Capctha_Master_URL = HTTP_SCHEMA + Capctha_Master_URL;
		}
		if(Capctha_Master_URL != null && !Capctha_Master_URL.endsWith("/"))
			Capctha_Master_URL = Capctha_Master_URL + "/";
		return Capctha_Master_URL;
	}
	
	private static String getCapcthaSlaveUrlPrefix(){
		if(Capctha_Slave_URL != null && !Capctha_Slave_URL.toLowerCase().contains(HTTP_SCHEMA)  && !Capctha_Slave_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			Capctha_Slave_URL = HTTP_SCHEMA + Capctha_Slave_URL;
		}
		if(Capctha_Slave_URL != null && !Capctha_Slave_URL.endsWith("/"))
			Capctha_Slave_URL = Capctha_Slave_URL + "/";
		return Capctha_Slave_URL;
	}
	
	private static String getOtherContactUrlPrefix(){
		if(OtherContact_URL != null && !OtherContact_URL.toLowerCase().contains(HTTP_SCHEMA)  && !OtherContact_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			OtherContact_URL = HTTP_SCHEMA + OtherContact_URL;
		}
		if(OtherContact_URL != null && !OtherContact_URL.endsWith("/"))
			OtherContact_URL = OtherContact_URL + "/";
		return OtherContact_URL;
	}
	
	/**
	 * getClientManagerURL reads the raw field directly and does not go through this builder.
	 */
	private static String getClientManagerUrlPrefix(){
		if(ClientManager_URL != null && !ClientManager_URL.toLowerCase().contains(HTTP_SCHEMA)  && !ClientManager_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			ClientManager_URL = HTTP_SCHEMA + ClientManager_URL;
		}
		if(ClientManager_URL != null && !ClientManager_URL.endsWith("/"))
			ClientManager_URL = ClientManager_URL + "/";
		return ClientManager_URL;
	}
	
	private static String getMedicalJettyUrlPrefix(){
		if(MDS_JETTY_URL != null && !MDS_JETTY_URL.toLowerCase().contains(HTTP_SCHEMA)  && !MDS_JETTY_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			MDS_JETTY_URL  = HTTP_SCHEMA + MDS_JETTY_URL;
		}
		if(MDS_JETTY_URL  != null && !MDS_JETTY_URL.endsWith("/"))
			MDS_JETTY_URL = MDS_JETTY_URL + "/";
		return MDS_JETTY_URL;
	}
	
	/**
	 * getFavoriteItemUrl is the public route to this builder. Once it has run, getFavoriteUrl also
	 * returns the normalized value.
	 */
	private static String getFavoriteCenterUrlPrefix(){
		if(Favorite_URL != null && !Favorite_URL.toLowerCase().contains(HTTP_SCHEMA)  && !Favorite_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			Favorite_URL  = HTTP_SCHEMA + Favorite_URL;
		}
		if(Favorite_URL != null && !Favorite_URL.endsWith("/"))
			Favorite_URL = Favorite_URL + "/";
		return Favorite_URL;
	}
	
	/**
	 * The field starts null, so this returns null until setGroupManagerWebDomain has been called.
	 */
	private static String getGroupManagerPrefix(){
		if(groupManagerWebDomain != null && !groupManagerWebDomain.toLowerCase().contains(HTTP_SCHEMA)  && !groupManagerWebDomain.toLowerCase().contains(HTTPS_SCHEMA))
		{
			groupManagerWebDomain  = HTTP_SCHEMA + groupManagerWebDomain;
		}
		if(groupManagerWebDomain != null && !groupManagerWebDomain.endsWith("/"))
			groupManagerWebDomain = groupManagerWebDomain + "/";
		return groupManagerWebDomain;
	}
	private static String getFriendManagerPrefix(){
		if(Friend_Url != null && !Friend_Url.toLowerCase().contains(HTTP_SCHEMA)  && !Friend_Url.toLowerCase().contains(HTTPS_SCHEMA))
		{
			Friend_Url  = HTTP_SCHEMA + Friend_Url;
		}
		if(Friend_Url != null && !Friend_Url.endsWith("/"))
			Friend_Url = Friend_Url + "/";
		return Friend_Url;
	}
	private static String getOemsUrlPrefix(){
		if(Oems_URL != null && !Oems_URL.toLowerCase().contains(HTTP_SCHEMA)  && !Oems_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			Oems_URL = HTTP_SCHEMA + Oems_URL;
		}
		if(Oems_URL != null && !Oems_URL.endsWith("/"))
			Oems_URL = Oems_URL + "/";
		return Oems_URL;
	}

	private static String getStpExtraUrlPrefix() {
		if(STP_EXTRA_URL != null && !STP_EXTRA_URL.toLowerCase().contains(HTTP_SCHEMA)  && !STP_EXTRA_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			STP_EXTRA_URL = HTTP_SCHEMA + STP_EXTRA_URL;
		}
		return STP_EXTRA_URL;
	}
	private static String getRelayExtraUrlPrefix() {
		if(RELAY_EXTRA_URL != null && !RELAY_EXTRA_URL.toLowerCase().contains(HTTP_SCHEMA)  && !RELAY_EXTRA_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			RELAY_EXTRA_URL = HTTP_SCHEMA + RELAY_EXTRA_URL;
		}
		return RELAY_EXTRA_URL;
	}

	public static String getCasesUrlPrefix(){
		if (CASES_URL != null && !CASES_URL.toLowerCase().contains(HTTP_SCHEMA)
				&& !CASES_URL.toLowerCase().contains(HTTPS_SCHEMA)) {
			CASES_URL = HTTP_SCHEMA + CASES_URL;
		}
		if (CASES_URL != null && !CASES_URL.endsWith("/"))
			CASES_URL = CASES_URL + "/";
		return CASES_URL;
	}
	
	public static String getFavoriteItemUrl(){
		return getFavoriteCenterUrlPrefix();
	}
	
	//CDN
	public static final String CdngetTokenSuffix = "account/authorize";
	public static final String CdngetConfigSuffix = "config/getfileconfig";
	public static final String CdngetVideoSuffix = "multimedia/vodvframe";
	public static final String FavoriteAddItemSuffix = "messageV2/favoriteapi";

	public static String getCdnTokenUrl(){
		return getCdnUrlPrefix()+CdngetTokenSuffix;
	}
	
	public static String getCdnConfigUrl(){
		return getCdnUrlPrefix()+CdngetConfigSuffix;
	}
	
	public static String getCdnVideoUrl(){
		// Uses CDN_VIDEO_URL, not CDN_Url, so video frames can be served from a different host
		// than tokens and config.
		return getCdnVideoImageUrl()+CdngetVideoSuffix;
	}
	
	private static String getCdnVideoImageUrl(){
		if(CDN_VIDEO_URL != null && !CDN_VIDEO_URL.toLowerCase().contains(HTTP_SCHEMA)  && !CDN_VIDEO_URL.toLowerCase().contains(HTTPS_SCHEMA))
		{
			CDN_VIDEO_URL = HTTP_SCHEMA+CDN_VIDEO_URL;
		}
		if(CDN_VIDEO_URL != null && !CDN_VIDEO_URL.endsWith("/"))
		{
			CDN_VIDEO_URL = CDN_VIDEO_URL+"/";
		}
		return CDN_VIDEO_URL;
	}
	
	private static String getCdnUrlPrefix(){
		if(CDN_Url != null && !CDN_Url.toLowerCase().contains(HTTP_SCHEMA)  && !CDN_Url.toLowerCase().contains(HTTPS_SCHEMA))
		{
			CDN_Url = HTTP_SCHEMA + CDN_Url;
		}
		if(CDN_Url != null && !CDN_Url.endsWith("/"))
			CDN_Url = CDN_Url + "/";
		return CDN_Url;
	}

	
	public static String getSearchAccount() {
		return getSearchAccountUrl();
	}

	/**
	 * Upload and download both return the same personalContactWebDomain base with no path
	 * appended. The operation must be told apart elsewhere, and the base may lack a trailing
	 * slash.
	 */
	public static String getUploadContactsData() {
		return getUploadContactsDataUrl();
	}

	private static String getUploadContactsDataUrl() {
		return getContactsDataHttpUrlPrefix();
	}
	
	public static String getDownloadContactsData() {
		return getDownloadContactsDataUrl();
	}

	private static String getDownloadContactsDataUrl() {
		return getContactsDataHttpUrlPrefix();
	}
	
	/**
	 * Reset password, send reset code, change password, resend activation, activate, register and
	 * the nube list all resolve to the same passportService endpoint on the personal user-center
	 * domain.
	 */
	public static String getResetPassword() {
		return getResetPasswordUrl();
	}	

	private static String getResetPasswordUrl() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	public static String getSendCodeForResetPwd() {
		return getSendCodeForResetPwdUrl();
	}
	
	private static String getSendCodeForResetPwdUrl() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	public static String getChangePassword() {
		return getChangePasswordUrl();
	}
	
	private static String getChangePasswordUrl() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	/**
	 * 查询会议系统的用户APP端的验证+获取用户上级信息
	 * @return
	 */
	public static String getSearchAccountByMobile() {
		return getSearchAccountByMobileUrl();
	}
	
	private static String getSearchAccountByMobileUrl() {
		return getEnterpriseUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}
	
	/**
	 * 设置设置会议终端中参与会议用户名称
	 * @return
	 */
	public static String getSetAccountAttr() {
		// Resolves to the enterprise domain's eucService. getUserCenterSetAccountAttr below has
		// the same description but targets the personal domain's passportService.
		return getSetAccountAttrUrl();
	}
	/**
	 * 设置设置会议终端中参与会议用户名称
	 * @return
	 */
	public static String getUserCenterSetAccountAttr() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	private static String getSetAccountAttrUrl() {
		return getEnterpriseUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}

	public static String getReSendActivateCode() {
		return getReSendActivateCodeUrl();
	}
	
	private static String getReSendActivateCodeUrl() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	/**
	 * 获取用户账号相关信息
	 * @return
	 */
	public static String getAcquireAccountInfo() {
		// Public counterpart of getAcquireAccountInfoUrl, which is itself public. Both return the
		// primary eucService URL; the backup comes from getAcquireAccountInfoSlaveUrl.
		return getAcquireAccountInfoUrl();
	}
	
	/**
	 * 移动和PC终端登录接口
	 * @return
	 */
	public static String getLogin4Mobile() {
		return getLogin4MobileUrl();
	}
	
	/**
	 * 激活接口
	 * @return
	 */
	public static String getActivateAccount() {
		return getActivateAccountUrl();
	}

	/**
	 * 注册接口
	 * @return
	 */
	public static String getRegisterAccount() {
		return getRegisterAccountUrl();
	}
	
	public static String getGetNubeNumberList() {
		return getGetNubeNumberListUrl();
	}
	
	/**
	 * 验证会议号是否合法
	 * @return
	 */
	public static String getVerifyMeetingNoUrl() {
		// Like the meeting getters that follow, this returns the primary meeting-management
		// endpoint and adds nothing specific to meeting-number checks.
		return getMeetingManageUrl();
	}
	
	public static String getMeetingInfomationUrl(){
		return getMeetingManageUrl();
	}
	/**
	 * 设置会议终端中参与会议用户名称
	 * @return
	 */
	public static String getAttendMeetingName() {
		return getAttendMeetingNameUrl();
	}
	
	public static String getAuthUrl(){
		return getMeetingManageUrl();
	}
	
	/**
	 * 绑定token
	 */
	public static final String getBindTokenUrl(){
		return getMeetingManageUrl();
	}
	
	/**
	 * getTerminalInformation
	 */
	public static final String getGetTerminalInfoUrl(){
		return getMeetingManageUrl();
	}
	
	/**
	 * 保存创建者姓名、创建者手机号码、限制观看用户的手机号码
	 * @return
	 */
	public static String getmodifyAccountInfoUrl() {
		return getMeetingManageUrl();
	}
	
	/**
	 * 增减参会人员
	 * @return
	 */
	public static String getmodifyMeetingInvitersUrl() {
		return getMeetingManageUrl();
	}
	
	/**
	 *  获取当前用户需要召开的会议列表
	 * @return
	 */
	public static String getQueryMeetingListNowUrl(){
		return getMeetingManageUrl();
	}
	
	/**
	 *  更新token
	 * @return
	 */
	public static String getRefillTokenUrl(){
		return getMeetingManageUrl();
	}
	
	public static final String getBindOnAccountUrl(){
		return getMeetingManageUrl();
	}
	
	/**
	 * 获取用户账号相关信息
	 */
	public static final String getGetAccountInfoUrl() {
		return getMeetingManageUrl();
	}
	/**
	* 请求Martrix视联网控制层单元（MCU）创建会议
	* @return
	 */
	public static final String getCreateMeetingUrl(){
		return getMeetingManageUrl();
	}
	/**
	 * 回放的地址
	 * @return
	 */
	public static String getPlayUrl(){
		return getMeetingPlayUrl();
	}
	/**
	 * 修改会议信息。
	 * @return
	 */
	public static final String getEditMeetingUrl() {
		return getMeetingManageUrl();
	}
	/**
	 * 请求Martrix视联网控制层单元（MCU）获取符合条件的会议列表
	 * @return
	 */
	public static final String getGetMeetingsUrl() {
		return getMeetingManageUrl();
	}
	
	public static final String getSlaveGetMeetingsUrl() {
		// Backup-domain counterpart of getGetMeetingsUrl, built from slaveBmsWebDomain with the
		// same suffix.
		return getSlaveMeetingManageUrl();
	}
	
	/**
	 * 用于获取服务器的当前时间，主要用户客户端和服务器的校时。
	 */
	public static final String getGetTimeNowUrl() {
		return getMeetingManageUrl();
	}
	/**
	 * 会议中的意见反馈接口
	 * @return
	 */
	public static final String getSuggestionUrl() {
		return getMeetingManageUrl();
	}
	
	/**
	 * 客户端上报接口
	 * @return
	 */
	public static final String getClientReportInfo() {
		return getMeetingManageUrl();
	}
	
	public static String getVerifyTokenUrl() {
		// Built on getAuthorizeUrlPrefix, so each call also writes a debug log line. The domain is
		// the same personal user-center field the passport getters use.
		return getAuthorizeUrlPrefix()
				+ "passportService";
	}

	public static String getSlaveVerifyTokenUrl() {
		return getSlaveAuthorizeUrlPrefix()
				+ "passportService";
	}
	
	public static String getVerifyTokenUrlPrefix() {
		// Normalizes exactly like getAuthorizeUrlPrefix but without the debug log. Both write into
		// personalUserCenterWebDomain.
		if (personalUserCenterWebDomain != null
				&& !personalUserCenterWebDomain.toLowerCase().contains(
						HTTP_SCHEMA)
				&& !personalUserCenterWebDomain.toLowerCase().contains(
						HTTPS_SCHEMA)) {
			personalUserCenterWebDomain = HTTP_SCHEMA
					+ personalUserCenterWebDomain;
		}
		if (personalUserCenterWebDomain != null
				&& !personalUserCenterWebDomain.endsWith("/"))
			personalUserCenterWebDomain = personalUserCenterWebDomain + "/";

		return personalUserCenterWebDomain;
	}
	
	public static String getAuthorizeUrl() {
			String result = getAuthorizeUrlPrefix();
			// A "|" in the base splits a host part from a trailing extra part. "/auth" is inserted
			// before the bar, and the extra part is kept after it.
			if(null != result && result.contains("|")){
				int index = result.indexOf("|");
				String suffix = result.substring(index + 1, result.length() - 1);
				return result.substring(0, index)+"/auth" + "|" + suffix;
			}else{
				// Without a bar the prefix already ends in "/", giving ".../auth". A null prefix
				// concatenates to the text "nullauth".
				return result +"auth";
			}
	}

	public static String getSlaveAuthorizeUrl() {
			// Same split as getAuthorizeUrl, applied to the backup personal user-center domain.
			String result = getSlaveAuthorizeUrlPrefix();
			if(null != result && result.contains("|")){
				int index = result.indexOf("|");
				String suffix = result.substring(index + 1, result.length() - 1);
				return result.substring(0, index)+"/auth" + "|" + suffix;
			}else{
				return result +"auth";
			}
	}
	
	public static String getAuthorizeUrlPrefix() {
		if (personalUserCenterWebDomain != null
				&& !personalUserCenterWebDomain.toLowerCase().contains(
				HTTP_SCHEMA)
				&& !personalUserCenterWebDomain.toLowerCase().contains(
				HTTPS_SCHEMA)) {
			personalUserCenterWebDomain = HTTP_SCHEMA
					+ personalUserCenterWebDomain;
		}

		// Logged after the scheme is added but before the trailing slash, so the logged value can
		// still lack its final "/".
		CustomLog.d(ConstConfig.class.getName(), "personanlUserCenterWebDomain = "
				+ ConstConfig.personalUserCenterWebDomain);
		if (personalUserCenterWebDomain != null
				&& !personalUserCenterWebDomain.endsWith("/"))
			personalUserCenterWebDomain = personalUserCenterWebDomain + "/";

		return personalUserCenterWebDomain;
	}
	
	public static String getSlaveAuthorizeUrlPrefix() {
		if (slavePersonalUserCenterWebDomain != null
				&& !slavePersonalUserCenterWebDomain.toLowerCase().contains(
						HTTP_SCHEMA)
				&& !slavePersonalUserCenterWebDomain.toLowerCase().contains(
						HTTPS_SCHEMA)) {
			slavePersonalUserCenterWebDomain = HTTP_SCHEMA
					+ slavePersonalUserCenterWebDomain;
		}

		// Logs the backup domain at the same step, so it too may lack the trailing slash.
		CustomLog.d(ConstConfig.class.getName(), "slavePersonalUserCenterWebDomain  = "
				+ ConstConfig.slavePersonalUserCenterWebDomain);
		if (slavePersonalUserCenterWebDomain != null
				&& !slavePersonalUserCenterWebDomain.endsWith("/"))
			slavePersonalUserCenterWebDomain = slavePersonalUserCenterWebDomain
					+ "/";

		return slavePersonalUserCenterWebDomain;
	}
	
	/**
	 * nps 地址
	 * @return
	 */
	public static final String getNpsUrl() {
		if (npsWebDomain != null && !npsWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !npsWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			npsWebDomain = HTTP_SCHEMA
					+ npsWebDomain;
		}
		if (npsWebDomain != null && !npsWebDomain.endsWith("/"))
			npsWebDomain = npsWebDomain + "/";
		
		return npsWebDomain;
	}
	
	public static final String getSlaveNpsUrl() {
		if (slaveNpsWebDomain != null && !slaveNpsWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !slaveNpsWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			slaveNpsWebDomain = HTTP_SCHEMA
					+ slaveNpsWebDomain;
		}
		if (slaveNpsWebDomain != null && !slaveNpsWebDomain.endsWith("/"))
			slaveNpsWebDomain = slaveNpsWebDomain + "/";
		
		return slaveNpsWebDomain;
	}
	
	
	/**
	 * 固件升级检测
	 * @return
	 */
	public static final String getROMVersionCheckUrl() {
		// Adds only the scheme. No slash and no path are appended, so callers must add the rest
		// themselves.
		if (romUpdateServerWebDomain != null && !romUpdateServerWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !romUpdateServerWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			romUpdateServerWebDomain = HTTP_SCHEMA
					+ romUpdateServerWebDomain;
		}
		return romUpdateServerWebDomain;
	}
	
	/**
	 * APP升级检测地址
	 * @return
	 */
	public static final String getAppUpdateUrlPrefix() {
		if (masterAppUpdateServerWebDomain != null && !masterAppUpdateServerWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !masterAppUpdateServerWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			masterAppUpdateServerWebDomain = HTTP_SCHEMA
					+ masterAppUpdateServerWebDomain;
		}
		
		if (masterAppUpdateServerWebDomain != null && !masterAppUpdateServerWebDomain.endsWith("/"))
			masterAppUpdateServerWebDomain = masterAppUpdateServerWebDomain + "/";

		return masterAppUpdateServerWebDomain;
	}
	
	public static final String getSlaveAppUpdateUrlPrefix() {
		if (slaveAppUpdateServerWebDomain != null && !slaveAppUpdateServerWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !slaveAppUpdateServerWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			slaveAppUpdateServerWebDomain = HTTP_SCHEMA
					+ slaveAppUpdateServerWebDomain;
		}
		
		if (slaveAppUpdateServerWebDomain != null && !slaveAppUpdateServerWebDomain.endsWith("/"))
			slaveAppUpdateServerWebDomain = slaveAppUpdateServerWebDomain + "/";

		return slaveAppUpdateServerWebDomain;
	}
	
	public static final String getAppUpdateUrl() {
		if (masterAppUpdateServerWebDomain != null && !masterAppUpdateServerWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !masterAppUpdateServerWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			masterAppUpdateServerWebDomain = HTTP_SCHEMA
					+ masterAppUpdateServerWebDomain;
		}
		
		if (masterAppUpdateServerWebDomain != null && !masterAppUpdateServerWebDomain.endsWith("/"))
			masterAppUpdateServerWebDomain = masterAppUpdateServerWebDomain + "/";

		return masterAppUpdateServerWebDomain+upgradeServiceSuffix;
	}
	
	public static final String getSlaveAppUpdateUrl() {
		// Backup counterpart: same steps on slaveAppUpdateServerWebDomain, then
		// upgradeServiceSuffix.
		if (slaveAppUpdateServerWebDomain != null && !slaveAppUpdateServerWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !slaveAppUpdateServerWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			slaveAppUpdateServerWebDomain = HTTP_SCHEMA
					+ slaveAppUpdateServerWebDomain;
		}
		
		if (slaveAppUpdateServerWebDomain != null && !slaveAppUpdateServerWebDomain.endsWith("/"))
			slaveAppUpdateServerWebDomain = slaveAppUpdateServerWebDomain + "/";

		return slaveAppUpdateServerWebDomain+upgradeServiceSuffix;
	}
	
	
	private static String getMeetingManageUrl(){
		return getMeetingManagementHttpUrlPrefix()+bmsWebDomainSuffix;
	}
	
	private static String getSlaveMeetingManageUrl(){
		return getSlaveMeetingManagementHttpUrlPrefix()+bmsWebDomainSuffix;
	}
	
	private static String getMeetingPlayUrl(){
		// The play prefix ends in "/" when non-null, and playSuffix carries no leading slash, so
		// exactly one separator results.
		return getMeetingPlayPrefix()+playSuffix;
	}
	
	private static String getEnterpriseSlaveUserCenterHttpUrlPrefix(){
		// Writes the normalized backup enterprise domain back, so getAcquireAccountInfoSlaveUrl
		// pays the rewrite cost only once.
		if (slaveEnterPriseUserCenterWebDomain != null
				&& !slaveEnterPriseUserCenterWebDomain.toLowerCase().contains(
						HTTP_SCHEMA)
				&& !slaveEnterPriseUserCenterWebDomain.toLowerCase().contains(
						HTTPS_SCHEMA)) {
			slaveEnterPriseUserCenterWebDomain = HTTP_SCHEMA
					+ slaveEnterPriseUserCenterWebDomain;
		}
		if (slaveEnterPriseUserCenterWebDomain != null
				&& !slaveEnterPriseUserCenterWebDomain.endsWith("/"))
			slaveEnterPriseUserCenterWebDomain = slaveEnterPriseUserCenterWebDomain
					+ "/";

		return slaveEnterPriseUserCenterWebDomain;
	}
	
	
	private static String getEnterpriseUserCenterHttpUrlPrefix(){
		if (enterPriseUserCenterWebDomain != null
				&& !enterPriseUserCenterWebDomain.toLowerCase().contains(
						HTTP_SCHEMA)
				&& !enterPriseUserCenterWebDomain.toLowerCase().contains(
						HTTPS_SCHEMA)) {
			enterPriseUserCenterWebDomain = HTTP_SCHEMA
					+ enterPriseUserCenterWebDomain;
		}
		if (enterPriseUserCenterWebDomain != null
				&& !enterPriseUserCenterWebDomain.endsWith("/"))
			enterPriseUserCenterWebDomain = enterPriseUserCenterWebDomain
					+ "/";

		return enterPriseUserCenterWebDomain;
	}
	
	private static String getContactsDataHttpUrlPrefix() {
		// Adds only the scheme. Unlike the other user-center builders it never appends "/", and
		// the field keeps whatever ending it was given.
		if (personalContactWebDomain != null
				&& !personalContactWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !personalContactWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			personalContactWebDomain = HTTP_SCHEMA
					+ personalContactWebDomain;
		}
		return personalContactWebDomain;

	}
	
	private static String getUserUserCenterHttpUrlPrefix() {
		// Same normalization as getAuthorizeUrlPrefix, without logging. All passportService
		// getters go through here.
		if (personalUserCenterWebDomain != null
				&& !personalUserCenterWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !personalUserCenterWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			personalUserCenterWebDomain = HTTP_SCHEMA
					+ personalUserCenterWebDomain;
		}
		if (personalUserCenterWebDomain != null
				&& !personalUserCenterWebDomain.endsWith("/"))
			personalUserCenterWebDomain = personalUserCenterWebDomain + "/";

		return personalUserCenterWebDomain;
	}
	
	private static String getSearchAccountUrl() {
		return getEnterpriseUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}
	
	private static String getAttendMeetingNameUrl() {
		return getEnterpriseUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}
	/**
	 * 获取用户相关信息
	 * @return
	 */
	public static String getAcquireAccountInfoUrl() {
		return getEnterpriseUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}
	/**
	 * 获取用户相关信息(备)
	 * @return
	 */
	public static String getAcquireAccountInfoSlaveUrl() {
		return getEnterpriseSlaveUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}
	
	private static String getActivateAccountUrl() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	private static String getLogin4MobileUrl() {
		return getEnterpriseUserCenterHttpUrlPrefix()
				+ "EnterpriseUserCenter/eucService";
	}
	
	private static String getRegisterAccountUrl() {
	    return getUserUserCenterHttpUrlPrefix()
	            + "passportService";
	}
	
	private static String getGetNubeNumberListUrl() {
		return getUserUserCenterHttpUrlPrefix()
				+ "passportService";
	}
	
	public static String getMeetingManagementHttpUrlPrefix() {
		// Public, so callers can read the normalized primary meeting-management base without the
		// MeetingManage/callService suffix.
		if (masterBmsWebDomain != null
				&& !masterBmsWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !masterBmsWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			masterBmsWebDomain = HTTP_SCHEMA + masterBmsWebDomain;
		}
		if (masterBmsWebDomain != null && !masterBmsWebDomain.endsWith("/"))
			masterBmsWebDomain = masterBmsWebDomain + "/";

		return masterBmsWebDomain;
	}
	
	public static String getMeetingPlayPrefix() {
		// PlayDomain starts null, so this returns null until the field is assigned.
		if (PlayDomain != null
				&& !PlayDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !PlayDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			PlayDomain = HTTP_SCHEMA + PlayDomain;
		}
		if (PlayDomain != null && !PlayDomain.endsWith("/"))
			PlayDomain = PlayDomain + "/";

		return PlayDomain;
	}
	
	public static String getSlaveMeetingManagementHttpUrlPrefix() {
		// Public backup counterpart of getMeetingManagementHttpUrlPrefix, writing into
		// slaveBmsWebDomain.
		if (slaveBmsWebDomain != null
				&& !slaveBmsWebDomain.toLowerCase().contains(HTTP_SCHEMA)
				&& !slaveBmsWebDomain.toLowerCase().contains(HTTPS_SCHEMA)) {
			slaveBmsWebDomain = HTTP_SCHEMA + slaveBmsWebDomain;
		}
		if (slaveBmsWebDomain != null && !slaveBmsWebDomain.endsWith("/"))
			slaveBmsWebDomain = slaveBmsWebDomain + "/";

		return slaveBmsWebDomain;
	}
	
	
	public static final String getCheckHasMeetingPwdUrl() {
		return getMeetingManageUrl();
	}
	
	public static final String getSlaveCheckHasMeetingPwdUrl() {
		return getSlaveMeetingManageUrl();
	}

	public static final String getResetMeetingPwdUrl() {
		return getMeetingManageUrl();
	}
	
	public static final String getSlaveResetMeetingPwdUrl() {
		return getSlaveMeetingManageUrl();
	}
	
	public static final String getGetMeetingPwdUrl() {
		return getMeetingManageUrl();
	}
	
	public static final String getSlaveGetMeetingPwdUrl() {
		return getSlaveMeetingManageUrl();
	}
	
	public static String getAccount(String phoneId, String nube) {
		// Example: "123" and "456" give "123|456". A null argument appears as the text "null"
		// through string concatenation.
		return phoneId + "|" + nube;
	}
	
	/**
	 * Maps a host fragment to a certificate file path. The map is public and mutable, so entries
	 * added directly skip setCerFilePath's checks.
	 */
	public static Map<String, String> mCerFileMap = new HashMap<String, String>();
	public static void setCerFilePath(String httpUrl, String path) {
		// A null or empty URL or path is ignored silently. Setting the same URL again replaces the
		// stored path.
		if (httpUrl != null && httpUrl.length() > 0 && path != null && path.length() > 0) {
			CustomLog.d("ConstConfig", "set mCerFileMap hostUrl=" + httpUrl + " cerFilePath=" + path);
			mCerFileMap.put(httpUrl, path);
		}
	}
	
	public static String getCerFile(String httpUrl) {
		if (mCerFileMap != null && mCerFileMap.size() > 0){
			// HashMap iteration order is unspecified, so when several keys match one URL, which
			// path is returned is not fixed.
			for (Map.Entry<String, String> entry : mCerFileMap.entrySet()) {
				if (httpUrl.toLowerCase().contains(entry.getKey().toLowerCase())) {
					return entry.getValue();
				}
			}
		}
		// Returns "" rather than null when the map is empty or no key matches.
		return "";
	}
}
