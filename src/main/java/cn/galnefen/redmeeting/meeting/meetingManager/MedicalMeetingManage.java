/*
 * Wraps one meeting SDK agent for the whole app. One lazily created instance holds the agent, the
 * login data last passed to init, per-camera video settings kept in shared preferences, and one
 * slot for each kind of asynchronous result listener. Most request methods check for a network and
 * then call the agent: a synchronous result of -1 starts reInit(), and a result of 0 stores the
 * caller's listener, which the matching agent callback usually invokes once and then clears. An
 * init state field tracks NONE, INITIALIZING, FAILED and SUCCESS. A connectivity receiver
 * registered in the constructor re-initializes whenever a network connects while that state is not
 * SUCCESS. Camera setup picks a preview size near 640x360 for each facing, derives a bitrate from
 * it, then saves and applies the result.
 */
package cn.galnefen.redmeeting.meeting.meetingManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.jmeetingsdk.JMeetingAgent;
import cn.galnefen.redmeeting.meeting.info.MeetingInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.entity.MeetingData;
import cn.obvolor.jmeetingsdk.MeetingAgentContext;
import cn.obvolor.jmeetingsdk.MeetingItem;
import cn.obvolor.log.CustomLog;
import cn.obvolor.redmeeting.data.InviteeItem;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 会议管理类，不能直接访问
 *
 */

public class MedicalMeetingManage {
    /**
     * Log tag for most messages in this class; getNearResolution logs under its own fixed tag
     * instead.
     */
    private String TAG = "MedicalMeetingManage";
    /**
     * Equals the facing value Camera.CameraInfo reports for a front camera, because getCameraId
     * compares camInfo.facing directly against the position it is given.
     */
    public static final int CAMERA_FACING_FRONT = 1;
    /**
     * Returned by the connect, join, assist, invite, cancel and quit methods when there is no
     * network.
     */
    public static final int NETWORKINVISIBLE = -9992;
    /**
     * Long display side divided by short side, set by initCameraResolution. MySize compares every
     * preview ratio to it exactly, so it must be set before any MySize is built.
     */
    private float windowScale;//窗口比例
    /**
     * The object last given to init; the agent's onInit success path reads its domain and port for
     * setProxyInfo.
     */
    private MeetingInfo meetingInfo;
    //NPS地址
    private String masterNps = "http://203.0.113.10:8018/nps_x1/";
    private String slaveNps = "http://203.0.113.10:8018/nps_x1/";
    /**
     * The single instance, created on first use by the synchronized getInstance and kept
     * afterwards, even after release().
     */
    private static MedicalMeetingManage mInstance;
    //SDK 内核
    private JMeetingAgent mAgent;
    /**
     * Taken from the application when the instance is built; the constructor registers the
     * connectivity receiver on it, and all preferences are opened through it.
     */
    private Context mContext = MedicalApplication.getContext();
    private String token;//用户token
    private String userId;
    private String phoneNumber;
    private String productModel;
    private String userName;
    private String headUrl;
    private int width;//屏幕宽度
    private int height;//屏幕高度
    private String nubeNumber;
    private String groupId;
    private String meetingToken;//会议Token
    private String meetingtimestamp;
    private String meetingversion;
    private boolean isHDMeetingEnable;
    private boolean isMeetingAutoRespEnable;
    /**
     * onCreatMeeting routes by this value: 1 goes to the create listener, 2 to the reserve
     * listener, and any other value notifies neither.
     */
    private int meetingType;
    /**
     * Remembered by forceSetHardcodeAbility so that the event 1501 branch of onEvent can apply it
     * again to the agent.
     */
    private boolean isForceEnable;

    private boolean isOpenMirrorImage;


    /**
     * Preference files for the front and back cameras, opened lazily by initCameraResolution or
     * setVideoParameter. Each holds capture width, height, fps and encoder bitrate under the four
     * keys below.
     */
    private SharedPreferences frontSetting = null;
    private SharedPreferences backSetting = null;

    /**
     * Shared by both preference files; a width or height of 0 under these keys is read as "not yet
     * saved" by initCameraResolution.
     */
    private final String VIDEO_CAP_WIDTH = "capWidth";
    private final String VIDEO_CAP_HEIGHT = "capHeight";
    private final String VIDEO_CAP_FPS = "capFps";
    private final String VIDEO_ENC_BITRATE = "encBitrate";


    /**
     * Equals the back-facing value of Camera.CameraInfo. setVideoParameter treats this value as
     * back and every other facing value as front.
     */
    private final int CAMERA_FACING_BACK = 0;
    /**
     * Held only while one camera's parameters are read; every path in getCameraResolution releases
     * it and sets it back to null.
     */
    private Camera mCamera;
    private String meetingAppKey;
    /**
     * Each slot holds at most one pending listener. A second request of the same kind replaces it
     * before the callback arrives, so only the latest caller hears the result.
     */
    private OnCreateMeetingListener mOnCreateMeetingListener = null;
    private OnJoinMeetingListener mOnJoinMeetingListener = null;
    private OnGetNowMeetignListener mOnGetNowMeetignListener = null;
    private OnReserveMeetingListener mOnReserveMeetingListener = null;
    private OnIncommingCallListener mOnIncommingCallListener = null;
    private OnInitListener mOnInitListener = null;
    /**
     * Registered by addInitListener. Like the other two init slots, it is called on the next
     * onInit and then cleared.
     */
    private OnInitListener mMSGOnInitListener = null;
    /**
     * Registered by addMeetingFragmentOnInitListener and cleared either by that onInit call or by
     * removeMeetingOnInitListener.
     */
    private OnInitListener mMeetingFragmentOnInitListener = null;
    private OnConnectMeetingListener mOnConnectMeetingListener = null;
    private OnGetMeetingDataListener mOnGetMeetingDataListener = null;
    private OnAssistCallListener mOnAssistCallListener = null;
    private OnInviteCallListener mOnInviteCallListener = null;
    private OnGetHeadCameraListener mOnGetHeadCameraListener = null;
    private OnGetMidBitrateListener mOnGetMidBitrateListener = null;
    private OnDetectBandwidthListener mOnDetectBandwidthListener = null;
    /**
     * Starts at NONE. It is changed only through setInitState, from init, the agent's onInit
     * callback, newJMeetingAgent, event 1500 and release().
     */
    private initState mInitState = initState.NONE;
    /**
     * Passed to the agent on every joinMeeting and joinMeetingByTestHeadCamera call.
     * setMeetingToastEnable updates it even when no agent exists yet.
     */
    private boolean isOpenToast = false;

    /**
     * valueCode 0 is what this class treats as success: the agent's onInit moves to SUCCESS on 0
     * and to FAILED on any other code.
     */
    public interface OnInitListener {
        void onInit(String valueDes, int valueCode);
    }

    /**
     * Shares the agent's onCreatMeeting callback with OnReserveMeetingListener; the meetingType
     * field decides which of the two receives it.
     */
    public interface OnCreateMeetingListener {
        void onCreateMeeting(int valueDes, cn.obvolor.jmeetingsdk.MeetingInfo meetingInfo);
    }

    public interface OnGetNowMeetignListener {
        void onGetNowMeeting(List<MeetingItem> meetingItemList, int varlueCode);
    }

    public interface OnReserveMeetingListener {
        void OnReserveMeeting(int varlueCode, cn.obvolor.jmeetingsdk.MeetingInfo meetingInfo);
    }

    public interface OnJoinMeetingListener {
        void onJoinMeeting(String meetingID, int varlueCode);
    }

    /**
     * Receives the agent's incoming-call callback. That slot is cleared after one call, so it
     * hears at most one call per registration.
     */
    public interface OnIncommingCallListener {
        void onIncommingCall(String callerAccountId, int callerMeetingId);
    }

    public interface OnAssistCallListener {
        void onAssistCallResponse(String meetingId, int responseCode, String responseMsg);
    }

    public interface OnInviteCallListener {
        void onInviteCallResponse(int responseCode, String responseMsg);
    }

    public interface OnConnectMeetingListener {
        void OnConnectMeeting(String meetingID, int varlueCode);
    }

    public interface OnGetMeetingDataListener {
        void OnGetMeetingData(MeetingData meetingData, int valueCode);
    }

