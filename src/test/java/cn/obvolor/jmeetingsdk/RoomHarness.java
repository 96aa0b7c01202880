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

import cn.galnefen.redmeeting.stubserver.StubServer;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.InitParam;

/**
 * Brings the meeting room up as the meeting process does: ConferenceSDKAgent.init against the
 * server stand-in, ConferenceSDKAgent.joinMeeting (MeetingOuterManager starts MeetingRoomActivity
 * with its extras), then the started intent is run as the activity.
 */
final class RoomHarness {
    static String server;

    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!done.getAsBoolean()) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Inits the SDK for userId and starts the room for meetingId; returns the started room. */
    static ActivityController<MeetingRoomActivity> enterRoom(String userId, String name, int meetingId) {
        if (server == null) {
            server = StubServer.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        // the phone's cameras: a back and a front one
        if (android.hardware.Camera.getNumberOfCameras() == 0) {
            android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
            back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
            android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
            front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
        InitParam p = new InitParam();
        p.setUserId(userId);
        p.setNickName(name);
        p.setAppkey("appkey-test");
        p.setServer(server);
        p.setAccessToken("token-" + userId);
        p.setTokenTime("0");
        p.setSignatureVersion("1");
        p.setDeviceType("Mobile_jmeeting");
        final int[] inited = {1};
        ConferenceSDKAgent.getInstance().init(app, p, new ConferenceSDKAgent.InitListener() {
            @Override
            public void onSuccess() {
                inited[0] = 0;
            }

            @Override
            public void onFailed(int code, String msg) {
                inited[0] = code;
            }
        });
        await(() -> inited[0] != 1);
        assertEquals(0, inited[0]);

        assertEquals(0, ConferenceSDKAgent.getInstance().joinMeeting(name, meetingId, "", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MeetingRoomActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MeetingRoomActivity> room = Robolectric.buildActivity(MeetingRoomActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    static ConferenceSDK sdk() {
        return MeetingOuterManager.getInstance().getConferenceSDK();
    }
}
