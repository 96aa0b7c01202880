/*
 * Drives the meeting room activity under Robolectric through its camera, audio route, sharing,
 * layout, floating window, far-end camera and device-event features. Each test checks the outcome
 * both in the SDK's state and in the EngineWorld meeting model. Every test first enters a room
 * through enter or enterAsSpeaker, which store the activity controller in the room field that all
 * helpers read. Remote members join through RoomHarness.Remote before the local user enters, so
 * the host can grant speaking rights and the camera is open before any action. Clicks, dialogs,
 * broadcasts and raw touch events then act on the room, and await polls until the asynchronous
 * engine callbacks have landed.
 */
package cn.obvolor.jmeetingsdk;

import static cn.obvolor.jmeetingsdk.RoomHarness.await;
import static cn.obvolor.jmeetingsdk.RoomHarness.click;
import static cn.obvolor.jmeetingsdk.RoomHarness.member;
import static cn.obvolor.jmeetingsdk.RoomHarness.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.EngineWorld;

/**
 * The meeting room's media jobs (camera, audio route, sharing, layouts, far-end camera, floating
 * window, device events), each started from the room's own controls or the device, against the
 * engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomMediaJobsTest {
    /**
     * Controller of the activity entered by the latest enter call. Every helper reads the activity
     * from it, so enter must run before any of them.
     */
    private ActivityController<MeetingRoomActivity> room;

    @After
    public void tearDown() {
        // JUnit runs this after each test, even when a test fails, so the harness is released
        // after a failed await too.
        RoomHarness.release();
    }

    /**
     * Enters the meeting under the given display name and returns the account id the harness
     * assigned to the local user.
     */
    private String enter(String name, int meetingId) {
        room = RoomHarness.enterRoom(name, meetingId);
        String me = RoomHarness.me();
        // Entering is asynchronous, so this waits for three signs. The user is listed as a member
        // of the meeting, the SDK knows a master account, and the camera toggle view exists. A
        // click on R.id.viedo_change_rl made earlier could find no view.
        await(() -> member(meetingId, me) && sdk().getMasterAccountId() != null
                && room.get().findViewById(R.id.viedo_change_rl) != null);
        return me;
    }

    @Test
    public void cameraButtonClosesAndOpensTheCamera() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8001", "Bob");
        // Every harness call here is expected to return 0. The host joins first so that it is
        // already in the meeting and can let the local user speak.
        assertEquals(0, bob.join(62001));
        String me = enter("Alice", 62001);
        // Granting the right to speak opens the local camera, and the next wait lasts until the
        // room has taken in the engine's report of it.
        assertEquals(0, bob.letSpeak(me));
        await(() -> cameraTakenIn(me));
        TextView hint = room.get().findViewById(R.id.camera_hint);
        // The first click closes the camera. The wait covers both ends: the remote host hears
        // "camera off" for this user, and the SDK's camera status becomes 2.
        click(room.get(), R.id.viedo_change_rl);
        await(() -> bob.heard.contains("camera off " + me) && sdk().getSpeakerInfoById(me).getCamStatus() == 2);
        // With the camera closed, the hint text turns red and the EngineWorld member record no
        // longer has isCameraOpening set.
        assertEquals(room.get().getColor(R.color.red), hint.getCurrentTextColor());
        assertFalse(EngineWorld.meeting("62001").members.get(me).isCameraOpening);
        // The second click reopens the camera. The wait needs both the EngineWorld flag and the
        // stream listed again, so the hint is checked only after the room has handled the reopened
        // camera.
        click(room.get(), R.id.viedo_change_rl);
        await(() -> EngineWorld.meeting("62001").members.get(me).isCameraOpening && cameraTakenIn(me));
        assertTrue(hint.getCurrentTextColor() != room.get().getColor(R.color.red));
    }

    @Test
    public void aPhoneWithoutABuiltInCameraEntersTheRoom() {
        // Set before entering, so the room starts on a phone without built-in cameras. The test
        // only checks that entering succeeds and that the activity is not finishing.
        RoomHarness.phoneHasCameras = false;
        String me = enter("Alice", 62031);
        assertTrue(member(62031, me));
        assertFalse(room.get().isFinishing());
    }

    /**
     * Whether the room has taken in the engine's report that this speaker's camera opened: the
     * SDK marks the camera open (status 1) as soon as it asks for it, and lists the camera stream
     * (slot 100) only once the engine's onUserOpenCamera has reached it.
     */
    private static boolean cameraTakenIn(String accountId) {
        cn.obvolor.butelopensdk.constconfig.SpeakerInfo speaker = sdk().getSpeakerInfoById(accountId);
        // The null check covers a speaker the SDK does not list yet, so await can poll this before
        // the speaker appears.
        return speaker != null && speaker.getCamStatus() == 1 && speaker.getStreamInfo(100) != null;
    }

    /** Bob hosts; Alice enters and is let speak, so her camera and mic open. */
    private String enterAsSpeaker(RoomHarness.Remote host, int meetingId) {
        assertEquals(0, host.join(meetingId));
        String me = enter("Alice", meetingId);
        assertEquals(0, host.letSpeak(me));
        // Returning only after the camera stream is listed lets every caller act on a camera that
        // is already open.
        await(() -> cameraTakenIn(me));
        return me;
    }

    @Test
    public void switchCameraGoesToTheBackCameraUnmirroredAndBackToTheMirroredFront() {
        enterAsSpeaker(new RoomHarness.Remote("u8002", "Bob"), 62002);
        // After entering, the front camera is in use.
        assertEquals("CameraFront", RoomHarness.engine().getCameraName());
        chooseCamera(R.id.tv_back_camera);
        assertEquals("CameraBack", RoomHarness.engine().getCameraName());
        // The back camera runs with local flip 0, while the front camera checked at the end runs
        // with flip 3.
        assertEquals(0, RoomHarness.engine().getLocalFlip());
        assertEquals(room.get().getString(R.string.toast_inner_has_switch_to_back_camera), RoomHarness.lastToast());
        chooseCamera(R.id.tv_front_camera);
        assertEquals("CameraFront", RoomHarness.engine().getCameraName());
        assertEquals(3, RoomHarness.engine().getLocalFlip());
    }

    /** Taps the switch-camera button; with a head camera in use a chooser opens, else it toggles. */
    private void chooseCamera(int choice) {
        click(room.get(), R.id.header_tool_view_change_camera);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The chooser is clicked only if the latest dialog is still showing and holds the wanted
        // view. A dialog that is already dismissed, or one without that choice, is ignored, and
        // the button click alone has then toggled the camera.
        if (d != null && d.isShowing() && d.findViewById(choice) != null) {
            RoomHarness.clickInLatestDialog(choice);
        }
    }

    @Test
    public void loudspeakerCanBeClosedAndOpenedAgain() {
        enterAsSpeaker(new RoomHarness.Remote("u8003", "Bob"), 62003);
        click(room.get(), R.id.header_tool_view_loudspeaker);
        // Choosing to close the loudspeaker in the dialog makes the SDK report it closed and makes
        // EngineWorld's local client stop hearing the meeting.
        RoomHarness.clickInLatestDialog(R.id.rl_close_loudspeaker);
        await(() -> !sdk().isLoudSpeakerOpen());
        assertFalse(RoomHarness.engine().hearsMeeting());
        click(room.get(), R.id.header_tool_view_loudspeaker);
        // Choosing loudspeaker mode reopens both. The platform speakerphone flag, read through
        // AudioManager, must be on as well.
        RoomHarness.clickInLatestDialog(R.id.rl_loudspeaker_mode);
        await(() -> sdk().isLoudSpeakerOpen());
        assertTrue(RoomHarness.engine().hearsMeeting());
        android.media.AudioManager am = room.get().getSystemService(android.media.AudioManager.class);
        assertTrue(am.isSpeakerphoneOn());
    }

    @Test
    public void aPluggedHeadsetTakesTheSoundAndUnpluggingGivesItBackToTheLoudspeaker() {
        enterAsSpeaker(new RoomHarness.Remote("u8004", "Bob"), 62004);
        android.media.AudioManager am = room.get().getSystemService(android.media.AudioManager.class);
        am.setWiredHeadsetOn(true);
        // A plugged headset gives both the AudioManager flag and an ACTION_HEADSET_PLUG broadcast
        // with state 1. The room must then take sound off the speakerphone and switch to
        // MODE_IN_COMMUNICATION.
        room.get().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        await(() -> !am.isSpeakerphoneOn());
        assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, am.getMode());
        click(room.get(), R.id.header_tool_view_loudspeaker);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // While a headset is plugged in, the loudspeaker dialog shows the headset row.
        assertEquals(android.view.View.VISIBLE, d.findViewById(R.id.rl_headset_mode).getVisibility());
        d.dismiss();
        am.setWiredHeadsetOn(false);
        // Unplugging sends state 0, and the wait lasts until the speakerphone is on again.
        room.get().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        await(am::isSpeakerphoneOn);
    }

    @Test
    public void screenShareStartsOnTheGrantedProjectionAndStops() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8005", "Bob");
        String me = enterAsSpeaker(bob, 62005);
        click(room.get(), R.id.share_rl);
        // Choosing screen share from the share menu asks for screen capture through
        // startActivityForResult, with request code 1.
        click(room.get(), R.id.screen_share_tv);
        org.robolectric.shadows.ShadowActivity.IntentForResult ask =
                org.robolectric.Shadows.shadowOf(room.get()).getNextStartedActivityForResult();
        assertEquals(1, ask.requestCode);
        android.content.Intent grant = new android.content.Intent("projection granted");
        // The test answers RESULT_OK with its own intent, whose action marks it, so the later
        // check can see that this same intent reaches the recording service as the intent_data
        // extra.
        org.robolectric.Shadows.shadowOf(room.get()).receiveResult(ask.intent, android.app.Activity.RESULT_OK, grant);
        // The share is live once the remote host hears "share on" for this user, with 11 as the
        // last field.
        await(() -> bob.heard.contains("share on " + me + " 11"));
        android.content.Intent start = RoomHarness.startedService(com.galnefen.screenrecord.ScreenRecordService.class,
                "screenrecord.action.start");
        assertEquals(grant.getAction(), ((android.content.Intent) start.getParcelableExtra("intent_data")).getAction());
        TextView hint = room.get().findViewById(R.id.share_hint);
        // While sharing runs, the share hint shows the dnd share string.
        await(() -> hint.getText().toString().equals(room.get().getString(R.string.in_meeting_bottom_menu_dnd_share)));

        click(room.get(), R.id.share_rl);
        // Tapping share again during a share opens a confirmation dialog. Its right button ends
        // the share, sends "share off" to the host, and starts ScreenRecordService with the stop
        // action.
        RoomHarness.clickInLatestDialog(R.id.btn_right);
        await(() -> bob.heard.contains("share off " + me + " 11"));
        RoomHarness.startedService(com.galnefen.screenrecord.ScreenRecordService.class, "screenrecord.action.stop");
    }

    /** Opens the hidden tools page (pictures, local audio record) by its code in the member search. */
    private void openSecretTools() {
        click(room.get(), R.id.member_rl);
        ((android.widget.EditText) room.get().findViewById(R.id.et_search)).setText("0101010101");
        // frame is called so that the typed code is handled before the caller looks for the tool
        // views.
        RoomHarness.frame();
    }

    private java.io.File localFolder(String name) {
        // Saved files go under the app's external files folder for the package name, in
        // jmeetingsdk/ followed by the given name, such as "pic" or "audio".
        return new java.io.File(room.get().getExternalFilesDir(room.get().getPackageName()), "jmeetingsdk/" + name);
    }

    @Test
    public void aPictureOfEachSpeakersVideoIsSaved() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8006", "Bob");
        String me = enterAsSpeaker(bob, 62006);
        openSecretTools();
        click(room.get(), R.id.take_pic_btn);
        // lastToastOrEmpty lets contains run before any toast has appeared. The wait ends when a
        // toast carries the local account id.
        await(() -> RoomHarness.lastToastOrEmpty().contains(me));
        String[] saved = localFolder("pic").list();
        // Only the local user has opened a camera, so exactly one picture is expected. Its name
        // holds the account id, and the toast starts with that file name.
        assertEquals(1, saved.length);
        assertTrue(saved[0].contains(me) && RoomHarness.lastToast().startsWith(saved[0]));
    }

    @Test
    public void localRecordWritesTheMeetingsAudioToAFile() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8007", "Bob");
        enterAsSpeaker(bob, 62007);
        // The host's mic must be open for EngineWorld to hand raw audio to the local client.
        bob.openMic();
        openSecretTools();
        ((android.widget.EditText) room.get().findViewById(R.id.audio_record_param_sampleRate)).setText("16000");
        ((android.widget.EditText) room.get().findViewById(R.id.audio_record_param_channels)).setText("1");
        // The first click starts recording with sample rate 16000 and one channel; the second
        // click, further down, stops it.
        click(room.get(), R.id.record_local_audio_iv);
        // the engine hands the meeting's raw audio to Alice's client once it asked for it, while
        // both are in the meeting and Bob's mic is open; each buffer reaches the recorder later,
        // on the main thread, so the test waits for what each one does
        stubs.ShadowConferenceService alice = RoomHarness.engine();
        await(() -> alice.takesRawAudio() && "62007".equals(alice.getMeetingId())
                && EngineWorld.meeting("62007").members.get("u8007").isMicOpening);
        java.io.File folder = localFolder("audio");
        // A first 2-byte buffer from the host makes the recorder create the file.
        EngineWorld.sound("u8007", new byte[]{1, 2}, 16000, 1);
        await(() -> folder.list().length == 1);
        // A second 3-byte buffer follows, and the wait lasts until the file has some content.
        EngineWorld.sound("u8007", new byte[]{3, 4, 5}, 16000, 1);
        await(() -> folder.listFiles()[0].length() > 0);
        click(room.get(), R.id.record_local_audio_iv);
        java.io.File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // The name ends with the speaker's id, the sample rate and the channel count as entered,
        // followed by 16.
        assertTrue(files[0].getName().endsWith("_u8007_16000_1_16.pcm"));
        // After 2 bytes and then 3 bytes were sent, the test expects a file of exactly 3 bytes.
        assertEquals(3, files[0].length());
    }

    @Test
    public void aRecordParameterThatIsNoNumberStillRecordsWithoutACrash() {
        enterAsSpeaker(new RoomHarness.Remote("u8019", "Bob"), 62019);
        openSecretTools();
        ((android.widget.EditText) room.get().findViewById(R.id.audio_record_param_sampleRate)).setText("16k");
        ((android.widget.EditText) room.get().findViewById(R.id.audio_record_param_channels)).setText("1");
        // The sample rate "16k" is not a number. The test only expects the room to go on and ask
        // the engine for raw audio.
        click(room.get(), R.id.record_local_audio_iv);
        await(() -> RoomHarness.engine().takesRawAudio());
    }

    /** The event code of the room's last "meeting ended" broadcast, or null before any. */
    private static Integer endCode() {
        Integer code = null;
        for (android.content.Intent i : org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("cn.obvolor.jmeetingsdk.meetingroom.endmeeting".equals(i.getAction())) {
                // The loop keeps overwriting, so the last matching broadcast wins. A matching
                // intent without an eventCode extra gives -1.
                code = i.getIntExtra("eventCode", -1);
            }
        }
        return code;
    }

    @Test
    public void lowBatteryOffersTheVoiceModeAndTakesIt() {
        enterAsSpeaker(new RoomHarness.Remote("u8008", "Bob"), 62008);
        // Level 12 out of scale 100 is a low battery. The room offers voice mode in a dialog, and
        // choosing it switches the mode manager to VoiceMode.
        room.get().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 12).putExtra("scale", 100));
        RoomHarness.frame();
        RoomHarness.clickInLatestDialog(R.id.tv_voice_mode);
        assertEquals(cn.obvolor.modeview.vo.ModeType.VoiceMode, modeManager().getCurrentPageType());
    }

    private cn.obvolor.modeview.MeetingModelManager modeManager() {
        // Reads the activity's private mModeManager field by reflection. Renaming that field
        // breaks these tests only when they run.
        return org.robolectric.util.ReflectionHelpers.getField(room.get(), "mModeManager");
    }

    @Test
    public void answeringAPhoneCallLeavesTheMeeting() {
        String me = enterAsSpeaker(new RoomHarness.Remote("u8009", "Bob"), 62009);
        android.telephony.TelephonyManager phone = room.get().getSystemService(android.telephony.TelephonyManager.class);
        // A ringing call alone leaves the user in the meeting.
        org.robolectric.Shadows.shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING);
        RoomHarness.frame();
        assertTrue(member(62009, me));
        // Going off hook, that is taking the call, makes the room leave the meeting and broadcast
        // end code 1003.
        org.robolectric.Shadows.shadowOf(phone).setCallState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK);
        await(() -> !member(62009, me));
        assertEquals(Integer.valueOf(1003), endCode());
    }

    @Test
    public void anExpiredTokenTakesTheRoomOutOfTheMeeting() {
        String me = enterAsSpeaker(new RoomHarness.Remote("u8010", "Bob"), 62010);
        // The token-disable broadcast, sent through ReceiverUtil, takes the room out of the
        // meeting with end code 1400.
        cn.obvolor.util.ReceiverUtil.sendBroadcast(room.get(), new android.content.Intent("cn.obvolor.redmeeting.token.disable"));
        await(() -> !member(62010, me));
        assertEquals(Integer.valueOf(1400), endCode());
    }

    @Test
    public void pageDotsSwitchVoiceGalleryAndSpeakerLayouts() {
        String me = enterAsSpeaker(new RoomHarness.Remote("u8011", "Bob"), 62011);
        // The first dot selects voice mode, and the local camera closes in EngineWorld. The third
        // dot selects gallery mode and reopens the camera. The second dot selects speaker mode.
        click(room.get(), R.id.first_dot);
        assertEquals(cn.obvolor.modeview.vo.ModeType.VoiceMode, modeManager().getCurrentPageType());
        await(() -> !EngineWorld.meeting("62011").members.get(me).isCameraOpening);
        click(room.get(), R.id.third_dot);
        assertEquals(cn.obvolor.modeview.vo.ModeType.GalleryMode, modeManager().getCurrentPageType());
        await(() -> EngineWorld.meeting("62011").members.get(me).isCameraOpening);
        click(room.get(), R.id.second_dot);
        assertEquals(cn.obvolor.modeview.vo.ModeType.SpeakMode, modeManager().getCurrentPageType());
    }

    @Test
    public void aLongPressInTheGalleryLocksTheVideoWithoutAlsoTogglingTheMenus() {
        enterAsSpeaker(new RoomHarness.Remote("u8022", "Bob"), 62022);
        click(room.get(), R.id.third_dot);
        cn.obvolor.modeview.view.MeetingModeBaseView gallery = modeManager().getCurrentShowView();
        android.view.View menuBack = room.get().findViewById(R.id.header_tool_view_back_tv);
        boolean menusShown = menuBack.isShown();
        float x = gallery.getWidth() / 4f;
        // The touch point lies a quarter of the width across and a third of the height down the
        // gallery, which is the local user's own tile.
        float y = gallery.getHeight() / 3f;
        touch(gallery, android.view.MotionEvent.ACTION_DOWN, x, y);
        // The main looper idles 1100 ms between down and up, so the press is long. Locking one's
        // own video is refused with a toast.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        touch(gallery, android.view.MotionEvent.ACTION_UP, x, y);
        RoomHarness.frame();
        assertEquals(room.get().getString(R.string.toast_inner_unable_lock_video_yourself), RoomHarness.lastToast());
        // Menu visibility must be unchanged, so the long press was not also handled as a tap.
        assertEquals(menusShown, menuBack.isShown());
    }

    @Test
    public void speakersWithoutVideoWhoStopLeaveTheSecondGalleryPageAsItIsWhileSuchSpeakersAreHidden() throws Exception {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8023", "Bob");
        enterAsSpeaker(bob, 62023);
        // Speakers without a camera are hidden for this test only. The finally block turns the
        // setting off again, even if an assertion fails.
        RoomHarness.service.setHiddenAttendWithNoCam(true);
        try {
            // two speak without a camera, then four with theirs: five videos with Alice, two pages
            for (String id : new String[] {"u8024", "u8029"}) {
                assertEquals(0, new RoomHarness.Remote(id, id).join(62023));
                // These two members are allowed to speak but never open a camera, so while hidden
                // they have no tile.
                assertEquals(0, bob.letSpeak(id));
            }
            for (String id : new String[] {"u8025", "u8026", "u8027", "u8028"}) {
                RoomHarness.Remote r = new RoomHarness.Remote(id, id);
                assertEquals(0, r.join(62023));
                assertEquals(0, bob.letSpeak(id));
                // These four members open the front camera, and the loop waits until the SDK lists
                // each stream before the next one joins.
                r.startVideo("CameraFront", 1, new jni.sdkDataStructure.CameraCtrlInfo(), "camera");
                await(() -> cameraTakenIn(id));
            }
            click(room.get(), R.id.third_dot);
            cn.obvolor.modeview.view.MeetingModeBaseView gallery = modeManager().getCurrentShowView();
            touch(gallery, android.view.MotionEvent.ACTION_DOWN, gallery.getWidth() * 3 / 4f, gallery.getHeight() / 2f);
            // A swipe from three quarters to one quarter of the width moves the gallery to its
            // second page. That page shows only u8028.
            touch(gallery, android.view.MotionEvent.ACTION_UP, gallery.getWidth() / 4f, gallery.getHeight() / 2f);
            RoomHarness.frame();
            assertEquals(java.util.Arrays.asList("u8028"), modeManager().getShowViewList());

            // the second stop finds the page count as it was, so nothing lays the page out anew
            for (String id : new String[] {"u8029", "u8024"}) {
                // Starts at 1, so await can tell when the listener has written the 0 result of the
                // stop request.
                final int[] stopped = {1};
                bob.svc.masterSetUserStopSpeakOnMic(id, RoomHarness.listener(stopped));
                // The host stops each camera-less speaker in turn. The wait needs both the 0
                // result and the SDK dropping the speaker, and the second page must still list
                // only u8028.
                await(() -> stopped[0] == 0 && sdk().getSpeakerInfoById(id) == null);
                assertEquals(java.util.Arrays.asList("u8028"), modeManager().getShowViewList());
            }
        } finally {
            RoomHarness.service.setHiddenAttendWithNoCam(false);
        }
    }

    @Test
    public void minimiseShowsTheSpeakerInAFloatingWindowAndATapBringsTheRoomBack() {
        String me = enterAsSpeaker(new RoomHarness.Remote("u8012", "Bob"), 62012);
        // Overlay permission is granted first, so that minimising can add the floating window.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        click(room.get(), R.id.ll_minimize);
        assertTrue(cn.obvolor.util.float_window.FloatWindowManager.isShowWindow());
        android.view.View floating = null;
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                room.get().getApplication().getSystemService(android.view.WindowManager.class));
        // Searches the window manager's views for the one holding the video container. If several
        // match, the last one is kept.
        for (android.view.View v : windows.getViews()) {
            if (v.findViewById(R.id.fl_display_container) != null) {
                floating = v;
            }
        }
        android.view.ViewGroup video = floating.findViewById(R.id.fl_display_container);
        // The floating window holds exactly one video view, the speaker's.
        assertEquals(1, video.getChildCount());
        // The close button hides the window and starts MeetingRoomActivity again. pause and resume
        // then play the return to the room, which must be in SpeakMode with the user still a
        // member.
        floating.findViewById(R.id.btn_close).performClick();
        assertFalse(cn.obvolor.util.float_window.FloatWindowManager.isShowWindow());
        android.content.Intent back = org.robolectric.Shadows.shadowOf(room.get().getApplication()).getNextStartedActivity();
        assertEquals(MeetingRoomActivity.class.getName(), back.getComponent().getClassName());
        room.pause().resume();
        assertEquals(cn.obvolor.modeview.vo.ModeType.SpeakMode, modeManager().getCurrentPageType());
        assertTrue(member(62012, me));
    }

    /** Whether the room shows a text view with this text (it and all its parents visible). */
    private boolean shows(String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        room.get().getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            // isShown needs the view and all its ancestors to be visible, so a hidden caption with
            // the same text does not count.
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHostsCaptionAndThemeShowInTheRoomAndTheCaptionHides() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8013", "Bob");
        enterAsSpeaker(bob, 62013);
        // The host sets two captions under different first arguments. Sending the first one again
        // with 0 and empty text hides only that caption.
        assertEquals(0, bob.caption(1, 1, "Ward round at ten"));
        assertEquals(0, bob.caption(2, 1, "Cardiology consult"));
        RoomHarness.frame();
        assertTrue(shows("Ward round at ten") && shows("Cardiology consult"));
        assertEquals(0, bob.caption(1, 0, ""));
        RoomHarness.frame();
        assertFalse(shows("Ward round at ten"));
        assertTrue(shows("Cardiology consult"));
    }

    /** The room's surface views (video tiles), depth first. */
    private static void surfaces(android.view.View v, java.util.List<android.view.SurfaceView> out) {
        // A SurfaceView is not a ViewGroup, so recursion ends at each surface and its subtree is
        // never searched.
        if (v instanceof android.view.SurfaceView) {
            out.add((android.view.SurfaceView) v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                surfaces(g.getChildAt(i), out);
            }
        }
    }

    private static void touch(android.view.View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event goes straight to the view
        // rather than through the window, and recycle returns it to the pool after dispatch.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aMemberAnnotatesTheSharedWhiteboardWithTheBrush() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8014", "Bob");
        String me = enterAsSpeaker(bob, 62014);
        // The host lets itself speak before sharing the whiteboard. The wait then lasts until the
        // SDK names the host as the sharer.
        assertEquals(0, bob.letSpeak("u8014"));
        bob.shareWhiteboard(true);
        await(() -> "u8014".equals(sdk().getShareAccountId()));
        click(room.get(), R.id.rl_white_board);
        // The brush must be chosen before touching, or the touches below would not become a mark.
        click(room.get(), R.id.brush_btn);
        java.util.List<android.view.SurfaceView> tiles = new java.util.ArrayList<>();
        surfaces(room.get().getWindow().getDecorView(), tiles);
        android.view.SurfaceView board = null;
        for (android.view.SurfaceView s : tiles) {
            // Of all the surfaces, only a clickable one is taken as the board. If several are
            // clickable, the last one found wins.
            if (s.isClickable()) {
                board = s;
            }
        }
        touch(board, android.view.MotionEvent.ACTION_DOWN, 10, 20);
        touch(board, android.view.MotionEvent.ACTION_MOVE, 30, 40);
        touch(board, android.view.MotionEvent.ACTION_UP, 50, 60);
        java.util.List<String> marks = EngineWorld.meeting("62014").marks;
        assertEquals(1, marks.size());
        // Down, move and up make exactly one mark. It starts with the local account id and 2, and
        // ends with the three points in touch order.
        assertTrue(marks.get(0), marks.get(0).startsWith(me + " 2 ") && marks.get(0).endsWith(" 10,20 30,40 50,60"));
    }

    @Test
    public void theThirdLineWidthIsChosenOnTheAnnotationToolbar() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8018", "Bob");
        enterAsSpeaker(bob, 62030);
        assertEquals(0, bob.letSpeak("u8018"));
        bob.shareWhiteboard(true);
        await(() -> "u8018".equals(sdk().getShareAccountId()));
        click(room.get(), R.id.rl_white_board);
        click(room.get(), R.id.line_width_third);
        assertEquals(android.view.View.VISIBLE, room.get().findViewById(R.id.line_width_third_select).getVisibility());
        // Choosing the third line width swaps its plain icon, now GONE, for the selected one, now
        // VISIBLE.
        assertEquals(android.view.View.GONE, room.get().findViewById(R.id.line_width_third).getVisibility());
    }

    /** The texts of a view and its children, one a line. */
    private static void texts(android.view.View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        // Unlike surfaces, this check has no else. A view that is both a TextView and a ViewGroup
        // would add its text and still be searched.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The room's views with this id, depth first. */
    private static void byId(android.view.View v, int id, java.util.List<android.view.View> out) {
        // A match is still searched below, so nested views that share an id are all collected. The
        // QoS and member tests then pick one of them.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                byId(g.getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void theQosCodeInTheMemberSearchOpensTheQosWindowWithEachMembersStreams() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u8015", "Bob");
        String me = enterAsSpeaker(bob, 62015);
        click(room.get(), R.id.member_rl);
        ((android.widget.EditText) room.get().findViewById(R.id.et_search)).setText("1010101010");
        RoomHarness.frame();
        java.util.List<android.view.View> lists = new java.util.ArrayList<>();
        byId(room.get().getWindow().getDecorView(), R.id.qosSummaryRecyclerView, lists);
        androidx.recyclerview.widget.RecyclerView summary = null;
        for (android.view.View v : lists) {
            // Several views may carry the summary id. The one with an adapter is taken as the live
            // list.
            if (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null) {
                summary = (androidx.recyclerview.widget.RecyclerView) v;
            }
        }
        assertTrue(summary.isShown());
        androidx.recyclerview.widget.RecyclerView rows = summary;
        await(() -> rows.getAdapter().getItemCount() > 0);
        // each row as the list shows it (created and bound through the adapter)
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) rows.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        String table = shown.toString();
        // Each member's account id appears inside "( )", and the streams show (200) and (100).
        assertTrue(table, table.contains("( " + me + " )") && table.contains("( u8015 )"));
        assertTrue(table, table.contains("(200)") && table.contains("(100)"));
        // closed again, as the user does: its timer then asks nothing more
        java.util.List<android.view.View> close = new java.util.ArrayList<>();
        byId(room.get().getWindow().getDecorView(), R.id.hide_view_qos_btn, close);
        // Every close button found is clicked, since more than one view may carry that id.
        for (android.view.View b : close) {
            b.performClick();
        }
        assertFalse(rows.isShown());
    }

    private static int rowOf(android.widget.ListAdapter people, String accountId) {
        for (int i = 0; i < people.getCount(); i++) {
            // Matches on the item's toString containing accountId='…', so this depends on that
            // text format. It returns -1 when no row matches.
            if (people.getItem(i).toString().contains("accountId='" + accountId + "'")) {
                return i;
            }
        }
        return -1;
    }

    /** Bob hosts; room device WARD speaks with its camera open; Alice takes control of its camera. */
    private RoomHarness.PtzDevice steerFarEndCamera(String host, String ward, int meetingId) {
        RoomHarness.Remote bob = new RoomHarness.Remote(host, "Bob");
        assertEquals(0, bob.join(meetingId));
        RoomHarness.PtzDevice device = new RoomHarness.PtzDevice(ward, "Ward");
        assertEquals(0, device.remote.join(meetingId));
        assertEquals(0, bob.letSpeak(ward));
        // The device opens its camera before the local user enters, so the far-end camera is
        // already running.
        device.openCamera();
        String me = enter("Alice", meetingId);
        click(room.get(), R.id.member_rl);
        android.widget.ListView members = null;
        java.util.List<android.view.View> lists = new java.util.ArrayList<>();
        byId(room.get().getWindow().getDecorView(), R.id.lv_participators, lists);
        for (android.view.View v : lists) {
            // Of the views with the participant list id, the one whose adapter is a
            // ParticipatorListAdapter is taken.
            if (((android.widget.ListView) v).getAdapter() instanceof cn.obvolor.menuview.adapter.ParticipatorListAdapter) {
                members = (android.widget.ListView) v;
            }
        }
        android.widget.ListAdapter people = members.getAdapter();
        await(() -> rowOf(people, ward) >= 0);
        int row = rowOf(people, ward);
        // Clicks the device's row with a null view, using the row both as position and as id.
        members.performItemClick(null, row, row);
        RoomHarness.frame();
        RoomHarness.clickInLatestDialog(R.id.rl_camera_operation);
        // Camera operation in the member dialog sends a control request to the device. The waits
        // end once the device has it and the turn-left icon is shown.
        await(() -> device.requests.contains("control " + me));
        await(() -> room.get().findViewById(R.id.icon_turn_left) != null && room.get().findViewById(R.id.icon_turn_left).isShown());
        return device;
    }

    @Test
    public void aMemberSteersTheFarEndCameraOfARoomDevice() {
        RoomHarness.PtzDevice ward = steerFarEndCamera("u8016", "u8017", 62016);
        android.view.View left = room.get().findViewById(R.id.icon_turn_left);
        touch(left, android.view.MotionEvent.ACTION_DOWN, 1, 1);
        touch(left, android.view.MotionEvent.ACTION_UP, 1, 1);
        // A press and release on turn-left must send ptz 6 and then ptz 7 for camera 1.
        await(() -> ward.requests.contains("ptz 6 camera 1") && ward.requests.contains("ptz 7 camera 1"));
    }

    @Test
    public void aCancelledPressOnTheFarEndCameraStopsItsTurn() {
        RoomHarness.PtzDevice ward = steerFarEndCamera("u8020", "u8021", 62020);
        android.view.View left = room.get().findViewById(R.id.icon_turn_left);
        touch(left, android.view.MotionEvent.ACTION_DOWN, 1, 1);
        // A cancelled press, rather than a release, must send the same pair of requests, so the
        // turn still stops.
        touch(left, android.view.MotionEvent.ACTION_CANCEL, 1, 1);
        await(() -> ward.requests.contains("ptz 6 camera 1") && ward.requests.contains("ptz 7 camera 1"));
    }
}
