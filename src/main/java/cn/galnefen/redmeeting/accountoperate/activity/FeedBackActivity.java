/*
 * Shows a feedback web page inside an in-app WebView and loads a URL that carries the signed-in
 * account's details. onCreate runs four steps in order: it reads the views and intent extras,
 * configures the WebView, builds and loads the page address, and then attaches the page and chrome
 * callbacks. The page callbacks show a loading dialog while a page loads and remove it when the
 * page finishes or fails. The lifecycle methods forward pause and resume to the WebView, tear it
 * down on destroy, and let the back key move through the page history first.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.log.CustomLog;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "FeedBackActivity";

    /**
     * Intent extra key for an explicit page address. When the caller supplies one, it replaces the
     * generated feedback URL.
     */
    public static String URL = "URL";

    private WebView webView;

    /**
     * Taken from the URL extra in initWidget. It may be null or empty, and in that case loadUrl
     * uses the generated address.
     */
    private String url;

    /************************************************************************************************************/
    public static final String TITLE_NAME="TITLE_NAME";
    /************************************************************************************************************/

    /************************************************************************************************************/
    /**
     * 系统回调函数
     */
    /************************************************************************************************************/
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        CustomLog.i(TAG, "onCreate()");
        // initWidget must run first because it sets webView and url, and the later steps use both.
        // The settings are applied before loadUrl so the first page already runs with JavaScript
        // and DOM storage enabled.
        initWidget();
        initWebSettings();
        loadUrl();
        initWebClient();
    }

    /************************************************************************************************************/
    /**
     * 初始化控件
     */
    /************************************************************************************************************/

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        webView = (WebView) findViewById(R.id.feed_back_webview);
        String titleName = getIntent().getStringExtra(TITLE_NAME);
        url = getIntent().getStringExtra(URL);
        getTitleBar().setTitle(titleName);
        getTitleBar().enableBack();
    }
    /************************************************************************************************************/
    /**
     * WebView自身的设置
     */
    /************************************************************************************************************/
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        CustomLog.i(TAG, "initWebSettings()");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        // A fixed value of 100 keeps the page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        // Every load bypasses the cache, so the feedback page is fetched fresh each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
    }
    /************************************************************************************************************/
    /**
     * 加载要显示的网页URL
     */
    /************************************************************************************************************/
    private void loadUrl() {
        CustomLog.i(TAG, "loadUrl()");
        String accountId = AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().getMeetingnube();
        String accountName = AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().getNickname();
        String deviceName = Build.MODEL;
        // Spaces are replaced so the model name stays one token in the query string. For example,
        // a model of "Pixel 6" with release "13" gives system=Pixel-6_13.
        deviceName = deviceName.replaceAll(" ", "-");
        String systemVersion = Build.VERSION.RELEASE;
        // This is in seconds, not milliseconds. For example, 12345678 ms becomes timeStamp=12345.
        String msTime = String.valueOf(System.currentTimeMillis()/1000);
        CustomLog.d(TAG, "accountId=" + accountId + " accountName=" + accountName + " deviceName=" + deviceName + " systemVersion=" + systemVersion);
        // If the configured feedback address is null or empty, a built-in default is stored back
        // into the shared SettingData. Later calls then reuse that default.
        if (SettingData.getInstance().feedbackUrl == null || "".equals(SettingData.getInstance().feedbackUrl)){
            SettingData.getInstance().feedbackUrl = "http://feedback.example:36051/userFeedback/index.html";
        }
        String terminalType = "Android";
        // The query is appended as is, so each value reaches the page without URL encoding.
        String rfc = "?nube="+accountId+"&terminalType="+terminalType+"&system="+deviceName+"_"+systemVersion+"&timeStamp="+msTime;
        String loadUrl = SettingData.getInstance().feedbackUrl + rfc;
        CustomLog.d(TAG, "loadUrl=" + loadUrl);
        // An explicit URL from the intent wins, and in that case none of the account or device
        // parameters above are sent.
        if (!TextUtils.isEmpty(url)){
            loadUrl = this.url;
        }
        webView.loadUrl(loadUrl);
    }
    /************************************************************************************************************/
    /**
     * 初始化Web Client和Chrome回调
     */
    /************************************************************************************************************/
    private void initWebClient() {
        CustomLog.i(TAG, "initWebClient()");
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 若shouldOverrideUrlLoading()返回false，则WebView尝试加载URL（使用当前WebView加载URL）
             * 加载URL过程中若出现重定向，也会回调该方法。
             * @param view WebView
             * @param url 要加载的URL
             * @return true：WebView停止加载处理URL；false：WebView自行处理URL
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CustomLog.d(TAG, "shouldOverrideUrlLoading(), url =" + url);
                // Every link and redirect is loaded in this same WebView. Returning true tells the
                // WebView that the URL has already been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                CustomLog.d(TAG, "onPageStarted(), url =" + url);
                super.onPageStarted(view, url, favicon);
                // The loading dialog can be cancelled. Cancelling only dismisses it and shows a
                // toast, and this code does not stop the page load.
                showLoadingView(OemManager.getInstance().getTextName(R.string.toast_outer_data_loading, "toast_outer_data_loading"), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        CustomToast.show(FeedBackActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_cancel_data_load, "toast_outer_cancel_data_load"), Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CustomLog.d(TAG, "onPageFinished(), url =" + url);
                super.onPageFinished(view, url);
                // This closes the dialog opened in onPageStarted. onReceivedError also closes it,
                // so a failed load does not leave it on screen.
                removeLoadingView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                removeLoadingView();
                CustomLog.e(TAG, "onReceivedError(), error =" + error.toString());
                // The user is asked to check the network, while the error itself goes only to the
                // log.
                CustomToast.show(FeedBackActivity.this, OemManager.getInstance().getTextName(R.string.toast_outer_please_check_web, "toast_outer_please_check_web"), Toast.LENGTH_LONG);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                CustomLog.e(TAG, "onReceivedSslError(), error =" + sslError.toString());
                // Any certificate error cancels the request, so a page whose certificate fails is
                // not shown.
                sslErrorHandler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                CustomLog.d(TAG, "onReceivedTitle(), title = " + title);
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
            }


        });

        // The cookie sync manager is created with this context before sync is called on the shared
        // instance. Calling getInstance first would have no instance to return.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }
    /************************************************************************************************************/
    /**
     * 系统回调函数
     */
    /************************************************************************************************************/
    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.i(TAG, "onResume()");
        
        // The WebView is paused and resumed together with the activity, so page activity stops
        // while the screen is in the background. The version check limits these calls to Honeycomb
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.i(TAG, "onPause()");
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        CustomLog.i(TAG, "onDestroy()");
        
        if (webView != null){
            // A blank page is loaded and the history is cleared before the view is removed from
            // its parent and destroyed. The field is then set to null so later null checks skip
            // the torn-down view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
            
        }
        // super.onDestroy runs last, after the WebView is already released.
        super.onDestroy();
        
    }
    /************************************************************************************************************/
    /**
     * 点击事件
     */
    /************************************************************************************************************/
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page history. Only when there is no earlier
        // page does it fall through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
