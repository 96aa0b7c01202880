/*
 * Meeting parameter type codes 0 to 3: caption, theme, name style and function switch.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MeetingParamType {
	public final static int MPT_CAPTION = 0;
	public final static int MPT_THEME = 1;
	public final static int MPT_NAMESTYLE = 2;
	public final static int MPT_FUNCTION_SWITCH = 3;
}
