/*
 * Keeps process-wide meeting SDK settings in a lazily created singleton: log paths, server
 * addresses, relay lists and tuning strings that other code sets and reads back through getters.
 * init works out the log upload and logwriter directories once, from the app storage path or from
 * SettingData's root path. The isInit flag blocks a second setup until release clears it. Most
 * fields are plain values with no locking; only getInstance and setRcAddress are synchronized.
 */
package galnefen.net.conference.meeting;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.RelayInfo;
import galnefen.net.conference.uitl.CommonUtil;

import cn.obvolor.log.CustomLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description:会议SDK内部常量
 */
public class MeetingSDKManager {
    private final String TAG = "MeetingSDKManager";

    /**
     * 上下文环境
     */
    private Context mContext;

    /**
     * 是否已经完成初始化
     */
    private boolean isInit = false;

    /**
     * Set only by getInstance and never cleared, so release resets state but keeps the same
     * object.
     */
    private static MeetingSDKManager mInstance = null;

    /**
     * log输出路径
     */
    public String logUploadPath = "";
    public String LogWriterFileOutPath = "";

    /**
     * logserver url
     */
    public String logRecvServerUrl = "";


    /**
     * 用户accountId
     */
    private String mAccountId;

    /**
     * relay区域映射表
     */
    public String RelayUrlMapConfig = "";
    public String StpUrlMapConfig = "";
    private List<RelayInfo> relayInfoList;

    /**
     * configpath
     */
    private String cfgPath;
    /**
     * Log path
     */
    private String logPath;
    /**
     * App日志文件路径
     */
    private String appLogFilePath;

    /**
     * RC地址
     */
    private String rcUrl;

    //log服务器地址
    public String ServerIP = "203.0.113.10";
    //log服务器端口
    public int ServerPort = 10101;
    //设置的解码方式
    private int mCodecType;


    /**
     * 当前机型是否支持硬件加速
     */
    private boolean isHardcodecSupportFlag = false;


    // 播放流显示前确认帧数0或1继参数
    public int respondExpect = 0;
    // dumix有效加权取值( 0-3)推流弱网调优参数
    public int recverWeight = 0;
    // cpu使用率控制开关(0-1) 1=开启控制功能
    public int cpuAdaption = 0;
    // 共享发送模式：1=fps模式 其他=bps模式
    public int datashareMode = 0;

    // 码率设置字符串
    public String rateListConfig = "";
    public String pubparam_cam = "";
    public String pubparam_doc = "";
    public String pubparam_desk = "";
    // 帧率 码率相关参数
    public String recvRateConfig = "";
    public String RecverIPMap = "";

