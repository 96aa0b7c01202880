/*
 * Covers the two screens that follow a device scan. scanned() builds the intent the scan page
 * would send, with a control URL that ends in "name=". MeetingControlSetActivity appends the
 * chosen name, percent-encoded, plus "&mid=" and the meeting id. It then starts
 * MeetingControlActivity and finishes itself. The control screen loads that exact URL in its web
 * view. With no name typed, the account name from the intent's name extra is used instead.
 */
package cn.galnefen.redmeeting.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galnefen.redmeeting.R;

@RunWith(RobolectricTestRunner.class)
public class MeetingControlTest {
    /**
     * The URL ends with "name=", so the set screen appends the encoded name directly after it.
     */
    private static final String SCANNED = "http://127.0.0.1:8080/control?deviceid=D100&token=T1&name=";

    private static Intent scanned() {
        return new Intent().putExtra("name", "Alice").putExtra("mid", "12345678")
                .putExtra("topic", "Weekly").putExtra("controlurl", SCANNED);
    }

    @Test
    public void controlSetOpensTheDeviceControlPageUnderTheChosenName() {
        MeetingControlSetActivity set = Robolectric.buildActivity(MeetingControlSetActivity.class, scanned()).setup().get();
        ((EditText) set.findViewById(R.id.account_name_ed)).setText("Bob Li");
        set.findViewById(R.id.comein_meeting_btn).performClick();

        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(MeetingControlActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("controlurl");
        // Worked case: "Bob Li" becomes "Bob%20Li" after "name=", then "&mid=12345678" is appended
        // from the mid extra.
        assertEquals("http://127.0.0.1:8080/control?deviceid=D100&token=T1&name=Bob%20Li&mid=12345678", url);
        assertTrue(set.isFinishing());

        MeetingControlActivity control = Robolectric.buildActivity(MeetingControlActivity.class, next).setup().get();
        WebView web = control.findViewById(R.id.meeting_control_wb);
        // getView() returns the underlying view, whose shadow records the last URL loaded.
        assertEquals(url, shadowOf(web.getView()).getLastLoadedUrl());
    }

    @Test
    public void emptyNameFallsBackToTheAccountName() {
        MeetingControlSetActivity set = Robolectric.buildActivity(MeetingControlSetActivity.class, scanned()).setup().get();
        set.findViewById(R.id.comein_meeting_btn).performClick();
        // No name was typed, so "Alice" from the intent's name extra fills the name parameter.
        assertTrue(shadowOf(set).getNextStartedActivity().getStringExtra("controlurl").contains("name=Alice&mid="));
    }
}
