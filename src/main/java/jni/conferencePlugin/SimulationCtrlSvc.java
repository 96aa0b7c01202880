/*
 * Wraps a native simulation-control service behind JNI: create_simulation_svc and
 * destroy_simulation_svc bracket its life, the native send_* and mc methods push requests,
 * responses and notifications out, and incoming events reach registered SimulationCtrlEvtHandler
 * objects. Registration keeps a Java map from each handler to the native pointer obtained for it,
 * so an equal handler already in the map is not registered again and removal can find its pointer.
 * Outgoing methods that take a SimulationCtrlCB and a long ctx have SimulationCtrlCB methods with
 * matching names and a context parameter.
 */
package jni.conferencePlugin;

import java.util.HashMap;

import jni.ConferenceSDK;
import jni.ConferenceService;
import jni.conferencePlugin.simulationCtrlCommon.AudioVideoDevResp;
import jni.conferencePlugin.simulationCtrlCommon.BindResp;
import jni.conferencePlugin.simulationCtrlCommon.ComposeSourceInfo;
import jni.conferencePlugin.simulationCtrlCommon.HostStatusRsp;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import jni.conferencePlugin.simulationCtrlCommon.MCLocalStsNotify;
import jni.conferencePlugin.simulationCtrlCommon.MCVideoLayout;
import jni.conferencePlugin.simulationCtrlCommon.MeetingInfoResp;
import jni.conferencePlugin.simulationCtrlCommon.MeetingParam;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp;
import jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;

public class SimulationCtrlSvc {
    private long nativePtr = 0;
    /**
     * Keyed by the handler's equals and hashCode; an entry exists only after a native add returned
     * 0, and is dropped after a native remove returned 0 or on destroy. HashMap is unsynchronized,
     * so changing it from several threads needs outside locking.
     */
    private final HashMap<SimulationCtrlEvtHandler, Long> mEventHandlers = new HashMap<SimulationCtrlEvtHandler, Long>();

    static {
        // Class initialization runs this once before any constructor or native method of this
        // class can run, so ConferenceSDK.init_native has completed first.
        ConferenceSDK.init_native();
    }

    public SimulationCtrlSvc() {}

    public void destroy_simulation_svc(ConferenceService svc) {
        // The Long loop value resolves to the native long overload through unboxing, not to the
        // handler overload, and that native call leaves the map untouched, so iterating values()
        // meanwhile raises no ConcurrentModificationException; its return codes are ignored.
        for (Long nativePtr : mEventHandlers.values()) {
            remove_event_handler(nativePtr);
        }
        // Cleared even when a native removal failed, so afterwards add_event_handler treats every
        // handler as new.
        mEventHandlers.clear();
        destroy_simulation_svc_jni(svc);
    }

    public int add_event_handler(SimulationCtrlEvtHandler handler) {
        Long obj = mEventHandlers.get(handler);
        // A handler already in the map returns success without another native call, so adding the
        // same handler twice returns 0 both times and keeps one entry.
        if (obj != null) {
            return 0;
        }

        // Fetched before the native add; when that add fails the pointer is not stored, and a
        // later call asks for a pointer again.
        long nativePtr = getEventHandlerNativePtr(handler);

        // A primitive long argument selects the private native overload rather than this public
        // method.
        int err = add_event_handler(nativePtr);
        if (err == 0) {
            mEventHandlers.put(handler, nativePtr);
        }
        return err;
    }

    public int remove_event_handler(SimulationCtrlEvtHandler handler) {
        Long obj = mEventHandlers.get(handler);
        // Removing a handler that was never added, or was already removed, does nothing and
        // returns 0.
        if (obj == null) {
            return 0;
        }

        int nErr = remove_event_handler(obj);
        // On a nonzero native result the entry stays, so the caller can retry with the same
        // handler.
        if(nErr == 0) {
            mEventHandlers.remove(handler);
        }

        return nErr;
    }


    public native int create_simulation_svc(String appId, String secrect, ConferenceService svc);

    private native void destroy_simulation_svc_jni(ConferenceService svc);
    /**
     * Maps a Java handler to the native pointer later passed to the add and remove overloads.
     */
    private native long getEventHandlerNativePtr(SimulationCtrlEvtHandler handler);
    private native int add_event_handler(long nativePtr);
    private native int remove_event_handler(long nativePtr);

