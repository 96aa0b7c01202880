/*
 * Opens the service agreement by reusing WebViewActivity, with the URL taken from SettingData and
 * a localized title.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import android.os.Bundle;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.WebViewActivity;
import cn.galnefen.redmeeting.config.SettingData;

/**
 * 服务协议：在网页界面打开 NPS 配置的服务协议地址
 */
public class ServiceAgreementActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be written before super.onCreate, which reads them from this same
        // intent.
        getIntent().putExtra("url", SettingData.getInstance().SERVICEAGREEMENT_URL);
        getIntent().putExtra("title", getString(R.string.service_agreement_title));
        super.onCreate(savedInstanceState);
    }
}
