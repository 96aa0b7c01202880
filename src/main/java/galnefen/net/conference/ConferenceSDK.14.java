package galnefen.net.conference;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.remotectrl.RemoteCtrlManager;
import galnefen.net.conference.vmsreport.VmsReportAgent;
import galnefen.net.meetingproxy.MeetingProxy;
import galnefen.net.meetingproxy.MeetingProxyListener;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.hostagent.HostAgentControl;
import cn.obvolor.log.CustomLog;
import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import jni.ConferenceService;
import jni.listener.ChangeSpeakingStatusListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************
 * 描述:    会议管理对外接口
 ********************************************************/
public class ConferenceSDK {
    private ConnectMeetingRoomListener mConnectMeetingRoomListener;

    private List<ConferenceListener> mConferenceListenerList;
    private MeetingProxy mHttpDNSProxy = null;

    private boolean mInitStatus;
    private Handler mainHandler;
    private static ConferenceService mConferenceService;

    //数据传输
    private int mDataVideoStyle = 0;

    private int mConnectId;
    private int retryCount = 0;
    // 重连会议室的定时任务
    private final Runnable mConnectRunnable;

    private Handler mHandler;

    private String mHttpDNSJsonInfo;

    // Conference 远程控制
    private RemoteCtrlManager mRemoteCtrlManager;
    // 区域代码
    private String mAreaCode;
    private String mAccountId = "";
    // 当前会议信息
    private MeetingInfo mMeetingInfo;
    //正在连接的会议室账户ID
    private String mConnMeetingRoomAccountId = "";

    private Map<String, BTUserInfo> participantInfoMap;

    // 连接会议室结果回调
    public interface ConnectMeetingRoomListener {
        void onSuccess(String meetingId, int accessType);

        void onFailed(int ret);
    }

    public interface HandShakeListener {

        /**
         * 发送握手请求成功回调
         */
        void onSuccess();

        /**
         * 发送握手请求失败回调
         *
         * @param error 错误码
         * @param msg   错误信息描述
         */
        void onFailed(int error, String msg);
    }

    // Map<账户ID, Listener>
    private final Map<String, HandShakeListener> handShakeCallListenerMap;

    public interface AskForSpeakListener {

        /**
         * 申请发言请求成功回调
         */
        void onSuccess();

        /**
         * 申请发言请求失败回调
         *
         * @param error 错误码
         * @param msg   错误信息描述
         */
        void onFailed(int error, String msg);
    }

    /**
     * 申请发言
     */
    public int askForSpeak(final AskForSpeakListener askForSpeakListener, String askAccountId) {
        CustomLog.d("ConferenceSDK", "askForSpeak(), askAccountId：" + askAccountId);
        // The listener is checked before initialization, so a null listener returns -2 even when
        // the SDK is not initialized.
        if (askForSpeakListener == null) {
            CustomLog.e("ConferenceSDK", "askForSpeak(), AskForSpeakListener为空");
            return -2;
        }

        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化");
            return -1;
        }

