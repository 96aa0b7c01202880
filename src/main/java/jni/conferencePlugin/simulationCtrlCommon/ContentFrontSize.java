/*
 * Size codes that start at 1, not 0: small 1, middle 2, big 3.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ContentFrontSize {
	public final static int TCFS_SMALL = 1;
	public final static int TCFS_MIDDLE = 2;
	public final static int TCFS_BIG = 3;
}
