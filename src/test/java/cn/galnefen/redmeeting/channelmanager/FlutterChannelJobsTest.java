/*
 * Drives each job of the running MainActivity's Flutter channels as Dart would. h.dart sends a
 * method call on a named channel: MAIN, LINK or ALERT. Each test then checks what followed: the
 * meeting-service call recorded as a string, the activity started, or the method sent back to Dart
 * and the channel it used. Harness broadcasts stand in for the meeting process's answers and
 * complete round trips such as join_meeting, then onjoinmeeting, then join_meeting_result. setUp
 * builds a fresh harness, and keeps the activity so finishing and similar state can be checked.
 * Most tests call h.login first, before any meeting job.
 */
package cn.galnefen.redmeeting.channelmanager;

import static cn.galnefen.redmeeting.MainProcessHarness.ALERT;
import static cn.galnefen.redmeeting.MainProcessHarness.LINK;
import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.galnefen.redmeeting.MainActivity;
import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.ShowPrivacyDialogActivity;
import cn.galnefen.redmeeting.debug.DebugActivity;
import cn.galnefen.redmeeting.headcamera.activity.SettingHeadCameraActivity;
import cn.galnefen.redmeeting.remotecall.AssistCallActivity;
import cn.obvolor.activity.NewNetDetectionActivity;
import io.flutter.embedding.engine.dart.DartSide;

