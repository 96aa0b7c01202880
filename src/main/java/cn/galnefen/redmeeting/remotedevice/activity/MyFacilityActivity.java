/*
 * Shows the signed-in user's remote devices. Each time the screen resumes, the list is fetched
 * from the server with the user's VMS token and shown in a RecyclerView, or an empty-state prompt
 * appears when the server returns no devices. The plus button opens FacilityAddActivity, and
 * tapping a row opens FacilityModifiActivity with that device's number and name. FacilityList is
 * shared by the adapter and the fetch callback. Its contents are saved as JSON to per-user
 * SharedPreferences when a row is tapped and when the screen pauses.
 */
package cn.galnefen.redmeeting.remotedevice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.remotedevice.adapter.FacilityAdpater;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsGetDeviceList;
import cn.obvolor.datacenter.vmscenter.data.DeviceItemInfo;
import cn.obvolor.datacenter.vmscenter.data.DeviceListInfo;
import cn.obvolor.log.CustomLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyFacilityActivity extends BaseActivity {
    private TextView myDeviceNonePromptTv;
    private RelativeLayout facilityNoneRl;
    private RecyclerView facilityRecycle;
    private FacilityAdpater facilityAdpater;
    /**
     * The adapter receives this list by reference, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<DeviceItemInfo> FacilityList = new ArrayList<>();
    /**
     * Serves both as the prefix of the preferences file name, followed by the user's nube, and as
     * the key of the JSON string inside that file.
     */
    private final String FACILITY_DATA = "FACILITY_DATA";
    private Gson gson = new Gson();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_facility);

        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the list after returning from the add
        // or modify screens.
        getSpData();
    }

    private void initWidget() {
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.setting_device,"setting_device"));
        titleBar.enableBack();
        titleBar.enableRightBtn("", R.drawable.plus_sign_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFacilityActivity.this, FacilityAddActivity.class);
                startActivity(intent);
            }
        });

        myDeviceNonePromptTv = (TextView) findViewById(R.id.my_device_none_prompt_tv);
        myDeviceNonePromptTv.setText(OemManager.getInstance().getTextName(R.string.my_device_none_prompt,"my_device_none_prompt"));
        facilityNoneRl = (RelativeLayout) findViewById(R.id.facility_none_rl);
        facilityRecycle = (RecyclerView) findViewById(R.id.facility_recycle);
        facilityAdpater = new FacilityAdpater(this, FacilityList);
        facilityRecycle.setLayoutManager(new LinearLayoutManager(this));
        facilityRecycle.setAdapter(facilityAdpater);
        facilityAdpater.setMyfacilityItemClick(new FacilityAdpater.FacilityItemClick() {
            @Override
            public void onClick(String nube,String name) {
                //保存数据
                saveFacilityData();
                // The tapped row's device number and name travel as the "nube" and "name" extras.
                Intent intent = new Intent(MyFacilityActivity.this, FacilityModifiActivity.class);
                intent.putExtra("nube",nube);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });

    }

    // Loads the device list from the server
    private void getSpData() {
        VmsGetDeviceList vmsGetDeviceList = new VmsGetDeviceList(){
            @Override
            protected void onSuccess(DeviceListInfo responseContent) {
                super.onSuccess(responseContent);

                // The old entries are cleared before the response is checked, so the list is empty
                // whenever the server returns no devices.
                FacilityList.clear();
                CustomLog.i(TAG, "responseContent.totalcount "+responseContent.totalcount);
                CustomLog.i(TAG, "responseContent.deviceItemlist "+responseContent.deviceItemlist.size());

                for (int i = 0;i<responseContent.deviceItemlist.size();i++ ){
                    CustomLog.i(TAG, "DeviceItemInfo "+responseContent.deviceItemlist.get(i).nube+" -- "+responseContent.deviceItemlist.get(i).remarks);
                        }

                // Only the non-empty branch calls notifyDataSetChanged. The empty branch hides the
                // RecyclerView and shows the empty-state layout instead.
                if (responseContent.deviceItemlist.size()>0) {
                    FacilityList.addAll(responseContent.deviceItemlist);
                    facilityAdpater.notifyDataSetChanged();
                    facilityNoneRl.setVisibility(View.GONE);
                    facilityRecycle.setVisibility(View.VISIBLE);
                } else {
                    facilityNoneRl.setVisibility(View.VISIBLE);
                    facilityRecycle.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.i(TAG, "VmsGetDeviceList onFail "+statusInfo+" -- "+statusCode);
                // On failure, the list and the views keep their previous state and only the server
                // message is shown.
                CustomToast.show(MyFacilityActivity.this, statusInfo, Toast.LENGTH_LONG);
            }
        };
        vmsGetDeviceList.GetDeviceList(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause stores the list most recently loaded, which is still the empty initial
        // list if no fetch has succeeded.
        saveFacilityData();
    }

    private void saveFacilityData() {
        // The preferences file name includes the user's nube, so each account keeps its own copy.
        // apply() writes to disk asynchronously, so the calling thread does not wait during pause.
        SharedPreferences.Editor edit = getSharedPreferences(FACILITY_DATA + AccountManager.getInstance(MyFacilityActivity.this).getNube(), MODE_PRIVATE).edit();
        String facilitydata = gson.toJson(FacilityList);
        edit.putString(FACILITY_DATA, facilitydata);
        edit.apply();
    }
}
