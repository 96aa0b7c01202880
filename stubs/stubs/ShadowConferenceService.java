// Stand-in for the native side of jni.ConferenceService (the meeting engine): a Robolectric
// shadow, registered in src/test/resources/robolectric.properties. Meeting state lives in
// EngineWorld; this object is one signed-in client. Natives not written here answer 0/false/null.
package stubs;

import android.text.TextUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.galnefen.video.CaptureFormat;
import com.galnefen.video.VideoCaptureFactory;
import com.galnefen.video.VideoCapturer;

import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.listener.ApplyForHostListener;
import jni.listener.ChangeSpeakingStatusListener;
import jni.listener.ScreenShotListener;
import jni.listener.SendCustomMsgListener;
import jni.listener.SetJointHostListener;
import jni.listener.StartLocalAudioListener;
import jni.listener.StartLocalVideoListener;
import jni.listener.StartSubscribeAudioListener;
import jni.listener.StopLocalAudioListener;
import jni.listener.StopLocalVideoListener;
import jni.listener.StopSubscribeListener;
import jni.listener.SucErrListener;
import jni.listener.TakeBackHostListener;
import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_BTVideoParam;
import jni.sdkDataStructure.BCS_CaptionAndThemeStyle;
import jni.sdkDataStructure.BCS_ChatMessageInfo;
import jni.sdkDataStructure.BCS_InitParam;
import jni.sdkDataStructure.BCS_JointHost;
import jni.sdkDataStructure.BCS_JoinMeetingParam;
import jni.sdkDataStructure.BCS_MicInfo;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;

@Implements(ConferenceService.class)
public class ShadowConferenceService {

    private static long nextPtr = 0x1000;

    @RealObject
    private ConferenceService real;

    boolean created;
    String accountId = "";
    String nickName = "";
    /** The meeting server this client signed in to. */
    String server = "";
    /** The meeting this client is in, null outside meetings. */
    String meetingId;
    int weakNetworkType;
    /** The capture device of this client's camera stream and how its local video is flipped. */
    String cameraName = "";
    int localFlip;
    /** Whether this client plays the meeting's audio (its loudspeaker subscription). */
    boolean hearsMeeting = true;
    /** Whether the meeting's raw audio (PCM) goes to this client's handlers (set_raw_frame_cb 2). */
    boolean rawAudio;
    /** The annotation tool (operateSelect) and the stroke being drawn (touch_command). */
    int markTool;
    long markWidth;
    int markColor;
    StringBuilder stroke;
    /** The app's capturer feeding this client's desktop share (type 11), while it runs. */
    VideoCapturer desktopCapturer;

    private final Map<Long, ConferenceEventHandler> pending = new HashMap<>();
    private final Map<Long, ConferenceEventHandler> handlers = new LinkedHashMap<>();
    private int customSeq;

    // ---- service life (called from ShadowConferenceSDK) ----

    void create(BCS_InitParam param) {
        created = true;
        signIn(param);
    }

    void destroy() {
        if (meetingId != null) {
            leave(false);
        }
        created = false;
        handlers.clear();
        EngineWorld.offline(this);
    }

    /** Its account signed in on another client: the meeting server takes this one offline. */
    void forcedOffline() {
        if (meetingId != null) {
            leave(true);
        }
        tell(ConferenceEventHandler::onOffline);
    }

    private void signIn(BCS_InitParam param) {
        EngineWorld.offline(this);
        accountId = EngineWorld.accountNumber(param.accountId == null ? "" : param.accountId);
        nickName = param.nickName == null ? "" : param.nickName;
        server = param.server == null ? "" : param.server;
        EngineWorld.online(accountId, this);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    /** The weak-network setting's first value (0 when off). */
    public int getWeakNetworkType() {
        return weakNetworkType;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getLocalFlip() {
        return localFlip;
    }

    public boolean hearsMeeting() {
        return hearsMeeting;
    }

    /** Whether this client takes the meeting's raw audio (set_raw_frame_cb 2). */
    public boolean takesRawAudio() {
        return rawAudio;
    }

    /** Posts an event to every handler registered on this client. */
    void tell(EngineWorld.Event event) {
        final List<ConferenceEventHandler> targets = new ArrayList<>(handlers.values());
        EngineWorld.post(() -> {
            for (ConferenceEventHandler h : targets) {
                event.on(h);
            }
        });
    }

    private static void ok(SucErrListener l) {
        if (l != null) {
            EngineWorld.post(l::onSuccess);
        }
    }

    private static int fail(SucErrListener l, int code) {
        if (l != null) {
            EngineWorld.post(() -> l.onFailed(code));
        }
        return 0;
    }

    private EngineWorld.Meeting current() {
        return meetingId == null ? null : EngineWorld.meeting(meetingId);
    }

    private BCS_BTUserInfo me(EngineWorld.Meeting m) {
        return m.members.get(accountId);
    }

    /** The meeting, when this client is its master; otherwise the listener hears why not. */
    private EngineWorld.Meeting asMaster(SucErrListener l) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            fail(l, EngineWorld.ERR_NOT_IN_MEETING);
            return null;
        }
        if (!accountId.equals(m.masterId)) {
            fail(l, EngineWorld.ERR_NOT_MASTER);
            return null;
        }
        return m;
    }

