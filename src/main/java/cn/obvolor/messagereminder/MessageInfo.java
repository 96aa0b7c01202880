package cn.obvolor.messagereminder;

/**
 * One queued reminder: type is one of MessageReminderManage's JOIN_MEETING … LOCK_MEETING_OR_NOT,
 * msg the text shown.
 */
public class MessageInfo {
    public int type;
    public String msg;
}
