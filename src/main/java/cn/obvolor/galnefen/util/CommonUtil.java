package cn.obvolor.galnefen.util;

import android.text.TextUtils;

/**
 * Small checks of the meeting SDK.
 */
public class CommonUtil {

    /**
     * The phone's own cameras ("CameraFront", "CameraBack"), as against UVC and head cameras.
     */
    public static boolean isSystemCamera(String cameraName) {
        return "CameraFront".equals(cameraName) || "CameraBack".equals(cameraName);
    }

    /**
     * A value that is set: not null, not blank and not the text "null".
     */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim()) && !"null".equalsIgnoreCase(value.trim());
    }
}