    // ---- handlers ----

    @Implementation
    protected long getEventHandlerNativePtr(ConferenceEventHandler event) {
        long ptr = nextPtr++;
        pending.put(ptr, event);
        return ptr;
    }

    @Implementation
    protected int addConferenceListenerJni(long ptr) {
        ConferenceEventHandler h = pending.remove(ptr);
        if (!created || h == null) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        handlers.put(ptr, h);
        return 0;
    }

    @Implementation
    protected int removeConferenceListenerJni(long ptr) {
        return handlers.remove(ptr) != null ? 0 : EngineWorld.ERR_NOT_CREATED;
    }

    @Implementation
    protected int auth_by_sdk(BCS_InitParam auth_param, SucErrListener usrData) {
        if (!created) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        signIn(auth_param);
        ok(usrData);
        return 0;
    }

    // ---- join / leave ----

    @Implementation
    protected int joinMeeting(String confId, BCS_JoinMeetingParam param, SucErrListener usrData, Object manager) {
        if (!created) {
            return EngineWorld.ERR_NOT_CREATED;
        }
        if (TextUtils.isEmpty(confId)) {
            return fail(usrData, EngineWorld.ERR_NOT_IN_MEETING);
        }
        EngineWorld.Meeting existing = EngineWorld.meeting(confId);
        String pwd = param == null || param.meeting_password == null ? "" : param.meeting_password;
        if (existing != null && !existing.members.containsKey(accountId)) {
            if (existing.lockState == 1) {
                return fail(usrData, EngineWorld.ERR_MEETING_LOCKED);
            }
            if (!TextUtils.isEmpty(existing.password) && !existing.password.equals(pwd)) {
                return fail(usrData, EngineWorld.ERR_WRONG_PASSWORD);
            }
            if (existing.members.size() >= EngineWorld.MAX_MEMBERS) {
                return fail(usrData, EngineWorld.ERR_MAX_MEMBERS);
            }
        }
        if (meetingId != null && !meetingId.equals(confId)) {
            leave(false);
        }
        EngineWorld.Meeting m = EngineWorld.openMeeting(confId);
        if (m.masterId == null) {
            // the first one in opens the meeting; its manager on the meeting server hosts it
            m.masterId = EngineWorld.hostOf(confId, accountId);
            m.password = pwd;
        }
        if (param != null && !TextUtils.isEmpty(param.nickName)) {
            nickName = param.nickName;
        }
        BCS_BTUserInfo info = m.members.get(accountId);
        boolean rejoin = info != null;
        if (info == null) {
            info = new BCS_BTUserInfo();
            info.accountId = accountId;
            info.joinSeq = ++m.joinSeq;
            info.is_creator = accountId.equals(m.masterId) && m.members.isEmpty();
            m.members.put(accountId, info);
        }
        info.accountName = nickName;
        info.isMaster = accountId.equals(m.masterId);
        info.join_param = param == null ? null : param.join_user_param;
        meetingId = confId;

        final HashMap<String, BCS_BTUserInfo> list = participants(m);
        ok(usrData);
        tell(h -> h.onGetParticipantInfoList(list));
        if (!rejoin) {
            final String id = accountId;
            final String name = nickName;
            final int seq = (int) info.joinSeq;
            final BCS_BTUserInfo joined = info;
            EngineWorld.tellMembers(m, this, h -> h.onUserJoin(id, name, seq, joined.join_param, false));
        }
        return 0;
    }

    @Implementation
    protected int exitMeeting(SucErrListener result) {
        if (current() == null) {
            return fail(result, EngineWorld.ERR_NOT_IN_MEETING);
        }
        leave(true);
        ok(result);
        return 0;
    }

    /** Takes this client out of its meeting; the host role passes on, an empty meeting closes. */
    private void leave(boolean tellOthers) {
        EngineWorld.Meeting m = current();
        meetingId = null;
        if (m == null) {
            return;
        }
        BCS_BTUserInfo info = m.members.remove(accountId);
        final String id = accountId;
        final String name = info == null ? nickName : info.accountName;
        if (m.members.isEmpty()) {
            EngineWorld.closeMeeting(m.id);
            return;
        }
        if (tellOthers) {
            EngineWorld.tellMembers(m, this, h -> h.onUserLeave(id, name));
        }
        if (id.equals(m.presenterId)) {
            m.presenterId = "";
            EngineWorld.tellMembers(m, this, h -> h.onPresenterChange(""));
        }
        if (id.equals(m.masterId)) {
            BCS_BTUserInfo next = m.members.values().iterator().next();
            changeMaster(m, next);
        }
    }

