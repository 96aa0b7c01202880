/*
 * Resolves a named subdirectory of the app's external files directory, creates it if it is
 * missing, and returns its absolute path, or an empty string if any exception occurs.
 */
package galnefen.net.conference.uitl;

import android.content.Context;

import cn.obvolor.log.CustomLog;

import java.io.File;

public class CommonUtil {
    private static final String TAG = "CommonUtil";

    public static String getFilePath(Context context, String fileName) {
        String result = "";
        try {
            /**
             * 获取应用的私有储存目录，该目录下的文件应用卸载之后会被删除
             */
            File rootPath = context.getExternalFilesDir(fileName);
            if (rootPath != null && !rootPath.exists()) {
                rootPath.mkdirs();
            }
            // If getExternalFilesDir returned null, this call throws, and the catch below leaves
            // the result as the empty string.
            result = rootPath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e(TAG, "getFilePath, Exception, e =" + e.toString());
        }

        return result;
    }
}
