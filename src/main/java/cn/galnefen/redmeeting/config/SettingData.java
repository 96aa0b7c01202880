/*
 * Holds the app's server addresses, local paths and fixed identifiers in one lazily created shared
 * instance, and fills the address fields from JSON parameter responses. disposeNpsData and
 * disposeUserData parse a paramList object section by section into this instance's fields. They
 * then copy selected values into the static fields of ConstConfig, which other modules read, and
 * log them. The raw JSON can be saved to and read back from SharedPreferences, so a cached string
 * can later be fed to the same parsers. Until a parser or useTestData runs, the address fields
 * hold their empty-string defaults.
 */
package cn.galnefen.redmeeting.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.meeting.info.MeetingInfo;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import com.obvolor.keyeventwrite.KeyEventWrite;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance is meant to exist: the constructor is private and getInstance creates the
 * object on its first call.
 */
public class SettingData {
    /**
     * Holds the fully qualified class name, used as the log tag by every logging call here.
     */
    public final String TAG = getClass().getName();
    /**
     * Created on the first getInstance call and never reset by any method here; the parsers write
     * through this reference.
     */
    private static SettingData mInstance;
    public boolean useIM = true;


    public final String APP_CACHE_DIRNAME = "/webcache";

    public String HELP_URL;
    public HashMap<String, String> mOemMap;
    public final static int platform = 2;
    public final static String PRODUCT_TYPE = "JMeeting";

    /**
     * No method here reassigns APP_ID or the AUTH_ and device values below, so they keep these
     * literals unless other code changes them.
     */
    public static String APP_ID = "APP_ID_PLACEHOLDER";

    public static String AUTH_IMEI = "mobinp_JIHY";
    public static String AUTH_DEVICETYPE = "ANDROID_JIHY";
    public static String AUTH_PRODUCT_ID = "prod002";
    public static String AUTH_APPTYPE = "mobile";
    public static String VIRTUAL_DEVICE_NUM = "jmeeting0000001";
    public static String devMode = "Mobile_jmeeting";
    public int port;
    /**
     * Static, yet set by the constructor; CfgPath, LogFileOutPath, AppRestorePath and
     * logUploadPath are all built from it.
     */
    public static String LogRootDir;
    public final static String MEETING_INVITE_TYPE = "JMeeting";
    public static enum DeviceCategory {
        X1, N8, Mobile, N7
    }

    public static enum RunDevice { // 运行的目标设备
        Mobile, TV
    }

    /**
     * Fixed at compile time, so LogConfig always prints Mobile as the target device.
     */
    public final static RunDevice runDevice = RunDevice.Mobile;

    public static String AccountId = "";// 本地账号

    /**
     * Static, although disposeNpsData writes it through getInstance(); it is only set when the
     * ArticlePreview key is present, otherwise it keeps its previous value.
     */
    public static String Article_Preview_Url = "";// 文章预览页面

    public String CONTACTS_WEB_URL = ""; // web 通讯录地址
    public String SLAVE_CONTACTS_WEB_URL = ""; // 从web 通讯录地址

    /* 深度链接需要的 scheme */
    public String LINK_SCHEMEA = "butelmeeting";

    /* 会议信息 */
    public MeetingInfo meetingInfo = new MeetingInfo();

    // 网络配置相关
    public String npsName = "";// NPS名称
    public String appNpsUrl = "";// app的NPS服务器地址,主地址
    public String appSlaveNpsUrl = "";// app的NPS服务器地址,从地址
    public String appkey = "";// app的key

    public String domain = "";// 域名

    // IM 配置参数
    public String imNpsUrl = "";// im的NPS服务器地址,主地址
    public String imSlaveNpsUrl = "";// im的NPS服务器地址,从地址

    // 日志配置
    public String logAppkey = "";// 日志对应的key
    public String logUrl = "";// 日志服务器地址

    /**
     * 获取会议平台nps地址参数
     */
    public String masterNps = "";
    public String slaveNps = "";
    public String mainUserCenter = ""; // 主用户中心请求地址
    public String mainConference = ""; // 主会议平台请求地址
    public String mainCDN = ""; // 主cdn请求地址
    public String mainUpgrade = ""; // 主应用升级请求地址
    public String slaveUserCenter = ""; // 从用户中心请求地址
    public String slaveConference = ""; // 从会议平台请求地址
    public String slaveCDN = ""; // 从cdn请求地址
    public String slaveUpgrade = ""; // 从应用升级请求地址

