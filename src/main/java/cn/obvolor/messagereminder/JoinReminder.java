package cn.obvolor.messagereminder;

/**
 * Join reminder of the meeting's message bar (MessageReminderManage.joinReminder): the base
 * reminder's text, icon and alarm, ended by onAutoHide.
 */
public abstract class JoinReminder extends Reminder {
}
