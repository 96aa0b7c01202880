/*
 * Carries a response's general return code and description, together with meeting security
 * options. These options cover which composite sources are logged, the video source settings,
 * whether sharing, all-member and member-specific trace are on, the accounts for member-specific
 * trace, and a composite layout value.
 */
package jni.conferencePlugin.simulationCtrlCommon;

import jni.sdkDataStructure.SafeSetting;

/**
 * 简要:
 * 会议安全参数
 */
public class SafeSeetingResp {
    //HttpResp 中的通用返回码
    public int m_rc;
    /*HttpResp 中的通用返回码描述*/
    public String m_rc_desc;
    /*复合参会人日志记录权限*/
    public boolean m_compose_source;
    /*复合共享日志记录权限*/
    public boolean m_remote_desktop;
    /*复合Umgt视频日志记录权限*/
    public boolean m_external_camera;
    /*复合本地摄像机日志*/
    public boolean m_simulation_device;


    /*视频源参数*/
    public SafeSetting m_video_source;

    /*共享轨迹（true 开，false 关）*/
    public boolean m_remote_trace;
    /*所有人轨迹（true 开，false 关）*/
    public boolean m_permit_all_trace;
    /*指定人轨迹（true 开，false 关）*/
    public boolean m_specify_member_trace;
    /*指定人帐号信息*/
    public String[] m_specify_members;
    /*复合轨迹需要直播服务器支持扩展宽高，此时横屏填 1280*720，竖屏填 720*1280，如果不用设置不同的分辨率，那么横屏时填0*0 竖屏填 720*1280 即可*/
    public int m_cs_layout;

    /**
     * Defaults to return code 0 and logs participant composites only. Share trace and all-member
     * trace are on, member-specific trace is off, and the layout is 0. The description, member
     * list and video source stay null.
     */
    public SafeSeetingResp() {
        m_rc = 0;

        m_compose_source = true;
        m_remote_desktop = false;
        m_external_camera = false;
        m_simulation_device = false;

        m_remote_trace = true;
        m_permit_all_trace = true;
        m_specify_member_trace = false;

        m_cs_layout = 0; //默认为 0*0
    }

    /**
     * Assigns each argument as given, but not in field-declaration order: specify_members comes
     * before video_source and cs_layout is last, so positional callers must follow this order. The
     * member array is stored by reference.
     */
    public SafeSeetingResp(int rc, String rc_desc, boolean compose_source, boolean remote_desktop, boolean external_camera, boolean simulation_device, boolean remote_trace, boolean permit_all_trace, boolean specify_member_trace, String[] specify_members, SafeSetting video_source, int cs_layout) {
        m_rc = rc;
        m_rc_desc = rc_desc;
        m_compose_source = compose_source;
        m_remote_desktop = remote_desktop;
        m_external_camera = external_camera;
        m_simulation_device = simulation_device;
        m_remote_trace = remote_trace;
        m_permit_all_trace = permit_all_trace;
        m_specify_member_trace = specify_member_trace;
        m_specify_members = specify_members;
        m_video_source = video_source;
        m_cs_layout = cs_layout;
    }
}
