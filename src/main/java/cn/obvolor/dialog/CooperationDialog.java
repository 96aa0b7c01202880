/*
 * Dialog hosting a WebView that shows a cooperation page and lets that page call back into
 * CooperationDialogManager through a JavaScript bridge. The manager calls show, which runs
 * onCreate to build the view, and then loadUrl. Back presses walk the page history before leaving
 * the dialog, and each dismissal loads an empty URL into the WebView on a later handler turn.
 */
package cn.obvolor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;

public class CooperationDialog extends Dialog {

    private final  String TAG=this.getClass().getName();
    private WebView  webview;
    public CooperationDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cooperation);
        initView();
    }

    private void initView() {

        webview = (WebView) findViewById(R.id.cooperation_web_view);
        Resources resources = getContext().getResources();
        webview.setBackgroundColor(resources.getColor(R.color.white));
        // Touching outside does not close the dialog; only back with no history, a dismiss call,
        // or the page calling close_plugin_window do.
        setCanceledOnTouchOutside(false);
        WebSettings settings = webview.getSettings();
        // Form data and passwords are not stored and file URLs get no cross-origin access, while
        // JavaScript stays on for the page and its bridge.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setSupportMultipleWindows(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Exposes the singleton manager to page scripts as qtContext, so the page can call its
        // close_plugin_window method to dismiss this dialog.
        webview.addJavascriptInterface(CooperationDialogManager.getInstance(), "qtContext");

        // Apart from logging resource, HTTP and SSL errors, each callback only defers to the
        // default WebViewClient behaviour.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                CustomLog.d(TAG, " onReceivedError1...... error" + error.toString()+"0=="+request.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CustomLog.d(TAG, " onReceivedError2...... error" + errorCode+" description =="+description+" failingUrl =="+failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                CustomLog.d(TAG, " ...... onReceivedHttpError" + errorResponse.toString()+" request =="+request.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on an SSL error; here the error is only
                // logged as well.
                super.onReceivedSslError(view, handler, error);
                CustomLog.d(TAG, " ...... onReceivedSslError" + error.toString());
            }
        });
        // Back is consumed only when the WebView has history to return to; otherwise false lets
        // the dialog handle back as usual.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int code, KeyEvent keyEvent) {
                if (code==KeyEvent.KEYCODE_BACK){
                    if (webview.canGoBack()){
                        webview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }
/**
 * After the normal dismissal, message 0 is queued so the WebView is reset once dismiss has
 * returned.
 */
@Override
public void dismiss() {
    super.dismiss();
    mHandler.sendEmptyMessage(0);
}

    /**
     * Needs onCreate to have run, which happens on the first show; before that webview is null.
     */
    public void loadUrl(String url){
        CustomLog.d(TAG,url);
        webview.loadUrl(url);
    }
    /**
     * Built as a field initializer, so it uses the Looper of the thread creating the dialog; the
     * null check covers a dismiss before onCreate ever built the WebView.
     */
    private Handler mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {

                if (webview!=null)
                    webview.loadUrl("");
            }
    };

}
