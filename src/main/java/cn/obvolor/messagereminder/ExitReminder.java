package cn.obvolor.messagereminder;

/**
 * Exit reminder of the meeting's message bar (MessageReminderManage.exitReminder): the base
 * reminder's text, icon and alarm, ended by onAutoHide.
 */
public abstract class ExitReminder extends Reminder {
}
