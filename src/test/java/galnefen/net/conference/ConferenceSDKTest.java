/*
 * Runs ConferenceSDK end to end against StubServer and an in-process engine reached through
 * ConferenceService and SimulationCtrlSvc. A Local wraps an inited ConferenceSDK and records its
 * listener events as strings. A Remote drives a ConferenceService directly as a second client and
 * records its own handler events the same way. Asynchronous steps are joined by await, which idles
 * the main looper until a condition over those strings, or over a one-slot int result, holds. Each
 * Local adds its SDK to the static inited list, and the @After hook releases every SDK in it;
 * StubServer is started once for the class.
 */
package galnefen.net.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.galnefen.redmeeting.stubserver.StubServer;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.ComposeShareType;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.meeting.MeetingSDKManager;
import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.listener.SendCustomMsgListener;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_InitParam;
import jni.sdkDataStructure.BCS_JoinMeetingParam;
import jni.sdkDataStructure.BCS_UserJoinParam;

/**
 * ConferenceSDK against the NPS/pass server stand-in and the native engine stand-in: init, join,
 * host operations, messages between two clients, calls, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceSDKTest {

    /**
     * Base URL from StubServer.start, handed to every Local's InitParam.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    /** Runs the main looper until the condition holds (the SDK works on HTTP and queue threads). */
    static void await(BooleanSupplier done) {
        // A 60-second deadline in nanoseconds; System.nanoTime is monotonic, so clock changes
        // cannot shorten or stretch it.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            // Each round runs the tasks already posted to the main looper, and the 5 ms sleep
            // gives the SDK's other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle after the condition holds runs whatever was queued meanwhile, so the next
        // assertion sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** SDKs the test inited: released when it ends, so their samplers stop with it. */
    static final List<ConferenceSDK> inited = new ArrayList<>();

    @org.junit.After
    public void releaseSdks() {
        // The list is static, so clearing it after the releases keeps one test's SDKs out of the
        // next test.
        for (ConferenceSDK sdk : inited) {
            sdk.release();
        }
        inited.clear();
        // Idling after the releases runs any tasks they posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The local client: an inited ConferenceSDK for account userId, recording what it hears. */
    static final class Local extends ConferenceListener {
        final ConferenceSDK sdk;
        final List<String> heard = new ArrayList<>();

        Local(String userId, String name) {
            Context app = RuntimeEnvironment.getApplication();
            sdk = new ConferenceSDK(app, "");
            InitParam p = new InitParam();
            p.setUserId(userId);
            p.setNickName(name);
            p.setAppkey("appkey-test");
            p.setServer(server);
            p.setAccessToken("token-" + userId);
            p.setTokenTime("0");
            p.setSignatureVersion("1");
            p.setDeviceType("Mobile_jmeeting");
            // A slot value of 1 means no answer yet; onSuccess writes 0 and onFailed writes the
            // error code. init's own return value, asserted as 0, is separate from this slot.
            final int[] result = {1};
            assertEquals(0, sdk.init(p, new ConferenceSDK.InitListener() {
                @Override
                public void onSuccess() {
                    result[0] = 0;
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    result[0] = errorCode;
                }
            }));
            await(() -> result[0] != 1);
            assertEquals(0, result[0]);
            // The SDK is added to inited only after both checks pass, so a failed init leaves
            // nothing behind to release.
            inited.add(sdk);
            sdk.addConferenceListener(this);
        }

        /**
         * Blocks through await until a callback fires, then returns 0 or the failure code.
         */
        int join(int meetingId, String pwd) {
            final int[] result = {1};
            sdk.joinMeeting(RuntimeEnvironment.getApplication(), meetingId, pwd, "me",
                    new BCS_UserJoinParam(), new ConferenceSDK.JoinMeetingListener() {
                        @Override
                        public void onSuccess() {
                            result[0] = 0;
                        }

                        @Override
                        public void onFailed(int errorCode, String errorString) {
                            result[0] = errorCode;
                        }
                    });
            await(() -> result[0] != 1);
            return result[0];
        }

        @Override
        public void onUserJoin(String userId, String nickName) {
            // Events are recorded as space-joined strings so that await conditions can match them
            // with contains.
            heard.add("join " + userId + " " + nickName);
        }

        @Override
        public void onReceiveCustomMsg(String userId, String msg) {
            heard.add("custom " + userId + " " + msg);
        }

        @Override
        public void onReceiveAssistCallMsg(RemoteCallMsgInfo callMsgInfo) {
            heard.add("assist " + callMsgInfo.senderAccountId + " " + callMsgInfo.senderAccountName);
        }
    }

    /** Another client in the meeting, driven straight on the engine. */
    static final class Remote implements ConferenceEventHandler {
        /**
         * Each Remote owns its own ConferenceService and a simulation service bound to it, both
         * created under the same user id and name.
         */
        final ConferenceService svc = new ConferenceService();
        final SimulationCtrlSvc sim = new SimulationCtrlSvc();
        final List<String> heard = new ArrayList<>();

        Remote(String userId, String name) {
            BCS_InitParam p = new BCS_InitParam();
            p.accountId = userId;
            p.nickName = name;
            assertEquals(0, svc.createConferenceService(p));
            assertEquals(0, svc.addConferenceListener(this));
            // The simulation service is created after the listener is added, and takes svc as the
            // service it drives.
            assertEquals(0, sim.create_simulation_svc(userId, name, svc));
        }

        /**
         * The meeting id is a string here, while Local.join takes an int; the result slot follows
         * the same 1-means-pending rule.
         */
        int join(String meetingId, String pwd) {
            BCS_JoinMeetingParam param = new BCS_JoinMeetingParam();
            param.meeting_password = pwd;
            param.join_user_param = new BCS_UserJoinParam();
            final int[] result = {1};
            svc.joinMeeting(meetingId, param, listener(result), null);
            await(() -> result[0] != 1);
            return result[0];
        }

        @Override
        public void onUserCloseMic(String userId) {
            heard.add("mic off " + userId);
        }

        @Override
        public void onReceiveCustomMsg(String userId, int msgType, String message) {
            heard.add("custom " + userId + " " + msgType + " " + message);
        }

        @Override
        public void onMasterIdChanged(String newMasterId, String newMasterName) {
            heard.add("master " + newMasterId);
        }

        @Override
        public void onUserLeave(String userId, String userName) {
            heard.add("leave " + userId);
        }

        @Override
        public void onQuitMeetingForced() {
            heard.add("kicked");
        }

        @Override
        public void on_recv_meeting_ctrl_msg(String meetingId, String message) {
            heard.add("ctrl " + meetingId + " " + message);
        }
    }

    /**
     * Adapts a one-slot int array to SucErrListener: success writes 0 and failure writes the error
     * code, so callers poll for a change from 1.
     */
    static SucErrListener listener(int[] result) {
        return new SucErrListener() {
            @Override
            public void onSuccess() {
                result[0] = 0;
            }

            @Override
            public void onFailed(int err) {
                result[0] = err;
            }
        };
    }

    @Test
    public void initJoinHostOperationsMessagesAndExit() {
        Local alice = new Local("u1001", "Alice");
        // Alice joins meeting 51001 with no password, before anyone else.
        assertEquals(0, alice.join(51001, ""));
        // the engine knows her by her account's number, not by the user id she signed in with
        String aliceNube = alice.sdk.getAccountId();
        // Alice, the first to join, is reported as master under her engine-side account id.
        assertEquals(aliceNube, alice.sdk.getMasterAccountId());

        Remote bob = new Remote("u2002", "Bob");
        assertEquals(0, bob.join("51001", ""));
        // Bob's join reaches Alice as onUserJoin with his user id and name.
        await(() -> alice.heard.contains("join u2002 Bob"));

        // Operation 0 on u2002 shows up on Bob's side as his own mic being closed.
        alice.sdk.masterOperateUserMic("u2002", 0, new ConferenceSDK.MasterOperateUserMicListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int reason, String detail) {
            }
        });
        await(() -> bob.heard.contains("mic off u2002"));

        alice.sdk.sendCustomMsg(700, "hello bob", "u2002", new ConferenceSDK.SendCustomMsgListener() {
            @Override
            public void onSuccess(int msgType) {
            }

            @Override
            public void onFailed(int msgType, int errCode) {
            }
        });
        // Bob sees the sender as Alice's engine account id, with the message type 700 as sent.
        await(() -> bob.heard.contains("custom " + aliceNube + " 700 hello bob"));
        bob.svc.sendCustomMsgInMeeting(701, "hi alice", "", null);
        // Local's handler records only the sender and the text, so Bob's type 701 does not appear
        // in the string.
        await(() -> alice.heard.contains("custom u2002 hi alice"));

        final boolean[] left = {false};
        alice.sdk.exitMeeting(new ConferenceSDK.ExitMeetingListener() {
            @Override
            public void onSuccess() {
                left[0] = true;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // Waits for both Alice's exit callback and Bob's leave event naming her.
        await(() -> left[0] && bob.heard.contains("leave " + aliceNube));
        // the host role passes to the one who stays
        assertTrue(bob.heard.contains("master u2002"));
        // Bob's own service also reports him as master.
        assertEquals("u2002", bob.svc.getMasterAccountId());
    }

    @Test
    public void initWritesNoAccessTokenToItsLog() {
        // The Local is built only for the log lines its init writes, and is not kept.
        new Local("u1101", "Kim");
        // Every line logged under the ConferenceSDK tag is checked against the token that Local
        // set for this user.
        for (org.robolectric.shadows.ShadowLog.LogItem line : org.robolectric.shadows.ShadowLog.getLogsForTag("ConferenceSDK")) {
            org.junit.Assert.assertFalse(line.msg, line.msg.contains("token-u1101"));
        }
    }

    @Test
    public void joinIsRefusedForAWrongPasswordAndALockedMeeting() {
        Remote host = new Remote("u3003", "Host");
        assertEquals(0, host.join("52002", "secret"));
        Remote guest = new Remote("u3004", "Guest");
        // Both clients here are Remotes; the wrong password is refused with the engine's
        // ERR_WRONG_PASSWORD.
        assertEquals(stubs.EngineWorld.ERR_WRONG_PASSWORD, guest.join("52002", "nope"));

        final int[] locked = {1};
        // The host sets lock state 1 and waits for its answer before the guest retries with the
        // right password.
        host.svc.masterChangeMeetingLockState(1, listener(locked));
        await(() -> locked[0] != 1);
        assertEquals(stubs.EngineWorld.ERR_MEETING_LOCKED, guest.join("52002", "secret"));
    }

    @Test
    public void onlyTheHostKicksAndAKickedMemberIsToldSo() {
        Remote host = new Remote("u4001", "Host");
        Remote member = new Remote("u4002", "Member");
        assertEquals(0, host.join("53003", ""));
        assertEquals(0, member.join("53003", ""));

        final int[] byMember = {1};
        // A member who is not master tries to kick the host and gets ERR_NOT_MASTER.
        member.svc.masterKickUser("u4001", listener(byMember));
        await(() -> byMember[0] != 1);
        assertEquals(stubs.EngineWorld.ERR_NOT_MASTER, byMember[0]);

        final int[] byHost = {1};
        host.svc.masterKickUser("u4002", listener(byHost));
        // Waits for both the host's success and the member's forced-quit event.
        await(() -> byHost[0] == 0 && member.heard.contains("kicked"));
        assertTrue(host.heard.contains("leave u4002"));
        // Only the host is left in the participant list.
        assertEquals(1, host.svc.getParticipants().size());
    }

    @Test
    public void anSdkReleasedBeforeTheEngineAnswersItsSignInTakesNoPartInIt() throws InterruptedException {
        // the engine's service exists from the first init on: a later init signs in again on it
        String eve = new Local("u6001", "Eve").sdk.getAccountId();
        ConferenceSDK frank = new ConferenceSDK(RuntimeEnvironment.getApplication(), "");
        InitParam p = new InitParam();
        p.setUserId("u6002");
        p.setServer(server);
        p.setAccessToken("token-u6002");
        // Frank's init has no listener, nickname or app key, and is checked only for its return
        // value of 0.
        assertEquals(0, frank.init(p, null));
        // one task at a time until the service has signed in as Frank: the engine's answer is then
        // still queued on the main looper when Frank's SDK is released (as HomeActivity2's re-init does)
        while (stubs.EngineWorld.service(eve) != null) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Frank is released before the looper runs the remaining queued tasks.
        frank.release();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the queued answer has run, Frank's SDK still reports itself not inited.
        org.junit.Assert.assertFalse(frank.getInitState());
    }

    @Test
    public void aMeetingControlMessageThatIsNotJsonIsPassedOver() {
        Local ivan = new Local("u7101", "Ivan");
        // as the engine hands it over from a peer
        ivan.sdk.conferenceEventHandler.on_recv_meeting_ctrl_msg("u7102", "hello");
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK is still inited after handling the message.
        assertTrue(ivan.sdk.getInitState());
    }

    @Test
    public void eventsStillQueuedWhenTheSdkIsReleasedAreDropped() {
        Local judy = new Local("u7201", "Judy");
        assertEquals(0, judy.join(58201, ""));
        // the engine tells of a camera opened just before the SDK is released
        judy.sdk.conferenceEventHandler.onUserOpenCamera("u7202", 1, null, null, false);
        judy.sdk.release();
        // Judy's SDK is already released, so it is taken out of inited to keep the @After hook
        // from releasing it a second time.
        inited.remove(judy.sdk);
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse(judy.sdk.getInitState());
    }

    @Test
    public void midBitrateIsReadFromTheMediaConfigAlsoBesideAnSvcConfig() throws Exception {
        // the first init on the device lays out the config folder; a deployment's SVC config is
        // put in it beside the media config, and the next init reads it
        new Local("u7301", "Kim");
        // SVCConfig.txt is written into SettingData's CfgPath, the folder the first init laid out.
        java.io.File svc = new java.io.File(SettingData.getInstance().CfgPath, "SVCConfig.txt");
        // The file holds recvrateCfg at level 1 and an empty ratelistCfg list.
        java.nio.file.Files.write(svc.toPath(), "{\"recvrateCfg\":{\"level\":1},\"ratelistCfg\":{\"list\":[]}}".getBytes());
        try {
            Local kim = new Local("u7302", "Kim");
            // The second init has read the file once MeetingSDKManager's recvRateConfig holds the
            // recvrateCfg object as text.
            await(() -> "{\"level\":1}".equals(MeetingSDKManager.getInstance().recvRateConfig));
            // 1 marks no answer yet; onFailed writes -1 and onSuccess writes the bitrate.
            final int[] bitrate = {1};
            kim.sdk.getMidBitrateFromConfig(new ConferenceSDK.MidBitrateListener() {
                @Override
                public void onSuccess(int b) {
                    bitrate[0] = b;
                }

                @Override
                public void onFailed() {
                    bitrate[0] = -1;
                }
            });
            await(() -> bitrate[0] != 1);
            // the second camera level of assets/mscfg.cfg
            assertEquals(600, bitrate[0]);
        } finally {
            // Cleanup deletes the file and empties both configs on the MeetingSDKManager
            // singleton, so later tests start without them.
            svc.delete();
            MeetingSDKManager.getInstance().recvRateConfig = "";
            MeetingSDKManager.getInstance().rateListConfig = "";
        }
    }

    @Test
    public void anAssistCallReachesTheCalledAccountAndACallToNobodyFails() {
        Local carol = new Local("u5001", "Carol");
        Remote dave = new Remote("u5002", "Dave");
        final int[] sent = {1};
        // Dave sends a join request to Carol's engine account id with context 77, and sent takes
        // the error the callback reports.
        dave.sim.send_ask_for_join_req(carol.sdk.getAccountId(), 77L, new SimulationCtrlCB() {
            @Override
            public void on_send_ask_for_join_req_cb(int err, String message, long meetingId, long ctx) {
                sent[0] = err;
            }
        }, 0L, 0);
        // Carol hears the request as an assist call carrying Dave's user id and name.
        await(() -> sent[0] == 0 && carol.heard.contains("assist u5002 Dave"));

        RemoteCallMsgInfo call = new RemoteCallMsgInfo();
        // Carol calls Dave in meeting 54004; with a null listener, only what Dave receives is
        // checked.
        call.receiverAccountId = "u5002";
        call.meetingId = 54004;
        carol.sdk.inviteCallRequest(call, null);
        // Dave must receive a meeting-control message from Carol's account whose JSON includes
        // cmdID 31003.
        await(() -> dave.heard.stream().anyMatch(s -> s.startsWith("ctrl " + carol.sdk.getAccountId() + " ") && s.contains("\"cmdID\":31003")));

        final int[] toNobody = {1};
        // A request to an unknown id fails with ERR_NO_SUCH_USER.
        dave.sim.send_ask_for_join_req("nobody", 78L, new SimulationCtrlCB() {
            @Override
            public void on_send_ask_for_join_req_cb(int err, String message, long meetingId, long ctx) {
                toNobody[0] = err;
            }
        }, 0L, 0);
        await(() -> toNobody[0] != 1);
        assertEquals(stubs.EngineWorld.ERR_NO_SUCH_USER, toNobody[0]);
    }

    @Test
    public void aCompositeShareRequestThatTheDeviceLeavesUnansweredFailsAfterThreeSeconds() {
        Local gina = new Local("u7001", "Gina");
        assertEquals(0, gina.join(57007, ""));
        Remote room = new Remote("u7002", "Room");
        assertEquals(0, room.join("57007", ""));

        final int[] result = {1};
        // shareComposeRequest returns 0 when the request is accepted; the outcome arrives later
        // through the listener.
        assertEquals(0, gina.sdk.shareComposeRequest(ComposeShareType.START_DATA_SHARE, "u7002",
                new ConferenceSDK.ComposeShareOperationListener() {
                    @Override
                    public void onSuccess(String type) {
                        result[0] = 0;
                    }

                    @Override
                    public void onFailed(int reason, String detail) {
                        result[0] = reason;
                    }
                }));
        // Room registers no handler for share requests, so nothing answers; idleFor advances the
        // main looper's clock by 3 seconds and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // -1 is the reason passed to onFailed when the request goes unanswered.
        assertEquals(-1, result[0]);
    }
}
