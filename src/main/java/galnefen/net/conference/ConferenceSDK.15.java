package galnefen.net.conference;
import android.os.Handler;
import android.text.TextUtils;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.remotectrl.RemoteCtrlListener;
import galnefen.net.conference.remotectrl.RemoteCtrlManager;
import cn.obvolor.log.CustomLog;
import com.galnefen.video.VideoCaptureFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_AudioEncParam;
import jni.sdkDataStructure.BCS_AudioStreamInfo;
import jni.sdkDataStructure.BCS_MediaInfoParam;
import jni.sdkDataStructure.BCS_NickNameStyle;
import jni.sdkDataStructure.BCS_PictureStyle;
import jni.sdkDataStructure.BCS_SubtitleStyle;
import jni.sdkDataStructure.BCS_TimeStyle;
import jni.sdkDataStructure.BCS_TopicStyle;
import jni.sdkDataStructure.BCS_VideoEncParam;
import jni.sdkDataStructure.BCS_VideoLayoutInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 音视频SDK外层封装
 */

public class ConferenceSDK {

    /**
     * Static, so the service is shared by every ConferenceSDK instance.
     */
    private static ConferenceService mConferenceService;
    private SimulationCtrlSvc mSimulationCtrlSvc;

    private List<ConferenceListener> mConferenceListenerList;
    private Handler mainHandler;

    private boolean mInitStatus = false;

    private String mAccountId;
    private String mAccountName;

    /**
     * Maps a remote account id to the callback waiting for its assist response. Entries are
     * removed once answered.
     */
    private final Map<String, AssistCallListener> assistCallListenerMap;
    /**
     * Maps a remote account id to the callback waiting for its invite response. Entries are
     * removed once answered.
     */
    private final Map<String, InviteCallListener> inviteCallListenerMap;

    private boolean mHeadCameraConnect;
    private String mHeadCameraName;
    private Timer mGetVideoDeviceTimer;
    private List<String> videoDeviceList;
    private Map<String, String> videoDeviceMap;
    private boolean mRecordLocalShare;
    private boolean mAutoSpeak;

    /**
     * 被协助/邀请方回调
     */
    public interface AssistCallListener {

        /**
         * 被协助/邀请方同意
         *
         * @param meetingId 会议号
         */
        void onSuccess(int meetingId);

        /**
         * 被协助/邀请方拒绝
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onFailed(int errCode, String errMsg);
    }

    /**
     * 被协助/邀请方回调
     */
    public interface InviteCallListener {

        /**
         * 被协助/邀请方同意
         */
        void onSuccess();

