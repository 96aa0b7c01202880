package cn.galnefen.redmeeting.profiles.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.butelopensdk.vo.VideoParameter;

public class NewSettingUvcResolutionActivity extends BaseActivity {

    private RelativeLayout uvcHighDefinitionLayout,uvcFluencyLayout;
    private CheckBox uvcHighDefinitionCheckBox,uvcFluencyCheckBox;
    // UVC摄像头
    private final int CAMERA_UVC = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting_uvc_resolution);
        TitleBar titleBar=getTitleBar();

        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.select_uvc_camera,"select_uvc_camera"));
        titleBar.enableBack();

        initWidget();
    }

    private void initWidget() {
        uvcHighDefinitionLayout = (RelativeLayout) findViewById(R.id.set_uvc_camare_high_definition_rl);
        uvcFluencyLayout = (RelativeLayout) findViewById(R.id.set_uvc_camare_fluency_rl);

        uvcHighDefinitionCheckBox = (CheckBox) findViewById(R.id.select_uvc_high_definition);
        uvcFluencyCheckBox = (CheckBox) findViewById(R.id.select_uvc_fluency);

        uvcHighDefinitionCheckBox.setClickable(false);
        uvcFluencyCheckBox.setClickable(false);

        uvcHighDefinitionLayout.setOnClickListener(mbtnHandleEventListener);
        uvcFluencyLayout.setOnClickListener(mbtnHandleEventListener);

        // 初始化uvc配置
        if(MedicalApplication.shareInstance().getUvcCameraResolution()) {
            uvcHighDefinitionCheckBox.setChecked(true);
            uvcFluencyCheckBox.setChecked(false);
        } else{
            uvcHighDefinitionCheckBox.setChecked(false);
            uvcFluencyCheckBox.setChecked(true);
        }
    }

    @Override
    public void todoClick(int viewId) {
        // The base class handling runs first, then the row-specific update below.
        super.todoClick(viewId);
        switch (viewId){
            case R.id.set_uvc_camare_high_definition_rl:
                // 更新UI
                uvcHighDefinitionCheckBox.setChecked(true);
                uvcFluencyCheckBox.setChecked(false);
                // 更新本地配置
                saveUvcSetting("uvcCamera",true);
                break;
            case R.id.set_uvc_camare_fluency_rl:
                // 更新UI
                uvcHighDefinitionCheckBox.setChecked(false);
                uvcFluencyCheckBox.setChecked(true);
                // 更新本地配置
                saveUvcSetting("uvcCamera",false);
                break;
        }

    }
    /**
     * 保存uvc摄像头设置
     */
    private void saveUvcSetting(String key, boolean isSelectHighDefinition) {
        VideoParameter videoParameter;
        if (isSelectHighDefinition) {
            // 高清 1280*720 频率：15 码率 1100的参数
            videoParameter = new VideoParameter(1280, 720, 15, 1100);
        } else {
            // 流畅 640*360 频率15 码率 600的参数
            videoParameter = new VideoParameter(640, 360, 15, 600);
        }

        // Applies the new parameters to the meeting manager at once, before the choice is
        // persisted.
        MedicalMeetingManage.getInstance().setVideoParameter(CAMERA_UVC, videoParameter);

        SharedPreferences sharedPreferences = getSharedPreferences("uvcCameraResolutionSetting", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 高清和流畅二选一
        editor.putBoolean(key, isSelectHighDefinition);
        // commit writes synchronously. The stored value is true for high definition and false for
        // fluency, matching the boolean that initWidget reads back through getUvcCameraResolution.
        editor.commit();
    }
}
