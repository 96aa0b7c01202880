/*
 * Declares the integer result codes the SDK returns, with 0 for success and negative values for
 * failures, and turns a code into readable text. Local failures sit at -980 to -982, service-side
 * meeting and account errors run from -900 to -923 and -932 to -935, and -999 covers anything
 * else. getDescriptionOfStatusCode is the only logic here: it matches the code against these
 * constants and appends the raw number.
 */
package cn.obvolor.butelopensdk.constconfig;

public class RespModelStatusCode {

    /**
     * 本地网络错误
     */
    public static final int LOCAL_NET_WRONG = -980;

    /**
     * 服务器错误
     */
    public static final int SERVER_WRONG = -981;

    /**
     * 超时回应
     */
    public static final int TIME_OUT = -982;

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * token超时
     */
    public static final int TOKEN_TIME_OUT = -900;

    /**
     * 无效的会议Id
     */
    public static final int INVALID_MEETING_ID = -901;

    /**
     * 无效的账户Id
     */
    public static final int INVALID_ACCOUNT_ID = -902;

    /**
     * 会议未开始
     */
    public static final int MEETING_NOT_START = -903;

    /**
     * 会议人数达到上限
     */
    public static final int PARTICIPANT_FULL = -904;

    /**
     * 无效的会场id
     */
    public static final int INVALID_MIC_ID = -905;

    /**
     * 已经加入该会议
     */
    public static final int ALREADY_JOINED_MEETING = -906;

    /**
     * 会议已经停止
     */
    public static final int MEETING_STOP = -907;

    /**
     * 权限不足
     */
    public static final int AUTHORITY_WRONG = -908;

    /**
     * 已参加其他会议
     */
    public static final int ACCOUNT_IN_OTHER_MEETING = -909;

    /**
     * 无效的发言者id
     */
    public static final int INVALID_SPEAKER_ID = -910;

    /**
     * 会议已经开始
     */
    public static final int MEETING_ALREADY_START = -911;

    /**
     * 无效的命令
     */
    public static final int INVALID_CMD = -912;

    /**
     * 参数错误
     */
    public static final int PARAMS_WRONG = -913;

    /**
     * 会议已结束
     */
    public static final int MEETING_FINISHED = -914;
    /**
     * 会议上下文初始化失败
     */
    public static final int MEETING_CONTEXT_INIT_FAILED = -915;

    /**
     * 账号对应的上下文不存在
     */
    public static final int ACCOUNT_CONTEXT_NOT_EXIST = -916;

    /**
     * 管理员不存在
     */
    public static final int MANAGER_NOT_EXIST = -917;

    /**
     * 用户未登录或已退出
     */
    public static final int USER_LOG_OUT_OR_NOT_LOGIN = -918;

    /**
     * Json操作失败
     */
    public static final int JSON_CONTROL_FAILED = -919;

    /**
     * 分配内存失败
     */
    public static final int MEMORY_ALLOCATE_FAILED = -920;

    /**
     * 用户处于暂离状态，无法发言
     */
    public static final int IS_LEAVING = -921;

    /**
     * 用户正在讲话，无法暂离
     */
    public static final int IS_SPEAKING= -922;

    /**
     * 管理员加入会议错误
     */
    public static final int MANAGER_JOIN_MEETING_ERROR = -923;

    /**
     * 拓扑获取失败
     */
    public static final int TOPO_WRONG = -932;

    /**
     * 派麦失败
     */
    public static final int GIVE_MIC_FAILED = -933;

    /**
     * 锁定或解锁会议失败
     */
    public static final int LOCK_OR_UNLOCK_MEETING_FAILED = -934;

    /**
     * 会议已被锁定
     */
    public static final int MEETING_LOCKED = -935;

    /**
     * 其它异常
     */
    public static final int OTHER_EXCEPTION = -999;