        /**
         * 被协助/邀请方拒绝
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onFailed(int errCode, String errMsg);
    }

    private void processSendAssistCallRequestMsg(final String receiverId, final String receiverName, final long timestamp) {

        // With no handler the message is dropped, with only a debug log. Listeners are always
        // called on the handler's thread.
        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processSendAssistCallRequestMsg() mainHandler == null");
            return;
        }

        // Listeners run in list order on the handler thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processSendAssistCallRequestMsg(), receiverId =" + receiverId + ", receiverName =" + receiverName + ", timestamp = " + timestamp);
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    mConferenceListenerList.get(i).onSendAssistCallRequestMsg(receiverId, receiverName, timestamp);
                }
            }
        });
    }

    private void processCancelCallRequestMsg(final String senderAccount, final String msgData) {

        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processCancelCallRequestMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processCancelCallRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jsonObject = new JSONObject(msgData);
                    jsonObject.optInt("cmdID");
                    String accountId = jsonObject.optString("accountId");
                    String accountName = jsonObject.optString("accountName");
                    String receiverId = jsonObject.optString("receiverId");
                    long timestamp = jsonObject.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;
                    remoteCallMsgInfo.timeStamp = timestamp;

                    // Only the sender, receiver and timestamp are filled. Other RemoteCallMsgInfo
                    // fields keep their defaults.
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveCancelCallMsg(remoteCallMsgInfo);
                    }

                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "processCancelCallRequestMsg error e=" + e);
                }
            }
        });
    }

    private void processAssistCallResponseMsg(final String senderAccount, final String msgData) {

        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processAssistCallResponseMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processAssistCallResponseMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jsonObject = new JSONObject(msgData);
                    int rc = jsonObject.optInt("rc");
                    String msg = jsonObject.optString("msg");
                    String meetingId = jsonObject.optString("meetingId");
                    long timestamp = jsonObject.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    // Both assist and invite responses are tagged with callType 2.
                    remoteCallMsgInfo.callType = 2;
                    remoteCallMsgInfo.senderAccountId = senderAccount;
                    if (!TextUtils.isEmpty(meetingId)) {
                        remoteCallMsgInfo.meetingId = Integer.parseInt(meetingId);
                    } else {
                        remoteCallMsgInfo.meetingId = 0;
                    }
                    remoteCallMsgInfo.timeStamp = timestamp;
                    remoteCallMsgInfo.responseCode = rc;
                    remoteCallMsgInfo.responseMsg = msg;

                    // The pending listener is found by the account that sent the response. It is
                    // called once and then removed, so a later response from the same account
                    // finds no listener and is ignored.
                    if (assistCallListenerMap.containsKey(remoteCallMsgInfo.senderAccountId)) {
                        // A null entry is neither called nor removed, so it stays in the map.
                        if (null != assistCallListenerMap.get(remoteCallMsgInfo.senderAccountId)) {
                            if (remoteCallMsgInfo.responseCode == 0) {
                                assistCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onSuccess(remoteCallMsgInfo.meetingId);
                            } else {
                                assistCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onFailed(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.responseMsg);
                            }

                            assistCallListenerMap.remove(remoteCallMsgInfo.senderAccountId);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLog.e("ConferenceSDK", "processAssistCallResponseMsg, error e=" + e);
                }
            }
        });
    }

    private void processInviteCallResponseMsg(final String senderAccount, final String msgData) {

        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processInviteCallResponseMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processInviteCallResponseMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jsonObject = new JSONObject(msgData);
                    int rc = jsonObject.optInt("rc");
                    String msg = jsonObject.optString("msg");
                    long timestamp = jsonObject.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.callType = 2;
                    // The listener key is the senderAccount argument, not any accountId inside
                    // msgData.
                    remoteCallMsgInfo.senderAccountId = senderAccount;
                    remoteCallMsgInfo.timeStamp = timestamp;
                    remoteCallMsgInfo.responseCode = rc;
                    remoteCallMsgInfo.responseMsg = msg;

                    if (inviteCallListenerMap.containsKey(remoteCallMsgInfo.senderAccountId)) {
                        if (null != inviteCallListenerMap.get(remoteCallMsgInfo.senderAccountId)) {
                            if (remoteCallMsgInfo.responseCode == 0) {
                                inviteCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onSuccess();
                            } else {
                                inviteCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onFailed(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.responseMsg);
                            }

                            inviteCallListenerMap.remove(remoteCallMsgInfo.senderAccountId);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLog.e("ConferenceSDK", "processInviteCallResponseMsg, error e=" + e);
                }
            }
        });
    }


    private String getHandShakeRequest(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject handShakeRequestJsonObject = new JSONObject();

        try {
            handShakeRequestJsonObject.put("cmdID", 29901);
            handShakeRequestJsonObject.put("version", "1.0");
            handShakeRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);
            handShakeRequestJsonObject.put("accountName", remoteCallMsgInfo.senderAccountName);
            handShakeRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            handShakeRequestJsonObject.put("timestamp", System.currentTimeMillis());

        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return handShakeRequestJsonObject.toString();
    }


    /**
     * The handshake response always reports rc 0.
     */
    private String getHandShakeResp() {
        JSONObject handShakeRespJsonObject = new JSONObject();

        try {
            handShakeRespJsonObject.put("cmdID", 29902);
            handShakeRespJsonObject.put("rc", 0);
            // This timestamp is in seconds, while the request builders send milliseconds. For
            // example, 1500 ms becomes 1.
            handShakeRespJsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            handShakeRespJsonObject.put("msg", "支持新协议");
            handShakeRespJsonObject.put("version", "1.0");

        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return handShakeRespJsonObject.toString();
    }


    private String getAssistCallRequestJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {

        JSONObject assistCallRequestJsonObject = new JSONObject();

        try {
            assistCallRequestJsonObject.put("cmdID", 31001);
            assistCallRequestJsonObject.put("version", "1.0");
            assistCallRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);
            assistCallRequestJsonObject.put("accountName", remoteCallMsgInfo.senderAccountName);
            assistCallRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            assistCallRequestJsonObject.put("timestamp", System.currentTimeMillis());
            // accountRole is sent only when non-empty. Otherwise the key is left out entirely.
            if (!TextUtils.isEmpty(remoteCallMsgInfo.accountRole)) {
                assistCallRequestJsonObject.put("accountRole", remoteCallMsgInfo.accountRole);
            }

        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return assistCallRequestJsonObject.toString();
    }

    private String getAssistCallResponseJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {

        CustomLog.d("ConferenceSDK", "getAssistCallResponseJsonString remoteCallMsgInfo = " + remoteCallMsgInfo);

        // This builder also sends: send_ask_for_join_resp runs on every call, before the JSON is
        // built and whether or not it succeeds. Its first argument is always 0, whatever
        // responseCode holds.
        mSimulationCtrlSvc.send_ask_for_join_resp(0, remoteCallMsgInfo.receiverAccountId,
                String.valueOf(remoteCallMsgInfo.meetingId), System.currentTimeMillis(), new SimulationCtrlCB() {
                }, false, 0L);

        JSONObject assistCallResponseJsonObject = new JSONObject();

        try {
            assistCallResponseJsonObject.put("cmdID", 31002);
            assistCallResponseJsonObject.put("rc", remoteCallMsgInfo.responseCode);
            // The response echoes the timestamp held in remoteCallMsgInfo rather than taking the
            // current time.
            assistCallResponseJsonObject.put("timestamp", remoteCallMsgInfo.timeStamp);
            assistCallResponseJsonObject.put("msg", remoteCallMsgInfo.responseMsg);
            // meetingId travels as a string, for example 12345 becomes "12345", and is parsed back
            // to an int by the receiver.
            assistCallResponseJsonObject.put("meetingId", String.valueOf(remoteCallMsgInfo.meetingId));
            assistCallResponseJsonObject.put("accountId", remoteCallMsgInfo.receiverAccountId);


        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return assistCallResponseJsonObject.toString();
    }

    private String getInviteCallRequestJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject inviteCallRequestJsonObject = new JSONObject();
        try {
            inviteCallRequestJsonObject.put("cmdID", 31003);
            inviteCallRequestJsonObject.put("version", "1.0");
            inviteCallRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);
            inviteCallRequestJsonObject.put("accountName", remoteCallMsgInfo.senderAccountName);
            inviteCallRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            inviteCallRequestJsonObject.put("timestamp", System.currentTimeMillis());
            // Sent as a string here as well. A default meetingId of 0 goes out as "0".
            inviteCallRequestJsonObject.put("meetingId", String.valueOf(remoteCallMsgInfo.meetingId));
            inviteCallRequestJsonObject.put("meetingName", remoteCallMsgInfo.meetingTopic);
            inviteCallRequestJsonObject.put("meetingPwd", remoteCallMsgInfo.meetingPwd);
            inviteCallRequestJsonObject.put("isAdmin", remoteCallMsgInfo.isAdmin);
            inviteCallRequestJsonObject.put("adminCode", remoteCallMsgInfo.adminCode);
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return inviteCallRequestJsonObject.toString();
    }

    private String getInviteCallResponseJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject inviteCallResponseJsonObject = new JSONObject();

        try {
            inviteCallResponseJsonObject.put("cmdID", 31004);
            inviteCallResponseJsonObject.put("rc", remoteCallMsgInfo.responseCode);
            inviteCallResponseJsonObject.put("timestamp", remoteCallMsgInfo.timeStamp);
            inviteCallResponseJsonObject.put("msg", remoteCallMsgInfo.responseMsg);
            inviteCallResponseJsonObject.put("accountId", remoteCallMsgInfo.receiverAccountId);
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return inviteCallResponseJsonObject.toString();
    }

    private String getCancelCallRequestJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject cancelCallRequestJsonObject = new JSONObject();

        try {
            cancelCallRequestJsonObject.put("cmdID", 31005);
            cancelCallRequestJsonObject.put("version", "1.0");
            cancelCallRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);

            // The cancel request carries no accountName. The receiving side reads it with
            // optString, so it arrives as an empty string.
            cancelCallRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            cancelCallRequestJsonObject.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return cancelCallRequestJsonObject.toString();
    }

