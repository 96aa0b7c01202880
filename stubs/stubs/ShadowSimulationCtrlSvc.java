// Stand-in for the native side of jni.conferencePlugin.SimulationCtrlSvc (the engine plugin that
// carries calls between clients: assist call, invite, answers, cancel): a Robolectric shadow,
// registered in src/test/resources/robolectric.properties. A call reaches the called account's
// ConferenceEventHandlers as on_recv_meeting_ctrl_msg with the JSON the app reads (cmdID
// 31001-31005); calling an account that is not signed in fails in the send callback. Far-end
// camera control (start_remote_ctrl_req/resp, send_ptz_ctrl_req/resp) goes between the plugins'
// event handlers of the two accounts.
package stubs;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlEvtHandler;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.conferencePlugin.simulationCtrlCommon.ComposeSourceInfo;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp;
import jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;

@Implements(SimulationCtrlSvc.class)
public class ShadowSimulationCtrlSvc {

    private static long nextPtr = 0x5000;

    /** The plugin services signed in, by account (one per account). */
    private static final Map<String, ShadowSimulationCtrlSvc> BY_ACCOUNT = new HashMap<>();

    private ShadowConferenceService owner;
    /** The account the app created this plugin for (create_simulation_svc's appId). */
    private String accountId = "";
    private final Map<Long, SimulationCtrlEvtHandler> pending = new HashMap<>();
    private final Map<Long, SimulationCtrlEvtHandler> handlers = new LinkedHashMap<>();

    @Implementation
    protected int create_simulation_svc(String appId, String secrect, ConferenceService svc) {
        if (svc == null) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        ShadowConferenceService s = Shadow.extract(svc);
        if (!s.created) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        owner = s;
        accountId = appId == null ? "" : appId;
        synchronized (BY_ACCOUNT) {
            BY_ACCOUNT.put(accountId, this);
        }
        return 0;
    }

    @Implementation
    protected void destroy_simulation_svc_jni(ConferenceService svc) {
        synchronized (BY_ACCOUNT) {
            BY_ACCOUNT.values().remove(this);
        }
        owner = null;
        handlers.clear();
    }

    @Implementation
    protected long getEventHandlerNativePtr(SimulationCtrlEvtHandler handler) {
        long ptr = nextPtr++;
        pending.put(ptr, handler);
        return ptr;
    }

    @Implementation
    protected int add_event_handler(long nativePtr) {
        SimulationCtrlEvtHandler h = pending.remove(nativePtr);
        if (owner == null || h == null) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        handlers.put(nativePtr, h);
        return 0;
    }

    @Implementation
    protected int remove_event_handler(long nativePtr) {
        return handlers.remove(nativePtr) != null ? 0 : EngineWorld.ERR_NOT_CREATED;
    }

    @Implementation
    protected void set_nickname(String nickname) {
        if (owner != null && nickname != null) {
            owner.nickName = nickname;
        }
    }

    /** Assist call: asks the receiver to help in (or join) a meeting. */
    @Implementation
    protected void send_ask_for_join_req(String password, long meeting_id, SimulationCtrlCB cb, long ctx, int timeout) {
        String receiver = password;
        int err = deliver(receiver, request(31001, receiver, meeting_id).put("accountRole", timeout == 1 ? "QC" : ""));
        if (cb != null) {
            EngineWorld.post(() -> cb.on_send_ask_for_join_req_cb(err, receiver, meeting_id, ctx));
        }
    }

    /** Answer to an assist call; meeting_password carries the meeting id the caller may join. */
    @Implementation
    protected void send_ask_for_join_resp(int result, String message, String meeting_password, long meeting_id,
                                          SimulationCtrlCB cb, boolean joinMute, long ctx) {
        Json json = new Json().put("cmdID", 31002).put("rc", result).put("msg", result == 0 ? "" : "refused")
                .put("meetingId", meeting_password).put("timestamp", meeting_id).put("accountId", message);
        int err = deliver(message, json);
        if (cb != null) {
            EngineWorld.post(() -> cb.on_send_ask_for_join_resp_cb(err, result, message, meeting_password, meeting_id, ctx));
        }
    }

