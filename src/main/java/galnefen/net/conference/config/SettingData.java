package galnefen.net.conference.config;

import android.content.Context;
import android.text.TextUtils;

import cn.obvolor.log.CustomLog;
import galnefen.net.conference.uitl.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's own settings (not the app's cn.galnefen.redmeeting.config.SettingData): the folders
 * of the meeting process, the ids of the signed-in account, and what the NPS and pass servers
 * answered (keys in NpsParamConfig).
 */
public class SettingData {

    private static final String TAG = "SettingData";

    private static SettingData mInstance;

    public String rootPath = "";            // SDK folder
    public String CfgPath = "";             // config files copied from assets
    public String LogFileOutPath = "";      // engine logs

    public String RC_URL = "";
    public String PASS_URL = "";
    public String reportServerUrl = "";
    public String logRecvServerUrl = "";

    public JSONObject mHttpDNSObj;
    public String domainMappingInfo = "";
    public String HostIpMapConfig = "";
    public String HostIpMultiPathMap = "";
    public String StpProxyMapConfig = "";
    public String StpMultiPathMap = "";
    public String RecverIPMapConfig = "";
    public String RecverIPMultiPathMap = "";
    public String RelayWhiteList = "";

    private boolean mGwEnable;
    private final List<String> mGwRcUrlList = new ArrayList<>();

    private String appKey;
    private String groupId;
    private String userId;

    private SettingData() {
    }

    public static synchronized SettingData getInstance() {
        if (mInstance == null) {
            mInstance = new SettingData();
        }
        return mInstance;
    }

    /**
     * Folders under the app's external files folder named by rootDir (the package name when
     * rootDir is empty): config in "config", logs in "log/logwriter"; both are created.
     */
    public void init(Context context, String rootDir) {
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = context.getPackageName();
        }
        rootPath = CommonUtil.getFilePath(context, rootDir + "/meetingsdk");
        CfgPath = rootPath + "/config";
        LogFileOutPath = rootPath + "/log/logwriter";
        new File(CfgPath).mkdirs();
        new File(LogFileOutPath).mkdirs();
        CustomLog.i(TAG, "init() rootPath=" + rootPath);
    }

    /**
     * Reads the NPS answer ({"paramList":{group:{key:value}}}). Returns 0 when it was applied,
     * PARSE errors below zero (OKNps counts any value >= 0 as success).
     */
    public int disposeNpsData(String data) {
        CustomLog.i(TAG, "disposeNpsData(), npsString =" + data);
        if (TextUtils.isEmpty(data)) {
            return -1;
        }
        try {
            JSONObject paramList = new JSONObject(data).getJSONObject("paramList");

            JSONObject common = paramList.optJSONObject(NpsParamConfig.COMMON);
            if (common != null) {
                RC_URL = common.optString(NpsParamConfig.COMMON_RC_URL, RC_URL);
                reportServerUrl = common.optString(NpsParamConfig.COMMON_REPORT_SERVER_URL, reportServerUrl);
            }
            JSONObject logUpload = paramList.optJSONObject(NpsParamConfig.LogUpload);
            if (logUpload != null) {
                logRecvServerUrl = logUpload.optString(NpsParamConfig.LogUpload_LogRecvServerUrl, logRecvServerUrl);
            }
            JSONObject unifiedRc = paramList.optJSONObject(NpsParamConfig.UNIFIED_RC);
            mGwRcUrlList.clear();
            mGwEnable = false;
            if (unifiedRc != null) {
                mGwEnable = "1".equals(unifiedRc.optString(NpsParamConfig.GW_ENABLE))
                        || unifiedRc.optBoolean(NpsParamConfig.GW_ENABLE);
                Object urls = unifiedRc.opt(NpsParamConfig.GW_URLS);
                if (urls instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) urls).length(); i++) {
                        mGwRcUrlList.add(((JSONArray) urls).optString(i));
                    }
                } else if (urls != null && !TextUtils.isEmpty(urls.toString())) {
                    for (String url : urls.toString().split("\\|")) {
                        if (!TextUtils.isEmpty(url)) {
                            mGwRcUrlList.add(url);
                        }
                    }
                }
            }
            mHttpDNSObj = paramList.optJSONObject(NpsParamConfig.HttpDNS);
            Object mapping = paramList.opt(NpsParamConfig.DOMAIN_MAPPING);
            domainMappingInfo = mapping == null ? "" : mapping.toString();
            return 0;
        } catch (Exception e) {
            CustomLog.e(TAG, "disposeNpsData error e=" + e);
            return -2;
        }
    }

    /**
     * Reads PASS_URL from the BootParams group of the pass parameters; true when one was given.
     */
    public boolean disposePassData(String data) {
        CustomLog.i(TAG, "disposePassData(), data =" + data);
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jo = new JSONObject(data);
            JSONObject paramList = jo.optJSONObject("paramList");
            JSONObject bootParams = (paramList != null ? paramList : jo).optJSONObject(NpsParamConfig.BootParams);
            if (bootParams == null) {
                return false;
            }
            PASS_URL = bootParams.optString(NpsParamConfig.PASS_URL);
            return !TextUtils.isEmpty(PASS_URL);
        } catch (Exception e) {
            CustomLog.e(TAG, "disposePassData error e=" + e);
            return false;
        }
    }

    public boolean isGwEnable() {
        return mGwEnable;
    }

    public List<String> getGwRcUrlList() {
        return mGwRcUrlList;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
