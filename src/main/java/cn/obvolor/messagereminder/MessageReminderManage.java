/*
 * Queues meeting notices so that only one reminder is on the shared MessageReminderView at a time.
 * sendMessage appends a MessageInfo to a first-in, first-out list and, if the queue is idle, posts
 * a tick to the handler; each tick removes the head item and passes its text to the show method
 * for its type. Every show method builds a Reminder whose onAutoHide posts the next tick, or posts
 * it at once if startShow fails. The chain runs until a tick finds the list empty and marks the
 * queue idle. init must run before sendMessage, and release ends the chain.
 */
package cn.obvolor.messagereminder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.obvolor.log.CustomLog;
import cn.obvolor.util.MResource;

import java.util.ArrayList;

public class MessageReminderManage {

	private String tag = MessageReminderManage.class.getName();
	
	private MessageReminderView mMessageReminderView;
	
	private Context context;
	
	private Reminder currentReminder;
	
	/**
	 * Type codes matched against MessageInfo.type in the handler; any other value is logged and
	 * skipped.
	 */
	public static int JOIN_MEETING = 1;
	public static int EXIT_MEETING = 2;
	public static int MEETING_INVITE = 3;
	public static int BEGIN_SPEAK = 4;
	public static int REQUEST_SPEAK = 5;
	public static int LOCK_MEETING_OR_NOT = 6;
	// 是否声音提示
	private boolean openSound = true;

	// 是否开启TTS语音提示
	private boolean openTTS = false;

	/**
	 * The what value of the show-next tick; each Reminder has its own handler, so its codes never
	 * reach this one.
	 */
	private int MESSAGE_REMINDER_TAG = 1;

	/**
	 * True from the first sendMessage until a tick finds the list empty; while true, sendMessage
	 * only appends, because a pending tick or a reminder's onAutoHide will reach the new item.
	 */
	private Boolean isShowReminder = false;

	private ArrayList<MessageInfo> meetingMessageList;
	