    @Implementation
    protected void send_invite_join_req(String message, InviteMeetingInfo info, SimulationCtrlCB cb, long ctx) {
        Json json = request(31003, message, info.timestamp).put("meetingId", info.meeting_id)
                .put("meetingName", info.meeting_theme).put("meetingPwd", info.meeting_password)
                .put("isAdmin", info.host_role).put("adminCode", info.host_auth_code)
                .put("accountRole", info.is_qc ? "QC" : "");
        int err = deliver(message, json);
        if (cb != null) {
            EngineWorld.post(() -> cb.on_send_invite_join_req_cb(err, message, info, ctx));
        }
    }

    @Implementation
    protected void send_invite_join_resp(int result, String message, long meeting_id, SimulationCtrlCB cb, long ctx) {
        Json json = new Json().put("cmdID", 31004).put("rc", result).put("msg", result == 0 ? "" : "refused")
                .put("timestamp", meeting_id).put("accountId", message);
        int err = deliver(message, json);
        if (cb != null) {
            EngineWorld.post(() -> cb.on_send_invite_join_resp_cb(err, result, message, meeting_id, ctx));
        }
    }

    @Implementation
    protected void send_cancel_req(String message, long meeting_id, SimulationCtrlCB cb, long ctx) {
        int err = deliver(message, request(31005, message, meeting_id));
        if (cb != null) {
            EngineWorld.post(() -> cb.on_send_cancel_req_cb(err, message, meeting_id, ctx));
        }
    }

    /** What the plugin tells one of its handlers. */
    private interface SimEvent {
        void on(SimulationCtrlEvtHandler handler);
    }

    /** Posts the event to the handlers of the account's plugin; false when it has none. */
    private static boolean tellAccount(String accountId, SimEvent event) {
        ShadowSimulationCtrlSvc target;
        synchronized (BY_ACCOUNT) {
            target = BY_ACCOUNT.get(accountId);
        }
        if (target == null || target.owner == null) {
            return false;
        }
        final java.util.List<SimulationCtrlEvtHandler> hs = new java.util.ArrayList<>(target.handlers.values());
        EngineWorld.post(() -> {
            for (SimulationCtrlEvtHandler h : hs) {
                event.on(h);
            }
        });
        return true;
    }

    private String me() {
        return owner == null ? "" : accountId;
    }

    /**
     * Asks a device for control of its camera (ctrl_type 1): its handlers get
     * on_start_remote_ctrl_req(requester, ctrl_type, 0, media_type, 0).
     */
    @Implementation
    protected boolean start_remote_ctrl_req(String id, int ctrl_type, int media_type) {
        final String from = me();
        return owner != null && tellAccount(id, h -> h.on_start_remote_ctrl_req(from, ctrl_type, 0L, media_type, 0));
    }

    /** The device's answer with its cameras: the requester's handlers get on_start_remote_ctrl_resp. */
    @Implementation
    protected boolean start_remote_ctrl_resp(int err, String requester, int ctrl_type, PtzInfoResp resp) {
        final String from = me();
        return owner != null && tellAccount(requester, h -> h.on_start_remote_ctrl_resp(err, from, ctrl_type, 0, resp, 1));
    }

    /** A camera move, zoom or preset for the device's camera: its handlers get on_ptz_ctrl_req. */
    @Implementation
    protected void send_ptz_ctrl_req(String dest, PtzCtrlReq req, SimulationCtrlCB cb, long ctx) {
        final String from = me();
        boolean sent = owner != null && tellAccount(dest, h -> h.on_ptz_ctrl_req(from, req));
        if (cb != null) {
            final int err = sent ? 0 : EngineWorld.ERR_NO_SUCH_USER;
            EngineWorld.post(() -> cb.on_send_ptz_ctrl_req_cb(err, dest, req, ctx));
        }
    }

    /** The device's answer to a camera request: the requester's handlers get on_ptz_ctrl_resp. */
    @Implementation
    protected void send_ptz_ctrl_resp(String dest, PtzCtrlResp resp, SimulationCtrlCB cb, long ctx) {
        final String from = me();
        if (owner != null) {
            tellAccount(dest, h -> h.on_ptz_ctrl_resp(from, resp));
        }
    }

