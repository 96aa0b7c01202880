// IJMeetingService.aidl
// The binder of process :JMeetingService (JMeetingService.mBinder); the main process calls it through JMeetingAgent.
package cn.galnefen.redmeeting.jmeetingsdk;

interface IJMeetingService {
    int init(String token, String userID, String phoneNumber, String productModel, String userName, String headUrl,
            String masterNps, String slaveNps, String rootDirectory,
            String meetingAppKey, String meetingToken, String meetingtimestamp, String meetingversion,
            String proxyDomain, int proxyPort, String groupId, String masterVmsUrl, String slaveVmsUrl, String deviceType, String isCloseHttpsCer,
            String projectAppKey);
    int creatMeeting(in List<String> accountIds, String meetingName, int joinType, String meetingPwd, String reserve);
    int joinMeetingIncludeType2(int meetingId, String userName, String pwd_enter, String accountID, int joinType,
            boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast,
            String isAssistJoin, boolean isShowScreenShare, String isCloseHttpsCer);
    int joinMeetingByTestHeadCamera(int meetingId, String userName, String pwd_enter, String accountID, int joinType,
            boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast, String isCloseHttpsCer);
    int resumeMeeting(int meetingId, String closeHttpsCer);
    int quitMeeting();
    int setCurrentUser(String userid, String phoneNum, String token);
    int cancelCreatMeeting();
    int cancelGetNowMeetings();
    int forceSetHardcodeAbility(boolean ableHard);
    int setMeetingHDAbility(boolean ableMeetingHardcode);
    int setMeetingAutoRespAbility(boolean enable);
    String getActiveMeetingId();
    int cancelJoinMeeting();
    int isMonitor(boolean b, String dn);
    int setisAllowMobileNet(boolean isAllowMobileNet);
    int setStringMap(in Map map);
    int setOemAppName(String name);
    int setOpenMirror(boolean isOpenMirror);
    int getMeetingData();
    int showControlQrCode(String showControlQrCode);
    int reportAbnormalInfoAction(int eventId, int errorLevel, int reasonCode, String reasonMsg);
    int manualUploadLog();
    int setProxyInfo(String proxyDomain, int proxyPort);
    int assistCallRequest(String dnName);
    int assistCallResponse(String sender, int responseCode, String responseMsg, int meetingID, long startTime);
    int inviteCallRequest(String dnName, int meetingId, String meetingName, String pwdEnter);
    int inviteCallResponse(String sender, int responseCode, String responseMsg, long requestTimestamp);
    int cancelCallRequest(String calledDNName);
    int setUseHeadCamera(boolean useHeadCamera);
    int startGetHeadCameraList();
    int stopGetHeadCameraList();
    boolean isShowFloatWindow();
    void closeFloatWindow(boolean isAutoClose);
    void setMeetingToastEnable(boolean isShowAttendRemindSwitchOpen);
    void setNetAdapterState(boolean isAutoAdapter);
    int modifyNickName(String name);
    void setHiddenAttendWithNoCam(boolean isHiddenAttendWithNoCam);
    void setShowPicInPicView(boolean isShowPicInPicState);
    void setSupportPlugin(boolean isSupportPlugin);
    void setSupportPluginDialog(boolean isSupportPluginDialog);
    void setSupportScreenShare(boolean isSupportScreenShare);
    void setInteractPluginsPage(String interactPluginsPage);
    void setUserLocation(String location);
    void getMidBitrateFromConfig();
    void detectBandwidth(String nps1, String nps2);
    void stopDetectBandWidth();
    void setConnectionTimeout(int timeout);
    void setWeakNetWorkMode(boolean isOpen, int frameRate, int bitrate);
    int connectMeetingRoom(String destAccountId);
    int cancelConnectMeetingRoom();
    int setVideoParameter(int cameraId, int capWidth, int capHeight, int capFps, int encBitrate);
    int setCameraParameter(int capWidth, int capHeight, int capFps, int encBitrate, boolean isSet);
    int setWXAppId(String appId);
    int setMeetingAdapter(boolean isMeetingAdapter);
    void release();
    int getNowMeetings();
}
