/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), which loads its own browser core
 * at run time. This stand-in keeps the X5 API the app uses and runs it on the platform
 * android.webkit.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final int primaryError;
    private final String url;

    public SslError(int primaryError, String url) {
        this.primaryError = primaryError;
        this.url = url;
    }

    public int getPrimaryError() { return primaryError; }

    public String getUrl() { return url; }

    @Override
    public String toString() {
        return "primary error: " + primaryError + " url: " + url;
    }
}
