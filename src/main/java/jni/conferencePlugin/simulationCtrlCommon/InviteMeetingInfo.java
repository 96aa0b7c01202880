/*
 * Meeting details sent with an invitation, such as id, theme, creator, times, password and role
 * flags.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class InviteMeetingInfo {
    public String meeting_id;
    public String nickname;
    public String meeting_theme;
    public String creator;
    public String meeting_password;
    public String host_auth_code;
    public String begin_time;
    public String end_time;
    public boolean host_role = false;
    public long timestamp = 0;
    public boolean is_qc = false;
    public String live_url; // 直播url，可能没有
    /**
     * This option and the five after it all default to 2 rather than 0.
     */
    public int app_in_main_screen = 2;
    public int open_mic = 2;
    public int open_camera = 2;
    public int open_local_record = 2;
    public int open_cloud_record = 2;
    public int open_live = 2;
}
