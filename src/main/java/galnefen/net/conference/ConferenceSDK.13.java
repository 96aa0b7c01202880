package galnefen.net.conference;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.CpuMemInfo;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.dep.FileUploadManager;
import galnefen.net.conference.vmsreport.MeetingInfoData;
import galnefen.net.conference.vmsreport.VmsReportAgent;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.hostagent.HostAgentControl;
import cn.obvolor.log.CustomLog;

import com.galnefen.runtimereportlib.entity.DevicePublicInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import org.json.JSONObject;

/**
 * Wraps the native conference service, the simulation-control service and the report agent behind
 * one object. It also holds the current meeting's report data and the per-receiver call listeners.
 */
public class ConferenceSDK {

    private Context mApplicationContext;
    private static ConferenceService mConferenceService;

    private boolean mInitStatus;

    public MeetingInfoData mMeetingInfoData;
    private MeetingInfo mMeetingInfo;

    private InitParam mInitParam;

    private String mHttpDNSJsonInfo;
    private boolean firstJoinMeeting;
    /**
     * 0 means no current meeting; getMeetingInfo refreshes the meeting fields only when this is
     * non-zero.
     */
    private int mCurrentMeetingId;

    private ConnectMeetingRoomListener mConnectMeetingRoomListener;

    /**
     * 存储当前被连接的人的视讯号
     */
    private String mConnMeetingRoomAccountId;

    private int retryCount;

    private Handler mHandler;

    private List<ConferenceListener> mConferenceListenerList;

    private String mAccessToken;
    private SimulationCtrlSvc mSimulationCtrlSvc;
    private String masterNps;
    private String slaveNps;
    private String mAccountId;
    private String mAccountName;
    private String mPhoneNumber;
    private String mProductId;
    /**
     * Both maps are keyed by the receiver's account id and hold at most one listener per receiver.
     */
    private final Map<String, AssistCallListener> assistCallListenerMap;
    private final Map<String, InviteCallListener> inviteCallListenerMap;
    /**
     * Posted with a 10 s delay by connectMeetingRoom and removed by cancelConnectMeetingRoom or by
     * a new connect attempt.
     */
    private final Runnable mConnectRunnable;

    public interface SendCustomMsgListener {

        /**
         * 发送消息成功
         *
         * @param msgType 消息类型
         */
        void onSuccess(final int msgType);

        /**
         * 发送消息失败
         *
         * @param msgType 消息类型
         * @param errCode 错误码
         */
        void onFailed(final int msgType, final int errCode);
    }

    public interface ConnectMeetingRoomListener {

        /**
         * 接受P2P连接会议室操作后的成功回调
         *
         * @param destAccountId p2p 被连接人的accountId
         * @param meetingId     p2p 被连接到的会议室的meetingId
         */
        void onSuccess(final String destAccountId, int meetingId);

        /**
         * 接受P2P连接会议室操作后的失败回调
         *
         * @param errCode
         */
        void onFailed(final int errCode);

    }

    public interface HandShakeListener {

        void onSuccess();

        /**
         * @param msgType
         * @param errCode
         */
        void onFailed(final int msgType, final String errCode);
    }

    public interface AssistCallListener {

        void onSuccess(final int msgType);

        void onFailed(final int msgType, final String errCode);
    }

    public interface InviteCallListener {

        void onSuccess();

        void onFailed(final int msgType, final String errCode);
    }

