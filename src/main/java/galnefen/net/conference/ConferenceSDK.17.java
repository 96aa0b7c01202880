package galnefen.net.conference;

import android.content.Context;
import android.os.Handler;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.MarkInfo;
import galnefen.net.conference.data.TakePicInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import galnefen.net.conference.remotectrl.RemoteCtrlManager;
import galnefen.net.conference.uitl.MediaTypeConvert;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import com.galnefen.video.SetInfo;
import com.galnefen.video.VideoCaptureFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.sdkDataStructure.BCS_BTVideoParam;

import org.json.JSONArray;

/**
 * 会议SDK类
 */
public class ConferenceSDK {
    private Handler mainHandler; // 主线程Handler，用于把回调抛到主线程
    /**
     * Static, so it is shared by every ConferenceSDK instance.
     */
    private static ConferenceService mConferenceService; // 会议服务
    private Context mActivityContext;

    /**
     * The getter returns this same array, not a copy.
     */
    private JSONArray mParticipatorList;


    /**
     * 设置链接类型，true-udp，false-tcp
     *
     * @param useUDPChannel
     */
    public void setUseUDPChannel(boolean useUDPChannel) {
        CustomLog.d("ConferenceSDK", "setUseUDPChannel useUDPChannel=" + useUDPChannel);
        // Written into the shared GalnefenSettingData singleton, so the last caller's value applies
        // to every user of that instance.
        GalnefenSettingData.getInstance().mUseUDPChannel = useUDPChannel; // 是 true-udp，否 false-tcp
    }

    /**
     * 设置是否使用arm64位so
     * @param useArm64
     */
    public void setUseArm64(boolean useArm64) {
        CustomLog.d("ConferenceSDK", "setUseArm64 useArm64=" + useArm64);
        GalnefenSettingData.getInstance().mUseArm64 = useArm64;
    }

    /**
     * 设置模式，true-精简，false-普通
     * @param isSlim
     */
    public void setEnableSlim(boolean isSlim) {
        CustomLog.d("ConferenceSDK", "setEnableSlim isSlim=" + isSlim);
        GalnefenSettingData.getInstance().mEnableSlim = isSlim;
    }


    /**
     * 设置是否需要连麦，false不需要 true需要
     * @param enableCoHost
     */
    public void setEnableCoHost(boolean enableCoHost) {
        CustomLog.d("ConferenceSDK", "setEnableCoHost enableCoHost=" + enableCoHost);
        GalnefenSettingData.getInstance().mEnableCoHost = enableCoHost;
    }

    /**
     * 设置SDK运行环境
     * @param environment 运行环境
     */
    public void setDeviceRunEnvironment(int environment) {
        CustomLog.d("ConferenceSDK", "setDeviceRunEnvironment environment:" + environment);
        // A static field, so the setting applies process-wide and not per instance.
        DeviceRunEnvironment.mDeviceRunEnvironment = environment;
    }

