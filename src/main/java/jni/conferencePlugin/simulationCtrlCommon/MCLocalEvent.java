/*
 * Local event codes, all negative, running from -101 down to -104.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MCLocalEvent {
	public static final int MCLE_VICE_SCREEN_LOST = -101; // INT32: 数值1:主显示屏，0:副显示屏
	public static final int MCLE_VICE_SCREEN_FIND = -102;
	public static final int MCLE_DOUBLE_SCREEN_SETTING_CHANGE = -103;
	public static final int MCLE_SHUTDOWN_POLLING = -104;
}
