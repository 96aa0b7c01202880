/*
 * Receives events from the native simulation-control service once registered through
 * SimulationCtrlSvc.add_event_handler, which obtains a native pointer for the handler. Every
 * method has an empty default body, so an implementation overrides only the events it handles and
 * the rest are ignored. The methods cover join and invite requests and answers, meeting-control
 * bind, join and leave, PTZ, mouse and remote control, safe settings, compose sources, and
 * requests from the plugin mc client. Many requests have an outgoing counterpart in
 * SimulationCtrlSvc, which is how a handler answers them.
 */
package jni.conferencePlugin;

import jni.conferencePlugin.simulationCtrlCommon.AskForJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.AskForJoinResp;
import jni.conferencePlugin.simulationCtrlCommon.CancelJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.ComposeSourceInfo;
import jni.conferencePlugin.simulationCtrlCommon.ExternRdpAction;
import jni.conferencePlugin.simulationCtrlCommon.InviteJoinReq;
import jni.conferencePlugin.simulationCtrlCommon.InviteJoinResp;
import jni.conferencePlugin.simulationCtrlCommon.MCPollingParam;
import jni.conferencePlugin.simulationCtrlCommon.MCVideoLayout;
import jni.conferencePlugin.simulationCtrlCommon.MeetingParam;
import jni.conferencePlugin.simulationCtrlCommon.MeetingSettings;
import jni.conferencePlugin.simulationCtrlCommon.MultiScreenShowParam;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp;
import jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;
import jni.conferencePlugin.simulationCtrlCommon.SdkAccountInfo;

public interface SimulationCtrlEvtHandler {

