package galnefen.net.conference;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.CpuMemInfo;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.MappingType;
import galnefen.net.conference.data.NetFlowInfo;
import galnefen.net.conference.dep.FileUploadManager;
import galnefen.net.conference.meeting.MeetingSDKManager;
import galnefen.net.conference.uitl.MediaTypeConvert;
import galnefen.net.conference.vmsreport.VmsReportAgent;
import galnefen.org.webrtc.voiceengine.WebRtcAudioUtils;

import cn.obvolor.galnefen.util.CommonUtil;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.log.CustomLog;
import com.galnefen.video.VideoCaptureFactory;
import com.talrovan.perfdectlibrary.SystemInfoManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_InitParam;

public class ConferenceSDK {
    /**
     * Static, so the native service is shared by all instances and outlives each one.
     */
    private static ConferenceService mConferenceService;
    /** 初始化参数类 */
    private InitParam mInitParam;
    /** SDK初始化结果回调监听 */
    private InitListener mInitListener;
    /** 加入会议结果回调监听 */
    private JoinMeetingListener mJoinMeetingListener;
    /** sdk初始化成功标识 */
    private boolean mInitStatus;
    /** sdk是否正在初始化中 */
    private boolean mIsIniting;
    /** 摄像头是否已打开 */
    private boolean mIsOpenCamera;
    /** 用户id */
    private String mAccountId;
    /** 用户名 */
    private String mAccountName;
    /** 增强版http dns ip端口转换字符串 */
    private String mHttpDNSJsonInfo;
    /** 应用上下文 */
    private Context mApplicationContext;
    /** sdk云端地址 */
    private String masterNps;
    /** 鉴权的appkey */
    private String appkey;
    /** 项目的appkey*/
    private String projectAppkey;
    //录制是否使用UVC摄像头
    private boolean mUseUvcCamera;
    /**
     * mUseScreenShare and mUseUvcCamera must be set before this call, because the factory reads
     * them only here. The device list is fetched after initialize so it matches that
     * configuration.
     */
    public void initVideoCamera() {
        CustomLog.d("ConferenceSDK", "initVideoCamera() mUseScreenShare=" + mUseScreenShare + " mUseUvcCamera=" + mUseUvcCamera);
        VideoCaptureFactory.initialize(mUseScreenShare, mUseUvcCamera);
        // 提前获取所有的视频采集参数
        getVideoDeviceList();

        // Set last, so the flag is true only after the capture parameters have been fetched.
        initVideoCamera = true;
    }

    private boolean initVideoCamera;


    /**
     * 是否已经初始化麦克风
     */
    private boolean initMic;
    /**
     *  标记麦克风已初始化
     */
    public void initMic() {
        CustomLog.d("ConferenceSDK", "initMic()");
        initMic = true;
    }
    /** 是否录制本地音频数据 */
    private boolean mRecordLocalAudio;
    /**
     * 是否打开自动释放无效媒体链路功能
     */
    private boolean openAutoCloseStream;
    /**
     * 打开无效媒体链路释放的前提最小媒体链路数（大于此值时才对无效媒体链路进行处理）
     */
    private int autoCloseStreamNum;
    /** 编解码类型 */
    private int mCodecType;
    /** 是否开启投票功能 */
    private boolean isPollEnable;
    /** 是否开启字幕主题功能 */
    private boolean isCaptionAndThemeEnable;
    /** 是否开启自适应 */
    private boolean mAdaptState;
    /** CPU和内存信息 */
    private CpuMemInfo mCpuMemInfo;
    /** 网络流量信息 */
    private NetFlowInfo mNetFlowInfo;
    /** 自动说话 */
    private boolean mAutoSpeak;
    private OrientationEventListener mScreenOrientationEventListener;
    /** 当前展示模式 */
    private int mDisplayMode;
    /** 当前摄像头采集方向 */
    private int currentOrientation;
    /** 非悬浮窗采集方向 */
    private int mNoFloatingViewOrientation;
    /** 自定义屏幕旋转角度 */
    private int mScreenExifOrientation;
    /** 是否使用录屏共享 */
    private boolean mUseScreenShare;
    /** Activity 上下文 */
    private Context mActivityContext;
    /** 新会议参数 */
    private String mNewRateListCfg;
    private String mNewPublishCam;

    ConferenceEventHandler conferenceEventHandler;
    private List<ConferenceListener> mConferenceListenerList;
    private SimulationCtrlSvc mSimulationCtrlSvc;

