/*
 * Lazily created singleton that owns one CooperationDialog, reusing it between shows until
 * releaseDialog drops it; page scripts reach close_plugin_window through the qtContext bridge.
 */
package cn.obvolor.dialog;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class CooperationDialogManager {

    private final String TAG = "CooperationDialogManager";
    private static CooperationDialogManager instance;
    private CooperationDialog cooperationDialog;

    private CooperationDialogManager(){
    }

    public static synchronized CooperationDialogManager getInstance() {
        if (instance == null) {
            instance = new CooperationDialogManager();
        }
        return instance;
    }
    //显示自定义Dialog
    public void showCooperationDialog(Context context,String url) {
        // The context from the first call stays in the reused dialog; a new context takes effect
        // only after releaseDialog.
        if (cooperationDialog == null) {
            cooperationDialog = new CooperationDialog(context);
        }

        cooperationDialog.show();
        // show must come first: it runs onCreate, which creates the WebView that loadUrl uses.
        cooperationDialog.loadUrl(url);

    }

    //隐藏自定义Dialog
    public void dismissCooperationDialog() {
        if (cooperationDialog != null && cooperationDialog.isShowing()) {
            cooperationDialog.dismiss();
        }
    }

    //释放自定义Dialog
    public void releaseDialog() {
        if (cooperationDialog != null) {
            cooperationDialog.dismiss();
            cooperationDialog = null;
        }
    }

    @JavascriptInterface
    public void close_plugin_window() {
        if (cooperationDialog != null &&cooperationDialog.isShowing()) {
            cooperationDialog.dismiss();
        }
    }
}
