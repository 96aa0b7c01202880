// Stand-in for the native meeting engine (libConferenceSDK*, its meeting servers and the other
// clients in a meeting). This machine has no engine library and no meeting server, so the
// Robolectric shadows of jni.ConferenceSDK / jni.ConferenceService /
// jni.conferencePlugin.SimulationCtrlSvc (ShadowConferenceService & co, registered in
// src/test/resources/robolectric.properties) keep the engine's state here, in memory: the
// services that are signed in (one per account, by its number on the server stand-in), the
// meetings with their members, host, modes, mic/camera/hand states and chat, and the clients of
// the peer-to-peer agent (ShadowMeetingHostAgentJNI). Every change is reported to the members'
// registered ConferenceEventHandlers, posted on the main looper as the engine's callback thread
// would.
package stubs;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.IRctrl.P2PConnCBInterface;
import jni.ConferenceEventHandler;
import jni.commonDataStructure.BCS_ErrorCode;
import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_CaptionAndThemeStyle;

public final class EngineWorld {

    /** Error codes the stand-in answers with. -904 is the engine's "too many members". */
    public static final int ERR_NOT_CREATED = -1;
    public static final int ERR_NOT_IN_MEETING = -2;
    public static final int ERR_NOT_MASTER = -3;
    public static final int ERR_NO_SUCH_USER = -4;
    public static final int ERR_NO_DEVICE = -5;
    public static final int ERR_MAX_MEMBERS = -904;
    public static final int ERR_WRONG_PASSWORD = -921;
    public static final int ERR_MEETING_LOCKED = BCS_ErrorCode.BCS_STATUS_LOCKED;

    /** How many members a meeting takes. */
    public static final int MAX_MEMBERS = 100;

    /** One meeting on the (stand-in) meeting server. */
    public static final class Meeting {
        public final String id;
        public String password = "";
        public String masterId;
        public String presenterId = "";
        public int mode = 1;            // 1 free, 2 host mode
        public int lockState;
        public int muteState;
        public int chatState = 1;       // 1 chat allowed
        public int allowOpenMic = 1;
        public long joinSeq;
        public final Map<String, BCS_BTUserInfo> members = new LinkedHashMap<>();
        public final List<String[]> chat = new ArrayList<>();   // {senderId, json}
        public final List<String> coHosts = new ArrayList<>();
        /** Annotation strokes on the shared picture: "annotator tool color x,y x,y ...". */
        public final List<String> marks = new ArrayList<>();
        public BCS_CaptionAndThemeStyle caption;
        public BCS_CaptionAndThemeStyle theme;
        public boolean recording;
        public boolean live;

        Meeting(String id) {
            this.id = id;
        }
    }

    private static final Map<String, Meeting> MEETINGS = new LinkedHashMap<>();
    private static final Map<String, ShadowConferenceService> ONLINE = new LinkedHashMap<>();
    /** Clients of the peer-to-peer agent (ShadowMeetingHostAgentJNI), by account id. */
    private static final Map<String, P2PConnCBInterface> P2P = new LinkedHashMap<>();

    private EngineWorld() {
    }

    public static synchronized Meeting meeting(String id) {
        return MEETINGS.get(id);
    }

    static synchronized Meeting openMeeting(String id) {
        Meeting m = MEETINGS.get(id);
        if (m == null) {
            m = new Meeting(id);
            MEETINGS.put(id, m);
        }
        return m;
    }

    /**
     * The meeting server's console opens (status 1) or closes (status 0) a web app (plugin) for a
     * meeting: every member hears the app, its title, page address and signing key.
     */
    public static void webAppPlugin(String meetingId, String app, String title, int status, String url,
                                    String secretKey) {
        Meeting m = meeting(meetingId);
        if (m != null) {
            tellMembers(m, null, h -> h.on_web_app_plugin_msg("webapp", app, m.id, title, status, url, secretKey));
        }
    }

    /** The meeting's host password as the meeting server (the VMS stand-in) holds it, "" if none. */
    static String hostPassword(Meeting m) {
        StubServer.State vms = StubServer.state();
        StubServer.Meeting booked = vms == null ? null : vms.meeting(m.id);
        return booked == null || booked.hostpassword == null ? "" : booked.hostpassword;
    }

    /** Who hosts a meeting that opens: its manager when booked on the meeting server, else the first one in. */
    static String hostOf(String meetingId, String firstIn) {
        StubServer.State vms = StubServer.state();
        StubServer.Meeting booked = vms == null ? null : vms.meeting(meetingId);
        return booked == null || TextUtils.isEmpty(booked.managenube) ? firstIn : booked.managenube;
    }

    /**
     * The number the meeting server knows a signed-in client by: its account's number on the
     * server stand-in (as its pass server answers the user id), else the id signed in with.
     */
    static String accountNumber(String userId) {
        StubServer.State vms = StubServer.state();
        StubServer.Account a = vms == null ? null : vms.findAccount(userId);
        return a == null ? userId : a.nube;
    }

    static synchronized void closeMeeting(String id) {
        MEETINGS.remove(id);
    }

    /** Signs a client in; a client the account was signed in on before is forced offline. */
    static void online(String accountId, ShadowConferenceService svc) {
        ShadowConferenceService earlier;
        synchronized (EngineWorld.class) {
            earlier = ONLINE.put(accountId, svc);
        }
        if (earlier != null) {
            earlier.forcedOffline();
        }
    }

    static synchronized void offline(ShadowConferenceService svc) {
        ONLINE.values().remove(svc);
    }

    public static synchronized ShadowConferenceService service(String accountId) {
        return ONLINE.get(accountId);
    }

    static synchronized void p2pOnline(String accountId, P2PConnCBInterface cb) {
        P2P.put(accountId, cb);
    }

    static synchronized void p2pOffline(String accountId) {
        P2P.remove(accountId);
    }

    static synchronized P2PConnCBInterface p2p(String accountId) {
        return P2P.get(accountId);
    }

    /** The services of a meeting's members, in join order. */
    static synchronized List<ShadowConferenceService> servicesOf(Meeting m) {
        List<ShadowConferenceService> list = new ArrayList<>();
        for (String accountId : m.members.keySet()) {
            ShadowConferenceService svc = ONLINE.get(accountId);
            if (svc != null && m.id.equals(svc.meetingId)) {
                list.add(svc);
            }
        }
        return list;
    }

    /**
     * Sound at a member's microphone: while the mic is open, the other members' clients that take
     * the meeting's raw audio (set_raw_frame_cb) get it as PCM, 16 bits a sample.
     */
    public static void sound(String accountId, byte[] pcm, int sampleRate, int channels) {
        ShadowConferenceService from = service(accountId);
        Meeting m = from == null || from.meetingId == null ? null : meeting(from.meetingId);
        BCS_BTUserInfo info = m == null ? null : m.members.get(accountId);
        if (info == null || !info.isMicOpening) {
            return;
        }
        for (ShadowConferenceService svc : servicesOf(m)) {
            if (svc != from && svc.rawAudio) {
                svc.tell(h -> h.on_audio_frame_pcm(m.id, accountId, 2, pcm, channels, sampleRate, 16));
            }
        }
    }

    /** What the engine tells one handler. */
    interface Event {
        void on(ConferenceEventHandler handler);
    }

    /** Posts the event to every handler of the member services (except the one skipped). */
    static void tellMembers(Meeting m, ShadowConferenceService skip, Event event) {
        for (ShadowConferenceService svc : servicesOf(m)) {
            if (svc != skip) {
                svc.tell(event);
            }
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
