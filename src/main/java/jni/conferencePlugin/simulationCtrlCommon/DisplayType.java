/*
 * Holds a single display type code, DT_DUPLICATION, equal to 0.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class DisplayType {
	public static final int DT_DUPLICATION = 0;
}
