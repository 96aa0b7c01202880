/*
 * Tests the update check on the profile screen and sharing the download link. setUp boots the stub
 * server and logs in. The update test publishes a release, expects a view intent for the
 * installer's URL on the stub server, and removes the release again afterwards. The share test
 * checks that the shared text carries the download page and is what gets sent.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.BuildConfig;
import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateAndShareDownloadTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        // A logged-in session is needed to open the profile screen.
        G1Server.login(app, "12600000001", "Sam", "Secret123");
    }

    @Test
    public void checkForUpdatesOpensTheNewInstaller() {
        // Publishes version "99.0.0" for the app's package, so the check has a release to offer.
        StubServer.Release rel = StubServer.state().publishRelease(SettingData.getInstance().AppUpdateConfig.ProjectName,
                app.getPackageName(), "99.0.0", false, "fixes", new byte[]{1, 2, 3});
        try {
            checkFromProfile();
        } finally {
            StubServer.state().releases.remove(rel); // later tests' boots check for updates too
        }
    }

    /**
     * Opens the profile screen, taps the update check and waits for the next activity. It expects
     * an ACTION_VIEW intent for the installer.
     */
    private void checkFromProfile() {
        ProfilesActivity profile = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        profile.findViewById(R.id.checkupdates_rl).performClick();
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The installer URL is built as baseUrl + "upgrade/files/" + package + "-99.0.0.apk".
        assertEquals(StubServer.baseUrl() + "upgrade/files/" + app.getPackageName() + "-99.0.0.apk", download.getDataString());
    }

    @Test
    public void shareTheDownloadLink() {
        ShareDownloadActivity share = Robolectric.buildActivity(ShareDownloadActivity.class).setup().get();
        String text = ((TextView) share.findViewById(R.id.simple_info_tv)).getText().toString();
        // The shown text must include the stub server's download page.
        assertEquals(true, text.contains(StubServer.baseUrl() + "page/download"));
        share.findViewById(R.id.simple_info_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT; the text it sends must match what the
        // screen shows.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
