/*
 * Test callbacks write into public volatile fields, and await() polls them on the test thread
 * while running main-looper tasks, so replies posted there can arrive.
 */
package cn.obvolor.datacenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** What a request's onSuccess / onFail delivered; await() runs the main looper until one came. */
public class Outcome<T> {
    /**
     * done is written last in both success and fail, so a reader that sees done as true also sees
     * the value, or the code and text.
     */
    public volatile boolean done;
    public volatile boolean ok;
    public volatile T value;
    public volatile int code;
    public volatile String text;

    public void success(T v) {
        value = v;
        ok = true;
        done = true;
    }

    public void fail(int c, String t) {
        code = c;
        text = t;
        done = true;
    }

    public Outcome<T> await() {
        // Polls every 5 ms for up to 60 seconds. Tasks posted to the main looper run only when
        // idle() is called here.
        long end = System.currentTimeMillis() + 60000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done) {
            throw new AssertionError("no reply within 60 s");
        }
        return this;
    }
}
