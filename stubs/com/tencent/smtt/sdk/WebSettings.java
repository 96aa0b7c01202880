/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), which loads its own browser core
 * at run time. This stand-in keeps the X5 API the app uses and runs it on the platform
 * android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

/** Settings of an X5 WebView, kept on the platform WebSettings where it has them. */
public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {NORMAL, SINGLE_COLUMN, NARROW_COLUMNS}

    public enum PluginState {ON, ON_DEMAND, OFF}

    private final android.webkit.WebSettings s;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;
    private boolean savePassword;
    private boolean allowUniversalAccessFromFileURLs;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public boolean getJavaScriptEnabled() { return s.getJavaScriptEnabled(); }
    public void setJavaScriptEnabled(boolean v) { s.setJavaScriptEnabled(v); }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return s.getJavaScriptCanOpenWindowsAutomatically(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean v) { s.setJavaScriptCanOpenWindowsAutomatically(v); }
    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }
    public void setLayoutAlgorithm(LayoutAlgorithm v) {
        layoutAlgorithm = v;
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(v.name()));
    }
    public boolean getUseWideViewPort() { return s.getUseWideViewPort(); }
    public void setUseWideViewPort(boolean v) { s.setUseWideViewPort(v); }
    public boolean getLoadWithOverviewMode() { return s.getLoadWithOverviewMode(); }
    public void setLoadWithOverviewMode(boolean v) { s.setLoadWithOverviewMode(v); }
    public boolean getBuiltInZoomControls() { return s.getBuiltInZoomControls(); }
    public void setBuiltInZoomControls(boolean v) { s.setBuiltInZoomControls(v); }
    public boolean getDisplayZoomControls() { return s.getDisplayZoomControls(); }
    public void setDisplayZoomControls(boolean v) { s.setDisplayZoomControls(v); }
    public int getTextZoom() { return s.getTextZoom(); }
    public void setTextZoom(int v) { s.setTextZoom(v); }
    public boolean getAllowFileAccess() { return s.getAllowFileAccess(); }
    public void setAllowFileAccess(boolean v) { s.setAllowFileAccess(v); }
    public boolean getAllowUniversalAccessFromFileURLs() { return allowUniversalAccessFromFileURLs; }
    public void setAllowUniversalAccessFromFileURLs(boolean v) {
        allowUniversalAccessFromFileURLs = v;
        s.setAllowUniversalAccessFromFileURLs(v);
    }
    /** The platform no longer saves passwords; the value is only kept. */
    public boolean getSavePassword() { return savePassword; }
    public void setSavePassword(boolean v) { savePassword = v; }
    public boolean getDomStorageEnabled() { return s.getDomStorageEnabled(); }
    public void setDomStorageEnabled(boolean v) { s.setDomStorageEnabled(v); }
    public int getCacheMode() { return s.getCacheMode(); }
    public void setCacheMode(int v) { s.setCacheMode(v); }
    public String getUserAgentString() { return s.getUserAgentString(); }
    public void setUserAgentString(String v) { s.setUserAgentString(v); }
    public void setDefaultTextEncodingName(String v) { s.setDefaultTextEncodingName(v); }

    public void setSupportZoom(boolean v) { s.setSupportZoom(v); }
    public void setAllowFileAccessFromFileURLs(boolean v) { s.setAllowFileAccessFromFileURLs(v); }
    public void setGeolocationEnabled(boolean v) { s.setGeolocationEnabled(v); }
    public void setSupportMultipleWindows(boolean v) { s.setSupportMultipleWindows(v); }
    /**
     * Database and geolocation database paths are dropped here. The platform WebView manages both
     * itself, and its own setters for them do nothing on recent Android versions.
     */
    public void setDatabasePath(String v) { }
    public void setGeolocationDatabasePath(String v) { }
    /** App cache and plugins are gone from the platform WebView; these have no effect. */
    public void setAppCacheMaxSize(long v) { }
    public void setAppCachePath(String v) { }
    public void setAppCacheEnabled(boolean v) { }
    public void setPluginState(PluginState v) { }
}
