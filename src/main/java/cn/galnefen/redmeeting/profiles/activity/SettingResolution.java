/*
 * Lets the user edit a resolution as separate horizontal and vertical pixel counts and returns
 * them as one "WidthXHeight" string. onCreate keeps the launching intent. initWidget splits the
 * incoming "resolution" extra into the two fields and gives each field its own clear button, which
 * shows only while that field has text. accomplish runs from the title bar's right button, checks
 * both numbers against their limits, and sends the joined string back with result code 1001.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;

public class SettingResolution extends BaseActivity {

    private TitleBar titleBar;

    /**
     * Holds the horizontal pixel count, or width.
     */
    private EditText edLevel;

    /**
     * Holds the vertical pixel count, or height.
     */
    private EditText edVertical;

    private ImageView edLevelDelImg;

    private ImageView edVerticalDelImg;

    private TextView edLevelTv;

    private TextView edVerticalTv;

    private TextView resolutionHint;

    /**
     * The launching intent supplies the starting value and is reused as the result intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_resolution);
        intent = getIntent();
        initWidget();
    }

    /**
     * This override only calls the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initWidget() {
        titleBar = getTitleBar();
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.camera_setting_cancel,"camera_setting_cancel"));
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.camera_setting_resolution,"camera_setting_resolution"));
        titleBar.enableRightBtnWithColor(OemManager.getInstance().getTextName(R.string.camera_setting_complete,"camera_setting_complete"), Color.BLACK,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 完成
                        accomplish();
                    }
                });
        edLevelTv = (TextView) findViewById(R.id.ed_level_tv);
        edVerticalTv = (TextView) findViewById(R.id.ed_vertical_tv);
        resolutionHint = (TextView) findViewById(R.id.resolution_hint);
        edLevelTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_horizontal_pixels,"camera_setting_horizontal_pixels"));
        edVerticalTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_vertical_pixels,"camera_setting_vertical_pixels"));
        resolutionHint.setText(OemManager.getInstance().getTextName(R.string.camera_setting_resolution_prompt,"camera_setting_resolution_prompt"));
        edLevel = (EditText) findViewById(R.id.ed_level);
        edLevelDelImg = (ImageView) findViewById(R.id.ed_level_del_img);
        edVertical = (EditText) findViewById(R.id.ed_vertical);
        edVerticalDelImg = (ImageView) findViewById(R.id.ed_vertical_del_img);
        // The caller passes its label, such as "640X360"; splitting on the capital "X" gives
        // ["640", "360"] for width and height. A missing or empty extra leaves both fields blank.
        String resolution = intent.getStringExtra("resolution");
        if (!TextUtils.isEmpty(resolution)) {
            String[] reslist = resolution.split("X");
            edLevel.setText(reslist[0]);
            edVertical.setText(reslist[1]);
        }
        edLevel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's whole text decides the visibility, so every kind of edit is handled
                // alike; the vertical field below works the same way.
                if (edLevel.getText().toString().length() > 0) {
                    edLevelDelImg.setVisibility(View.VISIBLE);
                } else {
                    edLevelDelImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edVertical.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edVertical.getText().toString().length() > 0) {
                    edVerticalDelImg.setVisibility(View.VISIBLE);
                } else {
                    edVerticalDelImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edLevelDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the watcher, which already hides the button, so the explicit
                // hide gives the same result.
                edLevel.setText("");
                edLevelDelImg.setVisibility(View.INVISIBLE);
            }
        });
        edVerticalDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edVertical.setText("");
                edVerticalDelImg.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Both fields must be non-empty, otherwise a fixed toast is shown and the screen stays open.
     * Width is checked first, so 2560X1440 fails on width alone. Values within 1920 by 1080, for
     * example 1280X720, are joined back into "1280X720".
     */
    private void accomplish() {
        //完成
        CommonUtil.hideSoftInputFromWindow(this);
        if (!TextUtils.isEmpty(edLevel.getText().toString()) && !TextUtils.isEmpty(edVertical.getText().toString())){
            Integer levelnum = Integer.valueOf(edLevel.getText().toString());
            Integer verticalnum = Integer.valueOf(edVertical.getText().toString());

            // Both limits show the same resolution prompt, so the message does not say which
            // number is too large.
            if (levelnum > 1920) {
                CustomToast.show(this, OemManager.getInstance().getTextName(R.string.camera_setting_resolution_prompt,"camera_setting_resolution_prompt"), Toast.LENGTH_LONG);
            } else if (verticalnum > 1080) {
                CustomToast.show(this, OemManager.getInstance().getTextName(R.string.camera_setting_resolution_prompt,"camera_setting_resolution_prompt"), Toast.LENGTH_LONG);
            } else {
                // The capital "X" separator must match what
                // SettingResolutionActivity.saveparameter splits on.
                String resolution = edLevel.getText().toString() + "X" + edVertical.getText().toString();
                intent.putExtra("resolution", resolution);
                // The caller pairs 1001 with its request code 101 before reading the "resolution"
                // extra.
                setResult(1001, intent);
                finish();
            }

        }else {
            CustomToast.show(SettingResolution.this,"水平或垂直像素不能为空",Toast.LENGTH_LONG);
        }


    }


    /**
     * This override only calls the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
