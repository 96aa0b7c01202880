/*
 * Wraps the DiagnosPlatformJNI native diagnostics library. initNetDetectionManager joins the NPS
 * addresses, makes sure SettingData paths exist, starts the native side and installs one callback
 * object that passes results on to registered listeners. The listener list exists only after that
 * call, so listeners added earlier are ignored. startDetect passes the context value stored by the
 * latest task-list callback, or 0 if none has arrived. setProxyInfo writes proxy settings to
 * GlobalHttpConfig and the file upload client, and setHttpProxyInfo reads them back for the native
 * side.
 */
package galnefen.net.conference.netplane;

import android.content.Context;
import android.text.TextUtils;

import galnefen.net.conference.config.SettingData;

import cn.obvolor.dep.DiagnosPlatformJNI;
import cn.obvolor.dep.DiagnosPlatformJNICallback;
import cn.obvolor.dep.FileUploadClientJNI;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.config.GlobalHttpConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class NetworkDetectionManager {
    private static final String TAG = "NetworkDetectionManager";
    // The listener to return the net work detection result.
    private List<NetWorkDetectionListener> detectionListenerList;
    /**
     * -1 until startDetect stores the id returned by the native side.
     */
    int mTaskId = -1;
    /**
     * Context value from the most recent DetectTaskCallback; 0 until one arrives, and startDetect
     * sends it back to the native side.
     */
    int mCtx;

    /**
     * The init all method should called before start any net task.
     *
     * @param npsList      rc的地址。
     *                     格式：number|callback_address|fault_address,
     * @param sdkVersion   SDK版本号，注意格式只能包含数字下划线和字母
     * @param context      上下文（一般是Activity.getApplicationContext())
     * @return 设置是否成功, 成功：0
     */
    public int initNetDetectionManager(List<String> npsList, String sdkVersion, Context context) {
        CustomLog.d(TAG, "initNetDetectionManager npsList=" + npsList);
        //npsList为空时直接退出
        if (null == npsList || npsList.isEmpty()) {
            return -1;
        }

        // A copy-on-write list lets native callback threads iterate while listeners are added or
        // removed. Each init replaces it, dropping listeners registered before.
        detectionListenerList = new CopyOnWriteArrayList<>();
        StringBuilder npsListBuilder = new StringBuilder();
        // Example: ["a","b"] first builds "|a|b", then removing the first pipe gives "a|b";
        // Pattern.quote is needed because a bare "|" is regex alternation. A single entry is used
        // unchanged.
        if (npsList.size() > 1) {
            for (String nps : npsList) {
                npsListBuilder.append("|");
                npsListBuilder.append(nps);
            }
            npsListBuilder = new StringBuilder(npsListBuilder.toString().replaceFirst(Pattern.quote("|"), ""));
        } else {
            npsListBuilder = new StringBuilder(npsList.get(0));
        }


        // SettingData is initialised only when either path is empty, so paths already set
        // elsewhere are kept.
        if (TextUtils.isEmpty(SettingData.getInstance().CfgPath) || TextUtils.isEmpty(SettingData.getInstance().LogFileOutPath)) {
            SettingData.getInstance().init(context, context.getPackageName());
        }

        // Callbacks may come from native threads; their results reach callers only through
        // detectionListenerList.
        int result = DiagnosPlatformJNI.Init(SettingData.getInstance().CfgPath,
                SettingData.getInstance().LogFileOutPath, npsListBuilder.toString(), sdkVersion,
                new DiagnosPlatformJNICallback() {
                    @Override
                    public void DetectTaskCallback(int taskid, String task_list, int ctx) {
                        CustomLog.d(TAG, "DiagnosPlatformJNICallback::DetectTaskCallback: taskid: "
                                + taskid + "  task_list: " + task_list);
                        // Stored so that startDetect can pass it back to the native side.
                        mCtx = ctx;
                        // Iterates over a snapshot of the list; null entries are skipped.
                        for (NetWorkDetectionListener listener : detectionListenerList) {
                            if (listener != null) {
                                listener.detectTasksCallback(taskid, task_list);
                            }
                        }
                    }

                    @Override
                    public void DetectConnectTaskResultCallback(int task_id,
                                                                int deteck_sub_task_id,
                                                                String result,
                                                                int is_end,
                                                                int ctx) {
                        CustomLog.d(TAG,
                                "DiagnosPlatformJNICallback::DetectConnectTaskResultCallback: taskid: "
                                        + task_id + "  deteck_sub_task_id: " + deteck_sub_task_id
                                        + "  result: " + result + "  is_end:" + is_end);

                        for (NetWorkDetectionListener listener : detectionListenerList) {
                            if (listener != null) {
                                listener.detectConnectTaskResultCallback(task_id, deteck_sub_task_id,
                                        result, is_end);
                            }
                        }
                    }

                    @Override
                    public void DetectBandwidthTaskResultCallback(int task_id,
                                                                  int deteck_sub_task_id,
                                                                  String result,
                                                                  int is_end,
                                                                  int ctx) {
                        CustomLog.d(TAG,
                                "DiagnosPlatformJNICallback::DetectBandwidthTaskResultCallback: taskid: "
                                        + task_id + "  deteck_sub_task_id: " + deteck_sub_task_id
                                        + "  result: " + result + "  is_end:" + is_end);

                        for (NetWorkDetectionListener listener : detectionListenerList) {
                            if (listener != null) {
                                listener.detectBandwidthTaskResultCallback(task_id,
                                        deteck_sub_task_id, result, is_end);
                            }
                        }
                    }

                    @Override
                    public void GetRelayInfoCallback(int relayid, int result, String relayinfo,
                                                     int ctx) {
                        // Relay info is only logged and is not passed to any listener.
                        CustomLog.d(TAG,
                                "DiagnosPlatformJNICallback::GetRelayInfoCallback: relayid: "
                                        + relayid + "  result: " + result + "  relayinfo: "
                                        + relayinfo);
                    }
                }
        );
        CustomLog.d(TAG, "initNetDetectionManager 初始化网络探测模块返回值：" + result);
        // A non-zero result is only logged here and returned to the caller unchanged.
        if (0 == result) {
            CustomLog.d(TAG, "initNetDetectionManager success");
        }
        return result;
    }

    /**
     * Set the user group info (appKey, groupId, userId) from SettingData.
     *
     * @return Setting success：0, no appKey：-1
     */
    public int setUserGroupInfo() {
        String strAppKey = SettingData.getInstance().getAppKey();
        String strGroupId = SettingData.getInstance().getGroupId();
        String strUserId = SettingData.getInstance().getUserId();
        CustomLog.d(TAG, "setUserGroupInfo appkey：" + strAppKey
                + "  userId：" + strUserId
                + "  group：" + strGroupId
        );
        // Only a null appKey is rejected; an empty one passes through. Null group and user ids are
        // sent as empty strings.
        if (null == strAppKey) {
            return -1;
        }
        if (null == strGroupId) {
            strGroupId = "";
        }
        if (null == strUserId) {
            strUserId = "";
        }
        int result = DiagnosPlatformJNI.SetUserGroupInfo(strAppKey, strGroupId, strUserId);
        CustomLog.d(TAG, "setUserGroupInfo 结果 ret：" + result);
        return result;
    }

    /**
     * Set up the app http proxy
     *
     * @return -1 when no proxy is configured
     */
    public int setHttpProxyInfo() {
        CustomLog.d(TAG, "setHttpProxyInfo()");
        String mProxyDomain = GlobalHttpConfig.getInstance().getProxyDomain();
        int mProxyPort = GlobalHttpConfig.getInstance().getProxyPort();
        //若无设置代理，则sdk采用默认值
        if (!TextUtils.isEmpty(mProxyDomain) && GlobalHttpConfig.getInstance().useProxy()) {
            return DiagnosPlatformJNI.SetHttpProxyInfo("http://" + mProxyDomain + ":" + mProxyPort);
        } else {
            CustomLog.d(TAG, "setHttpProxyInfo 无代理设置");
            return -1;
        }
    }

    /**
     * 设置代理信息
     *
     * @param proxy_type   0|1
     * @param proxy_domain 代理域名  host
     * @param proxy_port   端口   prot
     * @return 设置是否成功, 成功：0
     */
    public int setProxyInfo(int proxy_type, String proxy_domain, int proxy_port) {
        CustomLog.d(TAG, "setProxyInfo proxyType=" + proxy_type + " domain="
                + proxy_domain + " port=" + proxy_port);

        // Only type 1 changes anything; any other type just logs and returns 0. An empty domain
        // turns the proxy off and clears the upload client's proxy; any other domain turns it on.
        if (1 == proxy_type) {
            if (TextUtils.isEmpty(proxy_domain)) {
                GlobalHttpConfig.getInstance().setUseProxy(false);
                CustomLog.d(TAG, "setProxyInfo 清空NetPlaneManager和FileUploadClientJNI代理");

                FileUploadClientJNI.SetProxy("");
            } else {
                GlobalHttpConfig.getInstance().setUseProxy(true);
                CustomLog.d(TAG, "setProxyInfo 设置NetPlaneManager和FileUploadClientJNI代理");
                FileUploadClientJNI.SetProxy("http://" + proxy_domain + ":" + proxy_port);
            }
            // Stored in GlobalHttpConfig even when the domain is empty; setHttpProxyInfo then
            // returns -1 because the domain is empty and useProxy is off.
            GlobalHttpConfig.getInstance().setProxyType(2);
            GlobalHttpConfig.getInstance().setProxyDomain(proxy_domain);
            GlobalHttpConfig.getInstance().setProxyPort(proxy_port);
        }
        return 0;
    }

    /**
     * Set the app to monitor the network connection mode.
     *
     * @param connect_detect_mode mode
     *                            0 默认自检模式
     *                            1 优先内网IP模式
     *                            2 固定IP模式 获取外网IP
     *                            3 固定IP模式 使用所填IP进行检测
     * @return The setting is successful：0
     */
    public int setConnectednessDetectMode(int connect_detect_mode) {
        CustomLog.d(TAG, "setConnectednessDetectMode mode：" + connect_detect_mode);
        return DiagnosPlatformJNI.SetConnectednessDetectMode(connect_detect_mode);
    }

    /**
     * The initiation test.
     *
     * @return task id
     */
    public int startDetect() {
        CustomLog.d(TAG, "startDetect   ctx：" + mCtx);
        // Uses mCtx from the last task callback and stores the returned id in mTaskId.
        mTaskId = DiagnosPlatformJNI.StartDetectServiceConnectedness(mCtx);
        CustomLog.d(TAG, "startDetect   mTaskId：" + mTaskId);
        return mTaskId;
    }

    /**
     * Stop the specified task
     *
     * @param task_id taskId
     * @return stop result
     */
    public int stopDetect(int task_id) {
        CustomLog.d(TAG, "stopDetect   taskId：" + task_id);
        // Stops the task id passed in, which need not be mTaskId.
        return DiagnosPlatformJNI.StopDetectServiceConnectedness(task_id);
    }

    /**
     * Terminate detection.
     */
    public int releaseDetect() {
        CustomLog.d(TAG, "releaseDetect()");
        // The listener list is not cleared here; it stays until the next init replaces it.
        return DiagnosPlatformJNI.Uninit();
    }

    /**
     * @param listener callback to get the result of net detection.
     */
    public void setNetWorkDetectionListener(NetWorkDetectionListener listener) {
        CustomLog.d(TAG, "setNetWorkDetectionListener()");
        // Set the listener and register the callback .
        if (detectionListenerList != null && listener != null) {
            detectionListenerList.add(listener);
        }
    }

    /**
     * Remove the register NetWorkDetectionListener
     *
     * @param listener callback to get the result of net detection.
     */
    public void removeNetWorkDetectionListener(NetWorkDetectionListener listener) {
        if (detectionListenerList != null && listener != null) {
            // Removes one occurrence, so a listener added twice still receives events once.
            detectionListenerList.remove(listener);
        }
    }

    /**
     * Get the bandwidth test results callback, 0: bandwidth is insufficient
     *
     * @param connect_id 连接id
     * @return 1: sufficient bandwidth
     */
    public int getDetectBandwidth(int connect_id) {
        CustomLog.d(TAG, "getDetectBandwidth()");
        return DiagnosPlatformJNI.GetDetectBandwidth(connect_id);
    }

    /**
     * Perform the specified service domain name bandwidth test
     *
     * @param data_type        0 nps_info, 1 uds_info, 3 streamserver
     * @param server_domainloc 当data_type = 0 时，server_domainloc 参数无意义
     *                         当data_type = 1 时，server_domainloc按json字符串传递domain和port
     *                         当data_type = 3 时，server_domainloc为服务商流媒体服务地址
     * @return The data_type set is invalid：-1
     */
    public int startSelectDetectBandwidth(int data_type, String server_domainloc, int proxy_type) {
        CustomLog.d(TAG, "startSelectDetectBandwidth()");
        return DiagnosPlatformJNI.StartSelectDetectBandwidth(data_type, server_domainloc, proxy_type);
    }

    /**
     * Stop specified service domain name bandwidth test
     *
     * @param connect_id 连接id
     * @return The setting is successful：0
     */
    public int stopDetectBandwidth(int connect_id) {
        CustomLog.d(TAG, "stopDetectBandwidth()");
        return DiagnosPlatformJNI.StopDetectBandwidth(connect_id);
    }
}
