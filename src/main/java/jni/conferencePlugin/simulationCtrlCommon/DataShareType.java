/*
 * Share state codes, where 1 is the main share and -1 means unshared.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class DataShareType {
	public static final int ST_MAIN_SHARE = 1;
	public static final int ST_UNSHARE = -1;
}
