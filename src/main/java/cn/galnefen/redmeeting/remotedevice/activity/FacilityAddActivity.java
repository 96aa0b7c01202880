/*
 * First step of adding a device: the user enters a device number. The next button opens
 * ModifyFacilityNameActivity with that number and an empty name, then closes this screen. A blank
 * entry shows the hint as a toast and keeps the user here.
 */
package cn.galnefen.redmeeting.remotedevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.CustomToast;

/**
 * 添加设备：输入设备号，下一步为设备命名（ModifyFacilityNameActivity 完成添加）
 */
public class FacilityAddActivity extends BaseActivity {
    private EditText nubeEd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_add);
        getTitleBar().setTitle(getString(R.string.facility_add_title));
        getTitleBar().enableBack();
        nubeEd = findViewById(R.id.facility_add_nube_ed);
        findViewById(R.id.facility_add_next_btn).setOnClickListener(mbtnHandleEventListener);
    }

    @Override
    public void todoClick(int viewId) {
        super.todoClick(viewId);
        if (viewId == R.id.facility_add_next_btn) {
            // The input is trimmed so that an entry of only spaces counts as empty.
            String nube = nubeEd.getText().toString().trim();
            if (TextUtils.isEmpty(nube)) {
                CustomToast.show(this, R.string.facility_add_nube_hint, Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent(this, ModifyFacilityNameActivity.class);
            intent.putExtra(ModifyFacilityNameActivity.INTENT_EXTRA_KEY_NUBE, nube);
            intent.putExtra(ModifyFacilityNameActivity.INTENT_EXTRA_KEY_NAME, "");
            startActivity(intent);
            // finish removes this screen from the back stack, so pressing back on the naming
            // screen does not return here.
            finish();
        }
    }
}