    private int mCodecType;
    /**
     * 设置编码方式
     * @param codeType 0 对应编码类型0，其他值对应编码类型2
     */
    public void setCodecTypeInSDK(int codeType) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCodecType() type=" + codeType);
        // Only 0 is kept as 0. Every other input maps to 2, so 1 and -1 both become 2.
        if (codeType == 0) {
            mCodecType = 0;
        } else {
            mCodecType = 2;
        }
    }

    public JSONArray getParticipatorList() {
        return mParticipatorList;
    }


    /**
     * 获取会议分辨率
     *
     * @return 分辨率对象 VideoParameter
     */
    public VideoParameter getVideoParam() {
        CustomLog.d("ConferenceSDK", "getVideoParam");
        // A new default VideoParameter is built on every call. Changes made to the returned object
        // do not affect later calls.
        return new VideoParameter();
    }


    /**
     * 获取会议锁定状态
     *
     * @return 锁定状态，会议信息为空时返回-1
     */
    public int getLockInfo() {
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getLockInfo() mMeetingInfo == null");
            return -1;
        }
        // A value of -1 means the lock state has not been read yet. It is fetched once from the
        // conference service and cached in MeetingInfo, so later calls return the cached value
        // until something sets it back to -1. A missing MeetingInfo also gives -1, so callers
        // cannot tell the two cases apart.
        if (mMeetingInfo.intentLockInfo == -1) {
            mMeetingInfo.intentLockInfo = mConferenceService.getMeetingLockStatus();
        }
        return mMeetingInfo.intentLockInfo;
    }

    /**
     * 获取当前共享文档的名称
     *
     * @return 文档名称，会议信息为空时返回空串
     */
    public String getShareDocName() {
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getShareDocName() mMeetingInfo == null");
            return "";
        }
        return mMeetingInfo.shareDocName;
    }

    /**
     * 获取正在发言的发言人列表
     *
     * @return 发言人列表
     */
    public List<SpeakerInfo> getSpeakersInSDK() {
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getSpeakersInSDK() mMeetingInfo == null");
            return new ArrayList<>();
        }

        // mpuMode为1时只返回主持人和互动状态为1的发言人
        if (mMeetingInfo.mpuMode==1){
            List<SpeakerInfo> list = new ArrayList<>();
            for (int i=0;i<mMeetingInfo.getSpeakers().size();i++){
                SpeakerInfo info = mMeetingInfo.getSpeakers().get(i);
                if (info!=null && (info.getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId) || info.getInterActInfo()==1)){
                    list.add(info);
                }
            }
            return list;
        }else {
            return mMeetingInfo.getSpeakers();
        }
    }

    /**
     * 会议中切换其他人主屏画面
     *
     * @param accountId     目标参会人账号
     * @param screenPositionX 点击位置的x坐标
     * @param screenPositionY 点击位置的y坐标
     * @param videoWidth    当前展示分辨率的宽
     * @param videoHeight   当前展示分辨率的高
     * @return 0=已处理，-5=未初始化
     */
    public int switchComposedSource(String accountId, int screenPositionX, int screenPositionY, int videoWidth, int videoHeight ) {
        CustomLog.i("ConferenceSDK", "switchComposedSource(), dstAccountId =" + accountId + ", screenPositionX =" + screenPositionX + ", screenPositionY =" + screenPositionY+ ", videoWith =" + videoWidth+ ", videoHeight =" + videoHeight);
        // This gate uses mInitStatusInSDK, not mInitStatus. Anything other than INITED returns -5.
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // If there is no SimulationCtrlSvc, no command is sent but the method still returns 0.
        if (mSimulationCtrlSvc != null) {
            CustomLog.d("ConferenceSDK", "send_mouse_ctrl_cmd");
            mSimulationCtrlSvc.send_mouse_ctrl_cmd(accountId,6,screenPositionX, screenPositionY, videoWidth, videoHeight);
        }

        return 0;
    }

    public String getStreamQosInfo() {
        // Returns null when the static conference service has not been set.
        if (mConferenceService != null) {
            String qosInfo = mConferenceService.get_qos_info();
            return qosInfo;
        }

        return null;
    }


    // SDK初始化状态
    private enum InitStatus {
        NULL, // 未知
        INITED // SDK内部初始化
    }

    /**
     * Final, so it must be assigned when the object is constructed. It cannot change afterwards,
     * unlike mInitStatus.
     */
    private final InitStatus mInitStatusInSDK;

    private void videoStartRender( String accountId,int mediaType) {
        // Without a main Handler the render event is dropped, and no listener hears about it.
        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "videoStartRender() mainHandler == null");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.d("ConferenceSDK", "videoStartRender accountId=" + accountId+ "  mediaType=" + mediaType);
                // For media type 1, the callback is suppressed while that speaker's camera status
                // is 2. A speaker who is not found still gets the callback.
                if (mediaType == 1) {
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null && speakerInfo.getCamStatus() == 2) {
                        CustomLog.d("ConferenceSDK", "videoStartRender 人像流 摄像头关闭状态不回调");
                        return;
                    }
                }

                int outMediaType = MediaTypeConvert.convertOuterMediaType(mediaType);
                // When the converter returns -1 (no outer mapping), the raw internal type is
                // passed on unchanged.
                if (outMediaType == -1) {
                    outMediaType = mediaType;
                }
                // This runs on the main thread, and every registered listener gets the event in
                // list order.
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    mConferenceListenerList.get(i).onVideoStartRender(accountId, outMediaType);
                }
            }
        });
    }

    private void exitMeetingUnInit() {
        // Resets per-meeting state so the next join starts fresh. firstJoinMeeting goes back to
        // true and getGetParticipant to false.
        mCurrentCameraName = "";
        firstJoinMeeting = true;
        getGetParticipant = false;
        // 释放系统信息管理器
        releaseSystemInfoManager();
        releaseRemoteCtrlManager();
        //关闭视频检测
        stopCheckVideoDevice();
        //摄像头重置
        VideoCaptureFactory.dispose();

        // 清空发言人等账号信息
        mSpeakerAccountId = "";
        mLocalLockAccountId = "";
        mPresenterAccountId = "";
        if (participantInfoMap != null) {
            participantInfoMap.clear();
        }

        if (mSpeakingList != null) {
            mSpeakingList.clear();
        }

        mMeetingInfo = null;
        shareType = -1;
        shareAccountId = "";
        mIsAskForOpenCamera = false;
        // The flag is cleared before the join below. join() blocks the calling thread until
        // takePicThread ends.
        mTakePicFlag = false;
        if (takePicThread != null) {
            try {
                takePicThread.join();
            } catch (InterruptedException e) {
                CustomLog.d("ConferenceSDK", "join takePicThread thread failed");
            }
            takePicThread = null;
        }
        // takePicMap and takeScreenShareInfoList are set to null, not only emptied. Code that runs
        // after exit must null-check them or recreate them.
        if (takePicMap != null) {
            takePicMap.clear();
            takePicMap = null;
        }
        if (takeScreenShareInfoList != null) {
            takeScreenShareInfoList.clear();
            takeScreenShareInfoList = null;
        }
        mRecordLocalAudio = false;
        mAudioRecordParam = null;
        cameraBtVideoParam = null;
        mTextMarkInfo = null;
        mTimeMarkInfo = null;
        mPicMarkInfo = null;
        mActivityContext = null;
        mIsJoinMeeting = false;
        mHeadCameraConnect = false;
        // The loudspeaker state goes back to its default of on.
        loudSpeakerState = true;
    }

    /**
     * 设置自定义屏幕共享数据源时比如游戏类型，应用类型等等
     * @param name 名字
     * @param index 索引
     * @param cls 数据源类
     */
    public void setAppInfoToScreenShare(String name, int index, Class<?> cls) {
        CustomLog.d("ConferenceSDK", "setAppInfoToScreenShare() appName：" + name);
        SetInfo.getInstance().setconfig(cls, index, name);
    }


    /**
     * 修改昵称
     *
     * @param nickName
     * @return 0=成功，其他=失败
     */
    public int modifyNickName(String nickName) {
        CustomLog.d("ConferenceSDK", "modifyNickName() nickName：" + nickName);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        mAccountName = nickName;
        if (mSimulationCtrlSvc != null) {
            mSimulationCtrlSvc.set_nickname(nickName);
        }
        return 0;
    }


    private ComposeShareOperationListener composeShareOperationListener;

    /**
     * 开启数据源共享
     * @param composeShareType 共享类型
     * @param dstAccountId
     * @param composeShareOperationListener
     * @return
     */
    public int shareComposeRequest(String composeShareType, String dstAccountId, ComposeShareOperationListener composeShareOperationListener) {
        CustomLog.d("ConferenceSDK", "shareComposeRequest composeShareType=" + composeShareType + " dstAccountId=" + dstAccountId);
        // All four services must be present. The listener is stored only when the request is
        // accepted. The return value comes from RemoteCtrlManager, and -1 means not initialised.
        if (mInitStatus && mConferenceService != null && mSimulationCtrlSvc != null && mRemoteCtrlManager != null) {
            this.composeShareOperationListener = composeShareOperationListener;
            return mRemoteCtrlManager.shareComposeRequest(composeShareType, dstAccountId);
        } else {
            CustomLog.e("ConferenceSDK", "ConferenceService没有初始化，不能开启数据源共享");
            return -1;
        }
    }

    /**
     * 关闭数据源共享
     * @param composeShareType 共享类型
     * @param dstAccountId
     * @return
     */
    public int closeShareComposeRequest(String composeShareType, String dstAccountId) {
        CustomLog.d("ConferenceSDK", "shareComposeRequest composeShareType=" + composeShareType + " dstAccountId=" + dstAccountId);
        // Unlike opening a share, closing does not check mSimulationCtrlSvc.
        if (mInitStatus && mConferenceService != null && mRemoteCtrlManager != null) {
            return mRemoteCtrlManager.closeShareComposeRequest(composeShareType, dstAccountId);
        } else {
            CustomLog.e("ConferenceSDK", "ConferenceService没有初始化，不能关闭数据源共享");
            return -1;
        }
    }

    private GetSafeSettingListener getSafeSettingListener;
    public interface GetSafeSettingListener {
        void onSuccess(boolean startWeb, boolean startBox);

        void onFailed(int code, String msg);
    }

    /**
     * 获取安全设置
     * @param timestamp 时间戳
     * @param dstAccountId 目标账号
     * @param getSafeSettingListener 结果回调
     * @return
     */
    public int sendGetSafeSetting(long timestamp, String dstAccountId, GetSafeSettingListener getSafeSettingListener) {
        CustomLog.d("ConferenceSDK", "sendGetSafeSetting timestamp=" + timestamp + " dstAccountId=" + dstAccountId);
        // The guard checks mRemoteCtrlManager, but the request goes through mSimulationCtrlSvc.
        if (mInitStatus && mConferenceService != null && mRemoteCtrlManager != null) {
            this.getSafeSettingListener = getSafeSettingListener;
            // The callback passed here only logs. getSafeSettingListener is kept in a field and is
            // not called from this callback.
            mSimulationCtrlSvc.send_get_safe_seeting(dstAccountId, new SimulationCtrlCB() {
                @Override
                public void on_send_get_compose_list_req_cb(int i, String s, long l) {
                    CustomLog.d("ConferenceSDK", i + " " + s + " " + l);
                }
            }, 0L);
        } else {
            CustomLog.e("ConferenceSDK", "ConferenceService没有初始化，不能获取安全配置");
            return -1;
        }
        // A return of 0 only means the request was handed off, not that a result arrived.
        return 0;
    }

    private ChangeComposeModeListener changeComposeModeListener;
    public interface ChangeComposeModeListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    /**
     * 改变画面布局
     * @param srcVideoSource
     * @param dstAccountId
     * @param changeComposeModeListener
     * @return
     */
	 public int changeComposeMode(String srcVideoSource,String dstAccountId, int newLayoutSubtype, int newLayoutX, int newLayoutY,ChangeComposeModeListener changeComposeModeListener){
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不能改变组合源布局");
            return -1;
        }
        this.changeComposeModeListener = changeComposeModeListener;

        // newLayoutY is passed as the layout argument of the switch command.
        mSimulationCtrlSvc.send_switch_compose_source(srcVideoSource, dstAccountId, newLayoutY, new SimulationCtrlCB() {
            @Override
            public void on_send_switch_compose_source_req_cb(int i, String s, String s1, long l) {
                CustomLog.d("ConferenceSDK", "on_send_switch_compose_source_req_cb ret = " + i+ "-" + s +" " +s1+" "+l);
                if (mainHandler != null) {
                    // The result is posted to the main thread. If there is no Handler, it is only
                    // logged and the listener is never called.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (i == 0) {
                                // The field is read when the result arrives, so the result of an
                                // earlier request goes to whichever listener was stored last.
                                if (ConferenceSDK.this.changeComposeModeListener != null) {
                                    ConferenceSDK.this.changeComposeModeListener.onSuccess();
                                }
                            } else {
                                if (ConferenceSDK.this.changeComposeModeListener != null) {
                                    ConferenceSDK.this.changeComposeModeListener.onFailed(i, "改变组合源布局失败");
                                }
                            }
                        }
                    });
                } else {
                    CustomLog.d("ConferenceSDK", "on_send_switch_compose_source_req_cb mainHandler == null");
                }
            }
        }, 0L);
        // A return of 0 means the command was sent. Success or failure arrives later through the
        // listener.
        return 0;
    }


    /**
     * 切换组合源
     * @param srcVideoSource
     * @param dstVideoSource
     * @param newLayoutSubtype
     * @return
     */
    public int switchCompose(String srcVideoSource,String dstVideoSource, int newLayoutSubtype){
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不能改变组合源布局");
            return -1;
        }

        // Fire-and-forget: the result is only logged and no caller is told.
        mSimulationCtrlSvc.send_switch_compose_source(srcVideoSource, dstVideoSource, newLayoutSubtype, new SimulationCtrlCB() {
            @Override
            public void on_send_switch_compose_source_req_cb(int i, String s, String s1, long l) {
                CustomLog.d("ConferenceSDK", i + "-" + s +" " +s1+" "+l);
            }
        }, 0L);
        return 0;
    }


    private GetShareDevicesListener getShareDevicesListener;

    public interface GetShareDevicesListener {
        void onSuccess(List<VideoDeviceInfo> videoDeviceInfoList, List<ComposeInfo> composeInfoList);

        void onFailed(int code, String msg);
    }

    /**
     * 获取共享源列表，获取到的数据通过getShareDevicesListener回调到外部
     * @param dstAccountId
     * @param getShareDevicesListener
     * @return
     */
    public int sendGetShareComposeListRequest(String dstAccountId, GetShareDevicesListener getShareDevicesListener) {
        CustomLog.d("ConferenceSDK", "getShareDevices dstAccountId=" + dstAccountId);
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不能获取共享源（组合源）列表");
            return -1;
        }
        // The listener is stored in a field. The callback passed below only logs.
        this.getShareDevicesListener = getShareDevicesListener;
        mSimulationCtrlSvc.send_get_compose_video_list(dstAccountId, new SimulationCtrlCB() {
            @Override
            public void on_send_get_compose_list_req_cb(int i, String s, long l) {
                CustomLog.d("ConferenceSDK", i + " " + s + " " + l);
            }
        }, 0L);
        return 0;
    }


    /**
     * 喊话：自己未发言时先申请发言，成功后发送喊话命令
     * @param targetAccountIds 喊话目标账号
     * @param userCallOutListener 结果回调，不能为空
     */
    public void userAskForCallOut(String[] targetAccountIds, UserCallOutListener userCallOutListener) {
        CustomLog.d("ConferenceSDK", "userAskForCallOut mInitStatus=" + mInitStatus);
        // Returns silently, without calling the listener, when the SDK is not initialised.
        if (!mInitStatus || mConferenceService == null) {
            return;
        }
        if (userCallOutListener == null) {
            CustomLog.d("ConferenceSDK", "userAskForCallOut userCallOutListener不能为空");
            return;
        }
        this.userCallOutListener = userCallOutListener;
        // The call-out is attempted only while the own account is not among the speakers.
        // Otherwise nothing is sent and the listener is not called.
        if (getSpeakerInfoById(mAccountId) == null) {
            askForSpeak(new AskForSpeakListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "申请开始发言成功");
                    // Sent only after the speak request succeeds. isCallOutOpenMic is set only
                    // when the send returns 0.
                    int code = sendCallOutCmd(1, targetAccountIds);
                    if (code == 0) {
                        isCallOutOpenMic = true;
                        userCallOutListener.onSuccess();
                    } else {
                        CustomLog.d("ConferenceSDK", "喊话失败 code=" + code);
                        userCallOutListener.onFailed(code, "喊话失败");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    CustomLog.d("ConferenceSDK", "申请开始发言失败，喊话失败 code=" + code + " msg=" + msg);
                    userCallOutListener.onFailed(code, msg);
                }
            }, "");
        } else {
            CustomLog.d("ConferenceSDK", "userAskForCallOut 参会方不是未发言状态");
        }
    }

    /**
     * 结束喊话：命令发送成功后，若自己仍在发言则停止发言
     * @param targetAccountIds 喊话目标账号
     * @param userCallOutOverListener 结果回调
     */
    public void userAskForCallOutOver(String[] targetAccountIds, UserCallOutListener userCallOutOverListener) {
        CustomLog.d("ConferenceSDK", "userAskForCallOutOver mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return;
        }
        // The end command is sent first. Stopping speech is attempted only if it returns 0.
        int code = sendCallOutCmd(0, targetAccountIds);
        if (code == 0) {
            // If the own account is still a speaker, success is reported only after stopping
            // speech succeeds. A failure there is reported even though the end command was already
            // sent.
            if (getSpeakerInfoById(mAccountId) != null) {
                CustomLog.d("ConferenceSDK", "结束喊话成功后，停止发言");
                askForStopSpeak(new AskForStopSpeakListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("ConferenceSDK", "结束喊话成功后，停止发言成功");
                        userCallOutOverListener.onSuccess();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        CustomLog.d("ConferenceSDK", "结束喊话成功后，停止发言失败 code=" + errorCode + " msg=" + msg);
                        userCallOutOverListener.onFailed(errorCode, msg);
                    }
                });
            } else {
                userCallOutOverListener.onSuccess();
            }
        } else {
            CustomLog.d("ConferenceSDK", "结束喊话失败 code=" + code);
            userCallOutOverListener.onFailed(code, "结束喊话失败");
        }
    }


    private MeetingInfo mMeetingInfo; // 当前会议信息

    /**
     * This flag guards most compose and call-out requests. switchComposedSource and modifyNickName
     * use mInitStatusInSDK instead.
     */
    private boolean mInitStatus; // 初始化状态（SDK是否初始化）
    private boolean mIsJoinMeeting; // 是否已经加入会议

    private String mPresenterAccountId; // 主讲人账号
    private String mLocalLockAccountId; // 本地锁定账号

    private List<String> mSpeakingList; // 发言人列表
    private Map<String, BTUserInfo> participantInfoMap; // 参会人员的信息：key=accountId, value - BTUserInfo
    private String mAccountId; // 当前发送命令的用户账号，也就是你自己的账号
    private String mAccountName; // 当前用户昵称
    private String mCurrentCameraName; // 当前摄像头名称
    private boolean mIsAskForOpenCamera; // 标识当前是否处于申请打开摄像头的流程
    private boolean loudSpeakerState; // 是否开启扬声器
    private String mSpeakerAccountId; // 发言人的accountId
    /**
     * Set to -1 on meeting exit, with shareAccountId emptied.
     */
    private int shareType;
    private String shareAccountId;

    private boolean firstJoinMeeting;
    private boolean getGetParticipant;
    private boolean isCallOutOpenMic;

    private boolean mTakePicFlag;
    private Map<Integer, TakePicInfo> takePicMap;
    private TakePicThread takePicThread ;
    private List<TakePicInfo> takeScreenShareInfoList;
    private SimulationCtrlSvc mSimulationCtrlSvc;
    BCS_BTVideoParam cameraBtVideoParam;
    private RemoteCtrlManager mRemoteCtrlManager;
    private MarkInfo mTextMarkInfo;
    private MarkInfo mTimeMarkInfo;
    private MarkInfo mPicMarkInfo;
    private boolean mRecordLocalAudio;
    private AudioRecordParam mAudioRecordParam;
    private boolean mHeadCameraConnect;

    private UserCallOutListener userCallOutListener;

    public interface UserCallOutListener {
        void onSuccess();
        void onFailed(int code, String msg);
    }

    public interface AskForSpeakListener {
        void onSuccess();
        void onFailed(int code, String msg);
    }

    public interface AskForStopSpeakListener {
        void onSuccess();
        void onFailed(int code, String msg);
    }

    public interface ComposeShareOperationListener {
        void onSuccess(String errorInfo);
        void onFailed(int code, String errorInfo);
    }

    /**
     * Read by index on the main thread when render events are posted.
     */
    private List<ConferenceListener> mConferenceListenerList; // 会议监听列表

}
