package galnefen.net.conference;
import galnefen.net.conference.uitl.DisplayUtil;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.GwRcInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.log.CustomLog;
import com.galnefen.video.VideoCaptureFactory;
import java.util.List;
import jni.ConferenceService;

public class ConferenceSDK {
    //初始化状态
    private boolean mInitStatus;

    private final InitStatus mInitStatusInSDK;

    //会议信息
    private MeetingInfo mMeetingInfo;

    //jni调用类
    private static ConferenceService mConferenceService;

    // 屏幕旋转角度
    private static volatile int mRotate = -1;
    // 会议展示类型
    private int mMeetingShowType;
    private boolean mFirstOpenCamera;

    private GwRcInfo mGwRcInfo;

    //加密
    public boolean mStpCrypto;
    // 摄像头列表
    private List<String> videoDeviceList;

    /**
     * Holds the value from setRelayWhiteList, stored as given.
     */
    private String mRelayIdWhiteList;

    private boolean openAutoCloseStream; // 是否开启自动关流特性, true:开启自动关流特性, false:关闭自动关流特性
    private int autoCloseStreamNum; // 自动关流的个数

    /**
     * The only states are NULL and INITED. Gated calls proceed only on INITED.
     */
    private enum InitStatus {
        NULL,
        INITED
    }

    /**
     * Static, so all instances and setRotateListener share one display helper.
     */
    private static final DisplayUtil mDisplayUtil = new DisplayUtil();

    /**
     * This is static and registers on the one shared DisplayUtil, so it acts for the whole
     * process, not for one ConferenceSDK instance.
     */
    public static void setRotateListener() {
        CustomLog.d("ConferenceSDK", "setRotateListener()");
        mDisplayUtil.setRotateListener(new DisplayUtil.RotateListener() {
            @Override
            public void onRotate(int rotation) {
                // mRotate is updated before the capture factory, so getRotate already reports the
                // new angle while the factory is being told.
                mRotate = rotation;
                CustomLog.d("ConferenceSDK", "横竖屏切换， 当前是： " + rotation);
                VideoCaptureFactory.setScreenRotation(rotation);
            }
        });
    }

    /**
     * This forwards to the capture factory without touching mRotate, so getRotate keeps the last
     * value from the listener.
     */
    public void setScreenRotation(int rotation) {
        VideoCaptureFactory.setScreenRotation(rotation);
    }

    public static int getRotate() {
        return mRotate;
    }