    public native void set_nickname(String nickname);
    public native void set_extern_deal_rdp_and_ptz(boolean is_ext_rdp, boolean is_ext_ptz);
    public native void send_ask_for_join_req(String password, long meeting_id,
                                             SimulationCtrlCB cb, long ctx, int timeout);
    public native void send_ask_for_join_resp(int result, String message,
                                              String meeting_password, long meeting_id,
                                              SimulationCtrlCB cb, boolean joinMute, long ctx);
    public native void send_join_meeting_resp(String message, MeetingInfoResp resp,
                                              SimulationCtrlCB cb, long ctx);
    public native void send_meeting_ctrl_bind_resp(String message, BindResp resp,
                                                   SimulationCtrlCB cb, long ctx);
    public native void send_ptz_ctrl_req(String message, PtzCtrlReq req, SimulationCtrlCB cb,
                                         long ctx);
    public native void send_ptz_ctrl_resp(String message, PtzCtrlResp resp, SimulationCtrlCB cb,
                                          long ctx);
    /**
     * Unlike the send_* methods, these return a boolean instead of reporting through a
     * SimulationCtrlCB.
     */
    public native boolean start_remote_ctrl_req(String id, int err, int mode);
    public native boolean start_remote_ctrl_resp(int err,String message, int mode,PtzInfoResp resp);
    public native boolean stop_remote_ctrl_req(String message,String peer, int err);
    /**
     * Offsets are int here, while SimulationCtrlEvtHandler.on_sc_mouse_cmd receives them as
     * double.
     */
    public native void send_mouse_ctrl_cmd(String message,int direction, int offsetx, int offsety, int move_step, int button);
    public native void send_invite_join_req(String message, InviteMeetingInfo info,
                                            SimulationCtrlCB cb, long ctx);
    public native void send_invite_join_resp(int result, String message, long meeting_id,
                                             SimulationCtrlCB cb, long ctx);
    public native void send_get_safe_seeting(String ID, SimulationCtrlCB cb, long ctx);
    public native void send_safe_seeting(String ID, int result,SafeSeetingResp resp, SimulationCtrlCB cb, long ctx);

    public native void master_op_user_media(String account_ID,int op_type, String meeting_id, SimulationCtrlCB cb, long ctx);
    public native void send_cancel_req(String message, long meeting_id, SimulationCtrlCB cb,
                                       long ctx);
    public native void send_leave_meeting_resp(String message, int errCode, SimulationCtrlCB cb,
                                               long ctx);


    public native boolean cancel_remote_ctrl_req(String message, int err);

    //用于插件mc客户端
    public native void send_mc_toast_notify(String message, String toast);
    public native void send_mc_meeting_exception(String message);
    public native void send_mc_device_state_notify(String dst_ip, boolean isOpen, int dev_type);
    public native void send_mc_get_meeting_show_param_resp(String message, int error, MeetingParam meeting_param);
    public native void send_mc_op_local_device_resp(String message, int error, int dev_type);
    public native void send_mc_speaker_volume_resp(String message, int error, int percent);
    public native void send_mc_join_meeting_notify(String message, String nick_name, String member_id);
    public native void send_mc_leave_meeting_notify(String message);
    public native void send_mc_update_user_info(String message, String user_name, String nick_name, int mute_status);
    public native void send_mc_master_change_notify(String message, String user_name, String member_id);
    public native void send_mc_invite_req_notify(String message, String nick_name, String member_id, String master_name);
    public native void send_mc_knickout_notify(String message);
    public native void send_mc_change_speaking_volume_notify(String id, int volume);
    public native void send_mc_im_state_notify(String message, boolean is_open);
    public native void send_mc_common_cmd_resp(String message, int type, int error, int on_off );
    public native void send_mc_start_stop_speaking_notify(String id, boolean is_start);
    /**
     * The QoS data travels as one JSON string rather than a typed object.
     */
    public native void send_mc_get_qos_resp(String id, int err_code, String qos_json);
    public native void send_mc_meeting_mode_notify(String id, int mode);
    public native void send_mc_meeting_pwd_notify(String id, boolean has_pwd, String pwd);
    public native void send_mc_handup_notify(String id, String nickname, String muteid, boolean muteOn);
    public native void send_mc_layout_change_notify(String id, MCVideoLayout before, MCVideoLayout after);
    public native void send_mc_mc_unbind_notify(String id, int shutdown_next);
    public native void send_mc_host_status_resp(String id, int error, HostStatusRsp ex);
    public native void send_mc_cloud_record_notify(String id, boolean is_open, String param);
    public native void send_mc_live_notify(String id, boolean is_open);
    public native void send_mc_end_meeting_notify(String id);
    public native void send_mc_meeting_lock_notify(String id, boolean is_open);
    public native void send_mc_meeting_lock_resp(String id, int error, boolean is_open);
    public native void send_mc_av_dev_resp(String id, int error, AudioVideoDevResp ex);
    /**
     * Sends the same predefined and custom layout pair that on_mc_change_layout_req receives.
     */
    public native void send_mc_video_layout_resp(String id, int error, MCVideoLayout predefine, MCVideoLayout custom);
    public native void send_mc_local_status_notify(String id, MCLocalStsNotify ex);

    public native void send_get_compose_video_list(String message,SimulationCtrlCB cb, long ctx);
    public native void send_compose_video_list(String message, ComposeSourceInfo info, boolean send_resp, SimulationCtrlCB cb, long ctx);
    /**
     * source_id is an int here, while on_send_switch_compose_source_req_cb in SimulationCtrlCB
     * gets a String source_id.
     */
    public native void send_switch_compose_source(String message, String pos, int source_id, SimulationCtrlCB cb, long ctx);


}
