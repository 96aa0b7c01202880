package cn.obvolor.util;

import android.content.Context;

/**
 * Looks a resource up by type ("layout", "id", "drawable", "raw" ...) and name; 0 when absent.
 */
public class MResource {
    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
