package cn.obvolor.jmeetingsdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.text.TextUtils;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.dialog.CooperationDialogManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.MeetingMenuListener;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.messagereminder.MessageInfo;
import cn.obvolor.messagereminder.MessageReminderManage;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.redmeeting.data.InviteMeetingInfo;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.SoftKeyBroadManager;
import cn.obvolor.util.SoundUtils;
import cn.obvolor.util.float_window.FloatWindowManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

/**
 * Meeting room screen. It routes ConferenceSDK callbacks, broadcast receivers and USB events to
 * the menu and mode managers, and to audio-route and exit handling. The managers may be null, so
 * many callbacks check them first.
 */
public class MeetingRoomActivity extends BaseActivity{
    private boolean mDrawFlag; // 当前是否处于绘制状态
    private String mCurrentShowBigAccount;
    private int mCurrentShowBigMediaType;

    private ConferenceSDK mConferenceSDK;

    private PermissionTool tool;
    private Dialog commonDialog;  //切换摄像头等通用弹窗

    private MeetingMenuManager mMenuManager;
    private MeetingModelManager mModeManager;
    private MessageReminderManage mMessageReminderManage;

    /**
     * Per-room state. accountId identifies our own participant in every callback comparison below.
     */
    private class MeetingInfo {
        public String accountId = "63000001"; // 帐号id
        public String accountName = "63000001";
        public int meetingId = 0;
        public String token = "YOUR_TOKEN_HERE";
        public int lockInfo = 0;
        public boolean isJoinMeeting = false; // 是否已经进会
        public int netType = NetType.NO_NET.ordinal(); // 当前网络状况
        public boolean userTempNetChoose = false;
        public boolean isInBackground = false; // sdk是否在后台
        public boolean mIsDealWith981= false;
        public boolean isAutoSpeak = true;
        public String isAssistJoin = "1";
        public boolean selectSystemCamera = true;
    }

    private MeetingInfo mMeetingInfo = new MeetingInfo();
    private boolean joinMeetingSuccess = false;
    private boolean initViewFlag = false;
    private boolean mIsHeadSetPlugged = false; // 是否插入有线耳机
    private boolean mIsbluetooth = false; // 是否是蓝牙
    private long scoConnectTime = 0;
    private boolean scoConnected = false;

    private boolean mIsOpenCamera = true ;   // 打开摄像头
    private boolean mIsOpenMic = true ;      // 打开麦克风
    private boolean mIsHeadCameraTest = false ;

    private String mMeetingPwd = "";// 会议密码
    public static boolean sharingByMe; // 是否在共享屏幕
    private boolean ignoreLowBattery = false; // 低电量是否选择不再提醒
    private boolean mLocalNetPoor = false;

    private int curVolume = 0;

    /**
     * Compared in onMeetingMuteStateChange, where a matching value stops the callback early.
     */
    private int curMuteState = 0; // 只保存当前状态，防止重复状态回调（0是关闭静音状态，1是开启静音状态）

    private boolean activityInBackground = false;

    private enum CameraType {
        SYSTEM_CAMERA, UVC_CAMERA
    }

    private CameraType mCameraType = CameraType.SYSTEM_CAMERA;

    private boolean mAttachFlag = false;

    private boolean handleAttach = false;

    private String cooperationType;
    private String cooperationApp;
    private String cooperationId;
    private String cooperationTitle;
    private int cooperationStatus;
    private String cooperationUrl;
    private String cooperationSecretKey;
    private boolean needHandleCooperation = false;

    private boolean isShowingSwitchCameraDialog = false;
    private String uuid = "";
    private long meetingDuration = 0L ; // 通话时长
    private String meetingCreatedTime = ""; // 会议创建时间
    private String meetingStartTime = ""; // 会议可用时间

    private boolean isCurLandScape = true; // 表示当前会议室是否是横屏状态

    private boolean isActivityFinished = false; // 表示当前页面是否关闭
    private boolean isConferenceSDKReleaseFlag = false; // 表示当前ConferenceSDK是否已经释放了

    /*
     * 音频通道模式
     */
    public enum AudioChannelMode {
        MODE_HEADSET,       // 有线耳机
        MODE_EARPHONE,
        MODE_LOUDSPEAKER,   // 扬声器
        MODE_BLUETOOTH,     // 蓝牙
        MODE_OFF            // 关闭
    }

    /**
     * Audio starts on the loudspeaker until a headset or bluetooth route is detected.
     */
    private AudioChannelMode mCurAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;

    private boolean isLoudspeakerOpen = true;       // 记录扬声器开启/关闭情况
    private boolean isWireHeadsetOn = false;          // 记录有线耳机情况

    private boolean isOpenFloatWindow = false;

    private int joinMeetingProgress = 0;
    /**
     * Message codes for mHandler, and they must stay distinct.
     */
    private final int UPDATE_PROGRESS = 1;
    private final int HANDLE_USB_ATTACH = 2;
    private final int HANDLE_COOPERATION = 3;