    RemoteCtrlListener mRemoteCtrlListener;

    private RemoteCtrlManager mRemoteCtrlManager;

    private void initRemoteCtrlManager() {
        CustomLog.d("ConferenceSDK", "initRemoteCtrlManager");
        // Only the first call creates the manager. A repeat call before releaseRemoteCtrlManager
        // keeps the existing manager and the arguments it was given at creation.
        if (mRemoteCtrlManager == null) {
            mRemoteCtrlManager = new RemoteCtrlManager();
            mRemoteCtrlManager.initRemoteCtrlManager(mAccountId, mAccountName, getCurrentMeetingId(),
                    mConferenceService, mSimulationCtrlSvc, mRemoteCtrlListener);
        }
    }

    private void releaseRemoteCtrlManager() {
        CustomLog.d("ConferenceSDK", "releaseRemoteCtrlManager");
        // Nulling the field lets the next initRemoteCtrlManager build a fresh manager.
        if (mRemoteCtrlManager != null) {
            mRemoteCtrlManager.release();
            mRemoteCtrlManager = null;
        }
    }

    public boolean isHeadCameraConnect() {
        CustomLog.d("ConferenceSDK", "isHeadCameraConnect mHeadCameraConnect=" + mHeadCameraConnect);
        return mHeadCameraConnect;
    }

