/*
 * Shows the About screen: a titled page with a back button and one text view that formats the app
 * name and `BuildConfig.VERSION_NAME` into the about_version string.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galnefen.redmeeting.BuildConfig;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the generic single-text layout, whose simple_info_tv view receives the formatted
        // version text below.
        setContentView(R.layout.activity_simple_info);
        getTitleBar().setTitle(getString(R.string.about_title));
        getTitleBar().enableBack();
        ((TextView) findViewById(R.id.simple_info_tv)).setText(
                getString(R.string.about_version, getString(R.string.app_name), BuildConfig.VERSION_NAME));
    }
}