    public String PERSONAL_CENTER_URL = "";// 统一认证服务器
    /**
     * Filled by disposeUserData or disposeNpsData; it falls back to PERSONAL_CENTER_URL when the
     * server sends no SLAVE_PUC_URL or an empty one.
     */
    public String SLAVE_PERSONAL_CENTER_URL = ""; // 统一认证从服务器
    public String PERSONAL_CONTACT_URL = "";// 个人通讯录服务器地址
    public String ENTERPRISE_CENTER_URL = "";// 企业用户中心地址
    public String Favorite_URL = ""; // 收藏的服务器地址

    public String MDS_URL = ""; // 医疗服务器地址
    /**
     * Stored with everything from the text externalservice onward cut off, like MDS_URL.
     */
    public String Slave_MDS_URL = ""; // 从医疗服务器地址
    public String JEC_URL = ""; // 企业通讯录地址
    public String SLAVE_JEC_URL = ""; // 从企业通讯录地址

    public String JAS_URL = "";

    public String CDN_Url = ""; // cdn 服务器的地址
    public String Meeting_Url = ""; // 会议nps的地址
    public String Slave_Meeting_Url = ""; // 从会议nps的地址



    public String Friend_Url = "";
    public String Capctha_URL = ""; // 图形验证码主服务器地址
    public String Slave_Capctha_URL = ""; // 图形验证码从服务器地址
    public String CDN_AppId = "";
    public String GROUP_MANAGER_URL = "";
    public String DOWNLAOD_LINK = ""; // app下载地址


    public String JMEETING_WEBSITE = "http://www.product-site.example/"; // 宣传页
    /**
     * Both numbers are set only when CustomerServiceNum holds at least two pipe-separated parts.
     */
    public  String CUSTEMER_TEL1 = ""; // 客服电话1
	public  String CUSTEMER_TEL2 = ""; // 客服电话2

    public String MASTER_MS_URL = ""; // 主消息服务器地址
    public String SLAVE_MS_URL = ""; // 从消息服务器地址

    public String REVIEW_NUM = "";

    public String SERVICEAGREEMENT_URL = ""; // 免责申明地址
    public String Accout_Off_Policy_Url = ""; // 注销协议地址
    public	String ShareUrl = ""; //分享地址

   	public String adminNubeNum = ""; //极简管理员极云号
    public	String adminHeadUrl = "";
    public String adminNickName = "";
    public	String feedbackUrl = ""; //反馈地址

    //判断用户token是否过期的错误码
    public	int tokenUnExist = -902;
    public	int tokenInvalid = -903;

    //vms地址
    public  String vmsServerUrl = "";

    /**
     * Reads the application context, so MedicalApplication must be initialized before the first
     * getInstance call. Field initializers such as rootPath = "" run before this body, so the
     * assignments made here are the ones that stick, even though those fields are declared further
     * down.
     */
    private SettingData() {
        // LogRootDir must be set first because four of the paths below are derived from it.
        LogRootDir = CommonUtil.getFilePath(MedicalApplication.getContext() , MedicalApplication.context.getPackageName() +"/main");

        // rootPath is the app-private directory named after the package; getDir creates it if it
        // does not exist yet.
        rootPath = MedicalApplication
                .shareInstance()
                .getDir(MedicalApplication.context.getPackageName(), Context.MODE_PRIVATE)
                .getAbsolutePath();

        CfgPath = LogRootDir + "/config";
        LogFileOutPath = LogRootDir + "/log/logwriter"; // 日志文件输出路径
        CachePath = rootPath + "/cache"; // 用户缓存文件路径

        AppRestorePath = LogRootDir + "/appdownload";

        logUploadPath = LogRootDir; // 日志上传本地目录
    }

    public String getAppNpsUrl() {
        return appNpsUrl;
    }