    private boolean callStateListenerRegistered = false;

    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onMeetingException(int code, String msg) {
            super.onMeetingException(code, msg);
            CustomLog.d("MeetingRoomActivity", "onMeetingException code=" + code + " msg=" + msg);
            // Each SDK exception code maps to one exit code. Codes not listed here are only logged
            // and the meeting continues.
            if (code == -2056 || code == -2057) {
                exitMeeting(1099);
            } else if (code == -2060) {
                exitMeeting(1005);
            } else if (code == -2012) {
                exitMeeting(1006);
            } else if (code == -2011) {
                // Only these paths, and onMeetingFinish, clear the saved meeting preference before
                // exiting. The other exits leave it as stored by doInitHandler.
                setMeetingSharedPreferences("");
                exitMeeting(1008);
            } else if (code == -2054) {
                setMeetingSharedPreferences("");
                exitMeeting(1013);
            } else if (code == -2055) {
                // -2055 is acted on only while a restore is pending. onMeetingRestore sets
                // mIsDealWith981 both here and in MeetingOuterManager, so the same code outside a
                // restore does nothing.
                if (mMeetingInfo.mIsDealWith981) {
                    CustomLog.d("MeetingRoomActivity", "-981重连加会成功");

                    if (mModeManager != null) {
                        mModeManager.refreshUI();
                    }

                    if (mMenuManager != null) {
                        mMenuManager.removeNetLoadingView();
                        mMenuManager.refreshUI();
                    }

                    // UI is refreshed and the loading view removed before the join-success
                    // handling runs again. Both restore flags are cleared only afterwards, so a
                    // second -2055 during this work still enters the branch.
                    handleJoinMeetingSuc();

                    MeetingOuterManager.getInstance().mIsDealWith981 = false;

                    mMeetingInfo.mIsDealWith981 = false;
                    CustomLog.d("MeetingRoomActivity", "restart speaker");

                    // 重连成功后切换到免提模式
                    switchToLoudSpeakerMode();
                }
            }else if (code == -2053) {
                exitMeeting(1400);
            }

        }

        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);

            CustomLog.d("MeetingRoomActivity", "取消共享成功 sharingByMe = false");
            sharingByMe = false;
        }

        @Override
        public void onKickedOut() {
            super.onKickedOut();
            CustomLog.d("MeetingRoomActivity", "onKickedOut 收到被迫下线通知");

            exitMeetingByOrderOff(1401);
        }

        @Override
        public void onUserJoin(String accountId, String accountName) {
            super.onUserJoin(accountId, accountName);

            CustomLog.d("MeetingRoomActivity", "onUserJoin(), accountId =" + accountId + ", accountName =" + accountName);
            if(!mMeetingInfo.accountId.equals(accountId)){
                // Our own join is not announced. Toasts appear only while the activity is in the
                // foreground and the option is enabled.
                if(!activityInBackground && MeetingOuterManager.getInstance().isOpenJoinAndExitToast()) {
                    CustomToast.show(MeetingRoomActivity.this,OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_welcome,"toast_inner_welcome") + accountName + OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_come_in_meeting,"toast_inner_come_in_meeting"), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onStartSpeak(String accountId, String accountName, int cmdFlag) {
            super.onStartSpeak(accountId, accountName, cmdFlag);

            CustomLog.d("MeetingRoomActivity", "onStartSpeak(), accountId=" + accountId + " accountName=" + accountName + ", cmdFlag =" + cmdFlag);

            if(accountId.equals(mMeetingInfo.accountId)){
                if (mIsHeadCameraTest) {
                    // Head-camera test runs only for our own account and only when the head camera
                    // is already connected. The camera type is set to 4 before the permission
                    // check.
                    if (mConferenceSDK.isHeadCameraConnect()) {
                        // 4: 头戴摄像头
                        mConferenceSDK.setCurrentCameraType(4);
                        // Without camera permission the whole callback returns here, so the
                        // cmdFlag handling below is skipped too. mIsHeadCameraTest also stays
                        // true, which leaves the open request to onHeadCameraConnectStateChanged.
                        if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.CAMERA)) {
                            openAppDetails(0, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_camera_permission,"alert_no_camera_permission"));
                            return;
                        }
                        mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
                            @Override
                            public void onSuccess() {
                                CustomLog.d("MeetingRoomActivity", "头戴摄像头打开成功");
                            }

                            @Override
                            public void onFailed(int i, String s) {
                                CustomLog.e("MeetingRoomActivity", "头戴摄像头打开失败 code=" + i +" msg=" + s);

                            }
                        });
                        // The test flag is cleared as soon as the open request is sent, not when
                        // it succeeds. A failed open is therefore not retried by later callbacks.
                        mIsHeadCameraTest = false;
                    }
                }
            }

            // Only cmdFlag 1 and 2 cause any action, and only for our own account. Values 0 and 3
            // are accepted and ignored.
            if (cmdFlag == 1) { //主持人直接指定发言
                if (mMeetingInfo.accountId.equals(accountId)) { // 主持人要求我发言
                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_appoint_speak_for_me, "alert_appoint_speak_for_me"));

                }
            } else if (cmdFlag == 3) {  // 不处理

            } else if (cmdFlag == 2) {  // 主持人举手同意发言
                // 非主持人自行打开音视频并弹框提示
                if (mMeetingInfo.accountId.equals(accountId)
                        && !accountId.equalsIgnoreCase(mConferenceSDK.getMasterAccountId())) {
                    if (mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                        // 如果是语音模式切换！！
                        mModeManager.change2SpeakerMode();
                    }

                    requestOpenCamera(mMeetingInfo.accountId);
                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_appoint_you_speak, "alert_master_appoint_you_speak") + "\n" + OemUtils.getTextName(getApplicationContext(), R.string.alert_sync_open_av, "alert_sync_open_av"));
                }
            } else if (cmdFlag == 0) {
                if(mMeetingInfo.accountId.equals(accountId)){ // 不处理
                }
            }
        }

        @Override
        public void onStopSpeak(String accountId, String accountName, int cmdFlag) {
            super.onStopSpeak(accountId, accountName, cmdFlag);
            CustomLog.d("MeetingRoomActivity","onStopSpeak "+ accountId +" accountName="+accountName);

            // Only cmdFlag 2 is announced, and only to a plain attendee whose own speaking was
            // cancelled.
            if(cmdFlag == 2) {
                // 自己被取消发言且不是主持人时提示
                if(accountId.equals(mMeetingInfo.accountId)
                        && !accountId.equalsIgnoreCase(mConferenceSDK.getMasterAccountId())) {
                    CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_host_cancel_speak, "toast_inner_host_cancel_speak"), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onMasterChangeUserMediaState(int deviceType, int operateType) {
            super.onMasterChangeUserMediaState(deviceType, operateType);

            CustomLog.d("MeetingRoomActivity", "onMasterChangeUserMediaState deviceType=" + deviceType + " operateType=" + operateType);

            // 判断主持人是否操作我的设备
            if (deviceType == 1) { // 主持人操作我的音频

                // The permission check precedes the operateType check. Without RECORD_AUDIO
                // neither the open nor the close request from the host is carried out, and only
                // the settings prompt is shown.
                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                    return;
                }

                if (operateType == 1) {  // 主持人打开成员的麦克风
                    SpeakerInfo speakerInfoMe = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfoMe != null) {
                        // MIC status 2 is closed and 1 is open. Acting only on an actual change
                        // avoids re-sending the same state and showing a redundant dialog.
                        if(speakerInfoMe.getMICStatus() == 2) { // 如果是关闭状态，才进行打开的操作
                            mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                @Override
                                public void onSuccess() {
                                    // The dialog appears only after the SDK confirms the mic is
                                    // open. A failed open stays silent.
                                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_cancel_the_mute_for_me, "alert_master_cancel_the_mute_for_me"));
                                }

                                @Override
                                public void onFailed(int i, String s) {

                                }
                            });
                        }
                    }
                } else if (operateType == 2) { // 主持人关闭成员麦克风

                    SpeakerInfo speakerInfoMe = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfoMe != null) {
                        if(speakerInfoMe.getMICStatus() == 1) { // 如果是开启状态，才进行关闭的操作
                            mConferenceSDK.askForCloseMic(new ConferenceSDK.AskForCloseMicListener() {
                                @Override
                                public void onSuccess() {
                                    CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_host_mute, "toast_inner_host_mute"), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onFailed(int i, String s) {

                                }
                            });
                        }
                    }
                }
            } else if (deviceType == 3) { // 主持人操作我的视频
                if (operateType == 1) { // 主持人要求我打开摄像头
                    SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfo != null) {
                        if (speakerInfo.getCamStatus() == 2) {

                            // In meeting mode 1 the user is asked before the camera opens. In
                            // other modes it is opened directly and the user is only informed.
                            if (mConferenceSDK.getMeetingMode() == 1) {
                                showOpenCameraRequestDialog();
                            } else {
                                if (mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                                    // 如果是语音模式切换！！
                                    mModeManager.change2SpeakerMode();
                                }
                                requestOpenCamera(mMeetingInfo.accountId);

                                showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_open_camera_for_me, "alert_master_open_camera_for_me"));
                            }

                        }
                    }
                } else if (operateType == 2) { // 主持人关闭成员摄像头
                    SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfo != null) {
                        if(speakerInfo.getCamStatus() == 1) { // 如果是开启状态，才进行关闭的操作
                            mConferenceSDK.askForCloseCamera(new ConferenceSDK.AskForCloseCameraListener() {

                                @Override
                                public void onSuccess() {
                                    CustomToast.show(getApplicationContext(),OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_host_turn_off_camera,"toast_inner_host_turn_off_camera"),Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onFailed(int i, String s) {

                                    CustomLog.e("MeetingRoomActivity", "主持人操作我关闭摄像头失败 info=" + s);
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onMeetingFinish() {
            super.onMeetingFinish();
            CustomLog.d("MeetingRoomActivity", "onMeetingFinish()");
            setMeetingSharedPreferences("");
            exitMeeting(1008);
        }

        @Override
        public void onMeetingRestore() {
            super.onMeetingRestore();
            CustomLog.d("MeetingRoomActivity", "onMeetingRestore()");
            MeetingOuterManager.getInstance().mIsDealWith981 = true;
            mMeetingInfo.mIsDealWith981 = true;

            if (mMenuManager != null) {
                mMenuManager.dismissMenuView();
                mMenuManager.showNetLoadingView();
            }
        }

        @Override
        public void onPresenterChange(String accountId) {
            super.onPresenterChange(accountId);

            CustomLog.d("MeetingRoomActivity", "onPresenterChange(), accountId =" + accountId);
            // 新主讲人不为空
            if (!TextUtils.isEmpty(accountId) && accountId.length() > 0) {
                if (mMeetingInfo.accountId.equals(accountId)) { // 自己被设置为主讲
                    CustomLog.d("MeetingRoomActivity", "自己被设置为主讲");
                    SpeakerInfo itemp = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (itemp != null) {
                        int micStatus = itemp.getMICStatus();
                        int camStatus = itemp.getCamStatus();

                        // Four combinations of mic and camera status, each being 1 (open) or 2
                        // (closed), are handled. Any other status value leaves state and view
                        // untouched.
                        if (micStatus == 1 && camStatus == 1) {
                            if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                mModeManager.change2SpeakerMode();
                            }

                            // Prompts are shown only to plain attendees. The host and co-hosts set
                            // the presenter themselves and need no notice.
                            if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video, "alert_host_focus_you_main_video"));
                            }
                        } else if (micStatus == 2 && camStatus == 1) {
                            if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                mModeManager.change2SpeakerMode();
                            }

                            if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                            } else {
                                mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                    @Override
                                    public void onSuccess() {
                                        CustomLog.d("MeetingRoomActivity", "打开麦克风成功");
                                    }

                                    @Override
                                    public void onFailed(int i, String s) {
                                        CustomLog.d("MeetingRoomActivity", "打开麦克风失败");
                                        CustomToast.show(getApplicationContext(), s, Toast.LENGTH_SHORT);
                                    }
                                });
                            }

                            if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video_opened_mic, "alert_host_focus_you_main_video_opened_mic"));
                            }
                        } else if (micStatus == 1 && camStatus == 2) {
                            // In meeting mode 1 only gallery view switches to speaker view, and a
                            // plain attendee is asked before the camera opens. The host or a
                            // co-host opens it directly.
                            if (mConferenceSDK.getMeetingMode() == 1) {
                                if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时弹框请求打开摄像头
                                    CustomLog.i("MeetingRoomActivity", "自己不是主持人 不是联系主持人1");
                                    showPresenterOpenCameraRequestDialog();
                                } else {
                                    requestOpenCamera(mMeetingInfo.accountId);
                                }
                            } else {
                                // Outside mode 1, voice mode also switches to speaker view,
                                // because the camera is opened without asking.
                                if ((mModeManager.getCurrentPageType() == ModeType.GalleryMode) ||
                                        mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                requestOpenCamera(mMeetingInfo.accountId);

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                    CustomLog.i("MeetingRoomActivity", "自己不是主持人 不是联系主持人2");
                                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video, "alert_host_focus_you_main_video"));
                                }
                            }
                        } else if (micStatus == 2 && camStatus == 2) {
                            if (mConferenceSDK.getMeetingMode() == 1) {
                                if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                // 判断是否有录音权限，授权之后打开麦克风
                                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                    openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                                } else {
                                    mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                        @Override
                                        public void onSuccess() {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风成功");
                                        }
                                        @Override
                                        public void onFailed(int i, String s) {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风失败");
                                            CustomToast.show(getApplicationContext(), s, Toast.LENGTH_SHORT);
                                        }
                                    });
                                }

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时弹框请求打开摄像头
                                    showPresenterOpenCameraRequestDialog();
                                } else {
                                    requestOpenCamera(mMeetingInfo.accountId);
                                }

                            } else {
                                if ((mModeManager.getCurrentPageType() == ModeType.GalleryMode) ||
                                        mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                // 判断是否有录音权限，授权之后打开麦克风
                                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                    openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                                } else {
                                    mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                        @Override
                                        public void onSuccess() {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风成功");
                                        }
                                        @Override
                                        public void onFailed(int i, String s) {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风失败");
                                            CustomToast.show(getApplicationContext(), s, Toast.LENGTH_SHORT);
                                        }
                                    });
                                }

                                requestOpenCamera(mMeetingInfo.accountId);

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video_opened_mc, "alert_host_focus_you_main_video_opened_mc"));
                                }
                            }
                        }
                    }
                } else { // 当前主持人设置了别人为主讲，如果此时自己是在画廊模式下，需要主动切换到演讲者模式
                    CustomLog.i("MeetingRoomActivity", "当前主持人设置了别人为主讲，如果此时自己是在画廊模式下，需要主动切换到演讲者模式");

                    if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                        mModeManager.change2SpeakerMode();
                    }
                }
            }
        }

        @Override
        public void onNetworkStateChange(String accountId, int i, int i1) {
            super.onNetworkStateChange(accountId, i, i1);
        }

        @Override
        public void onMeetingMuteStateChange(int muteState, int allowOpenMicFlag) {
            CustomLog.d("MeetingRoomActivity", "onMeetingMuteStateChange(), muteState =" + muteState + ", allowOpenMicFlag =" + allowOpenMicFlag);

            // Repeated callbacks with the same mute state are dropped. curMuteState starts at 0,
            // so a first callback reporting 0 (unmuted) is ignored, and only a real change reaches
            // the prompts below.
            if (curMuteState == muteState) {
                CustomLog.e("MeetingRoomActivity", "与当前的静音状态一致，不作处理！");
                return;
            }

            // The new state is stored before any UI work, so a second identical callback arriving
            // during that work is already filtered.
            curMuteState = muteState;

            if (muteState == 0) { // 主持人解除静音
                if (mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId) != null) {
                    if (!mMeetingInfo.accountId.equals(mConferenceSDK.getMasterAccountId()) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                        showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_host_force_all_unmute, "alert_master_host_force_all_unmute"));
                    }
                }

            } else if (muteState == 1) {// 主持人将会议室静音
                // 如果有正在显示的弹框则需要消失
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                    commonDialog = null;
                }
                if (mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId) != null) {
                    if (!mMeetingInfo.accountId.equals(mConferenceSDK.getMasterAccountId()) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                        CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_host_force_all_mute, "toast_inner_host_force_all_mute"), Toast.LENGTH_SHORT);
                    }
                }
            }
        }

        @Override
        public void onUserHandStateChange(String accountId, int handState) {
            super.onUserHandStateChange(accountId, handState);
            //主持人收到有人举手提醒
            if (mMeetingInfo.accountId.equals(mConferenceSDK.getMasterAccountId())) {
                if (accountId != null && accountId.length() > 0) {
                    if (handState == 1) {
                        // 播放举手提示音
                        SoundUtils.playSoundByMedia(MeetingRoomActivity.this, R.raw.raisehand);
                    }
                }
            }
        }

        @Override
        public void onMeetingCoHostChanged(String accountId, boolean isCoHost) {
            CustomLog.d("MeetingRoomActivity", "onMeetingCoHostChanged(), accountId =" + accountId);
            if (isCoHost) {
                if (mMeetingInfo.accountId.equals(accountId)) { // 自己获得联席主持权限
                    CustomToast.show(getApplicationContext(), OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_co_host,"toast_inner_co_host"),Toast.LENGTH_SHORT);
                }
            } else {
                if (mMeetingInfo.accountId.equals(accountId)) { // 自己的联席主持权限被回收
                    // Losing co-host status because we became host is not announced.
                    if (mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId)) {
                        return; // 自己已是主持人，不提示
                    }
                    CustomToast.show(getApplicationContext(), OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_master_take_back_co_host,"toast_inner_master_take_back_co_host"),Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onMasterIdChanged(String newMasterId, String oldMasterId) {
            CustomLog.d("MeetingRoomActivity", "onMasterIdChanged(), newMasterId =" + newMasterId);

            if (mMenuManager != null) {
                mMenuManager.notifyCurMasterIdChanged();
            }
        }

        @Override
        public void onUserLeave(String accountId, String accountName) {
            CustomLog.d("MeetingRoomActivity", "onUserLeave(), accountId =" + accountId + ", accountName =" + accountName);

            if(!activityInBackground && MeetingOuterManager.getInstance().isOpenJoinAndExitToast()) {
                CustomToast.show(MeetingRoomActivity.this,accountName + OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_exit_meeting,"toast_inner_exit_meeting"), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onUserOpenCamera(String accountId) {
            CustomLog.d("MeetingRoomActivity", "onUserOpenCamera, accountId ="+accountId);
            if (mMeetingInfo.accountId.equals(accountId)) {
                int currentCameraType = mConferenceSDK.getCurrentCameraType();
                CustomLog.d("MeetingRoomActivity", " onUserOpenCamera currentCameraType = " + currentCameraType);
                // Mirroring is applied only for camera type 1, and only to our own video.
                if (currentCameraType == 1) {
                    mConferenceSDK.setMirrorMode(accountId,MeetingOuterManager.getInstance().getIsOpenMirror());
                }
            }
        }

        @Override
        public void onAccountDisabled() {
            super.onAccountDisabled();
            CustomLog.d("MeetingRoomActivity", "onAccountDisabled()");
            exitMeetingByOrderOff(1402);
        }

        @Override
        public void onRelayConnectStateChanged(int type, int state) {
            super.onRelayConnectStateChanged(type, state);
            CustomLog.d("MeetingRoomActivity", "onRelayConnectStateChanged(), direction =" + type + ", state =" + state);

            // Only relay types 0 and 1 are tracked. A state above 2 shows the network loading
            // view, and 0 to 2 removes it.
            if((type == 0) || (type == 1)){
                if(state > 2){
                    if (mMenuManager != null) {
                        mMenuManager.showNetLoadingView();
                    }
                } else {
                    if (mMenuManager != null) {
                        mMenuManager.removeNetLoadingView();
                    }
                }
            }
        }

        @Override
        public void onHeadCameraConnectStateChanged(boolean isConnect) {
            super.onHeadCameraConnectStateChanged(isConnect);
            CustomLog.d("MeetingRoomActivity", "onHeadCameraConnectStateChanged isConnect =" + isConnect);
            if (mIsHeadCameraTest && isConnect) {
                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.CAMERA)) {
                    openAppDetails(0, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_camera_permission,"alert_no_camera_permission"));
                    return;
                }
                mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("MeetingRoomActivity", "头戴摄像头打开成功");
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        CustomLog.e("MeetingRoomActivity", "头戴摄像头打开失败 code=" + i +" msg=" + s);

                    }
                });
                mIsHeadCameraTest = false;
            }
            // The connect or disconnect toast appears only when head-camera use is enabled.
            if (MeetingOuterManager.getInstance().isUseHeadCamera()) {
                String connect = (isConnect) ? "头戴摄像头连接成功" : "头戴摄像头异常断开";
                CustomToast.show(MeetingRoomActivity.this, connect, Toast.LENGTH_LONG);
            }

            int currentCameraType = mConferenceSDK.getCurrentCameraType();
            CustomLog.i("MeetingRoomActivity", "当前正在使用的摄像头类型：" + currentCameraType);
            // On connect, switching to the head camera (4) is offered unless it is already in use.
            // On disconnect, switching back to the system camera (1) is offered only if the head
            // camera was in use.
            if (isConnect) {
                // 当前没有使用头戴 提示切换
                if (currentCameraType != 4) {
                    showChangeCameraDialog(4);
                }
            } else {
                if (currentCameraType == 4) {
                    // 提示切换回系统摄像头
                    showChangeCameraDialog(1);
                }
            }
        }

        @Override
        public void onWebAppPluginMsg(String type, String app, String id, String title,
                                      int status, String url, String secretKey) {
            super.onWebAppPluginMsg(type, app, id, title, status, url, secretKey);

            // Status 0 ends cooperation at any time. Other statuses need a joined meeting.
            if (status == 0){ // 协同结束
                CooperationDialogManager.getInstance().dismissCooperationDialog();
            } else {
                if (joinMeetingSuccess) {
                    handleCooperation(type,app,id,title,status,url,secretKey);
                } else {
                    // 尚未入会成功，先保存，入会成功后再处理
                    cooperationType = type;
                    cooperationApp = app;
                    cooperationId = id;
                    cooperationTitle = title;
                    cooperationStatus = status;
                    cooperationUrl = url;
                    cooperationSecretKey = secretKey;

                    needHandleCooperation = true;
                }
            }

        }
    };

    /**
     * Runs the room setup in a fixed order. The running state is set first, the current network
     * type is recorded before the network receiver is registered, and all receivers are registered
     * before initMeeting. The meeting id is saved last.
     */
    private Handler doInitHandler = new Handler(){
        public void handleMessage(Message message){
            CustomLog.d("MeetingRoomActivity", "doInitHandler()");
            MeetingOuterManager.getInstance().setMeetingRoomRunningState(true);

            useNormalMode();

            // 检测蓝牙连接状态
            isBluetoothConnectState();

            setFullScreen();

            mMeetingInfo.netType = getCurNetType();

            registerRequestQuitReceiver();
            registerNetWorkWatchReceiver();
            registerPhoneStateBroadCastReceiver();
            registerHeadSetReceiver();
            registerOrderOffReceiver();
            registerBatteryChangeReceiver();
            registerFloatPermissionReceiver();

            keepScreenOn();

            createMsgWindow();

            initMeeting();

            // The saved value is cleared again by the exit paths that end the meeting, such as
            // onMeetingFinish.
            setMeetingSharedPreferences(String.valueOf(mMeetingInfo.meetingId));
        }
    };

    private MeetingMenuListener mMeetingMenuListener = new MeetingMenuListener() {
        @Override
        public void showCameraControlPage(String accountId, List<PtzInfo> ptzInfoList) {
            super.showCameraControlPage(accountId, ptzInfoList);
            if (mModeManager != null) {
                mModeManager.showCameraControlView(accountId, ptzInfoList);
            }
        }

        @Override
        public void changeToCamera(int cameraType) {
            super.changeToCamera(cameraType);
            switchToCamera(cameraType, true);
        }

        @Override
        public void clickScreenShareBtn() {
            super.clickScreenShareBtn();
            CustomLog.d("MeetingRoomActivity", "收到点击屏幕共享按钮回调");
            String shareAccountId = mConferenceSDK.getShareAccountId();
            // An empty share id means nobody is sharing. Screen capture is then requested with
            // request code 1.
            if ("".equals(shareAccountId)) { // 当前无人共享，申请录屏
                Intent intent = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
                startActivityForResult(intent, 1);
            } else if (mMeetingInfo.accountId.equals(shareAccountId)) { // 自己正在共享，停止共享
                // Stopping asks the SDK first. The local stream is stopped only after the SDK
                // confirms.
                mConferenceSDK.askForStopScreenSharing(new ConferenceSDK.AskForStopScreenSharingListener() {
                    @Override
                    public void onSuccess() {
                        mConferenceSDK.stopLocalVideo(3);
                        CustomToast.show(MeetingRoomActivity.this, "取消共享成功", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        CustomLog.e("MeetingRoomActivity", "取消共享失败，code=" + i + " msg=" + s);
                        CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_in_meeting_close_screen_share_fail, "toast_in_meeting_close_screen_share_fail"), Toast.LENGTH_LONG);
                    }
                });
            } else {
                // Sharing is exclusive, so while another account shares, the button only shows a
                // retry toast.
                CustomLog.w("MeetingRoomActivity", "他人正在共享，您暂时无法开启共享");
                CustomToast.show(MeetingRoomActivity.this, R.string.toast_inner_try_again_later, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void notifyShowMorePopMenu(boolean isShowMorePop) {
            super.notifyShowMorePopMenu(isShowMorePop);
            CustomLog.d("MeetingRoomActivity", "notifyShowMorePopMenu(), isShowMorePop =" + isShowMorePop);
            if (mModeManager != null) {
                mModeManager.notifyShowMorePopMenu(isShowMorePop);
            }
        }

        @Override
        public void showSwitchAudioModeDialog() {
            super.showSwitchAudioModeDialog();
            doShowSwitchAudioModeDialog();
        }

        @Override
        public void isAllowShowNonVideoState(boolean isAllow) {
            CustomLog.d("MeetingRoomActivity", "isAllowShowNonVideoState isAllow=" + isAllow);
            MeetingOuterManager.getInstance().setHiddenAttendWithNoCam(isAllow);
            // Page layout is rebuilt only when hiding attendees without camera is allowed. The
            // mode view is refreshed either way.
            if (isAllow) {
                mModeManager.changePageShow();
            }
            mModeManager.refreshMeetingModeView(false);
        }
    };

    private MeetingModeListener mMeetingModeListener = new MeetingModeListener() {
        @Override
        public void onViewClick(ModeType type) {
            super.onViewClick(type);
            // Clicks are ignored until the menu has finished initializing.
            if (mMenuManager.getInitStatus()) {
                mMenuManager.clickShow(type);
            }
        }

        @Override
        public void onNoSpeaker(boolean noSpeaker) {
            super.onNoSpeaker(noSpeaker);
            CustomLog.d("MeetingRoomActivity", "onNoSpeaker flag=" + noSpeaker);
            if (noSpeaker) {
                MeetingRoomActivity.this.showNoSpeakerTip();
            } else {
                MeetingRoomActivity.this.hideNoSpeakerTip();
            }
        }

        @Override
        public void StartDraw(boolean drawFlag) {
            super.StartDraw(drawFlag);
            CustomLog.d("MeetingRoomActivity", "StartDraw drawFlag=" + drawFlag);
            mDrawFlag = drawFlag;
            // Starting to draw hides the header and footer. Ending a drawing does not bring them
            // back here.
            if (drawFlag && mMenuManager != null) {
                mMenuManager.hideHeaderAndFooterView(true);
            }
            if (mMenuManager != null) {
                mMenuManager.notifyDrawStateChange(drawFlag);
            }
        }

        @Override
        public void hideMenuView() {
            super.hideMenuView();
            if (mMenuManager != null) {
                mMenuManager.hideHeaderAndFooterView(true);
            }
        }

        @Override
        public void showBarrageView(boolean show) {
            super.showBarrageView(show);
            if (mMenuManager != null) {
                if (show) {
                    mMenuManager.showBarrageView();
                } else {
                    mMenuManager.hideBarrageView();
                }
            }
        }

        @Override
        public void showCaptionAndThemeView(boolean show) {
            super.showCaptionAndThemeView(show);
        }

        @Override
        public void showParticipatorView() {
            super.showParticipatorView();
            if (mMenuManager != null) {
                mMenuManager.showParticipatorView();
            }
        }

        @Override
        public void showLocalNetState(int state) {
            super.showLocalNetState(state);
            if (mMenuManager != null) {
                mMenuManager.showLocalNetState(state);
            }
        }

        @Override
        public void changeZoomOutDraw(String accountId, int mediaType) {
            super.changeZoomOutDraw(accountId, mediaType);
            CustomLog.d("MeetingRoomActivity", "changeZoomOutDraw  accountId：" + accountId + "  mediaType：" + mediaType);
            // The enlarged account and media type are recorded before any floating-window work.
            mCurrentShowBigAccount = accountId;
            mCurrentShowBigMediaType = mediaType;
            // With auto-open enabled, any existing floating window is closed and a new one opened.
            // Otherwise a window is refreshed only if one is already showing.
            if (MeetingOuterManager.getInstance().isAutoOpenFloat()) {
                if (MeetingOuterManager.getInstance().isShowFloatWindow()) {
                    FloatWindowManager.Companion.getInstance(MeetingRoomActivity.this).closeFloatWindow(false);
                }
                openSmallWindow();
                return;
            }
            // 已显示小窗口时，重新打开以刷新内容
            if (MeetingOuterManager.getInstance().isShowFloatWindow()) {
                FloatWindowManager.Companion.getInstance(MeetingRoomActivity.this).closeFloatWindow(false);
                openSmallWindow();
            }
        }
    };

    private BroadcastReceiver floatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.obvolor.jmeetingsdk.showfloatpermision".equals(intent.getAction())) {
                CustomLog.d("MeetingRoomActivity", "显示浮窗授权弹框");
                showRequestPermissionDialog();
            }
        }
    };

    // Android 12 及以上使用 TelephonyCallback 监听通话状态
    private CallStateListener callStateListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new CallStateListener() {
        @Override
        public void onCallStateChanged(int state) {
            dealCall(state);
        }
    } : null;

    // Android 12 以下使用 PhoneStateListener 监听通话状态
    private PhoneStateListener phoneStateListener = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            dealCall(state);
        }
    } : null;

    private boolean isBluetoothConnect = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            CustomLog.d("MeetingRoomActivity", "handleMessage joinMeetingProgress=" + joinMeetingProgress);
            if(msg.what == UPDATE_PROGRESS) {
                updateJoinProgress();
            } else if (msg.what == HANDLE_USB_ATTACH) {
                handleUvcCamera();
            } else if (msg.what == HANDLE_COOPERATION) {
                // Replays the cooperation message stored while the meeting was not yet joined.
                handleCooperation(cooperationType,cooperationApp,cooperationId,cooperationTitle,cooperationStatus,cooperationUrl,cooperationSecretKey);
            }
        }
    };

    private Runnable quitMeetingRunnable = new Runnable() {
        @Override
        public void run() {
            // Exits only if bluetooth is still connected and the meeting was joined. Otherwise the
            // delayed run does nothing.
            if (isBluetoothConnect && joinMeetingSuccess) {
                CustomLog.i("MeetingRoomActivity", "SCO音频传输链路断开两秒后, 当前蓝牙还在连接中, 先退出会议室");

                exitMeeting(1004);
            }
        }
    };

    private DialogInterface.OnCancelListener mCancelLoadingListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Cancelling the loading dialog does not leave at once. It asks for exit confirmation.
            showExitMeetingDialog();
        }
    };

    //---------------------------回调及广播创建---------------------------------//
    private ConferenceSDK.AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener = new ConferenceSDK.AskForOpenLoudSpeakerListener() {
        @Override
        public void onSuccess() {
            CustomLog.d("MeetingRoomActivity", "AskForOpenLoudSpeakerListener, onSuccess()");
            // The speaker flag changes only on SDK success. On failure, flag and mode stay as they
            // were and only a toast is shown.
            isLoudspeakerOpen = true;
            if (mMenuManager != null) {
                mMenuManager.updateAudioMode(mCurAudioChannelMode);
            }
        }

        @Override
        public void onFailed(int i, String s) {
            CustomLog.e("MeetingRoomActivity", "AskForOpenLoudSpeakerListener, onFailed， code =" + i + ", msg =" + s);

            String audio_msg = OemUtils.getTextName(MeetingRoomActivity.this,R.string.toast_inner_open_loudspeaker_fail,"toast_inner_open_loudspeaker_fail");
            CustomToast.show(MeetingRoomActivity.this, audio_msg, Toast.LENGTH_LONG);
        }
    };

    private ConferenceSDK.AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener = new ConferenceSDK.AskForCloseLoudSpeakerListener() {
        @Override
        public void onSuccess() {
            CustomLog.d("MeetingRoomActivity", "AskForCloseLoudSpeakerListener, onSuccess()");
            isLoudspeakerOpen = false;
            // A successful close records MODE_OFF both here and in the menu.
            mCurAudioChannelMode = AudioChannelMode.MODE_OFF;
            if (mMenuManager != null) {
                mMenuManager.updateAudioMode(AudioChannelMode.MODE_OFF);
            }
        }

        @Override
        public void onFailed(int i, String s) {
            CustomLog.e("MeetingRoomActivity", "AskForCloseLoudSpeakerListener, onFailed， code =" + i + ", msg =" + s);

            String audio_msg = OemUtils.getTextName(MeetingRoomActivity.this,R.string.toast_inner_close_loudspeaker_fail,"toast_inner_close_loudspeaker_fail");
            CustomToast.show(MeetingRoomActivity.this, audio_msg, Toast.LENGTH_LONG);
        }
    };

    private BroadcastReceiver mRequestQuitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("cn.obvolor.jmeetingsdk.meetingroom.requestquitmeeting")){
                CustomLog.i("MeetingRoomActivity", "收到退出会议请求");
                exitMeeting(1001);
            }
        }
    };

    private BroadcastReceiver mPhoneStateBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.d("MeetingRoomActivity", "onReceive, action =" + intent.getAction());
            // Placing an outgoing call ends the meeting with exit code 1003.
            if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) { // 拨出电话
                CustomLog.e("MeetingRoomActivity", "用户主动打电话，退出会议室");
                exitMeeting(1003);
            }
        }
    };

    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 普通耳机监听
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing state extra yields -1 and falls to the default branch, which only
                // logs.
                int headSetState = intent.getIntExtra("state", -1);
                switch (headSetState) {
                    case 0:
                        isWireHeadsetOn = false;
                        if (isBluetoothConnect) {
                            CustomLog.d("MeetingRoomActivity", "有线耳机拔掉，存在蓝牙连接");
                            // With bluetooth connected, the switch back to bluetooth waits one
                            // second after the wired headset is unplugged.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    switchToBluetoothMode();
                                }
                            }, 1000);
                        } else {
                            CustomLog.d("MeetingRoomActivity", "有线耳机拔掉，不存在蓝牙连接，使用外放");
                            mIsHeadSetPlugged = false;
                            switchToLoudSpeakerMode();
                        }
                        break;
                    case 1:
                        isWireHeadsetOn = true;
                        // Bluetooth takes priority over a newly plugged wired headset.
                        if (isBluetoothConnect) {
                            CustomLog.d("MeetingRoomActivity", "有线耳机连接上，存在蓝牙连接, 优先使用蓝牙");
                            switchToBluetoothMode();
                        } else {
                            CustomLog.d("MeetingRoomActivity", "有线耳机连接上，不存在蓝牙连接，使用有线耳机");
                            mIsHeadSetPlugged = true;
                            switchToHeadsetMode();
                        }
                        break;
                    default:
                        CustomLog.d("MeetingRoomActivity", "未知状态");
                        break;
                }
            }
        }
    };

    private BroadcastReceiver mOrderOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d("MeetingRoomActivity", "onReceive, action =" + action);
            if("cn.obvolor.redmeeting.token.disable".equals(action)){
                exitMeetingByOrderOff(1400);
            }
        }
    };

    private BroadcastReceiver inviteMeetingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.d("MeetingRoomActivity", "收到邀请参会广播");
            // A missing invite list is ignored. Each invite becomes one reminder, and reminders
            // are dropped while no reminder manager exists.
            ArrayList<InviteMeetingInfo> list = (ArrayList<InviteMeetingInfo>) intent.getSerializableExtra("INVITE_MESSAGE");
            if (null != list) {
                for (int i = 0; i < list.size(); i++) {
                    MessageInfo info = new MessageInfo();
                    info.type = MessageReminderManage.MEETING_INVITE;
                    info.msg = list.get(i).getInviterAccountName()+"邀请您" + OemUtils.getTextName(MeetingRoomActivity.this,R.string.join_meeting_action,"加入会议");
                    if(mMessageReminderManage != null){
                        mMessageReminderManage.sendMessage(info);
                    }
                }
            }
        }
    };

    private BroadcastReceiver mBatteryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            }else if(Intent.ACTION_BATTERY_LOW.equals(action)){
            }else if(Intent.ACTION_BATTERY_CHANGED.equals(action)){
                float current = intent.getIntExtra("level", 0);
                float max = intent.getIntExtra("scale", 0);
                // Level and scale are read into floats, so the division is not integer division.
                // For example, level 45 with scale 50 gives 0.9, which becomes 90 percent. The
                // result is truncated toward zero by the int cast.
                int percent = (int) ((current/max)*100);
                CustomLog.i("MeetingRoomActivity","当前电量为：" + percent + "%");
                // The low-battery prompt is skipped in voice mode and after the user chose not to
                // be reminded. Otherwise it is raised on every battery-changed broadcast at or
                // below 15 percent.
                if(mModeManager.getCurrentPageType() != ModeType.VoiceMode){ // 音频模式下不进行低电量提示
                    if(percent <= 15 && !ignoreLowBattery){ // 电量低于15%
                        showLowBatteryTipDialog();
                    }
                }
            }
        }
    };

    private ConferenceSDK.ExitMeetingListener mExitMeetingListener = new ConferenceSDK.ExitMeetingListener() {

        @Override
        public void onSuccess() {
            CustomLog.d("MeetingRoomActivity", "ConferenceSDK.exitMeeting, onSuccess");
        }

        @Override
        public void onFailed(int i, String s) {
            CustomLog.d("MeetingRoomActivity", "ConferenceSDK.exitMeeting, onFailed, code =" + i + ", msg =" + s);
        }
    };

    private int leftTime = 5;
    private boolean hasClickSureBtn = false;

    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            CustomLog.d("MeetingRoomActivity", "onSoftKeyboardOpened(), keyboardHeightInPx =" + keyboardHeightInPx);
            if (mMenuManager != null) {
                mMenuManager.notifyKeyBoardShow();
            }
        }

        @Override
        public void onSoftKeyboardClosed() {
            CustomLog.d("MeetingRoomActivity", "onSoftKeyboardClosed()");
            if (mMenuManager != null) {
                mMenuManager.notifyKeyBoardHide();
            }
        }
    };

    private ConferenceSDK.UsbDeviceListener mOnDeviceConnectListener = new ConferenceSDK.UsbDeviceListener() {
        @Override
        public void onAttach(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "USB device onAttach====devName =" + devName + ", type =" + type + ", joinMeetingSuccess = " + joinMeetingSuccess);
            // The attach is remembered even before joining, so a later detach is still handled.
            // The UVC camera itself is handled right away only after a successful join.
            mAttachFlag = true;
            if (joinMeetingSuccess) {
                handleUvcCamera();
            } else {
                // Handling of the attach is postponed, and mAttachFlag keeps the device known
                // until then.
                handleAttach = false;
            }
        }

        @Override
        public void onDettach(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onDettach===========");
            // Detach is acted on only after a matching attach. mAttachFlag is reset below in every
            // case, so a repeated detach does nothing.
            if (mAttachFlag) {
                CustomLog.i("MeetingRoomActivity", "之前有收到USB设备onAttach事件，现在处理onDettach事件");
                // Any open general dialog, such as a pending camera-switch prompt, is closed and
                // the reference cleared, since it may refer to the removed device.
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                commonDialog = null;
                if (mMenuManager != null) {
                    mMenuManager.setHasUVCCamera(false);
                }
                if (mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId) != null) {
                    // Camera type 3 is the UVC camera. Switching back to the system camera is
                    // offered only when that camera was in use. Otherwise a toast reports the
                    // removal.
                    if (mConferenceSDK.getCurrentCameraType() == 3) {
                        CustomLog.i("MeetingRoomActivity", "当前选择的是UVC摄像头，拔掉后询问是否切换到系统摄像头");
                        // Posted through mHandler, which belongs to the looper of the thread that
                        // built the activity. The dialog and toast therefore run there, whichever
                        // thread delivers the USB callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showChangeCameraDialog(1);
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_external_camera_out, "toast_inner_external_camera_out"), Toast.LENGTH_LONG);
                            }
                        });
                    }
                }
            }
            // Reset whether or not the detach was handled.
            mAttachFlag = false;
        }

        @Override
        public void onConnect(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onConnect===========");
        }

        @Override
        public void onDisconnect(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onDisconnect===========");
        }

        @Override
        public void onCancel(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onCancel===========");
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = null;
        }
    };

    // 入会进度模拟：每次随机增加，超过90后停止
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Simulated join progress. Each tick adds a random 0 to 9, and adding stops once the
            // value passes 90. The highest value is therefore 99: from 90, which is not above 90,
            // one more step can add up to 9. The value can stay unchanged on a tick, because
            // nextInt(10) may return 0.
            if (joinMeetingProgress > 90) {
                return;
            }
            int step = new Random().nextInt(10);
            joinMeetingProgress += step;
            sendUpdateMsg();
        }
    };

    /**
     * Bundles TelephonyCallback with its CallStateListener interface, because
     * registerTelephonyCallback takes a TelephonyCallback that also implements the listener
     * interfaces it wants. Redeclaring onCallStateChanged as abstract forces each anonymous
     * subclass to supply it.
     */
    private abstract static class CallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {

        @Override
        public abstract void onCallStateChanged(int state);
    }

}