	/**
	 * Created without a Looper argument, so ticks run on the looper of the thread that constructs
	 * this manager.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The flag check also drops ticks still pending after release, when the list has been
			// set to null.
			if (MESSAGE_REMINDER_TAG == msg.what && isShowReminder) {
				if (meetingMessageList.size() > 0) {
					// Removing index 0 gives first-in, first-out order; with A, B, C queued, A
					// shows first and C last.
					MessageInfo mi = meetingMessageList.remove(0);
					if (JOIN_MEETING == mi.type) {
						joinReminder(mi.msg);
					} else if (EXIT_MEETING == mi.type) {
						exitReminder(mi.msg);
					} else if (MEETING_INVITE == mi.type) {
						inviteReminder(mi.msg);
					} else if (BEGIN_SPEAK == mi.type) {
						speakingNowReminder(mi.msg);
					} else if (REQUEST_SPEAK  == mi.type) {
						requestSpeakReminder(mi.msg);
					} else if (LOCK_MEETING_OR_NOT  == mi.type) {
						lockMeetingOrNotReminder(mi.msg);
					} else {
						CustomLog.w(tag, "invalidate message type");
						// An unknown type shows nothing and so never gets an onAutoHide, so the
						// next tick is posted here to keep draining.
						sendEmptyMessage(MESSAGE_REMINDER_TAG);
					}
				} else {
					CustomLog.w(tag, "meeting reminder message list empty");
					// Clearing the flag lets the next sendMessage restart the chain.
					isShowReminder = false;
				}
			}
		}

	};
	
	/**
	 * Reuses the join sound and icon, but sound is always off for this notice, whatever openSound
	 * holds.
	 */
	private void lockMeetingOrNotReminder(String message) { // 会议锁定状态提醒
		CustomLog.i(tag, "show lockMeetingOrNotReminder message");
		currentReminder = new Reminder() {

			@Override
			protected void onAutoHide() {
				CustomLog.i(tag, "show lockMeetingOrNotReminder message finish");
				currentReminder = null;
				handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
			}
		};
		currentReminder.setMessage(message);
		// The alarm is a raw resource id turned into decimal text; Reminder.playAlarm builds an
		// android.resource URI from it.
		currentReminder.setAlarm(MResource.getIdByName(context, "raw", "jmeetingsdk_join")+"");
		currentReminder.setMessageIcon(MResource.getIdByName(context, "drawable", "jmeetingsdk_message_reminder_join"));
		currentReminder.setOpenSound(false);
		int ret = currentReminder.startShow(context, mMessageReminderView);
		// A non-zero result means the start did not complete, so the reference is dropped and the
		// next item is tried at once instead of waiting for onAutoHide.
		if (0 != ret) {
			currentReminder = null;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}

	private void joinReminder(String message) { // 入会提醒
		CustomLog.i(tag, "show joinReminder message");
		currentReminder = new JoinReminder() {

			@Override
			protected void onAutoHide() {
				CustomLog.i(tag, "show joinReminder message finish");
				currentReminder = null;
				handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
			}
		};
		currentReminder.setMessage(message);
		currentReminder.setAlarm(MResource.getIdByName(context, "raw", "jmeetingsdk_join")+"");
		currentReminder.setMessageIcon(MResource.getIdByName(context, "drawable", "jmeetingsdk_message_reminder_join"));
		currentReminder.setOpenSound(openSound);
		int ret = currentReminder.startShow(context, mMessageReminderView);
		if (0 != ret) {
			currentReminder = null;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}
	
	/**
	 * Exit notices never play their sound, whatever openSound holds.
	 */
	private void exitReminder(String message) { // 退会提醒
		CustomLog.i(tag, "show exitReminder message");
		currentReminder = new ExitReminder() {

			@Override
			protected void onAutoHide() {
				CustomLog.i(tag, "show exitReminder message finish");
				currentReminder = null;
				handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
			}
		};
		currentReminder.setMessage(message);
		currentReminder.setAlarm(MResource.getIdByName(context, "raw", "jmeetingsdk_exit")+"");
		currentReminder.setMessageIcon(MResource.getIdByName(context, "drawable", "jmeetingsdk_message_reminder_exit"));
		currentReminder.setOpenSound(false);
		int ret = currentReminder.startShow(context, mMessageReminderView);
		if (0 != ret) {
			currentReminder = null;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}
	
	private void inviteReminder(String message) { // 会议邀请
		CustomLog.i(tag, "show inviteReminder message");
		currentReminder = new InviteReminder() {

			@Override
			protected void onAutoHide() {
				CustomLog.i(tag, "show inviteReminder message finish");
				currentReminder = null;
				handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
			}
		};
		currentReminder.setMessage(message);
		currentReminder.setAlarm(MResource.getIdByName(context, "raw", "jmeetingsdk_invite")+"");
		currentReminder.setMessageIcon(MResource.getIdByName(context, "drawable", "jmeetingsdk_message_reminder_invite"));
		currentReminder.setOpenSound(openSound);
		int ret = currentReminder.startShow(context, mMessageReminderView);
		if (0 != ret) {
			currentReminder = null;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}

	private void speakingNowReminder(String message) { // 开始发言提醒
		CustomLog.i(tag, "show speakingNowReminder message");
		// Kept in a local until startShow succeeds, so currentReminder only takes a reminder that
		// started. The message text doubles as the speech text, which SpeakingNowReminder requires
		// to be non-empty.
		SpeakingNowReminder snr = new SpeakingNowReminder() {

			@Override
			protected void onAutoHide() {
				CustomLog.i(tag, "show speakingNowReminder message finish");
				currentReminder = null;
				handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
			}
		};
		snr.setMessage(message);
		snr.setAlarm(MResource.getIdByName(context, "raw", "jmeetingsdk_begin_speak")+"");
		snr.setMessageIcon(MResource.getIdByName(context, "drawable", "jmeetingsdk_message_reminder_begin_speak"));
		snr.setTTS(message);
		snr.setOpenSound(openSound);
		snr.setOpenTTS(openTTS);
		int ret = snr.startShow(context, mMessageReminderView);
		if (0 == ret) {
			currentReminder = snr;
		} else {
			currentReminder = null;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}

	private void requestSpeakReminder(String message) { // 申请发言
		CustomLog.i(tag, "show requestSpeakReminder message");
		// No icon is set here; speech text and switches are passed the same way as for
		// speaking-now notices.
		RequestSpeakReminder rsr = new RequestSpeakReminder() {

			@Override
			protected void onAutoHide() {
				CustomLog.i(tag, "show requestSpeakReminder message finish");
				currentReminder = null;
				handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
			}
		};
		rsr.setMessage(message);
		rsr.setAlarm(MResource.getIdByName(context, "raw", "jmeetingsdk_request_speak")+"");
		rsr.setTTS(message);
		rsr.setOpenTTS(openTTS);
		rsr.setOpenSound(openSound);
		int ret = rsr.startShow(context, mMessageReminderView);
		if (0 == ret) {
			currentReminder = rsr;
		} else {
			currentReminder = null;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}

	/**
	 * Overrides the field defaults, turning sound off and speech on for every reminder shown
	 * afterwards. Creates a fresh empty queue marked idle and always returns 0.
	 */
	public int init(Context context, MessageReminderView messageReminderView) {
		CustomLog.i(tag, "init MessageReminderManage");
		this.context = context;
		mMessageReminderView = messageReminderView;
		// 是否开启声音提示
		openSound = false;
		CustomLog.e("DEBUG", "openSound="+openSound);

		// 是否开启TTS语音提示
		openTTS = true;

		CustomLog.i(tag, "消息铃声开关：" + openSound + " | TTS 语音播报开关：" + openTTS);

		meetingMessageList = new ArrayList<MessageInfo>();
		isShowReminder = false;
		return 0;
	}

	/**
	 * stopShow hides the current reminder without calling onAutoHide, so no next tick is posted.
	 * Nulling the list makes later sendMessage calls log and return until init runs again.
	 */
	public void release() {
		CustomLog.i(tag, "release MessageReminderManage");
		if (null != currentReminder) {
			currentReminder.stopShow();
			currentReminder = null;
		}
		isShowReminder = false;
		if (null != meetingMessageList) {
			meetingMessageList.clear();
			meetingMessageList = null;
		}
	}
	
	/**
	 * messageInfo must not be null, as its type is read before any check. Example: three quick
	 * calls on an idle queue have the first set the flag and post one tick, the other two only
	 * append, and each reminder's onAutoHide moves to the next.
	 */
	public void sendMessage(MessageInfo messageInfo) {
		CustomLog.i(tag, "send message, type:" + messageInfo.type);
		if (null == meetingMessageList) {
			CustomLog.e(tag, "message reminder manage don't init");
			return;
		}

		meetingMessageList.add(messageInfo);
		if (!isShowReminder) {
			isShowReminder = true;
			handler.sendEmptyMessage(MESSAGE_REMINDER_TAG);
		}
	}
}