        // 申请发言
        mConferenceService.change_speaking_status(true, new ChangeSpeakingStatusListener() {
            @Override
            public void on_change_speaking_status(int result, boolean b) {
                // The listener is only ever called through mainHandler; if it is null the result
                // is dropped and the caller never hears back.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "on_change_speaking_status() mainHandler == null");
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Native results are mapped to SDK codes: -900 to -2005 (token expired),
                        // -901 to -2067 (invalid meeting Id), -902 to -2068 (invalid account Id),
                        // any other non-zero value to -2000.
                        if (result == 0) {
                            askForSpeakListener.onSuccess();
                        } else if (result == -900) {
                            askForSpeakListener.onFailed(-2005, "token过期");
                        } else if (result == -901) {
                            askForSpeakListener.onFailed(-2067, "无效的会议Id");
                        } else if (result == -902) {
                            askForSpeakListener.onFailed(-2068, "无效的账户Id");
                        } else {
                            askForSpeakListener.onFailed(-2000, "申请失败");
                        }
                    }
                });
            }
        });

        // 0 only means the request was issued; the outcome arrives later on mainHandler. -2 means
        // no listener and -1 means not initialized.
        return 0;
    }

    /**
     * 主动获取HttpDNS信息
     */
    private void getHttpDnsInfo() {
        if (!mInitStatus) {
            CustomLog.e("ConferenceSDK", "getHttpDnsInfo error 未初始化");
            return;
        }
        CustomLog.d("ConferenceSDK", "添加代理主动获取httpdns信息 getHttpDnsInfo");

        // Without a proxy nothing is requested and no listener is notified.
        if (mHttpDNSProxy != null) {
            String httpdnsProxyInfo = "";
            JSONObject httpdnsProxyInfoTemp = SettingData.getInstance().mHttpDNSObj;
            if (httpdnsProxyInfoTemp != null) {
                try {
                    // put changes the object held by SettingData, so the area code stays in it for
                    // its other readers; a failed put is only logged and the request still goes
                    // out.
                    httpdnsProxyInfoTemp.put("aCode", mAreaCode);
                } catch (Exception e) {
                    CustomLog.d("ConferenceSDK", "组装HttpDNS参数异常 e=" + e);
                }
            }
            // Without HttpDNS settings an empty string is sent as the request parameters.
            if (httpdnsProxyInfoTemp != null) {
                httpdnsProxyInfo = httpdnsProxyInfoTemp.toString();
            }

            mHttpDNSProxy.requestProxyInfo(httpdnsProxyInfo, new MeetingProxyListener() {
                @Override
                public void onSuccess(String s) {
                    CustomLog.d("ConferenceSDK", "获取HttpDNS加速配置信息成功，s =" + s);
                    mHttpDNSJsonInfo = s;

                    // The info reaches the VMS report agent only if that agent is already
                    // initialized; it is kept in mHttpDNSJsonInfo either way.
                    if (VmsReportAgent.getInstance().getInitResult()) {
                        VmsReportAgent.getInstance().setHttpDNSInfo(mHttpDNSJsonInfo);
                    }

                    // 解析
                    analyseHttpDNSInfo(s);
                }

                @Override
                public void onFailed(int i, String s) {
                    CustomLog.d("ConferenceSDK", "获取HttpDNS失败, code =" + i + ", msg =" + s);
                    // Every non-null listener gets empty data plus the proxy's code and message.
                    for (ConferenceListener iConferenceListener : mConferenceListenerList) {
                        if (iConferenceListener != null) {
                            iConferenceListener.onGetHttpDNSData("", i, s);
                        }
                    }

                    // 上报远程控制连接异常信息：获取httpDNS失败
                    reportAbnormalInfoAction(1006, 2003, i, s);
                }
            });
        }
    }

    private boolean isUseGwRc() {
        // Gateway remote control needs both the gateway flag and at least one URL.
        return SettingData.getInstance().isGwEnable()
                && SettingData.getInstance().getGwRcUrlList().size() > 0;
    }

    private String getConnectJsonString(String account) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("cmdID", 30003);
            jo.put("accountId", account);
            // Seconds since the epoch, truncated to int; 1700000000000 ms becomes 1700000000.
            jo.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
        }
        return jo.toString();

    }

    private String getConnectRespJsonString(String account) {
        JSONObject jo = new JSONObject();

        try {

            jo.put("cmdID", 30004);
            jo.put("accountId", account);
            jo.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            jo.put("meetingId", 0);
            // A declining reply: meetingId 0 with rspcode 3 and a message saying this client
            // cannot be tracked.
            jo.put("rspcode", 3);
            jo.put("rspmsg", "Android手机端不支持被追踪");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo.toString();
    }

    private boolean parseConnectMeetingId(String info) {
        CustomLog.i("ConferenceSDK", "parseConnectMeetingId(), data =" + info);
        boolean ret = false;

        int cmdID = -1;
        String account = "";
        String meetingId = "";

        // Keys are read in order and any missing one throws, leaving the later variables at their
        // defaults; cmdID can therefore be set while account or meetingId stays "".
        try {
            JSONObject jo = new JSONObject(info);
            cmdID = jo.getInt("cmdID");
            account = jo.getString("accountId");
            meetingId = String.valueOf(jo.getInt("meetingId"));
            if (jo.has("tracemode")) {
                String tracemode = jo.getString("tracemode");
            }

            if (jo.has("rspcode")) {
                int rspcode = jo.getInt("rspcode");
            }
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
        }

        // A 30003 request to be tracked is always answered with a 30004 refusal and never counts
        // as a connection result.
        if (cmdID == 30003) {
            // Android 不支持被追踪，收到30003后主动回复30004
            int sendP2pRet = HostAgentControl.getInstance().sendP2PMsg(0L, account, 0, getConnectRespJsonString(mAccountId));
            CustomLog.d("ConferenceSDK", "手机端收到30003被追踪信令，主动回复30004信令，不支持被追踪，ret =" + sendP2pRet);
            return false;
        }

        if (cmdID == 30004) {
            // Only a 30004 from the room currently being connected completes the connect; a reply
            // from any other account is ignored and false is returned.
            if (mConnMeetingRoomAccountId.equalsIgnoreCase(account)) {
                // The pending account and the retry task are cleared before notifying, so the
                // scheduled retry cannot resend the connect message after success, and a repeated
                // 30004 from the same room no longer matches.
                mConnMeetingRoomAccountId = "";

                mConnectId = -1;
                if (mHandler != null) {
                    mHandler.removeCallbacks(mConnectRunnable);
                }

                if (mConnectMeetingRoomListener != null) {
                    // accessType is always 0 on this path.
                    mConnectMeetingRoomListener.onSuccess(meetingId, 0);
                }
                CustomLog.d("ConferenceSDK", "parseConnectMeetingId 成功，发送会议，meetingId: " + meetingId);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * 重连接会议室
     *
     * @return
     */
    private int reConnectMeetingRoom() {
        CustomLog.i("ConferenceSDK", "reConnectMeetingRoom()");
        // mAccountId goes into the message as this side's account, and mConnMeetingRoomAccountId
        // is the target; retryCount is only logged here, never changed.
        int ret = HostAgentControl.getInstance().sendP2PMsg(0L, mConnMeetingRoomAccountId, 0,
                getConnectJsonString(mAccountId));
        CustomLog.d("ConferenceSDK", "reConnectMeetingRoom() 重试 连接会议室, ret=" + ret + " retryCount=" + retryCount);

        if (mHandler != null) {
            // Removing first keeps at most one pending retry; each resend pushes the next run of
            // mConnectRunnable 10000 ms (10 s) out.
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 10000);
        }

        return ret;
    }

    private String getFilePath(Context context, String dirName) {
        // 获取应用外部文件目录，卸载应用时随之删除
        File file = context.getExternalFilesDir(dirName);
        // The result of mkdirs is not checked; the path is returned whether or not the directory
        // could be created.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        String filePath = file.getAbsolutePath();
        return filePath;
    }

    // dirName为空时使用应用外部文件目录
    private String getFilePathExt(Context context, String dirName, String addTailPath) {
        File file = null;
        // dirName must be non-null since it is trimmed. A blank dirName falls back to the external
        // files directory under package name plus addTailPath; otherwise the trimmed dirName is
        // the base.
        if (dirName.trim().isEmpty()) {
            file = context.getExternalFilesDir(context.getPackageName() + "/" + addTailPath);
        } else {
            file = new File(dirName.trim() + File.separator + addTailPath);
        }

        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        String filePath = file.getAbsolutePath();
        return filePath;
    }

    /**
     * 将字符串用md5变换
     *
     * @param str
     * @return
     */
    private String string2MD5(String str) {
        CustomLog.d("ConferenceSDK", "string2MD5 inStr=" + str);
        // Null or empty input returns "" without hashing, and so does a missing MD5 provider, so
        // "" cannot be told apart from a failure.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Casting a char to byte keeps only its low 8 bits, so the digest matches the usual
            // UTF-8 MD5 only for ASCII text; a character such as U+4E2D contributes just the byte
            // 0x2D.
            byteArray[i] = (byte) charArray[i];
        }

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes 255 ("ff")
            // and never a negative value.
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads single-digit values so every byte gives two hex characters and the result is
            // always 32 characters long; 0x0a becomes "0a", not "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        CustomLog.d("ConferenceSDK", "string2MD5 MD5=" + hexValue);
        return hexValue.toString();
    }

    /**
     * host初始化
     *
     * @return
     */
    private int initHost() {

        CustomLog.d("ConferenceSDK", "initHost host初始化");
        // Only logs; always returns 0.
        return 0;
    }

    /**
     * 获取当前数据传输类型
     */
    public int getDataVideoStyle() {
        // Returns 1 while uninitialized, otherwise the stored style, which starts at 0.
        if (!mInitStatus || mConferenceService == null) {
            return 1;
        }

        return mDataVideoStyle;
    }

    /**
     * 主持人取消云台
     *
     * @param dstAccountId 对象accountid
     * @return
     */
    public int masterCancelCameraCtrl(String dstAccountId) {
        CustomLog.i("ConferenceSDK", "masterCancelCameraCtrl(), dstAccountId =" + dstAccountId);
        int ret = 1;

        // 1 is returned both when the SDK is not initialized and when there is no remote control
        // manager; other results go through handleReturnValue.
        if (!mInitStatus || mConferenceService == null) {
            return ret; //未初始化
        }

        if (mRemoteCtrlManager != null) {
            ret = mRemoteCtrlManager.masterCancelCameraCtrl(dstAccountId);

            CustomLog.i("ConferenceSDK", "masterCancelCameraCtrl, sync return code：" + ret);
            return handleReturnValue(ret);
        }

        return ret;
    }

    /**
     * masterCancelSimulationCtrl(): 主持人取消远程操控
     *
     * @param dstAccountId 对象accountid
     * @return
     */
    public int masterCancelSimulationCtrl(String dstAccountId) {
        CustomLog.i("ConferenceSDK", "masterCancelSimulationCtrl(), dstAccountId =" + dstAccountId);
        int ret = 1;

        if (!mInitStatus || mConferenceService == null) {
            return ret; //未初始化
        }

        if (mRemoteCtrlManager != null) {
            ret = mRemoteCtrlManager.masterCancelDeviceCtrl(dstAccountId);
            return handleReturnValue(ret);
        }
        return ret;
    }

    /**
     * 取消控制摄像头
     */
    public int cancelCameraCtrl(String dstAccountId) {
        CustomLog.i("ConferenceSDK", "cancelCameraCtrl(), dstAccountId =" + dstAccountId);
        int ret = 1;
        if (!mInitStatus || mConferenceService == null) {
            return ret; //未初始化
        }

        if (mRemoteCtrlManager != null) {
            ret = mRemoteCtrlManager.cancelCameraCtrl(dstAccountId);
            // The cached participant is reset only when the manager returns 0; an account missing
            // from participantInfoMap is skipped.
            if (ret == 0) {
                // 修改自己的远程控制状态
                BTUserInfo btUserInfo = participantInfoMap.get(dstAccountId);
                if (btUserInfo != null) {
                    btUserInfo.cameraControlAccount = "";
                    btUserInfo.cameraControlStatus = 0; //未被摄像头远控
                }

            }
            return handleReturnValue(ret);
        }

        return ret;
    }

    /**
     * 获取会议直播状态信息
     *
     * @return 会议直播状态
     */
    public int getMeetingLiveStatus() {

        // 2 is returned both when uninitialized and when there is no current meeting.
        if (!mInitStatus || mConferenceService == null) {
            return 2; //未初始化
        }

        if (mMeetingInfo != null) {
            return mMeetingInfo.mLiveStatus;
        } else {
            return 2;
        }
    }

    /**
     * 获取会议录像状态信息
     *
     * @return 会议录制状态
     */
    public int getMeetingRecordStatus() {

        if (!mInitStatus || mConferenceService == null) {
            return 2; //未初始化
        }

        if (mMeetingInfo != null) {
            return mMeetingInfo.mRecordStatus;
        } else {
            return 2;
        }
    }

    // 更新会议与会人员的远程控制属性
    private void setUserRemoteControlStatus(BTUserInfo btUserInfo) {

        // Every remote control field is overwritten from the per-account queries; nothing changes
        // when the service is absent.
        if (btUserInfo == null || mConferenceService == null) {
            return;
        }

        CustomLog.d("ConferenceSDK", "setUserRemoteControlStatus 1 btUserInfo=" + btUserInfo);

        btUserInfo.isSupportCameraPTZ = isSupportPtz(btUserInfo.accountId);

        btUserInfo.isSupportSimulation = isSupportSimulation(btUserInfo.accountId);

        btUserInfo.cameraControlStatus = getCameraControlStatus(btUserInfo.accountId);

        btUserInfo.cameraControlAccount = getCameraControlAccount(btUserInfo.accountId);

        btUserInfo.cameraControlMediaType = getPtzMediaType(btUserInfo.accountId);

        btUserInfo.simulationControlStatus = getSimulationControlStatus(btUserInfo.accountId);

        btUserInfo.simulationControlAccount = getSimulationControlAccount(btUserInfo.accountId);

        btUserInfo.simulationControlMediaType = getSimulationMediaType(btUserInfo.accountId);

        CustomLog.d("ConferenceSDK", "setUserRemoteControlStatus 2 btUserInfo=" + btUserInfo);
    }

    /**
     * 处理握手请求消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processHandShakeRequestMsg(final String senderAccount, final String msgData) {

        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processHandShakeRequestMsg() mainHandler == null");
            return;
        }

        // The request is parsed and answered on mainHandler's thread; missing fields become "" and
        // are handed to handShakeResponse as they are.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                CustomLog.i("ConferenceSDK", "processHandShakeRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jo = new JSONObject(msgData);
                    int cmdId = jo.optInt("cmdID");

                    String accountId = jo.optString("accountId");
                    String accountName = jo.optString("accountName");
                    String receiverId = jo.optString("receiverId");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;

                    handShakeResponse(remoteCallMsgInfo);
                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "processHandShakeRequestMsg error e=" + e);
                }
            }
        });
    }

    /**
     * 处理握手应答消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processHandShakeRespMsg(final String senderAccount, final String msgData) {
        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processHandShakeRespMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK",
                        "processHandShakeRespMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jo = new JSONObject(msgData);
                    // optInt and optString give 0 and "" for missing keys, so a reply without rc
                    // is treated as success.
                    int rc = jo.optInt("rc");
                    String msg = jo.optString("msg");
                    long timestamp = jo.optLong("timestamp");

                    // Handshake listeners are keyed by the sender's account and removed once
                    // called, so each fires at most once; an entry mapped to null stays in the
                    // map.
                    if (handShakeCallListenerMap.containsKey(senderAccount)) {
                        if (handShakeCallListenerMap.get(senderAccount) != null) {
                            // rc 0 is success; any other rc is passed to onFailed unchanged,
                            // together with the msg field.
                            if (rc == 0) {
                                handShakeCallListenerMap.get(senderAccount).onSuccess();
                            } else {
                                handShakeCallListenerMap.get(senderAccount).onFailed(rc, msg);
                            }

                            // 移除已回调的监听
                            handShakeCallListenerMap.remove(senderAccount);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLog.e("ConferenceSDK", "processHandShakeRespMsg, error e=" + e);
                }
            }
        });

    }

    /**
     * 处理协助连入消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processAssistCallRequestMsg(final String senderAccount, final String msgData) {

        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processAssistCallRequestMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                CustomLog.i("ConferenceSDK",
                        "processAssistCallRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jo = new JSONObject(msgData);

                    int cmdId = jo.optInt("cmdID");
                    String accountId = jo.optString("accountId");
                    String accountName = jo.optString("accountName");
                    String receiverId = jo.optString("receiverId");
                    long timestamp = jo.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.callType = 1;  //协助连入
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;
                    remoteCallMsgInfo.timeStamp = timestamp;
                    // Every registered listener is called in list order.
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveAssistCallMsg(remoteCallMsgInfo);
                    }
                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "prokcessAssistCallRequestMsg error e=" + e);
                }
            }
        });
    }

    /**
     * 处理呼叫接入消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processInviteCallRequestMsg(final String senderAccount, final String msgData) {

        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processInviteCallRequestMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                CustomLog.i("ConferenceSDK",
                        "processInviteCallRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {

                    JSONObject jo = new JSONObject(msgData);

                    int cmdId = jo.optInt("cmdID");
                    String accountId = jo.optString("accountId"); //主叫accountId
                    String accountName = jo.optString("accountName"); //主叫名称
                    String receiverId = jo.optString("receiverId"); //被叫accountId
                    long timestamp = jo.optLong("timestamp");

                    String meetingId = jo.optString("meetingId");
                    String meetingName = jo.optString("meetingName");
                    String meetingPwd = jo.optString("meetingPwd");
                    boolean isAdmin = jo.optBoolean("isAdmin");
                    String adminCode = jo.optString("adminCode");
                    String accountRole = jo.optString("accountRole");
                    JSONArray qcTarget = jo.optJSONArray("qcTarget");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();

                    String[] qcTargetArray = null;
                    // qcTarget is set only when the array is present and non-empty; otherwise it
                    // keeps the default of RemoteCallMsgInfo.
                    if (qcTarget != null) {
                        if (qcTarget.length() > 0) {
                            // If any element cannot be read as a string, the JSONException is
                            // caught below and no listener is notified of this invite.
                            qcTargetArray = new String[qcTarget.length()];

                            for (int i = 0; i < qcTarget.length(); i++)
                                qcTargetArray[i] = qcTarget.getString(i);

                            remoteCallMsgInfo.qcTarget = qcTargetArray;
                        }
                    }

                    // callType 2 marks an invite; the assist path uses 1.
                    remoteCallMsgInfo.callType = 2;  //呼叫接入
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;
                    remoteCallMsgInfo.timeStamp = timestamp;

                    // An empty or absent meetingId becomes 0; any other value must be a decimal
                    // integer.
                    if (!TextUtils.isEmpty(meetingId)) {
                        remoteCallMsgInfo.meetingId = Integer.parseInt(meetingId);
                    } else {
                        remoteCallMsgInfo.meetingId = 0;
                    }
                    remoteCallMsgInfo.meetingTopic = meetingName;
                    remoteCallMsgInfo.meetingPwd = meetingPwd;

                    remoteCallMsgInfo.isAdmin = isAdmin;
                    remoteCallMsgInfo.adminCode = adminCode;
                    remoteCallMsgInfo.accountRole = accountRole;

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveInviteCallMsg(remoteCallMsgInfo);
                    }

                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "processInviteCallRequestMsg error e=" + e);
                }
            }
        });
    }

}
