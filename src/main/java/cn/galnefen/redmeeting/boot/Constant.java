/*
 * Shared string and integer constants: broadcast action names, SharedPreferences file names and
 * keys, intent extra keys, web page type values, web interface names and request or result codes.
 * It has no behaviour; senders and receivers only need to use the same values.
 */
package cn.galnefen.redmeeting.boot;

public class Constant {

    /**
     * 账号被封广播
     */
    public static final String ACCOUNT_DISABLED_BROADCAST = "cn.obvolor.jmeetingsdk.account.disabled";
    //vms日志上报处理更新处理的广播
    public static final String ACTION_UPDATE_CONFIG = "cn.obvolor.vmsreport.action.updateconfig";

    /**
     * 进入应用时开始会议广播
     */
    public static final String START_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.startmeeting";

    /**
     * 停止应用时结束会议广播
     */
    public static final String END_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.endmeeting";

    /**
     * 是否在会议中广播
     */
    public static final String MEETING_ACTIVITY_STATE_CHANGE_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.activitystatechange";
    /**
     * Broadcast actions for showing or cancelling the floating-window permission prompt; the
     * sender and every receiver must use these exact strings.
     */
    public static final String MEETING_SHOW_FLOAT_PERMISSION_BROADCAST = "cn.obvolor.jmeetingsdk.showfloatpermision";
    public static final String MEETING_CANCEL_FLOAT_PERMISSION_BROADCAST = "cn.obvolor.jmeetingsdk.cancelfloatpermision";

    /**
     * A plain string named DEBUG; it is not a build flag.
     */
    public static final String DEBUG = "GYX_DEBUG";

    public static final String MEETING_OPEN_FLOAT_WINDOW_BROADCAST = "cn.obvolor.jmeetingsdk.openfloatwindow";

    // NPS环境配置
    public static final String PREFS_KEY_ENV_TYPE = "NPS_ENV_CONFIG";
    /**
     * Same value as PREFS_KEY_ENV_TYPE, so either constant refers to the same preference name.
     */
    public static final String PREFS_NPS_ENV_CONFIG = "NPS_ENV_CONFIG";

    /**
     * Request code 200, the same number NEED_REBOOT starts with, so a result handler cannot tell
     * the two apart by number alone.
     */
    public static final int REQUET_CODE_SHOW_INPUT_DIALOG = 200;
    public static final String SELECT_NPS_ADDR_INTENT_KEY = "SELECT_NPS_ADDR_INTENT_KEY";
    public static final String EDIT_DIALOG_RESULT_INTENT_KEY = "EDIT_DIALOG_RESULT_INTENT_KEY";

    public static final String ENV_TYPE_REL_SIM = "ENV_TYPE_REL_SIM";
    public static final String ENV_TYPE_ONLINE = "ENV_TYPE_ONLINE";
    public static final String NPS_SERVER_LIST_PREFS = "NPS_SERVER_LIST_PREFS";
    public static final String NPS_LIST_INFO_KEY = "NPS_LIST_INFO_KEY";
    public static final String NPS_REQUEST_REQUEST_CACHE = "CACHE_NPS_CONFIG";
    public static final String NEW_NPS_STYLE = "NEW_NPS_STYLE";

    /**
     * Page types are the strings "0", "1" and "2", not integers.
     */
    public static final String CONTACT_CARD_WEB_NAV_PAGE_TYPE = "0";//会管联系人列表
    public static final String INVITE_WEB_NAV_PAGE_TYPE = "1";//会管切页邀请页
    public static final String REVIEW_WEB_NAV_PAGE_TYPE = "2";//会管切页审核页

    /**
     * Interface and SDK names shared with the meeting-management web pages; both sides must spell
     * them identically.
     */
    public static final String CONTACT_WEB_INTERFACE_NAME = "AddressBookViewInterface";//会管联系人列表提供接口，用于刷新控件
    public static final String CONTACT_WEB_SDK_NAME = "AddressBookViewSDK";//会管联系人列表注入的sdk
    public static final String MAIN_WEB_INTERFACE_NAME = "MainViewInterface";//会管切页提供接口，用于刷新控件
    public static final String INVITE_WEB_INTERFACE_NAME = "InviteViewInterface";//会管切页提供接口，用于刷新控件

    public static final int EVENT_CODE_REVIEW_NOT_COMPLETED = 201;  // 有审核未处理

    /**
     * Not final, so any code can reassign it at run time; readers see the current value, which
     * starts at 200.
     */
    public static int NEED_REBOOT = 200;
    /**
     * Package-private, unlike the public agree and disagree codes 202 and 203, so only classes in
     * this package can use it.
     */
    static final int START_SERVICE_AGREEMENT_PAGE = 204;
    public static final int START_SERVICE_AGREEMENT_PAGE_AGREE = 202;
    public static final int START_SERVICE_AGREEMENT_PAGE_DISAGREE = 203;
    /**
     * The agreement choice is stored under this key as the text "agree" or "disagree".
     */
    public static final String AGREE_SERVICE_PREFS_KEY = "AGREE_SERVICE_PREFS_KEY";
    public static final String AGREE_SERVICE_PREFS_AGREE = "agree";
    public static final String AGREE_SERVICE_PREFS_DISAGREE = "disagree";
    public static final String BACK_DESKTOP_BACK = "BACK_DESKTOP_BACK";

    public static final int NEED_RESET_NPS_ADDR = 502;

    /**
     * Preference name for an intercepted meeting, with separate entries for its meeting id and its
     * code.
     */
    public static final String PREFS_KEY_INTERCEPTED_MEETING = "PREFS_INTERCEPTED_MEETING";
    public static final String PREFS_NAME_INTERCEPTED_MEETING_ID = "PREFS_NAME_INTERCEPTED_MEETING_ID";
    public static final String PREFS_NAME_INTERCEPTED_CODE_ID = "PREFS_NAME_INTERCEPTED_CODE_ID";

}
