package cn.galnefen.redmeeting;

import static cn.galnefen.redmeeting.MainProcessHarness.LINK;
import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static cn.galnefen.redmeeting.MainProcessHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import io.flutter.embedding.engine.dart.DartSide;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainProcessHarness h;

    @Before
    public void setUp() {
        h = new MainProcessHarness();
    }

    @Test
    public void coldStartTellsDartTheAppVersion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        DartSide.Call call = DartSide.lastCallToDart("app_info");
        assertNotNull(call);
        assertEquals(MAIN, call.channel);
        assertTrue(((Map<?, ?>) call.arguments).containsKey("appVersion"));
    }

    @Test
    public void launchLinkWithLoginHandsTheParametersToDart() {
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("butelmeeting://launch?joinmeeting=true&addlist=false&meetingid=12345678&nickname=Bob%2520L&userId=u1"));
        Robolectric.buildActivity(MainActivity.class, view).setup();
        idle();

        DartSide.Call call = DartSide.lastCallToDart("link_sdklogin_param");
        assertNotNull(call);
        assertEquals(LINK, call.channel);
        assertEquals("u1", ((Map<?, ?>) call.arguments).get("userId"));
        assertEquals("12345678", MedicalApplication.shareInstance().getSchemaUserSetInfo().getMeetingId());
        assertEquals("Bob L", MedicalApplication.shareInstance().getSchemaUserSetInfo().getNickName());
        assertTrue(MedicalApplication.shareInstance().getIsJoinMeeting());
    }
}
