/*
 * Exercises DebugActivity after MainProcessHarness has started and logged in the main process. The
 * share test writes a log file, clicks share, and waits for a chooser. It then checks the wrapped
 * ACTION_SEND for a zip served through the app's FileProvider authority, and checks that the zip
 * on disk holds the log. The upload test checks that the upload button records a manualUploadLog
 * service call and opens a loading dialog. A progress broadcast must leave the dialog open, and a
 * final result must close it. tearDown clears FileProvider's private static cache through
 * reflection.
 */
package cn.galnefen.redmeeting.debug;

import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.control.RecordingServer;
import cn.galnefen.redmeeting.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Debug screen: log sharing (zip + FileProvider) and log upload with its result broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private MainProcessHarness h;
    private DebugActivity activity;

    @Before
    public void setUp() {
        h = new MainProcessHarness();
        h.start();
        h.login(MAIN, 0);
        // setup() runs create, start and resume, so the buttons are laid out and clickable.
        activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
    }

    @org.junit.After
    public void tearDown() throws Exception {
        // FileProvider keeps the roots it resolved (this test's storage folders) in a static cache.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection is needed. Without clearing it, the next test would
        // reuse roots that point at this test's temporary folders.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void logsAreZippedAndSharedThroughTheFileProvider() throws Exception {
        // The log goes under the app file path at main/log; the found check below confirms the
        // share step collected it from there.
        File logDir = new File(CommonUtil.getFilePath(h.app, h.app.getPackageName()), "main/log");
        logDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(logDir, "app-logcat.log"))) {
            out.write("2026-01-01 I Tag started\n".getBytes());
        }

        activity.findViewById(R.id.share_log_btn).performClick();
        Intent[] chooser = new Intent[1];
        // The lambda stores the started intent while testing it, so the one caught is kept. Idling
        // repeatedly covers zipping that finishes after a single idle pass.
        RecordingServer.idleUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("cn.galnefen.redmeeting.fileprovider", uri.getAuthority());
        boolean found = false;
        // The shared URI must name the same file as DebugActivity.ZIP_FILE, which is then read
        // back from disk.
        File zipFile = new File(DebugActivity.ZIP_FILE);
        assertEquals(zipFile.getName(), uri.getLastPathSegment());
        try (InputStream in = new java.io.FileInputStream(zipFile); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                // Using |= keeps found true once any entry matches, and endsWith accepts entries
                // stored under a folder prefix.
                found |= e.getName().endsWith("app-logcat.log");
            }
        }
        assertTrue(found);
    }

    @Test
    public void uploadShowsProgressUntilTheResultBroadcast() {
        activity.findViewById(R.id.upload_log_btn).performClick();
        MainProcessHarness.idle();
        // The recorded call must carry an empty argument list.
        assertEquals("manualUploadLog[]", h.lastServiceCall("manualUploadLog"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());

        // Result 2 with a percent is a progress update, so the dialog must stay open; result 0
        // below must close it.
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.action.uploadlogresult").putExtra("result", 2).putExtra("percent", 40));
        assertTrue("progress keeps the dialog", loading.isShowing());
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.action.uploadlogresult").putExtra("result", 0));
        assertFalse(loading.isShowing());
    }
}
