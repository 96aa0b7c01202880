package galnefen.net.conference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import galnefen.net.conference.config.OKNps;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.CpuMemInfo;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.MappingType;
import galnefen.net.conference.data.NetFlowInfo;
import galnefen.net.conference.meeting.MeetingSDKManager;

import cn.obvolor.galnefen.util.CommonUtil;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.passcenter.PassAuth;
import cn.obvolor.log.CustomLog;
import com.talrovan.perfdectlibrary.SystemInfoManager;
import com.talrovan.perfdectlibrary.constant.ReadInterval;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * 会议SDK入口类
 */
public class ConferenceSDK {

    // 会议SDK初始化回调接口
    public interface InitListener {

        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    // 会议SDK初始化是否成功
    private boolean mInitStatus = false;

    private boolean mIsIniting = false;

    private Context mApplicationContext;

    private String mAccountName;

    private String mAccountId;

    private String slaveNps;

    private String masterNps;

    private String logRootDir;

    private CpuMemInfo mCpuMemInfo;

    private NetFlowInfo mNetFlowInfo;

    private InitParam mInitParam;

    private InitListener mInitListener;

    private boolean mNeedLogin;

    private String appkey;

    private String group;

    private String configContent;

    private boolean isPkgChanged;

    // 硬件架构：2 为64位，1 为32位
    private int mDeviceArmType;

    private final SystemInfoManager.NetFlowListener netFlowListener;

    private final SystemInfoManager.CpuMemInfoListener cpuMemInfoListener;

    /**
     * Saves the app key, group and user id to SettingData, points ConstConfig at the two NPS
     * domains, then starts the NPS fetch. Every failure path clears mIsIniting and reports to
     * mInitListener.
     */
    private void accquireNpsConfig(String nps, String nps2) {

        try {
            // 保存Nps参数到本地
            SettingData.getInstance().setAppKey(appkey);
            SettingData.getInstance().setGroupId(group);
            // A user id given in InitParam takes precedence over the account id returned by
            // passLogin.
            if (mInitParam.getUserId() != null) {
                SettingData.getInstance().setUserId(mInitParam.getUserId());
            } else {
                SettingData.getInstance().setUserId(mAccountId);
            }
            // Used whenever InitParam gives no valid device type.
            String type = "Mobile_jmeeting";

            if (CommonUtil.isValid(mInitParam.getDeviceType())) {
                type = mInitParam.getDeviceType();
            }
            CustomLog.i("ConferenceSDK", "aquireMeetingParameter() 获取NPS参数");

            // These domains are global and are set before OKNps is initialised, so even the early
            // Context failure below leaves them changed.
            ConstConfig.npsWebDomain = nps;
            ConstConfig.slaveNpsWebDomain = nps2;

            // 模拟数据
            String serialNum = "jmeeting0000001";

            CustomLog.i("ConferenceSDK", "aquireMeetingParameter() " + "NPS_URL: " + ConstConfig.npsWebDomain + " | " + "serialNum: " + serialNum + " | " + "type: " + type);

            List<String> fetchKeys = new ArrayList<String>();
            // 添加需要拉取的key
            fetchKeys.add("JMeetingCommon");
            fetchKeys.add("X1MeetingCommon");
            fetchKeys.add("JustMeetingLogUpload");
            fetchKeys.add("RecverIPMap");
            fetchKeys.add("StpUrlMap");
            fetchKeys.add("RelayUrlMap");
            fetchKeys.add("HostIpMap");
            fetchKeys.add("Android_MD_Config");
            fetchKeys.add("X86MeetingRelayCfg");
            fetchKeys.add("HttpDNS");
            fetchKeys.add("domainMapping");
            fetchKeys.add("UnifiedRC");
            fetchKeys.add("BootParams");

            // SettingData and ConstConfig have already been written at this point; only the OKNps
            // calls are skipped.
            if (mApplicationContext == null) {
                CustomLog.e("ConferenceSDK", "accquireNpsConfig Context异常");
                // 初始化状态为false
                mIsIniting = false;
                mInitStatus = false;
                // 通知用户：初始化失败
                if (mInitListener != null) {
                    mInitListener.onFailed(-2000, "Context异常");
                }
                return;
            }
            // 设置拉取key
            OKNps.getInstance(mApplicationContext).init(fetchKeys, type, serialNum, mAccountId, appkey);
            OKNps.getInstance(mApplicationContext).updateNpsDataPerHour();
            // 拉取并解析nps数据
            OKNps.getInstance(mApplicationContext).fetchAndParseNpsData(new OKNps.Callback() {

                @Override
                public void onSuccess() {
                    CustomLog.i("ConferenceSDK", "NPS 处理成功");
                    // http请求参数设置回调,继续启动流程
                    if (mNeedLogin) {
                        initHttpRequestConfig();
                    } else {
                        initHttpRequestConfigWithoutLogin();
                    }

                }

                @Override
                public void onFailed(int errorCode) {
                    CustomLog.e("ConferenceSDK", "NPS 处理失败 | errorCode = " + errorCode + " mInitStatus=" + mInitStatus);

                    // Once init has succeeded, a later NPS failure is still reported as abnormal
                    // info but no longer reaches mInitListener.
                    if (!mInitStatus) {
                        // 初始化状态为false
                        mIsIniting = false;
                        mInitStatus = false;
                        // 通知用户：初始化失败
                        if (mInitListener != null) {
                            mInitListener.onFailed(-2002, "NPS获取失败");
                        }
                    }

                    // 上报NPS异常
                    reportAbnormalInfoAction(1001, 2003, errorCode, "NPS获取失败");
                }
            }, false);

        } catch (Exception e) {
            // 初始化状态为false
            mIsIniting = false;
            // Any exception while preparing the request, such as a null mInitParam, is reported as
            // -2002 with the exception message.
            mInitStatus = false;
            // 通知用户：初始化失败
            if (mInitListener != null) {
                mInitListener.onFailed(-2002, e.getMessage());
            }
            CustomLog.e("ConferenceSDK", "accquireNpsConfig error e=" + e.getMessage());
        }
    }

