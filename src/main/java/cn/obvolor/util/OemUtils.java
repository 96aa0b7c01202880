/*
 * Holds process-wide text overrides in static state: a map from keys to replacement strings and an
 * OEM app name, each installed by its setter. getTextName prefers the mapped string and falls back
 * to the string resource.
 */
package cn.obvolor.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class OemUtils {

    public  static Map<String, String> stringMap;

    public static String oemAppName;

    public static void setStringMap(Map<String, String> arrangeObj) {
        stringMap = arrangeObj;
    }

    public static void setOemAppName(String oemAppName) {
        OemUtils.oemAppName = oemAppName;
    }


    /**
     * Returns the override only when the map exists, contains the key and the value is non-empty;
     * a key mapped to "" or null still yields context.getString(id).
     */
    public static String getTextName(Context context, int id, String key) {
        if (null != stringMap) {
            if (stringMap.containsKey(key)) {
                String data = stringMap.get(key);
                if (!TextUtils.isEmpty(data)) {
                    return data;
                } else {
                    return context.getString(id);
                }
            } else {
                return context.getString(id);
            }
        } else {
            return context.getString(id);
        }
    }

    public static String getOemAppName() {
        return oemAppName;
    }
}
