// Stand-in for the device's display surfaces (a host part): a Robolectric shadow of SurfaceView,
// registered in src/test/resources/robolectric.properties. Robolectric's SurfaceView holder has no
// Surface, while the meeting SDK hands each video tile's Surface to the engine; here every
// SurfaceView's holder has one, as on a device.
package host;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class DisplaySurfaceView extends ShadowSurfaceView {
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
