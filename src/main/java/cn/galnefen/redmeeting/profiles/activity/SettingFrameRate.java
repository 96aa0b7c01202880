/*
 * Lets the user edit a frame-rate number and returns it to the screen that started it. onCreate
 * keeps the launching intent and builds the views. initWidget fills the field from the "framerate"
 * extra and wires a clear button that shows only while the field has text. accomplish runs from
 * the title bar's right button, checks the number, and returns it with result code 1003.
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

public class SettingFrameRate extends BaseActivity {

    private TitleBar titleBar;

    /**
     * The launching intent is read for the starting value and then reused as the result intent.
     */
    private Intent intent;

    private EditText edFramerate;

    /**
     * This is the clear button for edFramerate; it is visible only while the field holds text.
     */
    private ImageView edFramerateDelImg;

    private TextView edFramerateTv;

    private TextView edFramerateHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_frame_rate);
        intent = getIntent();
        initWidget();
    }

    private void initWidget() {
        titleBar = getTitleBar();
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.camera_setting_cancel,"camera_setting_cancel"));
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.camera_setting_frame_rate,"camera_setting_frame_rate"));
        titleBar.enableRightBtnWithColor(OemManager.getInstance().getTextName(R.string.camera_setting_complete,"camera_setting_complete"), Color.BLACK,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 完成
                        accomplish();
                    }
                });
        edFramerateTv = (TextView)findViewById(R.id.ed_framerate_tv);
        edFramerateHint = (TextView)findViewById(R.id.ed_framerate_hint);
        edFramerateTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_frame_rate,"camera_setting_frame_rate"));
        edFramerateHint.setText(OemManager.getInstance().getTextName(R.string.camera_setting_frame_rate_prompt,"camera_setting_frame_rate_prompt"));
        edFramerate = (EditText)findViewById(R.id.ed_framerate);
        edFramerateDelImg = (ImageView)findViewById(R.id.ed_framerate_del_img);
        // The caller passes its label, such as "15fps"; splitting on "f" gives ["15", "ps"], so
        // only the digits reach the field. A missing or empty extra leaves it blank.
        String framerate = intent.getStringExtra("framerate");
        if (!TextUtils.isEmpty(framerate)) {
            String[] frarr= framerate.split("f");
            edFramerate.setText(frarr[0]);
        }
        edFramerate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is read instead of the count arguments, so the button
                // tracks every kind of edit the same way.
                if (edFramerate.getText().toString().length()>0){
                    edFramerateDelImg.setVisibility(View.VISIBLE);
                }else {
                    edFramerateDelImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edFramerateDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also triggers onTextChanged, which hides the button, so the explicit
                // hide matches it.
                edFramerate.setText("");
                edFramerateDelImg.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Empty input shows a fixed toast and the screen stays open. A value above 30 shows the
     * frame-rate prompt. Anything up to 30, for example 25, is returned as "25" without the "fps"
     * suffix.
     */
    private void accomplish() {
        //完成
        CommonUtil.hideSoftInputFromWindow(this);
        if (!TextUtils.isEmpty(edFramerate.getText().toString())){
            Integer framerate = Integer.valueOf(edFramerate.getText().toString());
            if (framerate > 30) {
                CustomToast.show(SettingFrameRate.this, OemManager.getInstance().getTextName(R.string.camera_setting_frame_rate_prompt,"camera_setting_frame_rate_prompt"), Toast.LENGTH_SHORT);
            }else {
                String Framerate = edFramerate.getText().toString();
                // The result reuses the incoming key "framerate", so it overwrites the starting
                // value in the same intent; SettingResolutionActivity reads this key.
                intent.putExtra("framerate", Framerate);
                // The caller matches 1003 with its request code 103.
                setResult(1003, intent);
                finish();
            }
        }else {
            CustomToast.show(SettingFrameRate.this,"帧率不能为空",Toast.LENGTH_LONG);
        }

    }
}