    public interface OnGetHeadCameraListener {
        void onGetHeadCameraInfo(List<String> headCameraInfo);
    }

    /**
     * Unlike most listeners here, it is not cleared after a callback, so it hears every
     * onGetMidBitrate until it is replaced.
     */
    public interface OnGetMidBitrateListener {
        void onSuccess(int bitrate);
    }

    /**
     * Also not cleared after a callback; stopDetectBandWidth leaves it in place too.
     */
    public interface OnDetectBandwidthListener {
        void onResult(int resultCode, int upBandwidth, int downBandwidth);
    }

    /**
     * init maps the agent's synchronous result to INITIALIZING, SUCCESS or FAILED. The onInit
     * callback later sets SUCCESS or FAILED, while release(), a repeat newJMeetingAgent and event
     * 1500 return the state to NONE.
     */
    public enum initState {
        NONE,//未调用初始化方法
        INITIALIZING,//正在初始化
        FAILED,//初始化失败
        SUCCESS//初始化成功
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static synchronized MedicalMeetingManage getInstance() {
        // The method is synchronized, so two threads cannot build two instances, each of which
        // would register its own connectivity receiver.
        if (mInstance == null) {
            mInstance = new MedicalMeetingManage();
        }
        return mInstance;
    }

    /**
     * 构造函数，初始化
     */
    private MedicalMeetingManage() {
        CustomLog.i(TAG, "MedicalMeetingManage");
        // Read before anything else so that onEvent log lines can append the app version.
        initAppVersionName();
        // The receiver stays registered until release() unregisters it; while registered, every
        // CONNECTED broadcast with the state not SUCCESS calls reInit().
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(jMeetingReceiver, intentFilter);
    }

    /**
     * 计算最接近640*360的默认分辨率 或 与屏幕比例相同的特殊分辨率 , 如果以上两条都满足，取第一个满足条件的。
     *
     * @param listSize
     * @param defaultWidth
     * @param specialHeight
     * @return
     */
    private String getNearResolution(List<MySize> listSize, int defaultWidth, int specialHeight) {
        // getCameraResolution always passes a list it built itself. An empty list is not guarded,
        // though: the final get(0) throws IndexOutOfBoundsException, which that caller's outer
        // catch logs.
        if (listSize == null) {
            return null;
        }
        // First pass: the list is sorted ascending by width and then height, so the first match is
        // the smallest qualifying size. 640X360 and 640X480 qualify outright, as does any exact
        // 16:9 size from 640 to 1280 wide. Example: for [320X240, 640X480, 1280X720], 640X480 is
        // chosen at index 1, ahead of the 16:9 1280X720.
        int defaultIndex = -1;
        for (int i = 0; i < listSize.size(); i++) {
            if ((listSize.get(i).x == 640 && listSize.get(i).y == 360) || (listSize.get(i).x == 640 && listSize.get(i).y == 480) || (listSize.get(i).getIsDefaultProportion() && (listSize.get(i).x >= 640 && listSize.get(i).x <= 1280))) {
                defaultIndex = i;
                break;
            }
        }
        if (defaultIndex >= 0) {
            CustomLog.e("SettingResolutionActivity", "Default is " + listSize.get(defaultIndex).toString());
            return listSize.get(defaultIndex).toString();
        }
        // Second pass, reached only when the first finds nothing: the first size 640 to 1280 wide
        // whose ratio exactly equals the screen's. Example: on a 2160x1080 screen windowScale is
        // 2.0, so 1280X640 would qualify.
        int specialIndex = -1;
        for (int i = 0; i < listSize.size(); i++) {
            if (listSize.get(i).getIsSpecialProportion() && (listSize.get(i).x >= 640 && listSize.get(i).x <= 1280)) {
                specialIndex = i;
                break;
            }
        }
        if (specialIndex >= 0) {
            CustomLog.e("SettingResolutionActivity", "16:9 is " + listSize.get(specialIndex).toString());
            return listSize.get(specialIndex).toString();
        }
        // Fallback: the distance is the sum of absolute width and height differences from the
        // target, and the strict < keeps the earliest size on ties. Example with target 640x360:
        // 320X240 scores 320+120=440 and 800X600 scores 160+240=400, so 800X600 wins. If no size
        // comes within 9999, index stays 0.
        int deviation = 9999;
        int index = 0;
        int j = 0;
        while (j < listSize.size()) {
            int temp = Math.abs(listSize.get(j).x - defaultWidth) + Math.abs(listSize.get(j).y - specialHeight);
            if (temp < deviation) {
                index = j;
                deviation = temp;
            }
            j++;
        }
        CustomLog.e("SettingResolutionActivity", "最接近 640X360 is " + listSize.get(index).toString());
        return listSize.get(index).toString();
    }