    public List<String> startGetHeadCameraList() {
        CustomLog.d("ConferenceSDK", "startGetHeadCameraList");
        List<String> cameraList = new ArrayList<String>();
        // Callers always get a list, empty when there is no service. They never get null.
        if (null == mConferenceService) {
            return cameraList;
        }

        List<String> videoDeviceList = getVideoDeviceList(false);
        if (null == videoDeviceList) {
            return cameraList;
        }
        for (int i = 0; i < videoDeviceList.size(); i++) {
            String cameraName = videoDeviceList.get(i);
            // Any device not named CameraBack, CameraFront, ScreenShare or CameraUVC counts as a
            // head camera. checkHeadCameraState applies the same filter, so the two lists must
            // change together.
            if (!"CameraBack".equals(cameraName) && !"CameraFront".equals(cameraName) &&
                    !"ScreenShare".equals(cameraName) && !"CameraUVC".equals(cameraName)) {
                cameraList.add(cameraName);
            }
        }
        return cameraList;
    }

    public void stopGetHeadCameraList() {
        CustomLog.d("ConferenceSDK", "stopGetHeadCameraList");
        exitMeeting(null);
    }

    private List<String> getVideoDeviceList(boolean isCheckHeadCameraState) {
        CustomLog.d("ConferenceSDK", "getVideoDeviceList");
        if (null == videoDeviceList) {
            videoDeviceList = new ArrayList<String>();
        }
        // The list and map are reused fields, cleared on every call. The returned list is that
        // same field, so a caller's reference is refilled by the next poll.
        videoDeviceList.clear();

        if (null == videoDeviceMap) {
            videoDeviceMap = new HashMap<String, String>();
        }
        videoDeviceMap.clear();

        String[] videoDeviceNameArray = VideoCaptureFactory.getDeviceNames();
        CustomLog.d("ConferenceSDK", "Camera info:" + Arrays.toString(videoDeviceNameArray));
        // Empty device names are skipped, so they never count as a head camera.
        for (String videoDeviceName : videoDeviceNameArray) {
            if (!TextUtils.isEmpty(videoDeviceName)) {
                videoDeviceList.add(videoDeviceName);
                videoDeviceMap.put(videoDeviceName, "");
            }
        }

        // The check posts through mainHandler, so it is skipped when no handler is set or when the
        // caller asks only for the list.
        if (isCheckHeadCameraState && null != mainHandler) {
            checkHeadCameraState();

        }

        return videoDeviceList;
    }

