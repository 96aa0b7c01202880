/*
 * Codes 0 to 4 for what is shown: personal and data together, only personal, only data, only
 * polling, or nothing.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class DisplayContent {
	public static final int DC_PERSONAL_AND_DATA = 0;
	public static final int DC_ONLY_PERSONAL = 1;
	public static final int DC_ONLY_DATA = 2;
	public static final int DC_ONLY_POLLING = 3;
	public static final int DC_NONE = 4;
}
