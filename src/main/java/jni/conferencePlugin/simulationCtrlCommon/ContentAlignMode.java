/*
 * Alignment codes for content: left 0, middle 1, right 2.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ContentAlignMode {
	public final static int CLM_LEFT = 0;
	public final static int CLM_MIDDLE =1;
	public final static int CLM_RIGHT = 2;
}
