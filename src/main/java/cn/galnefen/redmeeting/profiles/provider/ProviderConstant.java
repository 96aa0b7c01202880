/*
 * Holds the authority strings for the app's content, file and settings providers, plus a content
 * URI built from the main authority.
 */
package cn.galnefen.redmeeting.profiles.provider;

import android.net.Uri;

public class ProviderConstant {

    public static final String AUTHORITY = "cn.galnefen.redmeeting.provider";

    public static final String FILE_PROVIDER_AUTHORITY = "cn.galnefen.redmeeting.fileprovider";

    // 设置内容提供器
    public static final String SETTING_AUTHORITY = "cn.galnefen.redmeeting.setting.provider";

    public static final Uri MEDICAL_URI = Uri.parse("content://" + AUTHORITY);
}
