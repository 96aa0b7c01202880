/*
 * Integer chat mode codes 0 to 3, where 0 is CM_CLOSE.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ChatMode {
	public final static int CM_CLOSE = 0;
	public final static int CM_ALLOW_AL = 1;
	public final static int CM_ALLOW_PUBLISH = 2;
	public final static int CM_ALLOW_HOST = 3;
}
