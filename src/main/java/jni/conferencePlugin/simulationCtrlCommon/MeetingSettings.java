/*
 * Holds one set of meeting options as public fields: six int switches for app placement on the
 * main screen, microphone, camera, local recording, cloud recording and live output, plus a push
 * URL, an admin flag and an admin code.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/*简要：
	会议设置对象
	*/
public class MeetingSettings {
    public int m_app_in_main_screen;

    public int m_open_mic;

    public int m_open_camera;

    public int m_open_local_record;

    public int m_open_cloud_record;

    public int m_open_live;

    public String m_pushurl;

    public boolean m_isadmin;

    public String m_admincode;

    /**
     * Sets the push URL and admin code to empty strings rather than null, while every int switch
     * stays 0 and the admin flag stays false.
     */
    public MeetingSettings() {
        this.m_pushurl = "";
        this.m_admincode = "";
    }

    public MeetingSettings(int m_app_in_main_screen, int m_open_mic, int m_open_camera, int m_open_local_record, int m_open_cloud_record, int m_open_live, String m_pushurl, boolean m_isadmin, String m_admincode) {
        this.m_app_in_main_screen = m_app_in_main_screen;
        this.m_open_mic = m_open_mic;
        this.m_open_camera = m_open_camera;
        this.m_open_local_record = m_open_local_record;
        this.m_open_cloud_record = m_open_cloud_record;
        this.m_open_live = m_open_live;
        this.m_pushurl = m_pushurl;
        this.m_isadmin = m_isadmin;
        this.m_admincode = m_admincode;
    }

}