    private MeetingSDKManager() {
    }

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * instance.
     */
    public static synchronized MeetingSDKManager getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingSDKManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        CustomLog.i(TAG, "MeetingManager::init()");
        // A second call returns here, so a different context passed later is ignored until release
        // resets isInit.
        if (isInit) {
            CustomLog.i(TAG, "MeetingManager已经初始化，不作处理");
            return;
        }
        mContext = context;
        // By default the base path comes from CommonUtil under the package name; a non-empty
        // SettingData rootPath replaces it, and rootPath must not be null since isEmpty is called
        // on it.
        String filePath = CommonUtil.getFilePath(context, mContext.getPackageName() + "/jmeetingsdk");
        String rootPath = SettingData.getInstance().rootPath;
        if (!rootPath.isEmpty()) {
            // Example: rootPath "/sdcard/app" gives filePath "/sdcard/app/jmeetingsdk", and
            // LogWriterFileOutPath becomes "/sdcard/app/jmeetingsdk/log/logwriter".
            filePath = rootPath + "/jmeetingsdk";

            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    // The directory is only created on the rootPath branch; the mkdirs result is
                    // not checked, and an exception is only logged, so init still completes.
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomLog.e(TAG, "getFilePath, Exception, e =" + e.toString());
            }

        }

        logUploadPath = filePath;
        // Only the base directory may have been created above; the log/logwriter subdirectory is
        // not created here.
        LogWriterFileOutPath = filePath + "/log/logwriter";

        // Set only after both paths are assigned, so getInitState returning true means the paths
        // are filled.
        isInit = true;

    }

    public void setWhiteDeviceList(String stringEncoding){
        CustomLog.d(TAG, "whiteDeviceList = " + stringEncoding);
        // An empty or null list clears the flag; any other value leaves the flag as it was, and
        // the device model is only logged.
        if (TextUtils.isEmpty(stringEncoding)) {
            isHardcodecSupportFlag = false;
        }

        String mModel = Build.MODEL;
        CustomLog.d(TAG, "isHardcodecSupportFlag | " + isHardcodecSupportFlag + " Build.MODEL = " + mModel);
    }

    /**
     * 判断当前机型是否在硬件加速白名单中
     */

    public boolean isInWhiteList (){
        // Returns the same flag as isHardcodeSupport.
        return isHardcodecSupportFlag;
    }

    /**
     * 判断是否支持硬件加速
     */
    public boolean isHardcodeSupport() {
        return isHardcodecSupportFlag;
    }

    /**
     * 释放MeetingSDKManager
     */
    public void release() {
        CustomLog.i(TAG, "MeetingManager::release()");
        // Does nothing unless initialised. It resets only the init flag, the hardware flag and the
        // app log path. Paths, account, relay list and server settings stay, and a later init
        // recomputes the two log paths.
        if (!isInit) return;

        isInit = false;
        isHardcodecSupportFlag = false;
        appLogFilePath = "";
    }

    /**
     * 设置用户accountId
     */
    public void setAccountId(String accountId) {
        CustomLog.i(TAG, "setAccountId(), accountId =" + accountId);
        mAccountId = accountId;
    }

    /**
     * 获取accountId
     */
    public String getAccountId() {
        return mAccountId;
    }

    /**
     * 设置SDK配置文件路径
     */
    public void setConfigPath(String configPath) {
        CustomLog.i(TAG, "MeetingManager::setConfigPath() 设置配置文件路径" + configPath);
        this.cfgPath = configPath;
    }

    /**
     * 获取SDK配置文件路径
     */
    public String getConfigPath() {
        return cfgPath;
    }

    /**
     * 设置日志输出路径
     */
    public void setLogPath(String logPath) {
        CustomLog.i(TAG, "MeetingManager::setLogPath() 设置日志输出路径" + logPath);
        this.logPath = logPath;
    }

    /**
     * 获取日志输出路径
     */
    public String getLogPath() {
        return logPath;
    }

    public void setLogRecvServerUrl(String url) {
        CustomLog.i(TAG, "setLogServerIpAndPort() url =" + url);
        logRecvServerUrl = url;

    }

    public String getLogRecvServerUrl() {
        return logRecvServerUrl;
    }

    /**
     * 设置APP日志文件路径
     */
    public void setAppLogFilePath(String appLogPath) {
        CustomLog.i(TAG, "setAppLogFilePath(), path =" + appLogPath);
        appLogFilePath = appLogPath;
    }

    /**
     * 获取APP日志文件路径
     */
    public String getAppLogFilePath() {
        return appLogFilePath;
    }

    public String getLogUploadPath() {
        return logUploadPath;
    }

    public String getLogWriterFileOutPath() {
        return LogWriterFileOutPath;
    }

    /**
     * 设置rc地址
     */
    public synchronized void setRcAddress(String rcUrl) {
        CustomLog.i(TAG, "MeetingManager::setRcAddress() 设置rc地址" + rcUrl);
        this.rcUrl = rcUrl;
    }

    /**
     * 获取rc地址
     */
    public String getRcAddress() {
        return rcUrl;
    }

    /**
     * 解析Relay信息，每项含RelayIp、RelayPort、RelayName、RelayId、RelayIsp
     */
    public void setRelayInfo(JSONArray info) {
        // A null array leaves the previous relay list unchanged, so getRelayInfo keeps returning
        // the old entries, or null if none were ever set.
        if (info == null) {
            CustomLog.e(TAG, "Relay 信息未配置，请检查 NPS 配置");
            return;
        }
        CustomLog.d(TAG, "setRelayInfo info=" + info.toString());
        // The list is created once and then cleared and refilled, so a list already returned by
        // getRelayInfo changes in place.
        if (null == relayInfoList) {
            relayInfoList = new ArrayList<>();
        } else {
            relayInfoList.clear();
        }

        RelayInfo relayInfo;
        JSONObject relayObj;
        for (int i = 0; i < info.length(); i++) {
            // Every element must be a JSON object, because optJSONObject gives null otherwise.
            // Missing keys become empty strings; for example {"RelayPort":"8080"} yields a
            // RelayInfo with only the port filled.
            relayObj = info.optJSONObject(i);
            relayInfo = new RelayInfo(relayObj.optString("RelayIp"),
                    relayObj.optString("RelayPort"),
                    relayObj.optString("RelayName"),
                    relayObj.optString("RelayId"),
                    relayObj.optString("RelayIsp"));
            relayInfoList.add(relayInfo);
        }
    }

    /**
     * 获取relay信息
     */
    public List<RelayInfo> getRelayInfo() {
        // Returns the live list rather than a copy; it is null until the first setRelayInfo with a
        // non-null array.
        return relayInfoList;
    }


    /**
     * 获取RelayUrlMapConfig
     */
    public String getRelayUrlMapConfig() {
        return RelayUrlMapConfig;
    }

    /**
     * 获取StpUrlMapConfig
     */
    public String getStpUrlMapConfig() {
        return StpUrlMapConfig;
    }

    /**
     * 设置RelayUrlMapConfig
     */
    public void setRelayUrlMapConfig(String relayUrlMapConfig) {
        CustomLog.d(TAG, "relayUrlMapConfig" + relayUrlMapConfig);
        RelayUrlMapConfig = relayUrlMapConfig;
    }

    /**
     * 设置StpUrlMapConfig
     */
    public void setStpUrlMapConfig(String stpUrlMapConfig) {
        CustomLog.d(TAG, "stpUrlMapConfig" + stpUrlMapConfig);
        StpUrlMapConfig = stpUrlMapConfig;
    }

    /**
     * 获取RecverIPMap
     */
    public String getRecverIPMap() {
        return RecverIPMap;
    }

    public void setRecverIPMap(String recverIPMap) {
        CustomLog.d(TAG, "setRecverIPMap" + recverIPMap);
        RecverIPMap = recverIPMap;
    }

    public int getCodecType() {
        return mCodecType;
    }

    public void setCodecType(int codecType) {
        mCodecType = codecType;
    }

    /**
     * True from a completed init until release.
     */
    public boolean getInitState() {
        return isInit;
    }
}
