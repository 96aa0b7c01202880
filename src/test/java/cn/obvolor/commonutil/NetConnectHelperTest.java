/*
 * Checks the integer codes NetConnectHelper.getNetWorkType returns for each connection kind. Each
 * case installs a NetworkInfo as the active network on Robolectric's ConnectivityManager shadow
 * and reads the helper's result.
 */
package cn.obvolor.commonutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetConnectHelperTest {

    /**
     * Each call replaces the active network on the shared shadow, so a case sees only the
     * NetworkInfo passed to it.
     */
    private static int typeWith(NetworkInfo info) {
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        return NetConnectHelper.getNetWorkType(ctx);
    }

    /**
     * Builds a connected, available NetworkInfo. Only the type and subtype change between the
     * cases.
     */
    private static NetworkInfo connected(int type, int subType) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void networkTypeCodesTheScreensTestFor() {
        // The code table these cases assert is: -1 for no network or a disconnected one, 1 for
        // ethernet, 2 for Wi-Fi, and 3, 4 and 5 for mobile on EDGE, HSPA and LTE subtypes.
        assertEquals(-1, typeWith(null));
        // A Wi-Fi type that is disconnected still gives -1, so the type alone does not decide the
        // code.
        assertEquals(-1, typeWith(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        assertEquals(1, typeWith(connected(ConnectivityManager.TYPE_ETHERNET, 0)));
        assertEquals(2, typeWith(connected(ConnectivityManager.TYPE_WIFI, 0)));
        assertEquals(3, typeWith(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)));
        assertEquals(4, typeWith(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA)));
        assertEquals(5, typeWith(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)));
    }
}
