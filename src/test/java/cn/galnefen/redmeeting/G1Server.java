package cn.galnefen.redmeeting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.stubserver.StubServer;

/** Points the native (G1) screens at the local server stand-in through the saved NPS list, and runs the boot. */
public final class G1Server {
    private G1Server() {
    }

    /** Saves the server stand-in as the chosen NPS (the setting NpsServerActivity writes) and runs the boot sequence. */
    public static String boot(Context context) {
        String url = StubServer.start();
        String list = "[{\"name\":\"Local\",\"masterNpsUrl\":\"" + url + "\",\"slaveNpsUrl\":\"" + url
                + "\",\"appKey\":\"" + StubServer.state().appKey + "\",\"isChecked\":true,\"notDelete\":true}]";
        context.getSharedPreferences("NPS_SERVER_LIST_PREFS", Context.MODE_PRIVATE).edit()
                .putString("NPS_LIST_INFO_KEY", list).commit();
        BootManager.getInstance(context).start();
        pump(() -> BootManager.getInstance(context).getUserUrlType() == BootManager.UserUrlType.SUCCESS);
        return url;
    }

    /** A view with this id in a dialog that is showing, or null. */
    public static android.view.View shownView(int id) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void pump(BooleanSupplier until) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached within 10 s");
    }
}
