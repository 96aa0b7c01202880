package cn.obvolor.jmeetingsdk;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTVideoParam;
import galnefen.net.conference.uitl.MainHandler;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.MeetingMenuListener;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.permission.OnPermissionResult;
import cn.obvolor.permission.PermissionUtils;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.ReceiverUtil;
import cn.obvolor.util.float_window.FloatWindowManager;

import com.galnefen.utils.ContextUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import jni.sdkDataStructure.BCS_UserJoinParam;

/**
 * This is the meeting room screen. It configures the camera, microphone and codec in
 * ConferenceSDK, joins the meeting, and builds the mode and menu views once the join succeeds.
 */
public class MeetingRoomActivity extends BaseActivity {
    /**
     * This flag is set to true when this device successfully starts screen sharing.
     */
    public static boolean sharingByMe;

    private Dialog floatPermissionDialog;

    private MeetingInfo mMeetingInfo;

    private boolean joinMeetingSuccess = false;
    private boolean initViewFlag = false;

    private boolean mIsOpenCamera;
    private boolean mIsOpenMic;
    private boolean mIsHeadCameraTest;
    private String mMeetingPwd;
    private boolean mAttachFlag = false;
    private boolean handleAttach = false;
    private boolean needHandleCooperation = false;
    private String uuid;
    private String meetingStartTime;

    private MeetingModelManager mModeManager;
    private MeetingMenuManager mMenuManager;

    private boolean isCurLandScape;

    private boolean isActivityFinished;
    private AudioChannelMode mCurAudioChannelMode;

    private boolean isWireHeadsetOn;

    private boolean isOpenFloatWindow;

    private int joinMeetingProgress;

    private ConferenceSDK mConferenceSDK;
    /**
     * 会议室监听
     */
    private ConferenceListener mConferenceListener;

    private MeetingMenuListener mMeetingMenuListener;

    private MeetingModeListener mMeetingModeListener;

    private BroadcastReceiver floatReceiver;

    private ConferenceSDK.UsbDeviceListener mOnDeviceConnectListener;

    private PermissionTool tool;

