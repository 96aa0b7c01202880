/*
 * Reports host state: whether it is in a meeting, identity and token, screen and share settings,
 * and feature switches. Several feature flags and limits have defaults, such as nine speakers,
 * 9999 polled users and host type "TP". The other fields stay null, zero or false until they are
 * filled.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class HostStatusRsp {
    public boolean m_in_meeting;
    public String m_nick_name;
    public String m_invitor_id;
    public String m_invitor_name;
    public String m_imei;
    public String m_token;
    public String m_version;
    public String m_end_time;
    public String m_qos;
    public int[] m_share_mode;
    public int m_display_type;
    public int m_main_screen;
    public int m_vice_screen;
    public boolean m_data_win_auto_full_screen;
    public String m_live_url;
    public String m_host_type = "TP";  // "TP" 第三方应用
    public boolean m_single_screen_polling = false; // 单屏轮询
    public boolean m_manual_layout = true;  // 手动布局
    public boolean m_caption = true;  // 语音识别字幕
    public boolean m_double_screen_polling = true;  // 双屏轮询
    public boolean m_ptzCtrl = true;    // PTZ控制
    public boolean m_live = true;   // 直播
    public int m_max_speaker_num = 9;   // 最大发言人数
    public int m_max_poll_user_num = 9999; // 最大轮询人数
    public int[] m_auto_layout_mode;
    public boolean m_is_auto_join;
    public boolean m_is_inviting;
}
