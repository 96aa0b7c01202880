/*
 * Shows a web page inside the app. onCreate reads the "url" and "title" string extras from the
 * launching intent, sets the window title when one is given and loads the page into the layout's
 * web view. Subclasses can write these extras into getIntent() before calling super.onCreate,
 * because both are read there.
 */
package cn.galnefen.redmeeting.accountoperate;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.galnefen.redmeeting.databinding.ActivityWebviewBinding;
import cn.obvolor.log.CustomLog;

/**
 * 显示协议网页（用户服务协议、隐私政策）：extra "url" 为网页地址，"title" 为标题
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra reads as null. A null title keeps the default window title, and a null
        // url leaves the web view blank.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        CustomLog.i(TAG, "onCreate, title = " + title + ", url = " + url);
        if (title != null) {
            setTitle(title);
        }
        // 在本页面内打开链接，不跳转到浏览器
        binding.serviceWv.setWebViewClient(new WebViewClient());
        if (url != null) {
            binding.serviceWv.loadUrl(url);
        }
    }
}