    private void changeMaster(EngineWorld.Meeting m, BCS_BTUserInfo next) {
        BCS_BTUserInfo old = m.members.get(m.masterId);
        if (old != null) {
            old.isMaster = false;
        }
        m.masterId = next.accountId;
        next.isMaster = true;
        final String id = next.accountId;
        final String name = next.accountName;
        EngineWorld.tellMembers(m, null, h -> h.onMasterIdChanged(id, name));
    }

    private static HashMap<String, BCS_BTUserInfo> participants(EngineWorld.Meeting m) {
        return new HashMap<>(m.members);
    }

    // ---- host operations ----

    @Implementation
    protected int masterAskForEndMeeting(SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        final String id = m.id;
        for (ShadowConferenceService svc : EngineWorld.servicesOf(m)) {
            svc.meetingId = null;
            svc.tell(h -> h.onMeetingFinish(id));
        }
        m.members.clear();
        EngineWorld.closeMeeting(id);
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterKickUser(String account_id, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        BCS_BTUserInfo info = m.members.get(account_id);
        if (info == null) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        ShadowConferenceService kicked = EngineWorld.service(account_id);
        m.members.remove(account_id);
        if (kicked != null && m.id.equals(kicked.meetingId)) {
            kicked.meetingId = null;
            kicked.tell(ConferenceEventHandler::onQuitMeetingForced);
        }
        final String name = info.accountName;
        EngineWorld.tellMembers(m, null, h -> h.onUserLeave(account_id, name));
        ok(sucErrListener);
        return 0;
    }

    /** operate 1 opens, 0 closes the member's mic. */
    @Implementation
    protected int masterOperateUserMic(String account_id, int operate, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        BCS_BTUserInfo info = m.members.get(account_id);
        if (info == null) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        setMic(m, info, operate == 1);
        ok(sucErrListener);
        return 0;
    }

    /** operate 1 opens, 0 closes the member's camera. */
    @Implementation
    protected int masterOperateUserCamera(String account_id, int operate, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        BCS_BTUserInfo info = m.members.get(account_id);
        if (info == null) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        setCamera(m, info, operate == 1, 1);
        ok(sucErrListener);
        return 0;
    }

    private static void setMic(EngineWorld.Meeting m, BCS_BTUserInfo info, boolean open) {
        info.isMicOpening = open;
        final String id = info.accountId;
        EngineWorld.tellMembers(m, null, open ? h -> h.onUserOpenMic(id) : h -> h.onUserCloseMic(id));
    }

    private static void setCamera(EngineWorld.Meeting m, BCS_BTUserInfo info, boolean open, int type) {
        if (info.isCameraOpening == open) {
            // the engine reports changes only: one more window on a running camera is no event
            return;
        }
        info.isCameraOpening = open;
        final String id = info.accountId;
        final CameraCtrlInfo ptz = info.isSupportPTZ ? info.cc_info : null;
        EngineWorld.tellMembers(m, null, open ? h -> h.onUserOpenCamera(id, type, ptz, null, false)
                : h -> h.onUserCloseCamera(id, type));
    }

    /** Stream types of a share: document 3, secondary 5, MPU 8, whiteboard 9, desktop 11. */
    static boolean isShare(int type) {
        return type == 3 || type == 5 || type == 8 || type == 9 || type == 11;
    }

    /**
     * Starts or stops this member's share of the given stream type; the engine's refusals: -1 not
     * speaking, -2 sharing already (or nothing to stop), -3 someone else shares.
     */
    private static int setShare(EngineWorld.Meeting m, BCS_BTUserInfo info, boolean open, int type) {
        boolean vice = type == 5;
        boolean sharing = vice ? info.isViceSharing : info.isSharing;
        if (open) {
            if (info.speakType == 0) {
                return -1;
            }
            if (sharing) {
                return -2;
            }
            for (BCS_BTUserInfo other : m.members.values()) {
                if (other != info && (vice ? other.isViceSharing : other.isSharing)) {
                    return -3;
                }
            }
        } else if (!sharing) {
            return -2;
        }
        if (vice) {
            info.isViceSharing = open;
            info.vice_share_type = type;
        } else {
            info.isSharing = open;
            info.share_type = type;
        }
        final String id = info.accountId;
        final boolean draw = vice ? info.vice_share_enable_draw : info.main_share_enable_draw;
        EngineWorld.tellMembers(m, null, open ? h -> h.onUserOpenShare(id, type, null, null, draw)
                : h -> h.onUserCloseShare(id, type, false));
        if (open && type == 8) {
            // a composite picture (type 8) opens whole, where the engine lets no one draw
            EngineWorld.tellMembers(m, null, h -> h.on_video_compose_draw_event(id, false));
        }
        return 0;
    }

    @Implementation
    protected int masterSetMeetingMute(boolean mute, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        m.muteState = mute ? 1 : 0;
        if (mute) {
            for (BCS_BTUserInfo info : m.members.values()) {
                if (!info.accountId.equals(m.masterId) && info.isMicOpening) {
                    setMic(m, info, false);
                }
            }
        }
        final int state = m.muteState;
        EngineWorld.tellMembers(m, null, h -> h.onMeetingMuteStateChange(state));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterChangeMeetingLockState(int state, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        m.lockState = state;
        EngineWorld.tellMembers(m, null, h -> h.onMeetingLockStateChange(state));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterChangeChatState(int chat_state, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        m.chatState = chat_state;
        EngineWorld.tellMembers(m, null, h -> h.onMeetingChatStateChange(chat_state));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterSetAllowOpenMic(boolean enable, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        m.allowOpenMic = enable ? 1 : 0;
        final int allow = m.allowOpenMic;
        EngineWorld.tellMembers(m, null, h -> h.onAllowOpenMicStateChange(allow));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterChangeMeetingMode(int mode, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        m.mode = mode;
        EngineWorld.tellMembers(m, null, h -> h.onMeetingModeChange(mode));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterTransferMasterId(String account_id, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        BCS_BTUserInfo next = m.members.get(account_id);
        if (next == null) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        changeMaster(m, next);
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterSetPresenter(String account_id, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(account_id) && !m.members.containsKey(account_id)) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        setPresenter(m, account_id == null ? "" : account_id);
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterCancelPresenter(SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        setPresenter(m, "");
        ok(sucErrListener);
        return 0;
    }

    private static void setPresenter(EngineWorld.Meeting m, String id) {
        for (BCS_BTUserInfo info : m.members.values()) {
            info.isPresenter = info.accountId.equals(id);
        }
        m.presenterId = id;
        EngineWorld.tellMembers(m, null, h -> h.onPresenterChange(id));
    }

    /**
     * The host starts or stops the meeting's cloud recording (is_need_record) and, unless it is
     * a recording only, its live stream; every member hears both states (0 on, 1 off).
     */
    @Implementation
    protected int masterSetLiveRecordSts(boolean is_need_record, boolean is_mix, boolean is_record_only,
                                         long start_time, long stop_time, SucErrListener listener) {
        EngineWorld.Meeting m = asMaster(listener);
        if (m == null) {
            return 0;
        }
        m.recording = is_need_record;
        m.live = is_need_record && !is_record_only;
        final String id = m.id;
        final int record = m.recording ? 0 : 1;
        final int live = m.live ? 0 : 1;
        EngineWorld.tellMembers(m, null, h -> {
            h.on_cloud_recording_event(id, record, "");
            h.on_cloud_live_stream_event(id, live);
        });
        ok(listener);
        return 0;
    }

    /** Sets (isSet) or cancels the co-hosts; every member hears on_joint_host_change. */
    @Implementation
    protected void set_joint_host(BCS_JointHost[] jointHostInfos, boolean is_local_host, SetJointHostListener listener) {
        EngineWorld.Meeting m = current();
        int code = m == null ? EngineWorld.ERR_NOT_IN_MEETING
                : !accountId.equals(m.masterId) ? EngineWorld.ERR_NOT_MASTER : 0;
        for (int i = 0; code == 0 && i < jointHostInfos.length; i++) {
            if (!m.members.containsKey(jointHostInfos[i].userid)) {
                code = EngineWorld.ERR_NO_SUCH_USER;
            }
        }
        final int result = code;
        if (result == 0) {
            for (BCS_JointHost h : jointHostInfos) {
                m.coHosts.remove(h.userid);
                if (is_local_host) {
                    m.coHosts.add(h.userid);
                }
                h.nickName = m.members.get(h.userid).accountName;
            }
            EngineWorld.tellMembers(m, null, h -> h.on_joint_host_change(jointHostInfos, is_local_host));
        }
        if (listener != null) {
            EngineWorld.post(() -> listener.on_set_joint_host(result, jointHostInfos, result == 0));
        }
    }

    /**
     * A member asks to become host with the meeting's host password (the SDK passes the password
     * in the first argument). Codes as the engine answers them: 103 already host, 104 the host is
     * in the meeting, 101 wrong password.
     */
    @Implementation
    protected void apply_for_host(String password, ApplyForHostListener listener) {
        EngineWorld.Meeting m = current();
        final int code;
        if (m == null) {
            code = EngineWorld.ERR_NOT_IN_MEETING;
        } else if (accountId.equals(m.masterId)) {
            code = 103;
        } else if (m.members.containsKey(m.masterId)) {
            code = 104;
        } else if (TextUtils.isEmpty(password) || !password.equals(EngineWorld.hostPassword(m))) {
            code = 101;
        } else {
            code = 0;
            changeMaster(m, me(m));
        }
        if (listener != null) {
            EngineWorld.post(() -> listener.on_appley_for_host(code, password));
        }
    }

    /** The meeting's creator takes the host role back; only the creator may. */
    @Implementation
    protected void take_back_host(TakeBackHostListener listener) {
        EngineWorld.Meeting m = current();
        BCS_BTUserInfo info = m == null ? null : me(m);
        final int code = info == null ? EngineWorld.ERR_NOT_IN_MEETING
                : !info.is_creator ? EngineWorld.ERR_NOT_MASTER : 0;
        if (code == 0 && !accountId.equals(m.masterId)) {
            changeMaster(m, info);
        }
        if (listener != null) {
            EngineWorld.post(() -> listener.on_take_back_host(code));
        }
    }

    /**
     * A member starts (or stops) speaking: free to do so in a free meeting (mode 1); in a host
     * meeting only the host and co-hosts start on their own.
     */
    @Implementation
    protected void change_speaking_status(boolean is_speaking, ChangeSpeakingStatusListener listener) {
        EngineWorld.Meeting m = current();
        final int code = m == null ? EngineWorld.ERR_NOT_IN_MEETING
                : is_speaking && m.mode == 2 && !accountId.equals(m.masterId) && !m.coHosts.contains(accountId)
                ? EngineWorld.ERR_NOT_MASTER : 0;
        if (code == 0) {
            BCS_BTUserInfo info = me(m);
            info.speakType = is_speaking ? 1 : 0;
            final String id = accountId;
            final String name = info.accountName;
            EngineWorld.tellMembers(m, null, is_speaking ? h -> h.onStartSpeak(id, name, 1)
                    : h -> h.onStopSpeak(id, name, 1));
        }
        if (listener != null) {
            EngineWorld.post(() -> listener.on_change_speaking_status(code, is_speaking));
        }
    }

    @Implementation
    protected int masterSetUserStartSpeak(String account_id, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        BCS_BTUserInfo info = m.members.get(account_id);
        if (info == null) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        info.speakType = 1;
        final String name = info.accountName;
        EngineWorld.tellMembers(m, null, h -> h.onStartSpeak(account_id, name, 1));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int masterSetUserStopSpeakOnMic(String account_id, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        BCS_BTUserInfo info = m.members.get(account_id);
        if (info == null) {
            return fail(sucErrListener, EngineWorld.ERR_NO_SUCH_USER);
        }
        info.speakType = 0;
        final String name = info.accountName;
        EngineWorld.tellMembers(m, null, h -> h.onStopSpeak(account_id, name, 1));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int userAskForRaiseHand(SucErrListener sucErrListener) {
        return hand(accountId, 1, sucErrListener, false);
    }

    @Implementation
    protected int userAskForDownHand(SucErrListener sucErrListener) {
        return hand(accountId, 0, sucErrListener, false);
    }

    /** An empty account puts every raised hand down. */
    @Implementation
    protected int masterSetUserDownHand(String account_id, SucErrListener sucErrListener) {
        if (TextUtils.isEmpty(account_id)) {
            EngineWorld.Meeting m = asMaster(sucErrListener);
            if (m == null) {
                return 0;
            }
            for (BCS_BTUserInfo info : m.members.values()) {
                if (info.isHandup) {
                    info.isHandup = false;
                    info.handupTIme = 0;
                    final String id = info.accountId;
                    EngineWorld.tellMembers(m, null, h -> h.onUserHandStateChange(id, 0));
                }
            }
            ok(sucErrListener);
            return 0;
        }
        return hand(account_id, 0, sucErrListener, true);
    }

    private int hand(String id, int state, SucErrListener l, boolean byMaster) {
        EngineWorld.Meeting m = byMaster ? asMaster(l) : current();
        if (m == null) {
            return byMaster ? 0 : fail(l, EngineWorld.ERR_NOT_IN_MEETING);
        }
        BCS_BTUserInfo info = m.members.get(id);
        if (info == null) {
            return fail(l, EngineWorld.ERR_NO_SUCH_USER);
        }
        info.isHandup = state == 1;
        info.handupTIme = state == 1 ? System.currentTimeMillis() : 0;
        EngineWorld.tellMembers(m, null, h -> h.onUserHandStateChange(id, state));
        ok(l);
        return 0;
    }

    // ---- own media ----

    @Implementation
    protected int startLocalAudio(BCS_MicInfo micInfo, int type, StartLocalAudioListener usrData) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            if (usrData != null) {
                EngineWorld.post(() -> usrData.onStartLocalAudioFailed(type, EngineWorld.ERR_NOT_IN_MEETING));
            }
            return 0;
        }
        setMic(m, me(m), true);
        if (usrData != null) {
            EngineWorld.post(() -> usrData.onStartLocalAudioSuccess(type));
        }
        return 0;
    }

    @Implementation
    protected int stopLocalAudio(int type, StopLocalAudioListener usrData) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            if (usrData != null) {
                EngineWorld.post(() -> usrData.onStopLocalAudioFailed(type, EngineWorld.ERR_NOT_IN_MEETING));
            }
            return 0;
        }
        setMic(m, me(m), false);
        if (usrData != null) {
            EngineWorld.post(() -> usrData.onStopLocalAudioSuccess(type));
        }
        return 0;
    }

    @Implementation
    protected int startLocalVideo(String source_id, int type, long window, CameraCtrlInfo cameraCtrlInfo,
                                  DeviceCtrlInfo deviceCtrlInfo, BCS_BTVideoParam btVideoParam,
                                  StartLocalVideoListener usrData) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            if (usrData != null) {
                EngineWorld.post(() -> usrData.onStartLocalVideoFailed(EngineWorld.ERR_NOT_IN_MEETING));
            }
            return 0;
        }
        if (isShare(type)) {
            if (type == 11 && desktopCapturer == null) {
                // the media framework captures the desktop through the app's "ScreenShare" capturer
                try {
                    desktopCapturer = VideoCaptureFactory.createCapturer("ScreenShare");
                } catch (IllegalArgumentException e) {
                    desktopCapturer = null;
                }
                if (desktopCapturer == null) {
                    if (usrData != null) {
                        EngineWorld.post(() -> usrData.onStartLocalVideoFailed(EngineWorld.ERR_NO_DEVICE));
                    }
                    return 0;
                }
            }
            // the sharer's video parameters say whether others may draw on the share
            boolean draw = btVideoParam != null && btVideoParam.enable_draw;
            if (type == 5) {
                me(m).vice_share_enable_draw = draw;
            } else {
                me(m).main_share_enable_draw = draw;
            }
            int refused = setShare(m, me(m), true, type);
            if (refused != 0) {
                return refused;
            }
            if (type == 11) {
                CaptureFormat f = VideoCaptureFactory.getDeviceCapability("ScreenShare")[0];
                desktopCapturer.initialize(type, null);
                desktopCapturer.startCapture(f.width, f.height, f.framerate,
                        btVideoParam == null ? 0 : btVideoParam.encBitrate);
            }
        } else if (type == 1) {
            cameraName = source_id == null ? "" : source_id;
            // a camera that lists its PTZ cameras can be steered from afar
            me(m).cc_info = cameraCtrlInfo;
            me(m).isSupportPTZ = cameraCtrlInfo != null && !cameraCtrlInfo.info.isEmpty();
            setCamera(m, me(m), true, type);
        }
        if (usrData != null) {
            EngineWorld.post(() -> usrData.onStartLocalVideoSuccess(type));
        }
        return 0;
    }

    @Implementation
    protected int stopLocalVideo(int type, StopLocalVideoListener usrData) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            if (usrData != null) {
                EngineWorld.post(() -> usrData.onStopLocalVideoFailed(EngineWorld.ERR_NOT_IN_MEETING));
            }
            return 0;
        }
        if (isShare(type)) {
            int refused = setShare(m, me(m), false, type);
            if (refused != 0) {
                return refused;
            }
            if (type == 11 && desktopCapturer != null) {
                desktopCapturer.stopCapture();
                VideoCaptureFactory.destroyCapturer(desktopCapturer);
                desktopCapturer = null;
            }
        } else if (type == 1) {
            setCamera(m, me(m), false, type);
        }
        if (usrData != null) {
            EngineWorld.post(() -> usrData.onStopLocalVideoSuccess(type));
        }
        return 0;
    }

    @Implementation
    protected int switchCamera(String camera_name, int type, SucErrListener sucErrListener) {
        cameraName = camera_name == null ? "" : camera_name;
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected int set_local_video_flip(int param_type, int flip_param) {
        localFlip = flip_param;
        return 0;
    }

    /** type 2: the meeting's audio, played again. */
    @Implementation
    protected void start_subscribe_audio(String meeting_id, int type, String source_id, StartSubscribeAudioListener result) {
        final int code = current() == null ? EngineWorld.ERR_NOT_IN_MEETING : 0;
        if (code == 0 && type == 2) {
            hearsMeeting = true;
        }
        if (result != null) {
            EngineWorld.post(() -> result.on_start_subscribe_Audio(code, meetingId, type, source_id));
        }
    }

    /** type 2: the meeting's audio, no longer played. */
    @Implementation
    protected void stop_subscribe(String meeting_id, int type, StopSubscribeListener result) {
        final int code = current() == null ? EngineWorld.ERR_NOT_IN_MEETING : 0;
        if (code == 0 && type == 2) {
            hearsMeeting = false;
        }
        if (result != null) {
            EngineWorld.post(() -> result.on_stop_subscribe(code, meetingId, type));
        }
    }

    @Implementation
    protected int set_raw_frame_cb(int source_id, boolean on) {
        if (source_id == 2) {
            rawAudio = on;
        }
        return 0;
    }

    /**
     * Saves the last frame of a member's camera (type 1) or share stream as a picture; the
     * stand-in's streams carry blank frames of the tile size. Fails for a stream that is not open.
     */
    @Implementation
    protected int ScreenShot(String user_id, int type, boolean is_local, String save_path, ScreenShotListener listener) {
        EngineWorld.Meeting m = current();
        BCS_BTUserInfo info = m == null ? null : m.members.get(user_id);
        boolean open = info != null && (type == 1 ? info.isCameraOpening : info.isSharing || info.isViceSharing);
        final String room = meetingId;
        boolean saved = false;
        if (open) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(save_path)) {
                saved = android.graphics.Bitmap.createBitmap(320, 180, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                saved = false;
            }
        }
        if (listener != null) {
            if (saved) {
                EngineWorld.post(() -> listener.onScreenShotSuccess(room, type, is_local, save_path));
            } else {
                final int code = open ? EngineWorld.ERR_NO_DEVICE : EngineWorld.ERR_NO_SUCH_USER;
                EngineWorld.post(() -> listener.onScreenShotFailed(code, room, type, is_local, save_path));
            }
        }
        return 0;
    }

    /** The host shows (state 1) or hides a caption (type 1) or the theme line (type 2) for all. */
    @Implementation
    protected int setCaptionAndTheme(int type, BCS_CaptionAndThemeStyle style, SucErrListener sucErrListener) {
        EngineWorld.Meeting m = asMaster(sucErrListener);
        if (m == null) {
            return 0;
        }
        if (type == 1) {
            m.caption = style;
        } else if (type == 2) {
            m.theme = style;
        } else {
            return fail(sucErrListener, EngineWorld.ERR_NOT_IN_MEETING);
        }
        EngineWorld.tellMembers(m, null, h -> h.onSetMeetingThemeAndCaption(type, style));
        ok(sucErrListener);
        return 0;
    }

    @Implementation
    protected BCS_CaptionAndThemeStyle getMeetingCaptionInfo() {
        EngineWorld.Meeting m = current();
        return m == null ? null : m.caption;
    }

    @Implementation
    protected BCS_CaptionAndThemeStyle getMeetingThemeInfo() {
        EngineWorld.Meeting m = current();
        return m == null ? null : m.theme;
    }

    /** Picks the annotation tool (2 brush, ...), line width and colour for the shared picture. */
    @Implementation
    protected int operateSelect(int select, long width, int color) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            return EngineWorld.ERR_NOT_IN_MEETING;
        }
        markTool = select;
        markWidth = width;
        markColor = color;
        return 0;
    }

    /** A touch on the shared picture (1 down, 2 move, 3 up): a stroke is kept on the share when it ends. */
    @Implementation
    protected int touch_command(int command, int x, int y) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            return EngineWorld.ERR_NOT_IN_MEETING;
        }
        if (command == 1) {
            stroke = new StringBuilder(accountId + " " + markTool + " " + markColor);
        }
        if (stroke != null) {
            stroke.append(' ').append(x).append(',').append(y);
            if (command == 3) {
                m.marks.add(stroke.toString());
                stroke = null;
            }
        }
        return 0;
    }

    /**
     * The engine's QoS report (the JSON the QoS window reads): the link of this client and, per
     * member, the streams it sends (audio 200 while the mic is open, camera 100, share 300). No
     * media moves through the stand-in, so every rate, frame count and loss is 0.
     */
    @Implementation
    protected String get_qos_info() {
        EngineWorld.Meeting m = current();
        if (m == null) {
            return null;
        }
        try {
            org.json.JSONObject base = new org.json.JSONObject();
            for (String key : new String[]{"AudioStrategy", "DBWResI", "DownBW", "DownBWnew", "DownSpeed",
                    "DownSpeedPeak", "UBWResI", "UpBW", "UpBWnew", "UpSpeed", "UpSpeedPeak", "adptionMode",
                    "cfnDetectMaxBW"}) {
                base.put(key, "0");
            }
            base.put("CPU_MEM", "0|0");
            base.put("signal", "wifi");
            org.json.JSONArray streams = new org.json.JSONArray();
            for (BCS_BTUserInfo info : m.members.values()) {
                org.json.JSONObject s = new org.json.JSONObject();
                s.put("userid", info.accountId);
                s.put("server", server);
                s.put("status", "1");
                s.put("upNetSpeed", "0|0");
                s.put("downNetSpeed", "0|0");
                if (info.isMicOpening) {
                    s.put("A_CAM_200_biteRate", "0");
                    s.put("A_CAM_200_zlossInfo", "0");
                }
                if (info.isCameraOpening) {
                    putVideo(s, "V_CAM_100_");
                }
                if (info.isSharing) {
                    putVideo(s, "V_DOC_300_");
                }
                streams.put(s);
            }
            return new org.json.JSONObject().put("BaseInfo", new org.json.JSONArray().put(base))
                    .put("StreamQosInfo", streams).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putVideo(org.json.JSONObject s, String prefix) throws org.json.JSONException {
        s.put(prefix + "zbiteRate", "0");
        s.put(prefix + "zframRate", "0");
        s.put(prefix + "zpicFormat", "0x0");
        s.put(prefix + "zlossInfo", "0");
    }

    // ---- messages ----

    @Implementation
    protected int sendCustomMsgInMeeting(int type, String extra, String sign, SendCustomMsgListener listener) {
        return sendCustom(type, extra, sign, listener);
    }

    @Implementation
    protected int send_custom_msg_inner(int type, String extra, String sign, SendCustomMsgListener listener) {
        return sendCustom(type, extra, sign, listener);
    }

    @Implementation
    protected int sendCustomMsg(int type, String extra, String sign, SendCustomMsgListener listener) {
        return sendCustom(type, extra, sign, listener);
    }

    /**
     * To the account named by dest, in or out of a meeting (a device is reached by its account),
     * or to every other member of this client's meeting when dest is empty.
     */
    private int sendCustom(int type, String extra, String dest, SendCustomMsgListener listener) {
        final int seq = ++customSeq;
        List<ShadowConferenceService> targets = new ArrayList<>();
        int code = 0;
        if (TextUtils.isEmpty(dest)) {
            EngineWorld.Meeting m = current();
            if (m == null) {
                code = EngineWorld.ERR_NOT_IN_MEETING;
            } else {
                for (ShadowConferenceService svc : EngineWorld.servicesOf(m)) {
                    if (svc != this) {
                        targets.add(svc);
                    }
                }
            }
        } else {
            ShadowConferenceService svc = EngineWorld.service(dest);
            if (svc == null) {
                code = EngineWorld.ERR_NO_SUCH_USER;
            } else {
                targets.add(svc);
            }
        }
        if (code != 0) {
            final int err = code;
            if (listener != null) {
                EngineWorld.post(() -> listener.onSendCustomMsgFailed(seq, err));
            }
            return 0;
        }
        final String from = accountId;
        for (ShadowConferenceService svc : targets) {
            svc.tell(h -> h.onReceiveCustomMsg(from, type, extra));
        }
        if (listener != null) {
            EngineWorld.post(() -> listener.onSendCustomMsgSuccess(seq));
        }
        return 0;
    }

    @Implementation
    protected int sendMeetingChatMessage(int chat_id, String json_msg, String picture_path, String[] cmp,
                                         SucErrListener result_data) {
        EngineWorld.Meeting m = current();
        if (m == null) {
            return fail(result_data, EngineWorld.ERR_NOT_IN_MEETING);
        }
        if (m.chatState != 1 && !accountId.equals(m.masterId)) {
            return fail(result_data, EngineWorld.ERR_NOT_MASTER);
        }
        m.chat.add(new String[]{accountId, json_msg});
        final BCS_ChatMessageInfo msg = new BCS_ChatMessageInfo();
        msg.messageOperation = 1;
        msg.chatType = chat_id;
        msg.messageID = m.id + "-" + m.chat.size();
        msg.senderNube = accountId;
        msg.senderName = nickName;
        msg.receive = "公共消息";
        msg.msgContent = json_msg;
        msg.timestamp = System.currentTimeMillis();
        EngineWorld.tellMembers(m, this, h -> h.onReceiveMeetingChatMessage(msg));
        ok(result_data);
        return 0;
    }

    // ---- meeting state the engine reports ----

    @Implementation
    protected String getMasterAccountId() {
        EngineWorld.Meeting m = current();
        return m == null ? "" : m.masterId;
    }

    @Implementation
    protected String getMasterName() {
        EngineWorld.Meeting m = current();
        BCS_BTUserInfo master = m == null ? null : m.members.get(m.masterId);
        return master == null ? "" : master.accountName;
    }

    @Implementation
    protected String getPresenterId() {
        EngineWorld.Meeting m = current();
        return m == null ? "" : m.presenterId;
    }

    @Implementation
    protected int getMeetingMode() {
        EngineWorld.Meeting m = current();
        return m == null ? -1 : m.mode;
    }

    @Implementation
    protected int getMeetingMuteStatus() {
        EngineWorld.Meeting m = current();
        return m == null ? -1 : m.muteState;
    }

    @Implementation
    protected int getMeetingLockStatus() {
        EngineWorld.Meeting m = current();
        return m == null ? -1 : m.lockState;
    }

    @Implementation
    protected int getMeetingChatState() {
        EngineWorld.Meeting m = current();
        return m == null ? -1 : m.chatState;
    }

    @Implementation
    protected int getAllowOpenMicFlag() {
        EngineWorld.Meeting m = current();
        return m == null ? -1 : m.allowOpenMic;
    }

    @Implementation
    protected int getMeetingMaxSpeakerNum() {
        return EngineWorld.MAX_MEMBERS;
    }

    @Implementation
    protected boolean getUserHandStatus(String account_id) {
        EngineWorld.Meeting m = current();
        BCS_BTUserInfo info = m == null ? null : m.members.get(account_id);
        return info != null && info.isHandup;
    }

    @Implementation
    protected HashMap<String, BCS_BTUserInfo> getParticipants() {
        EngineWorld.Meeting m = current();
        return m == null ? new HashMap<>() : participants(m);
    }

    @Implementation
    protected int set_weakly_network_mode(boolean on, int network_type, int network_param) {
        weakNetworkType = on ? network_type : 0;
        return 0;
    }
}
