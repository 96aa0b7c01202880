package cn.obvolor.jmeetingsdk;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyCallback;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.dialog.CooperationDialogManager;
import cn.obvolor.entity.MeetingData;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("all")
public class MeetingRoomActivity extends BaseActivity {

    private int joinMeetingProgress = 0;    //进会进度

    //*** 控制类 *** //
    private Handler mHandler;
    private ConferenceSDK mConferenceSDK;
    private MeetingModelManager mModeManager;
    private MeetingMenuManager mMenuManager;
    private MeetingInfo mMeetingInfo;

    //*** 弹窗类 *** //
    private Dialog commonDialog;        //通用弹窗
    /**
     * Kept apart from commonDialog so the camera dialogs never close the low battery prompt.
     */
    private Dialog lowBatteryDialog;    //低电量弹窗


    /* 手机低电量的状态 */
    private boolean ignoreLowBattery = false;       //是否忽略低电量提示，false没有忽略，true忽略

    private String uuid;
    private String meetingCreatedTime;
    private String meetingStartTime;

    /* 是否正在显示切换摄像头的弹窗 */
    private boolean isShowingSwitchCameraDialog = false;

    /**
     * Also stops the type 1 countdown once the confirm button was pressed.
     */
    private boolean hasClickSureBtn;    //防止弹出UVC摄像头后计时器仍进行计时并重新选择摄像头问题

    /* UVC设备热插拔监听 */
    private boolean handleAttach = false;

    /* 屏幕方向 */
    private boolean isCurLandScape;

    private int       leftTime;

    private class MeetingInfo{
        public String accountId = "63000001";
        public String accountName = "63000001";

        public int meetingId = 0;
        public String token = "YOUR_TOKEN";
        public int lockInfo = 0;
        public boolean isJoinMeeting = false;      //进会/退会标记
        /**
         * Stored as an ordinal, so reordering NetType changes the meaning of saved values.
         */
        public int netType = NetType.NO_NET.ordinal();    //网络类型

        public boolean userTempNetChoose = false; // 记录用户是否选择了临时切换网络标记
        public boolean isInBackground = false;

        public boolean mIsDealWith981 = false;

        public boolean isAutoSpeak = true;
        public String isAssistJoin = "1";

        public boolean selectSystemCamera = true;
    }

    /**
     * Declaration order matters: MeetingInfo.netType keeps the ordinal, with NO_NET at 0.
     */
    private enum NetType{
        NO_NET,
        WIFI,
        CMWAP,
        CMNET
    }

    private Timer timer;
    private TimerTask timerTask ;

