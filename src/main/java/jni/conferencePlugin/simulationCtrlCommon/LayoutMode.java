/*
 * Layout mode codes, where 0 is LM_FREE and 1 is LM_MANUAL.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class LayoutMode {
	public static final int LM_FREE = 0;
	public static final int LM_MANUAL = 1;
}