    private void initHttpRequestConfig() {
        CustomLog.i("ConferenceSDK", "SettingData::initHttpRequestConfig() " + "初始化 DataCenter 中配置");
    }

    /**
     * On success with a Context, init completes here through onBootSuccess; without one it fails
     * with -2000.
     */
    private void initHttpRequestConfigWithoutLogin() {
        CustomLog.i("ConferenceSDK", "SettingData::initHttpRequestConfig() " + "初始化 DataCenter 中配置");
        if (mApplicationContext != null) {
            // The open SDK start runs on its own thread, and its failure callback is ignored.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initGalnefenOpenSDKStart(new ConferenceSDK.InitListener() {

                        @Override
                        public void onSuccess() {
                            initGalnefenOpenSDK(true, MappingType.GateWayRC);
                        }

                        @Override
                        public void onFailed(int resultCode, String errorMessage) {

                        }
                    });
                }
            });
            thread.start();

            // Neither call waits for the thread above, so mInitStatus can become true before the
            // open SDK start has finished.
            readSVCConfig();
            // readSVCConfig also works on a background thread, so the SVC fields may still be
            // unset when onBootSuccess runs.
            onBootSuccess();
        } else {
            CustomLog.e("ConferenceSDK", "initHttpRequestConfigWithoutLogin Context异常");
            // 初始化状态为false
            mIsIniting = false;
            mInitStatus = false;
            // 通知用户：初始化失败
            if (mInitListener != null) {
                mInitListener.onFailed(-2000, "Context异常");
            }
        }

    }

    /**
     * 递归删除文件夹下面的所有文件
     *
     * @param dir
     */
    private void deleteAllFiles(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, so such calls do
        // nothing. The dir passed in is never deleted itself.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f != null) {
                        if (f.exists()) { // 判断是否存在
                            // f is a plain file here, so this call returns at once; only the
                            // delete matters.
                            deleteAllFiles(f);
                            try {
                                f.delete();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断当前安装的APK版本号，与之前的版本号是否一致，如果不一致，则认为存在版本更新，清空旧版本的本地文件资源，如配置文件等，以使用新版本中的默认配置
     */
    private void checkAppUpdate() {
        // Two separate checks. A changed versionCode only sets isPkgChanged. A changed versionName
        // also empties the config directory.
        CustomLog.d("ConferenceSDK", "checkAppUpdate() 判断版本号，是否存在升级情况");
        String versionName = "4.0.7";
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "checkAppUpdate mApplicationContext==null");
            return;
        }
        // The version keys are read and written in the "SDKVersion" preferences file.
        SharedPreferences mPerference = mApplicationContext.getSharedPreferences("SDKVersion", Context.MODE_MULTI_PROCESS);
        boolean changed = false;
        String oldVersionName = "";
        SharedPreferences.Editor editor;
        try {
            int currVersionCode = 408;
            // An absent versionCode reads as 0, so a first run always counts as changed. For
            // example, stored 407 against current 408 sets changed.
            int oldVersion = mPerference.getInt("versionCode", 0);
            oldVersionName = mPerference.getString("versionName", "");
            // oldVersionName stays "" locally, so on a first run the name check below still runs
            // and clears the config directory.
            if ("".equalsIgnoreCase(oldVersionName)) {
                CustomLog.d("ConferenceSDK", "保存versionName");
                editor = mPerference.edit();
                editor.putString("versionName", versionName);
                editor.commit();
            }

            if (oldVersion != currVersionCode) {
                editor = mPerference.edit();
                editor.putInt("versionCode", currVersionCode);
                editor.putString("versionName", versionName);
                editor.commit();
                changed = true;
            }
            CustomLog.i("ConferenceSDK", "checkAppUpdate() 判断版本号，是否存在升级情况 " + "oldVersion: " + oldVersion + " | currVersion: " + currVersionCode + " diff: " + changed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // isPkgChanged controls whether copyCfgFileToPath overwrites existing files.
        isPkgChanged = changed;
        CustomLog.i("ConferenceSDK", "checkAppUpdate() 开始拷贝配置文件");
        // Both directories must exist before deleteAllFiles and the later FileOutputStream writes.
        File mfileRoot = new File(SettingData.getInstance().rootPath);
        if (!mfileRoot.exists()) {
            mfileRoot.mkdirs();
        }
        File mfileCfg = new File(SettingData.getInstance().CfgPath);
        if (!mfileCfg.exists()) {
            mfileCfg.mkdirs();
        }
        CustomLog.d("ConferenceSDK", "当前版本号：" + versionName + " 上一版本号：" + oldVersionName);
        // 版本号变化，删除旧的配置文件
        if (!versionName.equalsIgnoreCase(oldVersionName)) {
            CustomLog.d("ConferenceSDK", "版本变化，删除旧config文件");
            // Only the contents are removed; CfgPath itself stays, so the copies can recreate
            // files in it.
            deleteAllFiles(mfileCfg);
            isPkgChanged = true;
            CustomLog.d("ConferenceSDK", "保存versionName");
            editor = mPerference.edit();
            editor.putString("versionName", versionName);
            editor.commit();
        }
    }

    /**
     * 从assets目录下拷贝应用所需的资源文件到指定目录，不存在或包有变化时拷贝，一般是配置文件
     */
    private void copyConfigfile() {
        // 拷贝log和媒体配置文件到配置目录
        CustomLog.i("ConferenceSDK", "copyConfigfile() path=" + SettingData.getInstance().CfgPath);
        // 2 为64位，1 为32位
        if (mDeviceArmType == 2) {
            // Any mDeviceArmType other than 1 or 2 copies no Log.xml at all.
            copyCfgFileToPath("Log.xml", SettingData.getInstance().CfgPath + "/Log.xml");
        } else if (mDeviceArmType == 1) {
            // The 32-bit asset is written under the same name, Log.xml.
            copyCfgFileToPath("Log-32.xml", SettingData.getInstance().CfgPath + "/Log.xml");
        }

        // A non-empty mscfg path from InitParam replaces the bundled mscfg.cfg asset as the
        // source.
        String resName = "";
        if (mInitParam != null && !TextUtils.isEmpty(mInitParam.getMscfgPath())) {
            resName = mInitParam.getMscfgPath();
        }
        copyMscCfgFileToPath("mscfg.cfg", SettingData.getInstance().CfgPath + "/mscfg.cfg", resName);
        copyCfgFileToPath("preferDetect.xml", SettingData.getInstance().CfgPath + "/preferDetect.xml");
        copyCfgFileToPath("media_server_agent.xml", SettingData.getInstance().CfgPath + "/media_server_agent.xml");
        copyCfgFileToPath("DroidSansFallback.ttf", SettingData.getInstance().CfgPath + "/DroidSansFallback.ttf");
        copyCfgFileToPath("n8config.txt", SettingData.getInstance().CfgPath + "/n8config.txt");
        copyCfgFileToPath("MediaFrameworkcfg.ini", SettingData.getInstance().CfgPath + "/MediaFrameworkcfg.ini");
    }

    /**
     * 读取SVC配置文件中的配置
     */
    private void readSVCConfig() {
        // Does nothing if SVCConfig.txt is absent. Values are applied to MeetingSDKManager
        // asynchronously.
        CustomLog.i("ConferenceSDK", "readSVCConfig()");
        String path = SettingData.getInstance().CfgPath + "/SVCConfig.txt";
        final File file = new File(path);
        if (!file.exists()) {
            CustomLog.e("ConferenceSDK", "SVCConfig file not exist, return!");
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    InputStream inputStream = new FileInputStream(file);
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = in.readLine()) != null) {
                        configContent += line + "\n";
                    }
                    inputStream.close();
                    CustomLog.i("ConferenceSDK", "SVC 配置文件里面的内容： " + configContent);
                    if (!TextUtils.isEmpty(configContent)) {
                        JSONObject obj = new JSONObject(configContent);
                        // optInt gives 0 for any missing key.
                        MeetingSDKManager.getInstance().respondExpect = obj.optInt("respondExpect");
                        MeetingSDKManager.getInstance().recverWeight = obj.optInt("recverWeight");
                        MeetingSDKManager.getInstance().cpuAdaption = obj.optInt("cpuAdaption");
                        MeetingSDKManager.getInstance().datashareMode = obj.optInt("datashareMode");
                        JSONObject recvrateObj = obj.optJSONObject("recvrateCfg");
                        // If recvrateCfg or ratelistCfg is absent, toString throws. The catch
                        // below swallows it, and the remaining fields keep their previous values.
                        MeetingSDKManager.getInstance().recvRateConfig = recvrateObj.toString();
                        JSONObject ratelistObj = obj.optJSONObject("ratelistCfg");
                        MeetingSDKManager.getInstance().rateListConfig = ratelistObj.toString();
                        JSONObject parmaObj = obj.optJSONObject("pubparam");
                        // pubparam is optional, but when present it must hold cam, doc and desk
                        // arrays.
                        if (parmaObj != null) {
                            MeetingSDKManager.getInstance().pubparam_cam = parmaObj.optJSONArray("cam").toString();
                            MeetingSDKManager.getInstance().pubparam_doc = parmaObj.optJSONArray("doc").toString();
                            MeetingSDKManager.getInstance().pubparam_desk = parmaObj.optJSONArray("desk").toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * copyCfgFileToPath: 拷贝项目Assets文件到指定路径，覆盖之前的版本, 不用替换成统一的copyAssetFileToPath(String orgFileName, String desFilePath, boolean isOver)方法.
     *
     * @param orgFileName assets目录下文件名
     * @param desFilePath 拷贝至指定的路径名
     */
    private void copyCfgFileToPath(String orgFileName, String desFilePath) {

        // Overwrites only when isPkgChanged is set; an existing file is kept otherwise.
        CustomLog.i(getClass().getName(), " copyCfgFileToPath orgFileName: " + orgFileName + " desFilePath : " + desFilePath);
        InputStream in = null;
        FileOutputStream out = null;
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "copyCfgFileToPath mApplicationContext==null");
            return;
        }
        try {
            in = mApplicationContext.getResources().getAssets().open(orgFileName);
            File file = new File(desFilePath);
            // A missing asset throws IOException from open above, and that error is only logged.
            boolean exists = file.exists();
            // 只有版本更新或者文件不存在拷贝
            if (exists && !isPkgChanged) {
                CustomLog.i("ConferenceSDK", "配置文件已存在，且包没有更新，不copy!");
                return;
            } else if (exists && isPkgChanged) {
                CustomLog.i("ConferenceSDK", "配置文件已存在，但包有更新，删除之前的配置文件，重新copy!");
                file.delete();
            }

            // FileOutputStream creates the file, but its parent directory must already exist.
            out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            // false makes the file readable by every user, not only the owner.
            file.setReadable(true, false);
            out.flush();
            out.close();
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            CustomLog.e("ConferenceSDK", "copy error! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * With a custom resource the copy always replaces an existing file, whatever isPkgChanged
     * says.
     */
    private void copyMscCfgFileToPath(String orgFileName, String dstFilePath, String resFileName) {

        CustomLog.i(getClass().getName(), " copyMscCfgFileToPath orgFileName: " + orgFileName + " dstFilePath : " + dstFilePath + " resFileName: " + resFileName);
        InputStream in = null;
        FileOutputStream out = null;
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "copyMscCfgFileToPath mApplicationContext==null");
            return;
        }
        if (TextUtils.isEmpty(resFileName)) {
            // Without a custom resource the normal rule applies: copy only when missing or the
            // package changed.
            copyCfgFileToPath(orgFileName, dstFilePath);
            return;
        }
        try {
            in = mApplicationContext.getResources().getAssets().open(resFileName);
            File file = new File(dstFilePath);
            boolean exists = file.exists();

            if (exists) {
                CustomLog.i("ConferenceSDK", "配置文件已存在，删除之前的配置文件，重新copy!");
                file.delete();
            }

            out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            file.setReadable(true, false);
            out.flush();
            out.close();
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            CustomLog.e("ConferenceSDK", "copy error! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 用户认证
     */
    private void passLogin() {
        // Success continues init with accquireNpsConfig; every outcome clears mIsIniting.
        // mInitStatus is left unchanged here.
        CustomLog.d("ConferenceSDK", "passLogin");
        PassAuth pa = new PassAuth() {

            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.d("ConferenceSDK", "passLogin onSuccess responseContent=" + responseContent);
                // An empty response is treated as an unknown account, -2003.
                if (TextUtils.isEmpty(responseContent)) {
                    mIsIniting = false;
                    // 回调
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2003, "账号不存在");
                    }
                } else {
                    // The response body becomes the account id used by NPS, MeetingSDK and the
                    // system monitor.
                    mAccountId = responseContent;
                    // 获取nps配置
                    accquireNpsConfig(masterNps, slaveNps);
                }

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.d("ConferenceSDK", "passLogin onFail statusCode=" + statusCode + " statusInfo=" + statusInfo);
                mIsIniting = false;
                // Server status codes are mapped to SDK codes -2003, -2004 or -2013. Unlisted
                // codes pass statusInfo through as -2004.
                if ((statusCode == -988) || (statusCode == -978)) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, "访问参数错误");
                    }
                } else if (statusCode == -972) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, "项目已被禁用");
                    }
                } else if (statusCode == -990) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2003, "项目不存在");
                    }
                } else if (statusCode == -976) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, "appkey不能为空");
                    }
                } else if (statusCode == -989) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2013, "地址已经过期");
                    }
                } else {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, statusInfo);
                    }
                }

            }
        };

        // Credentials come only from mInitParam, which must be non-null here.
        pa.auth(mInitParam.getAppkey(), mInitParam.getUserId(), mInitParam.getAccessToken(), mInitParam.getSignatureVersion(), mInitParam.getTokenTime());
    }

    /**
     * NPS加载成功
     */
    private void onBootSuccess() {

        // Pushes the paths and URLs held in SettingData into MeetingSDKManager, then marks init
        // complete.
        CustomLog.i("ConferenceSDK", "onBootSuccess ");

        // init must come before the setters, which act on the same singleton.
        MeetingSDKManager.getInstance().init(mApplicationContext);
        MeetingSDKManager.getInstance().setAccountId(mAccountId);
        // 设置配置文件路径
        MeetingSDKManager.getInstance().setConfigPath(SettingData.getInstance().CfgPath);
        // 设置MeetingSDK日志路径
        MeetingSDKManager.getInstance().setLogPath(SettingData.getInstance().LogFileOutPath);
        // 设置MeetingSDK RC地址
        MeetingSDKManager.getInstance().setRcAddress(SettingData.getInstance().RC_URL);
        // 设置日志上传地址
        MeetingSDKManager.getInstance().setLogRecvServerUrl(SettingData.getInstance().logRecvServerUrl);

        // 初始化完成
        mIsIniting = false;
        // This is where mInitStatus first becomes true. After this, the NPS failure callback stops
        // notifying mInitListener.
        mInitStatus = true;

        // 初始化VmsReport模块
        if (!TextUtils.isEmpty(SettingData.getInstance().reportServerUrl)) {
            // VmsReport is started only when NPS gave a report server URL. File upload is always
            // started.
            CustomLog.i("ConferenceSDK", "NPS中有配置盒端管理汇报服务器地址，需要初始化盒端管理模块");
            initVmsReport();
        }
        // 初始化文件上传模块
        initFileUploadManager();
    }

    // 监控本应用进程的CPU、内存及网络流量
    private int initSystemInfoManager() {
        // Returns -1 without a Context and 0 once monitoring has started.
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "initSystemInfoManager mApplicationContext==null");
            return -1;
        } else {
            if (mCpuMemInfo != null) {
                mCpuMemInfo = null;
            }
            // Each call replaces the info objects with fresh ones.
            mCpuMemInfo = new CpuMemInfo();

            if (null != mNetFlowInfo) {
                mNetFlowInfo = null;
            }
            mNetFlowInfo = new NetFlowInfo();
            CustomLog.d("ConferenceSDK", "initSystemInfoManager");
            List<String> monitorProcessNames = new ArrayList<String>();
            String processName = mApplicationContext.getPackageName();
            // The monitored processes are the package's main process and its ":JMeetingService"
            // process.
            monitorProcessNames.add(processName);
            // 后台会议
            monitorProcessNames.add(processName + ":JMeetingService");

            String logRootPath = getFilePathExt(mApplicationContext, logRootDir, "jmeetingsdk");

            SystemInfoManager systemInfoManager = SystemInfoManager.getInstance(mApplicationContext);
            // start must precede the two monitoring requests, which use the account and log path
            // given here.
            systemInfoManager.start(mAccountId, mAccountName, logRootPath);
            systemInfoManager.getCpuMemInfo(monitorProcessNames, ReadInterval.Interval_2000, cpuMemInfoListener);
            systemInfoManager.getNetFlow(monitorProcessNames, ReadInterval.Interval_2000, netFlowListener);
            return 0;
        }
    }

}