    private SendCustomMsgListener mSendCustomMsgListener;

    private Map<String, BTUserInfo> participantInfoMap;

    private int shareType;

    /**
     * ConferenceSDK 初始化结果回调监听接口
     */
    public interface InitListener {
        void onSuccess();

        /**
         * errorCode is -2000 when the context is missing, -1 when re-authentication fails, or the
         * non-zero createConferenceService result.
         */
        void onFailed(int errorCode, String msg);
    }

    /**
     * ConferenceSDK 加入会议结果回调监听接口
     */
    public interface JoinMeetingListener {
        void onSuccess();

        /**
         * 加入会议失败回调
         * 
         */
        void onFailed(int errorCode, String msg);
    }
    /**
     * 释放cpu、网络流量、内存数据检测性能
     * 
     */
    private int releaseSystemInfoManager() {
        CustomLog.d("ConferenceSDK", "releaseSystemInfoManager");
        if (mApplicationContext != null) {
            SystemInfoManager.getInstance(mApplicationContext).stopReadCpuMemAll();
            SystemInfoManager.getInstance(mApplicationContext).stopReadNetFlowAll();
            SystemInfoManager.getInstance(mApplicationContext).stop();
        }
        mCpuMemInfo = null;
        mNetFlowInfo = null;
        return 0;
    }
    /**
     * Builds the native init parameters from mInitParam and the account fields. The first call
     * creates the service and reports synchronously. Later calls re-authenticate the existing
     * service and report from the auth_by_sdk callback.
     */
    private void initGalnefenOpenSDKStart(final InitListener mInitListener) {
        final BCS_InitParam param = new BCS_InitParam();
        param.accountId = mInitParam.getUserId();
        param.appkey = this.appkey;
        param.m_appkeyId = projectAppkey;
        param.nickName = mAccountName;
        param.server = masterNps;
        param.version = mInitParam.getSignatureVersion();
        param.accessToken = mInitParam.getAccessToken();
        param.tokenTime = mInitParam.getTokenTime();
        param.group_id = mInitParam.getGroup();
        //未指定设备类型时使用 Mobile_jmeeting
        param.deviceModel = CommonUtil.isValid(mInitParam.getDeviceType()) ? mInitParam.getDeviceType() : "Mobile_jmeeting";
        param.log_path = SettingData.getInstance().LogFileOutPath;
        param.configPath = SettingData.getInstance().CfgPath;
        // Pixel size of the default display at call time, so it reflects the current rotation.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)mApplicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //设置本屏幕的宽高
        param.primary_screen_width = screenWidth;
        param.primary_screen_hight = screenHeight;

        CustomLog.i("ConferenceSDK", "初始化参数打印：" + param);
        // The static service is assigned before createConferenceService returns. After a failed
        // create, the field is still non-null, so the next call goes to auth_by_sdk instead of
        // creating again.
        if (null == mConferenceService) {
            mConferenceService = new ConferenceService();
            CustomLog.d("ConferenceSDK", "mConferenceService == null 走初始化流程");
            int result = jni.ConferenceSDK.createConferenceService(param, mConferenceService);
            if (0 == result) {
                mInitListener.onSuccess();
            } else {
                mInitListener.onFailed(result, "createConferenceService失败");
            }
        } else {
            CustomLog.d("ConferenceSDK", "mConferenceService != null, 走鉴权");
            mConferenceService.auth_by_sdk(param, new SucErrListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "auth_by_sdk onSuccess");
                    mInitListener.onSuccess();
                }
                @Override
                public void onFailed(int errorCode) {
                    CustomLog.d("ConferenceSDK", "auth_by_sdk onFailed");
                    mInitListener.onFailed(-1, "auth_by_sdk onFailed");
                }
            });
        }
    }

    /**
     * 尝试初始化ButelOpenSDK
     * @param isInitCall 是否由初始化流程调用
     * @param mappingType 底层映射地址类型
     */
    private void initGalnefenOpenSDK(boolean isInitCall, MappingType mappingType) {
        CustomLog.d("ConferenceSDK", "initGalnefenOpenSDK mappingType=" + mappingType);
        CustomLog.i("ConferenceSDK", "ConferenceSDK, version =" + "4.0.7");

        if (null == mApplicationContext) { // 防止在初始化时候，异常中断sdk宿主程序
            CustomLog.e("ConferenceSDK", "initGalnefenOpenSDK fail Context异常");
            // On the init path only the init listener is told. On the join path the join listener
            // is told once and then cleared; with no join listener, every conference listener
            // receives onMeetingException instead.
            if (isInitCall) {
                if (null != mInitListener) {
                    mInitListener.onFailed(-2000, "初始化ButelOpenSDK失败");
                }
            } else {
                if (null != mJoinMeetingListener) {
                    mJoinMeetingListener.onFailed(-2000, "初始化ButelOpenSDK失败");
                    mJoinMeetingListener = null;
                } else {
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingException(-2000, "初始化ButelOpenSDK失败");
                    }
                }
                reportAbnormalInfoAction(1008, 2003, -1, "初始化ButelOpenSDK失败");
            }
        }

        // Created once and kept across re-initialisation, so existing participant entries survive.
        if (participantInfoMap == null) {
            participantInfoMap = new HashMap<String, BTUserInfo>();
        }

        int result = mConferenceService.addConferenceListener(conferenceEventHandler);
        CustomLog.i("ConferenceSDK", "addConferenceListener res = " + result);

        // The simulation service is created only when the event handler was registered.
        if (0 == result) {
            // Any previous simulation service is destroyed first, so repeated init never leaves
            // two.
            if (null != mSimulationCtrlSvc) {
                mSimulationCtrlSvc.destroy_simulation_svc(mConferenceService);
                mSimulationCtrlSvc = null;
            }

            mSimulationCtrlSvc = new SimulationCtrlSvc();

            mSimulationCtrlSvc.create_simulation_svc(mAccountId, mAccountName, mConferenceService);
        }

        // 设置编解码类型
        if (MeetingSDKManager.getInstance().isInWhiteList()) {
            mCodecType = 2;
        }

        MeetingSDKManager.getInstance().setCodecType(mCodecType);
        setCodecTypeInSDK(mCodecType);
        mConferenceService.setPollFlag(isPollEnable);
        mConferenceService.setCaptionAndThemeState(isCaptionAndThemeEnable);
        // 设置设备运行环境
        setDeviceRunEnvironment(7);
        //启用 DpChannel
        setEnableDpChannel(true);
        setEnableSVC(true);
        setEnableAllSpeaker(true);
        setUseUDPChannel(false);
        setEnableCoHost(true);
        setNeedLocalAudioData(mRecordLocalAudio);

        // 初始化上下文信息
        galnefen.org.webrtc.ContextUtils.initialize(mApplicationContext);
        // 启用基于WebRTC的回声消除、自动增益和降噪
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);

        // Exactly one mapping source is applied. HttpDNS and DomainMapping read SettingData; any
        // other type reads MeetingSDKManager.
        if (mappingType == MappingType.HttpDNS) {
            // HTTP_DNS
            // 设置代理服务器映射关系
            CustomLog.d("ConferenceSDK", "HttpDNS updateIPPortMap: " + SettingData.getInstance().StpProxyMapConfig);
            updateIPPortMap(SettingData.getInstance().StpProxyMapConfig);
            // 设置接收端代理映射关系
            CustomLog.d("ConferenceSDK", "HttpDNS setConvertRecverIPMap: " + SettingData.getInstance().RecverIPMapConfig);
            setConvertRecverIPMap(SettingData.getInstance().RecverIPMapConfig);

            // 设置中继白名单
            CustomLog.d("ConferenceSDK", "HttpDNS setRelayWhiteList: " + SettingData.getInstance().RelayWhiteList);
            setRelayWhiteList(SettingData.getInstance().RelayWhiteList);

            // 多路径流映射配置接口
            CustomLog.d("ConferenceSDK", "HttpDNS setProxyListInfo: " + SettingData.getInstance().StpMultiPathMap);
            setProxyListInfo(SettingData.getInstance().StpMultiPathMap);

            // 多路径接收端映射配置接口
            CustomLog.d("ConferenceSDK", "HttpDNS setQosRecverListInfo: " + SettingData.getInstance().RecverIPMultiPathMap);
            setQosRecverListInfo(SettingData.getInstance().RecverIPMultiPathMap);
        } else if (mappingType == MappingType.DomainMapping) {
            String mappingInfo = transformateIPMap(SettingData.getInstance().domainMappingInfo);
            CustomLog.d("ConferenceSDK", "转换的域名映射信息结果：" + mappingInfo);
            // 设置代理服务器映射关系
            setProxyListInfo(mappingInfo);
            // 设置中继映射关系
            setConvertRelayIPMap(mappingInfo);

        } else {
            // 设置中继代理服务器映射关系
            CustomLog.d("ConferenceSDK", "mGalnefenOpenSDK.setUpConvertRelayIPMap||setDownConvertRelayIPMap:"
                    + MeetingSDKManager.getInstance().getRelayUrlMapConfig());
            // An empty config skips the call, so the SDK keeps whatever mapping it already had.
            if (!TextUtils.isEmpty(MeetingSDKManager.getInstance().getRelayUrlMapConfig())) {
                setUpConvertRelayIPMap(MeetingSDKManager.getInstance().getRelayUrlMapConfig());
                setDownConvertRelayIPMap(MeetingSDKManager.getInstance().getRelayUrlMapConfig());
            }
            // 设置代理服务器映射关系
            CustomLog.d("ConferenceSDK", "mGalnefenOpenSDK.updateIPPortMap:"
                    + MeetingSDKManager.getInstance().getStpUrlMapConfig());
            if (!TextUtils.isEmpty(MeetingSDKManager.getInstance().getStpUrlMapConfig())) {
                updateIPPortMap(MeetingSDKManager.getInstance().getStpUrlMapConfig());
            }

            // 设置接收端代理映射关系
            CustomLog.d("ConferenceSDK", "mGalnefenOpenSDK.setConvertRecverIPMap:"
                    + MeetingSDKManager.getInstance().getRecverIPMap());
            if (!TextUtils.isEmpty(MeetingSDKManager.getInstance().getRecverIPMap())) {
                setConvertRecverIPMap(MeetingSDKManager.getInstance().getRecverIPMap());
            }
        }

        // 设置远端视频展示方式
        setRemoteVideoDisplayModeInSDK(mDisplayMode);

        // 释放无效媒体通道配置
        setAutoCloseStreamPNumInSDK(autoCloseStreamNum);
        setOpenAutoCloseStreamInSDK(openAutoCloseStream);

        // 设置是否自动说话
        mConferenceService.setAutoSpeak(mAutoSpeak);
        // 标记摄像头未打开
        mIsOpenCamera = false;
        // 设置自适应
        setAdaptState(mAdaptState);

        // 设置音频过滤参数
        setAudioFilterParam(5, -45, -45);

        CustomLog.i("ConferenceSDK", "=====设置SVC配置信息=====");
        // 设置接收端带宽分配中的权重
        setRecverWeight(MeetingSDKManager.getInstance().recverWeight);
        // 设置发言人响应期望状态
        setSpeakerRespondExpectStat(MeetingSDKManager.getInstance().respondExpect);
        // 设置CPU自适应状态
        setCpuAdaptionStat(MeetingSDKManager.getInstance().cpuAdaption);
        // 设置流共享功能
        setDataShareMode(MeetingSDKManager.getInstance().datashareMode);
        // 设置接收码率参数
        setRecvRateConfig(MeetingSDKManager.getInstance().recvRateConfig);
        // 设置码率列表配置
        if (CommonUtil.isValid(mNewRateListCfg)) {

            setRateListConfig(mNewRateListCfg);
        } else {

            setRateListConfig(MeetingSDKManager.getInstance().rateListConfig);
        }
        // 设置摄像头发布信息
        if (CommonUtil.isValid(mNewPublishCam)) {
            setCameraPublishInfo(mNewPublishCam);
        } else {
            setCameraPublishInfo(MeetingSDKManager.getInstance().pubparam_cam);
        }
        // 设置文档共享发布信息
        setDocPublishInfo(MeetingSDKManager.getInstance().pubparam_doc);
        // 设置桌面共享发布信息
        setDeskPublishInfo(MeetingSDKManager.getInstance().pubparam_desk);
        // Cleared and set only after all configuration calls, so a caller checking mInitStatus
        // sees a fully configured service.
        mIsIniting = false;
        mInitStatus = true;
        // The rotation listener is installed only on the init path and only when an init listener
        // exists.
        if (isInitCall && null != mInitListener) {
            mInitListener.onSuccess();
            setRotateListener();
        }

        CustomLog.i("ConferenceSDK", "init ConferenceService 成功");
    }

    /**
     * Maps native return codes to the codes callers get: -2 to -7, -3 to -6, -4 stays -4, -5 to
     * -1, -6 to -18, 0 stays 0. Any other value, including positive ones, becomes -99; for example
     * 1 gives -99 and -7 gives -99.
     */
    private int handleReturnValue(int ret) {
        CustomLog.d("ConferenceSDK", "handleReturnValue ret=" + ret);
        if (ret == -2) {
            return -7;
        } else if (ret == -3) {
            return -6;
        } else if (ret == -4) {
            return -4;
        } else if (ret == -5) {
            return -1;
        } else if (ret == -6) {
            return -18;
        } else if (ret == 0) {
            return 0;
        } else {
            return -99;
        }
    }

    /**
     * -1 when the service is missing; otherwise the loudspeaker status as reported.
     */
    private int getMyAudioSpeakerState() {
        if (mConferenceService != null) {
            return getMyLoudspeakerStatus();
        } else {
            return -1;
        }

    }

    /**
     * 获取Orientation
     * 
     */
    private void getOrientation() {
        if (null != mActivityContext) {
            mScreenOrientationEventListener = new OrientationEventListener(mActivityContext) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (!TextUtils.isEmpty(Build.MODEL)) {
                        if (Build.MODEL.equals("T8")) {
                            if (45 <= orientation && orientation < 135) {
                                mScreenExifOrientation = 90;
                            } else if (135 <= orientation && orientation < 225) {
                                mScreenExifOrientation = 180;
                            } else if (225 <= orientation && orientation < 315) {
                                mScreenExifOrientation = 270;
                            } else {
                                mScreenExifOrientation = 0;
                            }
                        } else {
                            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which becomes 0
                            // here. When Build.MODEL is empty there is no such check, so -1 falls
                            // to the last case and becomes 90.
                            if (orientation == -1) {
                                mScreenExifOrientation = 0;
                            } else {
                                if (45 <= orientation && orientation < 135) {
                                    mScreenExifOrientation = 180;
                                } else if (135 <= orientation && orientation < 225) {
                                    mScreenExifOrientation = 270;
                                } else if (225 <= orientation && orientation < 315) {
                                    mScreenExifOrientation = 0;
                                } else {
                                    mScreenExifOrientation = 90;
                                }
                            }
                        }
                    } else {
                        if (45 <= orientation && orientation < 135) {
                            mScreenExifOrientation = 180;
                        } else if (135 <= orientation && orientation < 225) {
                            mScreenExifOrientation = 270;
                        } else if (225 <= orientation && orientation < 315) {
                            mScreenExifOrientation = 0;
                        } else {
                            mScreenExifOrientation = 90;
                        }
                    }

                    // Every assigned value is 0, 90, 180 or 270, so the modulo leaves it
                    // unchanged.
                    currentOrientation = mScreenExifOrientation % 360;

                    // Only a change of bucket schedules work, so sensor jitter inside one bucket
                    // does nothing.
                    if (mNoFloatingViewOrientation != currentOrientation) {
                        mNoFloatingViewOrientation = currentOrientation;
                        CustomLog.d("ConferenceSDK", "setRotation,Not FloatingView,orientation:" + currentOrientation);
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mConferenceService) {
                                }
                            }
                        }, 300);
                    }
                }
            };
            mScreenOrientationEventListener.enable();
        }

    }

    /**
     * 获取当前网络状态
     * 
     */
    private int getCurNetType() {
        int curNetStatus = -1;
        if (mApplicationContext != null) {
            int netType = NetConnectHelper.getNetWorkType(mApplicationContext); // 获得网络状态
            CustomLog.d("ConferenceSDK", "getCurNetType 获取当前的网络状态:" + netType);
            if (1 == netType) {
                curNetStatus = 1;
            } else if (2 == netType) {
                curNetStatus = 1;
            } else if (3 == netType) {
                curNetStatus = 3;
            } else if (4 == netType) {
                curNetStatus = 3;
            } else if (5 == netType) {
                curNetStatus = 3;
            }
        }
        CustomLog.d("ConferenceSDK", "getCurNetType 当前的网络状态:" + curNetStatus);

        return curNetStatus;
    }
    /**
     * 发送自定义信令消息
     *
     * @param msgId
     *            自定义信令类型id
     * @param msgData
     *            自定义信令类型内容数据
     * @param destAccountId
     *            目标账号
     * @param listener
     *            发送结果回调
     * @return 未初始化时返回 -1，否则返回底层发送结果
     */
    public int sendCustomMsg(int msgId, String msgData, String destAccountId, SendCustomMsgListener listener) {
        CustomLog.d("ConferenceSDK", "sendCustomMsg mInitStatus=" + mInitStatus + " msgId=" + msgId + " msgData=" + msgData + " destAccountId=" + destAccountId);
        if (!mInitStatus) {
            return -1;
        }
        // Stored in a shared field that the callbacks read when they fire. Results of an earlier
        // send are therefore delivered to whichever listener was passed last.
        mSendCustomMsgListener = listener;
        //需要接收回执消息
        int ret = mConferenceService.send_custom_msg_inner(msgId, msgData, destAccountId, new jni.listener.SendCustomMsgListener() {
            @Override
            public void onSendCustomMsgSuccess(int curSeqID) {
                CustomLog.i("ConferenceSDK", "send_custom_msg_inner onSendCustomMsgSuccess msgId = " + curSeqID);
                mSendCustomMsgListener.onSuccess(curSeqID);
            }

            @Override
            public void onSendCustomMsgFailed(int curSeqID, int code) {
                CustomLog.i("ConferenceSDK", "send_custom_msg_inner onSendCustomMsgFailed msgId = " + curSeqID + " code = " + code);
                mSendCustomMsgListener.onFailed(code, curSeqID);
            }
        });
        CustomLog.i("ConferenceSDK", "sendCustomMsg ret = " + ret);
        return ret;
    }


    /**
     * 获取与会者列表
     *
     * @return Map<String, BTUserInfo> 与会者列表
     */
    public Map<String, BTUserInfo> getParticipantsMap() {
        return participantInfoMap;
    }
    /**
     * 获取当前共享方式
     *
     * @return int 当前共享方式
     */
    public int getShareType() {
        int shareType = -1;
        if (mConferenceService != null) {
            shareType = MediaTypeConvert.convertOuterShareType(mConferenceService.getShareType());
        }
        //如果getShareType异常，使用SDK内部缓存的变量
        return shareType == -1 ? this.shareType : shareType;
    }
    /**
     * 获取当前第二媒体共享方式
     *
     * @return int 当前第二媒体共享方式，-1 表示无
     */
    public int getSecondaryShareType() {
        // Unlike getShareType there is no cached fallback; -1 is returned when the service is
        // missing.
        int shareType = -1;
        if (mConferenceService != null) {
            shareType = getShareType2(getShareAccount2());

        }
        return shareType;
    }
    /**
     * 获取SDK内部用户定义状态值
     * @return 状态值，服务未创建时返回 -1
     */
    public int getSourceType() {
        if (mConferenceService != null) {
            return getSourceTypeInSDK(getShareAccount());
        }
        return -1;
    }
    /**
     * 获取第二媒体的SDK内部用户定义状态值
     * @return 状态值，服务未创建时返回 -1
     */
    public int getSecondarySourceType() {
        if (mConferenceService != null) {
            return getSourceType2(getShareAccount2());
        }
        return -1;
    }

    /**
     * 获取增强版http dns ip端口转换字符串
     *
     * @return
     */
    public String getHttpDNSJsonInfo() {
        return mHttpDNSJsonInfo;
    }
    /**
     * 向SDK内部异常信息上报列表插入异常信息
     * @param actionType 异常行为类型（如果业务层不清楚具体类型，就写INVALID)
     * @param eventType 期望（接口）操作结果类型（失败的时候业务层会包含确切的此信息）
     * @param code 错误码（成功填0）
     * @param message 附加的消息内容
     */
    public void reportAbnormalInfoAction(int actionType, int eventType, int code, String message) {
        CustomLog.d("ConferenceSDK", "reportAbnormalInfoAction, actionType =" + actionType + ", eventType ="
                + eventType + ", code =" + code + ", message =" + message);
        //上报模块未初始化成功时，不执行上报
        if (VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().reportMeetingEvent(actionType, eventType, code, message);
        } else {
            CustomLog.e("ConferenceSDK", "盒端管理模块没有初始化，不执行异常操作信息上报");
        }
    }

    /**
     * 初始化FileUploadManager
     */
    private void initFileUploadManager() {
        CustomLog.i("ConferenceSDK", "initFileUploadManager()");
        // Skipped when no application context is set, so FileUploadManager stays uninitialised.
        if(mApplicationContext != null) {
            FileUploadManager.getInstance().init(mApplicationContext, mAccountId);
        }
    }

    public interface SendCustomMsgListener {
        void onSuccess(int msgId);

        void onFailed(int errorCode, int msgId);
    }

    /**
     * 设置APP层的LOG路径
     *
     * @param logPath 日志输出路径
     */
    public void setAppLogPath(String logPath) {
        CustomLog.i("ConferenceSDK", "setAppLogPath(), logPath =" + logPath);
        MeetingSDKManager.getInstance().setAppLogFilePath(logPath);
    }
}