    private void checkHeadCameraState() {
        boolean hasHeadCamera = false;
        // Only the first matching device is taken. Listeners hear about a change only on a
        // transition, not on every 2-second poll.
        for (int i = 0; i < videoDeviceList.size(); i++) {
            String cameraName = videoDeviceList.get(i);
            if (!"CameraBack".equals(cameraName) && !"CameraFront".equals(cameraName) &&
                    !"ScreenShare".equals(cameraName) && !"CameraUVC".equals(cameraName)) {
                if (!mHeadCameraConnect) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                mConferenceListenerList.get(i).onHeadCameraConnectStateChanged(true);
                            }
                        }
                    });
                    // The name is written only when a camera connects. It is not cleared on
                    // disconnect.
                    mHeadCameraName = cameraName;
                    mHeadCameraConnect = true;
                }
                hasHeadCamera = true;
                break;
            }
        }
        // Disconnect is reported only if a connect was reported before.
        if (!hasHeadCamera && mHeadCameraConnect) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onHeadCameraConnectStateChanged(false);
                    }
                }
            });
            mHeadCameraConnect = false;
        }
    }

    /**
     * Any running timer is cancelled first, so only one polling thread exists at a time.
     */
    private void startCheckVideoDevice() {
        if (null != mGetVideoDeviceTimer) {
            stopCheckVideoDevice();
        }
        mGetVideoDeviceTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getVideoDeviceList(true);
            }
        };
        // Runs at once and then every 2000 ms on the Timer thread. Listener calls are posted to
        // mainHandler instead of running here.
        mGetVideoDeviceTimer.schedule(task, 0, 2000);
    }

    private void stopCheckVideoDevice() {
        if (null != mGetVideoDeviceTimer) {
            mGetVideoDeviceTimer.cancel();
            mGetVideoDeviceTimer = null;
        }
    }

    public void setAutoSpeak(boolean autoSpeak) {
        // The value is stored even when there is no service, and is passed on only if one exists.
        mAutoSpeak = autoSpeak;
        if (mConferenceService != null) {
            mConferenceService.setAutoSpeak(mAutoSpeak);
        }
    }

    public int setIsScreenSwitching(boolean isScreenSwitching) {
        CustomLog.d("ConferenceSDK", "setIsScreenSwitching isVertical=" + isScreenSwitching);
        // Returns -1 when there is no service. Otherwise returns 0 once the parameter is handed
        // over, whatever set_global_param returns.
        if (mConferenceService == null) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventId", 24);
            // The boolean is sent as 1 or 0.
            jsonObject.put("isVertical", isScreenSwitching ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mConferenceService.set_global_param(11, jsonObject.toString());
        return 0;
    }

    public int changeFloatWindowState(boolean isSmall) {
        CustomLog.d("ConferenceSDK", "changeFloatWindowState isOpen=" + isSmall);
        if (mConferenceService == null) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventId", 25);
            // The boolean is sent as 1 or 0.
            jsonObject.put("isSmall", isSmall ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mConferenceService.set_global_param(10, jsonObject.toString());
        return 0;
    }

    public int stopLocalScreenShareRecord() {
        CustomLog.d("ConferenceSDK", "stopLocalScreenShareRecord mInitStatus=" + mInitStatus);
        // Recording needs both a finished init and a service. Otherwise the method returns -1
        // without calling native code.
        if (mInitStatus && mConferenceService != null) {
            int ret = mConferenceService.stopLocalRecord();
            // The flag is cleared only when the native stop returns 0. On any other code it keeps
            // its last value.
            if (ret == 0) {
                mRecordLocalShare = false;
            }
            CustomLog.d("ConferenceSDK", "stopLocalScreenShareRecord ret=" + ret);
            return handleReturnValue(ret);
        }
        return -1;
    }

    public int startLocalScreenShareRecord(String url, int sampleRate, int channelNum) {
        CustomLog.d("ConferenceSDK", "startLocalScreenShareRecord mInitStatus=" + mInitStatus
                + " filePath=" + url + " sampleRate=" + sampleRate + " channels=" + channelNum);
        // Same precondition as stopping: without init and service it returns -1 and
        // mRecordLocalShare is left untouched.
        if (mInitStatus && mConferenceService != null) {
            BCS_MediaInfoParam param = new BCS_MediaInfoParam();
            param.m_fileType = 1;
            param.m_segmentDuration = 0;
            param.m_bmixVideo = true;
            param.m_userid = getAccountId();
            param.m_media_type = 2;
            param.m_videoEncParam = new BCS_VideoEncParam();
            param.m_videoLayoutInfo = new BCS_VideoLayoutInfo();
            param.m_audioEncParam = new BCS_AudioEncParam();
            param.m_audioEncParam.m_channels = channelNum;
            param.m_audioEncParam.m_sampleRate = sampleRate;
            // Two slots are allocated but no stream objects are placed in them.
            param.m_audio_streams = new BCS_AudioStreamInfo[2];
            param.m_nickNameStyle = new BCS_NickNameStyle();
            param.m_timeStyle = new BCS_TimeStyle();
            param.m_pictureStyle = new BCS_PictureStyle();
            param.m_subtitleStyle = new BCS_SubtitleStyle();
            param.m_topicStyle = new BCS_TopicStyle();
            // mRecordLocalShare follows the asynchronous callback, not ret.
            // getLocalShareRecordState can still report false just after a zero return, until
            // onSuccess runs.
            int ret = mConferenceService.startLocalRecord(url, param, new SucErrListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "startLocalRecord onSuccess");
                    mRecordLocalShare = true;
                }

                @Override
                public void onFailed(int i) {
                    CustomLog.d("ConferenceSDK", "startLocalRecord onFailed code=" + i);
                    mRecordLocalShare = false;
                }
            });
            CustomLog.d("ConferenceSDK", "startLocalScreenShareRecord ret=" + ret);
            return handleReturnValue(ret);
        }
        return -1;
    }

    public boolean getLocalShareRecordState() {
        return mRecordLocalShare;
    }
}
