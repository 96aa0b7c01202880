/*
 * Covers more jobs that Dart drives on the MAIN channel, in the same harness pattern. Each job is
 * checked through the intents it starts, the meeting-service calls it records, or the state it
 * leaves in SettingData and CallReminderManager.
 */
package cn.galnefen.redmeeting.channelmanager;

import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.galnefen.redmeeting.MainActivity;
import cn.galnefen.redmeeting.MainProcessHarness;
import cn.obvolor.jmeetingsdk.R;
import cn.galnefen.redmeeting.callreminder.CallReminderManager;
import cn.galnefen.redmeeting.config.SettingData;
import galnefen.net.conference.data.RemoteCallMsgInfo;

/** Sharing, update, call settings, OEM strings, location and app-state calls from Dart. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelMoreJobsTest {
    private MainProcessHarness h;
    private MainActivity activity;

    @Before
    public void setUp() {
        h = new MainProcessHarness();
        activity = h.start().get();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Intent nextActivity() {
        return shadowOf(h.app).getNextStartedActivity();
    }

    @Test
    public void shareBySmsAndCalendar() {
        // The content starts with a space, so the test only checks that the SMS body ends with the
        // link.
        h.dart(MAIN, "share_action", map("type", "sms_link", "content", " http://127.0.0.1/m/12345678"));
        Intent sms = nextActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("http://127.0.0.1/m/12345678"));

        h.dart(MAIN, "share_action", map("type", "rili", "content",
                map("topic", "Weekly", "title", "Weekly", "beginTime", "2026-12-22 15:31", "endTime", "2026-12-22 16:00")));
        Intent cal = nextActivity();
        assertEquals(Intent.ACTION_INSERT, cal.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, cal.getData());
        // The event begins at 15:31 and ends at 16:00, which is 29 minutes or 1740 s. The extras
        // are in milliseconds, hence the division by 1000.
        assertEquals(29 * 60, (cal.getLongExtra("endTime", 0) - cal.getLongExtra("beginTime", 0)) / 1000);
    }

    @Test
    public void updateInstallsTheDownloadedApkOrOpensTheDownloadPage() throws Exception {
        // The file must exist in the app's external files directory. The install intent then
        // points at it through the app's FileProvider authority.
        File apk = new File(h.app.getExternalFilesDir(null), "update.apk");
        apk.createNewFile();
        h.dart(MAIN, "check_update_android", map("path", apk.getAbsolutePath()));
        Intent install = nextActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("cn.galnefen.redmeeting.fileprovider", install.getData().getAuthority());

        h.dart(MAIN, "download_link_android", null);
        // With no downloaded file, the download page is opened with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, nextActivity().getAction());
    }

    @Test
    public void callSettingsDecideHowIncomingCallsAreAnswered() {
        h.login(MAIN, 0);
        h.dart(MAIN, "set_call_setting", map("callAssistState", "0", "callInviteState", "1", "callAssistTime", "10",
                "callInviteTime", "10", "callAssistAuth", "1", "callInviteAuth", "1"));
        RemoteCallMsgInfo call = new RemoteCallMsgInfo();
        call.callType = 1;
        call.senderAccountId = "70000001";
        // With callAssistState "0", addCallMsgInfo returns -3 directly and answers the caller with
        // code 3.
        assertEquals(-3, CallReminderManager.getInstance().addCallMsgInfo(call));
        assertTrue(h.lastServiceCall("assistCallResponse").startsWith("assistCallResponse[70000001, 3,"));
    }

    @Test
    public void oemStringsAndLocationGoToTheMeetingProcess() {
        h.login(MAIN, 0);
        // The OEM map is stored in SettingData and the app name is passed on to the meeting
        // process.
        h.dart(MAIN, "app_oem_data", new HashMap<>(map("app_name", "Meet")));
        assertEquals("setOemAppName[Meet]", h.lastServiceCall("setOemAppName"));
        assertEquals("Meet", SettingData.getInstance().mOemMap.get("app_name"));
        h.dart(MAIN, "upload_location", map("latitude", "39.90", "longitude", "116.40"));
        // The location goes out as "longitude,latitude", the reverse of the order Dart sent.
        assertEquals("setUserLocation[116.40,39.90]", h.lastServiceCall("setUserLocation"));
    }

    @Test
    public void appStateAndToastFromDart() {
        h.dart(MAIN, "app_background", null);
        h.dart(MAIN, "app_foreground", null);
        h.dart(MAIN, "show_android_toast", "Saved");
        android.view.View toast = ShadowToast.getLatestToast().getView();
        // The toast uses a custom layout, so its text is read from toast_txt in the SDK's
        // resources.
        assertEquals("Saved", ((android.widget.TextView) toast.findViewById(R.id.toast_txt)).getText().toString());
        h.dart(MAIN, "backDesktop", null);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void answerToAnAssistCallAfterDartCreatedTheMeeting() {
        h.login(MAIN, 0);
        // The app side is called directly with caller id "70000001" and timestamp 5. Dart then
        // answers with the created meeting's id.
        GalnefenFlutterChannelManager.getInstance().assistCreateMeeting("70000001", 5L);
        h.dart(MAIN, "call_back_invite_join_meeting", map("meetingid", "12345678"));
        // The reply combines the stored caller id and timestamp with the meeting id that came from
        // Dart.
        assertEquals("assistCallResponse[70000001, 0, 接听质控/协助呼叫, 12345678, 5]", h.lastServiceCall("assistCallResponse"));
        assertNotNull(io.flutter.embedding.engine.dart.DartSide.lastCallToDart("assist_create_meeting"));
    }
}
