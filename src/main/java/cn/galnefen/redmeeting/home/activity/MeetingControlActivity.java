/*
 * Shows a meeting-control page in a com.tencent.smtt WebView, loading the URL passed as the
 * "controlurl" extra. A loading dialog opens when a page starts and is removed when it finishes or
 * reports an error. Links stay inside this view instead of opening elsewhere.
 */
package cn.galnefen.redmeeting.home.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.log.CustomLog;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MeetingControlActivity extends BaseActivity {
    private static final String TAG = "MeetingControlActivity";

    private WebView meetingControlWb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_control);
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("手机会控");
        titleBar.enableBack();

        // Set by MCaptureActivity or MeetingControlSetActivity; it is null if the extra is absent.
        String controlurl = getIntent().getStringExtra("controlurl");
        CustomLog.i(TAG, "controlurl =  " + controlurl);
        meetingControlWb = (WebView) findViewById(R.id.meeting_control_wb);
        initWebSettings();
        meetingControlWb.loadUrl(controlurl);

        meetingControlWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                CustomLog.d(TAG, "shouldOverrideUrlLoading(), url =" + url);
                // Each navigation is reloaded in this same view; returning true tells the WebView
                // that the host has handled the URL.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                CustomLog.d(TAG, "onPageStarted(), url =" + url);
                super.onPageStarted(webView, url, bitmap);
                // The dialog can be cancelled; cancelling only dismisses it and shows a toast, and
                // no call here stops the page load.
                showLoadingView(OemManager.getInstance().getTextName(R.string.toast_outer_data_loading, "toast_outer_data_loading"), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        CustomToast.show(MeetingControlActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_cancel_data_load, "toast_outer_cancel_data_load"), Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                CustomLog.d(TAG, "onPageFinished(), url =" + s);
                super.onPageFinished(webView, s);
                // Pairs with the dialog opened in onPageStarted, including for pages reached by
                // redirects or links.
                removeLoadingView();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Clears the dialog on a load error as well, so a failed page does not leave the
                // spinner showing.
                removeLoadingView();
                CustomLog.e(TAG, "onReceivedError(), error =" + webResourceError.toString());
                CustomToast.show(MeetingControlActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_please_check_web, "toast_outer_please_check_web"), Toast.LENGTH_LONG);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                CustomLog.e(TAG, "onReceivedSslError(), error =" + sslError.toString());
                // Only logs the SSL error, then leaves the decision to the superclass's default
                // handling.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
    }

    private void initWebSettings() {
        CustomLog.i(TAG, "initWebSettings()");
        WebSettings settings = meetingControlWb.getSettings();
        // Scripts and DOM storage are turned on because the control page runs in-page logic that
        // these settings allow.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // Cached content is used whenever present, even if expired, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Starts at 100 percent scale, and zoom controls are disabled above.
        meetingControlWb.setInitialScale(100);
    }

}
