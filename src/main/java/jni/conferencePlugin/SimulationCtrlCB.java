/*
 * Result callbacks for the outgoing operations of SimulationCtrlSvc: each send_* method there that
 * takes a SimulationCtrlCB also takes a long ctx, and the methods here receive an int err, a
 * message string and a long context value. Every method has an empty default body, so an
 * implementation overrides only the results it needs.
 */
package jni.conferencePlugin;

import jni.conferencePlugin.simulationCtrlCommon.BindResp;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import jni.conferencePlugin.simulationCtrlCommon.MeetingInfoResp;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp;

public interface SimulationCtrlCB {

    default void on_send_ask_for_join_req_cb(int err, String message, long meeting_id,
                                             long ctx) {}
    default void on_send_ask_for_join_resp_cb(int err, int result, String message,
                                              String meeting_password, long meeting_id, long ctx) {}
    default void on_send_join_meeting_resp_cb(int err, String message, MeetingInfoResp resp,
                                              long ctx) {}
    default void on_send_meeting_ctrl_bind_resp_cb(int err, String message, BindResp resp,
                                                   long ctx) {}
    /**
     * Receives the PtzCtrlReq object itself, the same type that send_ptz_ctrl_req sends.
     */
    default void on_send_ptz_ctrl_req_cb(int err, String message, PtzCtrlReq req, long ctx) {}
    default void on_send_ptz_ctrl_resp_cb(int err, String message, PtzCtrlResp resp, long ctx) {}
    default void on_send_invite_join_req_cb(int err, String message, InviteMeetingInfo info,
                                            long ctx) {}
    default void on_send_invite_join_resp_cb(int err, int result, String message,
                                              long meeting_id, long ctx) {}
    default void on_send_cancel_req_cb(int err, String message, long meeting_id, long ctx) {}
    default void on_send_call_resp_cb(int err, String message, long context) {}
    /**
     * Result path for SimulationCtrlSvc.master_op_user_media, reporting the op_type of that
     * operation.
     */
    default void on_master_ctrl_user_media_cb(int err, String message, int op_type, long ctx) {}
    default void on_send_get_compose_list_req_cb(int err, String message, long ctx) {}
    /**
     * source_id is a String here, while send_switch_compose_source passes its source id as an int.
     */
    default void on_send_switch_compose_source_req_cb(int err, String message, String source_id, long ctx) {}
}
