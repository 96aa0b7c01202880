/*
 * The app's home screen after login. It lists upcoming meetings fetched from the meeting server
 * and offers entry points to join, convene, reserve, share a screen and scan a code. Every join
 * from here goes through a meeting-info lookup that decides between a direct join and a password
 * screen. Two receivers registered in onCreate drive the rest: one handles forced logout, meeting
 * end and config-update broadcasts; the other reports that the meeting module has finished
 * initializing. That second signal triggers link and schema handling, recovery of interrupted
 * meetings, a list refresh and a cached join. The isAgentInit flag, the single commonDialog slot
 * and app-wide state held in MedicalApplication are shared by these paths, and recent-meeting
 * history is loaded on resume and written back on stop.
 */
package cn.galnefen.redmeeting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.boot.bean.SchemaUserSetInfo;
import cn.galnefen.redmeeting.home.activity.ConveneMeetingActivity;
import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.home.activity.MCaptureActivity;
import cn.galnefen.redmeeting.home.activity.OrderMeetingActivity;
import cn.galnefen.redmeeting.home.activity.ShareOrderMeetingActivity;
import cn.galnefen.redmeeting.home.activity.ShareScreenActivity;
import cn.galnefen.redmeeting.home.adpater.SubscribeListAdpater;
import cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean;
import cn.galnefen.redmeeting.meeting.activity.InputMeetingPasswordDialog;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.profiles.activity.ChangeMeetingNameActivity2;
import cn.galnefen.redmeeting.profiles.activity.ProfilesActivity;
import cn.galnefen.redmeeting.profiles.listener.DisplayImageListener;
import cn.galnefen.redmeeting.profiles.view.RoundImageView;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfo;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfoList;
import cn.obvolor.datacenter.vmscenter.VmsGetUserInfo;
import cn.obvolor.datacenter.vmscenter.VmsSetAttendees;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsAttendeesInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingListInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsUserInfo;
import cn.obvolor.jmeetingsdk.MeetingItemBean;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.serenegiant.usb.USBMonitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * APP主页面
 */
public class HomeActivity2 extends BaseActivity {

    private static final String TAG = "HomeActivity2";
    /**
     * Preference keys under which getCameraResolution stores the chosen capture width and height,
     * in a separate preferences file for each camera.
     */
    private static final String VIDEO_CAP_WIDTH = "capWidth";
    private static final String VIDEO_CAP_HEIGHT = "capHeight";
    /**
     * These values are compared against Camera.CameraInfo.facing in getCameraId, where the
     * platform also uses 0 for back-facing and 1 for front-facing cameras.
     */
    public static final int CAMERA_FACING_BACK = 0; //后置摄像头
    public static final int CAMERA_FACING_FRONT = 1; //前置摄像头
    private static final int MEETING_PROCESS_NOT_INIT_FINISHED = -2;
    private static final int MEETING_PROCESS_NOT_INIT = -1;
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    private static boolean needOpenSurveyDialog;

    /**
     * Passed to ImageLoader with every avatar load in show(). It is created in onCreate before the
     * first onResume can call initStatus.
     */
    private DisplayImageListener mDisplayImageListener = null;//显示头像的监听器
    private RoundImageView   headIv;                     //用户头像
    private LinearLayout joinMeetingLy;                 //加入会议
    private LinearLayout orderMettingLy;               //预约会议
    private LinearLayout shareScreenLy;                 //共享屏幕
    private LinearLayout meetingControlLy;              //会议遥控
    private RecyclerView meetingListRw;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noneMeetingLin;               //没有会议
    private TextView homeNoneMeetingTv;
    private TextView joinMeetingTv, orderMettingTv;
    private TextView name;
    private USBMonitor mUSBMonitor;
    /**
     * Start at 640x360 for both cameras. getCameraResolution overwrites them with the supported
     * preview size nearest to 640x360.
     */
    private int frontDefaultRW = 640;
    private int frontDefaultRH = 360;
    private int backDefaultRW = 640;
    private int backDefaultRH = 360;
    /**
     * Created lazily inside getCameraResolution under synchronized(this), the first time each
     * camera is probed.
     */
    private SharedPreferences frontSetting = null;
    private SharedPreferences backSetting = null;

    //被迫下线标志位，回到主页面时自动退出到登录页面
    private boolean mIsForceOffline = false;
    //是否通过schema进会后收到了退会广播，为true时在onResume中按设置切后台并清空schema信息
    private boolean mIsEndMeetingBySchema = false;
    /**
     * Registered in onCreate next to the force-offline and meeting-end actions. The cmdId extra
     * carried by this broadcast is only passed on to showUpdateConfigDialog.
     */
    public static final String ACTION_UPDATE_CONFIG="cn.obvolor.vmsreport.action.updateconfig";

    /**
     * A single slot shared by the new-meeting, resume-meeting and config-update dialogs. Each of
     * them dismisses whatever is showing before it replaces the slot, so at most one of these
     * dialogs is visible. processData also reads the slot to avoid resuming a meeting over an open
     * dialog.
     */
    private Dialog commonDialog;
    //预约会议列表
    private List<MeetingItemBean> sublist = new ArrayList<MeetingItemBean>();

    /**
     * Built in initWidget around sublist itself. ShowSubscribeList refills that same list in place
     * and then calls notifyDataSetChanged, so the adapter never needs a new reference.
     */
    private SubscribeListAdpater subscribeListAdpater;

    /**
     * The "isjoincome" preferences, whose "meetingid" entry is read once in initWidget. The file
     * is cleared after each join attempt, after a failed info lookup and in onDestroy, so a cached
     * id drives at most one automatic join.
     */
    private SharedPreferences isjoincomesp;
    /**
     * Loaded from the "setbyjoinbtn" preferences in joinMeetingBySP. joinMeeting uses them only on
     * the joinbybtn == 1 path; every other join reads camera and mic from other sources.
     */
    private boolean cameraSetting = false;
    private boolean micSetting = true;

    /**
     * Selects the joinMeeting branch. A value of 1, loaded in joinMeetingBySP, uses cameraSetting
     * and micSetting. It is reset to 0 after a join succeeds and after any join attempt on the
     * other branch.
     */
    private int joinbybtn = 0;

    /**
     * Filled by initAppVersionName with a "v" prefix and used only in the onResume log line.
     */
    private String versionName = "";
    /**
     * 缓存的加会会议号
     */
    private String meetingidbysp;
    private String linkedMeetingId = "";

    /**
     * 会议模块初始化完成的标志位
     */
    private boolean isAgentInit = false;