    private void initVmsReport() {
        CustomLog.i("ConferenceSDK", "initVmsReport()");

        // Reporting is set up only once. A second call returns before the device info, account
        // info and task listener are set again.
        if(VmsReportAgent.getInstance().getInitResult()) {
            CustomLog.e("ConferenceSDK", "VmsReportAgent has already init, return!");
            return;
        }

        if(mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "initVmsReport Context异常");
            return;
        }
        // init must run before the setters below, which configure the same singleton.
        VmsReportAgent.getInstance().init(mApplicationContext);
        String version = "";
        VmsReportAgent.getInstance().setVmsRequestUrl(SettingData.getInstance().reportServerUrl);
        // With no InitParam or an empty app version, "4.0.7" is reported as is. Otherwise a "v" is
        // prepended unless the string contains "v" or "V" anywhere. For example, "4.1.0" becomes
        // "v4.1.0", while "V4.1" is left unchanged.
        if(this.mInitParam == null || TextUtils.isEmpty(mInitParam.getAppVersion())) {
            version = "4.0.7";
        } else {
            version = mInitParam.getAppVersion();
            if (!version.contains("v") && !version.contains("V")) {
                version = "v" + version;
            }
        }
        DevicePublicInfo info = new DevicePublicInfo();
        info.deviceModel = Build.MODEL;
        info.iMei = "";
        info.productId = mProductId;
        info.version = version;
        info.accountId = mPhoneNumber;
        info.nube = mAccountId;
        VmsReportAgent.getInstance().setDevicePublicInfo(info);
        //内层accountId这个才是视讯号
        VmsReportAgent.getInstance().setAccountInfo(mAccountId, mAccountName, mAccessToken);
        // Both NPS addresses are joined with "|", for example "a|b". A null field is written as
        // the text "null".
        VmsReportAgent.getInstance().setMeetingNpsInfo(masterNps + "|" + slaveNps);
        VmsReportAgent.getInstance().setHttpDNSInfo(mHttpDNSJsonInfo);
        VmsReportAgent.getInstance().setOnReportTaskListener(new VmsReportAgent.OnReportTaskListener() {
            @Override
            public void onUpdateNpsConfig() {
                CustomLog.d("ConferenceSDK", "onUpdateNpsConfig()");
                updateNPSConfig();
            }

            @Override
            public MeetingInfoData onGetMeetingInfo() {
                CustomLog.d("ConferenceSDK", "onGetMeetingInfo()");
                MeetingInfoData result = getMeetingInfo();

                return result;
            }

            @Override
            public void onUploadLog() {
                CustomLog.d("ConferenceSDK", "onUploadLog()");
                FileUploadManager.getInstance().mandatoryUploadLog();
            }

            @Override
            public void onAccountDisabled() {
                CustomLog.d("ConferenceSDK", "onAccountDisabled()");
                // mConferenceListenerList must be non-null here. Every listener is notified, in
                // list order.
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    mConferenceListenerList.get(i).onAccountDisabled();
                }
            }
        });
    }

    /**
     * 获取会议相关信息
     */
    private MeetingInfoData getMeetingInfo() {
        CustomLog.i("ConferenceSDK", "getMeetingInfo()");
        MeetingInfoData result = null;
        // The stored instance is created on first use and returned itself, not copied. Meeting id,
        // cam/mic/mode and CPU/memory figures are refreshed only while mCurrentMeetingId is
        // non-zero. Otherwise the last values are returned unchanged.
        if(mMeetingInfoData == null) {
            mMeetingInfoData = new MeetingInfoData();
        }
        result = mMeetingInfoData;
        if(mCurrentMeetingId != 0) {
            result.meetingid = String.valueOf(mCurrentMeetingId);
            updateMeetingInfo();
            CpuMemInfo cpuMemInfoTemp = getCpuMemInfo();
            if(cpuMemInfoTemp != null) {
                result.curProcessCpuUsePercent = cpuMemInfoTemp.curProcessCpuUsePercent;
                result.totalCpuUsePercent = cpuMemInfoTemp.totalCpuUsePercent;
                result.curProcessUseMemPercent = cpuMemInfoTemp.curProcessUseMemPercent;
                result.totalUseMemPercent = cpuMemInfoTemp.totalUseMemPercent;

            }
        }
        return result;
    }

    /**
     * 更新NPS信息
     */
    private void updateNPSConfig() {
        CustomLog.i("ConferenceSDK", "updateNPSConfig()");
        updateNPSConfig(0, false, null);
    }

    /**
     * @param meetingBeginFlag true：开会了，false：挂会了
     */

    private void setMeetingInfoData(boolean meetingBeginFlag) {
        CustomLog.i("ConferenceSDK", "setMeetingInfoData(), meetingBeginFlag =" + meetingBeginFlag);
        if(mMeetingInfoData == null) {
            mMeetingInfoData = new MeetingInfoData();
        }
        if (meetingBeginFlag) {
            // 开会了
            if (this.mMeetingInfo == null) {
                this.mMeetingInfo = new MeetingInfo();
            }

            // Each meeting start gets a fresh random session id. created and starttime hold the
            // same timestamp, formatted as "yyyy-MM-dd HH:mm:ss" in the device time zone.
            mMeetingInfoData.meetingStatus = "meeting";
            //会议主持人账号名
            mMeetingInfoData.name = getMasterName() + "创建的会议";
            //会议室号码
            mMeetingInfoData.meetingid = String.valueOf(this.mCurrentMeetingId);
            // Meeting mode 2 is reported as "host"; every other value is reported as "free".
            if (this.getMeetingMode() == 2) {
                mMeetingInfoData.mode = "host";
            } else {
                mMeetingInfoData.mode = "free";
            }
            this.firstJoinMeeting = true;
            String sessionId = UUID.randomUUID().toString();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String date = ft.format(new Date());
            mMeetingInfoData.sessionid = sessionId;
            mMeetingInfoData.created = date;
            mMeetingInfoData.starttime = date;
            SpeakerInfo item = this.getSpeakerInfoById(mAccountId);
            if (item != null) {
                // A status of 1 means open; any other value is reported as closed.
                mMeetingInfoData.isCameraOpen = (item.getCamStatus() == 1);
                mMeetingInfoData.isMicOpen = (item.getMICStatus() == 1);
            }
            // The upload cap is set to 10 when a meeting begins and to 0 when it ends.
            FileUploadManager.getInstance().setHttpUploadSpeedMax(10L);
        } else {

            // exitMeetingUnInit runs before the fields are cleared. The fields are reset to empty
            // strings rather than null.
            exitMeetingUnInit();
            mMeetingInfoData.meetingStatus = "waiting";
            //会议主持人账号名
            mMeetingInfoData.name = "";
            //会议室号码
            mMeetingInfoData.meetingid = "";
            mMeetingInfoData.mode = "";
            mMeetingInfoData.sessionid = "";
            mMeetingInfoData.created = "";
            mMeetingInfoData.starttime = "";
            FileUploadManager.getInstance().setHttpUploadSpeedMax(0L);
            //停会后立刻上传一次Log
            FileUploadManager.getInstance().mandatoryUploadLog();
        }

        // The data reaches the report agent only after its init succeeded. Before that, the
        // changes stay local to mMeetingInfoData.
        if(VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().setMeetingInfo(mMeetingInfoData);
        }
    }

    /**
     * 更新会议室状态信息
     */
    private void updateMeetingInfo() {
        CustomLog.i("ConferenceSDK", "updateMeetingInfo()");
        SpeakerInfo item = this.getSpeakerInfoById(mAccountId);
        int camStatus;
        int micStatus;
        if (item != null) {
            camStatus = item.getCamStatus();
            micStatus = item.getMICStatus();
        } else {
            // When this account has no speaker entry, status 2 is used, so both camera and
            // microphone are reported as closed.
            micStatus = 2;
            camStatus = 2;
        }
        String mode = "";
        int meetingMode = this.getMeetingMode();
        CustomLog.i("ConferenceSDK", "当前会议模式：" + meetingMode);
        if (meetingMode == 2) {
            mode = "host";
        } else {
            mode = "free";
        }
        if(mMeetingInfoData != null) {
            mMeetingInfoData.isCameraOpen = (camStatus == 1);
            mMeetingInfoData.isMicOpen = (micStatus == 1);
            mMeetingInfoData.mode = mode;
        }


        // The agent may receive null if mMeetingInfoData was never created, since the null check
        // above only guards the field updates.
        if(VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().setMeetingInfo(mMeetingInfoData);
        }
    }
    /**
     * 连接会议室
     *

     * @param destAccountId
     * @param connectMeetingRoomListener
     * @return
     */
    public int connectMeetingRoom(final String destAccountId, final ConnectMeetingRoomListener connectMeetingRoomListener) {
        CustomLog.i("ConferenceSDK", "connectMeetingRoom(), destAccountId =" + destAccountId);
        if (TextUtils.isEmpty(destAccountId)) {
            return -1;
        }
        int ret;
        mConnectMeetingRoomListener = connectMeetingRoomListener;
        retryCount = 0;
        mConnMeetingRoomAccountId = destAccountId;
        // The connect request goes to the target account, and its payload is built from this
        // device's own account id. The target is kept in mConnMeetingRoomAccountId so later
        // callbacks can be matched to it. retryCount starts again from 0 on every new attempt.
        ret = HostAgentControl.getInstance().sendP2PMsg(0L, mConnMeetingRoomAccountId, 0, getConnectJsonString(mAccountId));
        CustomLog.d("ConferenceSDK", "connectMeetingRoom() 发起连接会议室操作, mConnMeetingRoomAccountId: " + mConnMeetingRoomAccountId + ", ret=" + ret);
        if (mHandler != null) {
            // The pending mConnectRunnable is removed before a new one is posted 10000 ms (10 s)
            // later, so repeated calls leave only one timer armed. If mHandler is null, no timer
            // is armed at all, but the message is still sent.
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 10000L);
        }
        return ret;
    }

    public void cancelConnectMeetingRoom() {
        CustomLog.i("ConferenceSDK", "connectMeetingRoom()");
        // Clears the target to an empty string and removes the pending mConnectRunnable. The
        // stored ConnectMeetingRoomListener is left in place.
        mConnMeetingRoomAccountId = "";
        if (mHandler != null) {
            mHandler.removeCallbacks(mConnectRunnable);
        }
    }

    /**
     * 申请开始电子白板共享
     *
     * @param pageInfo
     * @return
     */
    public int askForStartShareEWB(final String pageInfo) {
        CustomLog.d("ConferenceSDK", "askForStartShareEWB(), content =" + pageInfo);
        int ret;
        // Returns -1 without sending if the SDK is not initialised or the native service is
        // absent.
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不处理申请打开电子白板共享");
            return -1;
        }
        // Start and stop both use message type 518 and differ only in opt_type: 1 starts sharing,
        // 0 stops it. The send callbacks only log, so the caller learns the outcome only from the
        // mapped return value.
        ret = mConferenceService.sendCustomMsgInMeeting(518,
                this.createShareEWBMsg(1, pageInfo), "", new jni.listener.SendCustomMsgListener() {
                    @Override
                    public void onSendCustomMsgSuccess(int msgType) {
                        CustomLog.d("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Success");
                    }

                    @Override
                    public void onSendCustomMsgFailed(int msgType, int errorCode) {
                        CustomLog.e("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Failed code：" + msgType);
                    }
                });
        CustomLog.d("ConferenceSDK", "askForStartShareEWB ret=" + ret);
        return this.handleReturnValue(ret);
    }

    /**
     * 申请关闭电子白板共享
     *
     * @param pageInfo
     * @return
     */
    public int askForStopShareEWB(final String pageInfo) {
        CustomLog.d("ConferenceSDK", "askForStopShareEWB(), content =" + pageInfo);
        int ret;
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不处理申请关闭电子白板共享");
            return -1;
        }
        // Same message type 518 as the start request, with opt_type 0.
        ret = mConferenceService.sendCustomMsgInMeeting(518,
                this.createShareEWBMsg(0, pageInfo), "",
                new jni.listener.SendCustomMsgListener() {
                    @Override
                    public void onSendCustomMsgSuccess(int msgType) {
                        CustomLog.d("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Success");
                    }

                    @Override
                    public void onSendCustomMsgFailed(int msgType, int errorCode) {
                        CustomLog.e("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Failed code：" + msgType);
                    }
                });
        CustomLog.d("ConferenceSDK", "askForStopShareEWB ret=" + ret);
        return this.handleReturnValue(ret);
    }

    /**
     * 创建电子白板共享申请的消息内容
     *
     * @param optType
     * @param msgData
     * @return
     */
    private String createShareEWBMsg(final int optType, final String msgData) {
        // Builds a JSON object with msg_type "EWB" and the given opt_type, this account's id and
        // name, and msgData passed through unchanged.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("msg_type", "EWB");
            jObj.put("opt_type", optType);
            jObj.put("account_id", mAccountId);
            jObj.put("user_name", mAccountName);
            jObj.put("msg_data", msgData);
        } catch (Exception e) {
            CustomLog.e("ConferenceSDK", "createShareEWBMsg error e=" + e.toString());
            // If building the JSON fails, an empty string is returned, and the callers still send
            // it.
            return "";
        }
        CustomLog.d("ConferenceSDK", "createShareEWBMsg msg=" + jObj.toString());
        return jObj.toString();
    }

    /**
     * 发起握手请求
     *
     * @param remoteCallMsgInfo
     * @param handShakeListener
     * @return
     */
    public int handShakeRequest(final RemoteCallMsgInfo remoteCallMsgInfo, final HandShakeListener handShakeListener) {
        CustomLog.i("ConferenceSDK", "handShakeRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // Success is reported at once on the calling thread, and the method then returns 0. Both
        // remoteCallMsgInfo and handShakeListener must be non-null.
        handShakeListener.onSuccess();
        CustomLog.d("ConferenceSDK", "handShakeRequest() 握手请求, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 握手回应
     *
     * @param remoteCallMsgInfo
     * @return
     */
    private int handShakeResponse(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "handShakeResponse(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        int ret = -1;
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // The reply goes back to the sender, so senderAccountId must be a decimal number that fits
        // in a long; otherwise Long.parseLong throws NumberFormatException. The empty check above
        // covers only receiverAccountId.
        ret = HostAgentControl.getInstance().sendP2PMsg(Long.parseLong(remoteCallMsgInfo.senderAccountId), remoteCallMsgInfo.senderAccountId, 0, getHandShakeResp());
        CustomLog.d("ConferenceSDK", "handShakeResponse() 握手回应, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =" + ret);
        return ret;
    }

    /**
     * 协助呼叫请求
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int assistCallRequest(final RemoteCallMsgInfo remoteCallMsgInfo, AssistCallListener assistCallListener) {
        CustomLog.i("ConferenceSDK", "assistCallRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        CustomLog.d("ConferenceSDK", assistCallListenerMap + " ");
        if(assistCallListener!= null) {
            // Listeners are keyed by the receiver's account id, so a second request to the same
            // receiver replaces the earlier listener. A null listener leaves any earlier entry
            // untouched.
            assistCallListenerMap.put(remoteCallMsgInfo.receiverAccountId, assistCallListener);
        }
        boolean is_qc = false;
        // Here the QC flag is set only when accountRole equals "QC" exactly, and the match is
        // case-sensitive. inviteCallRequest instead treats any non-empty role as QC.
        if (!TextUtils.isEmpty(remoteCallMsgInfo.accountRole) && remoteCallMsgInfo.accountRole.equals("QC")) {
            is_qc = true;
        }else {
            is_qc = false;
        }
        // mSimulationCtrlSvc must already be set. The send result is only logged in the callback,
        // so this method returns 0 whenever the receiver id is non-empty.
        mSimulationCtrlSvc.send_ask_for_join_req(remoteCallMsgInfo.receiverAccountId, System.currentTimeMillis(), new SimulationCtrlCB() {
            @Override
            public void on_send_ask_for_join_req_cb(int result, String accountId, long optTime, long reqType) {
                CustomLog.d("ConferenceSDK", "on_send_ask_for_join_req_cb ret = " + result + "dest = " + accountId);
            }
        }, 1L, is_qc ? 1 : 0);
        CustomLog.d("ConferenceSDK", "assistCallRequest() 发起协助呼叫请求操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 协助呼叫回应
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int assistCallResponse(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "assistCallResponse(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // The meeting id is sent as its decimal string. The callback and the trailing arguments
        // are fixed, so the result is not reported back.
        mSimulationCtrlSvc.send_ask_for_join_resp(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.receiverAccountId, String.valueOf(remoteCallMsgInfo.meetingId), remoteCallMsgInfo.timeStamp, new SimulationCtrlCB() {

        }, false, 0L);
        CustomLog.d("ConferenceSDK", "assistCallRequest() 发起协助呼叫回应操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 邀请呼叫请求
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int inviteCallRequest(final RemoteCallMsgInfo remoteCallMsgInfo, InviteCallListener inviteCallListener) {
        CustomLog.i("ConferenceSDK", "inviteCallRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        if(inviteCallListener != null) {
            inviteCallListenerMap.put(remoteCallMsgInfo.receiverAccountId, inviteCallListener);
        }
        InviteMeetingInfo inviteMeetingInfo = new InviteMeetingInfo();
        inviteMeetingInfo.meeting_id = String.valueOf(remoteCallMsgInfo.meetingId);
        inviteMeetingInfo.meeting_theme = remoteCallMsgInfo.meetingTopic;
        inviteMeetingInfo.host_auth_code = remoteCallMsgInfo.adminCode;
        inviteMeetingInfo.host_role = remoteCallMsgInfo.isAdmin;
        // Any non-empty accountRole counts as QC here, not only "QC".
        inviteMeetingInfo.is_qc = !TextUtils.isEmpty(remoteCallMsgInfo.accountRole);
        inviteMeetingInfo.timestamp = remoteCallMsgInfo.timeStamp;
        inviteMeetingInfo.meeting_password = remoteCallMsgInfo.meetingPwd;
        mSimulationCtrlSvc.send_invite_join_req(remoteCallMsgInfo.receiverAccountId, inviteMeetingInfo, new SimulationCtrlCB() {

        }, 0L);
        CustomLog.d("ConferenceSDK", "inviteCallRequest() 发起邀请呼叫请求操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 邀请呼叫回应
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int inviteCallResponse(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "inviteCallResponse(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        mSimulationCtrlSvc.send_invite_join_resp(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.receiverAccountId, remoteCallMsgInfo.timeStamp, new SimulationCtrlCB() {

        }, 0L);
        CustomLog.d("ConferenceSDK", "assistCallRequest() 发起邀请呼叫回应操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 取消呼叫请求
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int cancelCallRequest(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "cancelCallRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // The cancel is stamped with the current wall-clock time in milliseconds.
        mSimulationCtrlSvc.send_cancel_req(remoteCallMsgInfo.receiverAccountId, System.currentTimeMillis(), new SimulationCtrlCB() {

        }, 0L);
        CustomLog.d("ConferenceSDK", "inviteCallRequest() 发起取消呼叫请求操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }



}
