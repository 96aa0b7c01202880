/*
 * Holds fixed codes used by the report code: numeric event severity levels, numeric action codes,
 * and string tags for task kinds and business data kinds. The values carry no behavior here and
 * are only read by callers. Within each group every value is distinct, so a new entry needs an
 * unused number or string.
 */
package com.galnefen.runtimereportlib.constant;

public class ReportEventConstant {
    /**
     * Severity levels sit in the 2001-2003 range, apart from the action codes that start at 1001,
     * so no severity value equals an action code.
     */
    public static final int EVENT_TYPE_INFO = 2001;//普通
    public static final int EVENT_TYPE_WARNING = 2002;//警告
    public static final int EVENT_TYPE_ERROR = 2003;//错误

    /**
     * Action codes run one after another from 1001 to 1029, so the next free code is 1030.
     */
    public static final int ACTION_GET_NPS = 1001;
    public static final int ACTION_LOGIN = 1002;
    public static final int ACTION_REGISTER = 1003;
    public static final int ACTION_UPGRADE = 1004;
    public static final int ACTION_MODIFY_NAME = 1005;
    public static final int ACTION_GET_HTTPDNS = 1006;
    public static final int ACTION_CREATE_MEETING = 1007;
    public static final int ACTION_JOIN_MEETING = 1008;
    public static final int ACTION_RESERVE_MEETING = 1009;
    public static final int ACTION_CHECK_MEETING_PWD = 1010;
    public static final int ACTION_CHECK_NETWORK = 1011;
    public static final int ACTION_SPEAK_ON_OR_OFF = 1012;
    public static final int ACTION_OPEN_OR_CLOSE_SHARE = 1013;
    public static final int ACTION_OPEN_OR_CLOSE_CAMERA = 1014;
    public static final int ACTION_OPEN_OR_CLOSE_MIC = 1015;
    public static final int ACTION_SET_OR_CANCEL_PRESENTER = 1016;
    public static final int ACTION_TRANSFER_MASTER = 1017;
    public static final int ACTION_SET_MEETING_MODE = 1018;
    public static final int ACTION_LOCK_OR_UNLOCK_MEETING = 1019;
    public static final int ACTION_SET_OR_CANCEL_MEETING_PWD = 1020;
    public static final int ACTION_SET_OR_CANCEL_ALL_MUTE = 1021;
    public static final int ACTION_HANDS_UP_OR_DOWN = 1022;
    public static final int ACTION_SWITCH_CAMERA = 1023;
    public static final int ACTION_KICK_OUT_FROM_MEETINGROOM = 1024;
    public static final int ACTION_SET_OR_CANCEL_CAPTIONS = 1025;
    public static final int ACTION_START_OR_STOP_CLOUD_RECORD = 1026;
    public static final int ACTION_MEETING_EXCEPTION = 1027;
    public static final int ACTION_REPORT_TASK_RESULT = 1028;
    public static final int ACTION_INPUT_HOST_PWD = 1029;

    /**
     * Each task type constant maps one kind of task to its short lowercase tag.
     */
    public static final String TASK_TYPE_UPLOADING = "uploadlog";//日志上传任务
    public static final String TASK_TYPE_PING = "ping";//诊断ping任务
    public static final String TASK_TYPE_UPDATE_CONFIG = "updatecfg";//升级配置任务
    public static final String TASK_TYPE_GET_DETAIL = "getinfo";//获取设备详细信息任务


    /**
     * Business type tags say which kind of record a payload holds: an action, a task result or a
     * work status.
     */
    public static final String BUSINESS_TYPE_ACTION = "action";//action数据类型
    public static final String BUSINESS_TYPE_TASK_RESULT = "task";//task数据类型
    public static final String BUSINESS_TYPE_WORK_STATUS = "status";//status数据类型
}
