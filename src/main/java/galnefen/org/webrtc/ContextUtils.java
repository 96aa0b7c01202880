package galnefen.org.webrtc;

import android.content.Context;

/**
 * Keeps the application context for the WebRTC-based audio engine (set by ConferenceSDK before a
 * meeting).
 */
public class ContextUtils {

    private static Context applicationContext;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
        applicationContext = context.getApplicationContext();
    }
}
