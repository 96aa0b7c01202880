/*
 * checkPermission treats devices below Android 6 as granted and otherwise asks
 * Settings.canDrawOverlays. requestPermission answers at once when the permission is already
 * granted. Otherwise it adds a headless RequestFragment holding the callback. The fragment opens
 * this package's overlay settings page, checks again when that page returns, reports the result
 * and removes itself.
 */
package cn.obvolor.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay permission the meeting's float window needs: checks it, or opens the system page
 * that grants it and reports the outcome when the user comes back.
 */
public class PermissionUtils {
    /**
     * Lets onActivityResult recognize the settings page's result; other request codes are ignored.
     */
    private static final int REQUEST_CODE = 199;
    private static final String FRAGMENT_TAG = "cn.obvolor.permission.request";

    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = onPermissionResult;
        // commitAllowingStateLoss avoids an exception after the activity has saved its state.
        // executePendingTransactions attaches the fragment now, so its onCreate opens the settings
        // page at once.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Headless fragment that starts the settings page and waits for its result. */
    public static class RequestFragment extends Fragment {
        OnPermissionResult callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            try {
                // If no activity can handle the intent, the exception is caught and the callback
                // receives false at once.
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                finish(false);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE) {
                // resultCode is not used; the permission is read afresh instead.
                finish(checkPermission(getActivity()));
            }
        }

        private void finish(boolean isOpen) {
            // Clearing the callback first means the result is reported at most once, even if
            // finish runs again.
            OnPermissionResult result = callback;
            callback = null;
            // Removal is skipped once the fragment is detached, but the callback still runs.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (result != null) {
                result.permissionResult(isOpen);
            }
        }
    }
}
