/*
 * Simulates scanning a big-screen device's control QR code from the phone. qrFrame renders text
 * into a 200×200 black-and-white bitmap with ZXing. The test passes that bitmap straight to the
 * CaptureFragment's onPreviewFrame instead of using a camera. MCaptureActivity must then start
 * MeetingControlSetActivity with the scanned text as controlurl and the mid extra carried through.
 * It must also store the code's deviceid under a preferences file named after the account's nube
 * plus "deviceInfo".
 */
package cn.galnefen.redmeeting.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;

@RunWith(RobolectricTestRunner.class)
public class MCaptureActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.login(app, "12400000001", "Uma", "Secret123");
        // Camera permission is granted up front so the scan screen can run without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** What the phone camera sees: the control QR code a big-screen device shows. */
    private static Bitmap qrFrame(String text) throws Exception {
        // In the returned BitMatrix, true marks a dark module at (x, y).
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Pixels are stored row by row, so x = 3, y = 2 lands at index 2 * 200 + 3 = 403.
                px[y * 200 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void scanADeviceCodeThenControlTheMeetingFromThePhone() throws Exception {
        // The deviceid value D200 is what must end up in preferences; the trailing empty name is
        // passed through untouched in controlurl.
        String code = "http://control.test/remote?deviceid=D200&token=T9&name=";
        MCaptureActivity scan = Robolectric.buildActivity(MCaptureActivity.class, new Intent()
                .putExtra("name", "Uma").putExtra("mid", "87654321").putExtra("topic", "Board")).setup().get();
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        // Feeds the rendered bitmap directly as if it were a camera preview frame.
        camera.onPreviewFrame(qrFrame(code));

        Intent set = shadowOf(scan).getNextStartedActivity();
        assertEquals(MeetingControlSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(code, set.getStringExtra("controlurl"));
        assertEquals("87654321", set.getStringExtra("mid"));
        // the device is remembered for the next time
        assertEquals("D200", app.getSharedPreferences(
                cn.galnefen.redmeeting.AccountManager.getInstance(app).getNube() + "deviceInfo", 0).getString("deviceId", ""));
    }
}