    private void initMeeting() {
        CustomLog.i("MeetingRoomActivity", "initMeeting()");

        mConferenceSDK = MeetingOuterManager.getInstance().getConferenceSDK();
        // Without the SDK instance, the room exits with code 0 and returns before any listener is
        // registered or any join is attempted.
        if (null == mConferenceSDK) {
            CustomLog.e("MeetingRoomActivity", "mConferenceSDK==null");
            //结束会议室
            exitMeeting(0);
            return;
        }

        //初始基本摄像头的配置
        initCamera();
        //初始基本的麦克风的配置
        initMic();

        //添加会中在会监听
        mConferenceSDK.addConferenceListener(mConferenceListener);
        //监听USB设备的连接状态
        mConferenceSDK.addUsbDeviceListener(mOnDeviceConnectListener);

        // 设置硬编码参数
        boolean needHardcodec = MeetingOuterManager.getInstance().isHardcodecEnable();
        CustomLog.d("MeetingRoomActivity", "编码方式 hardcodecEnable=" + needHardcodec);
        if (needHardcodec) {
            // 使用硬编码
            mConferenceSDK.setCodecType(1);
        } else {
            // 使用软编码
            mConferenceSDK.setCodecType(0);
        }

        // The UVC flag is the inverse of selectSystemCamera. Choosing the system camera turns off
        // UVC selection.
        mConferenceSDK.setSelectUvcCamera(!mMeetingInfo.selectSystemCamera);

        mIsOpenCamera = getIntent().getBooleanExtra("isOpenCamera", true);
        mIsOpenMic = getIntent().getBooleanExtra("isOpenMic", true);
        mIsHeadCameraTest = getIntent().getBooleanExtra("isHeadCameraTest", false);
        //检测权限
        if (!tool.selfPermissionGranted(this, Manifest.permission.CAMERA)) {
            mIsOpenCamera = false;
        }
        if (!tool.selfPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
            mIsOpenMic = false;
        }

        mConferenceSDK.setOpenCameraOrMic(mIsOpenCamera, mIsOpenMic);

        //设置摄像头采集的信息
        VideoParameter cp = MeetingOuterManager.getInstance().getCameraParameter();
        // When no camera parameter is configured, no encoder parameters are passed and the SDK
        // keeps its own defaults.
        if (null != cp) {
            int width = cp.getCapWidth();
            int height = cp.getCapHeight();
            int bitrate = cp.getEncBitrate();
            int framerate = cp.getCapFps();
            CustomLog.d("MeetingRoomActivity", "设置摄像头参数 width=" + width + " height=" + height + " bitrate=" + bitrate + " fps=" + framerate);
            BTVideoParam videoParam = new BTVideoParam();
            videoParam.encMode = 0;
            videoParam.encWidht = width;
            videoParam.encHeight = height;
            videoParam.encBitrate = bitrate;
            videoParam.encFps = framerate;
            mConferenceSDK.setVideoEncParam(videoParam);
        }

        mConferenceSDK.setOpenAutoCloseStream(true);

        //开始加入会议
        int code = mConferenceSDK.joinMeeting(MeetingRoomActivity.this, mMeetingInfo.meetingId, mMeetingPwd, mMeetingInfo.accountName, new BCS_UserJoinParam(), new ConferenceSDK.JoinMeetingListener() {

            @Override
            public void onSuccess() {
                CustomLog.d("MeetingRoomActivity", "ConferenceSDK.joinMeeting， onSuccess()");

                //正常会议连接成功
                if (!mMeetingInfo.mIsDealWith981) {
                    if (!joinMeetingSuccess) {
                        CustomLog.d("MeetingRoomActivity", "加入会议成功");
                        joinMeetingSuccess = true;
                        sendStartMeetingBroadcast();
                        handleJoinMeetingSuc();
                        sendJoinMeetingBroadCast(0, "加入会议成功");
                    }
                }
            }

            /**
             * 加入会议失败
             *
             * @param code 错误码
             * @param msg  信息描述
             */
            @Override
            public void onFailed(int code, String msg) {
                CustomLog.d("MeetingRoomActivity", "加入会议失败 code=" + code + ", msg =" + msg);
                sendJoinMeetingBroadCast(code, msg);
                // The SDK failure codes are translated into exit codes: -2061 becomes 1014, -2012
                // becomes 1006, and -2000 or -2060 become 1005. Every other code exits with 0. The
                // broadcast above still carries the raw SDK code and message.
                if (code == -2061) {
                    exitMeeting(1014);
                } else if (code == -2012) {
                    exitMeeting(1006);
                } else if (code == -2000 || code == -2060) {
                    exitMeeting(1005);
                } else {
                    //加入会议失败,退出会议
                    exitMeeting(0);
                }
            }
        });

        //同步错误码
        if (code != 0) {
            CustomLog.d("MeetingRoomActivity", "加入会议同步返回失败 错误码：" + code);
            CustomToast.show(this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_come_in_meeting_fail, "toast_inner_come_in_meeting_fail"), Toast.LENGTH_LONG);

            //加入会议失败,退出会议
            exitMeeting(0);

        }
    }


    private void initMenuView() {
        CustomLog.i("MeetingRoomActivity", "initMenuView()");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CustomLog.i("MeetingRoomActivity", "设备的分辨率：" + metrics.widthPixels + "*" + metrics.heightPixels + ", 像素密度：" + metrics.density);

        mMenuManager.init(this, metrics, mMeetingInfo.accountId, mMeetingInfo.accountName, mMeetingInfo.meetingId,
                mMeetingInfo.isAssistJoin, mConferenceSDK, mMeetingMenuListener
        );

        mMenuManager.setSelectSystemCamera(mMeetingInfo.selectSystemCamera);

        mMenuManager.updateAudioMode(mCurAudioChannelMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CustomLog.i("MeetingRoomActivity", "onActivityResult, request code : " + requestCode + ", result code : " + resultCode);
        // 1: screen capture request
        if (requestCode == 1) {
            // A result code of 0 is RESULT_CANCELED, which means the user refused screen capture.
            // In that case no projection is stored and no sharing request is sent.
            if (resultCode == 0) {
                CustomLog.e("MeetingRoomActivity", "User canceled screen capture");
                return;
            }
            // The projection intent is stored before sharing is requested, so the SDK can use it
            // when capture starts.
            ContextUtils.setIntentProjection(data);
            String appName = OemUtils.getTextName(getApplicationContext(), R.string.app_name, "");
            mConferenceSDK.setAppInfoToScreenShare(appName, R.mipmap.ic_launcher, MeetingRoomActivity.class);
            mConferenceSDK.askForStartScreenSharing(5, new ConferenceSDK.AskForStartScreenSharingListener() {
                @Override
                public void onSuccess() {
                    // sharingByMe is static, so it is visible to every instance and stays true
                    // after this activity ends unless reset elsewhere.
                    sharingByMe = true;
                    CustomLog.d("MeetingRoomActivity", "开启共享成功 sharingByMe = true");
                }

                @Override
                public void onFailed(int code, String msg) {
                    CustomLog.e("MeetingRoomActivity", "开启共享失败，code=" + code + " msg=" + msg);
                    CustomToast.show(MeetingRoomActivity.this,
                            OemUtils.getTextName(getApplicationContext(),
                                    R.string.toast_in_meeting_open_screen_share_fail, "toast_in_meeting_open_screen_share_fail"),
                            Toast.LENGTH_LONG);
                }
            });
        }
    }

    private void initModeView() {
        CustomLog.d("MeetingRoomActivity", "initModeView");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mModeManager.init(this, metrics, mConferenceSDK, mMeetingInfo.accountId, mMeetingModeListener);
    }


    private void handleJoinMeetingSuc() {
        CustomLog.i("MeetingRoomActivity", "handleJoinMeetingSuc()");

        // The join can complete after the page is finishing or after the managers are gone. In
        // that case resources are released and no views are built.
        if (isActivityFinished || mModeManager == null || mMenuManager == null) {
            CustomLog.e("MeetingRoomActivity", "会议页面已经销毁，return!");
            release();
            return;
        }

        // The mode and menu views, the start time and the uuid are created only on the first
        // successful join. Later calls only rebuild the speaker views and the state below.
        if (!initViewFlag) {
            CustomLog.d("MeetingRoomActivity", "初始化会议模式view 和 菜单view");
            initModeView();
            initMenuView();
            //初始化界面的布局

            updateScreenOrientation(isCurLandScape);

            bluetooth();
            initViewFlag = true;

            // The start time is captured once per room, in the form 2024-01-31 09:05:07 with a
            // 24-hour clock.
            meetingStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            uuid = UUID.randomUUID().toString();

            startBroadcastMeetingInfo(true);
        }

        // The speaker list is copied so the loop works on a stable snapshot. offset ends equal to
        // tempList.size() when the local account is not among the speakers.
        List<SpeakerInfo> tempList = new ArrayList<>();
        tempList.addAll(mConferenceSDK.getSpeakers());
        if (tempList.size() > 0) {
            // 查找自己在发言者列表中的位置
            int offset = 0;
            while (offset < tempList.size()) {
                if (tempList.get(offset).getAccountId().equals(mMeetingInfo.accountId)) {
                    break;
                }
                offset++;
            }

            SpeakerInfo speakerInfo;
            // Every speaker gets a video view. A speaker sharing both type 3 and type 5 streams
            // also gets both document views.
            for (int i = 0; i < tempList.size(); i++) {
                speakerInfo = tempList.get(i);

                CustomLog.d("MeetingRoomActivity", "发言者列表：" + speakerInfo);
                mModeManager.addSpeakerView(speakerInfo.getAccountId(), speakerInfo.getAccountName(), false);

                // 媒体类型3：主数据共享
                if (speakerInfo.getStreamInfoByMediaType(3) != null) {
                    CustomLog.i("MeetingRoomActivity", "当前该发言者者开启了主数据共享");
                    mModeManager.addShareDocView(speakerInfo.getAccountId(), speakerInfo.getAccountName(), true);
                }

                // 媒体类型5：副数据共享
                if (speakerInfo.getStreamInfoByMediaType(5) != null) {
                    CustomLog.i("MeetingRoomActivity", "前该发言者者开启了副数据共享");
                    mModeManager.addSecondShareDocView(speakerInfo.getAccountId(), speakerInfo.getAccountName(), true);
                }
            }

            // The mode view is refreshed only when at least one speaker exists. The no-speaker tip
            // below covers the empty case.
            mModeManager.refreshMeetingModeView(true);
        }

        if (mMeetingInfo.mIsDealWith981) {
            CustomLog.i("MeetingRoomActivity", "-981重连加入成功后，处理之前是否开启过桌面共享");
        }
        // Progress is pushed to 100 at this point, and the progress display is cleared further
        // down.
        joinMeetingProgress = 100;
        sendUpdateMsg();


        if (isWireHeadsetOn) {

            switchToHeadsetMode();

        }


        if (mConferenceSDK.getSpeakers() != null && mConferenceSDK.getSpeakers().size() > 0) {
            hideNoSpeakerTip();
        } else {
            showNoSpeakerTip();
        }

        clearProgress();

        // The join is marked only after the views, the audio mode and the speaker tip are set up.
        mMeetingInfo.isJoinMeeting = true;

        // Message 2 is posted only when an attach is pending and has not yet been handled.
        if (mAttachFlag && !handleAttach) {
            Message message = Message.obtain();
            message.what = 2;
            mHandler.sendMessage(message);
        }

        // The flag is cleared before posting, so each pending cooperation request posts message 3
        // only once.
        if (needHandleCooperation) {
            needHandleCooperation = false;
            Message message = Message.obtain();
            message.what = 3;
            mHandler.sendMessage(message);
        }

    }


    /**
     * 将meetingId写入SP，作为持久化操作
     *
     * @param meetingId
     */
    private void setMeetingSharedPreferences(String meetingId) {
        CustomLog.d("MeetingRoomActivity", "写入meetingid: " + meetingId);
        // The preferences file and the key are both named "meetingId". apply() writes
        // asynchronously, so a reader in the same process still sees the new value at once.
        SharedPreferences shareData = getSharedPreferences("meetingId", MODE_PRIVATE);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString("meetingId", meetingId);
        editor.apply();


    }

    //功能操作
    private void exitMeetingByOrderOff(final int warnCode) {
        CustomLog.i("MeetingRoomActivity", "exitMeetingByOrderOff, code =" + warnCode);

        // The floating window is closed first. Then the running state is cleared and the exit is
        // broadcast, before the views are released.
        if (FloatWindowManager.Companion.isShowWindow()) {
            FloatWindowManager.Companion.getInstance(this).closeFloatWindow(true);
        }

        MeetingOuterManager.getInstance().setMeetingRoomRunningState(false);

        sendExitMeetingBroadcast(warnCode);

        //销毁相关控件
        release();
    }

    /**
     * 显示悬浮窗授权对话框
     */
    private void showRequestPermissionDialog() {
        CustomLog.i("MeetingRoomActivity", "showResumeMeetingDialog()");

        // The dialog is built on the main thread, so this method can be called from any thread. An
        // existing dialog is dismissed and replaced, so only one is ever shown.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (floatPermissionDialog != null && floatPermissionDialog.isShowing()) {
                    floatPermissionDialog.dismiss();
                }
                floatPermissionDialog = null;
                floatPermissionDialog = new Dialog(MeetingRoomActivity.this, R.style.CommonDialogTheme);
                View contentView = LayoutInflater.from(MeetingRoomActivity.this).inflate(R.layout.meeting_room_common_dialog_view, null);

                TextView tvDialogContent = (TextView) contentView.findViewById(R.id.tv_content);
                LinearLayout llDialogTwoButton = (LinearLayout) contentView.findViewById(R.id.ll_two_button);
                LinearLayout llDialogOneButton = (LinearLayout) contentView.findViewById(R.id.ll_one_button);
                Button btnCancel = (Button) contentView.findViewById(R.id.btn_left);
                Button btnRequest = (Button) contentView.findViewById(R.id.btn_right);

                llDialogOneButton.setVisibility(View.GONE);
                llDialogTwoButton.setVisibility(View.VISIBLE);
                tvDialogContent.setText(isOpenFloatWindow ?
                                "授权提醒\n使用接悬浮窗功能，需要您授权悬浮窗权限。"
                                : "授权提醒\n使用接听提醒功能，需要您授权悬浮窗权限。"
                );

                btnCancel.setText("取消");
                btnRequest.setText("去授权");

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is cleared after dismissing, so the next request builds a
                        // fresh dialog.
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                        CustomLog.d("MeetingRoomActivity", "点击了取消按钮");
                        sendCancelFloatPermissionBroadcast();

                    }
                });
                btnRequest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                        CustomLog.d("MeetingRoomActivity", "点击了去授权按钮");
                        applyForFloatPermission();
                    }
                });

                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                floatPermissionDialog.setContentView(contentView);
                floatPermissionDialog.setCancelable(true);
                floatPermissionDialog.setCanceledOnTouchOutside(false);

                Window dialogWindow = floatPermissionDialog.getWindow();
                // The size is taken from the x518 and y269 dimension resources. The dialog is
                // shown only when its window is available.
                if (dialogWindow != null) {
                    View root = dialogWindow.getDecorView();
                    root.setPadding(0, 0, 0, 0);
                    dialogWindow.setGravity(Gravity.CENTER);

                    WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
                    lp2.width = (int) getResources().getDimension(R.dimen.x518);
                    lp2.height = (int) getResources().getDimension(R.dimen.y269);
                    dialogWindow.setAttributes(lp2);
                    floatPermissionDialog.show();
                }
            }
        });
    }

    private void applyForFloatPermission() {
        CustomLog.i("MeetingRoomActivity", "applyForFloatPermission()");

        PermissionUtils.requestPermission(this, new OnPermissionResult() {
            @Override
            public void permissionResult(boolean isOpen) {
                CustomLog.d("MeetingRoomActivity", "permissionResult(), isOpen =" + isOpen);
                // In float-window mode, the small window opens only when permission is granted,
                // and the mode flag is cleared only then. Otherwise, a refusal sends the cancel
                // broadcast and the dialog is dismissed whatever the result.
                if (isOpenFloatWindow) {
                    if (isOpen) {
                        openSmallWindow();
                        isOpenFloatWindow = false;
                    }
                } else {
                    if (!isOpen) {
                        sendCancelFloatPermissionBroadcast();
                    }
                    if (floatPermissionDialog != null) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                    }
                }
            }
        });
    }

    private void registerFloatPermissionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.obvolor.jmeetingsdk.showfloatpermision");
        ReceiverUtil.registerReceiver(this, floatReceiver, filter);
    }

    /**
     * Any failure while unregistering is logged and swallowed so that teardown can continue.
     */
    private void unregisterFloatPermissionReceiver() {
        try {
            ReceiverUtil.unregisterReceiver(this, floatReceiver);
        } catch (Exception e) {
            CustomLog.d("MeetingRoomActivity", "unregisterFloatPermissionReceiver:" + e.toString());
        }
    }

    /**
     * Callers receive the ordinal, not the enum: NO_NET=0, WIFI=1, CMWAP=2, CMNET=3. Reordering or
     * inserting constants changes the returned numbers.
     */
    private enum NetType {
        NO_NET, WIFI, CMWAP, CMNET,
    }

    /**
     * 获取当前的网络状态
     *
     * @return NetType 的序号
     */
    private int getCurNetType() {
        NetType mNetType = NetType.NO_NET;

        int netType = NetConnectHelper.getNetWorkType(this);
        CustomLog.d("MeetingRoomActivity", "getCurNetType 获取当前的网络状态:" + netType);

        // The platform code maps to the ordinal of NetType: 1 and 2 become WIFI, and 3, 4 and 5
        // become CMNET. Anything else stays NO_NET. For example, netType 4 returns 3, and netType
        // 0 returns 0. CMWAP is never produced here.
        if (netType == 1) {
            //wifi
            mNetType = NetType.WIFI;
        } else if (netType == 2) {
            //wifi
            mNetType = NetType.WIFI;
        } else if (netType == 3) {
            mNetType = NetType.CMNET;
        } else if (netType == 4) {
            //cmnet
            mNetType = NetType.CMNET;
        } else if (netType == 5) {
            //cmnet
            mNetType = NetType.CMNET;
        }

        CustomLog.d("MeetingRoomActivity", "getCurNetType 当前的网络状态:" + mNetType.ordinal());

        return mNetType.ordinal();
    }
}
