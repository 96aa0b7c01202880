/*
 * Lets the user rename one remote device. The device number and current name arrive as intent
 * extras, and the name is shown in an editable field. The title bar's complete button sends the
 * trimmed new name to the server through VmsAddDevice. A text watcher caps the name at a weighted
 * length of 20, using calculateLength, which counts non-ASCII characters as two. On success the
 * new name goes back to the caller under "newName" with RESULT_OK and the screen closes; on
 * failure the server message is shown and the screen stays open.
 */
package cn.galnefen.redmeeting.remotedevice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.remotedevice.bean.FacilityBean;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsAddDevice;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import java.util.ArrayList;
import java.util.List;

public class ModifyFacilityNameActivity extends BaseActivity {

    private static final String TAG = "ModifyFacilityNameActivity";

    public static final String INTENT_EXTRA_KEY_NUBE = "INTENT_EXTRA_KEY_NUBE";
    public static final String INTENT_EXTRA_KEY_NAME = "INTENT_EXTRA_KEY_NAME";
    /**
     * Both are overwritten in onCreate by getStringExtra, so each holds null when its extra is
     * absent from the launching intent.
     */
    private String beModifiedNube = "";
    private String beModifiedName = "";
    private EditText et_name;
    private ImageView iv_delete;
    private List<FacilityBean> FacilityList = new ArrayList<>() ;
    private final String FACILITY_DATA = "FACILITY_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_facility_name);

        Intent intent = getIntent();
        beModifiedNube = intent.getStringExtra(INTENT_EXTRA_KEY_NUBE);
        beModifiedName = intent.getStringExtra(INTENT_EXTRA_KEY_NAME);

        // initTitleBar only registers a click handler. The handler reads et_name, which initWidget
        // assigns right after, so the field exists before any click can arrive.
        initTitleBar();
        initWidget();
    }

    private void initTitleBar() {
        CustomLog.i(TAG, "initTitleBar()");
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.add_device_name,"add_device_name"));
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.facility_cancel,"facility_cancel"));
        titleBar.enableRightBtnWithColor(OemManager.getInstance().getTextName(R.string.facility_complete,"facility_complete"), Color.BLACK, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomLog.d(TAG, "点击完成");
                // Trimming makes a name of only spaces count as empty, so it is rejected with a
                // prompt instead of being sent.
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    CustomToast.show(ModifyFacilityNameActivity.this, OemManager.getInstance().getTextName(R.string.setting_facility_inport_name,"setting_facility_inport_name"), Toast.LENGTH_LONG);
                    return;
                }
                changeFacilityName(name);
            }
        });
    }

    /**
     * Sends the rename request with the logged-in user's VMS token, the device number from the
     * intent and the new name. The outcome arrives in one of the two overridden callbacks.
     */
    private void changeFacilityName(final String name) {
        VmsAddDevice vmsChangeDevice = new VmsAddDevice() {
            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomToast.show(ModifyFacilityNameActivity.this, "设备名称修改成功！", Toast.LENGTH_LONG);
                // setResult returns this intent to whichever activity started this one, carrying
                // the new name under "newName".
                Intent intent = new Intent(ModifyFacilityNameActivity.this, FacilityModifiActivity.class);
                intent.putExtra("newName", name);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG, "vmsChangeDevice onFail " + statusInfo + " -- " + statusCode);
                CustomToast.show(ModifyFacilityNameActivity.this, statusInfo, Toast.LENGTH_LONG);
                // For network-level failure codes, a second, generic network-failure toast is
                // shown through the application context after the server's own message.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    cn.obvolor.util.CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail,"toast_network_fail"), Toast.LENGTH_LONG);
                }
            }
        };
        vmsChangeDevice.addDevice(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token,
                beModifiedNube,name);
    }

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        et_name = (EditText) findViewById(R.id.et_name);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_name.setText("");
                iv_delete.setVisibility(View.GONE);
            }
        });
        // The original name is filled in before the watcher is attached, so it is not cut by the
        // length limit. The cursor is placed at its end.
        et_name.setText(beModifiedName);
        et_name.setSelection(beModifiedName.length());
        et_name.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d(TAG, "onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d(TAG, "onPause()");
    }

    /**
     * Limits the field to MAX_COUNT weighted units, for example 20 ASCII letters or 10 Chinese
     * characters.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        private int editStart;

        private int editEnd;

        private int MAX_COUNT = 20;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (et_name.getText().toString().length() > 0) {
                iv_delete.setVisibility(View.GONE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = et_name.getSelectionStart();
            editEnd = et_name.getSelectionEnd();
            // The watcher detaches itself while deleting, because each delete on the Editable
            // would otherwise call afterTextChanged again and recurse.
            et_name.removeTextChangedListener(mTextWatcher);

            // Trim characters before the cursor until the weighted length fits or the cursor reaches the start
            while (calculateLength(s.toString()) > MAX_COUNT && editStart > 0) {
                // Removes text from one character before the cursor up to the selection end, then
                // moves both ends back by one. For example, typing an eleventh Chinese character
                // at the end gives a length of 22; one delete brings it to 20 and the loop stops.
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }

            // The cursor goes where the deletions ended, and then the watcher is re-attached for
            // later edits.
            et_name.setSelection(editStart);
            et_name.addTextChangedListener(mTextWatcher);
        }
    };

    // Wide (CJK and other non-ASCII) characters count as two
    private int calculateLength(String etstring) {

        // Any char at or above 0x80 counts as two, which also covers the listed ranges, and every
        // other char counts as one. For "ab中" that is 1 + 1 + 2 = 4. Counting is per UTF-16 char,
        // so a character outside the basic plane counts as four.
        char[] ch = etstring.toCharArray();
        int varlength = 0;

        for (int i = 0; i < ch.length; i++) {
            if ((ch[i] >= 0x2E80 && ch[i] <= 0xFE4F) ||
                    (ch[i] >= 0xA13F && ch[i] <= 0xAA40) || ch[i] >= 0x80) {
                varlength = varlength + 2;
            } else {
                varlength++;
            }
        }
        return varlength;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomLog.d(TAG, "onDestroy()");
    }
}
