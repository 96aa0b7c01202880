/*
 * Wraps one JMeetingAgent behind an app-wide singleton that initializes the meeting SDK, starts,
 * joins, books and quits meetings, and chooses camera capture settings. Callers pass a listener
 * with each request. For most requests the listener is kept in a field only when the agent's
 * synchronous return is 0, and the callbacks in the anonymous subclass built by newJmeetingAgent
 * deliver the result once and then clear that field. init must run first, because most methods
 * call mAgent directly, and a synchronous -1 from several calls starts reInit. Camera resolution
 * and bitrate are probed once per camera and cached in two SharedPreferences files that later
 * reads and writes share.
 */
package cn.galnefen.redmeeting.meeting.meetingManage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean;
import cn.galnefen.redmeeting.jmeetingsdk.JMeetingAgent;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.entity.MeetingData;
import cn.obvolor.jmeetingsdk.MeetingAgentContext;
import cn.obvolor.jmeetingsdk.MeetingInfo;
import cn.obvolor.jmeetingsdk.MeetingItem;
import cn.obvolor.log.CustomLog;
import cn.obvolor.redmeeting.data.InviteeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MedicalMeetingManage {

    private String TAG = MedicalMeetingManage.class.getSimpleName();

    /**
     * Created lazily by getInstance and never cleared in this class, so release leaves the same
     * manager object available for a later init.
     */
    private static MedicalMeetingManage mInstance;

    /**
     * Account and SDK credentials that setAccountInfo copies from AccountManager on every init and
     * passes straight to mAgent.init; they stay null until the first init.
     */
    private String token = null;
    private String userId = null;
    private String nubeNumber = null;
    private String phoneNumber = null;
    private String userName = null;
    private String headUrl = null;
    private String meetingToken = null;
    private String meetingappkey = null;
    private String meetingtimestamp = null;
    private String meetingversion = null;
    private String productModel;

    /**
     * Default master and backup NPS server URLs passed to mAgent.init. setNps replaces both, but
     * only the next init sees the change because init reads them when it is called.
     */
    private String masterNps = "http://203.0.113.10:8018/nps_x1/";
    private String slaveNps = "http://203.0.113.10:8018/nps_x1/";

    //私有构造函数
    private MedicalMeetingManage() {
        mContext = MedicalApplication.getContext();
        CustomLog.i(TAG, "MedicalMeetingManage");
        initAppVersionName();
    }


    /***
     * 单例模式
     *
     * @return
     */
    public static synchronized MedicalMeetingManage getInstance() {
        // The synchronized method ensures that concurrent first calls create just one instance.
        if (mInstance == null) {
            mInstance = new MedicalMeetingManage();
        }
        return mInstance;
    }

    /**
     * A camera preview size with two ratio flags fixed in the constructor. setSpecialProportion
     * reads the outer windowScale, so initCameraResolution must set windowScale before any MySize
     * is built; otherwise the comparison is against 0.
     */
    private class MySize implements Comparable {
        MySize(int x, int y) {
            this.x = x;
            this.y = y;
            setDefaultProportion();
            setSpecialProportion();
        }

        int x;
        int y;

        boolean isDefaultProportion = false;// 默认分辨比例？
        boolean isSpecialProportion = false;// 当前设备窗口的分辨比例？

        private void setDefaultProportion() {
            // This is an exact float comparison, so a size matches only when its division rounds
            // to the same float as 1280/720. Exact 16:9 sizes such as 640x360 and 1920x1080 match
            // because they are the same ratio 16/9; near-16:9 sizes such as 854x480 do not.
            if (((float) x) / y == 1280f / 720) {
                isDefaultProportion = true;
            }
        }

        private void setSpecialProportion() {
            float num = ((float) x) / y;
            // Matches when the preview size has the same width-to-height ratio as the screen. On a
            // 2340x1080 screen windowScale is about 2.17, so a 16:9 preview size does not match
            // and getNearResolution moves on to its distance pass.
            if (num == windowScale) {
                isSpecialProportion = true;
            }

        }

        public boolean getIsDefaultProportion() {
            return isDefaultProportion;
        }

        public boolean getIsSpecialProportion() {
            return isSpecialProportion;
        }

        @Override
        public int compareTo(Object arg0) {
            // Orders by width, then by height, ascending. Collections.sort in getCameraResolution
            // relies on this order so that the first-match passes in getNearResolution favour the
            // smallest qualifying size.
            MySize obj = (MySize) arg0;
            if (x != obj.x) {
                return x - obj.x;
            } else {
                return y - obj.y;
            }
        }

        @Override
        public String toString() {
            // getCameraResolution splits this WxH string, with its upper-case X, to recover the
            // width and height.
            return x + "X" + y;
        }
    }

    /**
     * Chooses one preview size from a list sorted by MySize.compareTo, in three passes. First, the
     * first entry that is exactly 640x360 or 640x480, or is 16:9 and 640 to 1280 wide. Else, the
     * first size with the screen's ratio that is 640 to 1280 wide. Else, the size nearest to width
     * x height by summed absolute difference. For 320x240, 640x480, 1280x720 the first pass stops
     * at 640x480. Returns null only for a null list.
     */
    private String getNearResolution(List<MySize> list, int width, int height) {
        if (list == null) {
            return null;
        }
        int defIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).x == 640 && list.get(i).y == 360) {
                defIndex = i;
                break;
            } else if (list.get(i).x == 640 && list.get(i).y == 480) {
                defIndex = i;
                break;
            } else if (list.get(i).getIsDefaultProportion()
                    && (list.get(i).x >= 640 && list.get(i).x <= 1280)) {
                defIndex = i;
                break;
            }
        }

        if (defIndex >= 0) {
            CustomLog.e("SettingResolutionActivity",
                    "Default is " + list.get(defIndex).toString());
            return list.get(defIndex).toString();
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSpecialProportion()
                    && (list.get(i).x >= 640 && list.get(i).x <= 1280)) {
                defIndex = i;
                break;
            }
        }

        if (defIndex >= 0) {
            CustomLog.e("SettingResolutionActivity",
                    "16:9 is " + list.get(defIndex).toString());
            return list.get(defIndex).toString();
        }

        // Fallback pass. The strict less-than keeps the earlier, smaller size on ties, and if
        // every distance is 9999 or more, index stays 0. With target 640x360 on a screen that is
        // not 4:3, 352x288 scores 288+72=360 and 800x600 scores 160+240=400, so 352x288 is
        // returned.
        int minDistance = 9999;
        int temp = 0;
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            temp = Math.abs((list.get(i).x - width))
                    + Math.abs((list.get(i).y - height));
            if (temp < minDistance) {
                minDistance = temp;
                index = i;
            }
        }
        CustomLog.e("SettingResolutionActivity", "最接近 640X360 is "
                + list.get(index).toString());

        return list.get(index).toString();
    }

    /**
     * Returns the index of the first camera whose facing equals cameraType, a
     * Camera.CameraInfo.CAMERA_FACING_* value. Returns -1 when no camera matches or the camera
     * service throws. A single CameraInfo is refilled for each index.
     */
    private int getCameraId(int cameraType) {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraType) {
                    return i;
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getCameraId Exception " + e);
        }

        return -1;
    }

    /**
     * Builds a parameter from a split WxH pair with a fixed 15 fps and a bitrate of 300. It hands
     * this to the public overload, which saves it to preferences and pushes it to the agent. ret
     * must hold two integer strings, or parseInt throws.
     */
    private void setVideoParameter(int type, String[] ret) {
        VideoParameter parameter = new VideoParameter(Integer.parseInt(ret[0]), Integer.parseInt(ret[1]), 15, 300);
        getInstance().setVideoParameter(type, parameter);
    }

    /**
     * Probes one camera's supported preview sizes, picks one with getNearResolution, derives a
     * bitrate and stores the result through setVideoParameter. That call writes the per-camera
     * preferences that initCameraResolution checks to skip probing next time. Returns null when no
     * camera faces cameraType; any exception is logged and swallowed.
     */
    private List<String> getCameraResolution(int cameraType) {
        String cfgResolution = null;
        List<MySize> mList = null;
        List<String> resolutions = null;
        int cameraId = -1;

        try {
            // Releases any camera this object still holds before opening another, so at most one
            // camera is open through mCamera.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }

            cameraId = getCameraId(cameraType);
            if (cameraId < 0) {
                return null;
            }

            mList = new ArrayList<MySize>();
            resolutions = new ArrayList<String>();

            Camera.Parameters cParams = null;
            try {
                // The camera is opened only to read its parameters and is released in the finally
                // right after. If open throws, for example because the camera is busy, cParams
                // stays null and nothing is configured for this camera.
                mCamera = Camera.open(cameraId);
                cParams = mCamera.getParameters();
            } catch (Exception e) {
                // 打开摄像头失败时参数为空，不再配置分辨率
            } finally {
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }

            if (cParams != null) {
                List<Camera.Size> list = cParams.getSupportedPreviewSizes();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        mList.add(new MySize(list.get(i).width, list.get(i).height));
                    }

                    // Sorting ascending by width and then height makes getNearResolution's
                    // first-match passes return the smallest qualifying size.
                    Collections.sort(mList);
                    // Both branches target 640x360 and use the same bitrate tiers; they differ
                    // only in the cameraType saved with the result.
                    if (cameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        // 16:9
                        cfgResolution = getNearResolution(mList, 640, 360);

                        String[] ret = cfgResolution.split("X");
                        int bitrate = 0;
                        // TODO 一般改成640x480，单方会变好，如果是多方可能会变差，发现角色从被叫变成主叫也会变，呼出仍然是480显示

                        if (Integer.valueOf(ret[0]) <= 320
                                && Integer.valueOf(ret[1]) <= 240) {
                            bitrate = 300;
                        } else if (Integer.valueOf(ret[0]) <= 640
                                && Integer.valueOf(ret[1]) <= 480) {
                            bitrate = 600;
                        } else if (Integer.valueOf(ret[0]) <= 1280
                                && Integer.valueOf(ret[1]) <= 720) {
                            bitrate = 1100;
                        } else if (Integer.valueOf(ret[0]) <= 1920
                                && Integer.valueOf(ret[1]) <= 1080) {
                            bitrate = 2000;
                        } else {
                            bitrate = 2500;
                        }

                        // The frame rate is fixed at 15 for every tier.
                        VideoParameter parameter = new VideoParameter(Integer.parseInt(ret[0]),
                                Integer.parseInt(ret[1]), 15, bitrate);

                        // getInstance() returns this same singleton. The call writes width,
                        // height, fps and bitrate to medicalBackSetting before handing them to
                        // mAgent.
                        getInstance().setVideoParameter(cameraType, parameter);


                    } else {
                        // 16:9
                        cfgResolution = getNearResolution(mList, 640, 360);

                        String[] ret = cfgResolution.split("X");
                        int bitrate = 0;

                        if (Integer.valueOf(ret[0]) <= 320
                                && Integer.valueOf(ret[1]) <= 240) {
                            bitrate = 300;
                        } else if (Integer.valueOf(ret[0]) <= 640
                                && Integer.valueOf(ret[1]) <= 480) {
                            bitrate = 600;
                        } else if (Integer.valueOf(ret[0]) <= 1280
                                && Integer.valueOf(ret[1]) <= 720) {
                            bitrate = 1100;
                        } else if (Integer.valueOf(ret[0]) <= 1920
                                && Integer.valueOf(ret[1]) <= 1080) {
                            bitrate = 2000;
                        } else {
                            bitrate = 2500;
                        }

                        VideoParameter parameter = new VideoParameter(Integer.parseInt(ret[0]),
                                Integer.parseInt(ret[1]), 15, bitrate);

                        // Saved in medicalFrontSetting, because setVideoParameter routes every id
                        // other than CAMERA_FACING_BACK there.
                        getInstance().setVideoParameter(cameraType, parameter);

                    }
                }
            }


        } catch (Exception e) {
            // If the exception comes before setVideoParameter, nothing is saved for this camera,
            // and the next initCameraResolution probes it again.
            CustomLog.e(TAG, "getCameraResolution Exception " + e);
            return resolutions;
        } finally {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }

        return resolutions;

    }

    /**
     * On first use, creates the agent as an anonymous JMeetingAgent subclass whose overrides send
     * SDK callbacks to the stored listeners. On later calls it releases the existing agent and
     * resets the state to NONE, keeping the same object so init can initialize it again.
     */
    private void newJmeetingAgent() {
        CustomLog.i(TAG, "newJmeetingAgent()");
        if (mAgent == null) {
            mAgent = new JMeetingAgent(
                    MedicalApplication.getContext().getPackageName()) {
                @Override
                protected void onInit(String valueDes, int valueCode) {
                    CustomLog.i(TAG, "JMeetingAgent初始化回调  valueCode==" + valueCode
                            + "  valueDes==" + valueDes);
                    // Each of the three init listeners is called once and then cleared, so a
                    // listener registered through init, addInitListener or
                    // addMeetingFragmentOnInitListener hears only the next result. They run before
                    // the configuration block below, which can overwrite what they set. For
                    // example, reInit's listener turns the float view off, and this block then
                    // turns it on.
                    if (mOnInitListener != null) {
                        mOnInitListener.onInit(valueDes, valueCode);
                        mOnInitListener = null;
                    }
                    if (mMSGOnInitListener != null) {
                        mMSGOnInitListener.onInit(valueDes, valueCode);
                        mMSGOnInitListener = null;
                    }
                    if (mMeetingFragmentOnInitListener != null) {
                        mMeetingFragmentOnInitListener.onInit(valueDes, valueCode);
                        mMeetingFragmentOnInitListener = null;
                    }
                    // Code 0 sets the state to SUCCESS and applies the app-wide agent settings;
                    // the 1501 event in onEvent reapplies most of them.
                    if (valueCode == 0) {
                        setInitState(initState.SUCCESS);
                        setAppType("JMeeting");
                        setJECUrl(SettingData.getInstance().JEC_URL, SettingData.getInstance().SLAVE_JEC_URL);
                        setShowMeetingScreenSharing(false);
                        setShowMeetingFloat(true);// 设置是否显示Float
                        setContactProvider("cn.galnefen.redmeeting.provider");
                        setWXAppId(SettingData.APP_ID);
                        setStringMap(OemManager.getInstance().getStringMap());

                    } else {
                        setInitState(initState.FAILED);
                    }

                    // Runs for every init result, success or failure, and applies the
                    // application's stored camera choice through the singleton.
                    boolean isSystemCamera = MedicalApplication.shareInstance().getSelectSystemCamera();
                    CustomLog.i(TAG, "当前是否使用的是系统摄像头：" + isSystemCamera);
                    MedicalMeetingManage.getInstance().setSelectSystemCamera(isSystemCamera);
                }

                @Override
                protected void onCreatMeeting(int valueCode, MeetingInfo info, MeetingAgentContext context) {
                    // NETWORKNOTSUPPORT is -6 and gets the network toast. Every other nonzero code
                    // gets the generic create-failure toast, so each result shows at most one
                    // toast.
                    if (valueCode == NETWORKNOTSUPPORT) {
                        CustomToast.show(mContext, OemManager.getInstance().getTextName(R.string.toast_outer_network_anomal_prompt, "toast_outer_network_anomal_prompt"), Toast.LENGTH_SHORT);
                    }
                    if (valueCode != 0 && valueCode != NETWORKNOTSUPPORT) {
                        CustomToast.show(mContext, OemManager.getInstance().getTextName(R.string.toast_outer_creat_meeting_fail, "toast_outer_creat_meeting_fail"), Toast.LENGTH_SHORT);
                    }
                    // meetingType was set by the last create call and decides which listener gets
                    // this result. A TYPE_MEETING_AUDIO_CALL result goes to a pending reservation
                    // listener; every other result goes to the stored create listener.
                    if (meetingType == TYPE_MEETING_AUDIO_CALL && mOnReserveMeetingListener != null) {
                        mOnReserveMeetingListener.OnReserveMeeting(valueCode,
                                info);
                        mOnReserveMeetingListener = null;
                    } else {
                        if (mOnCreateMeetingListener != null) {
                            mOnCreateMeetingListener.onCreateMeeting(valueCode, info);
                        }
                        mOnCreateMeetingListener = null;
                    }
                }

                @Override
                protected void onIncomingCall(String callerAccountId, int callerMeetingId) {
                    // incomingCall stores this listener; the first onIncomingCall delivers to it
                    // and then clears it.
                    if (mOnIncommingCallListener != null) {
                        mOnIncommingCallListener.onIncommingCall(callerAccountId, callerMeetingId);
                    }
                    mOnIncommingCallListener = null;
                }

                @Override
                protected void onJoinMeeting(String meetingId, int valuecode) {
                    CustomLog.i(TAG, " onJoinMeeting 返回  " + valuecode);
                    // Delivers to the listener that joinMeeting stored after a 0 return, then
                    // clears it, so a later join needs a new listener.
                    if (mOnJoinMeetingListener != null) {
                        mOnJoinMeetingListener.onJoinMeeting(meetingId, valuecode);
                    }
                    mOnJoinMeetingListener = null;
                }

                @Override
                protected void onNowMeetings(List<MeetingItem> list, int valuecode, MeetingAgentContext context) {
                    // Delivers to the listener stored by getNowMeetings after a 0 return, then
                    // clears it after this one call.
                    if (mOnGetNowMeetignListener != null) {
                        mOnGetNowMeetignListener.onGetNowMeeting(list, valuecode);
                    }
                    mOnGetNowMeetignListener = null;
                }

                @Override
                protected void onQuitMeeting(String meetingId, int valueCode) {
                    // Quit results are only logged; quitMeeting takes no listener.
                    CustomLog.i(TAG, " onQuitMeeting 返回 " + meetingId + " "
                            + valueCode);
                }

                @Override
                protected void onConnectMeeting(String meetingId, int valuecode) {

                    CustomLog.d(TAG, "onConnectMeeting(), meetingId =" + meetingId + ", valueCode =" + valuecode);
                    // Delivers to the listener stored by connectMeeting after a 0 return, then
                    // clears it after one delivery.
                    if (mOnConnectMeetingListener != null) {
                        mOnConnectMeetingListener.OnConnectMeeting(meetingId, valuecode);
                    }
                    mOnConnectMeetingListener = null;
                }

                @Override
                protected void onGetMeetingData(final MeetingData meetingData,int valueCode) {
                    CustomLog.d(TAG,"onGetMeetingData(), meetingData ="+meetingData.toString()+", valueCode ="+valueCode);
                    // Delivers to the listener stored by getMeetingData after a 0 return, then
                    // clears it after one delivery.
                    if(mOnGetMeetingDataListener !=null){
                        mOnGetMeetingDataListener.OnGetMeetingData(meetingData,valueCode);
                    }
                    mOnGetMeetingDataListener = null;
                }

                @Override
                protected void onEvent(int statuCode, Object valueData) {
                    // 会议事件回调
                    if (valueData != null) {
                        CustomLog.i(TAG, " onEvent 返回 " + statuCode + " "
                                + valueData.toString() + " version:" + versionName);

                        switch (statuCode) {
                            case 1005://网络链接已断开
                                CustomToast.show(MedicalApplication.getContext(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                                break;
                            // Codes 1007 and 1099 show the same server-connection toast.
                            case 1007:
                                CustomToast.show(MedicalApplication.getContext(), OemManager.getInstance().getTextName(R.string.toast_outer_server_connect_error_wait_try, "toast_outer_server_connect_error_wait_try"), Toast.LENGTH_LONG);
                                break;
                            case 1099:
                                CustomToast.show(MedicalApplication.getContext(), OemManager.getInstance().getTextName(R.string.toast_outer_server_connect_error_wait_try, "toast_outer_server_connect_error_wait_try"), Toast.LENGTH_LONG);
                                break;
                            case 1200: {
                                CustomLog.i(TAG, "onEvent 返回 1200 开始振铃");
                                break;
                            }
                            case 1301:
                                CustomLog.i(TAG, "PERSON_JOIN_MEETING");
                                break;
                            case 1400: {// 1400错误码 token失效
                                String tokenString = (String) valueData;
                                CustomLog.i(TAG,
                                        "onEvent 返回 1400 token失效  tokenString==" + tokenString);
                                /**增加token失效处理逻辑**/
                                AccountManager.getInstance(mContext).tokenAuthFail(1400);
                                break;
                            }
                            case 1100: {// 已成功加入会议
                                String meetingId = (String) valueData;
                                CustomLog.i(TAG, "onEvent 返回 1100 加入会议 "
                                        + meetingId);
                                break;
                            }
                            case 1300: {// 邀请与会人回调
                                InviteeItem itemInfo = (InviteeItem) valueData;
                                final int communicationType = itemInfo.meetingType;
                                CustomLog.i(TAG, "current meetingType = " + communicationType);

                                final ArrayList<String> listmember = new ArrayList<String>();
                                listmember.add(itemInfo.inviteeId);
                                break;
                            }
                            case 1500:
                                CustomLog.i(TAG, "会诊进程崩溃！");
                                // Resets the state to NONE, so getInitState reports the agent as
                                // uninitialized until another init.
                                setInitState(initState.NONE);
                                break;
                            case 1501:
                                CustomLog.i(TAG, "会诊进程从崩溃中恢复！");
                                // Reapplies the agent settings that onInit sets, plus the last
                                // value given to forceSetHardcodeAbility. setStringMap and the
                                // init state are not touched here.
                                setAppType("JMeeting");
                                setShowMeetingScreenSharing(false);
                                setShowMeetingFloat(true);// 设置是否显示Float
                                setContactProvider("cn.galnefen.redmeeting.provider");
                                setWXAppId(SettingData.APP_ID);
                                forceSetHardcodeAbility(isForceEnable);
                                setJECUrl(SettingData.getInstance().JEC_URL, SettingData.getInstance().SLAVE_JEC_URL);
                                break;
                            case 1615: {
                                // Only logs the agent's current active meeting id.
                                String id = mAgent.getActiveMeetingId();
                                CustomLog.i(TAG, "onEvent 返回 1615  getActiveMeetingId" + id);
                                break;
                            }
                            case 1008: {
                                // Removes the application's newMeetingId from the saved history of
                                // joined meetings.
                                MedicalApplication medicalApplication = MedicalApplication.shareInstance();
                                RemoveEndedMeeting(medicalApplication.newMeetingId);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            };
        } else {
            // Reached when an agent already exists. It is released and kept rather than replaced,
            // so the mAgent.init that follows in init runs on the same object.
            mAgent.release();
            setInitState(initState.NONE);
        }

    }

    /**
     * Rebuilds the application's in-memory history list from the recentlyjoinid preferences and
     * drops every entry whose meetingid equals the argument. It then writes the remaining list
     * back in the same two-separator format, so memory and storage match afterwards.
     */
    private void RemoveEndedMeeting(String meetingid) {
        MedicalApplication medicalApplication = MedicalApplication.shareInstance();
        // Clears the list first so it mirrors storage, instead of adding stored entries to what is
        // already in memory.
        medicalApplication.histroyMeetinglist.clear();
        SharedPreferences meetingidsp = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", Context.MODE_PRIVATE);
        String successMeetings = meetingidsp.getString(MedicalApplication.shareInstance().mMeetingsuccessKey, "");
        if (!successMeetings.equals("")) {
            // Entries are split by the outer separator and their fields by the inner one.
            // String.split drops trailing empty strings, so the trailing separator written below
            // adds no empty entry. An entry with one field gets an empty second field.
            String[] meetingids = successMeetings.split("&￥&");
            for (int i = 0; i < meetingids.length; i++) {
                String[] meetinginfo = meetingids[i].split("￥&￥");
                if (meetinginfo.length < 2) {
                    medicalApplication.histroyMeetinglist.add(new JoinSuccseeInfoBean(meetinginfo[0], ""));
                } else {
                    medicalApplication.histroyMeetinglist.add(new JoinSuccseeInfoBean(meetinginfo[0], meetinginfo[1]));
                }
            }
        }
        // Stepping i back after a removal re-checks the element that shifted into that slot, so
        // consecutive matches are all removed.
        for (int i = 0; i < medicalApplication.histroyMeetinglist.size(); i++) {
            if (medicalApplication.histroyMeetinglist.get(i).meetingid.equals(meetingid)) {
                medicalApplication.histroyMeetinglist.remove(i);
                i--;
            }
        }
        StringBuilder meetingsb = new StringBuilder();
        SharedPreferences.Editor editor = meetingidsp.edit();
        // Each entry is written as topic, inner separator, meetingid, outer separator. An empty
        // list stores an empty string, which the next read skips because of the equals check
        // above.
        if (medicalApplication.histroyMeetinglist.size() > 0) {
            for (int i = 0; i < medicalApplication.histroyMeetinglist.size(); i++) {
                meetingsb.append(medicalApplication.histroyMeetinglist.get(i).topic + "￥&￥" + medicalApplication.histroyMeetinglist.get(i).meetingid + "&￥&");
            }
        }
        String meetingsbst = meetingsb.toString();
        editor.putString(MedicalApplication.shareInstance().mMeetingsuccessKey, meetingsbst);
        // commit writes synchronously, unlike the apply calls in setVideoParameter.
        editor.commit();
    }

    /**
     * Sets the landscape screen size and windowScale first, because MySize reads windowScale. It
     * then probes each camera only if that camera's saved capture width or height is still 0.
     */
    public void initCameraResolution() {
        CustomLog.i(TAG, "initCameraResolution()");
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Normalizes to landscape: a 1080x2340 portrait display gives width 2340, height 1080 and
        // windowScale 2340/1080, about 2.17.
        if (size.x > size.y) {
            width = size.x;
            height = size.y;
        } else {
            width = size.y;
            height = size.x;
        }
        windowScale = ((float) width) / height;

        if (backSetting == null) {
            backSetting = mContext.getSharedPreferences("medicalBackSetting", Context.MODE_PRIVATE);
        }

        int capH = backSetting.getInt(VIDEO_CAP_HEIGHT, 0);
        int capW = backSetting.getInt(VIDEO_CAP_WIDTH, 0);
        // A width or height of 0 means nothing has been saved for the back camera, since the reads
        // default to 0. Once a value is saved, later runs skip the probe.
        if (capH == 0 || capW == 0) {
            getCameraResolution(Camera.CameraInfo.CAMERA_FACING_BACK);
        }

        if (frontSetting == null) {
            frontSetting = mContext.getSharedPreferences("medicalFrontSetting", Context.MODE_PRIVATE);
        }
        capH = frontSetting.getInt(VIDEO_CAP_HEIGHT, 0);
        capW = frontSetting.getInt(VIDEO_CAP_WIDTH, 0);
        if (capH == 0 || capW == 0) {
            getCameraResolution(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    /**
     * 初始化
     */
    public int init(OnInitListener _mOnInitListener) {
        // Reloads account data, creates the agent or releases and reuses it, then starts the SDK's
        // asynchronous init. The return maps to a state: 0 and -2 give INITIALIZING, -1 gives
        // SUCCESS, and anything else gives FAILED. The listener is kept only for 0, so for any
        // other result it is never called; onInit sets SUCCESS or FAILED when it arrives.
        CustomLog.i(TAG, "init()");

        setAccountInfo();
        newJmeetingAgent();
        // init方法
        int result = mAgent.init(mContext, token,
                userId, phoneNumber, productModel,
                userName, headUrl,
                masterNps, slaveNps, meetingappkey,
                meetingToken, meetingtimestamp,
                meetingversion);
        CustomLog.i(TAG, "初始化 meetingAgent result == " + result);
        if (result == 0) {
            mOnInitListener = _mOnInitListener;
            setInitState(initState.INITIALIZING);
        } else if (result == -1) {
            setInitState(initState.SUCCESS);
        } else if (result == -2) {
            setInitState(initState.INITIALIZING);
        } else {
            setInitState(initState.FAILED);
        }
        return result;
    }


    /**
     * Takes effect only at the next init, which passes these fields to mAgent.init.
     */
    public void setNps(String masterNps, String slaveNps) {
        this.masterNps = masterNps;
        this.slaveNps = slaveNps;
    }

    /**
     * 设置 APP 类型
     *
     * @param apptype APP 类型
     * @return
     */
    public int setAppType(String apptype) {//应用的名称  JMeeting
        // Like the other one-line forwarders below, this needs init to have run, because mAgent is
        // null before newJmeetingAgent creates it and after release.
        return mAgent.setAppType(apptype);
    }

    public int setJECUrl(String masterJecUrl, String slaveJecUrl) {
        return mAgent.setJECUrl(masterJecUrl, slaveJecUrl);
    }

    public int setShowMeetingScreenSharing(Boolean show) {
        return mAgent.setShowMeetingScreenSharing(show);
    }

    public int setShowMeetingFloat(Boolean show) {
        return mAgent.setShowMeetingFloat(show);
    }

    public int setContactProvider(String contactProvider) {
        return mAgent.setContactProvider(contactProvider);
    }

    public int setWXAppId(String wxAppId) {
        return mAgent.setWXAppId(wxAppId);
    }

    public int setMeetingAdapter(Boolean meetingAdapter) {
        return mAgent.setMeetingAdapter(meetingAdapter);
    }

    /**
     * 设置 当前用户信息
     *
     * @param userId   当前用户ID
     * @param userName 用户昵称
     * @param token
     * @return
     */
    public int setCurrentUser(String userId, String userName, String token) {
        return mAgent.setCurrentUser(userId, userName, token);
    }

    /**
     * Copies the current VMS user fields into this object for mAgent.init. The enterprise app key
     * is used over the meeting app key whenever it is non-empty. The product model falls back to a
     * fixed default when the OEM preferences have none. For the token, only its presence is
     * logged.
     */
    private void setAccountInfo() {
        CustomLog.i(TAG, "setAccountInfo()");
        AccountManager mAccountManager = AccountManager
                .getInstance(mContext);
        token = mAccountManager.getVmsuserinfo().token;
        userId = mAccountManager.getVmsuserinfo().userid;
        nubeNumber = mAccountManager.getVmsuserinfo().meetingnube;
        phoneNumber = mAccountManager.getVmsuserinfo().mobile;
        userName = mAccountManager.getVmsuserinfo().nickname;
        headUrl = mAccountManager.getVmsuserinfo().headUrl;
        productModel = OemManager.getInstance().getOemSharedPreferences().getString("productmodel", "GalnefenMeetingADD");
        if (!TextUtils.isEmpty(mAccountManager.getVmsuserinfo().enterpriseappkey)) {
            meetingappkey = mAccountManager.getVmsuserinfo().enterpriseappkey;
        } else {
            meetingappkey = mAccountManager.getVmsuserinfo().meetingappkey;
        }
        meetingToken = mAccountManager.getVmsuserinfo().meetingtoken;
        meetingtimestamp = mAccountManager.getVmsuserinfo().meetingtimestamp;
        meetingversion = mAccountManager.getVmsuserinfo().meetingversion;
        if (token != null) {
            CustomLog.i(TAG, "token is set");
        } else {
            CustomLog.e(TAG, "toke == null");
        }
        if (userName != null) {
            CustomLog.i(TAG, "userName:" + userName);
        } else {
            CustomLog.e(TAG, "userName == null");
        }
        if (nubeNumber != null) {
            CustomLog.i(TAG, "nubeNumber:" + nubeNumber);
        } else {
            CustomLog.e(TAG, "nubeNumber == null");
        }
    }

    /**
     * 创建会议
     *
     * @param contextId              上下文id
     * @param list                   与会人ID
     * @param OnCreateMeetingListener 创建会议回调
     * @return
     */
    public int createMeeting(String contextId, ArrayList<String> list,String meetingPwd,
                             OnCreateMeetingListener OnCreateMeetingListener) {
        // The offline check comes before any agent call and returns NETWORKINVISIBLE (-9992). No
        // listener is stored and no callback follows.
        MeetingAgentContext _context = new MeetingAgentContext();
        _context.setContextId(contextId);

        if (checkNet()) {
            return NETWORKINVISIBLE;
        }

        return createMeeting(_context, list,meetingPwd,
                OnCreateMeetingListener);
    }

    /**
     * 创建不同类型会议
     *
     * @param contextId              上下文id
     * @param _meetingType           会议类型
     * @param list                   与会人
     * @param OnCreateMeetingListener 创建会议回调
     * @return
     */
    public int createTypeMeetings(String contextId, int _meetingType,
                                  ArrayList<String> list,
                                  OnCreateMeetingListener OnCreateMeetingListener) {
        // Same flow as createMeeting but with a type chosen by the caller. Passing
        // TYPE_MEETING_AUDIO_CALL (2) makes onCreatMeeting deliver the result to a pending
        // reservation listener if one exists, and otherwise to this create listener.
        MeetingAgentContext _context = new MeetingAgentContext();
        _context.setContextId(contextId);

        if (checkNet()) {
            return NETWORKINVISIBLE;
        }

        return createTypeMeeting(_context, _meetingType, list,
                OnCreateMeetingListener);
    }

    /**
     * Restarts the SDK after a call returned -1, with a listener that reapplies app settings on
     * success. The listener runs only if init returns 0. The original request is not retried, so
     * the caller still receives -1 and must call again.
     */
    private void reInit() {
        CustomLog.i(TAG, "reInit()");
        init(new OnInitListener() {
            @Override
            public void onInit(String valueDes, int valueCode) {
                if (valueCode == 0) {
                    setAppType("JMeeting");
                    setShowMeetingScreenSharing(false);
                    setShowMeetingFloat(false);
                    setContactProvider("cn.galnefen.redmeeting.provider");
                    setWXAppId(SettingData.APP_ID);
                }
            }
        });
    }

    /**
     * 创建会议
     *
     * @param _context
     * @param list
     * @param OnCreateMeetingListener
     * @return
     */

    private int createMeeting(MeetingAgentContext _context,
                              ArrayList<String> list,String meetingPwd,
                              OnCreateMeetingListener OnCreateMeetingListener) {
        // Creates an instant meeting of type 1 with an empty begin time, titled with the account
        // name plus a fixed meeting-room suffix. meetingType is set to 1 whatever the state, which
        // sends the later onCreatMeeting result to the create listener. The listener is stored
        // only on 0, and -1 starts reInit.
        CustomLog.i(TAG, "createMeeting::");
        //参数：主题名，与会人
        int state;
        if (MedicalApplication.getContext().getPackageName().equals("cn.obvolor.hvs")) {
            state = mAgent
                    .createMeeting(
                            list,
                            AccountManager.getInstance(mContext).getName() + "的会议室",
                            1, "",meetingPwd,
                            _context);
        } else {
            state = mAgent.createMeeting(list, AccountManager.getInstance(mContext).getName() + "的会议室", 1, "",meetingPwd, _context);
        }

        meetingType = 1;
        switch (state) {
            case -1:
                reInit();
                break;
            case 0:
                mOnCreateMeetingListener = OnCreateMeetingListener;
                break;
            case NETWORKNOTSUPPORT:

                break;
            default:

                break;
        }
        return state;
    }

    /**
     * Same as createMeeting but with no password argument and with the caller's type. meetingType
     * takes that type so onCreatMeeting can route the result.
     */
    private int createTypeMeeting(MeetingAgentContext _context, int _meetingType,
                                  ArrayList<String> list,
                                  OnCreateMeetingListener OnCreateMeetingListener) {
        CustomLog.i(TAG, "createMeeting::");
        int state;
        if (MedicalApplication.getContext().getPackageName().equals("cn.obvolor.hvs")) {
            state = mAgent.createMeeting(list, AccountManager.getInstance(mContext)
                    .getName() + "的会议室", _meetingType, "", _context);
        } else {
            state = mAgent.createMeeting(list, AccountManager.getInstance(mContext)
                    .getName() + "的会议室", _meetingType, "", _context);
        }
        meetingType = _meetingType;
        switch (state) {
            case -1:
                reInit();
                break;
            case 0:
                mOnCreateMeetingListener = OnCreateMeetingListener;
                break;
            case NETWORKNOTSUPPORT:

                break;
            default:

                break;
        }
        return state;
    }

    /**
     * 创建预约会议
     *
     * @param contextId          上下文ID
     * @param list               与会人
     * @param topic              主题
     * @param beginDateTime      开始时间
     * @param onReserveMeetingListener 预约会议监听
     * @return
     */
    public int createBookMeeting(String contextId, ArrayList<String> list,
                                 String topic, String beginDateTime,
                                 String meetingPwd,
                                 OnReserveMeetingListener onReserveMeetingListener) {
        // Books a meeting with a start time through the agent's createMeeting, using type
        // TYPE_MEETING_AUDIO_CALL. The same type goes into meetingType, so onCreatMeeting hands
        // the result to the reservation listener. There is no offline check; -1 starts reInit and
        // only 0 stores the listener.
        MeetingAgentContext _context = new MeetingAgentContext();
        _context.setContextId(contextId);

        int state = mAgent.createMeeting(list, topic,
                TYPE_MEETING_AUDIO_CALL, beginDateTime,meetingPwd, _context);

        meetingType = TYPE_MEETING_AUDIO_CALL;
        switch (state) {
            case -1:
                reInit();
                break;
            case 0:
                mOnReserveMeetingListener = onReserveMeetingListener;
                break;

            default:
                break;
        }
        return state;
    }

    /**
     * 创建预约会议，可选结束时间
     *
     * @param contextId          上下文ID
     * @param list               与会人
     * @param topic              主题
     * @param beginDateTime      开始时间，精确到秒
     * @param endDateTime        结束时间，精确到秒
     * @param onReserveMeetingListener 预约会议监听
     * @return
     */
    public int createBookMeeting2(String contextId, ArrayList<String> list,
                                  String topic, String beginDateTime,
                                  String endDateTime,
                                  String meetingPwd,
                                  OnReserveMeetingListener onReserveMeetingListener) {
        // Also passes an end time, through createMeeting2. Routing, reInit and listener storage
        // are the same as in createBookMeeting.
        MeetingAgentContext _context = new MeetingAgentContext();
        _context.setContextId(contextId);

        int state = mAgent.createMeeting2(list, topic,
                TYPE_MEETING_AUDIO_CALL, beginDateTime,
                endDateTime,meetingPwd, _context);

        meetingType = TYPE_MEETING_AUDIO_CALL;
        switch (state) {
            case -1:
                reInit();
                break;
            case 0:
                mOnReserveMeetingListener = onReserveMeetingListener;
                break;

            default:
                break;
        }
        return state;
    }

    /**
     * 设置会议是否为监视模式
     *
     * @param value true:为监视模式，否则非监视模式。
     */
    public void isMonitor(boolean value, String name) {
        // Does nothing when the agent has not been created or has been released.
        if (mAgent != null) {
            mAgent.isMonitor(value, name);
        }
    }

    public int cancelCreateMeeting(String contextId) {
        CustomLog.i(TAG, "cancelCreateMeeting()");
        // contextId is not passed on, and the stored create listener stays set.
        return mAgent.cancelCreatMeeting();
    }

    /**
     * Returns -3 for an empty account and NETWORKINVISIBLE when offline, both before touching the
     * agent. Otherwise -1 starts reInit and only 0 keeps the listener for onConnectMeeting.
     */
    public int connectMeeting(String account, OnConnectMeetingListener OnConnectMeetingListener) {
        CustomLog.i(TAG, "connectMeeting(), destAccountId =" + account);
        if (TextUtils.isEmpty(account)) {
            CustomLog.e(TAG, "destAccountId is empty, return!");
            return -3;
        }
        if (checkNet()) {
            return NETWORKINVISIBLE;
        }
        int retCode = mAgent.connectMeeting(account);
        if (retCode == -1) {
            reInit();
        } else if (retCode == 0) {
            mOnConnectMeetingListener = OnConnectMeetingListener;
        }
        CustomLog.i(TAG, "connectMeeting, sync retCode =" + retCode);
        return retCode;
    }

    public int cancelConnectMeeting() {
        CustomLog.i(TAG, "cancelConnectMeeting()");
        return mAgent.cancelConnectMeeting();
    }

    /**
     * 获取当前可加入会议 MeetItem 的信息
     *
     * @param OnGetNowMeetignListener
     * @return
     */
    public int getNowMeetings(OnGetNowMeetignListener OnGetNowMeetignListener) {
        // Maps the agent's synchronous result. NOTSETTIINGACCOUNT stays -2. -1, which is also used
        // when mAgent is null, starts reInit. 0 stores the listener. Any other code becomes
        // EXCEPTION_CODE (-9999). When offline this method returns NETWORKNOTSUPPORT (-6), not
        // NETWORKINVISIBLE.
        int reseult = 0;

        if (checkNet()) {
            return NETWORKNOTSUPPORT;
        }
        MeetingAgentContext _context = new MeetingAgentContext();
        if (mAgent == null) {
            reseult = -1;
        } else {
            reseult = mAgent.getNowMeetings(_context);
        }

        CustomLog.i(TAG, "getNowMeetings 同步返回值 reseult==" + reseult);
        switch (reseult) {
            case NOTSETTIINGACCOUNT:
                return -2;
            case -1:
                //有问题的情况
                CustomLog.i(TAG, "检测会议sdk没有初始化");
                reInit();
                return -1;
            case 0:
                mOnGetNowMeetignListener = OnGetNowMeetignListener;
                return 0;
            default:
                break;
        }
        return EXCEPTION_CODE;
    }

    /**
     * 获取会议信息
     *
     * @param onGetMeetingDataListener
     * @return
     */
    public int getMeetingData(OnGetMeetingDataListener onGetMeetingDataListener) {
        // Same mapping as getNowMeetings, except that unknown codes are returned unchanged and
        // there is no offline check.
        int reseult = 0;
        if (mAgent == null) {
            reseult = -1;
        } else {
            reseult = mAgent.getMeetingData();
        }
        CustomLog.i(TAG, "getMeetingData 同步返回值 reseult==" + reseult);
        switch (reseult) {
            case NOTSETTIINGACCOUNT:
                return -2;
            case -1:
                //有问题的情况
                CustomLog.i(TAG, "检测会议sdk没有初始化");
                reInit();
                return -1;
            case 0:
                mOnGetMeetingDataListener = onGetMeetingDataListener;
                return 0;
            default:
                break;
        }
        return reseult;
    }

    /**
     * Returns true when the device has no network, so every caller stops on true.
     */
    private boolean checkNet() {
        int netState = NetConnectHelper.getNetWorkType(MedicalApplication.getContext());

        if (netState == NetConnectHelper.NETWORK_NONE) {
            CustomLog.v(TAG, "checkNet return: -6  网络异常   ");
            return true;
        } else {
            CustomLog.v(TAG, "checkNet return: 网络正常  ");
            return false;
        }
    }

    /**
     * 取消获取当前可加入会议
     *
     */
    public int cancelGetNowMeetings(String contextId) {
        // contextId is only logged, and the listener stored by getNowMeetings stays in place.
        CustomLog.v(TAG, "cancelGetNowMeetings" + contextId);

        return mAgent.cancelGetNowMeetings();
    }

    public int cancelJoinMeeting(String ContextId) {
        CustomLog.v(TAG, "cancelJoinMeeting " + ContextId);
        // The agent's own return value is ignored: the method returns 0 unless the call throws, in
        // which case it returns -3.
        try {
            mAgent.cancelJoinMeeting();
        } catch (Exception e) {
            CustomLog.v(TAG, "aldl接口调用异常：" + e.toString());
            e.printStackTrace();
            return -3;
        }

        return 0;
    }

    /**
     * 收到浮点消息时调此方法接听（仅角色为被叫时有用 ）
     *
     * @param accountId           呼叫着账户ID
     * @param name                呼叫者名称
     * @param meetingId           会议ID
     * @param headUrl
     * @param incomingCallMeetingType 会议类型：
     *                            TYPE_MEETING_VIDEO_CALL = 3;// 视频会议
     *                            TYPE_MEETING_AUDIO_CALL = 2;// 音频会议
     * @param isOpenCamera        是否打开摄像头
     * @param forceMicSettings    mic强制设置：FORCE_OPEN_MIC、FORCE_CLOSE_MIC，其他值按设置项
     * @return
     */
    public int incomingCall(String accountId, String name, String meetingId,
                            String headUrl, int incomingCallMeetingType, boolean isOpenCamera,
                            int forceMicSettings,
                            OnIncommingCallListener _mOnIncommingCallListener) {

        // The listener is stored before the checks. It stays registered even when the call is
        // refused with ISMEETIGNACTIVE or CANNOTINVITESELF or the agent returns nonzero, and the
        // next onIncomingCall reaches it.
        mOnIncommingCallListener = _mOnIncommingCallListener;
        CustomLog.i(TAG, String.format("inviterId: %s, inviterName: %s,meetingId : %s,hgeadUrl: %s,incomingCallMeetingType: %s,isOpenCamera: %s,forceMicSettings: %s",
                accountId, name, meetingId, headUrl, incomingCallMeetingType, isOpenCamera, forceMicSettings));
        boolean isOpenMic;
        // An incoming call is accepted only when no meeting is active and the caller's account is
        // not this user's own number.
        if (TextUtils.isEmpty(mAgent.getActiveMeetingId())) {
            if (!accountId.equals(AccountManager.getInstance(mContext).getNube())) {
                // FORCE_OPEN_MIC (1) opens the mic and FORCE_CLOSE_MIC (2) closes it. Any other
                // value, such as OBEY_MIC_SETTINGS_PREF (-1), reads the micSetting preference,
                // which defaults to on. The local isOpenMic hides the field of the same name.
                if (forceMicSettings == FORCE_OPEN_MIC) {
                    isOpenMic = true;
                } else {
                    if (forceMicSettings == FORCE_CLOSE_MIC) {
                        isOpenMic = false;
                    } else {
                        isOpenMic = checkIfOpenMic();
                    }
                }
                int reseult = mAgent.incomingCall(accountId, name, meetingId,
                        headUrl, incomingCallMeetingType, isOpenCamera,
                        isOpenMic);

                if (reseult == -1) {
                    reInit();
                }

                return reseult;
            } else {
                return CANNOTINVITESELF;//你不可以邀请自己
            }
        } else {
            return ISMEETIGNACTIVE;//会议已经存在
        }
    }

    /**
     * 销毁会议
     */
    public void release() {
        CustomLog.i(TAG, "release()");

        // Nulls the agent, so every method that calls mAgent without a null check needs a new init
        // afterwards; init rebuilds the agent through newJmeetingAgent.
        if (mAgent != null) {
            mAgent.release();
            mAgent = null;
        }
        setInitState(initState.NONE);
    }

    /**
     * 设置摄像头的参数
     *
     * @param id 摄像头类型
     * @param p
     * @return
     */
    public int setVideoParameter(int id, VideoParameter p) {
        // Saves p in the camera's preference file and pushes it to the agent, returning the
        // agent's result, or -2 for a null p. CAMERA_FACING_BACK goes to medicalBackSetting; any
        // other id, including the front camera, goes to medicalFrontSetting. apply updates memory
        // at once and writes to disk later, so a read straight after sees the new values.
        if (p == null) {
            CustomLog.e(TAG, "setVideoParameter p is null");
            return -2;
        }

        if (id == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (backSetting == null) {
                backSetting = mContext.getSharedPreferences("medicalBackSetting", Context.MODE_PRIVATE);

            }
            SharedPreferences.Editor edit = backSetting.edit();
            edit.putInt(VIDEO_CAP_WIDTH, p.getCapWidth());
            edit.putInt(VIDEO_CAP_HEIGHT, p.getCapHeight());
            edit.putInt(VIDEO_CAP_FPS, p.getCapFps());
            edit.putInt(VIDEO_ENC_BITRATE, p.getEncBitrate());
            edit.apply();
            return mAgent.setVideoParameter(id, p.getCapWidth(),
                    p.getCapHeight(), p.getCapFps(), p.getEncBitrate());
        } else {

            if (frontSetting == null) {
                frontSetting = mContext.getSharedPreferences("medicalFrontSetting", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = frontSetting.edit();
            edit.putInt(VIDEO_CAP_WIDTH, p.getCapWidth());
            edit.putInt(VIDEO_CAP_HEIGHT, p.getCapHeight());
            edit.putInt(VIDEO_CAP_FPS, p.getCapFps());
            edit.putInt(VIDEO_ENC_BITRATE, p.getEncBitrate());
            edit.apply();
            return mAgent.setVideoParameter(id, p.getCapWidth(),
                    p.getCapHeight(), p.getCapFps(), p.getEncBitrate());
        }

    }

    /**
     * Goes straight to the agent without saving to preferences, so getVideoParameter does not
     * reflect these values.
     */
    public void setCameraParameter(int capWidth, int capHeight, int capfps, int encBitrate, boolean bool) {
        mAgent.setCameraParameter(capWidth, capHeight, capfps, encBitrate, bool);
    }

    /**
     * 获取摄像头的参数
     *
     * @param id
     * @return
     */
    public VideoParameter getVideoParameter(int id) {
        // Builds a parameter from the values saved for the camera, with defaults of 15 fps,
        // bitrate 600, and width and height 0. Width or height 0 is what initCameraResolution
        // treats as not yet probed. Opens the same preference files as setVideoParameter when they
        // are not open yet.
        if (id == Camera.CameraInfo.CAMERA_FACING_BACK) {
            if (backSetting == null) {
                backSetting = mContext.getSharedPreferences("medicalBackSetting", Context.MODE_PRIVATE);
            }

            VideoParameter p = new VideoParameter();
            p.setCapFps(backSetting.getInt(VIDEO_CAP_FPS, 15));
            p.setCapHeight(backSetting.getInt(VIDEO_CAP_HEIGHT, 0));
            p.setCapWidth(backSetting.getInt(VIDEO_CAP_WIDTH, 0));
            p.setEncBitrate(backSetting.getInt(VIDEO_ENC_BITRATE, 600));

            CustomLog.d(TAG,
                    id + ":" + p.getCapWidth() + "," + p.getCapHeight() + ","
                            + p.getCapFps() + "," + p.getEncBitrate());
            return p;

        } else {
            if (frontSetting == null) {
                frontSetting = mContext.getSharedPreferences("medicalFrontSetting", Context.MODE_PRIVATE);
            }

            VideoParameter p = new VideoParameter();
            p.setCapFps(frontSetting.getInt(VIDEO_CAP_FPS, 15));
            p.setCapHeight(frontSetting.getInt(VIDEO_CAP_HEIGHT, 0));
            p.setCapWidth(frontSetting.getInt(VIDEO_CAP_WIDTH, 0));
            p.setEncBitrate(frontSetting.getInt(VIDEO_ENC_BITRATE, 600));

            CustomLog.d(TAG,
                    id + ":" + p.getCapWidth() + "," + p.getCapHeight() + ","
                            + p.getCapFps() + "," + p.getEncBitrate());
            return p;
        }
    }

    /**
     * 是否允许在4G网络下加入会议。支持在会议过程中实时切换
     *
     * @param isAllow true：支持4G加入会议，iOS app进入后台或者转移到其他页面是不支持。
     *                默认非4G网络不允许加入会议。
     */
    public int setIsAllowNetJoinMeeting(boolean isAllow) {
        return mAgent.setisAllowMobileNet(isAllow);
    }

    /**
     * 设置是否使用系统摄像头
     *
     * @param selectSystemCamera true：系统摄像头
     */
    public int setSelectSystemCamera(boolean selectSystemCamera) {
        CustomLog.i(TAG, "setSelectSystemCamera(), selectSystemCamera =" + selectSystemCamera);
        return mAgent.setSelectSystemCamera(selectSystemCamera);
    }

    public void resumeMeeting() {
        CustomLog.i(TAG, "resumeMeeting");
        // Does nothing when no meeting is active. Otherwise it applies the application's
        // meeting-adapter setting before resuming, so the resumed meeting uses it.
        String meetId = mAgent.getActiveMeetingId();
        if (!TextUtils.isEmpty(meetId)) {
            CustomLog.i(TAG, "当前有正在进行的会议，直接进入会议");
            setMeetingAdapter(MedicalApplication.shareInstance().getMeetingSetting());
            mAgent.resumeMeeting(meetId);
        }
    }

    /**
     * Reflects only what this class records: init's synchronous result, the onInit callback,
     * release, the reuse in newJmeetingAgent and event 1500.
     */
    public initState getInitState() {
        return mInitState;
    }

    private void setInitState(initState init) {
        mInitState = init;
    }

    /**
     * A single slot that a later call replaces. onInit calls it once and clears it, so it must be
     * added again before each init it should hear.
     */
    public void addInitListener(OnInitListener mMSGOnInitListener) {
        this.mMSGOnInitListener = mMSGOnInitListener;
    }

    public void addMeetingFragmentOnInitListener(OnInitListener mMeetingFragmentOnInitListener) {
        this.mMeetingFragmentOnInitListener = mMeetingFragmentOnInitListener;
    }

    /**
     * Clears the fragment slot so a pending onInit no longer reaches it.
     */
    public void removeMeetingOnInitListener() {
        this.mMeetingFragmentOnInitListener = null;
    }


    /**
     * Returns an empty string rather than null when the agent does not exist, so callers can test
     * the result with TextUtils.isEmpty.
     */
    public String getActiveMeetingId() {
        if (mAgent != null) {
            return mAgent.getActiveMeetingId();
        } else {
            return "";
        }
    }

    /**
     * Reads the floatingViewShowType preferences with MODE_MULTI_PROCESS, defaulting to false when
     * the key is unset.
     */
    public boolean getFloatingViewShowType() {
        SharedPreferences sp = mContext.getApplicationContext()
                .getSharedPreferences("floatingViewShowType",
                        Context.MODE_MULTI_PROCESS);
        return sp.getBoolean("type", false);
    }

    /**
     * 加入会议
     *
     * @param meetingID          会议ID
     * @return
     */
    public int joinMeeting(String meetingID, String userName, String groupId,
                           String meetingpwd, int nMeetingPropertyType,
                           boolean isOpenCamer, boolean isOpenMic,
                           OnJoinMeetingListener _mOnJoinMeetingListener) {
        // The password is masked in the log. When offline it returns NETWORKINVISIBLE without
        // calling the agent. The toast flag from setMeetingToastEnable is passed along. -1 starts
        // reInit, and only 0 keeps the listener for onJoinMeeting.
        CustomLog.i(TAG, "joinMeeting(), meetingID =" + meetingID
                + ", userName=" + userName + ", meetingPwd=" + (TextUtils.isEmpty(meetingpwd) ? "" : "***")
                + ", meetingType=" + nMeetingPropertyType + ", isOpenCamer ="
                + isOpenCamer + ", isOpenMic =" + isOpenMic);
        if (checkNet()) {
            return NETWORKINVISIBLE;
        }
        int reseult = -9999;
        reseult = mAgent.joinMeeting(meetingID, userName, groupId, meetingpwd,
                nMeetingPropertyType, isOpenCamer, isOpenMic, isOpenToast);
        if (reseult == -1) {
            reInit();
        }
        if (reseult == 0) {
            mOnJoinMeetingListener = _mOnJoinMeetingListener;//监听赋值给全局变量
        }

        return reseult;
    }

    public boolean getCameraSetting() {
        SharedPreferences mPrefs = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to true when the cameraSetting key is absent.
        return mPrefs.getBoolean("cameraSetting", true);//开启摄像头标识，默认启动

    }

    public int quitMeeting() {
        int reseult = 0;
        // When offline it returns NETWORKINVISIBLE without quitting. The quit result itself
        // reaches only onQuitMeeting's log.
        if (checkNet()) {
            return NETWORKINVISIBLE;
        }

        reseult = mAgent.quitMeeting();
        if (reseult == -1) {
            reInit();
        }

        return reseult;
    }

    public void stopCallSession() {
        CustomLog.i(TAG, "stopCallSession()");
        isCallCommunicate = false;
    }

    /**
     * Flags remembered by the setters below. isForceEnable is reapplied by the 1501 event,
     * isOpenToast is passed to joinMeeting, and isShowInviteView is set by
     * configOutsideStaffMeetingRoomView.
     */
    private boolean isCallCommunicate;
    private boolean isShowInviteView;
    private boolean isForceEnable;
    private boolean isHDMeetingEnable;
    private boolean isMeetingAutoRespEnable;
    private boolean isOpenMic;
    private boolean isOpenCamera;
    private boolean isOpenToast;

    /**
     * 配置会议室界面是否显示
     *
     * @param isShow
     */
    public void configOutsideStaffMeetingRoomView(final boolean isShow) {
        CustomLog.i(TAG, "configOutsideStaffMeetingRoomView() | isShow = "
                + isShow);
        // Without an agent, it first runs init and applies the flag in the init callback, on
        // success only. If init's synchronous result is not 0, the listener is not kept and the
        // flag is never applied.
        if (mAgent == null) {
            init(new OnInitListener() {
                @Override
                public void onInit(String valueDes, int valueCode) {
                    if (valueCode == 0) {
                        isShowInviteView = isShow;
                        mAgent.setEnableInviteBtn(isShow);
                    } else {
                        CustomLog.i(TAG, "初始化失败 = " + valueCode + " | valueDes" + valueDes);
                    }
                }
            });
        } else {
            isShowInviteView = isShow;
            mAgent.setEnableInviteBtn(isShow);
        }
    }

    public void setMonitorSign(final String monitorSign) {
        CustomLog.i(TAG, "setMonitorSign() | isShow = " + monitorSign);
        // Follows the same rule as configOutsideStaffMeetingRoomView: without an agent, the sign
        // is applied only from a successful init callback that init kept after returning 0.
        if (mAgent == null) {
            init(new OnInitListener() {
                @Override
                public void onInit(String valueDes, int valueCode) {
                    if (valueCode == 0) {
                        mAgent.setMonitorSign(monitorSign);
                    } else {
                        CustomLog.i(TAG, "初始化失败 = " + valueCode + " | valueDes" + valueDes);
                    }
                }
            });
        } else {
            mAgent.setMonitorSign(monitorSign);
        }
    }

    /**
     * 获取当前机型是否支持硬编硬解
     *
     * @return true支持
     */
    public boolean isHardcodeSupport() {
        CustomLog.i(TAG, "isHardcodeSupport() ");
        return mAgent.isHardcodeSupport();
    }

    /**
     * 强制配置是否支持硬编硬解
     *
     * @param enable true:硬编硬解；false:普通方式
     */
    public void forceSetHardcodeAbility(boolean enable) {
        // The value is kept so that the 1501 event can apply it again.
        isForceEnable = enable;
        mAgent.forceSetHardcodeAbility(enable);
    }

    public void setMeetingHDAbility(boolean enable) {
        isHDMeetingEnable = enable;
        mAgent.setMeetingHDAbility(enable);
    }

    public void setMeetingAutoRespAbility(boolean enable) {
        isMeetingAutoRespEnable = enable;
        mAgent.setMeetingAutoRespAbility(enable);
    }

    public void setMicEnable(boolean isOpenMic) {
        // The log prints the previous value, because it runs before the field is updated.
        CustomLog.i(TAG, "setMicEnable() | isOpenMic = " + this.isOpenMic);
        this.isOpenMic = isOpenMic;
        mAgent.setMicEnable(isOpenMic);
    }

    public void setMeetingToastEnable(boolean toastEnable) {
        // Only stored; joinMeeting passes it to the agent on the next join.
        isOpenToast = toastEnable;
    }

    public void setIsOpemMirrorImage(boolean isOpenMirror) {
        mAgent.setOpemMirror(isOpenMirror);
    }

    public boolean isOpenToast() {
        return isOpenToast;
    }

    public boolean checkIfOpenMic() {
        // Defaults to true; incomingCall uses it when no forced mic setting is given.
        return MedicalApplication.shareInstance().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getBoolean("micSetting", true);
    }

    /**
     * Sets versionName to "v" plus the package version name, so 2.1 becomes v2.1. On an exception
     * or an empty version it stays empty. It appears only in onEvent's log.
     */
    private void initAppVersionName() {
        CustomLog.i(TAG, "initAppVersionName");
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            String version = pi.versionName;
            if (version != null && version.length() > 0) {
                versionName = "v" + version;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "initAppVersionName  PackageManager get version Exception");
        }
    }

    public void setStringMap(Map<String, String> stringMap) {
        mAgent.setStringMap(stringMap);
    }

    public void setOemAppName(String appName) {
        mAgent.setOemAppName(appName);
    }

    public int showControlQrCode(String deviceId) {
        return mAgent.showControlQrCode(deviceId);
    }

    /**
     * -1, which is also used when the agent is missing, starts reInit; the report itself is not
     * retried.
     */
    public int reportAbnormalInfoAction(int actionType, int eventType, int code, String message) {
        CustomLog.i(TAG, "reportAbnormalInfoAction, actionType =" + actionType + ", eventType =" + eventType
                + ", code =" + code + ", message =" + message);
        int reseult;
        if (mAgent == null) {
            reseult = -1;
        } else {
            reseult = mAgent.reportAbnormalInfoAction(actionType, eventType, code, message);
        }
        if (reseult == -1) {
            CustomLog.i(TAG, "检测会议sdk没有初始化");
            reInit();
        }
        return reseult;
    }

    /**
     * NONE before init, after release and after event 1500. INITIALIZING after init returns 0 or
     * -2. SUCCESS when init returns -1 or onInit reports 0. FAILED for other results.
     */
    public enum initState {
        NONE, INITIALIZING, FAILED, SUCCESS
    }

    /**
     * Preference files, opened on first use, holding capWidth, capHeight, capFps and encBitrate
     * for the front and back cameras; initCameraResolution, setVideoParameter and
     * getVideoParameter all share them.
     */
    private SharedPreferences frontSetting = null;
    private SharedPreferences backSetting = null;


    /**
     * Field initializers run before the constructor body, so mContext is already set when the
     * constructor calls initAppVersionName.
     */
    private Context mContext = MedicalApplication.getContext();


    /**
     * Null until the first init and again after release; most public methods use it without a
     * check.
     */
    private JMeetingAgent mAgent;
    public static final String JMEETING_INVITE_URL = SettingData.getInstance().DOWNLAOD_LINK;
    public static final int TYPE_MEETING_AUDIO_CALL = 2;// 音频会议
    public static final int TYPE_MEETING_VIDEO_CALL = 3;// 视频会议
    public static int TYPE_MEETING_AUDIO = 0;// 会议类型：音频会议
    public static int TYPE_MEETING_VIDEO = 1;// 会议类型：视频会议
    /**
     * Values for incomingCall's forceMicSettings: 1 and 2 force the mic on or off, and -1, like
     * any other value, follows the micSetting preference.
     */
    public static int OBEY_MIC_SETTINGS_PREF = -1;// mic按设置项
    public static int FORCE_OPEN_MIC = 1;
    public static int FORCE_CLOSE_MIC = 2;
    /**
     * Codes this class returns itself: -9999 for unmapped getNowMeetings results, -9993 when
     * calling oneself, -9994 when a meeting is already active, and the public -9992 when offline.
     */
    private static final int EXCEPTION_CODE = -9999;//异常
    private static final int CANNOTINVITESELF = -9993;//你不可以邀请自己
    public static final int NETWORKINVISIBLE = -9992;//网络不可用
    private static final int ISMEETIGNACTIVE = -9994;//会议已经存在
    public static final int NOCAMERAPERMISSION = -2;
    /**
     * Each create call sets this before its result arrives, and onCreatMeeting compares it with
     * TYPE_MEETING_AUDIO_CALL to choose the listener. A second create before the first result
     * therefore changes where the first result goes.
     */
    private int meetingType;
    /**
     * Single-request listener slots. Each is set by its request method, in most cases only after a
     * synchronous 0, and cleared by the matching agent callback after delivery, so each holds at
     * most one pending request.
     */
    private OnCreateMeetingListener mOnCreateMeetingListener;
    private OnJoinMeetingListener mOnJoinMeetingListener;
    private OnGetNowMeetignListener mOnGetNowMeetignListener;
    private OnReserveMeetingListener mOnReserveMeetingListener;
    private OnIncommingCallListener mOnIncommingCallListener;
    private OnInitListener mOnInitListener;
    private OnInitListener mMSGOnInitListener;
    private OnInitListener mMeetingFragmentOnInitListener;
    private OnConnectMeetingListener mOnConnectMeetingListener;
    private OnGetMeetingDataListener mOnGetMeetingDataListener;
    private initState mInitState = initState.NONE;
    private Camera mCamera;
    /**
     * -6 is the agent code that onCreatMeeting answers with a network toast, and also what
     * getNowMeetings returns when offline. -2 is the account-not-set code that getNowMeetings and
     * getMeetingData return unchanged.
     */
    private static final int NETWORKNOTSUPPORT = -6;
    private static final int NOTSETTIINGACCOUNT = -2;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Keys used in both camera preference files.
     */
    private final String VIDEO_CAP_WIDTH = "capWidth";
    private final String VIDEO_CAP_HEIGHT = "capHeight";
    private final String VIDEO_CAP_FPS = "capFps";
    private final String VIDEO_ENC_BITRATE = "encBitrate";
    private final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final int CAMERA_UVC = 2;
    /**
     * Landscape screen size and its ratio, set by initCameraResolution; every MySize constructor
     * reads windowScale.
     */
    private int width;
    private int height;
    private float windowScale;
    /**
     * Filled by initAppVersionName and appears only in onEvent's log.
     */
    private String versionName = "";//应用版本名


    /**
     * 回调接口
     */
    public interface OnCreateMeetingListener {
        /**
         * 创建会议回调
         *
         * @param valueCode 返回码
         * @param info      会议Item
         */
        void onCreateMeeting(int valueCode, MeetingInfo info);
    }

    /**
     * 预约会议回调
     */
    public interface OnReserveMeetingListener {
        /**
         * 预约会议成功回调
         *
         * @param valueCode 返回码
         * @param info      添加的Item会议信息
         */
        void OnReserveMeeting(int valueCode, MeetingInfo info);
    }

    /**
     * 加入会议回调
     */
    public interface OnJoinMeetingListener {
        /**
         * 加入会议
         *
         * @param meetingId 会议ID
         * @param valueCode 返回码
         */
        void onJoinMeeting(String meetingId, int valueCode);
    }

    /**
     * 获取当前会议回调
     */
    public interface OnGetNowMeetignListener {
        /**
         * @param list     当前会议条目
         * @param valuecod 返回码
         */
        void onGetNowMeeting(List<MeetingItem> list, int valuecod);
    }

    /**
     * 来电回调
     */
    public interface OnIncommingCallListener {
        /**
         * 来电回调
         *
         * @param callerAccountId 呼叫者账户ID
         * @param callerMeetingId 会议ID
         */
        void onIncommingCall(String callerAccountId, int callerMeetingId);
    }

    /**
     * 初始化回调
     */
    public interface OnInitListener {
        /**
         * 初始化回调
         *
         * @param valueDes  返回描述
         * @param valueCode 返回码
         */
        void onInit(String valueDes, int valueCode);
    }


    /**
     * 呼叫回调
     */
    public interface OnConnectMeetingListener {
        /**
         * 加入预约会议回调
         *
         * @param meetingId 会议ID
         * @param valueCode 返回码
         */
        void OnConnectMeeting(String meetingId, int valueCode);
    }

    /**
     * Receives the agent's meeting data after getMeetingData returned 0; the slot is cleared after
     * one call.
     */
    public interface OnGetMeetingDataListener{
        void OnGetMeetingData(MeetingData meetingData, int valueCode);
    }
}
