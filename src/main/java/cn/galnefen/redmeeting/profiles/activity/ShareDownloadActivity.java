/*
 * Shows the configured app download link and lets the user share it. The text displayed in the
 * layout is the same text sent as plain text through the system share chooser.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;

/**
 * 应用下载：显示 NPS 配置的应用下载页地址，可分享给别人
 */
public class ShareDownloadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_info);
        getTitleBar().setTitle(getString(R.string.share_download_title));
        getTitleBar().enableBack();
        // The text is built once from the app name and the download link in SettingData. It is
        // final so that the click listener below shares exactly what is displayed.
        final String text = getString(R.string.share_download_content, getString(R.string.app_name),
                SettingData.getInstance().DOWNLAOD_LINK);
        ((TextView) findViewById(R.id.simple_info_tv)).setText(text);
        // The button in the shared layout is relabelled and made visible only here.
        Button share = findViewById(R.id.simple_info_btn);
        share.setText(R.string.share_download_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND wrapped in a chooser lets the user pick any app that accepts plain
                // text.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(send, getString(R.string.share_download_share)));
            }
        });
    }
}
