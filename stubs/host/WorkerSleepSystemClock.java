// Stand-in for a device's clock on other threads (a host part): a Robolectric shadow of
// SystemClock, registered in src/test/resources/robolectric.properties. SystemClock.sleep on a
// worker thread (the meeting process's CPU/memory and traffic readers sample every 2 s) blocks that
// thread for real time. Robolectric's own sleep moves its one fake clock instead, so a sampler
// spinning in the background would make every pending timeout of the main looper (connect, control
// QR code …) fall due at once. On the main thread Robolectric's sleep stays.
package host;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class WorkerSleepSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(ms);
            return;
        }
        long end = System.nanoTime() + ms * 1_000_000L;
        long left;
        boolean interrupted = false;
        while ((left = end - System.nanoTime()) > 0) {
            try {
                Thread.sleep(Math.max(1, left / 1_000_000L));
            } catch (InterruptedException e) {
                interrupted = true;   // as SystemClock.sleep: sleep on, keep the interrupt
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
