/*
 * Wraps RuntimeReportManager in a single shared agent that forwards URL, device, account, meeting
 * and event data to it, and answers remote tasks. Call init first: every public method other than
 * getInstance, init and getInitResult returns early until it has run. setAccountInfo registers the
 * task listener and starts a worker HandlerThread. Incoming uploadlog, updatecfg, ping and getinfo
 * tasks become worker messages, and their results go to a Handler on the thread that built the
 * agent, which reports them through notifyTaskResult. release clears the flag, detaches the
 * listener and stops the worker, after which init can run again.
 */
package galnefen.net.conference.vmsreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.vmscenter.data.VmsTaskInfo;
import cn.obvolor.log.CustomLog;

import com.galnefen.runtimereportlib.RuntimeReportManager;
import com.galnefen.runtimereportlib.callback.VmsReportTaskListener;
import com.galnefen.runtimereportlib.entity.DevicePublicInfo;
import com.galnefen.runtimereportlib.entity.MeetingInfo;
import com.galnefen.runtimereportlib.util.HttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsReportAgent {

    private static final String TAG = "VmsReportAgent";

    /**
     * Written into the getinfo reply under the "BCSNativeSDK" key.
     */
    private final String VERSION_NAME = "4.0.7";
    private final int VERSION_CODE = 408;

    public final static String RECEIVE_MEETING_DATA_ACTION = "cn.obvolor.jmeetingsdk.action.meetingdata";
    public final static String REPORT_MEETING_EVENT_ACTION = "cn.obvolor.jmeetingsdk.action.reportevent";

    public final static String INTENT_KEY_MEETING_DATA = "INTENT_KEY_MEETING_DATA";
    public final static String INTENT_KEY_MEETING_EVENT = "INTENT_KEY_MEETING_EVENT";


    public final static String ACTION_UPLOAD_LOG_TASK = "cn.obvolor.vmsreport.action.uploadlog";
    public final static String ACTION_UPDATE_CONFIG = "cn.obvolor.vmsreport.action.updateconfig";

    //Config
    private Context mContext;
    /**
     * Created lazily by getInstance and never cleared, so release does not discard it.
     */
    private static VmsReportAgent mInstance;
    /**
     * Gate checked by nearly every public method; set by init and cleared by release.
     */
    private boolean initFlag = false;

    //开始发送到工作线程
    private static final int WORK_MSG_UPLOADING = 1001;
    private static final int WORK_MSG_UPDATE_CONFIG = 1002;
    private static final int WORK_MSG_PING = 1003;
    private static final int WORK_MSG_GET_DETAIL = 1004;

    //UI线程消息
    private static final int UI_MSG_UPLOADING_SUCCESS = 1005;
    private static final int UI_MSG_UPDATE_CONFIG_SUCCESS = 1006;
    private static final int UI_MSG_PING_SUCCESS = 1007;
    private static final int UI_MSG_GET_DETAIL_SUCCESS = 1008;

    //工作线程
    private WorkHandlerThread mWorkHandlerThread = null;
    private Handler mWorkHandler = null;

    //数据
    private String mAccountId = "";
    private String mNickName = "";
    /**
     * Kept as raw strings and only placed in the getinfo reply while the meeting status is
     * "meeting".
     */
    private String mNpsInfo = "";
    private String mHttpDNSInfo = "";
    /**
     * Supplies upload, config and meeting-info callbacks to the worker thread; while it is null
     * those tasks do no client work.
     */
    private OnReportTaskListener mOnReportTaskListener = null;

    public VmsReportAgent() {
    }

    /**
     * Synchronized so that two threads racing on the first call still share one instance.
     */
    public synchronized static VmsReportAgent getInstance() {
        if (mInstance == null) {
            mInstance = new VmsReportAgent();
        }
        return mInstance;
    }


    /**
     * A second call is ignored even with another Context; the stored Context is later used for
     * network and package lookups in getinfo replies.
     */
    public void init(Context context) {
        CustomLog.i(TAG, "init()");
        if (initFlag) {
            CustomLog.i(TAG, "VmsReportAgent already init, return!");
            return;
        }
        this.mContext = context;
        RuntimeReportManager.getInstance().init(mContext);
        initFlag = true;
    }

    public void setVmsRequestUrl(String vmsUrl) {
        CustomLog.i(TAG, "setVmsRequestUrl(), vmsUrl =" + vmsUrl);
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        RuntimeReportManager.getInstance().setVmsRequestUrl(vmsUrl);
    }

    public void setDevicePublicInfo(DevicePublicInfo info) {
        CustomLog.i(TAG, "setDevicePublicInfo(), info =" + info.toString());
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        RuntimeReportManager.getInstance().setDevicePublicInfo(info);
    }

    /**
     * The token is logged only as "***" or empty. This is the point where task handling starts:
     * the listener is attached and the worker thread is created once, so tasks cannot be
     * dispatched before this runs.
     */
    public void setAccountInfo(String accountId, String nickName, String vmsToken) {
        CustomLog.i(TAG, "setAccountInfo(), accountId =" + accountId + ", nickName =" + nickName + ", vmsToken =" + (TextUtils.isEmpty(vmsToken) ? "" : "***"));
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        mAccountId = accountId;
        mNickName = nickName;
        RuntimeReportManager.getInstance().setAccountInfo(accountId, nickName, vmsToken);
        RuntimeReportManager.getInstance().addReportTaskListener(mReportTaskListener);
        initWorkHandler();
    }

    public void setMeetingNpsInfo(String npsInforJson) {
        CustomLog.i(TAG, "setMeetingNpsInfo(), npsInfo =" + npsInforJson);
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        mNpsInfo = npsInforJson;
    }

    public void setHttpDNSInfo(String httpDNSInfo) {
        CustomLog.i(TAG, "setMeetingNpsInfo(), httpDNSInfo =" + httpDNSInfo);
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        mHttpDNSInfo = httpDNSInfo;
    }

    public void setOnReportTaskListener(OnReportTaskListener listener) {
        CustomLog.d(TAG, "setConferenceSDK()");
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        mOnReportTaskListener = listener;
    }

    /**
     * Packs code and msg into a small JSON string, e.g. code 200 and msg "ok" give
     * {"code":200,"msg":"ok"}; with org.json, a null msg drops the key, leaving {"code":200}.
     */
    public void reportMeetingEvent(int eventPointId, int eventType, int code, String msg) {
        CustomLog.d(TAG, "reportMeetingEvent, actionType =" + eventPointId + ", eventType =" + eventType + ", code =" + code + ", message =" + msg);
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String eventData = json.toString();

        RuntimeReportManager.getInstance().reportEvent(eventPointId, eventType, eventData);

    }

    /**
     * Only these seven fields are forwarded; camera, mic, CPU and memory fields of MeetingInfoData
     * are read only when building getinfo replies.
     */
    public void setMeetingInfo(MeetingInfoData info) {
        CustomLog.i(TAG, "setMeetingInfo(), meetingInfo =" + info.toString());
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.meetingStatus = info.meetingStatus;
        meetingInfo.name = info.name;
        meetingInfo.meetingid = info.meetingid;
        meetingInfo.mode = info.mode;
        meetingInfo.created = info.created;
        meetingInfo.sessionid = info.sessionid;
        meetingInfo.starttime = info.starttime;

        RuntimeReportManager.getInstance().setMeetingInfo(meetingInfo);
    }

    /**
     * Also the final step of every remote task: mUIHandler calls it with the task's cmd string, so
     * results arriving after release are dropped here.
     */
    public void notifyTaskResult(String cmdId, String cmd, int status, String description) {
        CustomLog.i(TAG, "notifyTaskResult(), cmdId =" + cmdId + ", cmd =" + cmd + ", status =" + status + ", description =" + description);
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        RuntimeReportManager.getInstance().notifyTaskResult(cmdId, cmd, status, description);
    }

    public void deleteAccountInfo() {
        CustomLog.i(TAG, "deleteAccountInfo()");
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        RuntimeReportManager.getInstance().deleteAccountInfo();
    }

    public boolean getInitResult() {
        return initFlag;
    }

    /**
     * The flag is cleared first so that later calls return early. Pending UI results are then
     * removed before the worker looper is stopped.
     */
    public void release() {
        CustomLog.i(TAG, "release()");
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        initFlag = false;
        RuntimeReportManager.getInstance().release();
        RuntimeReportManager.getInstance().removeReportTaskListener(mReportTaskListener);

        mUIHandler.removeMessages(UI_MSG_UPLOADING_SUCCESS);
        mUIHandler.removeMessages(UI_MSG_UPDATE_CONFIG_SUCCESS);
        mUIHandler.removeMessages(UI_MSG_PING_SUCCESS);
        mUIHandler.removeMessages(UI_MSG_GET_DETAIL_SUCCESS);

        try {
            if (mWorkHandlerThread != null) {
                // Quitting the looper discards any messages still queued on the worker, so
                // unfinished tasks report nothing.
                mWorkHandlerThread.getLooper().quit();
                mWorkHandlerThread = null;
            }

            if (mWorkHandler != null) {
                mWorkHandler.removeMessages(WORK_MSG_UPLOADING);
                mWorkHandler.removeMessages(WORK_MSG_UPDATE_CONFIG);
                mWorkHandler.removeMessages(WORK_MSG_PING);
                mWorkHandler.removeMessages(WORK_MSG_GET_DETAIL);

                mWorkHandler.getLooper().quit();
                mWorkHandler = null;
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "退出线程异常");
        }
    }

    public void setUserLocation(String address) {
        if (!initFlag) {
            CustomLog.i(TAG, "RuntimeReportManager not init, return!");
            return;
        }
        RuntimeReportManager.getInstance().setUserLocation(address);
    }

    //--------------------------------------------------------------------------------

    private VmsReportTaskListener mReportTaskListener = new VmsReportTaskListener() {
        // Called by the manager with a batch of tasks. Each task becomes one worker message whose
        // obj is a JSONObject holding cmdId, plus the target address for ping.
        @Override
        public void onReceiveTask(List<VmsTaskInfo> taskInfos) {
            if (taskInfos != null && taskInfos.size() > 0) {
                for (VmsTaskInfo taskInfo : taskInfos) {
                    Message msg = mWorkHandler.obtainMessage();
                    String cmdId = taskInfo.cmdId;
                    String cmd = taskInfo.cmd;
                    String params = taskInfo.params;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("cmdId", cmdId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if ("uploadlog".equals(cmd)) {
                        msg.what = WORK_MSG_UPLOADING;
                    } else if ("updatecfg".equals(cmd)) {
                        msg.what = WORK_MSG_UPDATE_CONFIG;
                    } else if ("ping".equals(cmd)) {
                        msg.what = WORK_MSG_PING;

                        try {
                            // Ping params must be a JSON object; if parsing fails the message
                            // still goes out with cmdId only, and pingNetWork then uses its
                            // default URL.
                            JSONObject json = new JSONObject(params);
                            obj.put("address", json.optString("address"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            CustomLog.e(TAG, "解析params异常，e =" + e.toString());
                        }
                    } else if ("getinfo".equals(cmd)) {
                        msg.what = WORK_MSG_GET_DETAIL;
                    }

                    // A cmd that matches none of the four names leaves what at 0, which the
                    // worker's handleMessage ignores, so no result is reported for that task.
                    msg.obj = obj;
                    mWorkHandler.sendMessage(msg);
                }
            }
        }

        // Passed straight to the client listener on whatever thread the manager uses; nothing is
        // queued.
        @Override
        public void onAccountDisabled() {
            CustomLog.d(TAG, "onAccountDisabled()");
            if (mOnReportTaskListener != null) {
                mOnReportTaskListener.onAccountDisabled();
            }
        }
    };

    /**
     * Safe to call on every setAccountInfo, because an existing thread returns early.
     */
    private void initWorkHandler() {
        CustomLog.i(TAG, "initWorkHandler()");
        if (mWorkHandlerThread != null) {
            return;
        }

        mWorkHandlerThread = new WorkHandlerThread("workThread");
        mWorkHandlerThread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper. Passing the
        // thread as the Callback makes its handleMessage run on the worker thread.
        mWorkHandler = new Handler(mWorkHandlerThread.getLooper(), mWorkHandlerThread);
    }

    /**
     * Runs each task on the worker thread, so slow client callbacks or network calls never run on
     * the thread that owns mUIHandler.
     */
    private class WorkHandlerThread extends HandlerThread implements Handler.Callback {

        public WorkHandlerThread(String name) {
            super(name);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Status 0 is posted as soon as onUploadLog returns, whatever the client did with it.
            if (msg.what == WORK_MSG_UPLOADING) {
                sendUploadLogBroadCast();
                String cmdId = ((JSONObject) msg.obj).optString("cmdId");

                //直接返回成功
                Message message = mUIHandler.obtainMessage();
                message.what = UI_MSG_UPLOADING_SUCCESS;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cmdId", cmdId);
                    obj.put("status", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                message.obj = obj;
                mUIHandler.sendMessage(message);


            } else if (msg.what == WORK_MSG_UPDATE_CONFIG) {
                String cmdId = ((JSONObject) msg.obj).optString("cmdId");
                updateConfig(cmdId);

                Message message = mUIHandler.obtainMessage();
                message.what = UI_MSG_UPDATE_CONFIG_SUCCESS;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cmdId", cmdId);
                    obj.put("status", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                message.obj = obj;
                mUIHandler.sendMessage(message);
            } else if (msg.what == WORK_MSG_PING) {
                JSONObject json = (JSONObject) msg.obj;
                String cmdId = json.optString("cmdId");
                String address = json.optString("address");

                pingNetWork(cmdId, address);
            } else if (msg.what == WORK_MSG_GET_DETAIL) {
                String cmdId = ((JSONObject) msg.obj).optString("cmdId");
                getDetailInfo(cmdId);
            }
            // Returning true marks every message as consumed, including ones with an unrecognised
            // what.
            return true;
        }
    }

    //ui handler
    private Handler mUIHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that constructs the agent,
        // so that thread needs a Looper. Each case maps its result code back to the cmd string
        // sent to notifyTaskResult.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UI_MSG_UPLOADING_SUCCESS:
                    JSONObject uploadResult = (JSONObject) msg.obj;
                    notifyTaskResult(uploadResult.optString("cmdId"), "uploadlog", uploadResult.optInt("status"), "");
                    break;
                case UI_MSG_UPDATE_CONFIG_SUCCESS:
                    JSONObject configResult = (JSONObject) msg.obj;
                    notifyTaskResult(configResult.optString("cmdId"), "updatecfg", configResult.optInt("status"), "");
                    break;
                case UI_MSG_PING_SUCCESS:
                    JSONObject pingResult = (JSONObject) msg.obj;
                    notifyTaskResult(pingResult.optString("cmdId"), "ping", pingResult.optInt("status"), "");
                    break;
                case UI_MSG_GET_DETAIL_SUCCESS:
                    JSONObject detailResult = (JSONObject) msg.obj;
                    String cmdId = detailResult.optString("cmdId");
                    int status = detailResult.optInt("status");
                    String description = detailResult.optString("description");
                    notifyTaskResult(detailResult.optString("cmdId"), "getinfo", detailResult.optInt("status"), detailResult.optString("description"));
                    break;
            }
        }
    };

    /**
     * Every callback except onAccountDisabled is invoked on the worker thread. The object returned
     * by onGetMeetingInfo supplies the status, camera, mic, CPU and memory fields of the getinfo
     * reply.
     */
    public interface OnReportTaskListener {
        //账号被禁用
        void onAccountDisabled();

        //上传日志
        void onUploadLog();

        //更新config
        void onUpdateNpsConfig();

        //获取会议信息
        MeetingInfoData onGetMeetingInfo();
    }

    //通知上传日志
    private void sendUploadLogBroadCast() {
        // With no listener this does nothing, yet the caller still reports success.
        if (mOnReportTaskListener != null) {
            mOnReportTaskListener.onUploadLog();
        }
    }

    //更新配置
    private void updateConfig(String cmdId) {
        CustomLog.i(TAG, "updateConfig(), cmdId =" + cmdId);

        if (mOnReportTaskListener != null) {
            mOnReportTaskListener.onUpdateNpsConfig();
        }
    }

    /**
     * Requests one URL as a reachability check and posts the outcome asynchronously; cmdId is
     * final so the anonymous callback can capture it.
     */
    private void pingNetWork(final String cmdId, String dstAdress) {

        CustomLog.i(TAG, "pingNetWork(), cmdId =" + cmdId + ", address =" + dstAdress);

        //默认百度
        String address = "https://www.baidu.com/";

        if (!TextUtils.isEmpty(dstAdress)) {
            if (dstAdress.startsWith("https://") || dstAdress.startsWith("http://")) {
                address = dstAdress;
            }
        }

        HttpUtils.sendHttpRequest(address, new HttpUtils.HttpCallbackListener() {
            @Override
            public void onFinish(String response) {
                CustomLog.d(TAG, "pingNetWork, onFinish, response =" + response);
                Message message = mUIHandler.obtainMessage();
                message.what = UI_MSG_PING_SUCCESS;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cmdId", cmdId);
                    obj.put("status", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                message.obj = obj;
                mUIHandler.sendMessage(message);
            }

            // Failures reuse the same result code but with status -1, so the server tells success
            // from failure only by status.
            @Override
            public void onError(String e) {
                CustomLog.d(TAG, "pingNetWork, onError, msg =" + e);
                Message message = mUIHandler.obtainMessage();
                message.what = UI_MSG_PING_SUCCESS;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cmdId", cmdId);
                    obj.put("status", -1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                message.obj = obj;
                mUIHandler.sendMessage(message);
            }
        });

    }

    /**
     * Asks the client for a fresh MeetingInfoData on each getinfo task, so the reply reflects the
     * state at the time the task runs.
     */
    private void getDetailInfo(String cmdId) {
        CustomLog.i(TAG, "getDetailInfo(), cmdId =" + cmdId);
        if (mOnReportTaskListener != null) {
            reportDetailInfo(cmdId, mOnReportTaskListener.onGetMeetingInfo());
        }
    }


    /**
     * Builds a JSON description with five sections: systemInfo, appsInfo, meetingInfo, accountInfo
     * and runtimeInfo. The sections are attached to description only at the end of the try block.
     * Any exception before that, such as a missing package, therefore leaves description as {}
     * while status 0 is still sent.
     */
    private void reportDetailInfo(String cmdId, MeetingInfoData meetingInfoData) {
        CustomLog.i(TAG, "reportDetailInfo(), cmdId =" + cmdId + ", meetingInfoData =" + meetingInfoData.toString());
        JSONObject description = new JSONObject();

        //系统参数
        JSONObject systemInfo = new JSONObject();
        //应用基本信息
        JSONObject appsInfo = new JSONObject();
        //会议基本信息
        JSONObject meetingInfo = new JSONObject();
        //用户基本信息
        JSONObject accountInfo = new JSONObject();
        //应用运行信息
        JSONObject runtimeInfo = new JSONObject();

        try {
            //--------------------系统参数---------------------------------------------------------------------
            //设备型号
            systemInfo.put("device", Build.MODEL);
            //系统版本
            systemInfo.put("romVersion", Build.DISPLAY);
            //系统启动后累计时间，单位：秒
            systemInfo.put("bootTime", "" + SystemClock.elapsedRealtime() / 1000);
            //----------------------------------------------------------------------
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                int netType = activeNetInfo.getType();
            }

            //本机ip
            String ip = NetConnectHelper.getLocalIp(mContext);
            // Any type other than none, ethernet or wifi falls through to the mobile-network label
            // set just above.
            int iNetType = NetConnectHelper.getNetWorkType(mContext);
            String netType = "当前网络为2G,3G或4G环境";
            if (iNetType == NetConnectHelper.NETWORK_NONE) {
                netType = "网络异常";
            } else if (iNetType == NetConnectHelper.NETWORK_ETHERNET) {
                netType = "有线";
            } else if (iNetType == NetConnectHelper.NETWORK_WIFI) {
                netType = "无线";
            }
            systemInfo.put("ip", ip);
            //网络类型：有线、无线、当前网络为2G,3G或4G环境、网络异常
            systemInfo.put("netType", netType);

            //--------------------应用信息--------------------------------------------------
            JSONArray appsArray = new JSONArray();
            JSONObject appInfo = new JSONObject();

            PackageManager packageManager = mContext.getPackageManager();
            // Looks up the host app's own package; getPackageInfo can throw a checked
            // NameNotFoundException, which the outer catch absorbs.
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);

            // A one-element array holding a single object that maps the package name to its
            // versionName.
            appInfo.put(mContext.getPackageName(), packageInfo.versionName);

            appsArray.put(appInfo);

            appsInfo.put("appsInfo", appsArray);

            //--------------------会议信息--------------------------------------------------
            if ("meeting".equals(meetingInfoData.meetingStatus)) {
                meetingInfo.put("nps", mNpsInfo);
                String camera = meetingInfoData.isCameraOpen ? "开" : "关";
                String mic = meetingInfoData.isMicOpen ? "开" : "关";
                //config整数组
                JSONArray configArray = new JSONArray();
                JSONObject cameraJson = new JSONObject();
                JSONObject micJson = new JSONObject();

                cameraJson.put("当前是否打开摄像头", camera);
                micJson.put("当前是否打开麦克风", mic);

                configArray.put(cameraJson);
                configArray.put(micJson);
                meetingInfo.put("config", configArray);

                JSONObject sdkJson = new JSONObject();
                sdkJson.put("BCSNativeSDK", VERSION_NAME);
                meetingInfo.put("sdk", sdkJson);

                meetingInfo.put("HttpDNSConfig", mHttpDNSInfo);
            }

            //------------------用户基本信息----------------------------------------------------
            accountInfo.put("id", mAccountId);
            accountInfo.put("name", mNickName);
            //------------------应用运行信息----------------------------------------------------
            runtimeInfo.put("meetingId", meetingInfoData.meetingid);
            // CPU and memory are sent as "process|total" pairs, e.g. 12 and 40 give "12|40".
            runtimeInfo.put("cpu", meetingInfoData.curProcessCpuUsePercent + "|" + meetingInfoData.totalCpuUsePercent);
            runtimeInfo.put("mem", meetingInfoData.curProcessUseMemPercent + "|" + meetingInfoData.totalUseMemPercent);

            description.put("systemInfo", systemInfo);  //系统参数
            description.put("appsInfo", appsInfo);      //应用基本信息
            description.put("meetingInfo", meetingInfo); //会议基本信息
            description.put("accountInfo", accountInfo);//用户基本信息
            description.put("runtimeInfo", runtimeInfo);//应用运行信息
        } catch (Exception e) {
            CustomLog.e(TAG, "获取详情信息出错：e =" + e.toString());
        }

        // The whole description is sent as a string nested inside the result JSON, not as a nested
        // object.
        String des = description.toString();

        // Hands the result to the UI handler, which sends it with cmd "getinfo" and this
        // description text.
        Message message = mUIHandler.obtainMessage();
        message.what = UI_MSG_GET_DETAIL_SUCCESS;
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmdId", cmdId);
            obj.put("status", 0);
            obj.put("description", des);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.obj = obj;
        mUIHandler.sendMessage(message);

    }

}