    /**
     * 弹窗询问是否切换摄像头，切换回前置摄像头时倒数5秒后自动切换
     * */
    private void showChangeCameraDialog(final int cameraType){
        CustomLog.i("MeetingRoomActivity", "showChangeCameraDialog(), cameraType =" + cameraType);
        // Must match the " 5" put on the confirm button for type 1, since each tick shows the
        // decremented value.
        leftTime = 5;
        // Reset on every call so a confirm click on an earlier dialog cannot stop this dialog's
        // countdown.
        hasClickSureBtn = false;

        // commonDialog is shared with handleUvcCamera, so any dialog already open is closed before
        // the field is replaced.
        if(commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
            isShowingSwitchCameraDialog = false;
        }

        commonDialog = null;
        commonDialog = new Dialog(this, R.style.CommonDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout ll_two_button = (LinearLayout) view.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) view.findViewById(R.id.ll_one_button);
        final Button btn_left = (Button) view.findViewById(R.id.btn_left);
        final Button btn_right = (Button) view.findViewById(R.id.btn_right);
        Button btn_center = (Button) view.findViewById(R.id.btn_center);

        if(cameraType == 3){
            tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_have_external_camera_whether_use, "alert_have_external_camera_whether_use"));
            btn_left.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_not_in_use, "alert_not_in_use"));
            btn_right.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_use_external_camera, "alert_use_external_camera"));

        } else if(cameraType == 4){
            tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_have_head_camera_whether_use, "alert_have_head_camera_whether_use"));
            btn_left.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_not_in_use, "alert_not_in_use"));
            btn_right.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_use_head_camera, "alert_use_head_camera"));

        }else if(cameraType == 1){
            // If the current camera type is neither 3 nor 4, the content text stays as the layout
            // default.
            if(mConferenceSDK.getCurrentCameraType() == 3){
                tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_external_camera_out_recover_camera, "alert_external_camera_out_recover_camera"));
            } else if(mConferenceSDK.getCurrentCameraType() == 4){
                tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_head_camera_out_recover_camera, "alert_head_camera_out_recover_camera"));
            }
            btn_left.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_close_camera, "alert_close_camera"));
            btn_right.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_good, "alert_good") + " 5");
        }
        ll_two_button.setVisibility(View.VISIBLE);
        ll_one_button.setVisibility(View.GONE);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field, so it dismisses whichever dialog commonDialog holds at click
                // time.
                commonDialog.dismiss();
                isShowingSwitchCameraDialog = false;
                // Only type 1 switches on the left button, with isQuery false, which closes the
                // camera if it is open. For types 3 and 4 this button just keeps the current
                // camera.
                if(cameraType == 1){
                    switchToCamera(cameraType, false);
                }
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismissing so a pending countdown tick sees it and stops.
                hasClickSureBtn = true;
                // 点击按钮后设置UVC在线
                if(cameraType == 3 && mMenuManager != null){
                    mMenuManager.setHasUVCCamera(true);
                }

                commonDialog.dismiss();
                isShowingSwitchCameraDialog = false;
                switchToCamera(cameraType, true);
            }
        });

        // 切换为前置摄像头时会弹出对话框倒数5S后默认切换到前置
        if(cameraType == 1){
            // Counts down from the 5 shown on the button. Ticks at 1s, 2s, 3s, 4s and 5s show 4,
            // 3, 2, 1 and 0. At 0 it switches with isQuery true and closes the dialog.
            // Rescheduling stops once the dialog is no longer showing or the confirm button was
            // pressed, so a manual choice never leads to a second switch.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leftTime--;
                    String reRewarkText = OemUtils.getTextName(getApplicationContext(), R.string.alert_good, "alert_good") + leftTime;
                    btn_right.setText(reRewarkText);

                    // Reads the commonDialog field, not the dialog this runnable was created for.
                    // If a newer dialog replaced it, that dialog's state decides here.
                    if (commonDialog != null && commonDialog.isShowing() && !hasClickSureBtn) {
                        if (leftTime != 0) {
                            mHandler.postDelayed(this, 1000);
                        } else {
                            switchToCamera(cameraType, true);
                            commonDialog.dismiss();
                            isShowingSwitchCameraDialog = false;
                        }
                    }
                }
            }, 1000);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(view);
        // Not cancelable, so only the two buttons or the countdown close it. Each of those paths
        // clears isShowingSwitchCameraDialog.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        Window window = commonDialog.getWindow();
        // Returning here leaves the dialog unshown and isShowingSwitchCameraDialog false. A posted
        // countdown then finds it not showing and stops.
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  (int)getResources().getDimension(R.dimen.x550);
        lp.height =  (int)getResources().getDimension(R.dimen.y330);
        window.setAttributes(lp);
        commonDialog.show();
        isShowingSwitchCameraDialog = true;
    }

    /**
     * 设备电池电量较低,提示是否切换到驾驶模式
     * */
    private void showLowBatteryTipDialog(){
        CustomLog.i("MeetingRoomActivity", "showLowBatteryTipDialog()");
        // Shown at most once at a time. A repeat call while it is visible does nothing.
        if(lowBatteryDialog != null && lowBatteryDialog.isShowing()){
            return;
        }

        // A dialog cannot be attached to a finishing or destroyed activity's window.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        lowBatteryDialog = null;
        lowBatteryDialog = new Dialog(this, R.style.CommonDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.meeting_room_battery_low_view, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_voice_mode = (TextView) view.findViewById(R.id.tv_voice_mode);
        TextView tv_later = (TextView) view.findViewById(R.id.tv_later);

        tv_title.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_low_battery_come_mode_drive, "alert_low_battery_come_mode_drive"));
        tv_hint.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_control_switch_mode, "alert_control_switch_mode"));
        tv_voice_mode.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_mode_drive, "alert_mode_drive"));
        tv_later.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_later_to_say, "alert_later_to_say"));

        tv_voice_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowBatteryDialog.dismiss();
                mModeManager.change2VoiceMode();
                // Both buttons set ignoreLowBattery. Closing with the back key does not set it,
                // because the dialog is cancelable.
                ignoreLowBattery = true;
            }
        });
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowBatteryDialog.dismiss();
                ignoreLowBattery = true;
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lowBatteryDialog.setContentView(view);
        lowBatteryDialog.setCancelable(true);
        lowBatteryDialog.setCanceledOnTouchOutside(false);
        Window window = lowBatteryDialog.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  (int)getResources().getDimension(R.dimen.x518);
        lp.height =  (int)getResources().getDimension(R.dimen.y269);
        window.setAttributes(lp);
        lowBatteryDialog.show();
    }

    public void isShowMainView(boolean isFlag) {
        CustomLog.i("MeetingRoomActivity", "isShowMainView(), isShow =" + isFlag);
        if(mModeManager != null){
            mModeManager.isShowMainView(isFlag);

        }
    }

    public void changeDrawState() {
        CustomLog.i("MeetingRoomActivity", "changeDrawState()");
        if(mModeManager != null){
            mModeManager.changeDrawState();
        }
    }

    // 退出会议房间
    private void finishActivity() {
        CustomLog.i("MeetingRoomActivity", "finishActivity()");
        // Only API 22 and above also remove the task. API 21 and below only finish.
        if (Build.VERSION.SDK_INT>21) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    private void setSystemUIVisible(boolean show) {
        if (show) {
            // Keep the status and navigation bars visible
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 处理 UVC 摄像头
     * */
    private void handleUvcCamera() {
        handleAttach = true;
        // While a switch dialog is up, attach events are dropped so the user's pending choice is
        // not replaced. handleAttach is still set above.
        if(isShowingSwitchCameraDialog){
            CustomLog.e("MeetingRoomActivity", "当前正在显示切换摄像头的Dialog，不再处理onAttach事件");
            return;
        }

        if(commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }

        commonDialog = null;
        // Type 3 is already in use, so it is only marked as selected and no question is asked.
        if(mConferenceSDK.getCurrentCameraType() == 3){
            CustomLog.i("MeetingRoomActivity", "当前选择的是UVC摄像头，不弹框直接使用");
            if(mMenuManager != null){
                //设置UVC已选择
                mMenuManager.setHasUVCCamera(true);
            }
        } else {
            CustomLog.i("MeetingRoomActivity", "当前选择的是系统摄像头或者头戴摄像头，接入UVC摄像头后询问是否切换到UVC摄像头");
            // Posted so the dialog is built in a later pass of mHandler's looper, not inside this
            // call.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showChangeCameraDialog(3);
                }
            });
        }
    }

    /**
     * 切换摄像头
     * */
    private void switchToCamera(int type, boolean isQuery){
        CustomLog.i("MeetingRoomActivity", "switchToCamera(), type =" + type);
        if(mMenuManager != null){
            // Types 1 and 2 count as system cameras; any other type clears that flag.
            mMenuManager.setSelectSystemCamera(type == 1 || type == 2);
        }
        // The switch happens before the speaker check, so it takes effect even when the local user
        // is not speaking. That early return also skips setMirrorMode.
        mConferenceSDK.changeCamera(type);
        SpeakerInfo speaker = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
        if(speaker == null){
            CustomLog.e("MeetingRoomActivity", "当前未发言");
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_camera_unavailable_because_host, "toast_inner_camera_unavailable_because_host"), 1);
            return;
        }
        // Camera status 1 is treated as open. Open with isQuery false asks to close it, and closed
        // with isQuery true asks to open it. The other two combinations leave the camera state
        // alone.
        if(speaker.getCamStatus() == 1){
            if(!isQuery){
                CustomLog.i("MeetingRoomActivity", "当前切换摄像头，需要关闭摄像头");
                mConferenceSDK.askForCloseCamera(new ConferenceSDK.AskForCloseCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("MeetingRoomActivity", "关闭摄像头状态成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        CustomLog.d("MeetingRoomActivity", "关闭摄像头状态失败, code =" + code + ", msg =" + msg);
                        CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_close_camera_fail, "toast_inner_close_camera_fail"), 1);
                    }
                });
            }
        } else {
            CustomLog.i("MeetingRoomActivity", "当前摄像头是关闭的，切换摄像头后需要打开选择的摄像头");
            if(isQuery){
                mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("MeetingRoomActivity", "打开摄像头状态成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        CustomLog.e("MeetingRoomActivity", "打开摄像头状态失败, code =" + code + ", msg =" + msg);
                        CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_open_camera_fail, "toast_inner_open_camera_fail"), 1);
                    }
                });
            }
        }
        // Reads the type back from the SDK, so the mirror setting follows what the SDK actually
        // switched to.
        setMirrorMode();
    }

    //设置切换摄像头镜像模式
    private void setMirrorMode() {
        CustomLog.i("MeetingRoomActivity", "setMirrorMode()");
        int type = mConferenceSDK.getCurrentCameraType();
        // Only type 1 uses the user's mirror preference. Types 2 and 3 force mirroring off. Any
        // other type changes nothing and shows no toast.
        if(type == 1){
            CustomLog.i("MeetingRoomActivity", "点击切换摄像头图标，切换为前置摄像头 getIsOpenMirror =" + MeetingOuterManager.getInstance().getIsOpenMirror());
            mConferenceSDK.setMirrorMode(mMeetingInfo.accountId,  MeetingOuterManager.getInstance().getIsOpenMirror());
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_has_switch_to_front_camera, "toast_inner_has_switch_to_front_camera"), 1);
        } else if(type == 2) {
            CustomLog.i("MeetingRoomActivity", "切换为后置摄像头");
            mConferenceSDK.setMirrorMode(mMeetingInfo.accountId,  false);
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_has_switch_to_back_camera, "toast_inner_has_switch_to_back_camera"), 1);
        } else if(type == 3){
            CustomLog.i("MeetingRoomActivity", "切换为外接摄像头");
            mConferenceSDK.setMirrorMode(mMeetingInfo.accountId,  false);
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_has_switch_to_uvc_camera, "toast_inner_has_switch_to_uvc_camera"), 1);
        }
    }

    private void startBroadcastMeetingInfo(boolean isMeetingBegin) {
        CustomLog.i("MeetingRoomActivity", "startBroadcastMeetingInfo(), meetingBeginFlag =" + isMeetingBegin);
        MeetingData meetingData = new MeetingData();
        if (isMeetingBegin) {
            // With no SDK, nothing is filled for the begin state.
            if (mConferenceSDK == null) {
                CustomLog.e("MeetingRoomActivity", "mConferenceSDK == null, return!");
                return;
            }

            meetingData.meetingStatus = "meeting";
            meetingData.name = mConferenceSDK.getMasterName() + "创建的会议";
            meetingData.meetingid = String.valueOf(mMeetingInfo.meetingId);
            // Meeting mode 2 maps to "host"; every other mode maps to "free".
            if (mConferenceSDK.getMeetingMode() == 2) {
                meetingData.mode = "host";
            } else {
                meetingData.mode = "free";
            }

            meetingData.sessionid = uuid;
            meetingData.created = meetingCreatedTime;
            meetingData.starttime = meetingStartTime;

            SpeakerInfo localSpeaker = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
            // The mic and camera flags are set only when the local account is found among the
            // speakers; otherwise they keep MeetingData's defaults.
            if (localSpeaker != null) {
                meetingData.isMicOpen = localSpeaker.getMICStatus() == 1;
                meetingData.isCameraOpen = localSpeaker.getCamStatus() == 1;
            }
        } else {
            // The waiting state blanks every text field with empty strings, not null.
            meetingData.meetingStatus = "waiting";
            meetingData.name = "";
            meetingData.meetingid = "";
            meetingData.mode = "";
            meetingData.sessionid = "";
            meetingData.created = "";
            meetingData.starttime = "";
        }
    }

    /**
     * 屏幕方向调整后，自己横竖屏切换后需要调用updateScreenOrientation()
     *
     * @param isLandScape 是否是横屏，true 横屏; false 竖屏
     */
    private void updateScreenOrientation(final boolean isLandScape) {
        CustomLog.i("MeetingRoomActivity", "updateScreenOrientation(), isLandScape =" + isLandScape);
        this.isCurLandScape = isLandScape;
        // CustomToast.isLandScape is static, so this orientation applies to every toast shown
        // afterwards.
        CustomToast.isLandScape = isCurLandScape;
        if (mModeManager != null) {
            mModeManager.updateScreenOrientation(isLandScape);
        }

        if(mMenuManager != null){
            mMenuManager.updateScreenOrientation(isLandScape);
        }
    }

    private void sendUpdateMsg(){
        CustomLog.d("MeetingRoomActivity", "sendUpdateMsg() gress："+joinMeetingProgress);
        // Taken from the shared message pool. mHandler handles it by its what value of 1.
        final Message msg = Message.obtain();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

    private void clearProgress() {
        CustomLog.d("MeetingRoomActivity", "clearProgress()");
        // 每次显示结束都清除进度显示
        hideProgressTip();
        // timer and timerTask are set together: timerTask is dereferenced whenever timer is
        // non-null. A cancelled Timer cannot take new tasks, so a new one is needed next time.
        if(timer != null){
            timer.cancel();
            timerTask.cancel();
        }
    }

    /**
     * 显示协作插件弹窗
     */
    private void handleCooperation(String libPath, String businessTypeId, String uuid, String clientId, int sessionType, String token, String broadcastSocketUrl) {
        // No plugin dialog unless the outer manager allows it, and none when the parsed URL is
        // empty.
        if (!MeetingOuterManager.getInstance().isSupportPluginDialog()) {
            return;
        }
        String initUrl = parsePluginUrl(libPath, businessTypeId, uuid, clientId, sessionType, token, broadcastSocketUrl);
        if (!TextUtils.isEmpty(initUrl)) {
            CooperationDialogManager.getInstance().showCooperationDialog(this, initUrl);
        }
    }

    private void registerNetWorkWatchReceiver() {
    }

    private void unRegisterNetWorkWatchReceiver() {
    }

    //音频通道模式
    public enum AudioChannelMode {
        MODE_HEADSET,
        MODE_EARPHONE,
        MODE_LOUDSPEAKER,
        MODE_BLUETOOTH,
        MODE_OFF
    }

    private enum CameraType{
        SYSTEM_CAMERA,
        UVC_CAMERA,
    }

    private enum ShowingDialog{
        NO_DIALOG,
        INVITE_DIALOG,
        NET_CHANGE_DIALOG,
        EXIT_DIALOG,
    }

    /**
     * TelephonyCallback exists only from API 31, so subclasses may be created only on such
     * devices.
     */
    private abstract static class CallStateListener extends TelephonyCallback
            implements TelephonyCallback.CallStateListener {

        @Override
        public abstract void onCallStateChanged(int state);
    }
}
