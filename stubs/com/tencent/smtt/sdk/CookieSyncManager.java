/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), which loads its own browser core
 * at run time. This stand-in keeps the X5 API the app uses and runs it on the platform
 * android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/** Writes the browser's cookies to storage (the platform CookieManager.flush). */
public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