/** Each job as Dart drives it on the channels of the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelJobsTest {
    private MainProcessHarness h;
    private MainActivity activity;

    @Before
    public void setUp() {
        h = new MainProcessHarness();
        activity = h.start().get();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key then value, and each key must be a String. An odd count throws
        // on the last key, because kv[i + 1] is out of range.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Intent nextActivity() {
        // Each call removes the started intent from the shadow's queue, so consecutive calls
        // return consecutive activities. It returns null when none is left.
        return shadowOf(h.app).getNextStartedActivity();
    }

    private DartSide.Call last(String method) {
        DartSide.Call c = DartSide.lastCallToDart(method);
        assertNotNull(method + " not sent to Dart", c);
        return c;
    }

    /** Dart asks for consent on channel; the user answers in ShowPrivacyDialogActivity. */
    private void consent(String channel, int button) {
        // Dart asks on the given channel, and the app opens ShowPrivacyDialogActivity for the
        // user's answer.
        h.dart(channel, "show_pripolicy_alert", map("privacyUrl", "http://127.0.0.1/p", "userServiceUrl", "http://127.0.0.1/u"));
        Intent shown = nextActivity();
        assertEquals(ShowPrivacyDialogActivity.class.getName(), shown.getComponent().getClassName());
        // The activity is built from the very intent the app started, so its extras arrive.
        // setup() runs it through resume, which puts its dialog on screen.
        Robolectric.buildActivity(ShowPrivacyDialogActivity.class, shown).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The answer goes back to Dart through posted work, so the looper is idled before the
        // reply is checked.
        MainProcessHarness.idle();
    }

    @Test
    public void privacyConsentAnswersOnTheChannelThatAsked() {
        consent(LINK, R.id.consent_tv);
        // The consent button answers "1", and it does so on LINK, the channel that asked.
        assertEquals(LINK, last("show_pripolicy_alert_result").channel);
        assertEquals("1", last("show_pripolicy_alert_result").arguments);
    }

    @Test
    public void privacyRefusalRoutesPerChannel() {
        // Refusal answers "0". Asking again on ALERT shows that each answer follows the asking
        // channel.
        consent(MAIN, R.id.disagree_tv);
        assertEquals(MAIN, last("show_pripolicy_alert_result").channel);
        assertEquals("0", last("show_pripolicy_alert_result").arguments);
        consent(ALERT, R.id.disagree_tv);
        assertEquals(ALERT, last("show_pripolicy_alert_result").channel);
    }

    @Test
    public void loginStartsTheMeetingSdkAndReportsInit() {
        h.login(MAIN, 0);
        // The init call to the meeting service carries the token and user id from the harness
        // login.
        assertTrue(h.lastServiceCall("init").contains("tok, u1"));
        assertEquals(MAIN, last("init_meeting_result").channel);
        // The result code arrives in Dart as the string "0", not as an int.
        assertEquals("0", ((Map<?, ?>) last("init_meeting_result").arguments).get("code"));
        assertNotNull(last("init_Meeting_success"));
        // head-camera preference (off by default) and the WeChat app id go to the meeting process
        assertEquals("setUseHeadCamera[false]", h.lastServiceCall("setUseHeadCamera"));
        assertNotNull(h.lastServiceCall("setWXAppId"));
    }

    @Test
    public void initFailureAndLinkLoginReportOnTheLinkChannel() {
        // A login on LINK with init result -1 reports the failure on LINK, and no success call is
        // made.
        h.login(LINK, -1);
        assertEquals(LINK, last("init_meeting_result").channel);
        assertEquals("-1", ((Map<?, ?>) last("init_meeting_result").arguments).get("code"));
        assertNotNull(last("init_Meeting_failed"));
        assertNull(DartSide.lastCallToDart("init_Meeting_success"));
    }

    private Map<String, Object> joinInfo(String meetingId) {
        // Every value is a string except isShowScreenShare, which is a Boolean.
        return map("micState", "1", "cameraState", "0", "userName", "Alice", "meetingID", meetingId, "meetingPwd", "",
                "groupid", "g1", "encWidth", "640", "encHeight", "360", "encBitrate", "600", "encFps", "15",
                "customCameraEnable", "0", "videoEffectState", "0", "isHardCodeOpen", "0", "inviteFlg", "0",
                "inviteList", "", "isAssistJoin", "0", "attendesRemind", "1", "adaptState", "1",
                "isShowScreenShare", Boolean.TRUE, "hiddenAttendesWithNoCam", "0", "showPicInPicState", "0",
                "supportPlugin", "0", "supportPluginDialog", "0", "supportScreenShare", "1",
                "interactPluginsPage", "", "isCloseHttpsCer", "0");
    }

    @Test
    public void joinMeetingRunsToTheMeetingServiceAndReportsTheResult() {
        h.login(MAIN, 0);
        h.dart(MAIN, "join_meeting", joinInfo("12345678"));
        assertEquals("joinMeetingIncludeType2[12345678, Alice, , g1, 1, false, true, true, 0, true, 0]",
                h.lastServiceCall("joinMeetingIncludeType2"));
        // The map holds encBitrate "600" and encFps "15", but the call lists 640, 360, 15, 600, so
        // the frame rate precedes the bitrate in this call.
        assertEquals("setCameraParameter[640, 360, 15, 600, false]", h.lastServiceCall("setCameraParameter"));

        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.onjoinmeeting").putExtra("valueCode", 0).putExtra("meetingId", "12345678"));
        // The onjoinmeeting answer with valueCode 0 becomes join_meeting_result with code "0".
        assertEquals("0", ((Map<?, ?>) last("join_meeting_result").arguments).get("code"));
    }

    @Test
    public void joinRefusedForALockedMeetingIsReportedAsAnError() {
        h.login(MAIN, 0);
        h.dart(MAIN, "join_meeting", joinInfo("12345678"));
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.onjoinmeeting").putExtra("valueCode", -935).putExtra("meetingId", "12345678"));
        // A valueCode of -935 goes to exit_meeting_errorNum as the string "-935" instead of a join
        // result.
        assertEquals("-935", ((Map<?, ?>) last("exit_meeting_errorNum").arguments).get("errorNum"));
        assertNull(DartSide.lastCallToDart("join_meeting_result"));
    }

    @Test
    public void forcedOfflineAndDisabledAccountAreTold() {
        h.broadcast(new Intent("cn.obvolor.incoming.ForceOffline"));
        assertEquals(MAIN, last("forcedOffline").channel);
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.account.disabled"));
        assertNotNull(last("change_meeting_action_stop"));
    }

    @Test
    public void meetingEndedByTheHostIsReported() {
        h.login(MAIN, 0);
        // The meeting id is visible only while the start broadcast is handled, and is cleared
        // before the end broadcast. The id reported at the end must therefore be the one the app
        // kept from the start.
        h.activeMeetingId = "12345678";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.startmeeting"));
        h.activeMeetingId = "";
        // End event code 1008 yields host_finish_meeting with errorNum "-20000".
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.endmeeting").putExtra("eventCode", 1008));
        Map<?, ?> args = (Map<?, ?>) last("host_finish_meeting").arguments;
        assertEquals("-20000", args.get("errorNum"));
        assertEquals("12345678", args.get("meetingid"));
    }

    @Test
    public void endedMeetingReportsPerExitCode() {
        h.login(MAIN, 0);
        h.activeMeetingId = "12345678";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.startmeeting"));
        h.activeMeetingId = "";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.endmeeting").putExtra("eventCode", 1013));
        // End event code 1013 yields exit_meeting_errorNum "-40001".
        assertEquals("-40001", ((Map<?, ?>) last("exit_meeting_errorNum").arguments).get("errorNum"));
        // a normal end reports nothing
        DartSide.clearCalls();
        h.activeMeetingId = "12345678";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.startmeeting"));
        h.activeMeetingId = "";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.endmeeting").putExtra("eventCode", 0));
        assertNull(DartSide.lastCallToDart("exit_meeting_errorNum"));
        // An end with event code 0 sends no error, only flutter_container_will_appear.
        assertNotNull(last("flutter_container_will_appear"));
    }

    @Test
    public void interruptedMeetingIsReportedAfterTheNextLogin() {
        h.login(MAIN, 0);
        h.activeMeetingId = "12345678";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.startmeeting"));
        h.activeMeetingId = "";
        // Logging in again with no end broadcast for the started meeting yields errorNum "-982".
        h.login(MAIN, 0);
        assertEquals("-982", ((Map<?, ?>) last("exit_meeting_errorNum").arguments).get("errorNum"));
    }

    @Test
    public void connectDeviceAnswersWithTheMeetingId() {
        h.login(MAIN, 0);
        h.dart(MAIN, "connect_device", map("nube", "70000001"));
        assertEquals("connectMeetingRoom[70000001]", h.lastServiceCall("connectMeetingRoom"));
        // This answer uses the extra key "meetingID", spelled differently from the "meetingId"
        // used by onjoinmeeting.
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.onconectmeeting").putExtra("valueCode", 0).putExtra("meetingID", "12345678"));
        assertEquals("12345678", ((Map<?, ?>) last("connect_device_callback").arguments).get("meetingId"));
    }

    @Test
    public void deviceQrCodeRefreshIsReported() {
        h.login(MAIN, 0);
        h.dart(MAIN, "show_control_qrcode_request", map("nube", "70000001"));
        assertEquals("showControlQrCode[70000001]", h.lastServiceCall("showControlQrCode"));
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.showcontrolqrcode").putExtra("valueCode", 0));
        assertEquals("0", ((Map<?, ?>) last("refresh_device_qrcode_result").arguments).get("code"));
    }

    @Test
    public void inviteContactsSendsOneInvitePerAccount() {
        h.login(MAIN, 0);
        h.dart(MAIN, "meeting_detail_contact_select_invite_join_meeting",
                map("meetingid", "12345678", "password", "", "nubeList", "60000002,60000003"));
        // The nubeList "60000002,60000003" is split at the comma, so two inviteCallRequest calls
        // are recorded.
        assertEquals(2, h.serviceCalls.stream().filter(c -> c.startsWith("inviteCallRequest")).count());
    }

    @Test
    public void deviceInfoAndFloatWindowStateAreAnswered() {
        assertEquals(Build.MODEL, h.dart(MAIN, "getDeviceNameInfo", null).value);
        // The OS string is "Android" followed directly by the SDK level, with no space.
        assertEquals("Android" + Build.VERSION.SDK_INT, h.dart(MAIN, "getDeviceOSInfo", null).value);
        assertEquals(false, h.dart(MAIN, "getFloatWindowState", null).value);
    }

    @Test
    public void networkResultsReachDart() {
        h.login(MAIN, 0);
        // This reply stays open until the ongetmidbitrate broadcast arrives, and then carries the
        // int 800.
        DartSide.Reply bitrate = h.dart(MAIN, "getMidBitrateFromConfig", null);
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.ongetmidbitrate").putExtra("bitrate", 800));
        assertEquals(800, bitrate.value);

        DartSide.Reply bw = h.dart(MAIN, "detectBandwidth", map("mainNps", "http://127.0.0.1:1/nps/", "weakNetDetectBandWidth", "bw"));
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.ondetectbandwidth").putExtra("code", 0).putExtra("upBandWidth", 512).putExtra("downBandWidth", 1024));
        // The bandwidth reply gives downBandWidth as the string "1024", although the broadcast
        // sent an int.
        assertEquals("1024", ((Map<?, ?>) bw.value).get("downBandWidth"));

        h.dart(MAIN, "openWeakNetWorkMode", map("timeOut", "0", "up_detect_bandwidth", "100", "down_detect_bandwidth", "200"));
        // A timeOut of "0" is turned into a 10000 connection timeout. The two detect values pass
        // through as 100 and 200.
        assertEquals("setConnectionTimeout[10000]", h.lastServiceCall("setConnectionTimeout"));
        assertEquals("setWeakNetWorkMode[true, 100, 200]", h.lastServiceCall("setWeakNetWorkMode"));
        assertEquals(true, h.dart(MAIN, "stopDetectBandWidth", null).value);
    }

    @Test
    public void screensOpenedFromDart() {
        h.dart(MAIN, "setting_action", map("type", "network_detection", "values", map("mainNps", "http://127.0.0.1:1/nps/")));
        // Each screen check takes the next started activity, so the order of the dart calls
        // matters here.
        assertEquals(NewNetDetectionActivity.class.getName(), nextActivity().getComponent().getClassName());
        h.dart(MAIN, "head_camera_config", null);
        assertEquals(SettingHeadCameraActivity.class.getName(), nextActivity().getComponent().getClassName());
        h.dart(MAIN, "share_log_android", null);
        assertEquals(DebugActivity.class.getName(), nextActivity().getComponent().getClassName());
        h.dart(MAIN, "device_net_set", null);
        assertEquals(Settings.ACTION_SETTINGS, nextActivity().getAction());
    }

    @Test
    public void assistCallOpensTheCallingScreenAndCallsTheDevice() {
        h.login(MAIN, 0);
        h.dart(MAIN, "call_action_assist", map("meetingnube", "70000001", "nickname", "Room"));
        assertEquals(AssistCallActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("assistCallRequest[70000001]", h.lastServiceCall("assistCallRequest"));
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.onassistcall.response").putExtra("valueCode", 0).putExtra("meetingID", "12345678"));
        // The assist response carries meetingID 12345678, which Dart receives as
        // answer_join_meeting.
        assertEquals("12345678", ((Map<?, ?>) last("answer_join_meeting").arguments).get("meetingid"));
    }

    @Test
    public void logUploadProgressAndResultReachDart() {
        h.login(MAIN, 0);
        h.dart(MAIN, "mandatoryUploadLog", "slow meeting");
        // The reason text sent by Dart does not appear in the service call, which takes no
        // arguments.
        assertEquals("manualUploadLog[]", h.lastServiceCall("manualUploadLog"));
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.action.uploadlogresult").putExtra("result", 0));
        // The upload result 0 reaches Dart as the int 0.
        assertEquals(0, last("upload_log").arguments);
    }

    @Test
    public void appStateCalls() {
        h.login(MAIN, 0);
        h.dart(MAIN, "modify_name", "Bob");
        assertEquals("modifyNickName[Bob]", h.lastServiceCall("modifyNickName"));
        h.dart(MAIN, "set_proxy", map("proxyIP", "127.0.0.1", "proxyPORT", "8080"));
        assertEquals("setProxyInfo[127.0.0.1, 8080]", h.lastServiceCall("setProxyInfo"));
        h.dart(MAIN, "conference_release", null);
        assertNotNull(h.lastServiceCall("release"));
        h.dart(MAIN, "exit_app", null);
        // exit_app finishes the activity that was kept in setUp.
        assertTrue(activity.isFinishing());
    }
}
