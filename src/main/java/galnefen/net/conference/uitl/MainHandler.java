package galnefen.net.conference.uitl;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the SDK to run callbacks on the UI thread.
 */
public class MainHandler extends Handler {

    private static MainHandler mInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (mInstance == null) {
            mInstance = new MainHandler();
        }
        return mInstance;
    }
}
