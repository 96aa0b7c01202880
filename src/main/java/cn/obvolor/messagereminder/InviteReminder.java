package cn.obvolor.messagereminder;

/**
 * Invite reminder of the meeting's message bar (MessageReminderManage.inviteReminder): the base
 * reminder's text, icon and alarm, ended by onAutoHide.
 */
public abstract class InviteReminder extends Reminder {
}
