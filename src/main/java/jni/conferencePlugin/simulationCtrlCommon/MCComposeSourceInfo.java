/*
 * Pairs the name of a compose source with one camera's details.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MCComposeSourceInfo {
	public String m_name;	//合成源名字
	public MCCameraInfo m_cameras;	//合成源摄像头信息
}
