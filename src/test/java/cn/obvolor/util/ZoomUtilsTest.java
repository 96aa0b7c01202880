/*
 * Feeds synthetic one- and two-finger MotionEvents to a ZoomListener and checks the center string
 * it reports through onZoomResult. The display qualifier gives a 640 by 360 landscape screen at
 * mdpi, where one dp is one pixel. Each touch call builds an event from x,y pairs, hands it to the
 * listener with a plain View, and recycles it. After each step the test reads only the latest
 * center recorded.
 */
package cn.obvolor.util;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The zoom geometry behind a shared picture's pinch and pan, as the zoom listener drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ZoomUtilsTest {
    /**
     * Center strings from onZoomResult, in arrival order; the assertions read only the last one.
     */
    private final List<String> centers = new ArrayList<>();

    /**
     * Only onZoomResult records anything; the click and page-switch callbacks are empty because
     * this test does not check them.
     */
    private final ZoomListener listener = new ZoomListener(RuntimeEnvironment.getApplication()) {
        @Override
        protected void onZoomResult(int touchX, int touchY, String centerPoint, double zoomFactor, boolean bReset) {
            centers.add(centerPoint);
        }

        @Override
        protected void onDoubleClick() {
        }

        @Override
        protected void onSingleClick() {
        }

        @Override
        protected void switchToPageLeft() {
        }

        @Override
        protected void switchToPageRight() {
        }
    };

    /**
     * A plain View that is never measured or laid out here; it serves only as the view argument to
     * onTouch.
     */
    private final View picture = new View(RuntimeEnvironment.getApplication());

    @Test
    public void pinchesOnTheCenterLinesAndAPanPastTheEdgeKeepTheCenterWhereThePictureIs() {
        // the 640x360 picture's center is 320x180; two fingers either side of it spread apart
        touch(MotionEvent.ACTION_DOWN, 260, 180);
        // ACTION_POINTER_DOWN with index 1 shifted into the action's pointer-index bits marks the
        // second finger landing, and both fingers' positions are sent.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 260, 180, 380, 180);
        // The fingers go from 120 apart (260 to 380) to 200 apart (220 to 420), both symmetric
        // about x 320 on y 180, so the spread zooms in while the midpoint stays on the center.
        touch(MotionEvent.ACTION_MOVE, 220, 180, 420, 180);
        // The center is reported as x and y joined by "x", each printed as a float.
        assertEquals("320.0x180.0", centers.get(centers.size() - 1));
        // The lifting finger is named by index 1 in the action bits, matching the pointer-down
        // above.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 220, 180, 420, 180);
        touch(MotionEvent.ACTION_UP, 220, 180);

        // a drag far to the right would bare the picture's left edge, so it is refused
        touch(MotionEvent.ACTION_DOWN, 320, 180);
        // A single finger drags 300 pixels to the right from the center.
        touch(MotionEvent.ACTION_MOVE, 620, 180);
        // After the drag, the reported center is still where the pinch left it.
        assertEquals("320.0x180.0", centers.get(centers.size() - 1));
        touch(MotionEvent.ACTION_UP, 620, 180);

        // and a pinch back in about the center leaves it there too
        touch(MotionEvent.ACTION_DOWN, 220, 180);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 220, 180, 420, 180);
        // The fingers close from 200 apart to 160 apart (240 to 400), still symmetric about x 320.
        touch(MotionEvent.ACTION_MOVE, 240, 180, 400, 180);
        assertEquals("320.0x180.0", centers.get(centers.size() - 1));
    }

    /**
     * Takes x,y pairs, one per pointer, and gives the pointers ids 0, 1 and so on in order; n is
     * half the array length, so an odd trailing value is dropped.
     */
    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button state 0, x and y precision 1, and device,
        // edge flags, source and flags 0.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        listener.onTouch(picture, e);
        // Recycled as soon as onTouch returns, so each call builds a fresh event.
        e.recycle();
    }
}