    /**
     * Returns the text for a code followed by "(code: N)"; for example -903 gives "会议未开始(code:
     * -903)". Every constant declared above has its own case. Because the cases are compile-time
     * constants, any new constant must have a distinct value or a case for it will not compile as
     * a duplicate label.
     */
    public static String getDescriptionOfStatusCode(int statusCode) {
        // Placeholder only; every branch of the switch, including default, assigns str before it
        // is used.
        String str = "";
        switch (statusCode) {
            // Success is the one code whose text is English, giving "SUCCESS(code: 0)".
            case SUCCESS:
                str = "SUCCESS";
                break;

            case TOPO_WRONG:
                str = "拓扑获取失败";
                break;

            case MEETING_NOT_START:
                str = "会议未开始";
                break;

            case GIVE_MIC_FAILED:
                str = "派麦失败";
                break;

            case LOCK_OR_UNLOCK_MEETING_FAILED:
                str = "锁定或解锁会议失败";
                break;

            case MEETING_LOCKED:
                str = "会议已被锁定";
                break;

            case OTHER_EXCEPTION:
                str = "其它错误";
                break;

            case LOCAL_NET_WRONG:
                str = "本地网络错误";
                break;

            case SERVER_WRONG:
                str = "与服务器通信异常";
                break;

            case TIME_OUT:
                str = "超时回应";
                break;

            // The returned wording is wider than the constant's comment: it covers a token that is
            // missing as well as one that has expired.
            case TOKEN_TIME_OUT:
                str = "Token不存在或已过期";
                break;

            case INVALID_MEETING_ID:
                str = "无效的会议Id";
                break;

            case INVALID_ACCOUNT_ID:
                str = "无效的账户Id";
                break;

            case PARTICIPANT_FULL:
                str = "会议方数达到上限";
                break;

            case INVALID_MIC_ID:
                str = "无效的会场Id";
                break;

            case ALREADY_JOINED_MEETING:
                str = "已经加入该会议";
                break;

            case MEETING_STOP:
                str = "会议已经停止";
                break;

            case AUTHORITY_WRONG:
                str = "权限不足";
                break;

            case ACCOUNT_IN_OTHER_MEETING:
                str = "已参加其他会议";
                break;

            case INVALID_SPEAKER_ID:
                str = "无效的发言者ID";
                break;

            case MEETING_ALREADY_START:
                str = "会议已经开始";
                break;

            case INVALID_CMD:
                str = "无效的命令";
                break;

            case PARAMS_WRONG:
                str = "参数错误";
                break;

            case MEETING_FINISHED:
                str = "会议已结束";
                break;

            case MEETING_CONTEXT_INIT_FAILED:
                str = "会议上下文初始化失败";
                break;

            case ACCOUNT_CONTEXT_NOT_EXIST:
                str = "账号对应的上下文不存在";
                break;

            case MANAGER_NOT_EXIST:
                str = "管理员不存在";
                break;

            case USER_LOG_OUT_OR_NOT_LOGIN:
                str = "用户未登录或已退出";
                break;

            case JSON_CONTROL_FAILED:
                str = "Json操作失败";
                break;

            case MEMORY_ALLOCATE_FAILED:
                str = "分配内存失败";
                break;

            case IS_LEAVING:
                str = "用户处于暂离状态，无法发言";
                break;

            case IS_SPEAKING:
                str = "用户正在讲话，无法暂离";
                break;

            // Unlike the other cases this text is an instruction to the user, telling a meeting
            // manager to enter through the meeting management page.
            case MANAGER_JOIN_MEETING_ERROR:
                str = "您为该会议管理员，请在管理会议页面中选择该会议进入。";
                break;

            // Any value without a case, such as -925 in the unused gap between -923 and -932,
            // yields empty text, so the result is just "(code: -925)".
            default:
                str = "";
                break;
        }
        // The number is always appended, so callers can tell codes apart even when the text is
        // empty.
        return str + "(code: " + statusCode + ")";
    }
}
