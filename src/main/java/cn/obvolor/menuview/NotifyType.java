/*
 * Holds named int codes for menu and meeting-view notifications, from hiding views to IM, speaker
 * and invite events. The class holds only compile-time constants, so their values are copied into
 * calling classes as literals; changing a number requires rebuilding every class that uses it.
 */
package cn.obvolor.menuview;

public class NotifyType {

	/**
	 * Codes run from 0 to 48 with no gaps or repeats, so a new code should take 49 to stay
	 * distinct wherever these are compared or switched on.
	 */
	public static final int HIDE = 0;
	public static final int BACK_TO_HIDE = 1;
	public static final int EXIT_MEETING =2;
	public static final int INVITE_PERSON =3;
	public static final int ADD_TO_TXL = 4;
	public static final int ASK_FOR_STOP_SPEAK_FAIL = 5;
	public static final int ASK_FOR_SPEAK_FAIL = 6;
	public static final int SHOW_MEETING_INFO = 7;
	public static final int GESTURE_UP = 8;
	public static final int GESTURE_DOWN = 9;
	public static final int GESTURE_LEFT = 10;
	public static final int GESTURE_RIGHT = 11;
	public static final int SHOW_QOS_VIEW = 12;
	public static final int CLICK_ZERO = 13;
	public static final int SHOW_EXIT = 14;
	public static final int GIVE_MIC =15;
	public static final int ASK_FOR_STOP_EPISODE =16;
	public static final int INVITE_PERSON_SMS = 17;
	public static final int INVITE_PERSON_WEIXING = 18;
	public static final int SHOW_LOADING_VIEW = 19;
	public static final int REMOVE_LOADING_VIEW = 20;
	public static final int INVITE_MULTI_PERSON = 21;
	public static final int SHOW_TREE_VIEW = 22;
	public static final int DISMISS_MAIN_VIEW = 23;
	public static final int TRANSFER_HOST_SUCC = 24;
	public static final int TRANSFER_MODE_SUCC = 25;
	public static final int INVITE_OUTSIDE_STAFF = 26;
	public static final int CAMERA_OPEN_STATE_CALLBACK = 27;
	public static final int MIC_OPEN_STATE_CALLBACK = 28;
	public static final int SPEAKER_OPEN_STATE_CALLBACK = 29;
	public static final int SHOW_PARTICI_VIEW_OP_VIEW = 30;
	public static final int NO_ONE_SPEAK_NOW = 31;
	public static final int RESIZE_SELF_SPEAKERVIEW = 32;
	public static final int SET_MEETING_PWD_SUCC = 33;
	public static final int CANCEL_MEETING_PWD_SUCC = 34;
	public static final int IM_HAS_CLOSED = 35;
	public static final int SELECT_IM_PERSON = 36;
	public static final int OPEN_SELECT_PERSON_VIEW = 37;
	public static final int REQUEST_OPEN_CHAT_ROOM_VIEW = 38;
	public static final int MAIN_VIEW_IM_UNREAD_COUNT = 39;
	/**
	 * public final static and public static final mean the same; modifier order has no effect.
	 */
	public final static int PREPARE_SHOW_IM_SELECT_PERSON_VIEW = 40;
	public final static int UPDATE_INVITE_MEETING_INFO = 41;
	public final static int SHOW_MAIN_VIEW = 42;
	public final static int SHOW_NO_SPEAKER_VIEW = 43;
	public final static int HIDE_NO_SPEAKER_VIEW = 44;
	public final static int SWITCH_PAGE_RIGHT = 45;
	public final static int SWITCH_PAGE_LEFT = 46;
	public final static int MAIN_VIEW_CLICK_SHOW = 47;
	/**
	 * Distinct from DISMISS_MAIN_VIEW (23), so code that tests for one code does not match the
	 * other.
	 */
	public static final int DISMISS_MAIN_VIEW2 = 48;
}
