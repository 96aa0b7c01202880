/*
 * Lists the microphones, speakers, cameras and compose sources, each next to its chosen default.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class AudioVideoDevResp {
	public String[] m_mics;
	public String m_default_mic;
	public String[] m_speakers;
	public String m_default_speaker;
	public MCCameraInfo[] m_cameras;
	public String m_default_cam;
	public String m_current_cam;
	/**
	 * The capture-card default and the second-camera default both start as the literal "default"
	 * rather than null.
	 */
	public String m_default_cap_card = "default";
	public String m_default_cam2 = "default";
	public MCComposeSourceInfo[] m_compose_info;
}
