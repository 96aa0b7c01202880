/*
 * Hosts a web page inside a refresh layout and leaves the URLs, title bar, JavaScript interfaces
 * and load callbacks to subclasses. createView runs its setup steps in a fixed order, and the
 * steps after initWebSettings rely on mWebView, which that method assigns and starts loading. If
 * the main page fails, the fragment switches once to the backup URL, and hasRequestSlaveWebUrl
 * then stays set, so a later network recovery reloads the backup. onDestroy unregisters the
 * connectivity receiver and tears down the WebView.
 */
package cn.galnefen.redmeeting.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import cn.galnefen.redmeeting.MedicalApplication
import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.config.SettingData
import cn.obvolor.log.CustomLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 所有能够下来刷新的 Web 页面的 Fragment，都可以快速地继承此基类
 *
 */

abstract class PullRefreshWebFragment : BaseFragment() {

    /**
     * javaClass resolves to the runtime class, so log lines carry the subclass name.
     */
    private val TAG = javaClass.simpleName

    /**
     * Assigned in initWebSettings; calling invokeWebAPI, addWebInterface or onResume before
     * createView throws UninitializedPropertyAccessException.
     */
    private lateinit var mWebView : WebView

    private lateinit var rootView: View

    private lateinit var smartRefreshLayout : SmartRefreshLayout

    private lateinit var progressBar : ProgressBar

    // 当主链接访问失败后，是否已经访问了备用链接
    private var hasRequestSlaveWebUrl = false