    //接收广播，接受广播的监听器
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Handles the three actions registered in onCreate, all of which arrive on the main
        // thread.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d(TAG, "onReceive, action =" + action);
            // With a meeting still active, this branch only reports the event and does not log
            // out. The logout then comes from onResume once mIsForceOffline is set, which
            // handleEndMeetingBroadcast does when the meeting-end broadcast carries event code
            // 1401. Without an active meeting, it logs out at once and sets the flag so the next
            // onResume repeats the offline handling.
            if ("cn.obvolor.incoming.ForceOffline".equals(action)) {  //被迫下线
                CustomLog.d(TAG, "收到被迫下线的通知");
                String meetingId = MedicalMeetingManage.getInstance().getActiveMeetingId();
                if (!TextUtils.isEmpty(meetingId)) {
                    CustomLog.i(TAG, "当前有正在进行的会议，需要先退会会议然后, 再退到登录页");
                    MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1027, 2003, -1, "被迫下线后退出会议");
                } else {
                    AccountManager.getInstance(getApplicationContext()).logout();
                    AccountManager.getInstance(getApplicationContext()).showForceOfflineDialog(OemManager.getInstance().getTextName(R.string.alert_forced_offline, "alert_forced_offline"));
                    mIsForceOffline = true;
                }
                // Clears the interrupted-meeting record in both branches, so
                // checkInterceptedMeeting will not offer to rejoin a meeting after a forced
                // logout.
                SharedPreferences prefs = MedicalApplication.shareInstance().getSharedPreferences("PREFS_INTERCEPTED_MEETING", MODE_PRIVATE);
                if (prefs != null) {
                    prefs.edit().clear().apply();
                }
            } else if ("cn.obvolor.jmeetingsdk.meetingroom.endmeeting".equals(action)) {  //会议正常退出的广播
                CustomLog.d(TAG, "正常退会");
                handleEndMeetingBroadcast(intent);
            } else if (ACTION_UPDATE_CONFIG.equals(action)){//后台配置更新的广播
                String cmdId=intent.getStringExtra("cmdId");
                showUpdateConfigDialog(cmdId);
            }
        }
    };

    /**
     * Reacts to the meeting-end broadcast. A missing eventCode reads as 0. Code 1401 marks the
     * exit as forced offline, so onResume will log out. The schema flags then choose what the app
     * does after a meeting that was entered or left through a schema link.
     */
    private void handleEndMeetingBroadcast(Intent intent) {
        int eventCode = intent.getIntExtra("eventCode", 0);
        CustomLog.i(TAG, "收到退出会议广播，状态码为：" + eventCode);
        if (eventCode == 1401) {
            CustomLog.i(TAG, "退回的原因是因为被迫下线引起的，此时退会后需要自动退出到登录页面");
            mIsForceOffline = true;
        }

        // A meeting joined through a "launch" schema is only flagged here. onResume handles it
        // later, where the hideonidle setting decides whether the app goes to the background.
        if (MedicalApplication.shareInstance().getSchemaType().equals("launch")
                && MedicalApplication.shareInstance().getIsJoinMeeting()) {
            CustomLog.d(TAG, "通过schema进会,收到退出会议广播");
            mIsEndMeetingBySchema = true;
        }
        // For a "leave" schema, minimized and exit-process pick the outcome. Minimized alone, or
        // both flags set, sends the task to the back. Exit-process alone also wipes the
        // interrupted-meeting record and ends the app. With neither flag set, the schema
        // information is left untouched.
        if (MedicalApplication.shareInstance().getSchemaType().equals("leave")) {
            CustomLog.d(TAG, "通过schema退会,收到退出会议广播");
            if (MedicalApplication.shareInstance().getIsMinimized()
                    && !MedicalApplication.shareInstance().getIsExitprocess()) {
                CustomLog.d(TAG, "通过schema退会,收到退出会议广播最小化");
                clearSchemaInfo();
                moveTaskToBack(true);
            } else if (!MedicalApplication.shareInstance().getIsMinimized()
                    && MedicalApplication.shareInstance().getIsExitprocess()) {
                CustomLog.d(TAG, "通过schema退会,收到退出会议广播直接进程");
                clearSchemaInfo();
                SharedPreferences prefs = getSharedPreferences("PREFS_INTERCEPTED_MEETING", MODE_PRIVATE);
                prefs.edit().clear().apply();
                MedicalApplication.shareInstance().exit();
            } else if (MedicalApplication.shareInstance().getIsMinimized()
                    && MedicalApplication.shareInstance().getIsExitprocess()) {
                CustomLog.d(TAG, "通过schema退会,收到退出会议广播最小化");
                clearSchemaInfo();
                moveTaskToBack(true);
            }
        }
    }

    /**
     * Listens for the meeting module's init result. On code 0 it runs, in this order: link and
     * schema handling, the interrupted-meeting check, a list refresh, pushing the saved toast and
     * mirror settings, and finally the cached join. Negative codes are only logged, and positive
     * codes are ignored.
     */
    private BroadcastReceiver jMeetingOnInitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int valueCode = bundle.getInt("valueCode");
            CustomLog.v(TAG, "接收到agent初始化广播 " + valueCode);
            if (valueCode == 0) {
                CustomLog.v(TAG, "agent初始化 成功");
                isAgentInit = true;
                processData();
                checkInterceptedMeeting();
                getNowMeetingList();
                //获取设置信息
                initSettingData();
                CustomLog.i(TAG, " 是否通过加会按钮进入 " + meetingidbysp);
                // meetingidbysp was read in initWidget. Joining only after a successful init keeps
                // the cached join from reaching the meeting module before it is ready.
                if (!TextUtils.isEmpty(meetingidbysp)) {
                    CustomLog.i(TAG, "获取到有之前缓存的加入过的会议号，先加入会议");
                    joinMeetingBySP(meetingidbysp);
                }
            } else if (valueCode < 0) {
                CustomLog.v(TAG, "agent初始化 失败" + valueCode);
            }
        }
    };

    /**
     * Tracks whether a USB video camera is attached by setting the app-wide hasUVCCamera flag on
     * attach and clearing it on detach. The connect, disconnect and cancel callbacks only log.
     */
    private final USBMonitor.OnDeviceConnectListener mOnDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        /**
         * called when device attached
         *
         * @param device
         */
        @Override
        public void onAttach(final UsbDevice device) {
            CustomLog.d(TAG, "===========USB device onAttach===========");
            int mVendorId = device.getVendorId();
            int mProductId = device.getProductId();
            int mClass = device.getDeviceClass();
            int mSubclass = device.getDeviceSubclass();
            int mProtocol = device.getDeviceProtocol();
            String mManufacturerName = "";
            String mProductName = "";
            String mSerialNumber = "";

            // UsbDevice.getManufacturerName, getProductName and getSerialNumber exist only from
            // API 21, so on older devices these three stay empty strings in the log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mManufacturerName = device.getManufacturerName();
                mProductName = device.getProductName();
                mSerialNumber = device.getSerialNumber();
            }

            CustomLog.i(TAG, "onAttach(), mVendorId =" + mVendorId + ", mProductId =" + mProductId + ", mClass =" + mClass +
                    ", mSubclass =" + mSubclass + ", mProtocol =" + mProtocol + ", mManufacturerName =" + mManufacturerName +
                    ", mProductName =" + mProductName + ", mSerialNumber =" + mSerialNumber);

            MedicalApplication.shareInstance().setHasUVCCamera(true);
        }

        /**
         * called when device detached
         *
         * @param device
         */
        @Override
        public void onDettach(final UsbDevice device) {
            CustomLog.d(TAG, "===========USB device onDettach===========");
            MedicalApplication.shareInstance().setHasUVCCamera(false);
        }

        /**
         * called after device opened
         *
         * @param device
         * @param ctrlBlock
         * @param createNew
         */
        @Override
        public void onConnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock, final boolean createNew) {
            CustomLog.d(TAG, "===========USB device onConnect===========");
        }

        /**
         * called when USB device removed or its power off (this callback is called after device closing)
         *
         * @param device
         * @param ctrlBlock
         */
        @Override
        public void onDisconnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock) {
            CustomLog.d(TAG, "===========USB device onDisconnect===========");
        }

        /**
         * called when canceled or could not get permission from user
         *
         * @param device
         */
        @Override
        public void onCancel(final UsbDevice device) {
            CustomLog.d(TAG, "===========USB device onCancel===========");
        }
    };
    private LinearLayout convoleMettingLy;
    private TextView convoleMettingTv;
    /**
     * Built in onCreate as "MeetingID_succsee" followed by the account's nube. It keys this
     * account's history inside the "recentlyjoinid" preferences, so each account keeps a separate
     * recent list. It is also passed to the join, convene and password screens.
     */
    private String mMeetingsuccessKey;

    /**
     * Marks the account online and sets up the views before registering the receivers. Then it
     * starts the foreground service and builds the per-account history key. The receivers must be
     * unregistered in onDestroy, which does so for both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        CustomLog.d(TAG, "onCreate()");
        AccountManager.getInstance(this).setLoginState(AccountManager.LoginState.ONLINE);
        MedicalApplication.shareInstance().clearLoginTaskStack();

        allowTwiceToExit();
        initWidget();

        mDisplayImageListener = new DisplayImageListener();

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.obvolor.incoming.ForceOffline");//被迫下线广播
        filter.addAction("cn.obvolor.jmeetingsdk.meetingroom.endmeeting"); //会议正常退出返回的广播
        filter.addAction(ACTION_UPDATE_CONFIG);//后台配置更新广播
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app or by the
        // system, so all three actions are expected to come from this app's own components.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter mInitFilter = new IntentFilter();
        mInitFilter.addAction("cn.obvolor.jmeetingsdk.oninit.ui");
        registerReceiver(jMeetingOnInitReceiver, mInitFilter, Context.RECEIVER_NOT_EXPORTED);
        //启动前台服务
        MedicalApplication.shareInstance().startAppForegroundService();

        // For example, an account whose nube is 8001 gets the key "MeetingID_succsee8001". The key
        // is also copied into the application object for other screens.
        mMeetingsuccessKey = "MeetingID_succsee" + AccountManager.getInstance(MedicalApplication.shareInstance()).getNube();
        CustomLog.d(TAG, "mMeetingHistoryKey=" + mMeetingsuccessKey);
        MedicalApplication.shareInstance().mMeetingsuccessKey = mMeetingsuccessKey;

        // The display size is read only for the log line below and does not affect layout.
        int width = getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度（像素）
        int height = getWindowManager().getDefaultDisplay().getHeight();//屏幕高度（像素）
        CustomLog.i(TAG, "屏幕的宽" + width + "-高" + height);

        initAppVersionName();
    }

    /**
     * Covers all four init states. SUCCESS sets isAgentInit. NONE and FAILED both restart
     * initialization and clear the flag, so the init broadcast will later set it. INITIALIZING
     * leaves the flag as it is and waits for that broadcast.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CustomLog.d(TAG, "onStart()");

        //会议模块的初始化状态
        MedicalMeetingManage.initState initState = MedicalMeetingManage.getInstance().getInitState();
        CustomLog.i(TAG, "当前会议模块的初始化状态：" + initState.name());
        if (MedicalMeetingManage.initState.SUCCESS == initState) {
            CustomLog.i(TAG, "当前会议模块已经初始化");
            isAgentInit = true;
        } else if (MedicalMeetingManage.initState.INITIALIZING != initState) {
            CustomLog.e(TAG, "当前会议模块没有初始化或者初始化失败了，需要重新初始化");
            //重新初始化会议模块
            BootManager.getInstance(getApplicationContext()).initMeetingAgent();
            isAgentInit = false;
        }
    }

    /**
     * Runs on every return to this screen. A forced logout takes priority and ends the method. A
     * schema-driven meeting end may also end it early. Otherwise it may register the user as a
     * schema attendee, re-runs link and recovery handling once the module is ready, and refreshes
     * the profile, the meeting list and the history.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d(TAG, "onResume() version:" + versionName + ", mIsForceOffline: " + mIsForceOffline + " mIsEndMeetingBySchema =" + mIsEndMeetingBySchema);
        if (mIsForceOffline) {
            // The no-argument Handler binds to the main looper here. The 500 ms delay lets this
            // resume finish before the logout and the offline dialog run. The early return skips
            // the list refresh for an account that is being logged out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccountManager.getInstance(getApplicationContext()).logout();
                    AccountManager.getInstance(getApplicationContext()).showForceOfflineDialog(OemManager.getInstance().getTextName(R.string.alert_forced_offline, ""));
                }
            }, 500);
            return;
        }

        // The flag is consumed at once, so the schema handling runs on a single resume. When
        // hideonidle is false the method returns here and the schema information stays in place;
        // when it is true, the app moves to the background and the schema state is cleared before
        // the normal refresh continues.
        if (mIsEndMeetingBySchema) {
            mIsEndMeetingBySchema = false;

            SchemaUserSetInfo schemaUserSetInfo = MedicalApplication.shareInstance().getSchemaUserSetInfo();
            boolean hideonidle = schemaUserSetInfo.isHideonidle();
            if (!hideonidle) {
                return;
            }
            moveTaskToBack(true);
            clearSchemaInfo();
        }


        // isAddList without a pending join means the link only asked to add this user to a
        // meeting's attendee list.
        if (MedicalApplication.shareInstance().getIsAddList() && !MedicalApplication.shareInstance().getIsJoinMeeting()) {
            setAttendees();
        }

        if (isAgentInit) {
            processData();
            checkInterceptedMeeting();
        }


        initStatus();
        getNowMeetingList();
        // Reloads the history from preferences every time, replacing the in-memory list, so
        // changes written by onStop are picked up.
        gethistroymeetinglist();
    }

    /**
     * Resets every schema-related field in the application object, including a fresh
     * SchemaUserSetInfo with an empty meeting id and nickname, mic and camera off, and hideonidle
     * false. After this, the "launch" and "leave" checks in processData and
     * handleEndMeetingBroadcast no longer match.
     */
    private void clearSchemaInfo() {
        CustomLog.d(TAG, " clearSchemaInfo() ");
        MedicalApplication.shareInstance().setSchemaType("");
        MedicalApplication.shareInstance().setIsFromMessageLink(false);
        MedicalApplication.shareInstance().setAddList(false);
        MedicalApplication.shareInstance().setJoinMeeting(false);
        SchemaUserSetInfo schemaUserSetInfo = new SchemaUserSetInfo();
        schemaUserSetInfo.setMeetingId("");
        schemaUserSetInfo.setNickName("");
        schemaUserSetInfo.setOpenMic(false);
        schemaUserSetInfo.setOpenCamera(false);
        schemaUserSetInfo.setHideonidle(false);
        MedicalApplication.shareInstance().setSchemaUserSetInfo(schemaUserSetInfo);
        MedicalApplication.shareInstance().setMinimized(false);
        MedicalApplication.shareInstance().setExitprocess(false);

    }

    /**
     * Adds the signed-in user to the attendee list of the meeting named in the schema information.
     * The user's own meeting nube is used, with the schema nickname or, when that is empty, the
     * account nickname. Success and failure both clear the schema state, so the request is tried
     * once. With no meeting id nothing is sent and the schema state is kept.
     */
    private void setAttendees() {
        CustomLog.d(TAG, " setAttendees() ");
        VmsSetAttendees vmsSetAttendees = new VmsSetAttendees() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                CustomLog.i(TAG, " VmsSetAttendees() onSuccess");
                clearSchemaInfo();
            }

            @Override
            protected void onFail(int statusCode, String s) {
                super.onFail(statusCode, s);
                CustomLog.i(TAG, " VmsSetAttendees() onFail statusInfo=" + s + " ,statusCode = " + statusCode);
                clearSchemaInfo();
            }
        };
        SchemaUserSetInfo schemaUserSetInfo = MedicalApplication.shareInstance().getSchemaUserSetInfo();
        if (!TextUtils.isEmpty(schemaUserSetInfo.getMeetingId())) {
            CustomLog.d(TAG, " setAttendees meetingId = " + schemaUserSetInfo.getMeetingId());
            ArrayList<VmsAttendeesInfo> addVmsAttendeesInfos = new ArrayList<VmsAttendeesInfo>();
            String nickName;
            if (!TextUtils.isEmpty(schemaUserSetInfo.getNickName())) {
                nickName = schemaUserSetInfo.getNickName();
            } else {
                nickName = AccountManager.getInstance(this).getVmsuserinfo().getNickname();
            }
            CustomLog.d(TAG, " setAttendees nickName = " + nickName);
            VmsAttendeesInfo vmsAttendeesInfo = new VmsAttendeesInfo("user", nickName, AccountManager.getInstance(this).
                    getVmsuserinfo().meetingnube);
            addVmsAttendeesInfos.add(vmsAttendeesInfo);
            // The request carries the account token, the meeting id, a list with this single
            // attendee and an empty second list.
            vmsSetAttendees.SetAttendees(AccountManager.getInstance(this).getVmsuserinfo().getToken(), schemaUserSetInfo.getMeetingId(), addVmsAttendeesInfos, new ArrayList<VmsAttendeesInfo>(), false);
        }


    }

    /**
     * Checks the stored token by requesting the user profile. A network failure only shows a
     * toast, while any other failure logs the account out.
     */
    private void verifyVmsToken() {
        CustomLog.i(TAG, "verifyVmsToken()");
        VmsGetUserInfo vmsGetUserInfo = new VmsGetUserInfo() {
            @Override
            protected void onSuccess(VmsUserInfo vmsUserInfo) {
                CustomLog.i(TAG, " verifyVmsToken onSuccess  账号有效");
            }

            @Override
            protected void onFail(int statusCode, String s) {
                CustomLog.i(TAG, "statusCode - " + statusCode + " statusInfo - " + s);
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                AccountManager.getInstance(getApplicationContext()).logout();
            }
        };
        vmsGetUserInfo.getuserinfo(AccountManager.getInstance(this).getVmsuserinfo().token, AccountManager.getInstance(this).getVmsuserinfo().userid, AccountManager.getInstance(this).getVmsuserinfo().meetingnube);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d(TAG, "onPause()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CustomLog.d(TAG, "onNewIntent()");
    }

    /**
     * 初始化个人信息
     */
    private void initStatus() {
        CustomLog.i(TAG, "initStatus()");
        //查看账号信息
        MobileLoginInfo info = AccountManager.getInstance(this).getVmsuserinfo();
        if (info.headUrl != null && !info.headUrl.equalsIgnoreCase("")) {
            //有url，显示图片
            CustomLog.d(TAG, "显示图片");
            // A non-empty URL is loaded asynchronously; otherwise the default drawable is set
            // directly, replacing any earlier image.
            show(info.headUrl);
        } else {
            headIv.setImageResource(R.drawable.default_head_img);
        }
        //名字
        if (info.nickname != null && !info.nickname.equalsIgnoreCase("")) {
            name.setText(info.nickname);
        } else {
            name.setText(OemManager.getInstance().getTextName(R.string.home_default_name, "home_default_name"));
            CustomToast.show(this, "还没有名字，请进行设置一下", Toast.LENGTH_SHORT);
            Intent intent = new Intent(this, ChangeMeetingNameActivity2.class);
            startActivity(intent);
        }
    }


    /**
     * 显示头像
     *
     * @param str 头像的地址(url)
     */
    private void show(String str) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(str, headIv, MedicalApplication.shareInstance().options, mDisplayImageListener);
    }

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        joinMeetingTv = (TextView) findViewById(R.id.join_meeting_tv);
        convoleMettingTv = (TextView) findViewById(R.id.convole_metting_tv);
        orderMettingTv = (TextView) findViewById(R.id.order_metting_tv);
        homeNoneMeetingTv = (TextView) findViewById(R.id.home_none_meeting_tv);
        joinMeetingTv.setText(OemManager.getInstance().getTextName(R.string.home_join_meeting, "home_join_meeting"));
        convoleMettingTv.setText(OemManager.getInstance().getTextName(R.string.home_convene_meeting, "home_convene_meeting"));
        orderMettingTv.setText(OemManager.getInstance().getTextName(R.string.home_reserve_meeting, "home_reserve_meeting"));
        homeNoneMeetingTv.setText(OemManager.getInstance().getTextName(R.string.home_none_meeting, "home_none_meeting"));
        headIv = (RoundImageView) findViewById(R.id.head_iv);
        headIv.setOnClickListener(mbtnHandleEventListener);
        joinMeetingLy = (LinearLayout) findViewById(R.id.join_meeting_ly);
        joinMeetingLy.setOnClickListener(mbtnHandleEventListener);
        convoleMettingLy = (LinearLayout) findViewById(R.id.convole_metting_ly);
        convoleMettingLy.setOnClickListener(mbtnHandleEventListener);
        orderMettingLy = (LinearLayout) findViewById(R.id.order_metting_ly);
        orderMettingLy.setOnClickListener(mbtnHandleEventListener);
        shareScreenLy = (LinearLayout) findViewById(R.id.share_screen_ly);
        shareScreenLy.setOnClickListener(mbtnHandleEventListener);
        meetingControlLy = (LinearLayout) findViewById(R.id.meeting_control_ly);
        meetingControlLy.setOnClickListener(mbtnHandleEventListener);
        meetingListRw = (RecyclerView) findViewById(R.id.meeting_list_rw);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        noneMeetingLin = (LinearLayout) findViewById(R.id.none_meeting_lin);
        noneMeetingLin.setOnClickListener(mbtnHandleEventListener);
        name = (TextView) findViewById(R.id.nube_tv);
        subscribeListAdpater = new SubscribeListAdpater(this, sublist);
        meetingListRw.setLayoutManager(new LinearLayoutManager(this));
        meetingListRw.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        meetingListRw.setAdapter(subscribeListAdpater);
        // The empty-state view is shown until ShowSubscribeList receives at least one meeting.
        noneMeetingLin.setVisibility(View.VISIBLE);
        meetingListRw.setVisibility(View.GONE);
        // Tapping a row's info area opens the action sheet, while its join button skips the sheet
        // and goes straight to the meeting-info lookup. The position indexes sublist, which
        // matches the adapter's data because both use the same list.
        subscribeListAdpater.setmOnItemClickListener(new SubscribeListAdpater.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                switch (id) {
                    case R.id.meeting_info_ly:
                        dialogshow(sublist.get(position));
                        break;
                    case R.id.sub_comein_btn:
                        //会议号加入
                        getMeetingInfo(sublist.get(position).meetingId);
                        break;
                }
            }
        });
        isjoincomesp = MedicalApplication.shareInstance().getSharedPreferences("isjoincome", MODE_PRIVATE);
        // The cached id defaults to "". Only a non-empty value triggers joinMeetingBySP once the
        // init broadcast reports success.
        meetingidbysp = isjoincomesp.getString("meetingid", "");
        CustomLog.i(TAG, "meetingidbysp-------" + meetingidbysp);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // checkNet returns true when there is no network. In that case the spinner is
                // stopped here, because no request will arrive to stop it.
                if (checkNet()) {
                    swipeRefreshLayout.setRefreshing(false);
                    CustomToast.show(HomeActivity2.this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                } else {
                    getNowMeetingList();
                }
            }
        });

    }

    /**
     * A bottom action sheet for one listed meeting, stretched to full width. Join starts the info
     * lookup. Scan opens the capture screen with the nickname, meeting id and topic under request
     * code 102. Share opens the share screen. The cancel, delete and bottom cancel rows only
     * dismiss the sheet.
     */
    private void dialogshow(MeetingItemBean meetingItemBean) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(MedicalApplication.shareInstance());
        View view = inflater.inflate(R.layout.subscribedialog_layout, null);
        TextView subTitleTv = (TextView) view.findViewById(R.id.sub_title_tv);
        LinearLayout comeinMeetingLy = (LinearLayout) view.findViewById(R.id.comein_meeting_ly);
        LinearLayout scanComeinMeetingLy = (LinearLayout) view.findViewById(R.id.scan_comein_meeting_ly);
        LinearLayout shareMeetingLy = (LinearLayout) view.findViewById(R.id.share_meeting_ly);
        LinearLayout compileMeetingLy = (LinearLayout) view.findViewById(R.id.compile_meeting_ly);
        LinearLayout cancelMeetingLy = (LinearLayout) view.findViewById(R.id.cancel_meeting_ly);
        LinearLayout deleteMeetingLy = (LinearLayout) view.findViewById(R.id.delete_meeting_ly);
        TextView comeinMeetingTv = (TextView) view.findViewById(R.id.comein_meeting_tv);
        TextView shareMeetingTv = (TextView) view.findViewById(R.id.share_meeting_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        comeinMeetingTv.setText(OemManager.getInstance().getTextName(R.string.home_join_meeting, "home_join_meeting"));
        shareMeetingTv.setText(OemManager.getInstance().getTextName(R.string.home_share_meeting, "home_share_meeting"));
        cancelTv.setText(OemManager.getInstance().getTextName(R.string.alert_btn_cancel, "alert_btn_cancel"));
        comeinMeetingLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMeetingInfo(meetingItemBean.meetingId);
                dialog.dismiss();
            }
        });
        scanComeinMeetingLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent captureIntent = new Intent(HomeActivity2.this, MCaptureActivity.class);
                captureIntent.putExtra("name", AccountManager.getInstance(HomeActivity2.this).getVmsuserinfo().getNickname());
                captureIntent.putExtra("mid", meetingItemBean.meetingId);
                captureIntent.putExtra("topic", meetingItemBean.topic);
                startActivityForResult(captureIntent, 102);
                dialog.dismiss();
            }
        });
        shareMeetingLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareintent = new Intent(HomeActivity2.this, ShareOrderMeetingActivity.class);
                shareintent.putExtra("meetingid", meetingItemBean.meetingId);
                startActivity(shareintent);
                dialog.dismiss();
            }
        });
        cancelMeetingLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        deleteMeetingLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout cancelLy = (LinearLayout) view.findViewById(R.id.cancel_ly);
        subTitleTv.setText(meetingItemBean.topic);
        cancelLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        int width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度（像素）
        int height = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();//屏幕高度（像素）
        LinearLayout sub_lin = view.findViewById(R.id.sub_lin);
        CustomLog.i(TAG, "Dialog宽" + width + "-高" + height);
        // post() runs after the next layout pass, so the logged width and height are measured
        // values rather than zero.
        sub_lin.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i(TAG, "Dialog-View宽" + sub_lin.getWidth() + "高" + sub_lin.getHeight());
            }
        });
    }

    /**
     * Starts the actual join, choosing camera, mic and nickname by mode. After a successful
     * callback, the meeting is moved to the end of the recent history. A failure maps known codes
     * to messages and reports the failure. The cached join id is cleared after each attempt.
     */
    private void joinMeeting(String meetingId, final String topic, String mpwd) {
        CustomLog.i(TAG, "joinMeeting(), meetingId =" + meetingId + ", topic =" + topic + "joinbybtn --" + joinbybtn);
        String JoinMeetingId = meetingId;
        SharedPreferences setsp = getSharedPreferences("setting", MODE_PRIVATE);
        boolean iscarema = setsp.getBoolean("iscarema", false);
        boolean ismic = setsp.getBoolean("ismic", true);
        // The joinbybtn path uses the settings loaded in joinMeetingBySP. It ignores the return
        // code and shows no loading overlay; joinbybtn and the cache are reset only in the success
        // callback.
        if (joinbybtn == 1) {
            MedicalMeetingManage.getInstance().joinMeeting(meetingId, AccountManager.getInstance(HomeActivity2.this).getVmsuserinfo().getNickname(),
                    "", mpwd, 1, cameraSetting, micSetting, new MedicalMeetingManage.OnJoinMeetingListener() {
                        @Override
                        public void onJoinMeeting(String s, int i) {
                            CustomLog.d(TAG, "onJoinMeeting(), valueDes =" + s + ", valueCode =" + i);
                            removeLoadingView();
                            if (i == 0) {
                                // The OEM app name is taken from the OEM preferences, falling back
                                // to the app_name resource, and handed to the meeting module after
                                // each successful join.
                                String appName = OemManager.getInstance().getOemSharedPreferences().getString("appname", HomeActivity2.this.getString(R.string.app_name));
                                MedicalMeetingManage.getInstance().setOemAppName(appName);
                                // History update: entries with this id are removed, the meeting is
                                // appended, and the oldest entry is dropped above five. For
                                // example, [A,B,C,D,E] joining C becomes [A,B,D,E,C], and then
                                // joining F gives six entries, so A is removed to leave
                                // [B,D,E,C,F].
                                if (MedicalApplication.shareInstance().histroyMeetinglist.size() != 0) {
                                    for (int j = 0; j <= MedicalApplication.shareInstance().histroyMeetinglist.size() - 1; j++) {
                                        if (MedicalApplication.shareInstance().histroyMeetinglist.get(j).meetingid.equals(meetingId)) {
                                            MedicalApplication.shareInstance().histroyMeetinglist.remove(j);
                                        }
                                    }
                                    MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic, meetingId));
                                    if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 5) {
                                        MedicalApplication.shareInstance().histroyMeetinglist.remove(0);
                                    }
                                } else {
                                    MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic, meetingId));
                                }
                                joinbybtn = 0;
                                if (isjoincomesp != null) {
                                    isjoincomesp.edit().clear().apply();
                                }
                            } else {
                                switch (i) {
                                    // Codes -2062, -2061 and -2012 each get their own toast, for a
                                    // wrong password, a full meeting and a locked meeting. Any
                                    // other code gets the generic join-failure text.
                                    case -2062:
                                        CustomToast.show(MedicalApplication.shareInstance(), "会议密码错误", Toast.LENGTH_SHORT);
                                        break;
                                    case -2061:
                                        CustomToast.show(MedicalApplication.shareInstance(), "会议方数达到上限", Toast.LENGTH_SHORT);
                                        break;
                                    case -2012:
                                        CustomToast.show(MedicalApplication.shareInstance(), "会议已加锁", Toast.LENGTH_SHORT);
                                        break;
                                    default:
                                        CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
                                        break;
                                }
                                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003, i, "加入会议失败");
                            }
                        }
                    });
        } else {
            String nickName;
            // A "launch" schema with a pending join overrides the meeting id, mic, camera and
            // nickname with the schema values. Otherwise the "setting" preferences decide,
            // defaulting to camera off and mic on.
            if (MedicalApplication.shareInstance().getSchemaType().equals("launch")
                    && MedicalApplication.shareInstance().getIsJoinMeeting()) {
                CustomLog.d(TAG, "schema拉起 加会");
                SchemaUserSetInfo schemaUserSetInfo = MedicalApplication.shareInstance().getSchemaUserSetInfo();
                JoinMeetingId = schemaUserSetInfo.getMeetingId();
                ismic = schemaUserSetInfo.isOpenMic();
                iscarema = schemaUserSetInfo.isOpenCamera();
                nickName = schemaUserSetInfo.getNickName();
                CustomLog.d(TAG, "schema拉起 加会 nickName = " + nickName + "ismic=" + ismic + "iscarema=" + iscarema);
            } else {
                nickName = AccountManager.getInstance(HomeActivity2.this).getVmsuserinfo().getNickname();
            }
            // A return code of 0 means the join has started and the result will come through the
            // callback. Any other value fails immediately and no callback is expected.
            int rc = MedicalMeetingManage.getInstance().joinMeeting(JoinMeetingId, nickName,
                    "", mpwd, 1, iscarema, ismic, new MedicalMeetingManage.OnJoinMeetingListener() {

                        @Override
                        public void onJoinMeeting(String valueDes, int valueCode) {
                            CustomLog.d(TAG, "onJoinMeeting(), valueDes =" + valueDes + ", valueCode =" + valueCode);
                            removeLoadingView();
                            if (valueCode == 0) {
                                String appName = OemManager.getInstance().getOemSharedPreferences().getString("appname", HomeActivity2.this.getString(R.string.app_name));
                                MedicalMeetingManage.getInstance().setOemAppName(appName);
                                if (MedicalApplication.shareInstance().histroyMeetinglist.size() != 0) {
                                    for (int j = 0; j <= MedicalApplication.shareInstance().histroyMeetinglist.size() - 1; j++) {
                                        if (MedicalApplication.shareInstance().histroyMeetinglist.get(j).meetingid.equals(meetingId)) {
                                            MedicalApplication.shareInstance().histroyMeetinglist.remove(j);
                                        }
                                    }
                                    MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic, meetingId));
                                    if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 5) {
                                        MedicalApplication.shareInstance().histroyMeetinglist.remove(0);
                                    }
                                } else {
                                    MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic, meetingId));
                                }
                                if (isjoincomesp != null) {
                                    isjoincomesp.edit().clear().apply();
                                }
                            } else {
                                switch (valueCode) {
                                    case -2062:
                                        CustomToast.show(MedicalApplication.shareInstance(), "会议密码错误", Toast.LENGTH_SHORT);
                                        break;
                                    case -2061:
                                        CustomToast.show(MedicalApplication.shareInstance(), "会议方数达到上限", Toast.LENGTH_SHORT);
                                        break;
                                    case -2012:
                                        CustomToast.show(MedicalApplication.shareInstance(), "会议已加锁", Toast.LENGTH_SHORT);
                                        break;
                                    default:
                                        CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
                                        break;
                                }
                                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003, valueCode, "加入会议失败");
                            }
                        }
                    });
            // 返回0表示已开始加入会议
            if (rc == 0) {
                // Cancelling this overlay only removes it and logs; the join request itself is not
                // withdrawn.
                showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_please_later, "toast_out_please_later"), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        removeLoadingView();
                        CustomLog.d(TAG, "取消加入会议");
                    }
                }, true);
                // The mode and the cached id are reset as soon as the join starts, not on its
                // outcome, so a failed join is not retried automatically.
                joinbybtn = 0;
                if (isjoincomesp != null) {
                    isjoincomesp.edit().clear().apply();
                }
            } else {
                CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
                joinbybtn = 0;
                if (isjoincomesp != null) {
                    isjoincomesp.edit().clear().apply();
                }
                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003, rc, "加入会议失败");
            }
        }
    }

    /**
     * Dispatches clicks by view id. Most ids just open another screen. The join and convene
     * screens receive the history key. The remote-control entry opens the scanner under request
     * code 102 without meeting extras, and tapping the empty-state view reloads the list.
     */
    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        switch (id) {
            //加入会议
            case R.id.join_meeting_ly:
                Intent jm = new Intent(HomeActivity2.this, JoinMeetingActivity.class);
                jm.putExtra("joincome", 0);
                jm.putExtra("successkey", mMeetingsuccessKey);
                startActivity(jm);
                break;
            //预定会议
            case R.id.order_metting_ly:
                Intent om = new Intent(HomeActivity2.this, OrderMeetingActivity.class);
                startActivity(om);
                break;
            //共享屏幕
            case R.id.share_screen_ly:
                Intent sc = new Intent(HomeActivity2.this, ShareScreenActivity.class);
                startActivity(sc);
                break;
            //会议遥控器
            case R.id.meeting_control_ly:
                Intent captureIntent = new Intent(HomeActivity2.this, MCaptureActivity.class);
                startActivityForResult(captureIntent, 102);
                break;
            //主页背景点击进行刷新
            case R.id.none_meeting_lin:
                CustomLog.i(TAG, "点击无没有会议图标刷新会议列表");
                getNowMeetingList();
                break;
            //我的头像
            case R.id.head_iv:
                Intent pf = new Intent(HomeActivity2.this, ProfilesActivity.class);
                startActivity(pf);
                break;
            //会议创建
            case R.id.convole_metting_ly:
                Intent cm = new Intent(HomeActivity2.this, ConveneMeetingActivity.class);
                cm.putExtra("successkey", mMeetingsuccessKey);
                startActivity(cm);
                break;
            default:
                break;
        }
    }


    /**
     * Pushes two saved preferences into the meeting module: the in-meeting toast option, off by
     * default, and image mirroring, on by default. It runs after each successful init broadcast.
     */
    public void initSettingData() {
        SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        boolean meetingToast = sharedPreferences.getBoolean("meetingToast", false);
        boolean mirrorImage = sharedPreferences.getBoolean("mirrorImage", true);
        MedicalMeetingManage.getInstance().setMeetingToastEnable(meetingToast);
        MedicalMeetingManage.getInstance().setIsOpemMirrorImage(mirrorImage);
    }


    /**
     * Requests the meeting list for this account and shows a cancellable loading overlay after
     * sending the request. Both callbacks remove the overlay and stop the pull-to-refresh spinner.
     * The request uses fixed arguments, including "asc" as the last one.
     */
    public void getNowMeetingList() {
        CustomLog.i(TAG, "获取会议邀请列表getNowmeetings");
        VmsGetMeetingInfoList getmeetinglist = new VmsGetMeetingInfoList() {
            //请求成功
            @Override
            protected void onSuccess(VmsMeetingListInfo responseContent) {
                CustomLog.i(TAG, "responseContent  = " + responseContent);
                removeLoadingView();
                // rows is read and logged before the null check further down, so a response
                // without rows fails here before ShowSubscribeList runs.
                ArrayList<VmsMeetingInfo> meetingList = responseContent.rows;
                CustomLog.i(TAG, " 会议列表长度 " + responseContent.rows.size());
                for (int i = 0; i < meetingList.size(); i++) {
                    CustomLog.i(TAG, " 会议主题 " + meetingList.get(i).
                            meetingname + " 会议时间 " + meetingList.get(i).starttime + " 会议号 " + meetingList.get(i).meetingid);
                }
                if (responseContent != null) {
                    ShowSubscribeList(responseContent);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            //请求失败
            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, "VmsGetMeetingInfoList onFail statusInfo " + statusInfo + " statusCode " + statusCode);
                removeLoadingView();
                swipeRefreshLayout.setRefreshing(false);
                // Network errors only toast. Status -80098 is handed to the account manager's
                // tokenAuthFail, and other statuses show the generic list-failure message.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }
                switch (statusCode) {
                    case -80098:
                        AccountManager.getInstance(MedicalApplication.shareInstance()).tokenAuthFail(statusCode);
                        break;
                    default:
                        CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_meetinglist_fail, "toast_outer_meetinglist_fail"), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        getmeetinglist.GetList(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token
                , AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().getMeetingnube(),
                "2", null, null, null, "100", "asc");
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_getting_meetinglist, "toast_getting_meetinglist"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                removeLoadingView();
            }
        }, true);
    }

    /**
     * 显示订阅列表
     */
    private void ShowSubscribeList(VmsMeetingListInfo vmsMeetingListInfo) {
        SimpleDateFormat df;
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sublist.clear();
        // 100 is a sentinel that isSameDay treats as "no previous item", so the first parsed row
        // always starts a new day.
        Long lastTime = (long) 100;
        Long currentTime;
        ArrayList<VmsMeetingInfo> arrayList = vmsMeetingListInfo.rows;
        for (int i = 0; i < arrayList.size(); i++) {
            VmsMeetingInfo vmsMeetingInfo = arrayList.get(i);
            try {
                Date currtimedate = df.parse(vmsMeetingInfo.starttime);
                currentTime = currtimedate.getTime();
                boolean samedaybool;
                // lastTime moves only when a new day starts, so each row is compared with the
                // first row of its day group. For rows at 09:00 and 14:00 on one day and 10:00 the
                // next day, the flags come out true, false and true.
                if (isSameDay(currentTime, lastTime, TimeZone.getDefault())) {
                    samedaybool = false;
                } else {
                    lastTime = currentTime;
                    samedaybool = true;
                }
                sublist.add(new MeetingItemBean(vmsMeetingInfo.meetingname, vmsMeetingInfo.meetingid, vmsMeetingInfo.starttime, vmsMeetingInfo.endtime, samedaybool));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (sublist.size() <= 0) {
            noneMeetingLin.setVisibility(View.VISIBLE);
            meetingListRw.setVisibility(View.GONE);
        } else {
            noneMeetingLin.setVisibility(View.GONE);
            meetingListRw.setVisibility(View.VISIBLE);
            subscribeListAdpater.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when both instants fall on the same calendar day in the given time zone.
     * The 100 sentinel always returns false. Instants 24 hours or more apart are rejected before
     * the day numbers are compared.
     */
    public static boolean isSameDay(long firstDay, long secondDay, final TimeZone timezone) {
        if (secondDay == 100) {
            return false;
        }
        long diff = firstDay - secondDay;
        // Within that window, day numbers decide. With a +8h offset (28,800,000 ms), instant 0
        // gives day (0 + 28.8M) / 86.4M = 0, while 57,600,000 gives (57.6M + 28.8M) / 86.4M = 1.
        // They are 16 hours apart yet on different local days.
        if (diff < 24 * 3600 * 1000L && diff > -24 * 3600 * 1000L) {
            final long days1 = millis2Days(firstDay, timezone);
            final long days2 = millis2Days(secondDay, timezone);
            return days1 == days2;
        }
        return false;
    }

    /**
     * Shifts UTC milliseconds by the zone's offset at that instant, so integer division counts
     * local days. The change to a new day number happens at local midnight for non-negative
     * instants.
     */
    private static long millis2Days(final long millis, final TimeZone timeZone) {
        return (millis + timeZone.getOffset(millis)) / (24 * 3600 * 1000L);
    }


    /**
     * 处理短信链接跳转到当前页面的情况
     */
    private void processData() {
        CustomLog.i(TAG, "processData()");
        //如果是从短信链接点击进入的，获取会议号
        boolean isFromMessageLink = MedicalApplication.shareInstance().getIsFromMessageLink();
        String smsLinkMeetingId = MedicalApplication.shareInstance().getSMSLinkMeetingId();

        //查看当前是否有正在进行的会议没有退出
        String activeMeetingId = MedicalMeetingManage.getInstance().getActiveMeetingId();

        //标识从schema跳转过来
        String schemaType = MedicalApplication.shareInstance().getSchemaType();
        boolean isAddList = MedicalApplication.shareInstance().getIsAddList();
        SchemaUserSetInfo schemaUserSetInfo = MedicalApplication.shareInstance().getSchemaUserSetInfo();
        CustomLog.i(TAG, "是否通过短信链接启动：" + isFromMessageLink
                + " | 通过短信启动的类型 ：" + schemaType + " | 当前正在进行的会议号：" + activeMeetingId);
        if (isFromMessageLink && TextUtils.isEmpty(activeMeetingId)) {
            //短信链接拉起的APP 并且没有活跃会议，加入短信链接会议
            switch (schemaType) {
                case "launch":
                    CustomLog.i(TAG, "从 MedicalApplication 中读取的 短信链接包含的MeetingId  = " + schemaUserSetInfo.getMeetingId());
                    // Returning here also skips the reset of the link flag at the end of the
                    // method, so the flag is still set on the next call.
                    if (!MedicalApplication.shareInstance().getIsJoinMeeting()) {
                        return;
                    }
                    getMeetingInfo(schemaUserSetInfo.getMeetingId());
                    break;
                case "oldSchema":
                    CustomLog.i(TAG, "从 MedicalApplication 中读取的 短信链接包含的MeetingId  = " + smsLinkMeetingId);
                    getMeetingInfo(smsLinkMeetingId);
                    break;
                default:
                    break;
            }
        } else if (isFromMessageLink && !TextUtils.isEmpty(activeMeetingId) && !isAddList) {
            //短信链接拉起 有活跃会议，提示框选择是否加入新会议
            if (schemaType.equals("launch") && MedicalApplication.shareInstance().getIsJoinMeeting()) {
                // For a "launch" schema with a join pending, the schema meeting id is offered;
                // otherwise the stored SMS link id is used.
                showHasNewMeetingDialog(schemaUserSetInfo.getMeetingId(), activeMeetingId);
            } else {
                showHasNewMeetingDialog(smsLinkMeetingId, activeMeetingId);
            }
        } else if (!TextUtils.isEmpty(activeMeetingId)) {
            //非短信链接拉起 有活跃会议 直接加入会议
            CustomLog.i(TAG, "当前有正在进行的会议，直接加入会议");
            // No resume happens while commonDialog is on screen, so the dialog's own buttons
            // decide what happens to the active meeting.
            if (commonDialog != null && commonDialog.isShowing()) {
                return;
            }
            MedicalMeetingManage.getInstance().resumeMeeting();
        }

        //清除短信链接启动标志
        MedicalApplication.shareInstance().setIsFromMessageLink(false);
    }

    /**
     * 显示一个标准对话框，询问是否加入新的会议
     */
    private void showHasNewMeetingDialog(final String smsLinkMeetingId, final String activeMeetingId) {
        CustomLog.i(TAG, "showHasNewMeetingDialog(), smsLinkMeetingId =" + smsLinkMeetingId +
                ", activeMeetingId =" + activeMeetingId);
        if (null != commonDialog && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(this, R.style.CommonDialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);

        LinearLayout ll_two_button = (LinearLayout) contentView.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) contentView.findViewById(R.id.ll_one_button);

        Button btn_left = (Button) contentView.findViewById(R.id.btn_left);
        Button btn_right = (Button) contentView.findViewById(R.id.btn_right);
        Button btn_center = (Button) contentView.findViewById(R.id.btn_center);

        ll_two_button.setVisibility(View.VISIBLE);
        ll_one_button.setVisibility(View.GONE);

        tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_whether_come_new_meeting, "alert_whether_come_new_meeting"));
        btn_right.setText(OemManager.getInstance().getTextName(R.string.alert_btn_yes, "alert_btn_yes"));
        btn_left.setText(OemManager.getInstance().getTextName(R.string.alert_btn_no, "alert_btn_no"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back can dismiss this dialog but a touch outside cannot; back leaves the active meeting
        // untouched and resumes nothing.
        commonDialog.setContentView(contentView);

        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.d(TAG, "点击 否，恢复进入之前的会议");
                commonDialog.dismiss();
                if (!MedicalMeetingManage.getInstance().getFloatingViewShowType()) {
                    MedicalMeetingManage.getInstance().resumeMeeting();
                }
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.d(TAG, "点击 是，加入新的会议");
                commonDialog.dismiss();
                if (!TextUtils.isEmpty(smsLinkMeetingId) && smsLinkMeetingId.equals(activeMeetingId)) {
                    CustomLog.i(TAG, "短信链接中的会议和当前正在进行的会议一致，直接进入到会议室");
                    if (!MedicalMeetingManage.getInstance().getFloatingViewShowType()) {
                        MedicalMeetingManage.getInstance().resumeMeeting();
                    }
                } else {
                    CustomLog.i(TAG, "短信链接中的会议和当前正在进行的会议不一致，退出之前的会议，再加入新的会议室");
                    MedicalMeetingManage.getInstance().quitMeeting();
                    if (!TextUtils.isEmpty(smsLinkMeetingId)) {
                        //如果会议号不为空，加入会议
                        getMeetingInfo(smsLinkMeetingId);
                    } else {
                        CustomLog.e(TAG, "urlMeetingId为空");
                    }

                }
            }
        });
        Window dialogWindow = commonDialog.getWindow();
        // The size comes from the x518 and y269 dimensions. The dialog is shown only when it has a
        // window, so with no window nothing appears even though the slot was replaced.
        if (null != dialogWindow) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = (int) getResources().getDimension(R.dimen.x518); // 宽度
            lp.height = (int) getResources().getDimension(R.dimen.y269); // 高度
            dialogWindow.setAttributes(lp);
            commonDialog.show();
        }
    }


    /**
     * 读取加会按钮缓存的设置，根据会议号加会
     *
     * @param meetingID 会议号
     */
    private void joinMeetingBySP(String meetingID) {
        CustomLog.i(TAG, "joinMeetingBySP(), meetingId =" + meetingID);
        SharedPreferences setbyjoinbtn = MedicalApplication.shareInstance().getSharedPreferences("setbyjoinbtn", MODE_PRIVATE);
        cameraSetting = setbyjoinbtn.getBoolean("cameraSetting", false);
        micSetting = setbyjoinbtn.getBoolean("micSetting", true);
        joinbybtn = setbyjoinbtn.getInt("joinbybtn", 0);
        SharedPreferences.Editor edit = setbyjoinbtn.edit();
        edit.putInt("joinbybtn", 0);
        edit.apply();
        getMeetingInfo(meetingID);
    }

    /**
     * @param meetingIdStr 会议号
     */
    private void getMeetingInfo(final String meetingIdStr) {
        CustomLog.i(TAG, "getMeetingInfo(), meetingIdStr =" + meetingIdStr);
        if (TextUtils.isEmpty(meetingIdStr)) {
            CustomToast.show(this, "会议号为空", Toast.LENGTH_SHORT);
            return;
        }
        VmsGetMeetingInfo vmsGetMeetingInfomation = new VmsGetMeetingInfo() {

            @Override
            protected void onSuccess(VmsMeetingInfo vmsMeetingInfo) {
                removeLoadingView();
                CustomLog.d(TAG, "getMeetingInfomation, onSuccess, meetingID =" + meetingIdStr + ", , hasMeetingPwd" + vmsMeetingInfo.usepassword);
                final String meetingid = meetingIdStr;
                final boolean hasMeetingPwd = vmsMeetingInfo.usepassword;
                removeLoadingView();
                String topic = "";
                // A blank meeting name falls back to the manager's nube followed by "的会议室". The
                // trim() call means a name made only of spaces counts as blank.
                if (TextUtils.isEmpty(vmsMeetingInfo.meetingname.trim())) {
                    topic = vmsMeetingInfo.managenube + "的会议室";
                } else {
                    topic = vmsMeetingInfo.meetingname;
                }
                if (hasMeetingPwd) {
                    // When the signed-in user's meeting nube equals the meeting's manager nube,
                    // the join uses the password returned by the server and no prompt appears.
                    // Anyone else gets the password screen, which receives the token, identity,
                    // topic and history key, with isInputID passed as the string "true".
                    if (vmsMeetingInfo.managenube.equals(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube)) {
                        joinMeeting(String.valueOf(meetingid), topic, vmsMeetingInfo.password);
                    } else {
                        Intent iv = new Intent();
                        iv.setClass(MedicalApplication.shareInstance(), InputMeetingPasswordDialog.class);
                        iv.putExtra("vmstoken", AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token);
                        iv.putExtra("nubeNumber", AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube);
                        iv.putExtra("nickName", AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().nickname);
                        iv.putExtra("meetingId", meetingid);
                        iv.putExtra("topic", topic);
                        iv.putExtra("successkey", mMeetingsuccessKey);
                        iv.putExtra("isInputID", String.valueOf(true));
                        startActivity(iv);
                    }
                } else {
                    joinMeeting(String.valueOf(meetingid), topic, "");
                }

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, "VmsGetMeetingInfo onFail statusInfo " + statusInfo + " statusCode " + statusCode);
                removeLoadingView();
                //网络错误
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }

                switch (statusCode) {
                    case -90000:
                        CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_meeting_finish, "toast_outer_meeting_finish"), Toast.LENGTH_SHORT);
                        // For -90000 and -90001 the list is reloaded after the toast, so the
                        // user's list follows the server. Other codes only show the generic
                        // lookup-failure text.
                        getNowMeetingList();
                        break;
                    case -90001:
                        CustomToast.show(MedicalApplication.shareInstance(), "会议不存在", Toast.LENGTH_SHORT);
                        getNowMeetingList();
                        break;
                    default:
                        CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_get_meetinginfo_fail, "toast_outer_get_meetinginfo_fail")
                                , Toast.LENGTH_SHORT);
                        break;
                }
                // commit() writes the cleared cache synchronously, unlike the apply() calls
                // elsewhere. A network error returns before this line and keeps the cached id.
                isjoincomesp.edit().clear().commit();

                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003, statusCode, statusInfo);

            }
        };


        vmsGetMeetingInfomation.getMeetingInfo(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token,
                meetingIdStr);
        showLoading(vmsGetMeetingInfomation);


    }

    /**
     * Checks an interrupted meeting before offering to rejoin. If the meeting still exists, codes
     * 1003 and 1005 become 100301 and 100501, which have a rejoin button, and other codes pass
     * through. If the server says -90000, they become 100302 and 100502, which only acknowledge.
     * Any other failure shows no dialog and keeps the record.
     */
    private void getMeetingInfo(final String meetingIdStr, final int codeType, final SharedPreferences prefs) {
        CustomLog.i(TAG, "getMeetingInfo(), meetingIdStr =" + meetingIdStr + ", codeType =" + codeType);
        if (TextUtils.isEmpty(meetingIdStr)) {
            CustomToast.show(this, "会议号为空", Toast.LENGTH_SHORT);
            return;
        }

        VmsGetMeetingInfo vmsGetMeetingInfomation = new VmsGetMeetingInfo() {

            @Override
            protected void onSuccess(VmsMeetingInfo vmsMeetingInfo) {
                CustomLog.d(TAG, "VmsGetMeetingInfo, onSuccess, meetingID = " + meetingIdStr + ", hasMeetingPwd =" + vmsMeetingInfo.usepassword);
                removeLoadingView();
                if (codeType == 1003) {
                    showResumeMeetingDialog(meetingIdStr, 100301, prefs);
                } else if (codeType == 1005) {
                    showResumeMeetingDialog(meetingIdStr, 100501, prefs);
                } else {
                    showResumeMeetingDialog(meetingIdStr, codeType, prefs);
                }

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, "VmsGetMeetingInfo, onFail, statusCode =" + statusCode + " statusInfo =" + statusInfo);
                removeLoadingView();
                //网络错误
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                }

                if (statusCode == -90000) {
                    if (codeType == 1003) {
                        showResumeMeetingDialog(meetingIdStr, 100302, prefs);
                    } else if (codeType == 1005) {
                        showResumeMeetingDialog(meetingIdStr, 100502, prefs);
                    }
                }
            }
        };

        // Goes through the init-aware helper without its own loading overlay; the only loading
        // removal in this path happens in the callbacks.
        getMeetingInfo(meetingIdStr, vmsGetMeetingInfomation, false);


    }

    /**
     * Sends the meeting-info request once the meeting module is usable. In NONE and FAILED it
     * restarts initialization and waits. In INITIALIZING it waits for the current run, and in
     * SUCCESS it sends at once. A non-zero init result removes any overlay and shows the code in a
     * toast instead of sending.
     */
    private void getMeetingInfo(final String meetingIdStr, final VmsGetMeetingInfo gi, boolean needShowLoading) {
        CustomLog.i(TAG, " getMeetingInfo::获取MedicalMeetingManage初始化状态： " + MedicalMeetingManage.getInstance().getInitState());
        switch (MedicalMeetingManage.getInstance().getInitState()) {
            case NONE: {
                // The one call in this class passes false, so these showLoading branches are not
                // reached from here.
                if (needShowLoading) {
                    showLoading(gi);
                }
                BootManager.getInstance(getApplicationContext()).initMeetingAgent();
                MedicalMeetingManage.getInstance().addInitListener(new MedicalMeetingManage.OnInitListener() {
                    @Override
                    public void onInit(String s, int i) {
                        CustomLog.d(TAG, "监听到会议模块的初始化回调，onInit，valueDes =" + s + ", valueCode =" + i);
                        if (i == 0) {
                            gi.getMeetingInfo(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token,
                                    meetingIdStr);
                        } else {
                            removeLoadingView();
                            CustomToast.show(HomeActivity2.this, "加入会议失败(" + i + ")", Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            }
            case FAILED:
                if (needShowLoading) {
                    showLoading(gi);
                }
                BootManager.getInstance(getApplicationContext()).initMeetingAgent();
                MedicalMeetingManage.getInstance().addInitListener(new MedicalMeetingManage.OnInitListener() {
                    @Override
                    public void onInit(String s, int i) {
                        CustomLog.d(TAG, "监听到会议模块的初始化回调，onInit，valueDes =" + s + ", valueCode =" + i);
                        if (i == 0) {
                            gi.getMeetingInfo(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token,
                                    meetingIdStr);
                        } else {
                            removeLoadingView();
                            CustomToast.show(HomeActivity2.this, "加入会议失败(" + i + ")", Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            case INITIALIZING: {
                if (needShowLoading) {
                    showLoading(gi);
                }
                MedicalMeetingManage.getInstance().addInitListener(new MedicalMeetingManage.OnInitListener() {
                    @Override
                    public void onInit(String s, int i) {
                        CustomLog.d(TAG, "监听到会议模块的初始化回调，onInit，valueDes =" + s + ", valueCode =" + i);
                        if (i == 0) {
                            gi.getMeetingInfo(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token,
                                    meetingIdStr);
                        } else {
                            removeLoadingView();
                            CustomToast.show(HomeActivity2.this, "加入会议失败(" + i + ")", Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            }
            case SUCCESS: {
                if (needShowLoading) {
                    showLoading(gi);
                }

                gi.getMeetingInfo(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token, meetingIdStr);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the "getting meeting info" overlay. Cancelling it dismisses the overlay, cancels this
     * request and toasts, so a late reply should not arrive.
     */
    private void showLoading(final VmsGetMeetingInfo vmsGetMeetingInfomation) {
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_getting_meetinginfo, "toast_getting_meetinginfo"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                vmsGetMeetingInfomation.cancel();
                CustomToast.show(getApplicationContext(),
                        OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_meetinginfo, "toast_outer_cancel_get_meetinginfo")
                        , Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Opens the camera with the requested facing, picks the preview size nearest to 640x360 and
     * stores it in that camera's preferences before releasing the camera. A missing camera returns
     * early. Any exception is only logged, leaving the defaults in place.
     */
    private void getCameraResolution(int cameraType) {
        try {
            int cameraId = getCameraId(cameraType);
            if (cameraId < 0)
                return;
            Camera mcamera = Camera.open(cameraId);
            Camera.Parameters cp = mcamera.getParameters();
            if (cp != null) {
                List<Camera.Size> sizeList = cp.getSupportedPreviewSizes();
                if (sizeList != null) {
                    // The lock guards the resolution fields and the lazy creation of the
                    // preferences, which this method may touch from a background thread.
                    synchronized (this) {
                        if (cameraType == CAMERA_FACING_BACK) {
                            Camera.Size psize = getNearResolution(sizeList, 640, 360);
                            backDefaultRW = psize.width;
                            backDefaultRH = psize.height;

                            if (backSetting == null) {
                                backSetting = getSharedPreferences(
                                        "medicalBackSetting",
                                        Context.MODE_PRIVATE);
                            }
                            SharedPreferences.Editor ed = backSetting.edit();
                            ed.putInt(VIDEO_CAP_HEIGHT, backDefaultRH);
                            ed.putInt(VIDEO_CAP_WIDTH, backDefaultRW);
                            ed.apply();
                        } else {
                            Camera.Size psize = getNearResolution(sizeList, 640, 360);
                            frontDefaultRW = psize.width;
                            frontDefaultRH = psize.height;
                            if (frontSetting == null) {
                                frontSetting = getSharedPreferences(
                                        "medicalFrontSetting",
                                        Context.MODE_PRIVATE);
                            }
                            SharedPreferences.Editor ed = frontSetting.edit();
                            ed.putInt(VIDEO_CAP_HEIGHT, frontDefaultRH);
                            ed.putInt(VIDEO_CAP_WIDTH, frontDefaultRW);
                            ed.apply();
                        }
                    }
                }
            }
            if (mcamera != null)
                mcamera.release();
        } catch (Exception e) {
            CustomLog.e(TAG, "getCameraResolution Exception " + e);
        }
    }


    /**
     * 初始化摄像头
     */
    private void initDefaultResolution() {
        CustomLog.i(TAG, "initDefaultResolution()");
        final Thread resoutionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                CustomLog.d(TAG, "initDefaultResolution run ");
                getCameraResolution(CAMERA_FACING_BACK);
                getCameraResolution(CAMERA_FACING_FRONT);
                MedicalMeetingManage.getInstance().initCameraResolution();
            }
        });
    }

    /**
     * 获取摄像头id
     * 0-后置
     * 1-前置
     *
     * @return 摄像头编号，找不到返回-1
     */
    private int getCameraId(int cameraFacing) {
        try {
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                if (cameraInfo.facing == cameraFacing) {
                    return camIdx;
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getCameraId Exception " + e);
        }
        return -1;
    }

    /**
     * Returns the size with the smallest sum of width and height differences, keeping the earlier
     * one on ties. For 1280x720, 640x480 and 352x288 the sums are 1000, 120 and 360, so 640x480
     * wins. When every sum is at least 9999, index 0 is returned.
     */
    private Camera.Size getNearResolution(List<Camera.Size> list, int width, int height) {
        if (list == null) {
            return null;
        }
        int temp = 9999;//差值
        int indexVaule = 0;
        for (int m = 0; m < list.size(); m++) {
            int sun = Math.abs(list.get(m).width - width) + Math.abs(list.get(m).height - height);
            if (sun < temp) {
                temp = sun;
                indexVaule = m;
            }
        }
        // The log text always names 640X360, whatever target the caller passed.
        CustomLog.e("SettingResolutionActivity", "最接近 640X360 is " + list.get(indexVaule).toString());
        return list.get(indexVaule);
    }

    /**
     * 检测异常中断的会议
     */
    private void checkInterceptedMeeting() {
        CustomLog.i(TAG, "checkInterceptedMeeting()");
        SharedPreferences prefs = MedicalApplication.shareInstance().getSharedPreferences("PREFS_INTERCEPTED_MEETING", MODE_PRIVATE);
        String abnormalExitMeetingID = prefs.getString("PREFS_NAME_INTERCEPTED_MEETING_ID", "");
        int codeId = prefs.getInt("PREFS_NAME_INTERCEPTED_CODE_ID", 0);
        CustomLog.d(TAG, "checkInterceptedMeeting abnormalExitMeetingID=" + abnormalExitMeetingID + " codeId=" + codeId);
        //如果获取不到异常中断的会议id或者当前仍然有会议在进行，就不再进行检查处理
        if (!TextUtils.isEmpty(abnormalExitMeetingID) && TextUtils.isEmpty(MedicalMeetingManage.getInstance().getActiveMeetingId())) {
            CustomLog.i(TAG, "异常中断会议 ID = " + abnormalExitMeetingID);

            if (codeId == 1006
                    || codeId == 1008
                    || codeId == 1013
                    || codeId == 1014) {
                showResumeMeetingDialog(abnormalExitMeetingID, codeId, prefs);
            } else {
                getMeetingInfo(abnormalExitMeetingID, codeId, prefs);
            }

        }
    }

    /**
     * Rebuilds the in-memory history from this account's stored string. Entries are separated by
     * "&￥&" and topic and id by "￥&￥". For example, "T1￥&￥123&￥&T2￥&￥456&￥&" gives (T1,123) and
     * (T2,456), since split drops the trailing empty piece. An entry without an id keeps an empty
     * id.
     */
    private void gethistroymeetinglist() {
        CustomLog.i(TAG, "gethistroymeetinglist()");
        MedicalApplication.shareInstance().histroyMeetinglist.clear();
        SharedPreferences meetingidsp = MedicalApplication.shareInstance().
                getSharedPreferences("recentlyjoinid", MODE_PRIVATE);
        String recentlyjoinid = meetingidsp.getString(mMeetingsuccessKey, "");
        CustomLog.i(TAG, "历史会议记录----" + recentlyjoinid);
        if (!recentlyjoinid.equals("")) {
            String[] tsp = recentlyjoinid.split("&￥&");
            for (int i = 0; i < tsp.length; i++) {
                String[] topic = tsp[i].split("￥&￥");
                if (topic.length < 2) {
                    MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic[0], ""));
                } else {
                    MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic[0], topic[1]));
                }
            }
        }
    }

    /**
     * 退会后重新进入会议页面，显示一个标准对话框，询问是否需要重新进会议室
     *
     * @param abnormalExitMeetingID 异常中断的会议号
     */
    private void showResumeMeetingDialog(final String abnormalExitMeetingID, final int codeId, final SharedPreferences prefs) {
        CustomLog.i(TAG, "showResumeMeetingDialog(), abnormalExitMeetingID =" + abnormalExitMeetingID + ", codecId =" + codeId);
        if (null != commonDialog && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(this, R.style.CommonDialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);

        LinearLayout ll_two_button = (LinearLayout) contentView.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) contentView.findViewById(R.id.ll_one_button);

        Button btn_left = (Button) contentView.findViewById(R.id.btn_left);
        Button btn_right = (Button) contentView.findViewById(R.id.btn_right);
        Button btn_center = (Button) contentView.findViewById(R.id.btn_center);

        if (codeId == 1006) {
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_meeting_lock, "alert_meeting_lock"));
            btn_center.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
        } else if (codeId == 1013) {
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_exit_abnormal, "alert_exit_abnormal"));
            btn_center.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
        } else if (codeId == 1014) {
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_inner_participants_limit_remind, "alert_inner_participants_limit_remind"));
            btn_center.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
        } else if (codeId == 1008) {
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_host_end_meeting, "alert_host_end_meeting"));
            btn_center.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
        } else if (codeId == 100501) {
            //会议中断
            ll_two_button.setVisibility(View.VISIBLE);
            ll_one_button.setVisibility(View.GONE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_meeting_disconnect_network_abnormal, "alert_meeting_disconnect_network_abnormal"));
            btn_left.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
            btn_right.setText(OemManager.getInstance().getTextName(R.string.alert_rejoin, "alert_rejoin"));
        } else if (codeId == 100502) {
            //会议结束
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_meeting_disconnect_network_abnormal, "alert_meeting_disconnect_network_abnormal"));
            btn_center.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
        } else if (codeId == 100301) {
            //会议中断
            ll_two_button.setVisibility(View.VISIBLE);
            ll_one_button.setVisibility(View.GONE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_meeting_disconnect_system_call, "alert_meeting_disconnect_system_call"));
            btn_left.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
            btn_right.setText(OemManager.getInstance().getTextName(R.string.alert_rejoin, "alert_rejoin"));
        } else if (codeId == 100302) {
            //会议结束
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_meeting_disconnect_system_call, "alert_meeting_disconnect_system_call"));
            btn_center.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));
        } else {
            ll_two_button.setVisibility(View.VISIBLE);
            ll_one_button.setVisibility(View.GONE);
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_have_abnormal_meeting_whether_come, "alert_have_abnormal_meeting_whether_come"));
            btn_left.setText(OemManager.getInstance().getTextName(R.string.alert_btn_cancel, "alert_btn_cancel"));
            btn_right.setText(OemManager.getInstance().getTextName(R.string.alert_join, "alert_join"));
        }
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消后清除异常信息
                commonDialog.dismiss();
                prefs.edit().clear().apply();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                //异常退出或者主持人结束会议不重新加会
                if (codeId != 1013 && codeId != 1008) {
                    // Codes 1013 and 1008 never rejoin through this button, and both use the
                    // single-button layout anyway. Every other code re-runs the full lookup and
                    // join.
                    getMeetingInfo(String.valueOf(abnormalExitMeetingID));
                }
                prefs.edit().clear().apply();
            }
        });
        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                prefs.edit().clear().apply();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(contentView);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = commonDialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = (int) getResources().getDimension(R.dimen.x518); // 宽度
            lp.height = (int) getResources().getDimension(R.dimen.y269); // 高度
            dialogWindow.setAttributes(lp);
            commonDialog.show();
        }
        // This report is sent each time the method runs, even when the dialog has no window and is
        // not shown.
        MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1027, 2003, codeId, "之前有异常退出的会议：" + abnormalExitMeetingID);
    }


    /**
     * Writes the history back in the format that gethistroymeetinglist parses, with every entry
     * followed by "&￥&". For [(T1,123)] the stored value is "T1￥&￥123&￥&". An empty list stores
     * "", which erases the saved history for this account.
     */
    @Override
    protected void onStop() {
        super.onStop();
        CustomLog.d(TAG, "onStop()");
        //保存历史会议列表
        StringBuilder stringBuilder = new StringBuilder();
        SharedPreferences recentlyjoinid = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", MODE_PRIVATE);
        SharedPreferences.Editor recentlyjoinedit = recentlyjoinid.edit();
        if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 0) {
            for (int i = 0; i < MedicalApplication.shareInstance().histroyMeetinglist.size(); i++) {
                stringBuilder.append(MedicalApplication.shareInstance().histroyMeetinglist.get(i).topic + "￥&￥" + MedicalApplication.shareInstance().histroyMeetinglist.get(i).meetingid + "&￥&");
            }
        }
        String historyMeetings = stringBuilder.toString();
        recentlyjoinedit.putString(mMeetingsuccessKey, historyMeetings);
        recentlyjoinedit.apply();
    }

    /**
     * Saves cameraSetting as true in the "setting" preferences, and clears the join-button
     * preferences and the cached join id so neither survives into a new screen. It then
     * unregisters both receivers registered in onCreate. Unregistering must happen before
     * super.onDestroy, while the activity context is still valid.
     */
    @Override
    protected void onDestroy() {
        CustomLog.i(TAG, "onDestroy()");
        SharedPreferences.Editor isjoincomeed = isjoincomesp.edit();
        SharedPreferences userSetting = MedicalApplication.shareInstance().getSharedPreferences("setting", MODE_PRIVATE);
        SharedPreferences.Editor settingedit = userSetting.edit();
        settingedit.putBoolean("cameraSetting", true);
        SharedPreferences setbyjoinbtn = MedicalApplication.shareInstance().getSharedPreferences("setbyjoinbtn", MODE_PRIVATE);
        SharedPreferences.Editor edit = setbyjoinbtn.edit();
        edit.clear();
        edit.apply();
        settingedit.apply();
        isjoincomeed.clear();
        isjoincomeed.apply();

        unregisterReceiver(receiver);
        unregisterReceiver(jMeetingOnInitReceiver);
        //重置被迫下线标志位
        mIsForceOffline = false;
        super.onDestroy();
    }


    /**
     * Stores the package version name with a "v" prefix. The name stays empty when the platform
     * reports no version name or the lookup throws.
     */
    private void initAppVersionName() {
        CustomLog.i(TAG, "initAppVersionName");
        PackageManager pm;
        try {
            pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            String version = pi.versionName;
            if (version != null && version.length() > 0) {
                versionName = "v" + version;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "initAppVersionName  PackageManager get version Exception");
        }
    }

    /**
     * 返回true 表示网络异常  	返回false 表示网络正常
     *
     * @return 网络是否异常
     */
    private boolean checkNet() {
        if (NetConnectHelper.getNetWorkType(MedicalApplication.getContext()) == NetConnectHelper.NETWORK_NONE) {
            CustomLog.v(TAG, "checkNet return: -6  网络异常   ");
            return true;
        }
        CustomLog.v(TAG, "checkNet return: 网络正常  ");
        return false;
    }

    /**
     * 后台配置更新后的提示框
     *
     * @param cmdId 配置更新命令id
     */
    private void showUpdateConfigDialog(String cmdId) {
        CustomLog.i(TAG, "showUpdateConfigDialog(), cmdId =" + cmdId);
        if (null != commonDialog && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(this, R.style.CommonDialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);

        LinearLayout ll_two_button = (LinearLayout) contentView.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) contentView.findViewById(R.id.ll_one_button);

        Button btn_left = (Button) contentView.findViewById(R.id.btn_left);
        Button btn_right = (Button) contentView.findViewById(R.id.btn_right);
        Button btn_center = (Button) contentView.findViewById(R.id.btn_center);

        tv_content.setText("后台配置已更新，请重新登录后获取最新配置");
        ll_two_button.setVisibility(View.VISIBLE);
        ll_one_button.setVisibility(View.GONE);

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (isAgentInit) {
                    processData();
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(contentView);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = commonDialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) getResources().getDimension(R.dimen.x518);
            lp.height = (int) getResources().getDimension(R.dimen.y269);
            dialogWindow.setAttributes(lp);
            commonDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            CustomLog.i(TAG, "扫码失败");
        }
    }
}