    /**
     * The per-account getters below fall back to false, 0 or an empty string when the account has
     * no speaker entry. Those defaults cannot be told apart from a real value.
     */
    public boolean isSupportPtz(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.isSupportPtz();
        }
        return false;
    }

    public int getPtzMediaType(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getPtzMediaType();
        }
        return 0;
    }

    /**
     * Returns false when the account has no speaker or the speaker has no stream of the given
     * media type, as well as when drawing is off.
     */
    public boolean isEnableDraw(String accountId, int mediaType) {
        CustomLog.d("ConferenceSDK", "isEnableDraw accountId=" + accountId + " mediaType=" + mediaType);
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            if (streamInfo != null) {
                return streamInfo.isEnableDraw();
            }
        }
        return false;
    }

    public boolean isSupportSimulation(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.isSupportSimulation();
        }
        return false;
    }

    public int getSimulationMediaType(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getSimulationMediaType();
        }
        return 0;
    }

    public int getCameraControlStatus(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getCameraControlStatus();
        }
        return 0;
    }

    public int getSimulationControlStatus(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getSimulationControlStatus();
        }
        return 0;
    }

    public String getCameraControlAccount(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getCameraControlAccount();
        }
        return "";
    }

    public String getSimulationControlAccount(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getSimulationControlAccount();
        }
        return "";
    }

    /**
     * Speakers are scanned in list order, and the first one with a media type 3 stream wins. An
     * empty string means nobody has that stream.
     */
    public String getShareAccount() {
        List<SpeakerInfo> speakerList = getSpeakers();
        for (int i = 0; i < speakerList.size(); i++) {
            // 媒体类型 3: 数据共享流
            StreamInfo streamInfo = (speakerList.get(i)).getStreamInfoByMediaType(3);
            if (streamInfo != null) {
                return (speakerList.get(i)).getAccountId();
            }
        }
        return "";
    }

    /**
     * Returns -1 for every failure: no meeting info, no speaker for the account, or no media type
     * 5 stream. A stream whose source type is -1 looks the same as a failure.
     */
    public int getSourceType2(String number) {
        int streamSource = -1;
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(number);
        }
        if (speaker == null) {
            CustomLog.e("ConferenceSDK", "该视讯号没有发言，无法获取数据源类型");
            return -1;
        }
        // 媒体类型 5: 副数据共享流
        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
        if (streamInfo != null) {
            streamSource = streamInfo.getSourceType();
        }
        return streamSource;
    }

    /**
     * Same scan as getShareAccount, but for media type 5. An empty string means no speaker has it.
     */
    public String getShareAccount2() {
        List<SpeakerInfo> speakerList = getSpeakers();
        for (int i = 0; i < speakerList.size(); i++) {
            StreamInfo streamInfo = speakerList.get(i).getStreamInfoByMediaType(5);
            if (streamInfo != null) {
                CustomLog.d("ConferenceSDK", "getShareAccount2 成功 视讯号为:" + speakerList.get(i).getAccountId());
                return speakerList.get(i).getAccountId();
            }
        }
        return "";
    }

    /**
     * 数据共享大小流设置，仅在该视讯号有数据共享流时记录日志
     *
     * @param accountId 视讯号
     */
    public void setDocVideoDisplayMode(String accountId) {
        if (mConferenceService != null) {
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            if (speaker == null) {
                return;
            }
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(3);
            if (streamInfo == null) {
                return;
            }
            CustomLog.d("ConferenceSDK", "setDocVideoDisplayMode accountId=" + accountId + " ret=" + 0);
        }
    }

    /**
     * 副数据共享大小流设置，仅在该视讯号有副数据共享流时记录日志
     *
     * @param accountId 视讯号
     */
    public void setSecondaryDocVideoDisplayMode(String accountId) {
        if (mConferenceService != null) {
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            if (speaker == null) {
                return;
            }
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
            if (streamInfo == null) {
                return;
            }
            CustomLog.d("ConferenceSDK", "SM_SDK_SetMRDisplayMode 副数据共享设置大流 accountId=" + accountId);
            CustomLog.d("ConferenceSDK", "SM_SDK_SetMRDisplayMode accountId=" + accountId + " ret=" + 0);
        }
    }

    /**
     * Same lookup as getSourceType2, but for media type 3. It returns -1 when there is no meeting
     * info, no speaker, or no such stream.
     */
    public int getSourceTypeInSDK(String number) {
        int streamSource = -1;
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(number);
        }
        if (speaker == null) {
            CustomLog.e("ConferenceSDK", "该视讯号没有发言，无法获取数据源类型");
            return -1;
        }
        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(3);
        if (streamInfo != null) {
            streamSource = streamInfo.getSourceType();
        }
        return streamSource;
    }

    /**
     * Returns -2 when there is no meeting info or the account has no speaker entry, and -1 when
     * the speaker exists but has no media type 5 stream. Callers can tell these two cases apart
     * only by that value.
     */
    public int getShareType2(String number) {
        int streamshareType = -1;
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(number);
        }
        if (speaker == null) {
            CustomLog.e("ConferenceSDK", "该视讯号没有发言，无法获取共享类型");
            return -2;
        }
        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
        if (streamInfo != null) {
            streamshareType = streamInfo.getShareType();
        }
        return streamshareType;
    }

    /**
     * -1 means no meeting info. It is kept apart from whatever status values getLoudspeakerStatus
     * returns.
     */
    public int getMyLoudspeakerStatus() {
        if (mMeetingInfo != null) {
            return mMeetingInfo.getLoudspeakerStatus();
        }
        CustomLog.e("ConferenceSDK", "getMyLoudspeakerStatus，mMeetingInfo = null");
        return -1;
    }

    /**
     * Setters of this kind return -1 when mInitStatusInSDK is not INITED and 0 otherwise. The
     * group starting at setAudioFilterParam uses -5 for the same case instead.
     */
    public int setCpuAdaptionStat(int flag) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCpuAdaptionStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setRecverWeight(int level) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRecverWeight()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setSpeakerRespondExpectStat(int isOpen) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setSpeakerRespondExpectStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    /**
     * There is no return value here. When the SDK is not initialised the call is only logged, and
     * the caller cannot see it.
     */
    public void setCameraPublishInfo(String xml) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCameraPublishInfo publishInfo=" + xml);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
        }
    }

    public void setDocPublishInfo(String xml) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDocPublishInfo publishInfo=" + xml);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
        }

    }

    public void setDeskPublishInfo(String xml) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDeskPublishInfo publishInfo=" + xml);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
        }

    }

    public int setRateListConfig(String rateListConfig) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRateListConfig()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setRecvRateConfig(String recvRateConfig) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRecvRateConfig()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setDataShareMode(int dataShareMode) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDataShareMode()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setCpuAdaptionStatInSDK(int flag) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCpuAdaptionStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setRecverWeightInSDK(int level) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRecverWeight()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setSpeakerRespondExpectStatInSDK(int isOpen) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setSpeakerRespondExpectStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    /**
     * Not initialised gives -5 here, not the -1 used by the setters above. Callers comparing
     * against one code must use the right one.
     */
    public int setAudioFilterParam(int waitTime, int min, int max) {
        CustomLog
                .d("ConferenceSDK", "setAudioFilterParam waitTime=" + waitTime + " min=" + min + " max=" + max);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return 0;

    }

    /**
     * An empty cached list is never handed out from here. In that case the call defers to
     * getVideoDeviceList(true).
     */
    public List<String> getVideoDeviceList() {
        CustomLog.d("ConferenceSDK", "getVideoDeviceList()");
        if (videoDeviceList.isEmpty()) {
            return getVideoDeviceList(true);
        }
        return videoDeviceList;
    }

    public void setOpenAutoCloseStreamInSDK(boolean openAutoCloseStream) {
        CustomLog.d("ConferenceSDK", "setOuterSetting mAutoCloseStream=" + openAutoCloseStream);
        this.openAutoCloseStream = openAutoCloseStream;
    }

    public void setAutoCloseStreamPNumInSDK(int autoCloseStreamNum) {
        CustomLog.d("ConferenceSDK", "setOuterSetting mAutoCloseStream=" + autoCloseStreamNum);
        this.autoCloseStreamNum = autoCloseStreamNum;
    }

    /**
     * Both values are stored as given, with no check on the type value.
     */
    public void setMeetingShowType(int types, boolean firstOpenCamera) {
        CustomLog.d("ConferenceSDK", "setMeetingShowType,mMeetingShowType:" + types
                + " firstOpenCamera:" + firstOpenCamera);
        mMeetingShowType = types;
        mFirstOpenCamera = firstOpenCamera;
    }

    public int setRemoteVideoDisplayModeInSDK(int displayMode)
    {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRemoteVideoDisplayMode() displayMode=" + displayMode);
		if (mInitStatusInSDK != InitStatus.INITED) {
			CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return 0;
    }
	
	public int setConvertRecverIPMap(String mapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setConvertRecverIPMap() begin mapStr:" + mapStr);
		if (mInitStatusInSDK != InitStatus.INITED) {
			CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mSMSDKControl setConvertRecverIPMap()");
        }		

		return 0;
		
	}
	public int updateIPPortMap(String IPMapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::updateIPPortMap() begin IPMapStr:" + IPMapStr);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mMeetingControl updateIPPortMap()");
        }
		return 0;
	}
	
	public int setUpConvertRelayIPMap(String mapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setUpConvertRelayIPMap() begin mapStr:" + mapStr);
        if (mInitStatusInSDK != InitStatus.INITED) {  
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mSMSDKControl setUpConvertRelayIPMap()");
        }
        return 0;
	}
	
    public int setDownConvertRelayIPMap(String mapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDownConvertRelayIPMap() begin mapStr:" + mapStr);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mSMSDKControl setDownConvertRelayIPMap()");
        }		
		return 0;
	}
    
    public int setConvertRelayIPMap(String jsMapping) {
        CustomLog.d("ConferenceSDK", "setConvertRelayIPMap jsMapping=" + jsMapping);

        return -1;
    }

    public int setProxyListInfo(String proxysCfg) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setProxyListInfo() begin proxyListInfo:" + proxysCfg);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mMeetingControl setProxyListInfo()");
        }		
		return 0;
    }

    public String transformateIPMap(String jsMapping) {
        CustomLog.d("ConferenceSDK", "transformateIPMap jsMapping=" + jsMapping);

        return "";
    }

    public int setQosRecverListInfo(String qosListInfo) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setQosRecverListInfo() begin qosListInfo:" + qosListInfo);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mMeetingControl setProxyListInfo()");
            if (qosListInfo != null) {
                "".equalsIgnoreCase(qosListInfo);
            }
        }
        return 0;
    }

    /**
     * The list is stored only after the init check passes. Before init the earlier value is kept
     * and -5 is returned. Each call replaces the whole list.
     */
    public int setRelayWhiteList(String relayList) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRelayWhiteList() 设置relay白名单. " + relayList);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        mRelayIdWhiteList = relayList;
        return 0;
    }

    /**
     * A non-null value turns on mEnableNetPlane in the process-wide GalnefenSettingData singleton
     * before it is stored. A null value returns -1 and leaves both the flag and any earlier
     * mGwRcInfo as they were, so this call cannot switch the plane off.
     */
    public int setGwRcInfo(GwRcInfo gwRcInfo) {
        if (gwRcInfo != null) {
            CustomLog.d("ConferenceSDK", "setGwRcInfo gwRcInfo=" + gwRcInfo);
            GalnefenSettingData.getInstance().mEnableNetPlane = true;
            mGwRcInfo = gwRcInfo;
            return 0;
        } else {
            CustomLog.w("ConferenceSDK", "不启用统一路由服务");
            return -1;
        }
    }

    /**
     * Only stores the flag and always returns 0.
     */
    public int setEncryptionStatus(boolean isOpen) {
        mStpCrypto = isOpen;
        return 0;
    }

      /**
       * The global flag is written first, whether or not a meeting is active. The later lookup
       * only runs with meeting info present, and it stops quietly when the own account has no
       * speaker entry.
       */
      public void setNeedLocalAudioData(boolean needLocalAudioData) {
        CustomLog.d("ConferenceSDK", "setNeedAudioData needLocalAudioData=" + needLocalAudioData);
        GalnefenSettingData.getInstance().mNeedLocalAudioData = needLocalAudioData;
            if (mMeetingInfo != null) {
                SpeakerInfo speaker = getSpeakerInfoById(mMeetingInfo.accountId);
                if (speaker == null) {
                    return;
                }
                // 媒体类型 2: 音频流
                StreamInfo audioInfo = speaker
                    .getStreamInfoByMediaType(2);

                if (audioInfo != null) {
                    audioInfo.getStreamId();
            }
        }
    }

    /**
     * This writes the process-wide GalnefenSettingData singleton, so the value applies to every
     * ConferenceSDK instance.
     */
    public void setEnableSVC(boolean enableSVC){
        CustomLog.d("ConferenceSDK", "setEnableSVC enableSVC=" + enableSVC);
        GalnefenSettingData.getInstance().mEnableSVC = enableSVC;
    }

    /**
     * This writes the process-wide GalnefenSettingData singleton, so the value applies to every
     * ConferenceSDK instance.
     */
    public void setEnableDpChannel(boolean enableDpChannel) {
        CustomLog.d("ConferenceSDK", "setEnableDpChannel enableDpChannel=" + enableDpChannel);
        GalnefenSettingData.getInstance().mEnableDpChannel = enableDpChannel;
    }

    /**
     * This writes the process-wide GalnefenSettingData singleton, so the value applies to every
     * ConferenceSDK instance.
     */
    public void setEnableAllSpeaker(boolean enableAllSpeaker) {
        CustomLog.d("ConferenceSDK", "setEnableAppSpeaker enableAllSpeaker=" + enableAllSpeaker);
        GalnefenSettingData.getInstance().mEnableAllSpeaker = enableAllSpeaker;
    }
}
