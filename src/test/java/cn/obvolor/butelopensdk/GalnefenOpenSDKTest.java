/*
 * Drives the meeting SDK with meeting-control commands without running its init. The setup writes
 * the fields init would fill, through reflection. receive() turns a JSON command into text, passes
 * it through MeetingControl's private analyzeCmd, and hands the resulting Cmd to the SDK's
 * meeting-control listener field. The builder helpers shape join replies, full syncs, list syncs
 * and speaker or stream entries. Each test then checks the SDK's public getters or the return
 * codes of its request methods. Every test gets a fresh SDK and an unjoined MeetingControl, and
 * the chat test moves the control into a sending state by hand.
 */
package cn.obvolor.butelopensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.ConcurrentHashMap;

import cn.obvolor.butelopensdk.constconfig.CmdId;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.network.udp.UDPProcessor;
import cn.obvolor.network.udp.UDPReceiver;

/**
 * The old meeting SDK fed with meeting-control commands as the server sends them. Its init needs
 * the native meeting-control and media agents, which are not here, so the test lays the state that
 * init leaves (meeting info, the two maps, an unjoined meeting control, INITED) and hands each
 * command, parsed by MeetingControl, to the SDK's meeting-control listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GalnefenOpenSDKTest {

    /**
     * The meeting id is written both into the SDK's meeting info and into every command the
     * helpers build, so the two always agree.
     */
    private static final int MEETING = 20080099;
    /**
     * The local account. A join whose speakers list holds an entry for it is what makes
     * isSpeaking() true in the give-mic test.
     */
    private static final String ME = "60010600";
    /**
     * Used as masterId in both the join reply and the full sync, and as a second speaker in the
     * sync tests.
     */
    private static final String HOST = "60010631";
    private static final String GUEST = "60010630";

    private Context app;
    private GalnefenOpenSDK sdk;
    private MeetingControl meetingControl;

    /**
     * Fields are set by their private names through reflection, so renaming one of them breaks
     * this setup at runtime rather than at compile time.
     */
    @Before
    public void initLikeInit() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sdk = new GalnefenOpenSDK(app);
        MeetingInfo info = new MeetingInfo();
        info.meetingId = MEETING;
        info.accountId = ME;
        info.accountName = "me";
        // This control is left unjoined. The refusal tests depend on that state, and the chat test
        // changes its status by hand.
        meetingControl = new MeetingControl(app);
        ReflectionHelpers.setField(sdk, "mMeetingInfo", info);
        ReflectionHelpers.setField(sdk, "participantMap", new ConcurrentHashMap<String, String>());
        ReflectionHelpers.setField(sdk, "speakerMap", new ConcurrentHashMap<String, String>());
        ReflectionHelpers.setField(sdk, "mMeetingControl", meetingControl);
        // InitStatus is a nested enum that can't be named here, so it is loaded by its binary name
        // with '$'. Enum.valueOf on the raw class then fetches the INITED constant.
        Class initStatus = Class.forName(GalnefenOpenSDK.class.getName() + "$InitStatus");
        ReflectionHelpers.setField(sdk, "mInitStatus", Enum.valueOf(initStatus, "INITED"));
        // The listener is registered only so the SDK has a notify listener to call. Both of its
        // callbacks ignore what they receive.
        sdk.addGalnefenOpenSDKNotifyListener(new GalnefenOpenSDK.GalnefenOpenSDKNotifyListener() {
            @Override
            public void onNotify(int notifyType, Object value) {
            }

            @Override
            public void onReceiveAudioData(String accountId, byte[] pcmData, int soundLevel,
                                           int length, int sequence) {
            }
        });
    }

    /** One command as the server sends it, through MeetingControl's parser to the SDK. */
    private void receive(JSONObject json) {
        // analyzeCmd is private, so it is called by reflection with the command's JSON text, the
        // form a server reply arrives in.
        Cmd cmd = ReflectionHelpers.callInstanceMethod(meetingControl, "analyzeCmd",
                ClassParameter.from(String.class, json.toString()));
        // The SDK's own listener field is read and called directly, so no socket or native agent
        // is involved in delivering the command.
        MeetingControl.MeetingControlListener listener =
                ReflectionHelpers.getField(sdk, "mMeetingControlListener");
        listener.onReceiveCmd(cmd);
    }

    /** A join reply for a started meeting in interactive (MPU 1) mode, chat open, unlocked. */
    private void join(int userType, JSONArray speakers) throws Exception {
        // meetingState is 1 when no speakers are given and 2 otherwise. So join(1, null) yields a
        // reply with no speakers key, while join(1, list with ME) lists the local account as
        // speaking.
        JSONObject join = new JSONObject().put("cmdID", CmdId.JOIN_MEETING_RESP).put("status", 0)
                .put("meetingId", MEETING).put("meetingState", speakers == null ? 1 : 2)
                .put("masterId", HOST).put("masterName", "host").put("mpuMode", 1)
                .put("meetingStyle", 1).put("userType", userType).put("ChatStatus", 1)
                .put("lockInfo", 0).put("pTotalNum", 0).put("paticipators", new JSONArray());
        if (speakers != null) {
            join.put("speakers", speakers);
        }
        receive(join);
    }

    /**
     * Builds one stream entry. The tests use media type 1 for the stream they read as video and 3
     * for the one they read as a document, both read back through getStreamInfoByMediaType.
     */
    private static JSONObject stream(int resourceId, int mediaType, String extraInfo) throws Exception {
        return new JSONObject().put("resourceId", resourceId).put("mediaType", mediaType)
                .put("extraInfo", extraInfo);
    }

    /** A speaker entry; the full sync and the join list its streams as "streams". */
    private static JSONObject speaker(String userId, JSONObject... streams) throws Exception {
        // The varargs streams are wrapped with Arrays.asList so JSONArray gets a collection.
        // speaker(GUEST) with no streams gives an empty "streams" array.
        return new JSONObject().put("userId", userId).put("userName", "u" + userId)
                .put("streams", new JSONArray(java.util.Arrays.asList(streams)));
    }

    /** A speaker entry of the resource sync, which lists its streams as "streamList". */
    private static JSONObject resources(String userId, JSONObject... streams) throws Exception {
        return new JSONObject().put("userId", userId)
                .put("streamList", new JSONArray(java.util.Arrays.asList(streams)));
    }

    /**
     * Uses meetingState 2 and the same host, style, chat and lock values as join(), so only the
     * speaker list differs from the state the join left.
     */
    private JSONObject fullSync(JSONObject... speakers) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject s : speakers) {
            list.put(s);
        }
        return new JSONObject().put("cmdID", CmdId.SERVER_SYNC_MEETING_ALL_INFO_CMD)
                .put("meetingId", MEETING).put("meetingState", 2).put("masterId", HOST)
                .put("masterName", "host").put("meetingStyle", 1).put("ChatStatus", 1)
                .put("lockInfo", 0).put("speakers", list);
    }

    /**
     * key names the array field, which depends on the command: "SpeakerList" for speaker and
     * resource syncs, "userList" for user syncs. With no entries the array is empty, which the
     * speaker-sync test uses for everyone leaving.
     */
    private JSONObject listSync(int cmdId, String key, JSONObject... entries) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject e : entries) {
            list.put(e);
        }
        return new JSONObject().put("cmdID", cmdId).put("meetingId", MEETING).put(key, list);
    }

    /**
     * After a join as user type 1 with no speakers, a full sync listing GUEST with two streams and
     * HOST with one must leave both speakers and all three streams retrievable.
     */
    @Test
    public void aFullSyncKeepsTheStreamsAndSpeakersAfterANonInteractiveGuest() throws Exception {
        join(1, null);
        receive(fullSync(
                speaker(GUEST, stream(100, 1, ""), stream(300, 3, "")),
                speaker(HOST, stream(100, 1, ""))));

        SpeakerInfo guest = sdk.getSpeakerInfoById(GUEST);
        assertNotNull(guest.getStreamInfoByMediaType(1));
        assertNotNull(guest.getStreamInfoByMediaType(3));
        SpeakerInfo host = sdk.getSpeakerInfoById(HOST);
        assertNotNull(host);
        assertNotNull(host.getStreamInfoByMediaType(1));
    }

    /**
     * The order is: speaker sync, user sync with the guest, empty user sync, user sync with the
     * guest again, then a speaker sync with guest and host. Only the host's presence is checked at
     * the end.
     */
    @Test
    public void aSpeakerSyncStillAddsOthersAfterOneWhoCameBack() throws Exception {
        join(1, null);
        receive(listSync(CmdId.SERVER_SYNC_SPEAKER_LIST_CMD, "SpeakerList", speaker(GUEST)));
        JSONObject guestUser = new JSONObject().put("accountId", GUEST).put("userName", "guest");
        receive(listSync(CmdId.SERVER_SYNC_USER_LIST_CMD, "userList", guestUser));
        // The guest leaves the meeting and comes back as a speaker along with the host.
        receive(listSync(CmdId.SERVER_SYNC_USER_LIST_CMD, "userList"));
        receive(listSync(CmdId.SERVER_SYNC_USER_LIST_CMD, "userList", guestUser));
        receive(listSync(CmdId.SERVER_SYNC_SPEAKER_LIST_CMD, "SpeakerList", speaker(GUEST), speaker(HOST)));

        assertNotNull(sdk.getSpeakerInfoById(HOST));
    }

    @Test
    public void streamsPublishedInASyncTakeTheirOwnPtzAndDrawFlags() throws Exception {
        join(1, null);
        receive(listSync(CmdId.SERVER_SYNC_SPEAKER_LIST_CMD, "SpeakerList", speaker(GUEST)));
        // extraInfo is a JSON string whose stream_desc field is itself a JSON string, holding
        // enableDraw 1 and a ptz object. That is why the content is stringified twice.
        String drawable = new JSONObject().put("stream_desc", new JSONObject().put("enableDraw", 1)
                .put("ptz", new JSONObject().put("cameraName", "front").put("id", 1)).toString()).toString();

        // The resource sync lists streams under "streamList" via resources(), unlike the "streams"
        // key that speaker() writes.
        receive(listSync(CmdId.SERVER_SYNC_USER_RESOURCE_LIST_CMD, "SpeakerList",
                resources(GUEST, stream(100, 1, drawable))));
        StreamInfo video = sdk.getSpeakerInfoById(GUEST).getStreamInfoByMediaType(1);
        assertTrue(video.isEnableDraw());
        assertEquals("front", video.getPtzInfo().cameraName);

        // The full sync on reconnect lists the same speaker with a newly shared document.
        receive(fullSync(speaker(GUEST, stream(100, 1, drawable), stream(300, 3, drawable))));
        // Media type 3 first appears in this full sync, so its draw and ptz flags can only come
        // from its own extraInfo there.
        StreamInfo doc = sdk.getSpeakerInfoById(GUEST).getStreamInfoByMediaType(3);
        assertTrue(doc.isEnableDraw());
        assertEquals("front", doc.getPtzInfo().cameraName);
    }

    @Test
    public void aRejectedChatChangeRestoresTheChatStateAndLeavesTheLock() throws Exception {
        // Joins as user type 2, unlike the other tests, which use 1. The reply's ChatStatus 1 and
        // lockInfo 0 are the values the later asserts compare against.
        join(2, null);
        // The meeting control has joined; its link to the local agent is not here, so what it
        // sends goes nowhere.
        ReflectionHelpers.setField(meetingControl, "mStatus", 2);
        // With the status set, this processor in place and the UDP channel chosen, the chat
        // request is expected to return 0.
        ReflectionHelpers.setField(meetingControl, "mUDPProcessor", new UDPProcessor((UDPReceiver) null));
        sdk.setUseUDPChannel(true);
        // A one-element array lets the anonymous listener count failures, because captured locals
        // must be effectively final.
        final int[] failed = {0};
        assertEquals(0, sdk.masterOpenOrCloseMessage(new GalnefenOpenSDK.GalnefenOpenSDKOperationListener() {
            @Override
            public void onOperationSuc(Object object) {
            }

            @Override
            public void onOperationFail(Object object) {
                failed[0]++;
            }
        }, 0));
        // The requested state 0 already shows before any reply arrives.
        assertEquals(0, sdk.getMeetingChatState());

        // A status of -1 rejects the change. The fail callback must run exactly once, the chat
        // state must go back to the join's 1, and lock info must stay at 0.
        receive(new JSONObject().put("cmdID", CmdId.MASTER_CHANGE_MEETING_IM_STATE_RESP)
                .put("meetingId", MEETING).put("status", -1));

        assertEquals(1, failed[0]);
        assertEquals(1, sdk.getMeetingChatState());
        assertEquals(0, sdk.getLockInfo());
    }

    @Test
    public void aGiveMicThatMeetingControlRefusesLeavesNoOperationPending() throws Exception {
        // Listing ME as a speaker sets meetingState 2 and makes the SDK report the local account
        // as speaking. giveMic is tried from that state.
        join(1, new JSONArray().put(speaker(ME)));
        assertTrue(sdk.isSpeaking());

        // The meeting control has not joined, so it refuses the request.
        assertEquals(-1, sdk.giveMic(null, GUEST));
        // The identical second call must get the same -1, which shows the first refusal left
        // nothing behind that changes the result.
        assertEquals(-1, sdk.giveMic(null, GUEST));
    }

    @Test
    public void joinSpeakAndListRequestsThatMeetingControlRefusesLeaveNoOperationPending() throws Exception {
        // A listener that ignores both outcomes, since these tests check only the return codes.
        GalnefenOpenSDK.GalnefenOpenSDKOperationListener ignore = new GalnefenOpenSDK.GalnefenOpenSDKOperationListener() {
            @Override
            public void onOperationSuc(Object object) {
            }

            @Override
            public void onOperationFail(Object object) {
            }
        };
        // The meeting control has not joined, so it refuses each request.
        assertEquals(-1, sdk.joinMeeting(ignore, "token", ""));
        // Repeats the refused join to check that the first one left no state that changes the
        // second return code.
        assertEquals(-1, sdk.joinMeeting(ignore, "token", ""));

        // A join reply without the participant list makes the SDK ask for the list.
        receive(new JSONObject().put("cmdID", CmdId.JOIN_MEETING_RESP).put("status", 0)
                .put("meetingId", MEETING).put("meetingState", 2).put("masterId", HOST)
                .put("masterName", "host").put("meetingStyle", 1).put("userType", 1));
        assertEquals(-1, sdk.askForSpeak(ignore, ""));
        // The repeated ask must also be refused, just like the join above.
        assertEquals(-1, sdk.askForSpeak(ignore, ""));

        // The server's 981 notice makes the SDK join again.
        receive(new JSONObject().put("cmdID", CmdId.EXCEPTION).put("meetingId", MEETING));
        // Even after the rejoin this notice triggers, askForSpeak is still refused with -1 while
        // the control stays unjoined.
        assertEquals(-1, sdk.askForSpeak(ignore, ""));
    }
}
