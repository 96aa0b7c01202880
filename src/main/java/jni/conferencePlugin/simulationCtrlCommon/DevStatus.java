/*
 * Codes 0 to 2 for the main share, the vice share, or both together.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class DevStatus {
	public static final int DS_MAIN_SHARE = 0;
	public static final int DS_VICE_SHARE = 1;
	public static final int DS_MAIN_AND_VICE_SHARE = 2;
	
}