    /**
     * The order matters: findWebInterface and initBroadcastReceiver run after initWebSettings
     * because both use mWebView, which that call assigns.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CustomLog.i(TAG, "createView()")
        rootView = inflater!!.inflate(R.layout.pull_refresh_web_fragment, container, false)

        // 添加 TopBar
        addTopView()

        // 初始化各个 Widget
        initOtherWidget()

        // 初始化 WebSettings
        initWebSettings()

        // 查找自定义的注入接口
        findWebInterface()

        // 初始化广播接收器
        initBroadcastReceiver()

        return rootView
    }

    /**
     * Registered on the application context, so it is not tied to the view and must be
     * unregistered in onDestroy.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * 初始化广播接收器
     */
    private fun initBroadcastReceiver() {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        broadcastReceiver = object : BroadcastReceiver() {
            // State lives in this receiver instance and records that a broadcast without an
            // available network was seen.
            private var isNetworkLost = false

            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isAvailable) {
                    // The sticky broadcast delivered at registration is ignored, so a reload
                    // happens only on a real change: offline sets the flag, and the next connected
                    // broadcast reloads once and clears it.
                    if (isNetworkLost && !isInitialStickyBroadcast) {
                        isNetworkLost = false
                        CustomLog.i(TAG, "从断网中恢复，重新加载 web 页面")
                        // After a fallback has happened, recovery reloads the backup URL rather
                        // than the main one.
                        mWebView.loadUrl(if (hasRequestSlaveWebUrl) onFetchSlaveWebUrl() else onFetchWebUrl())
                    }
                } else {
                    isNetworkLost = true
                }
            }
        }
        MedicalApplication.context.registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * 查找自定义的注入接口，建议在这里将 WebInterface 注入 WebView 中
     */
    abstract fun findWebInterface()

    /**
     * 提供给外部的接口，供外部传入 WebView 来执行所需要的 Javascript 脚本
     */
    fun invokeWebAPI(script: String) {
        CustomLog.i(TAG, "invokeWebAPI() | " + script)
        // The callback is empty, so any value the script returns is discarded.
        mWebView.evaluateJavascript(script, { })
    }

    /**
     * 添加 webInterface 注入接口
     */
    fun addWebInterface(webInterface: WebInterface, name: String) {
        // The object becomes reachable from page JavaScript under the given name.
        mWebView.addJavascriptInterface(webInterface, name)
    }

    /**
     * 初始化另外的 Widget
     */
    private fun initOtherWidget() {
        smartRefreshLayout = rootView.findViewById(R.id.web_refresh_layout) as SmartRefreshLayout
        // 禁用下拉刷新
        smartRefreshLayout.setEnableRefresh(false)
        // The listener calls refreshWeb, which runs the subclass hook and then ends the refresh
        // indicator.
        smartRefreshLayout.setOnRefreshListener {
            refreshWeb()
        }

        // 禁用越界拖动
        smartRefreshLayout.setEnableOverScrollDrag(false)

        progressBar = rootView.findViewById(R.id.web_loading_progress_bar) as ProgressBar
    }

    /**
     * 刷新 Web 页面并结束刷新状态
     */
    private fun refreshWeb() {
        onRefreshWeb()
        // Marks the refresh as successful as soon as onRefreshWeb returns, whether or not the
        // subclass has finished any work of its own.
        smartRefreshLayout.finishRefresh(true)
    }

    /**
     * 添加包含返回键的 TopView
     */
    private fun addTopView() {
        // 是否使用顶部容器
        if (!isUseTitleView()) {
            // When false, findTopBar is never called and the placeholder layout stays empty.
            return
        }
        CustomLog.i(TAG, "addTopView")

        val titleView = findTopBar()
        val titleViewPit = rootView.findViewById(R.id.title_view_pit_layout) as RelativeLayout
        titleViewPit.addView(titleView)
    }

    /**
     * 是否使用 TitleView
     */
    abstract fun isUseTitleView(): Boolean

    /**
     * 你特定的 title View，可以自定义如何返回
     */
    abstract fun findTopBar(): View?

    /**
     * 将 Web 页面的参数设置在此方法中
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        // Besides applying settings, this method assigns mWebView, starts the first load and
        // installs both clients.
        mWebView = rootView.findViewById(R.id.refresh_webview) as WebView
        WebView.setWebContentsDebuggingEnabled(true);
        val webSettings = mWebView.settings

        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.useWideViewPort = true// 关键点
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // A value of 100 keeps page text at its own size instead of following the system font
        // scale.
        webSettings.textZoom = 100
        webSettings.allowFileAccess = true// 设置可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.savePassword = false
        webSettings.domStorageEnabled = true
        // Every load goes to the network instead of using cached copies.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        val appCachePath = MedicalApplication.context.filesDir.absolutePath + SettingData.getInstance().APP_CACHE_DIRNAME
        webSettings.setAppCachePath(appCachePath)
        webSettings.setDatabasePath(MedicalApplication.context.getDir("databases", 0).path)

        // 设置地理数据保存路径
        webSettings.setGeolocationDatabasePath(MedicalApplication.context.getDir("geolocation", 0).path)
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)

        // 获取主链接
        val webUrl : String = onFetchWebUrl()

        // 获取备用链接
        val slaveWebUrl = onFetchSlaveWebUrl()

        // Both URLs are read once here, and slaveWebUrl is captured by the clients below for
        // fallback.
        CustomLog.i(TAG, "webUrl = " + webUrl)
        mWebView.loadUrl(webUrl)

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Values below 100 move the bar, and exactly 100 hides it.
                if (newProgress < 100) {
                    progressBar.progress = newProgress
                } else if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)

                // 安卓 6.0 及以上不需要检测
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }

                // The match is case-sensitive substring matching; for example, a title of "404 Not
                // Found" triggers the fallback.
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    requestSlaveWebStrategy(slaveWebUrl)
                }
            }
        }

        mWebView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
                onStartLoadWeb()
            }

            // Returning true after loading the URL here keeps every navigation inside this same
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onFinishLoadWeb()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                CustomLog.e(TAG, "onReceivedError(), error =" + error)
                // 默认判断出错一次就重新请求新的域名
                CustomLog.i(TAG, "slaveContactWebUrl = " + slaveWebUrl + " | hasRequestSlaveWebUrl = " + hasRequestSlaveWebUrl)
                // Only a failure of the page itself switches to the backup; a failing image or
                // script inside the page does not.
                if (request.isForMainFrame) {
                    requestSlaveWebStrategy(slaveWebUrl)
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                CustomLog.e(TAG, "onReceivedSslError(), error =" + error!!.toString())
                // Any SSL error stops the load.
                handler.cancel()
            }

            @TargetApi(23)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                val statusCode = errorResponse.statusCode
                CustomLog.i(TAG, "访问 web 服务器出错 statusCode = " + statusCode)
                // For example, a main-frame 404 or 500 switches to the backup, while a 503 or a
                // 404 for a sub-resource does not.
                if (request?.isForMainFrame == true && (404 == statusCode || 500 == statusCode)) {
                    requestSlaveWebStrategy(slaveWebUrl)
                }
            }
        }
    }

    private fun requestSlaveWebStrategy(slaveWebUrl: String) {
        // The fallback happens at most once per fragment, because the flag is never reset; if the
        // backup also fails, nothing further is tried.
        if (!hasRequestSlaveWebUrl) {
            CustomLog.i(TAG, "主 URL 请求失败，开始请求从从地址")
            mWebView.loadUrl(slaveWebUrl)
            hasRequestSlaveWebUrl = true
        }
    }

    override fun onResume() {
        super.onResume()
        CustomLog.d(TAG, "onResume()")
        // Forwards the lifecycle so the WebView resumes timers and media along with the fragment.
        mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        CustomLog.d(TAG, "onPause()")
        // Pausing the WebView with the fragment stops page activity while it is not visible.
        mWebView.onPause()
    }

    /**
     * 页面销毁时，需要销毁网页中的音视频
     */
    override fun onDestroy() {
        CustomLog.i(TAG, "onDestroy()")
        MedicalApplication.context.unregisterReceiver(broadcastReceiver)
        // Loading an empty document first stops any audio or video before the view is removed and
        // destroyed.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.clearHistory()
        (mWebView.parent as ViewGroup).removeView(mWebView)
        // The WebView was removed from its parent above, so it is detached before destroy is
        // called.
        mWebView.destroy()
        super.onDestroy()
    }

    /**
     * 提供给子类，以便于子类可以在 onStartLoadWeb() 方法中自行处理 web 页面等待显示时的操作
     */
    abstract fun onStartLoadWeb()

    /**
     * 提供给子类，以便于子类可以在 onFinishLoadWeb() 方法中自行处理 web 页面结束显示时的操作
     */
    abstract fun onFinishLoadWeb()

    /**
     * 提供给子类，以便于可以在 onRefreshWeb()  方法中执行刷新后的操作
     */
    abstract fun onRefreshWeb()

    /**
     * 提供给外部 fetch web 的地址
     */
    abstract fun onFetchWebUrl(): String

    /**
     * 备用的 url
     */
    abstract fun onFetchSlaveWebUrl(): String

    /**
     * Left empty; listeners are set up in initOtherWidget instead.
     */
    override fun setListener() {
    }

    /**
     * Left empty; data comes from the subclass URL hooks called in initWebSettings.
     */
    override fun initData() {
    }

}