    /**
     * Answered through SimulationCtrlSvc.send_ask_for_join_resp, which takes the result, meeting
     * password, meeting id and a joinMute flag.
     */
    default void on_recv_ask_for_join_req(AskForJoinReq req) {}
    default void on_recv_ask_for_join_resp(AskForJoinResp resp) {}
    /**
     * Answered through SimulationCtrlSvc.send_invite_join_resp with a result and the meeting id.
     */
    default void on_recv_invite_join_req(InviteJoinReq req) {}
    default void on_recv_invite_join_resp(InviteJoinResp resp) {}
    default void on_recv_cancel_req(CancelJoinReq cancel_req) {}
    /**
     * Credentials arrive as plain strings; the reply goes out through send_meeting_ctrl_bind_resp
     * with a BindResp.
     */
    default void on_meeting_ctrl_bind_req(String session_id, String username, String pwd) {}
    /**
     * Answered through send_join_meeting_resp, which carries a MeetingInfoResp back.
     */
    default void on_meeting_ctrl_join_meeting(String message, String owner, String meeting_id,
                                       String meeting_password, MeetingSettings settings) {}
    /**
     * Its outgoing counterpart is send_leave_meeting_resp, which adds an error code.
     */
    default void on_meeting_ctrl_leave_meeting(String message, String owner) {}
    default void on_ptz_ctrl_req(String message, PtzCtrlReq req) {}
    default void on_ptz_ctrl_resp(String message, PtzCtrlResp resp) {}
    default void on_rdp_ctrl_req(String message, ExternRdpAction action) {}
    /**
     * Offsets arrive as double, while SimulationCtrlSvc.send_mouse_ctrl_cmd takes int offsets, so
     * forwarding them needs a narrowing cast that drops any fraction.
     */
    default void on_sc_mouse_cmd(String message, int direction, double offsetx, double offsety,
                                 int move_step, int button) {}
    /**
     * The matching reply is start_remote_ctrl_resp, which returns a boolean and takes a
     * PtzInfoResp.
     */
    default void on_start_remote_ctrl_req(String id, int err, long host_id, int ctrl_mode, int port) {}
    default void on_start_remote_ctrl_resp(int err, String message, int dir_port, int ptz_port,
                                           PtzInfoResp resp, int error) {}
    default void on_stop_remote_ctrl_req(String id, String user, int err) {}
    default void on_cancel_remote_ctrl_req(String id, int err) {}
    /**
     * Paired with send_safe_seeting, which replies with a result and a SafeSeetingResp.
     */
    default void on_get_safe_seeting_req(String message, int err) {}
    default void on_get_safe_seeting_resp(String message, SafeSeetingResp resp) {}
    /**
     * Counterpart of SimulationCtrlSvc.master_op_user_media, which sends the same account, op_type
     * and meeting id.
     */
    default void on_master_op_media_req(String message, String account, int op_type, String meeting_id) {}
    default void on_master_op_media_resp(int result, String meeting_id, int error) {}
    /**
     * Compose-source handlers pair with send_get_compose_video_list, send_compose_video_list and
     * send_switch_compose_source.
     */
    default void on_get_compose_source_req(String id, int err) {}
    default void on_get_compose_source_resp(String message, ComposeSourceInfo info) {}
    default void on_update_compose_source_resp(String sdk_session_id, int err) {}
    default void on_update_compose_source_req(String sdk_session_id, ComposeSourceInfo info) {}
    default void on_switch_compose_source_req(String sdk_session_id, int err, String show_type) {}
    // 插件mc端部分
    default void on_mc_op_local_device_req(String message, boolean is_open, int dev_type, String dstIp, boolean startLogin) {}
    default void on_mc_get_speaker_volume_req(String message) {} // 获取扬声器音量
    default void on_mc_set_speaker_volume_req(String message, int percent, int error) {} // 修改扬声器音量
    default void on_mc_get_meeting_show_param_req(String message, int error) {} // 获取会议显示参数
    default void on_mc_set_meeting_show_param_req(String message, int error, MeetingParam show_param) {} // 设置会议显示参数
    default void on_master_stop_remote_ctrl(String sdk_session_id, boolean is_slave_ctrl) {}
    /**
     * Answered with send_mc_host_status_resp carrying a HostStatusRsp.
     */
    default void on_mc_get_host_status_req(String message) {}
    default void on_mc_set_im_state_req(String message, boolean is_enable, int error) {} // 聊天开关
    default void on_mc_set_allow_user_unmute_req(String message, boolean is_enable, int error) {} // 全员静音开关
    /**
     * Unlike its neighbors this request carries no error value; the reply
     * send_mc_meeting_lock_resp supplies one.
     */
    default void on_mc_set_meeting_lock_req(String message, boolean is_enable) {} // 会议锁定开关
    default void on_mc_set_meeting_pwd_req(String message, boolean is_enable, String pwd, int error) {} // 会议密码开关
    default void on_mc_set_meeting_mode_req(String message, int mode, int error) {} // 会议模式
    default void on_mc_set_handup_req(String message, boolean is_handup, int error) {}// 举手请求
    default void on_mc_set_invite_auto_accept_req(String message, boolean is_accept, int error) {} // 邀请自动接听开关
    default void on_mc_set_multi_display_param_req(String message, MultiScreenShowParam param, int error) {} // 画面显示参数
    default void on_mc_set_polling_param_req(String message, MCPollingParam param, int error) {} // 轮询参数设置
    /**
     * Both layouts travel together, and send_mc_video_layout_resp and send_mc_layout_change_notify
     * also take MCVideoLayout pairs.
     */
    default void on_mc_change_layout_req(String message, MCVideoLayout predefine, MCVideoLayout custom, int error) {}
    default void on_mc_end_meeting_req(String message, int error) {}
    /**
     * Answered with send_mc_av_dev_resp carrying an AudioVideoDevResp.
     */
    default void on_mc_get_av_dev_req(String message, String param) {}
    /**
     * Answered with send_mc_get_qos_resp, which returns the data as one JSON string.
     */
    default void on_mc_get_qos_req(String message) {}
    default void on_mc_get_video_layout_req(String message) {}
    default void on_mc_hand_over_master_req(String message, String member_id, int error) {}
    default void on_mc_manager_participant_req(String message, int op_type, int value, String member_id, int error) {}
    default void on_mc_master_cmd_req(String message, String member_id, int[] cmds, int cmd_type, String param, boolean is_enable) {}
    default void on_mc_meeting_info_req(String message) {}
    default void on_mc_modify_nickname_req(String message, String nickname, int error) {}
    default void on_mc_op_cloud_record_req(String message, boolean is_open, String param, int error) {}
    default void on_mc_op_live_req(String message, boolean is_open, String param, int error) {}
    default void on_mc_op_local_record_req(String message, boolean is_open, int error) {}
    default void on_mc_op_polling_req(String message, boolean is_open, MCPollingParam param, int error) {}
    default void on_mc_ptz_req(String message, String member_id, PtzCtrlReq req, int error) {}
    default void on_mc_recive_invite_result(String message, int result, String member_id) {}
    default void on_mc_reconnect_req(String message, int error) {}
    default void on_mc_switch_device_req(String message, String dev_id, int dev_type, int error) {}
    default void on_mc_switch_to_device_account_req(String message) {}
    default void on_mc_switch_to_sdk_account_req(String message, SdkAccountInfo info) {}
    default void on_mc_unbind_req(String message, int error) {}
}