    public void setAppNpsUrl(String appNpsUrl) {
        this.appNpsUrl = appNpsUrl;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setNpsName(String npsName) {
        this.npsName = npsName;
    }

    /**
     * Despite its name, it sets appNpsUrl, the same field as setAppNpsUrl; npsName is set only by
     * setNpsName.
     */
    public void setAppNpsName(String appNpsUrl) {
        this.appNpsUrl = appNpsUrl;
    }

    public String getAppSlaveNpsUrl() {
        return appSlaveNpsUrl;
    }

    public void setAppSlaveNpsUrl(String appSlaveNpsUrl) {
        this.appSlaveNpsUrl = appSlaveNpsUrl;
    }

    public String getImNpsUrl() {
        return imNpsUrl;
    }

    public void setImNpsUrl(String imNpsUrl) {
        this.imNpsUrl = imNpsUrl;
    }

    public String getImSlaveNpsUrl() {
        return imSlaveNpsUrl;
    }

    public void setImSlaveNpsUrl(String imSlaveNpsUrl) {
        this.imSlaveNpsUrl = imSlaveNpsUrl;
    }

    public String getLogAppkey() {
        return logAppkey;
    }

    public void setLogAppkey(String logAppkey) {
        this.logAppkey = logAppkey;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. The first call runs the constructor and its file-system work.
     */
    public static synchronized SettingData getInstance() {
        if (mInstance == null) {
            mInstance = new SettingData();
        }
        return mInstance;
    }

    /**
     * Returns N7 only when Build.MODEL equals N7 ignoring case, and Mobile for every other model.
     * The N8 starting value is always replaced, so X1 and N8 are never returned.
     */
    public DeviceCategory getDeivceCategory() {
        DeviceCategory ret = DeviceCategory.N8;

        if (android.os.Build.MODEL.toString().equalsIgnoreCase("N7")) {
            ret = DeviceCategory.N7;
        } else {
            ret = DeviceCategory.Mobile;
        }

        return ret;
    }

    /**
     * Inner (non-static) class, so each instance belongs to a SettingData. disposeNpsData fills
     * every field except CheckInterval, which keeps 7200 because no method here assigns it.
     */
    public class AppUpdateData {
        public String Master_ServerUrl = "";
        public String Slave_ServerUrl = "";

        public String ProjectName = "";
        /**
         * Replaced by disposeNpsData with the DeviceType value, which becomes an empty string when
         * that key is missing.
         */
        public String DeviceType = "MOBILE";

        public String CheckInterval = "7200";
    }

    public AppUpdateData AppUpdateConfig = new AppUpdateData();


    /*
     * 处理用户中心 数据，保存
     */
    public boolean disposeUserData(String data) {
        // Returns true after storing the user-center, VMS and policy addresses and copying them
        // into ConstConfig. Null or empty input returns false at once. A missing paramList,
        // BootParams or JMeetingHelp key makes get throw JSONException, which also returns false,
        // and fields assigned before that point keep their new values.
        CustomLog.i(TAG, "disposeUserData() , userString =" + data);
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsObj = new JSONObject(data);
            // get throws JSONException instead of returning null when paramList is missing, and
            // the cast expects a JSON object.
            JSONObject npsParams = (JSONObject) jsObj.get("paramList");
            if (npsParams != null) {
                // BootParams is re-parsed from its string form into a new object with the same
                // keys.
                JSONObject BootParams = new JSONObject(npsParams.get("BootParams").toString());
                getInstance().PERSONAL_CENTER_URL = BootParams
                        .optString("PUC_URL");
                if(BootParams.has("SLAVE_PUC_URL")){
                    getInstance().SLAVE_PERSONAL_CENTER_URL = BootParams.optString("SLAVE_PUC_URL");
                    // Reads the field through this rather than getInstance(), so the method must
                    // be called on the singleton for this check to see the value just written.
                    if (TextUtils.isEmpty(SLAVE_PERSONAL_CENTER_URL)) {
                        SLAVE_PERSONAL_CENTER_URL = PERSONAL_CENTER_URL;
                    }
                }else {
                    SLAVE_PERSONAL_CENTER_URL = PERSONAL_CENTER_URL;
                }

                // optString yields an empty string when the key is absent, and that empty string
                // is then copied to both VMS fields below.
                getInstance().vmsServerUrl = BootParams.optString("vmsServerUrl");// VMS 服务器地址

                JSONObject JMeetingHelp = new JSONObject(npsParams.get("JMeetingHelp")
                        .toString());
                getInstance().SERVICEAGREEMENT_URL = JMeetingHelp
                        .optString("Pri_Policy_Url");

                // 用户中心地址
                ConstConfig.personalUserCenterWebDomain = getInstance().PERSONAL_CENTER_URL;
                // These user-center fields are copied here rather than in initHttpRequestConfig,
                // which does not set them.
                ConstConfig.slavePersonalUserCenterWebDomain = getInstance().SLAVE_PERSONAL_CENTER_URL;
                // Master and slave VMS addresses both receive the single vmsServerUrl value.
                ConstConfig.VMS_MASTER_URL = getInstance().vmsServerUrl;
                ConstConfig.VMS_SLAVE_URL = getInstance().vmsServerUrl;
                CustomLog.i(TAG, "主用户中心地址" + getInstance().PERSONAL_CENTER_URL);
                CustomLog.i(TAG, "从用户中心地址" + getInstance().SLAVE_PERSONAL_CENTER_URL);
                CustomLog.i(TAG, "vms地址" + getInstance().vmsServerUrl);
                CustomLog.i(TAG,"隐私政策地址"+getInstance().SERVICEAGREEMENT_URL);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CustomLog.e(TAG, "解析缓存的用户中心地址信息失败： e =" + e.toString());
            return false;
        }
        return false;
    }
    /*
     * 处理 nps 数据，初始化 参数
     */
    public boolean disposeNpsData(String data) {
        // Parses the full NPS response in four sections: JMeetingCommon, JMeetingAppUpdate,
        // JMeetingLogUpload and JMeetingHelp. It then copies values into ConstConfig, logs them
        // and writes a success marker with KeyEventWrite. Each section is read with get, so a
        // missing section throws JSONException; that path writes the failure marker and returns
        // false, leaving earlier sections already applied.
        CustomLog.i(TAG, "disposeNpsData(), npsString =" + data);
        // A null string, as readNpsConfigFromSharePre returns when nothing was saved, ends here
        // with false.
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsObj = new JSONObject(data);
            JSONObject npsParams = (JSONObject) jsObj.get("paramList");
            if (npsParams != null) {
                /*
                 * ==========================================================
                 * JMeetingCommon
                 * ==========================================================
                 */
                JSONObject JMeetingCommon = new JSONObject(
                        npsParams.get("JMeetingCommon").toString());
                // PUC_URL feeds both the personal and the enterprise user-center fields.
                getInstance().PERSONAL_CENTER_URL = JMeetingCommon
                        .optString("PUC_URL");

                getInstance().ENTERPRISE_CENTER_URL = JMeetingCommon
                        .optString("PUC_URL");
                getInstance().PERSONAL_CONTACT_URL = JMeetingCommon
                        .optString("Persion_Contact_URL");
                getInstance().CDN_Url = JMeetingCommon
                        .optString("CDN_Server_Url");
                getInstance().Favorite_URL = JMeetingCommon
                        .optString("Favorite_Server_Url");
                // 主备用户中心地址
                if (JMeetingCommon.has("SLAVE_PUC_URL")) {
                    getInstance().SLAVE_PERSONAL_CENTER_URL = JMeetingCommon
                            .optString("SLAVE_PUC_URL");
                    // Same fallback as in disposeUserData: an empty or absent SLAVE_PUC_URL leaves
                    // the slave equal to the master. As there, the field is read through this, so
                    // the call must target the singleton.
                    if (TextUtils.isEmpty(SLAVE_PERSONAL_CENTER_URL)){
                        SLAVE_PERSONAL_CENTER_URL = PERSONAL_CENTER_URL;
                    }
                }else {
                    SLAVE_PERSONAL_CENTER_URL = PERSONAL_CENTER_URL;
                }
                getInstance().MDS_URL = JMeetingCommon.optString("Medical_Data_Service_URL");
                getInstance().CONTACTS_WEB_URL = JMeetingCommon.optString("MOBILE_MAINVIEW_URL");
                getInstance().SLAVE_CONTACTS_WEB_URL = JMeetingCommon.optString("SLAVE_MOBILE_MAINVIEW_URL");

                //去除 URL externalservice
                if (getInstance().MDS_URL.indexOf("externalservice") != -1){
                    getInstance().MDS_URL = getInstance().MDS_URL.substring(0,getInstance().MDS_URL.indexOf("externalservice"));
                }
                getInstance().Slave_MDS_URL = JMeetingCommon
                        .optString("SLAVE_Medical_Data_Service_URL");

                // Same trimming for the slave address. An absent key gives an empty string, for
                // which indexOf returns -1, so nothing is cut.
                if (getInstance().Slave_MDS_URL.indexOf("externalservice") != -1){
                    getInstance().Slave_MDS_URL = getInstance().Slave_MDS_URL.substring(0,getInstance().Slave_MDS_URL.indexOf("externalservice"));
                }

                getInstance().Meeting_Url = JMeetingCommon
                        .optString("Master_Meeting_Nps_Url");
                getInstance().Slave_Meeting_Url = JMeetingCommon
                        .optString("Slave_Meeting_Nps_Url");
                getInstance().JEC_URL = JMeetingCommon.optString("JEC_URL");
                getInstance().SLAVE_JEC_URL = JMeetingCommon.optString("SLAVE_JEC_URL");

                getInstance().CDN_AppId = JMeetingCommon.optString("CDN_appid");
                getInstance().GROUP_MANAGER_URL = JMeetingCommon
                        .optString("GroupManager");
                getInstance().Friend_Url = JMeetingCommon.optString("Friendship_Service_URL");
                // Unlike most keys here, ArticlePreview and the captcha keys below overwrite only
                // when present, so a previous value survives a response that omits them.
                if (JMeetingCommon.has("ArticlePreview")){
                    getInstance().Article_Preview_Url = JMeetingCommon.optString("ArticlePreview");
                }

                if (JMeetingCommon.has("Capctha_URL")) {
                    getInstance().Capctha_URL = JMeetingCommon
                            .optString("Capctha_URL");
                }

                if (JMeetingCommon.has("Slave_Capctha_URL")) {
                    getInstance().Slave_Capctha_URL = JMeetingCommon
                            .optString("Slave_Capctha_URL");
                }

				/*
				 * ========================================================
				 * JMeetingAppUpdate
				 * =======================================================
				 */
                JSONObject JMeetingAppUpdate = new JSONObject(npsParams.get(
                        "JMeetingAppUpdate").toString());

                // The master update address is always replaced. The slave address is replaced only
                // when the response holds a non-empty SLAVE_ServerUrl, so an earlier slave value
                // can remain.
                getInstance().AppUpdateConfig.Master_ServerUrl = JMeetingAppUpdate
                        .optString("ServerUrl");
                String Slave_ServerUrl = JMeetingAppUpdate
                        .optString("SLAVE_ServerUrl");
                if (!Slave_ServerUrl.equals("")){
                    getInstance().AppUpdateConfig.Slave_ServerUrl = Slave_ServerUrl;
                }
                getInstance().AppUpdateConfig.ProjectName = JMeetingAppUpdate
                        .optString("ProjectName");
                getInstance().AppUpdateConfig.DeviceType = JMeetingAppUpdate
                        .optString("DeviceType");


				/*
				 * ========================================================
				 * JMeetingLogUpload
				 * =======================================================
				 */
                JSONObject JMeetingLogUpload = new JSONObject(npsParams.get(
                        "JMeetingLogUpload").toString());
                getInstance().LogUploadConfig.ServerIP = JMeetingLogUpload
                        .optString("ServerIP");
                // getInt throws JSONException when ServerPort is missing or cannot be read as a
                // number; a numeric string such as "10101" is accepted. The exception aborts the
                // rest of the parse, after the common and update sections are already stored.
                getInstance().LogUploadConfig.ServerPort = JMeetingLogUpload
                        .getInt("ServerPort");

				/*
				 * ========================================================
				 * JMeetingHelp
				 * ======================================================
				 */
                JSONObject JMeetingHelp = new JSONObject(npsParams.get("JMeetingHelp")
                        .toString());

                getInstance().REVIEW_NUM = JMeetingHelp.optString("ReviewNum");
                // disposeUserData sets this field from the same Pri_Policy_Url key, so whichever
                // parser runs last decides its value.
                getInstance().SERVICEAGREEMENT_URL = JMeetingHelp.optString("Pri_Policy_Url");


                // 下载地址
                if (JMeetingHelp.has("AppDownloadUrl")) {
                    getInstance().DOWNLAOD_LINK = JMeetingHelp
                            .optString("AppDownloadUrl");
                }

				 /*解析客服电话*/
                if(JMeetingHelp.has("CustomerServiceNum")){
					String serviceNum = JMeetingHelp.optString("CustomerServiceNum");
					// split takes a regular expression, so the pipe is escaped to split on a
					// literal pipe. 111|222 gives TEL1 111 and TEL2 222, while a lone 111 yields
					// one part and leaves both numbers unchanged; any parts after the second are
					// ignored.
					String[] numbers = serviceNum.split("\\|");
					if(numbers.length > 1){
						getInstance().CUSTEMER_TEL1 = numbers[0];
						getInstance().CUSTEMER_TEL2 = numbers[1];
					}
                }

                if(JMeetingHelp.has("ShareUrl")){
                    getInstance().ShareUrl  = JMeetingHelp.optString("ShareUrl");

                }
                if(JMeetingHelp.has("AdminNubeNum")){
                    getInstance().adminNubeNum  = JMeetingHelp.optString("AdminNubeNum");
                }

                if(JMeetingHelp.has("AdminHeadUrl")){
                    getInstance().adminHeadUrl = JMeetingHelp.optString("AdminHeadUrl");
                }

                if(JMeetingHelp.has("AdminNickname")){
                    getInstance().adminNickName = JMeetingHelp.optString("AdminNickname");
                }
                if(JMeetingHelp.has("FeedbackUrl"))
                {
                    getInstance().feedbackUrl = JMeetingHelp.optString("FeedbackUrl");
                }
                if(JMeetingHelp.has("Accout_Off_Policy_Url"))
                {
                    getInstance().Accout_Off_Policy_Url = JMeetingHelp.optString("Accout_Off_Policy_Url");
                }
                // Runs only after every section is stored, so ConstConfig and the log see all the
                // new values together.
                initHttpRequestConfig();
                getInstance().LogConfig();
                // Success marker; the catch blocks below write the failure marker instead.
                KeyEventWrite.write("100001_ok_Mobile");
                return true;
            } else {
                CustomLog
                        .e(TAG,
                                "BootManager::quireMeetingParameter() 获取NPS参数失败: paramList == null");
                return false;
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, e.getMessage());
            KeyEventWrite.write("100001_fail_Mobile_paramList==null");
            return false;
        } catch (ClassCastException e) {
            CustomLog.e(TAG, e.getMessage());
            KeyEventWrite.write("100001_fail_Mobile_paramList==null");
            return false;
        }
    }

    /**
     * 使用测试服务器地址
     */
    public void useTestData() {

            // Sets a fixed set of addresses in place of an NPS response and copies them out the
            // same way. Fields not listed here, such as the slave user center, captcha URLs or
            // update servers, keep whatever they held.
            getInstance().PERSONAL_CENTER_URL = "http://203.0.113.10:81";
            getInstance().ENTERPRISE_CENTER_URL = "http://203.0.113.10:81";
            getInstance().PERSONAL_CONTACT_URL = "http://203.0.113.10:81";
            getInstance().CDN_Url = "cdn.service.example";
            getInstance().Favorite_URL = "http://203.0.113.10:81";
            getInstance().MDS_URL = "http://203.0.113.20:10080";
            getInstance().Slave_MDS_URL = "http://203.0.113.20:10080";
            getInstance().Meeting_Url = "http://203.0.113.30:8018/nps_x1";
            getInstance().Slave_Meeting_Url = "http://203.0.113.40:8018/nps_x1/";
            getInstance().CDN_AppId = "CDN_APP_ID_PLACEHOLDER";

            // Needed because the assignments above only change SettingData; ConstConfig keeps its
            // old values until this copy.
            initHttpRequestConfig();
            getInstance().LogConfig();

    }

    // 初始化 DataCenter 中的配置
    public void initHttpRequestConfig() {

        // Copies the parsed addresses into the static ConstConfig fields. Only string references
        // are copied, so later changes to SettingData fields are not seen by ConstConfig until
        // this method runs again.
        CustomLog.i(TAG, "SettingData::initHttpRequestConfig() 初始化 DataCenter 中配置");

        ConstConfig.enterPriseUserCenterWebDomain = getInstance().ENTERPRISE_CENTER_URL;
        ConstConfig.personalContactWebDomain = getInstance().PERSONAL_CONTACT_URL;
        ConstConfig.masterAppUpdateServerWebDomain = getInstance().AppUpdateConfig.Master_ServerUrl;
        ConstConfig.slaveAppUpdateServerWebDomain = getInstance().AppUpdateConfig.Slave_ServerUrl;
        ConstConfig.groupManagerWebDomain = getInstance().GROUP_MANAGER_URL;
        ConstConfig.MDS_URL = getInstance().MDS_URL;
        ConstConfig.CDN_Url = getInstance().CDN_Url;
        ConstConfig.Favorite_URL = getInstance().Favorite_URL;
        ConstConfig.Friend_Url = getInstance().Friend_Url;
        // APP_TYPE is fixed here rather than read from any response.
        ConstConfig.APP_TYPE = "jhy";

        ConstConfig.JEC_URL = getInstance().JEC_URL;
        ConstConfig.JEC_SLAVE_URL = getInstance().SLAVE_JEC_URL;
        ConstConfig.JAS_URL = getInstance().JAS_URL;

        ConstConfig.Capctha_Master_URL = getInstance().Capctha_URL;
        ConstConfig.Capctha_Slave_URL = getInstance().Slave_Capctha_URL;

        // Logs what ConstConfig now returns, mostly through its getters.
        LogHttpRequestConfig();
    }

    /**
     * 保存 Nps 配置，到 SharePreference
     */
    public void restoreNpsConfigToSharePre(String jsString) {

        // Stores the raw JSON unparsed. The same string serves as both the preferences file name
        // and the key, and readNpsConfigFromSharePre uses both to find it.
        CustomLog.d(TAG, "SettingData::restoreNpsConfigToSharePre 保存 nps配置 数据到SharePreference");

        final String NPS_CONFIG_KEY = "CACHE_NPS_CONFIG";
        SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences
                (NPS_CONFIG_KEY, MedicalApplication.shareInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(NPS_CONFIG_KEY, jsString);
        // commit writes synchronously, blocking the calling thread until the file is saved; a
        // later call replaces the stored string.
        editor.commit();

    }

    /*
    保存用户中心 配置， 到 SharePreference
     */
    public void restoreUserConfigToSharePre(String jsString) {

        CustomLog.d(TAG, "SettingData::restoreUserConfigToSharePre 保存 用户中心配置 数据到SharePreference");

        // Uses a separate preferences file and key from the NPS cache, so the two cached responses
        // never overwrite each other; the local variable shares the NPS method's name but holds
        // the user-center key.
        final String NPS_CONFIG_KEY = "CACHE_USER_CONFIG";
        SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences
                (NPS_CONFIG_KEY, MedicalApplication.shareInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(NPS_CONFIG_KEY, jsString);
        editor.commit();
    }

    /**
     * 从 SharePreference 获取 Nps缓存的 配置参数
     */
    public String readNpsConfigFromSharePre() {

        CustomLog.d(TAG, "SettingData::readHttpRequestConfigFromSharePre 从SharePreference 中读取 nps缓存数据");

        final String NPS_CONFIG_KEY = "CACHE_NPS_CONFIG";
        SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences(NPS_CONFIG_KEY, MedicalApplication.shareInstance().MODE_PRIVATE);
        // Returns null when nothing has been saved yet; disposeNpsData treats that as empty and
        // returns false.
        return sp.getString(NPS_CONFIG_KEY, null);
    }

    /**
     * Reads back from ConstConfig rather than from this instance, so the log shows what other
     * modules will see; slaveBmsWebDomain is logged but not set by any method here.
     */
    private void LogHttpRequestConfig() {
        CustomLog.i(TAG, "ConstConfig 配置参数");
        CustomLog.i(TAG, "ConstConfig.slaveBmsWebDomain：" + ConstConfig.slaveBmsWebDomain);
        CustomLog.i(TAG, "ConstConfig.enterPriseUserCenterWebDomain：" + ConstConfig.enterPriseUserCenterWebDomain);
        CustomLog.i(TAG, "ConstConfig.personalUserCenterWebDomain：" + ConstConfig.personalUserCenterWebDomain);
        CustomLog.i(TAG, "ConstConfig.personalContactWebDomain：" + ConstConfig.personalContactWebDomain);
        CustomLog.i(TAG, "ConstConfig.masterAppUpdateServerWebDomain：" + ConstConfig.masterAppUpdateServerWebDomain);
        CustomLog.i(TAG, "ConstConfig.slaveAppUpdateServerWebDomain：" + ConstConfig.slaveAppUpdateServerWebDomain);

        CustomLog.i(TAG, "ConstConfig.Mds_Url：" + ConstConfig.getMdsUrl());
        CustomLog.i(TAG, "ConstConfig.Cdn_Url：" + ConstConfig.getCdnUrl());
        CustomLog.i(TAG, "ConstConfig.Favorite_Url：" + ConstConfig.getFavoriteUrl());
        CustomLog.i(TAG, "ConstConfig.Friend_Url：" + ConstConfig.getFriend_Url());
        CustomLog.i(TAG, "ConstConfig.JEC_URL：" + ConstConfig.getJecUrl());
        CustomLog.i(TAG, "ConstConfig.JAS_URL：" + ConstConfig.getJasUrl());

        CustomLog.i(TAG, "ConstConfig.Capctha_Master_URL：" + ConstConfig.getCaptchaMasterUrl());
        CustomLog.i(TAG, "ConstConfig.Capctha_Slave_URL：" + ConstConfig.getCaptchaSlaveUrl());
    }

    /**
     * Writes this instance's fields to the log; it runs after each parse and after useTestData,
     * and it calls getDeivceCategory, which reads Build.MODEL.
     */
    public void LogConfig() {
        CustomLog.i(TAG, "SettingData 配置参数");
        CustomLog.i(TAG, "设备类型： " + runDevice + " | 类别：" + getDeivceCategory());
        CustomLog.i(TAG, "运行目标设备： " + runDevice);
        CustomLog.i(TAG, "NPS 参数服务器地址：" + getAppNpsUrl());
        CustomLog.i(TAG, "从NPS 参数服务器地址：" + getAppSlaveNpsUrl());
        CustomLog.i(TAG, "IM NPS 参数服务器地址：" + getImNpsUrl());
        CustomLog.i(TAG, "IM 从NPS 参数服务器地址：" + getImSlaveNpsUrl());

        CustomLog.i(TAG, "统一认证服务器地址：" + getInstance().PERSONAL_CENTER_URL);
        CustomLog.i(TAG, "从统一认证服务器地址：" + getInstance().SLAVE_PERSONAL_CENTER_URL);
        CustomLog.i(TAG, "个人通讯录服务器地址：" + getInstance().PERSONAL_CONTACT_URL);
        CustomLog.i(TAG, "企业用户中心地址：" + getInstance().ENTERPRISE_CENTER_URL);
        CustomLog.i(TAG, "JEC 地址：" + getInstance().JEC_URL);
        CustomLog.i(TAG, "从 JEC 地址：" + getInstance().SLAVE_JEC_URL);
        CustomLog.i(TAG, "web 通讯录地址：" + getInstance().CONTACTS_WEB_URL);
        CustomLog.i(TAG,
                "从 web 通讯录地址：" + getInstance().SLAVE_CONTACTS_WEB_URL);
        CustomLog.i(TAG, "医疗数据服务器地址：" + getInstance().MDS_URL);
        CustomLog.i(TAG, "从医疗数据服务器地址：" + getInstance().Slave_MDS_URL);
        CustomLog.i(TAG, "会议nps地址：" + getInstance().Meeting_Url);
        CustomLog.i(TAG, "从会议nps地址：" + getInstance().Slave_Meeting_Url);

        CustomLog.i(TAG, "收藏服务器地址：" + getInstance().Favorite_URL);
        CustomLog.i(TAG, "cdn服务器地址：" + getInstance().CDN_Url);
        CustomLog.i(TAG, "群组服务器地址：" + getInstance().GROUP_MANAGER_URL);
        CustomLog.i(TAG, "好友关系服务器：" + getInstance().Friend_Url);

        CustomLog.i(TAG, "appkey值：" + getAppkey());
        CustomLog.i(TAG, "appId：" + getInstance().CDN_AppId);
        CustomLog.i(TAG, "文章页面地址："+getInstance().Article_Preview_Url);

        CustomLog.i(TAG, "主企业通讯录地址：" + getInstance().JEC_URL);
        CustomLog.i(TAG, "从企业通讯录地址：" + getInstance().SLAVE_JEC_URL);
        CustomLog.i(TAG, "DLDS服务地址：" + getInstance().JAS_URL);

        CustomLog.i(TAG, "验证码主服务器地址：" + getInstance().Capctha_URL);
        CustomLog.i(TAG, "验证码从服务器地址：" + getInstance().Slave_Capctha_URL);

        CustomLog.i(TAG, "App升级配置参数");
        CustomLog.i(TAG, "主App升级 服务器地址： "
                        + getInstance().AppUpdateConfig.Master_ServerUrl);
        CustomLog.i(TAG, "从App升级 服务器地址： "
                + getInstance().AppUpdateConfig.Slave_ServerUrl);
        CustomLog.i(TAG, "App升级 项目名称： "
                + getInstance().AppUpdateConfig.ProjectName);
        CustomLog.i(TAG, "App升级 设备类型： "
                + getInstance().AppUpdateConfig.DeviceType);
        CustomLog.i(TAG, "App升级检测时间间隔： "
                + getInstance().AppUpdateConfig.CheckInterval);

        CustomLog.i(TAG, "日志上传配置参数");
        CustomLog.i(TAG, "上传服务器地址： " + getInstance().LogUploadConfig.ServerIP);
        CustomLog.i(TAG, "上传服务器端口： "
                + getInstance().LogUploadConfig.ServerPort);

        CustomLog.i(TAG, "Help配置参数");
        CustomLog.i(TAG, "审核专线: " + getInstance().REVIEW_NUM);
        CustomLog.i(TAG, "免责声明："+SERVICEAGREEMENT_URL);
        CustomLog.i(TAG, "App 下载地址" + getInstance().DOWNLAOD_LINK);

        CustomLog.i(TAG, "客服电话1:" + getInstance().CUSTEMER_TEL1);
        CustomLog.i(TAG, "客服电话2:" + getInstance().CUSTEMER_TEL2);

        CustomLog.i(TAG, "分享地址:"+getInstance().ShareUrl);
        CustomLog.i(TAG, "系统服务极讯号:"+getInstance().adminNubeNum);
    }

    public String rootPath = "";// app目录
    public String CfgPath;// 配置文件路径
    public String LogFileOutPath = ""; // 日志文件输出路径
    public String CachePath; // 用户缓存文件路径
    /**
     * Blank final field: its only value comes from the constructor, which must assign it exactly
     * once.
     */
    public final String AppRestorePath; // App 安装包下载路径
    public String logUploadPath = ""; // 日志上传本地目录

    public final String customerServicephone = "400-000-0000";// 客服电话
    public final String serviceDeadLine = "2015-06-08";
    public final String DeviceType = "Mobile";

    /**
     * Defaults used until disposeNpsData replaces both fields from the JMeetingLogUpload section.
     */
    public class LogUploadData {
        public String ServerIP = "203.0.113.40";// 上传服务器地址
        public int ServerPort = 10101;// 上传服务器端口
    }

    /**
     * Created with each SettingData, since the inner class needs an enclosing instance.
     */
    public LogUploadData LogUploadConfig = new LogUploadData();

    /**
     * Holds fixed loopback addresses and ports; no method here changes them.
     */
    public class HostAgentData {
        public int LocalPort = 10000; // 主机代理本地监听端口
        public String LocalCmdIp = "127.0.0.1"; // 回调cm事件的 ip
        public int LocalCmdPort = 10001;// 回调cm事件的端口
        public String UICmdIp = "127.0.0.1"; // UI 接受Cm 控制事件的cm ip
        public int UICmdPort = 10002; // UI 接受Cm 控制事件的cm 端口
    }

    public HostAgentData HostAgentConfig = new HostAgentData();

}