    /**
     * Asks a device that shares a composite picture for its list of composites: its handlers get
     * on_get_compose_source_req(requester, 0).
     */
    @Implementation
    protected void send_get_compose_video_list(String message, SimulationCtrlCB cb, long ctx) {
        final String from = me();
        boolean sent = owner != null && tellAccount(message, h -> h.on_get_compose_source_req(from, 0));
        if (cb != null) {
            final int err = sent ? 0 : EngineWorld.ERR_NO_SUCH_USER;
            EngineWorld.post(() -> cb.on_send_get_compose_list_req_cb(err, message, ctx));
        }
    }

    /**
     * The device's list of composites for an account: an answer to its request (send_resp) reaches
     * its handlers as on_get_compose_source_resp, an unasked one as on_update_compose_source_req.
     */
    @Implementation
    protected void send_compose_video_list(String message, ComposeSourceInfo info, boolean send_resp,
                                           SimulationCtrlCB cb, long ctx) {
        final String from = me();
        if (owner != null) {
            tellAccount(message, send_resp ? h -> h.on_get_compose_source_resp(from, info)
                    : h -> h.on_update_compose_source_req(from, info));
        }
    }

    /** Asks a device what it lets others do: its handlers get on_get_safe_seeting_req(requester, 0). */
    @Implementation
    protected void send_get_safe_seeting(String ID, SimulationCtrlCB cb, long ctx) {
        final String from = me();
        boolean sent = owner != null && tellAccount(ID, h -> h.on_get_safe_seeting_req(from, 0));
        if (cb != null) {
            final int err = sent ? 0 : EngineWorld.ERR_NO_SUCH_USER;
            EngineWorld.post(() -> cb.on_send_get_compose_list_req_cb(err, ID, ctx));
        }
    }

    /** The device's answer: the requester's handlers get on_get_safe_seeting_resp(device, resp). */
    @Implementation
    protected void send_safe_seeting(String ID, int result, SafeSeetingResp resp, SimulationCtrlCB cb, long ctx) {
        final String from = me();
        if (owner != null) {
            tellAccount(ID, h -> h.on_get_safe_seeting_resp(from, resp));
        }
    }

    /**
     * Asks the device to show its composite pos with layout source_id: its handlers get
     * on_switch_compose_source_req(requester, 0, layout); the handler has no slot for pos.
     */
    @Implementation
    protected void send_switch_compose_source(String message, String pos, int source_id, SimulationCtrlCB cb, long ctx) {
        final String from = me();
        final String layout = String.valueOf(source_id);
        boolean sent = owner != null && tellAccount(message, h -> h.on_switch_compose_source_req(from, 0, layout));
        if (cb != null) {
            final int err = sent ? 0 : EngineWorld.ERR_NO_SUCH_USER;
            EngineWorld.post(() -> cb.on_send_switch_compose_source_req_cb(err, message, layout, ctx));
        }
    }

    private Json request(int cmdId, String receiver, long timestamp) {
        return new Json().put("cmdID", cmdId).put("version", "1.0")
                .put("accountId", me())
                .put("accountName", owner == null ? "" : owner.nickName)
                .put("receiverId", receiver).put("timestamp", timestamp);
    }

    /** Hands the message to the receiver's handlers; 0 when it is signed in. */
    private int deliver(String receiver, Json json) {
        if (owner == null) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        ShadowConferenceService target = EngineWorld.service(receiver);
        if (target == null) {
            return EngineWorld.ERR_NO_SUCH_USER;
        }
        final String from = accountId;
        final String msg = json.toString();
        target.tell(h -> h.on_recv_meeting_ctrl_msg(from, msg));
        return 0;
    }

    /** JSONObject whose put does not throw. */
    private static final class Json {
        private final JSONObject o = new JSONObject();

        Json put(String key, Object value) {
            try {
                o.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        @Override
        public String toString() {
            return o.toString();
        }
    }
}
