package cn.obvolor.jmeetingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService;
import cn.galnefen.redmeeting.jmeetingsdk.JMeetingAgent;
import cn.galnefen.redmeeting.jmeetingsdk.JMeetingService;
import cn.galnefen.redmeeting.stubserver.StubServer;
import galnefen.net.conference.ConferenceSDK;

/**
 * Brings the meeting room up through the meeting service's binder as the main process calls it,
 * against the server and engine stand-ins; the room the service starts is then run as the activity.
 */
final class RoomHarness {
    static String server;

    /** Waits for worker threads in real time while the main looper's clock moves a frame a turn. */
    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            frame();
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        frame();
    }

    /**
     * Runs the main looper one frame (Robolectric's 15 ms) on: under the paused choreographer a
     * pending frame's barrier holds back the messages behind it until its time comes.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(15));
    }

    /** The meeting process's binder, as JMeetingAgent holds it. */
    static IJMeetingService service;

    static ActivityController<MeetingRoomActivity> enterRoom(String name, int meetingId) {
        return enterRoom(name, meetingId, false);
    }

    /**
     * Binds the meeting service and calls it as the main process does: init for a new account of
     * the server stand-in (its user id is not its meeting number), the WeChat app id once inited,
     * then the join options of the README's join example (pluginDialog is Dart's
     * supportPluginDialog, camera and mic on) and the join; runs the started room and returns it.
     */
    static ActivityController<MeetingRoomActivity> enterRoom(String name, int meetingId, boolean pluginDialog) {
        if (server == null) {
            server = StubServer.start();
        }
        StubServer.Account a = StubServer.state().addAccount("", "", name, "");
        // frames only when a test asks for one: the room's endless turning "loading" animations
        // would otherwise keep the looper busy forever under the paused clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // the phone's cameras: a back and a front one
        if (phoneHasCameras && android.hardware.Camera.getNumberOfCameras() == 0) {
            android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
            back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
            android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
            front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
        // Android creates the services the app binds: the meeting service and, for the room's
        // screen share, screen recording
        bindable(com.galnefen.screenrecord.ScreenRecordService.class);
        Intent bind = new Intent(app, JMeetingService.class).putExtra("bindString", JMeetingAgent.BIND_STRING);
        service = IJMeetingService.Stub.asInterface(Robolectric.buildService(JMeetingService.class, bind).create().get().onBind(bind));
        final int[] inited = {1};
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                inited[0] = intent.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99);
            }
        }, new android.content.IntentFilter(JMeetingService.JMEETING_ONINIT_BROADCAST), android.content.Context.RECEIVER_EXPORTED);
        try {
            service.init(StubServer.state().issueToken(a), a.userid, "", "", name, "", server, server, app.getPackageName(),
                    "appkey-test", "meeting-token", "0", "1", "", 0, "", server, server, "Mobile_jmeeting", "0", "");
            await(() -> inited[0] != 1);
            assertEquals(0, inited[0]);
            service.setWXAppId(cn.galnefen.redmeeting.config.SettingData.APP_ID);
            service.setSupportPluginDialog(pluginDialog);
            service.setSupportScreenShare(true);
            assertEquals(0, service.joinMeetingIncludeType2(meetingId, name, "", "", 1, true, true, true, "0", true, "0"));
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingRoomActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MeetingRoomActivity> room = Robolectric.buildActivity(MeetingRoomActivity.class, started).setup();
        opened.add(room);
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /** Whether the phone has its built-in cameras; a test of a phone without them clears it (release sets it back). */
    static boolean phoneHasCameras = true;

    /** The rooms opened: closed by release, so that no frame of theirs runs in a later test. */
    private static final java.util.List<ActivityController<MeetingRoomActivity>> opened = new java.util.ArrayList<>();

    /** The main process releases the meeting service (the test's end). */
    static void release() {
        // frames run again: a pending frame of the room holds back the main thread's messages
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (ActivityController<MeetingRoomActivity> room : opened) {
            room.pause().stop().destroy();
        }
        opened.clear();
        phoneHasCameras = true;
        try {
            service.release();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another client in the meeting, driven straight on the engine stand-in. */
    static final class Remote implements jni.ConferenceEventHandler {
        final jni.ConferenceService svc = new jni.ConferenceService();
        final java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();

        Remote(String userId, String name) {
            jni.sdkDataStructure.BCS_InitParam p = new jni.sdkDataStructure.BCS_InitParam();
            p.accountId = userId;
            p.nickName = name;
            assertEquals(0, svc.createConferenceService(p));
            assertEquals(0, svc.addConferenceListener(this));
        }

        int join(int meetingId) {
            jni.sdkDataStructure.BCS_JoinMeetingParam param = new jni.sdkDataStructure.BCS_JoinMeetingParam();
            param.meeting_password = "";
            param.join_user_param = new jni.sdkDataStructure.BCS_UserJoinParam();
            final int[] result = {1};
            svc.joinMeeting(String.valueOf(meetingId), param, listener(result), null);
            await(() -> result[0] != 1);
            return result[0];
        }

        int letSpeak(String accountId) {
            final int[] result = {1};
            svc.masterSetUserStartSpeak(accountId, listener(result));
            await(() -> result[0] != 1);
            return result[0];
        }

        /** Opens this member's own microphone on the engine. */
        void openMic() {
            final boolean[] done = {false};
            svc.startLocalAudio(new jni.sdkDataStructure.BCS_MicInfo(), 2, new jni.listener.StartLocalAudioListener() {
                @Override
                public void onStartLocalAudioSuccess(int type) {
                    done[0] = true;
                }

                @Override
                public void onStartLocalAudioFailed(int type, int err) {
                    throw new AssertionError("mic " + err);
                }
            });
            await(() -> done[0]);
        }

        /** As host, shows (state 1) or hides (0) a still caption (type 1) or theme line (type 2). */
        int caption(int type, int state, String content) {
            jni.sdkDataStructure.BCS_CaptionAndThemeStyle style = new jni.sdkDataStructure.BCS_CaptionAndThemeStyle();
            style.state = state;
            style.content = content;
            style.align = 1;
            style.size = 2;
            style.color = "#FFFFFF";
            style.bgColor = "#000000";
            final int[] result = {1};
            svc.setCaptionAndTheme(type, style, listener(result));
            await(() -> result[0] != 1);
            return result[0];
        }

        /** Starts this member's video of the given stream type on the engine and waits until it runs. */
        void startVideo(String camera, int type, jni.sdkDataStructure.CameraCtrlInfo cameras, final String what) {
            final boolean[] done = {false};
            svc.startLocalVideo(camera, type, null, cameras, new jni.sdkDataStructure.DeviceCtrlInfo(),
                    new jni.sdkDataStructure.BCS_BTVideoParam(), new jni.listener.StartLocalVideoListener() {
                        @Override
                        public void onStartLocalVideoSuccess(int type) {
                            done[0] = true;
                        }

                        @Override
                        public void onStartLocalVideoFailed(int err) {
                            throw new AssertionError(what + " " + err);
                        }
                    });
            await(() -> done[0]);
        }

        /** Starts (or stops) sharing a whiteboard (stream type 9) to the meeting. */
        void shareWhiteboard(boolean start) {
            if (start) {
                startVideo("", 9, new jni.sdkDataStructure.CameraCtrlInfo(), "share");
                return;
            }
            final boolean[] done = {false};
            svc.stopLocalVideo(9, new jni.listener.StopLocalVideoListener() {
                @Override
                public void onStopLocalVideoSuccess(int type) {
                    done[0] = true;
                }

                @Override
                public void onStopLocalVideoFailed(int err) {
                    throw new AssertionError("stop share " + err);
                }
            });
            await(() -> done[0]);
        }

        int kick(String accountId) {
            final int[] result = {1};
            svc.masterKickUser(accountId, listener(result));
            await(() -> result[0] != 1);
            return result[0];
        }

        @Override
        public void onUserJoin(String userId, String userName, int mediaType,
                jni.sdkDataStructure.BCS_UserJoinParam extraInfo, boolean isStreamingSDK) {
            heard.add("join " + userId);
        }

        @Override
        public void onUserLeave(String userId, String userName) {
            heard.add("leave " + userId);
        }

        @Override
        public void onMasterIdChanged(String oldMasterId, String newMasterId) {
            heard.add("master " + newMasterId);
        }

        @Override
        public void onUserCloseMic(String userId) {
            heard.add("mic off " + userId);
        }

        @Override
        public void onUserOpenMic(String userId) {
            heard.add("mic on " + userId);
        }

        @Override
        public void onUserOpenCamera(String userId, int streamType, jni.sdkDataStructure.CameraCtrlInfo cameraInfo,
                jni.sdkDataStructure.DeviceCtrlInfo deviceInfo, boolean isStreamingSDK) {
            heard.add("camera on " + userId);
        }

        @Override
        public void onUserCloseCamera(String userId, int streamType) {
            heard.add("camera off " + userId);
        }

        @Override
        public void onUserOpenShare(String userId, int shareType, jni.sdkDataStructure.CameraCtrlInfo cameraInfo,
                jni.sdkDataStructure.DeviceCtrlInfo deviceInfo, boolean isStreamingSDK) {
            heard.add("share on " + userId + " " + shareType);
        }

        @Override
        public void onUserCloseShare(String userId, int shareType, boolean param) {
            heard.add("share off " + userId + " " + shareType);
        }

        @Override
        public void onMeetingFinish(String meetingId) {
            heard.add("finish " + meetingId);
        }
    }

    /**
     * A room device with a steerable (PTZ) camera in the meeting: it opens its camera listing the
     * PTZ camera, hands its cameras to whoever asks for control and answers each camera request,
     * all through the engine's plugin service.
     */
    static final class PtzDevice implements jni.conferencePlugin.SimulationCtrlEvtHandler {
        final Remote remote;
        final jni.conferencePlugin.SimulationCtrlSvc plugin = new jni.conferencePlugin.SimulationCtrlSvc();
        final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

        PtzDevice(String userId, String name) {
            remote = new Remote(userId, name);
            assertEquals(0, plugin.create_simulation_svc(userId, name, remote.svc));
            assertEquals(0, plugin.add_event_handler(this));
        }

        /** Opens the device's camera, which lists camera 1 as steerable. */
        void openCamera() {
            jni.sdkDataStructure.CameraCtrlInfo cc = new jni.sdkDataStructure.CameraCtrlInfo();
            jni.sdkDataStructure.CameraInfo cam = new jni.sdkDataStructure.CameraInfo();
            cam.name = "Ward camera";
            cam.camera_id = 1;
            cc.info.add(cam);
            remote.startVideo("CameraPTZ", 1, cc, "camera");
        }

        @Override
        public void on_start_remote_ctrl_req(String requester, int ctrlType, long hostId, int mediaType, int port) {
            jni.conferencePlugin.simulationCtrlCommon.PtzInfo cam = new jni.conferencePlugin.simulationCtrlCommon.PtzInfo();
            cam.camera_id = 1;
            cam.camera_name = "Ward camera";
            cam.media_type = 1;
            cam.move_speed = 5;
            cam.preset_info = new jni.conferencePlugin.simulationCtrlCommon.PresetInfo[0];
            jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp resp = new jni.conferencePlugin.simulationCtrlCommon.PtzInfoResp();
            resp.m_ptz_info = new jni.conferencePlugin.simulationCtrlCommon.PtzInfo[]{cam};
            requests.add("control " + requester);
            plugin.start_remote_ctrl_resp(0, requester, ctrlType, resp);
        }

        @Override
        public void on_ptz_ctrl_req(String from, jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq req) {
            requests.add("ptz " + req.ctrl_type + " camera " + req.camera_id);
            jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp resp = new jni.conferencePlugin.simulationCtrlCommon.PtzCtrlResp();
            resp.ctrl_type = req.ctrl_type;
            resp.req_index = req.req_index;
            plugin.send_ptz_ctrl_resp(from, resp, null, 0);
        }
    }

    static jni.listener.SucErrListener listener(int[] result) {
        return new jni.listener.SucErrListener() {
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

    /** Clicks the view with this id in the room. */
    static void click(android.app.Activity room, int id) {
        android.view.View v = room.findViewById(id);
        assertNotNull(v);
        v.performClick();
        frame();
    }

    /** Clicks the view with this id in the dialog shown last. */
    static void clickInLatestDialog(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(d);
        android.view.View v = d.findViewById(id);
        assertNotNull(v);
        v.performClick();
        frame();
    }

    /** The text of the room's toast shown last (CustomToast's view). */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull(t);
        return ((android.widget.TextView) t.getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    /** The last toast's text, or "" before any. */
    static String lastToastOrEmpty() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? "" : lastToast();
    }

    /** The engine stand-in's client of the room's own account. */
    static stubs.ShadowConferenceService engine() {
        return stubs.EngineWorld.service(me());
    }

    /**
     * Plays Android's part for a service the room binds: creates it and hands its binder to the
     * bindService calls for it (Robolectric hands out only registered binders).
     */
    static <T extends android.app.Service> org.robolectric.android.controller.ServiceController<T> bindable(Class<T> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, service);
        org.robolectric.android.controller.ServiceController<T> controller = Robolectric.buildService(service, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), controller.get().onBind(bind));
        return controller;
    }

    /** The next intent started for this service with this action (earlier ones are passed over). */
    static Intent startedService(Class<?> service, String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())
                    && action.equals(i.getAction())) {
                return i;
            }
        }
        throw new AssertionError("no " + action + " for " + service.getSimpleName());
    }

    /** Whether the engine stand-in has the account in the meeting. */
    static boolean member(int meetingId, String accountId) {
        stubs.EngineWorld.Meeting m = stubs.EngineWorld.meeting(String.valueOf(meetingId));
        return m != null && m.members.containsKey(accountId);
    }

    /** The room's own account id. */
    static String me() {
        return MeetingOuterManager.getInstance().getAccountID();
    }

    static ConferenceSDK sdk() {
        return MeetingOuterManager.getInstance().getConferenceSDK();
    }
}