    /**
     * 获得指定朝向的相机ID，找不到时返回-1
     *
     * @param cameraPosition
     * @return
     */
    private int getCameraId(int cameraPosition) {
        // Scans every camera and returns the first id whose facing equals cameraPosition. Any
        // exception from the camera service is logged and gives -1, the same result as finding no
        // match.
        try {
            int cameraNum = Camera.getNumberOfCameras();
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            for (int i = 0; i < cameraNum; i++) {
                Camera.getCameraInfo(i, camInfo);
                if (camInfo.facing == cameraPosition) {
                    return i;
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getCameraId Exception " + e);
        }
        return -1;
    }


    /**
     * 获得分辨率集合
     *
     * @param cameraPosition
     * @return
     */
    private List<String> getCameraResolution(int cameraPosition) {
        List<String> re = null;
        try {
            // Releases any handle left over from an earlier probe, so that this object never holds
            // two open cameras.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            int cameraId = getCameraId(cameraPosition);
            // When no camera has this facing, returns null and leaves that facing's saved settings
            // untouched, so initCameraResolution will probe it again on its next call.
            if (cameraId < 0) {
                return null;
            }
            List<MySize> tempList = new ArrayList<MySize>();
            re = new ArrayList<String>();
            Camera.Parameters parms = null;
            // Opens the camera only long enough to read its Parameters. The inner finally releases
            // it whether or not getParameters succeeded, and a failed open leaves parms null, so
            // nothing is saved.
            try {
                mCamera = Camera.open(cameraId);
                parms = mCamera.getParameters();
            } catch (Exception e) {
                CustomLog.e(TAG, "异常信息" + e.getMessage());
            } finally {
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }

            if (parms != null) {
                List<Camera.Size> res = parms.getSupportedPreviewSizes();
                if (res != null) {
                    for (int i = 0; i < res.size(); i++) {
                        tempList.add(new MySize(res.get(i).width, res.get(i).height));
                    }
                    // Sorting with MySize.compareTo is what lets getNearResolution's first-match
                    // passes pick the smallest qualifying size.
                    Collections.sort(tempList);
                    // Both facings use the same 640x360 target and the same bitrate steps; only
                    // the facing handed to setVideoParameter differs.
                    if (cameraPosition == CAMERA_FACING_BACK) {
                        String resolution = getNearResolution(tempList, 640, 360);
                        String[] arr = resolution.split("X");
                        // Bitrate steps, with both width and height required to fit: up to 320x240
                        // gives 300, up to 640x480 gives 600, up to 1280x720 gives 1100, up to
                        // 1920x1080 gives 2000, and anything larger keeps 2500. Example: 640X360
                        // gives 600, and 1280X480 fails the 640x480 step on width and gets 1100.
                        // The frame rate is fixed at 15.
                        int capBitrate = 2500;
                        if (Integer.parseInt(arr[0]) <= 320 && Integer.parseInt(arr[1]) <= 240) {
                            capBitrate = 300;
                        } else if (Integer.parseInt(arr[0]) <= 640 && Integer.parseInt(arr[1]) <= 480) {
                            capBitrate = 600;
                        } else if (Integer.parseInt(arr[0]) <= 1280 && Integer.parseInt(arr[1]) <= 720) {
                            capBitrate = 1100;
                        } else if (Integer.parseInt(arr[0]) <= 1920 && Integer.parseInt(arr[1]) <= 1080) {
                            capBitrate = 2000;
                        }
                        VideoParameter temp = new VideoParameter(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), 15, capBitrate);
                        // getInstance() returns this same object. setVideoParameter saves the
                        // preferences first, so initCameraResolution will not probe this facing
                        // again; it then passes the values to mAgent.
                        getInstance().setVideoParameter(cameraPosition, temp);
                    } else {
                        String resolution = getNearResolution(tempList, 640, 360);
                        String[] arr = resolution.split("X");
                        int capBitrate = 2500;
                        if (Integer.parseInt(arr[0]) <= 320 && Integer.parseInt(arr[1]) <= 240) {
                            capBitrate = 300;
                        } else if (Integer.parseInt(arr[0]) <= 640 && Integer.parseInt(arr[1]) <= 480) {
                            capBitrate = 600;
                        } else if (Integer.parseInt(arr[0]) <= 1280 && Integer.parseInt(arr[1]) <= 720) {
                            capBitrate = 1100;
                        } else if (Integer.parseInt(arr[0]) <= 1920 && Integer.parseInt(arr[1]) <= 1080) {
                            capBitrate = 2000;
                        }
                        VideoParameter temp = new VideoParameter(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), 15, capBitrate);
                        getInstance().setVideoParameter(cameraPosition, temp);
                    }

                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getCameraResolution Exception " + e);
        } finally {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
        return re;
    }

    /**
     * 创建会议SDK实例
     */
    private void newJMeetingAgent() {
        CustomLog.i(TAG, "newJMeetingAgent()");
        //保证单例模式
        if (mAgent == null) {
            // The first call creates an agent subclass for this app's package. Its overridden
            // callbacks forward SDK results to the listener slots of this class and keep
            // mInitState in step.
            this.mAgent = new JMeetingAgent(mContext.getPackageName()) {
                @Override
                protected void onInit(String value, int valueCode) {
                    // Each of the three init listeners fires at most once and is then cleared, so
                    // anyone who wants the result of a later init must register again.
                    CustomLog.i(TAG, "JMeetingAgent初始化回调  valueCode==" + valueCode + "  valueDes==" + value);
                    if (mOnInitListener != null) {
                        mOnInitListener.onInit(value, valueCode);
                        mOnInitListener = null;
                    }
                    if (mMSGOnInitListener != null) {
                        mMSGOnInitListener.onInit(value, valueCode);
                        mMSGOnInitListener = null;
                    }
                    //会议详情页面和进入会议连接过程中用到
                    if (mMeetingFragmentOnInitListener != null) {
                        mMeetingFragmentOnInitListener.onInit(value, valueCode);
                        mMeetingFragmentOnInitListener = null;
                    }
                    // On success the WX app id and the proxy are pushed to the agent. Domain and
                    // port come from the meetingInfo last passed to init, which is why init stores
                    // it before creating the agent.
                    if (valueCode == 0) {
                        setInitState(initState.SUCCESS);
                        setWXAppId(SettingData.APP_ID);
                        setProxyInfo(meetingInfo.domain, meetingInfo.port);
                    } else {
                        setInitState(initState.FAILED);
                    }
                }


                @Override
                protected void onCreatMeeting(int valueCode, cn.obvolor.jmeetingsdk.MeetingInfo meetingInfo, MeetingAgentContext meetingAgentContext) {
                    // -6 shows the network toast and any other non-zero code shows the
                    // create-failure toast. The listener is still told in every case, including
                    // failures.
                    if (valueCode == -6) {
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_outer_network_anomal_prompt, "toast_outer_network_anomal_prompt"), Toast.LENGTH_SHORT);
                    }
                    if ((valueCode != 0) && (valueCode != -6)) {
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_outer_creat_meeting_fail, "toast_outer_creat_meeting_fail"), Toast.LENGTH_SHORT);
                    }
                    // Whichever slot is chosen is cleared even when it held no listener. With
                    // meetingType neither 1 nor 2, both slots keep their listeners.
                    if (meetingType == 1) {
                        if (mOnCreateMeetingListener != null) {
                            mOnCreateMeetingListener.onCreateMeeting(valueCode, meetingInfo);
                        }
                        mOnCreateMeetingListener = null;
                    } else if (meetingType == 2) {
                        if (mOnReserveMeetingListener != null) {
                            mOnReserveMeetingListener.OnReserveMeeting(valueCode, meetingInfo);
                        }
                        mOnReserveMeetingListener = null;
                    }
                }

                @Override
                protected void onIncomingCall(String callerAccountId, int callerMeetingId) {
                    // The slot is cleared after the first incoming call, so later calls reach no
                    // listener until one is stored again.
                    if (mOnIncommingCallListener != null) {
                        mOnIncommingCallListener.onIncommingCall(callerAccountId, callerMeetingId);
                    }
                    mOnIncommingCallListener = null;
                }


                @Override
                protected void onJoinMeeting(String meetingID, int varlueCode) {
                    CustomLog.i(TAG, " onJoinMeeting 返回  " + varlueCode);
                    // The join slot is shared by joinMeeting and joinMeetingByTestHeadCamera;
                    // whichever of them stored a listener last receives this result.
                    if (mOnJoinMeetingListener != null) {
                        mOnJoinMeetingListener.onJoinMeeting(meetingID, varlueCode);
                    }
                    mOnJoinMeetingListener = null;
                }

                @Override
                protected void onNowMeetings(List<MeetingItem> meetingItemList, int valueCode, MeetingAgentContext mac) {
                    // A listener stored in this slot is consumed by the first onNowMeetings result
                    // and then cleared.
                    if (mOnGetNowMeetignListener != null) {
                        mOnGetNowMeetignListener.onGetNowMeeting(meetingItemList, valueCode);
                    }
                    mOnGetNowMeetignListener = null;
                }

                @Override
                protected void onQuitMeeting(String meetingID, int varlueCode) {
                    // Only logged; quitMeeting callers get its synchronous code and no
                    // asynchronous result.
                    CustomLog.i(TAG, " onQuitMeeting 返回 " + meetingID + " " + varlueCode);
                }

                @Override
                protected void onConnectMeeting(String meetingID, int valueCode) {
                    CustomLog.d(TAG, "onConnectMeeting(), meetingId =" + meetingID + ", valueCode =" + valueCode);
                    // Receives the result of connectMeeting, which stores a listener here only
                    // when its synchronous code was 0.
                    if (mOnConnectMeetingListener != null) {
                        mOnConnectMeetingListener.OnConnectMeeting(meetingID, valueCode);
                    }
                    mOnConnectMeetingListener = null;
                }

                @Override
                protected void onGetMeetingData(MeetingData meetingData, int valueCode) {
                    CustomLog.d(TAG, "onGetMeetingData(), meetingData =" + meetingData.toString() + ", valueCode =" + valueCode);
                    if (mOnGetMeetingDataListener != null) {
                        mOnGetMeetingDataListener.OnGetMeetingData(meetingData, valueCode);
                    }
                    mOnGetMeetingDataListener = null;
                }

                @Override
                protected void onAssistCallResponse(String meetingId, int responseCode, String responseMsg) {
                    CustomLog.d(TAG, "onAssistCallResponse(), meetingId =" + meetingId + ", valueCode =" + responseCode + ", msg =" + responseMsg);
                    // assistCallRequest stores a listener here on a synchronous result of 0 or -3.
                    if (mOnAssistCallListener != null) {
                        mOnAssistCallListener.onAssistCallResponse(meetingId, responseCode, responseMsg);
                    }
                    mOnAssistCallListener = null;
                }

                @Override
                protected void onInviteCallResponse(int responseCode, String responseMsg) {
                    CustomLog.d(TAG, "onInviteCallResponse(),  valueCode =" + responseCode + ", msg =" + responseMsg);
                    if (mOnInviteCallListener != null) {
                        mOnInviteCallListener.onInviteCallResponse(responseCode, responseMsg);
                    }
                    mOnInviteCallListener = null;
                }

                @Override
                protected void onEvent(int eventID, Object eventData) {
                    // Events with null data are dropped entirely, including every case in the
                    // switch below; for example, a 1005 event without data shows no toast.
                    if (eventData != null) {
                        CustomLog.i(TAG, " onEvent 返回 " + eventID + " " + eventData.toString() + " version:" + versionName);
                    } else {
                        return;
                    }
                    switch (eventID) {
                        case 1400://token失效
                            // The 1400 and 1100 payloads are cast to String and the 1300 payload
                            // to InviteeItem. A payload of any other type throws
                            // ClassCastException out of this callback.
                            String tokenString = (String) eventData;
                            CustomLog.i(TAG, "onEvent 返回 1400 token失效  tokenString==" + tokenString);
                            break;
                        case 1100:
                            String calleeId = (String) eventData;
                            CustomLog.i(TAG, "onEvent 返回 1100 加入会议 " + calleeId);
                            break;
                        case 1200://开始振铃
                            CustomLog.i(TAG, "onEvent 返回 1200 开始振铃");
                            break;
                        case 1301:
                            CustomLog.i(TAG, "PERSON_JOIN_MEETING");
                            break;
                        case 1300:
                            InviteeItem itemMeetingType = (InviteeItem) eventData;
                            // This local shadows the meetingType field, so a 1300 event leaves
                            // create/reserve routing unchanged.
                            int meetingType = itemMeetingType.meetingType;
                            CustomLog.i(TAG, "current meetingType = " + meetingType);
                            List<String> list = new ArrayList<String>();
                            list.add(itemMeetingType.inviteeId);
                            break;
                        case 1615://已在会议中
                            String activeMeetingId = mAgent.getActiveMeetingId();
                            CustomLog.i(TAG, "onEvent 返回 1615  getActiveMeetingId" + activeMeetingId);
                            break;
                        case 1005://网络断开
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                            break;
                        // 1007 and 1099 show the same server-connection toast as each other.
                        case 1007:
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_outer_server_connect_error_wait_try, "toast_outer_server_connect_error_wait_try"), Toast.LENGTH_LONG);
                            break;
                        case 1099:
                            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_outer_server_connect_error_wait_try, "toast_outer_server_connect_error_wait_try"), Toast.LENGTH_LONG);
                            break;
                        case 1500://会诊进程崩溃
                            CustomLog.i(TAG, "会诊进程崩溃！");
                            // Resetting to NONE means the next CONNECTED broadcast, or the next -1
                            // from a request wrapper, starts reInit().
                            setInitState(initState.NONE);
                            break;
                        case 1501://会诊进程从崩溃中恢复
                            CustomLog.i(TAG, "会诊进程从崩溃中恢复！");
                            // Reapplies the WX app id and the hardware-encoding flag remembered by
                            // forceSetHardcodeAbility; the proxy is not set again here.
                            setWXAppId(SettingData.APP_ID);
                            forceSetHardcodeAbility(isForceEnable);
                            break;
                        default:
                            break;
                    }
                }


                @Override
                protected void onGetHeadCameraInfo(List<String> cameraInfo) {
                    // These three callbacks do not clear their slots, so they fire repeatedly
                    // until the listener is replaced or, for head cameras, stopGetHeadCameraList
                    // clears it.
                    if (mOnGetHeadCameraListener != null) {
                        mOnGetHeadCameraListener.onGetHeadCameraInfo(cameraInfo);
                    }
                }

                @Override
                protected void onGetMidBitrate(int bitrate) {
                    if (mOnGetMidBitrateListener != null) {
                        mOnGetMidBitrateListener.onSuccess(bitrate);
                    }
                }

                @Override
                protected void onDetectBandwidth(int resultCode, int upBandwidth, int downBandwidth) {
                    if (mOnDetectBandwidthListener != null) {
                        mOnDetectBandwidthListener.onResult(resultCode, upBandwidth, downBandwidth);
                    }
                }


            };
        } else {
            // On later calls the same agent object is released and kept, and init then calls
            // mAgent.init on it again from state NONE.
            mAgent.release();
            setInitState(initState.NONE);
        }

    }

    /**
     * 初始化相机分辨率数据
     */
    public void initCameraResolution() {
        CustomLog.i(TAG, "initCameraResolution()");
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point displaysize = new Point();
        d.getSize(displaysize);
        // Width is made the long side whatever the orientation. Example: a portrait 1080x1920
        // display gives width 1920, height 1080 and windowScale 1.777...
        if (displaysize.x > displaysize.y) {
            width = displaysize.x;
            height = displaysize.y;
        } else {
            width = displaysize.y;
            height = displaysize.x;
        }
        // Must come before any getCameraResolution call, because every MySize built there reads
        // windowScale in its constructor.
        windowScale = (float) width / height;

        if (backSetting == null) {
            backSetting = mContext.getSharedPreferences("medicalBackSetting",
                    Context.MODE_PRIVATE);
        }
        // getInt returns 0 when nothing is saved, so a facing is probed only until settings exist
        // for it. After that, later calls skip probing even if the display has changed.
        int capHeight = backSetting.getInt(VIDEO_CAP_HEIGHT, 0);
        int capWidth = backSetting.getInt(VIDEO_CAP_WIDTH, 0);
        if (capHeight == 0 || capWidth == 0) {
            getCameraResolution(CAMERA_FACING_BACK);
        }
        if (frontSetting == null) {
            frontSetting = mContext.getSharedPreferences("medicalFrontSetting",
                    Context.MODE_PRIVATE);
        }
        capHeight = frontSetting.getInt(VIDEO_CAP_HEIGHT, 0);
        capWidth = frontSetting.getInt(VIDEO_CAP_WIDTH, 0);
        if (capHeight == 0 || capWidth == 0) {
            getCameraResolution(CAMERA_FACING_FRONT);
        }
    }

    /**
     * SDK初始化
     *
     * @param meetingInfo
     * @param callbacks
     * @return
     */
    public int init(MeetingInfo meetingInfo, OnInitListener callbacks) {
        // A null argument returns -3 without touching the agent, the stored meetingInfo or the
        // init state.
        if (meetingInfo == null) {
            CustomLog.e(TAG, "初始化时的meetingInfo为空，return!");
            return -3;
        }
        this.meetingInfo = meetingInfo;
        CustomLog.i(TAG, "init(), meetingInfo =" + meetingInfo.toString());
        // Either creates the agent or releases the existing one and sets NONE, so mAgent is never
        // null from here on in this method.
        newJMeetingAgent();
        // Must follow agent creation because setCloseHttpsCer does nothing while mAgent is null,
        // and it runs before mAgent.init.
        setCloseHttpsCer(meetingInfo.isCloseHttpsCer);
        int retCode = mAgent.init(mContext, meetingInfo.token, meetingInfo.userId,
                meetingInfo.phoneNumber, meetingInfo.productModel, meetingInfo.userName,
                meetingInfo.headUrl, meetingInfo.masterNps, meetingInfo.slaveNps,
                meetingInfo.meetingAppKey, meetingInfo.meetingToken, meetingInfo.meetingtimestamp,
                meetingInfo.meetingversion, meetingInfo.domain, meetingInfo.port,
                meetingInfo.groupId, meetingInfo.vmsMasterServerUrl, meetingInfo.vmsSlaveServerUrl,
                meetingInfo.deviceType, meetingInfo.userProjectAppKey);
        CustomLog.i(TAG, "初始化 meetingAgent result == " + retCode);

        // With 0 the callback is stored and the outcome arrives through onInit. With -1 the state
        // becomes SUCCESS without storing the callback, so this call never invokes it. With -2 the
        // state is INITIALIZING, also without storing it, and any other code gives FAILED.
        if (retCode == 0) {
            mOnInitListener = callbacks;
            setInitState(initState.INITIALIZING);
        } else if (retCode == -1) {
            setInitState(initState.SUCCESS);
        } else if (retCode == -2) {
            setInitState(initState.INITIALIZING);
        } else {
            setInitState(initState.FAILED);
        }
        return retCode;
    }

    /**
     * 设置NPS
     *
     * @param masterNps
     * @param slaveNps
     */
    public void setNps(String masterNps, String slaveNps) {
        this.masterNps = masterNps;
        this.slaveNps = slaveNps;
    }

    /**
     * Not null-checked, so it needs an agent; the agent's own onInit and event 1501 call it only
     * once one exists.
     */
    public int setWXAppId(String wxAppId) {
        return mAgent.setWXAppId(wxAppId);
    }

    public int setMeetingAdapter(Boolean isAdapter) {
        return mAgent.setMeetingAdapter(isAdapter);
    }

    public int setCurrentUser(String userId, String token, String productModel){
        return mAgent.setCurrentUser(userId,token,productModel);
    }
    /**
     * 重新初始化
     */
    public void reInit() {
        // Uses the meetingInfo held by SettingData, not the one last passed to init; if that is
        // null, init returns -3 and nothing changes. Each call releases any existing agent through
        // newJMeetingAgent, so repeated CONNECTED broadcasts while INITIALIZING restart the
        // attempt.
        CustomLog.i(TAG, "reInit()");
        init(SettingData.getInstance().meetingInfo, new OnInitListener() {
            @Override
            public void onInit(String valueDes, int valueCode) {
                // Repeats the app id and proxy calls that the agent's onInit already makes on
                // success, here using SettingData's domain and port.
                if (valueCode == 0) {
                    setWXAppId(SettingData.APP_ID);
                    setProxyInfo(SettingData.getInstance().meetingInfo.domain, SettingData.getInstance().meetingInfo.port);
                }
            }
        });
    }


    public void isMonitor(boolean isMonitor, String itemStr) {
        // Does nothing before the first init or after release(), unlike the request wrappers,
        // which dereference mAgent directly.
        if (mAgent != null) {
            mAgent.isMonitor(isMonitor, itemStr);
        }

    }

    /**
     * 连接会议
     *
     * @param destAccountId
     * @param listener
     * @return -1未初始化SDK 0连接中 -3参数错误 -9992网络异常
     */
    public int connectMeeting(String destAccountId, OnConnectMeetingListener listener) {
        CustomLog.i(TAG, "connectMeeting(), destAccountId =" + destAccountId);
        // An empty id returns -3 before the network check, so it never reaches the agent.
        if (TextUtils.isEmpty(destAccountId)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        // checkNet returns true when there is no network; that maps to NETWORKINVISIBLE here and
        // in the other wrappers.
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        // Dereferences mAgent directly, so calling this before the first init throws a
        // NullPointerException.
        int retCode = mAgent.connectMeeting(destAccountId);
        // After -1, reInit starts but no listener is stored, so this request's result never
        // arrives and the caller has to connect again.
        if (retCode == -1) {
            reInit();
        } else if (retCode == 0) {
            mOnConnectMeetingListener = listener;
        }
        CustomLog.i(TAG, "connectMeeting, sync retCode =" + retCode);
        return retCode;
    }

    public int cancelConnectMeeting() {
        CustomLog.i(TAG, "cancelConnectMeeting()");
        // Does not clear mOnConnectMeetingListener; a listener stored by connectMeeting can still
        // receive a later onConnectMeeting.
        return mAgent.cancelConnectMeeting();
    }

    /**
     * 发起辅助监控
     *
     * @param deviceId
     * @param listener
     * @return -1未初始化SDK -3参数错误 -9992网络异常
     */
    public int assistCallRequest(String deviceId, OnAssistCallListener listener) {
        CustomLog.i(TAG, "assistCallRequest(), deviceId =" + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        int retCode = mAgent.assistCallRequest(deviceId);
        // Unlike the other request wrappers, a -3 from the agent also stores the listener, so the
        // caller can still get an asynchronous response.
        if (retCode == -1) {//sdk没有初始化
            reInit();
        } else if (retCode == 0) {//函数返回成功
            mOnAssistCallListener = listener;
        } else if (retCode == -3) {

            mOnAssistCallListener = listener;
        }
        CustomLog.i(TAG, "assistCallRequest, sync retCode =" + retCode);
        return retCode;
    }

    /**
     * 辅助监控响应（辅助端调用）
     *
     * @param monitorId
     * @param result
     * @param msg
     * @return -1未初始化SDK -3参数错误 -9992网络异常
     */
    public int assistCallResponse(String monitorId, int result, String msg, int meetingId, long timeStamp) {
        CustomLog.i(TAG, "assistCallResponse, deviceId =" + monitorId + ", responseCode =" + result + ", responseMsg =" + msg + ", meetingId =" + meetingId + ",timeStamp = " + timeStamp);
        if (TextUtils.isEmpty(monitorId)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        // No listener is involved here; the caller gets only this synchronous code.
        int retCode = mAgent.assistCallResponse(monitorId, result, msg, meetingId, timeStamp);
        if (retCode == -1) {//sdk没有初始化
            reInit();
        }
        CustomLog.i(TAG, "assistCallResponse, sync retCode =" + retCode);
        return retCode;
    }

    /**
     * 呼叫被监控人，被监控人选中后再 joinMeeting
     *
     * @param destAccountId
     * @param meetingId
     * @param meetingTopic
     * @param meetingPwd
     * @param listener
     * @return
     */
    public int inviteCallRequest(String destAccountId, int meetingId, String meetingTopic, String meetingPwd, OnInviteCallListener listener) {
        CustomLog.i(TAG, "inviteCallRequest(), deviceId =" + destAccountId + ", meetingId =" + meetingId + ", meetingTopic =" + meetingTopic + ", meetingPwd =" + meetingPwd);
        if (TextUtils.isEmpty(destAccountId)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        // On 0 the listener waits for onInviteCallResponse; after -1 none is stored, as in
        // connectMeeting.
        int retCode = mAgent.inviteCallRequest(destAccountId, meetingId, meetingTopic, meetingPwd);
        if (retCode == -1) {//sdk没有初始化
            reInit();
        } else if (retCode == 0) {//函数返回成功
            mOnInviteCallListener = listener;
        }
        CustomLog.i(TAG, "inviteCallRequest, sync retCode =" + retCode);
        return retCode;
    }

    /**
     * 邀请呼叫响应
     *
     * @param monitorId
     * @param result
     * @param msg
     * @return
     */
    public int inviteCallResponse(String monitorId, int result, String msg, long timeStamp) {
        CustomLog.i(TAG, "inviteCallResponse(), deviceId =" + monitorId + ", responseCode =" + result + ", responseMsg =" + msg + ", timeStamp" + timeStamp);
        if (TextUtils.isEmpty(monitorId)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        int retCode = mAgent.inviteCallResponse(monitorId, result, msg, timeStamp);
        if (retCode == -1) //sdk没有初始化
        {
            reInit();
        }
        CustomLog.i(TAG, "inviteCallResponse, sync retCode =" + retCode);
        return retCode;
    }

    /**
     * 取消辅助、被辅助关系
     *
     * @param destAccountId
     * @return
     */
    public int cancelCallRequest(String destAccountId) {
        CustomLog.i(TAG, "cancelCallRequest(), deviceId =" + destAccountId);
        if (TextUtils.isEmpty(destAccountId)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        // Returns only the synchronous code; no listener slot is involved.
        int retCode = mAgent.cancelCallRequest(destAccountId);
        if (retCode == -1) //sdk没有初始化
        {
            reInit();
        }
        CustomLog.i(TAG, "cancelCallRequest, sync retCode =" + retCode);
        return retCode;
    }

    /**
     * 检测网络异常
     */
    private boolean checkNet() {
        // The name reads as a check, but true means no network: only NetConnectHelper's
        // NETWORK_NONE gives true, and every other network type gives false.
        int mType = 0;
        mType = NetConnectHelper.getNetWorkType(mContext);
        if (mType == NetConnectHelper.NETWORK_NONE) {
            CustomLog.v(TAG, "checkNet return: -6  网络异常");
            return true;
        }
        CustomLog.v(TAG, "checkNet return: 网络正常");
        return false;
    }

    /**
     * 取消加入会议
     *
     * @param meetingID
     * @return 0 取消成功  -3 接口调用异常
     */
    public int cancelJoinMeeting(String meetingID) {
        CustomLog.v(TAG, "cancelJoinMeeting " + meetingID);
        // meetingID is only logged. Any exception, including a NullPointerException when no agent
        // exists, gives -3; otherwise 0 is returned whatever the agent did. The join listener slot
        // is left as it is.
        try {
            mAgent.cancelJoinMeeting();
            return 0;
        } catch (Exception e) {
            CustomLog.v(TAG, "aldl接口调用异常：" + e.toString());
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 释放SDK资源
     */
    public void release() {
        CustomLog.i(TAG, "release()");
        // With mAgent null afterwards, the null-checking wrappers return -1 or do nothing, while
        // the others throw until init runs again.
        if (mAgent != null) {
            mAgent.release();
            mAgent = null;
        }
        setInitState(initState.NONE);
        // Wrapped because unregistering a receiver that is not registered throws, for example on a
        // second release(). The singleton survives, but nothing here registers the receiver again,
        // so reconnects no longer start reInit.
        try {
            mContext.unregisterReceiver(jMeetingReceiver);
        } catch (Exception e) {
            CustomLog.e(TAG, "注销会议广播异常：e =" + e.toString());
        }
    }

    public int setVideoParameter(int facing, VideoParameter videoParameter) {
        // A null parameter returns -2 before either preference file is touched.
        if (videoParameter == null) {
            CustomLog.e(TAG, "setVideoParameter p is null");
            return -2;
        }
        // Only 0 selects the back file; any other facing value, not just 1, is saved to the front
        // file.
        if (facing == CAMERA_FACING_BACK) {
            if (backSetting == null) {
                backSetting = mContext.getSharedPreferences("medicalBackSetting",
                        Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = backSetting.edit();
            editor.putInt(VIDEO_CAP_WIDTH, videoParameter.getCapWidth());
            editor.putInt(VIDEO_CAP_HEIGHT, videoParameter.getCapHeight());
            editor.putInt(VIDEO_CAP_FPS, videoParameter.getCapFps());
            editor.putInt(VIDEO_ENC_BITRATE, videoParameter.getEncBitrate());
            // apply() writes asynchronously, and it runs before the agent call, so the values
            // persist even if mAgent is null and that call then throws.
            editor.apply();
            // Returns the agent's own code; mAgent is not null-checked.
            return mAgent.setVideoParameter(
                    facing,
                    videoParameter.getCapWidth(),
                    videoParameter.getCapHeight(),
                    videoParameter.getCapFps(),
                    videoParameter.getEncBitrate()
            );
        } else {
            if (frontSetting == null) {
                frontSetting = mContext.getSharedPreferences("medicalFrontSetting",
                        Context.MODE_PRIVATE);
            }

            SharedPreferences.Editor editor = frontSetting.edit();
            editor.putInt(VIDEO_CAP_WIDTH, videoParameter.getCapWidth());
            editor.putInt(VIDEO_CAP_HEIGHT, videoParameter.getCapHeight());
            editor.putInt(VIDEO_CAP_FPS, videoParameter.getCapFps());
            editor.putInt(VIDEO_ENC_BITRATE, videoParameter.getEncBitrate());
            editor.apply();
            return mAgent.setVideoParameter(
                    facing,
                    videoParameter.getCapWidth(),
                    videoParameter.getCapHeight(),
                    videoParameter.getCapFps(),
                    videoParameter.getEncBitrate()
            );
        }
    }

    /**
     * @param capWidth   采集的宽
     * @param capHeight  采集的高
     * @param capFps     采集的帧率
     * @param encBitrate 编码的码率
     * @param mirror     是否是镜像摄像头
     */
    public void setCameraParameter(int capWidth, int capHeight, int capFps, int encBitrate, boolean mirror) {
        // Passes straight to the agent and saves nothing, unlike setVideoParameter, so
        // initCameraResolution never sees these values.
        mAgent.setCameraParameter(capWidth, capHeight, capFps, encBitrate, mirror);
    }

    public int setIsAllowNetJoinMeeting(boolean isAllowCellularConnection) {
        return mAgent.setisAllowMobileNet(isAllowCellularConnection);
    }


    public void resumeMeeting() {
        CustomLog.i(TAG, "resumeMeeting");
        String activeMeetingId = null;
        // Resumes only when the agent reports a non-empty active meeting id, and applies the app's
        // adapter setting just before resuming.
        activeMeetingId = mAgent.getActiveMeetingId();
        if (!TextUtils.isEmpty(activeMeetingId)) {
            CustomLog.i(TAG, "当前有正在进行的会议，直接进入会议");
            //适配模式：true为适配，false为非适配。
            setMeetingAdapter(MedicalApplication.shareInstance().getMeetingSetting());
            mAgent.resumeMeeting(activeMeetingId);
        }
    }

    public initState getInitState() {
        return mInitState;
    }

    /**
     * 设置初始化状态
     *
     * @param newState
     */
    private void setInitState(initState newState) {
        mInitState = newState;
    }


    /**
     * 添加初始化监听
     *
     * @param listener
     */
    public void addInitListener(OnInitListener listener) {
        // One slot: a second call replaces the first listener, and the next onInit clears it.
        mMSGOnInitListener = listener;
    }

    /**
     * 添加会议页面的初始化监听
     *
     * @param listener
     */
    public void addMeetingFragmentOnInitListener(OnInitListener listener) {
        mMeetingFragmentOnInitListener = listener;
    }

    public void removeMeetingOnInitListener() {
        mMeetingFragmentOnInitListener = null;
    }

    /**
     * Returns "" without an agent, so callers that test with TextUtils.isEmpty treat "no agent"
     * and "no active meeting" alike.
     */
    public String getActiveMeetingId() {
        if (mAgent != null) {
            return mAgent.getActiveMeetingId();
        } else {
            return "";
        }
    }

    /**
     * 获取来电辅助监控会议悬浮窗的显示方式
     *
     * @return
     */
    public boolean getFloatingViewShowType() {
        // Reads the boolean "type" from the "floatingViewShowType" file, defaulting to false when
        // it was never written.
        SharedPreferences preferences = null;
        preferences = mContext.getApplicationContext().getSharedPreferences("floatingViewShowType",
                android.content.Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean("type", false);
    }

    /**
     * 加入会议
     *
     * @param meetingID   会议ID
     * @param userName    加入会议用户的昵称
     * @param userIconURL 用户的头像URL
     * @param meetingPwd  会议密码
     * @param meetingType 加入会议类型
     * @param isOpenCamer 视频是否默认打开
     * @param isOpenMic   音频是否默认打开
     * @param listener    加入会议回调
     * @return -1未初始化SDK 0接口调用成功(需要等待回调) -9992网络异常
     */
    public int joinMeeting(String meetingID, String userName, String userIconURL, String meetingPwd,
                           int meetingType, boolean isOpenCamer, boolean isOpenMic, String isAssistJoin, boolean isAllowAutoReport, OnJoinMeetingListener listener) {
        CustomLog.i(TAG, "joinMeeting(), meetingID =" + meetingID + ", userName=" + userName + ", meetingPwd=" + meetingPwd + ", meetingType=" + meetingType + ", isOpenCamer =" + isOpenCamer + ", isOpenMic =" + isOpenMic + ",isAssistJoin=" + isAssistJoin);

        // The network check comes before the agent check, so with no network and no agent the
        // caller gets NETWORKINVISIBLE rather than -1.
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        int retCode = 0;
        // Unlike connectMeeting, a missing agent counts as -1 here, which starts reInit instead of
        // throwing.
        if (mAgent == null) {
            retCode = -1;
        } else {
            retCode = mAgent.joinMeeting(meetingID, userName, userIconURL, meetingPwd, meetingType, isOpenCamer, isOpenMic, isOpenToast, isAssistJoin, isAllowAutoReport);
        }
        // After -1 no listener is stored, so the caller has to join again once init has finished.
        if (retCode == -1) {//sdk未初始化
            reInit();
        }
        if (retCode == 0) {//接口调用成功
            mOnJoinMeetingListener = listener;
        }
        return retCode;
    }

    /**
     * 体验会议
     *
     * @param meetingId
     * @param itemStr
     * @param listener
     * @return
     */
    public int joinMeetingByTestHeadCamera(String meetingId, String itemStr, OnJoinMeetingListener listener) {
        CustomLog.i(TAG, "joinMeetingByTestHeadCamera(), meetingID =" + meetingId + ", userName=" + itemStr);
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        // Stores its listener in the same join slot as joinMeeting, so only one of the two can
        // wait for a result at a time.
        int retCode = mAgent.joinMeetingByTestHeadCamera(meetingId, itemStr, groupId, "", 1, true, true, isOpenToast);
        if (retCode == -1) {//sdk未初始化
            reInit();
        }
        if (retCode == 0) {//接口调用成功
            mOnJoinMeetingListener = listener;
        }
        return retCode;
    }


    /**
     * 退出会议
     *
     * @return -1未初始化SDK 0  接口调用成功 -9992网络异常
     */
    public int quitMeeting() {
        // Quitting also needs a network: without one, NETWORKINVISIBLE is returned and the agent
        // is not called.
        boolean netWorkInvisible = checkNet();
        if (netWorkInvisible) {
            return NETWORKINVISIBLE;
        }
        int retCode = mAgent.quitMeeting();
        if (retCode == -1) {//sdk未初始化
            reInit();
        }
        return retCode;
    }


    public void forceSetHardcodeAbility(boolean able) {
        // The flag is stored before the agent call so that event 1501 can replay it. The agent
        // call is not null-checked.
        this.isForceEnable = able;
        mAgent.forceSetHardcodeAbility(able);
    }

    public void setNetAdapterState(boolean isAdapterState) {
        mAgent.setNetAdapterState(isAdapterState);
    }

    public void setMeetingHDAbility(boolean isOpenHighDefinition) {
        // Stored copies of the HD and auto-response flags are kept, and each is then passed to the
        // agent, which must exist.
        this.isHDMeetingEnable = isOpenHighDefinition;
        mAgent.setMeetingHDAbility(this.isHDMeetingEnable);
    }

    public void setMeetingAutoRespAbility(boolean isAutoRespAbility) {
        this.isMeetingAutoRespEnable = isAutoRespAbility;
        mAgent.setMeetingAutoRespAbility(this.isMeetingAutoRespEnable);
    }

    //保存进会议的上一次设置
    private boolean mIsMicOpen = true;
    /**
     * Defaults are mic on and camera off. Only setMicAndCameraSetting changes them, and
     * joinMeeting takes its own flags instead of reading these.
     */
    private boolean mIsCameraOpen = false;

    public void setMicAndCameraSetting(boolean isOpenMic, boolean isOpenCamera) {
        mIsMicOpen = isOpenMic;
        mIsCameraOpen = isOpenCamera;
    }

    public void setMeetingToastEnable(boolean isOpenToast) {
        // The field is kept even with no agent, so later joins still pass the chosen value.
        this.isOpenToast = isOpenToast;
        if (mAgent != null) {
            mAgent.setMeetingToastEnable(isOpenToast);
        }
    }

    public boolean isMicOpen() {
        return mIsMicOpen;
    }

    public boolean isCameraOpen() {
        return mIsCameraOpen;
    }


    public void setIsOpenMirrorImage(boolean isOpenMirrorImage) {
        if (mAgent != null) {
            mAgent.setOpemMirror(isOpenMirrorImage);
        } else {
            this.isOpenMirrorImage = isOpenMirrorImage;
        }
    }

    public boolean checkIfOpenMic() {
        // Reads "micSetting" from the "setting" preference file, defaulting to true; it is
        // separate from mIsMicOpen.
        SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
        return sp.getBoolean("micSetting", true);
    }

    /**
     * Stays "" unless the package reports a non-empty version name, which is then stored prefixed
     * with "v" for onEvent's log lines.
     */
    private String versionName = "";

    private void initAppVersionName() {
        CustomLog.i(TAG, "initAppVersionName");
        String versionStr;
        try {
            PackageManager package_manager = mContext.getPackageManager();
            PackageInfo package_info = package_manager.getPackageInfo(mContext.getPackageName(), 0);
            versionStr = package_info.versionName;
            if (versionStr != null && versionStr.length() > 0) {
                versionName = "v" + versionStr;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "initAppVersionName  PackageManager get version Exception");
        }
    }

    public void setStringMap(Map<String, String> Content) {
        // These pass-throughs do not check mAgent, so they need an agent to exist.
        mAgent.setStringMap(Content);
    }

    public void setOemAppName(String appName) {
        mAgent.setOemAppName(appName);
    }

    public int showControlQrCode(String deviceId) {
        // Returns -1 without an agent and, unlike most wrappers, does not start reInit.
        if (mAgent == null) {
            return -1;
        } else {
            return mAgent.showControlQrCode(deviceId);
        }
    }

    private BroadcastReceiver jMeetingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.v(TAG, "接收到JMeeting广播: " + action);
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Reads the platform's network-info extra for this broadcast and logs its type and
                // state.
                NetworkInfo netInfo = intent.getParcelableExtra("networkInfo");
                NetworkInfo.State state = netInfo.getState();
                CustomLog.i(TAG, "network type:" + netInfo.getTypeName()
                        + ",state:" + state);
                if (NetworkInfo.State.CONNECTED == state) {// 连接上
                    // Every state other than SUCCESS triggers reInit, including INITIALIZING and
                    // FAILED, so a reconnect during a pending init restarts it.
                    if (getInitState() != initState.SUCCESS) {
                        CustomLog.i(TAG, "网络恢复后重新 初始化JMeetingAgent");
                        reInit();
                    }
                } else {
                    CustomLog.w(TAG, "network not connectted");
                }
            }
        }
    };

    /**
     * 上报异常信息
     *
     * @param actionType 出现异常的行为号
     * @param eventType  出现异常的事件号
     * @param code       出现异常的错误码
     * @param message    出现异常的错误信息
     * @return 函数执行结果，-1 表示sdk没有初始化
     */
    public int reportAbnormalInfoAction(int actionType, int eventType,
                                        int code, String message) {
        CustomLog.i(TAG, "reportAbnormalInfoAction, actionType =" + actionType
                + ", eventType =" + eventType + ", code =" + code
                + ", message =" + message);
        // A missing agent is reported as -1, the same as the agent's "not initialized" code, and
        // both start reInit.
        int retCode = 0;
        if (mAgent == null) {//未初始化，返回失败
            retCode = -1;
        } else {
            retCode = mAgent.reportAbnormalInfoAction(actionType, eventType, code, message);
        }
        if (retCode == -1) {//sdk没有初始化
            CustomLog.i(TAG, "检测会议sdk没有初始化");
            reInit();
        }
        return retCode;
    }


    public int setProxyInfo(String ip, int port) {
        CustomLog.i(TAG, "setProxyInfo(), domain =" + ip + ", port =" + port);
        // Called from the success paths of the agent's onInit and of reInit, and returns -1 when
        // no agent exists.
        int retCode = 0;
        if (mAgent == null) {//未初始化，返回失败
            retCode = -1;
        } else {
            retCode = mAgent.setProxyInfo(ip, port);
        }
        if (retCode == -1) {//sdk没有初始化
            CustomLog.i(TAG, "检测会议sdk没有初始化");
            //会议sdk未初始化，不需要重新初始化。
        }
        return retCode;
    }

    public int setUseHeadCamera(boolean enable) {
        CustomLog.i(TAG, "setUseHeadCamera(), useHeadCamera =" + enable);
        // Not null-checked, so it throws when called before init.
        return mAgent.setUseHeadCamera(enable);
    }

    public int startGetHeadCameraList(OnGetHeadCameraListener listener) {
        CustomLog.i(TAG, "startGetHeadCameraList");
        // The listener is stored before the call, so it stays registered even when the start
        // fails; -1 starts reInit.
        mOnGetHeadCameraListener = listener;
        int retCode = 0;
        if (mAgent == null) {//未初始化，返回失败
            retCode = -1;
        } else {
            retCode = mAgent.startGetHeadCameraList();
        }
        if (retCode == -1) {//sdk没有初始化
            CustomLog.i(TAG, "检测会议sdk没有初始化");
            reInit();
        }
        return retCode;
    }

    public int stopGetHeadCameraList() {
        CustomLog.i(TAG, "stopGetHeadCameraList");
        // The slot is cleared first, so no further head-camera lists are delivered even if the
        // stop call fails.
        mOnGetHeadCameraListener = null;
        int retCode = 0;
        if (mAgent == null) {//未初始化，返回失败
            retCode = -1;
        } else {
            retCode = mAgent.stopGetHeadCameraList();
        }
        if (retCode == -1) {//sdk没有初始化
            CustomLog.i(TAG, "检测会议sdk没有初始化");
            reInit();
        }
        return retCode;
    }

    /**
     * 是否显示悬浮窗
     *
     * @return
     */
    public boolean isShowFloatWindow() {
        CustomLog.i(TAG, "isShowFloatWindow");
        // Reports false whenever no agent exists, without starting reInit.
        if (mAgent == null) return false;
        return mAgent.isShowFloatWindow();
    }

    /**
     * 关闭悬浮窗
     */
    public void closeFloatWindow() {
        CustomLog.i(TAG, "closeFloatWindow");
        if (mAgent == null) return;
        mAgent.closeFloatWindow();
    }

    /**
     * 修改自己的nickname
     *
     * @param newName
     * @return
     */
    public int modifyNickName(String newName) {
        CustomLog.i(TAG, "modifyNickName newName：" + newName);
        // Follows the same pattern as reportAbnormalInfoAction: a missing agent and the agent's -1
        // both start reInit.
        int retCode = 0;
        if (mAgent == null) {//未初始化，返回失败
            retCode = -1;
        } else {
            retCode = mAgent.modifyNickName(newName);
        }
        if (retCode == -1) {//sdk没有初始化
            CustomLog.i(TAG, "检测会议sdk没有初始化");
            reInit();
        }
        return retCode;
    }

    /**
     * 是否隐藏设备无摄像头的与会者
     *
     * @param isHidden
     */
    public void setHiddenAttendWithNoCam(boolean isHidden) {
        // This and the setters below do nothing while no agent exists; their values are not
        // stored, so they must be set again after init.
        CustomLog.i(TAG, "setHiddenAttendWithNoCam isHiddenAttendWithNoCam：" + isHidden);
        if (mAgent == null) return;
        mAgent.setHiddenAttendWithNoCam(isHidden);
    }

    /**
     * 设置是否全局显示画中画
     *
     * @param picInPic
     */
    public void setShowPicInPicView(boolean picInPic) {
        CustomLog.i(TAG, "setShowpicInPicView isShowPicInPicState：" + picInPic);
        if (mAgent == null) return;
        mAgent.setShowPicInPicView(picInPic);
    }

    /**
     * 设置是否支持插件
     *
     * @param supportPlugin
     */
    public void setSupportPlugin(boolean supportPlugin) {
        CustomLog.i(TAG, "setSupportPlugin isSupportPlugin：" + supportPlugin);
        if (mAgent == null) return;
        mAgent.setSupportPlugin(supportPlugin);
    }

    /**
     * 设置是否支持插件对话框
     *
     * @param supportDialog
     */
    public void setSupportPluginDialog(boolean supportDialog) {
        CustomLog.i(TAG, "setSupportPluginDialog isSupportPluginDialog：" + supportDialog);
        if (mAgent == null) return;
        mAgent.setSupportPluginDialog(supportDialog);
    }

    /**
     * 设置是否支持桌面共享
     *
     * @param supportDesk
     */
    public void setSupportScreenShare(boolean supportDesk) {
        CustomLog.i(TAG, "setSupportScreenShare isSupportScreenShare：" + supportDesk);
        if (mAgent == null) return;
        mAgent.setSupportScreenShare(supportDesk);
    }

    /**
     * 设置互动插件页面
     *
     * @param url 页面地址
     */
    public void setInteractPluginsPage(String url) {
        CustomLog.i(TAG, "setInteractPluginsPage interactPluginsPage：" + url);
        if (mAgent == null) return;
        mAgent.setInteractPluginsPage(url);
    }

    /**
     * 手动上传日志
     */
    public void manualUploadLog() {
        if (mAgent == null) return;
        mAgent.manualUploadLog();
    }

    public void setCloseHttpsCer(String isCloseHttpsCer) {
        CustomLog.i(TAG, "isCloseHttpsCer(), isCloseHttpsCer =" + isCloseHttpsCer);
        // Ignored while mAgent is null, which is why init calls it only after newJMeetingAgent.
        if (mAgent != null) {
            mAgent.setCloseHttpsCer(isCloseHttpsCer);
        }
    }

    /**
     * 更新用户地址
     *
     * @param userLocation
     */
    public void setUserLocation(String userLocation) {
        CustomLog.i(TAG, "setUserLocation location：" + userLocation);
        if (mAgent != null) {
            mAgent.setUserLocation(userLocation);
        }
    }

    public void getMidBitrateFromConfig(OnGetMidBitrateListener mOnGetMidBitrateListener) {
        // The listener is stored even when no agent exists, so it will still receive a later
        // onGetMidBitrate.
        this.mOnGetMidBitrateListener = mOnGetMidBitrateListener;
        if (mAgent != null) {
            mAgent.getMidBitrateFromConfig();
        } else {
            CustomLog.i(TAG, "getMidBitrateFromConfig mAgent == null");
        }
    }

    public void detectBandwidth(String url, String bandWidth, OnDetectBandwidthListener mOnDetectBandwidthListener) {
        // As with the mid-bitrate request, the listener stays in place and hears every
        // onDetectBandwidth result until it is replaced.
        this.mOnDetectBandwidthListener = mOnDetectBandwidthListener;
        if (mAgent != null) {
            mAgent.detectBandwidth(url, bandWidth);
        } else {
            CustomLog.i(TAG, "detectBandwidth mAgent == null");
        }
    }

    public void stopDetectBandWidth() {
        if (mAgent != null) {
            // Stops the agent's detection but leaves mOnDetectBandwidthListener set.
            mAgent.stopDetectBandWidth();
        } else {
            CustomLog.i(TAG, "stopDetectBandWidth mAgent == null");
        }
    }

    public void setWeakNetWorkMode(boolean isOpen, int upBandwidth, int downBandwidth) {
        if (mAgent != null) {
            mAgent.setWeakNetWorkMode(isOpen, upBandwidth, downBandwidth);
        } else {
            CustomLog.i(TAG, "setWeakNetWorkMode mAgent == null");
        }
    }

    public void setConnectionTimeout(int timeout) {
        if (mAgent != null) {
            mAgent.setConnectionTimeout(timeout);
        } else {
            CustomLog.i(TAG, "setConnectionTimeout mAgent == null");
        }
    }

    /**
     * An inner, non-static class, so each size can read the outer windowScale. Both ratio flags
     * are computed once in the constructor from the value windowScale has at that moment.
     */
    private class MySize implements Comparable {
        int x, y;
        boolean isDefaultProportion = false; // 16:9
        boolean isSpecialProportion = false; // 与屏幕比例相同

        MySize(int x, int y) {
            this.x = x;
            this.y = y;

            setDefaultProportion();
            setSpecialProportion();
        }

        /**
         * 设置默认屏幕比例
         */
        private void setDefaultProportion() {
            float value = (float) (x) / (float) (y);

            // Exact float comparison: 1280X720 divides to the same float as 16/9, so it is
            // flagged, while 854X480 gives about 1.7792 and is not.
            if (value == (16 / (float) 9)) {
                isDefaultProportion = true;
            }
        }

        /**
         * 与屏幕比例相同的比例
         */
        private void setSpecialProportion() {

            float value = (float) (x) / (float) (y);

            // Also exact: on a 1920x1080 screen windowScale is the same float as 1280/720, so
            // 1280X720 is flagged, while a size whose ratio differs in the last bit is not.
            if (value == windowScale) {
                isSpecialProportion = true;
            }

        }

        public boolean getIsDefaultProportion() {
            return isDefaultProportion;
        }

        public boolean getIsSpecialProportion() {
            return isSpecialProportion;
        }

        /**
         * Orders by width and then height, ascending. Example: 640X360 sorts before 640X480, so
         * getNearResolution's first pass prefers 640X360 when both are supported.
         */
        public int compareTo(Object b) {
            MySize s = (MySize) b;
            if (this.x != s.x)
                return this.x - s.x;
            else
                return this.y - s.y;

        }

        /**
         * The "WIDTHXHEIGHT" form is split on "X" by getCameraResolution to recover the two
         * numbers.
         */
        public String toString() {
            return "" + this.x + "X" + this.y;
        }
    }


}
