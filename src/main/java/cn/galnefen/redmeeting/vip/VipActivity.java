package cn.galnefen.redmeeting.vip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity{

    /**
     * This is the only message code the handler acts on. Messages carrying it hold the phone
     * number string in obj.
     */
    private static final int MSG_SHOW_TOAST = 5;
    private Button btnback;
    private WebView mWebView;
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_vip);
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    case MSG_SHOW_TOAST:
                        String phoneNumber=msg.obj.toString();
                        // optString returns an empty string when the key is missing, and that case
                        // is dropped here. ACTION_DIAL only pre-fills the dialer and leaves
                        // placing the call to the user.
                        if(!phoneNumber.isEmpty()){
                            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
        mWebView=(WebView) findViewById(R.id.vip_webview);
        btnback=(Button) findViewById(R.id.btnback);
        btnback.setOnClickListener(this.mbtnHandleEventListener);

        WebSettings setting=mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setBuiltInZoomControls(true);
        setting.setDomStorageEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The page reaches this object as jsInterFace. Only methods marked @JavascriptInterface
        // can be called from the page.
        mWebView.addJavascriptInterface(new VipJSInterface(),"jsInterFace");

        String url = AccountManager.getInstance(this).getAccountInfo().getPayIntroUrl();
        // Appends the current time, for example "&date=1700000000000", so each load has a distinct
        // URL. The leading '&' requires the stored URL to already contain a query string.
        url += "&date="+ System.currentTimeMillis();
        mWebView.loadUrl(url);
    }


    @Override
    public void todoClick(int mbtnID) {
        switch (mbtnID) {
            case R.id.btnback:
                this.finish();
                break;
            default:
                break;
        }
    }
    class VipJSInterface{
        private static final String TAG_JS="javascript";

        // called from the page with a JSON string holding "phoneNumber"
        @JavascriptInterface
        public void openingMeetingService(String phoneNumber){
            if (!TextUtils.isEmpty(phoneNumber)) {
               Message msg=new Message();
                msg.what=MSG_SHOW_TOAST;
                try {
                    // Input such as {"phoneNumber":"12345"} yields "12345". Invalid JSON is
                    // logged, and no message is sent.
                    phoneNumber=new JSONObject(phoneNumber).optString("phoneNumber");
                    msg.obj=phoneNumber;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
