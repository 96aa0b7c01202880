/*
 * Tests two screens for a user who is already logged in, using an account that G1Server.login sets
 * up before each test. Saving a nickname must change the stub account's nickname and finish the
 * screen. The feedback page must load a URL on the stub server that carries the account's nube.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.profiles.activity.ChangeMeetingNameActivity2;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SetNicknameAndFeedbackTest {
    private Application app;
    /**
     * The logged-in account; the test reads its nickname after the request, so the stub server's
     * change must show on this same object.
     */
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "12500000001", "", "Secret123");
    }

    @Test
    public void setTheNicknameShownInMeetings() {
        // ChangeMeetingNameActivity2 is assigned to a SetInformationActivity variable, so it is a
        // subclass of that screen.
        SetInformationActivity set = Robolectric.buildActivity(ChangeMeetingNameActivity2.class).setup().get();
        ((EditText) set.findViewById(R.id.set_username_ed)).setText("Tina");
        // Intents queued during setup are cleared before the save.
        shadowOf(app).clearNextStartedActivities();
        set.findViewById(R.id.accomplish_btn).performClick();
        G1Server.pump(() -> "Tina".equals(me.nickname));
        // The condition is that the screen is finishing after the save.
        G1Server.pump(set::isFinishing);
    }

    @Test
    public void feedbackPageIsOpenedForThisAccount() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra("TITLE_NAME", "Feedback")).setup().get();
        WebView web = feedback.findViewById(R.id.feed_back_webview);
        // The wrapper's getView gives the Android view that the shadow reads the last loaded URL
        // from.
        String url = shadowOf(web.getView()).getLastLoadedUrl();
        // Only the start of the URL is checked, so more query parameters may follow.
        assertTrue(url, url.startsWith(StubServer.baseUrl() + "feedback?nube=" + me.nube + "&terminalType=Android"));
    }
}
