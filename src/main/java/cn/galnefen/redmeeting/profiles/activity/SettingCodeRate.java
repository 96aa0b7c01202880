/*
 * Lets the user edit a bit-rate number and hands it back to the screen that started it. onCreate
 * keeps the launching intent and builds the views. initWidget fills the field from the "coderate"
 * extra and wires a clear button that shows only while the field has text. accomplish runs from
 * the title bar's right button, checks the number, and returns it under "Coderate" with result
 * code 1002.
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

public class SettingCodeRate extends BaseActivity {

    private TitleBar titleBar;

    /**
     * The launching intent is read once for the starting value and later reused as the result
     * intent, so the reply still carries the incoming extras as well.
     */
    private Intent intent;

    private EditText edCoderate;

    /**
     * This is the clear button for edCoderate; it is visible only while the field holds text.
     */
    private ImageView edCodetateDelImg;

    private TextView edCoderateTv;

    private TextView edCoderateHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_code_rate);
        intent = getIntent();
        initWidget();
    }

    private void initWidget() {
        titleBar = getTitleBar();
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.camera_setting_cancel,"camera_setting_cancel"));
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.camera_setting_bit_rate,"camera_setting_bit_rate"));
        titleBar.enableRightBtnWithColor(OemManager.getInstance().getTextName(R.string.camera_setting_complete,"camera_setting_complete"), Color.BLACK,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 完成
                        accomplish();
                    }
                });
        edCoderateTv = (TextView)findViewById(R.id.ed_coderate_tv);
        edCoderateHint = (TextView)findViewById(R.id.ed_coderate_hint);

        edCoderateTv.setText(OemManager.getInstance().getTextName(R.string.camera_setting_bit_rate,"camera_setting_bit_rate"));
        edCoderateHint.setText(OemManager.getInstance().getTextName(R.string.camera_setting_bit_rate_prompt,"camera_setting_bit_rate_prompt"));
        edCoderate = (EditText)findViewById(R.id.ed_coderate);
        edCodetateDelImg = (ImageView)findViewById(R.id.ed_codetate_del_img);
        // The caller passes its displayed label, such as "400Kbps"; splitting on "K" gives ["400",
        // "bps"] and only "400" goes into the field. A missing or empty extra leaves the field
        // blank.
        String coderate = intent.getStringExtra("coderate");
        if (!TextUtils.isEmpty(coderate)) {
            String[] codearr= coderate.split("K");
            edCoderate.setText(codearr[0]);
        }
        edCoderate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's current text is checked rather than the count arguments, so typing,
                // pasting and setText all give the same visibility.
                if (edCoderate.getText().toString().length()>0){
                    edCodetateDelImg.setVisibility(View.VISIBLE);
                }else {
                    edCodetateDelImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edCodetateDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires onTextChanged, which hides the button; hiding it
                // here as well gives the same end state either way.
                edCoderate.setText("");
                edCodetateDelImg.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Empty input shows a fixed toast and the screen stays open. A number above 2048 shows the
     * bit-rate prompt and the screen stays open. Anything else, for example 2048, is returned as
     * the bare digits, and the caller adds the "Kbps" suffix back.
     */
    private void accomplish() {
        //完成
        CommonUtil.hideSoftInputFromWindow(this);
        if (!TextUtils.isEmpty(edCoderate.getText().toString())){
            Integer coderate = Integer.valueOf(edCoderate.getText().toString());
            if (coderate > 2048) {
                CustomToast.show(SettingCodeRate.this, OemManager.getInstance().getTextName(R.string.camera_setting_bit_rate_prompt,"camera_setting_bit_rate_prompt"), Toast.LENGTH_SHORT);
            }else {
                String Coderate = edCoderate.getText().toString();
                // The key is "Coderate" with a capital C, the name SettingResolutionActivity
                // reads, while the incoming key was "coderate".
                intent.putExtra("Coderate", Coderate);
                // The caller checks 1002 together with its request code 102; finish() then returns
                // control to it.
                setResult(1002, intent);
                finish();
            }
        }else {
            CustomToast.show(SettingCodeRate.this,"码率不能为空",Toast.LENGTH_LONG);
        }


    }
}
