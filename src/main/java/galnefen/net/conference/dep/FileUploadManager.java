/*
 * Wraps a native log-upload client in a single shared instance that ships this app's log folders
 * to a configured server. init stores the context and account, builds a JSON list of log
 * directories and starts the native manager with it. It then registers a callback that turns
 * native progress events into app-scoped broadcasts. The static mContext is shared with that
 * callback, and initFlag gates every public action except manualUploadLog. So init must run before
 * startLogUpload, stopLogUpload, setHttpUploadSpeedMax or mandatoryUploadLog, and release clears
 * the flag so init can run again.
 */
package galnefen.net.conference.dep;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.meeting.MeetingSDKManager;
import galnefen.net.conference.uitl.CommonUtil;

import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.dep.FileUploadClientJNI;
import cn.obvolor.dep.FileUploadClientJNICallback;
import cn.obvolor.log.CustomLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadManager {
    private static final String TAG = "FileUploadManager";

    /**
     * Passed as the device argument to StartLogUploadManager and logged by init.
     */
    private static final String DEVICE = "JMEETING";

    /**
     * Static so the static progress callback can read it to build and send its broadcast; both
     * init and manualUploadLog overwrite it.
     */
    private static Context mContext;

    private String mAccountId;

    private static FileUploadManager mInstance;

    private JSONArray uploadPathArray = null;
    private JSONObject appLogPathJson = null;
    private JSONObject sdkLogPathJson = null;
    /**
     * Root object handed to the native manager as a string, shaped like
     * {"uploadpaths":[{"path":...},...]}.
     */
    private JSONObject LogPathJson = null;
    private String logFileUrls = "";
    /**
     * Number of entries in uploadPathArray: 1 for the SDK log folder alone, 2 when an app log path
     * is also configured.
     */
    private int logFileUrlCount = 1;
    /**
     * Stays -1 when no connected network was found during init.
     */
    private int currentNetworkType = -1;

    private String currentLocalIp = "";

    /**
     * Set by init, and also inside initLogUpdatePath, and cleared only by release; it stays true
     * even if the native manager was never started because no server URL was configured.
     */
    private boolean initFlag = false;


    /**
     * Action of the progress broadcast, carrying int extras "result" (raw status) and "percent" (0
     * to 100).
     */
    public static final String UPLOAD_LOG_RESULT_ACTION = "cn.obvolor.jmeetingsdk.action.uploadlogresult";


    private FileUploadManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two first calls cannot build two
     * managers.
     */
    public static synchronized FileUploadManager getInstance() {
        if (mInstance == null) {
            mInstance = new FileUploadManager();
        }
        return mInstance;
    }


    /**
     * A second call before release is ignored, so a new context or account passed here is dropped;
     * use updateAccountID to change the account.
     */
    public void init(Context context, String accountId) {
        CustomLog.d(TAG, "FileUploadManager::init() device: " + DEVICE + " | account: " + accountId);
        if (initFlag) {
            CustomLog.e(TAG, "FileUploadManager has already init, return!");
            return;
        }
        mContext = context;
        mAccountId = accountId;

        // Paths are built and the native manager is started before the flag is set and the network
        // snapshot is taken.
        initLogUploadSdk();
        initFlag = true;
        currentNetworkType = getCurrentNetworkType();
        currentLocalIp = getLocalIp();

    }

    public void updateAccountID(String accountId) {
        mAccountId = accountId;
    }


    /**
     * Requires a prior init and an account of exactly eight digits, so "12345678" passes while
     * null, "1234567" or "1234567a" stop here. It then asks the native side for an immediate
     * upload.
     */
    public void startLogUpload() {
        CustomLog.i(TAG, "startLogUpload()");
        if (!initFlag) {
            CustomLog.e(TAG, "FileUploadManager not init!");
            return;
        }
        //如果上传日志前没有触发登陆或视讯号是异常的，不进行上传
        if (null == mAccountId || mAccountId.length() != 8 || !isNumeric(mAccountId)) {
            CustomLog.e(TAG, "没有登录或视讯号异常，不进行日志上传 mAccountId=" + mAccountId);
            return;
        }
        FileUploadClientJNI.NoticeMandatoryUploadLog();
    }


    public void stopLogUpload() {
        CustomLog.i(TAG, "stopLogUpload()");
        if (!initFlag) {
            CustomLog.e(TAG, "FileUploadManager not init, return!");
            return;
        }
        // Only logs the device model with spaces removed and upper-cased, plus the API level,
        // before the native stop call.
        CustomLog.i(TAG, "realModel =" + Build.MODEL.replaceAll(" ", "").toUpperCase() + " API level = " + Build.VERSION.SDK_INT);
        int ret = FileUploadClientJNI.StopLogUploadManager();
        CustomLog.d(TAG, "stopLogUpload() ret =" + ret);
    }


    /**
     * The speed value goes straight to the native client; no range is checked here.
     */
    public void setHttpUploadSpeedMax(long speed) {
        CustomLog.i(TAG, "setHttpUploadSpeedMax(), speed =" + speed);
        if (!initFlag) {
            CustomLog.e(TAG, "FileUploadManager not init, return!");
            return;
        }
        FileUploadClientJNI.SetHttpUploadSpeedMax(speed);
    }


    /**
     * Same native request as startLogUpload, but gated on a configured server URL instead of on
     * the account format.
     */
    public void mandatoryUploadLog() {
        CustomLog.i(TAG, "mandatoryUploadLog()");
        if (!initFlag) {
            CustomLog.e(TAG, "FileUploadManager not init, return!");
            return;
        }
        if (TextUtils.isEmpty(MeetingSDKManager.getInstance().getLogRecvServerUrl())) {
            CustomLog.w(TAG, "mandatoryUploadLog 没有配置日志上传地址，不进行日志上传操作");
            return;
        }
        int ret = FileUploadClientJNI.NoticeMandatoryUploadLog();
        CustomLog.d(TAG, "mandatoryUploadLog() ret =" + ret);
    }


    /**
     * Unlike the other entry points this does not check initFlag, and it replaces the shared
     * mContext used by the progress callback's broadcast.
     */
    public void manualUploadLog(Context context, String accountId, String logPath, String logSerVerUrl) {
        CustomLog.i(TAG, "manualUploadLog(), userId =" + accountId + ", logPath =" + logPath + ", logSerVerUrl =" + logSerVerUrl);

        mContext = context;

        int ret;

        ret = FileUploadClientJNI.NoticeMandatoryUploadLog();
        CustomLog.d(TAG, "mandatoryUploadLog()  upload result =" + ret);
    }

    /**
     * Recreates all JSON holders on every call, so paths from an earlier run never accumulate.
     */
    private void initLogUpdatePath() {
        CustomLog.i(TAG, "initLogUpdatePath()");
        initFlag = true;
        LogPathJson = new JSONObject();
        uploadPathArray = new JSONArray();

        appLogPathJson = new JSONObject();

        sdkLogPathJson = new JSONObject();


        String logRootPath;
        String rootPath;
        try {
            logRootPath = CommonUtil.getFilePath(mContext, mContext.getPackageName());

            rootPath = SettingData.getInstance().rootPath;
            // An empty configured root falls back to the path from CommonUtil for this package.
            if (rootPath.isEmpty()) {
                rootPath = logRootPath;
            }
            String dirPath = rootPath + "/" + "jmeetingsdk/log";


            String appLogFilePath = MeetingSDKManager.getInstance().getAppLogFilePath();
            // Reset first so a missing app log path leaves the count at 1.
            logFileUrlCount = 1;
            if (!TextUtils.isEmpty(appLogFilePath)) {

                appLogPathJson.put("path", appLogFilePath);

                uploadPathArray.put(appLogPathJson);
                logFileUrlCount = 2;
            }

            // The SDK folder is always added last, so with an app log the array order is app path,
            // then SDK folder.
            sdkLogPathJson.put("path", dirPath);

            uploadPathArray.put(sdkLogPathJson);


            LogPathJson.put("uploadpaths", uploadPathArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private static void copyConfigFile(Context context, String fileName, String targetPath) {
        CustomLog.i(TAG, "copyConfigFile(), fileName =" + fileName + ", filePath =" + targetPath);
        InputStream in;
        int len;
        byte data[] = new byte[1024];
        try {
            in = context.getResources().getAssets().open(fileName);
            File des = new File(targetPath);
            FileOutputStream out = new FileOutputStream(des);
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            des.setReadable(true, false);
            out.flush();
            out.close();
        } catch (IOException e) {
            CustomLog.e(TAG, "copy error! " + e.getMessage());
            e.printStackTrace();
        }
    }


    private static String getFilePath(Context context, String type) {
        File file = context.getExternalFilesDir(type);
        if (file != null) {
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }


    private int getFreePort() {
        int freePort = -1;
        try {
            ServerSocket resver = new ServerSocket(0);
            freePort = resver.getLocalPort();
            try {
                resver.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (IOException e) {
            e.printStackTrace();
            CustomLog.e(TAG, "系统分配空闲端口号 error");
            return freePort;
        }
        System.out.println(TAG + "  " + "系统分配空闲端口号 " + " Port = " + freePort);
        return freePort;
    }


    /**
     * The pattern also matches an empty string; startLogUpload only gets a meaningful check
     * because it tests the length of 8 first.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the ConnectivityManager type of the active network, or -1 when none exists or it is
     * not connected.
     */
    private int getCurrentNetworkType() {
        int netType = -1;
        ConnectivityManager connectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
        if (null == networkInfo || !networkInfo.isConnected()) {
            CustomLog.e(TAG, "network currently is null  or not connected!");
            return netType;
        }
        netType = networkInfo.getType();
        CustomLog.i(TAG, "netType =" + netType);
        return netType;
    }

    /**
     * Normalises a null or empty result from the helper to "".
     */
    private String getLocalIp() {
        String localIp = NetConnectHelper.getLocalIp(mContext);
        if (!TextUtils.isEmpty(localIp)) {
            return localIp;
        } else return "";
    }

    /**
     * Stops the native manager through stopLogUpload while the flag is still true, because
     * stopLogUpload returns early when it is false.
     */
    public void release() {
        CustomLog.i(TAG, "release()");
        if (!initFlag) {
            CustomLog.e(TAG, "FileUploadManager not init, return!");
            return;
        }
        stopLogUpload();
        initFlag = false;
    }

    /**
     * Must build LogPathJson first, since both the log output and the native start call read it.
     */
    private void initLogUploadSdk() {
        initLogUpdatePath();
        int ret;
        CustomLog.d(TAG, "startLogUpload() accountId: " + mAccountId);
        CustomLog.d(TAG, "startLogUpload() DEVICE: " + DEVICE);
        CustomLog.d(TAG, "startLogUpload() localIP: " + NetConnectHelper.getLocalIp(mContext));
        CustomLog.d(TAG, "startLogUpload() LogRecvServerUrl：" + MeetingSDKManager.getInstance().getLogRecvServerUrl());
        CustomLog.d(TAG, "startLogUpload() uploadPath: " + MeetingSDKManager.getInstance().getLogUploadPath());
        CustomLog.d(TAG, "startLogUpload() pathjson: " + LogPathJson.toString());
        CustomLog.d(TAG, "startLogUpload() cfgPath: " + MeetingSDKManager.getInstance().getConfigPath());
        CustomLog.d(TAG, "startLogUpload() outPath: " + MeetingSDKManager.getInstance().getLogWriterFileOutPath());
        CustomLog.i(TAG, "realModel =" + Build.MODEL.replaceAll(" ", "").toUpperCase() + " API level = " + Build.VERSION.SDK_INT);
        //如果本地没有没有配置日志上传的信息，不进行日志上传
        if (TextUtils.isEmpty(MeetingSDKManager.getInstance().getLogRecvServerUrl())) {
            CustomLog.w(TAG, "没有配置日志上传地址，不进行日志上传操作");
            return;
        }
        // Skipped entirely when the server URL is empty, and then the callback below is not
        // registered either.
        ret = FileUploadClientJNI.StartLogUploadManager(
                mAccountId, DEVICE,
                MeetingSDKManager.getInstance().getLogRecvServerUrl(),
                logFileUrlCount,
                MeetingSDKManager.getInstance().getLogUploadPath(),
                LogPathJson.toString(),
                MeetingSDKManager.getInstance().getConfigPath(),
                MeetingSDKManager.getInstance().getLogWriterFileOutPath());
        CustomLog.d(TAG, "startLogUpload() ret: " + ret);

        // Registered only after a start attempt, whatever ret the native call returned.
        FileUploadClientJNI.RegLogEventCallBack(clientJNICallback);
    }

    /**
     * Parses each native event buffer as JSON; a malformed buffer is logged and no broadcast is
     * sent.
     */
    private static FileUploadClientJNICallback clientJNICallback = new FileUploadClientJNICallback() {
        @Override
        public void LogEventCallBack(int eventId, String buffer, int bufferLen) {
            CustomLog.d(TAG, "LogEventCallBack(), eventId =" + eventId + ", buffer =" + buffer + ", length =" + bufferLen);
            int percent = 0;  // 百分比大小
            try {
                JSONObject jo = new JSONObject(buffer);
                //0	任务完成
                //1	任务异常
                int status = jo.optInt("status");
                // 总文件大小
                int totalSize = jo.optInt("total_size");
                //所有文件已上传字节数;
                int uploadSied = jo.optInt("uploaded_size");
                //当前文件已上传字节数;
                int curUploadSize = jo.optInt("cur_file_uploaded_size");

                // A zero or negative total leaves percent at 0. Otherwise the sum is widened to
                // long so the times-100 step cannot overflow int, e.g. total 1000, uploaded 400
                // and current 150 give 550*100/1000 = 55, and results above 100 are capped.
                if (totalSize > 0) {
                    percent = (int) (((long) uploadSied + curUploadSize) * 100 / totalSize);
                    if (percent > 100) {
                        percent = 100;
                    }
                }

                if (status == 0) {
                    CustomLog.i(TAG, "本次手动上传日志成功");
                } else if (status == 1) {
                    CustomLog.i(TAG, "本次手动上传日志失败");
                }

                // The raw status is sent even when it is neither 0 nor 1, and setPackage limits
                // delivery to this app's own receivers.
                Intent intent = new Intent(UPLOAD_LOG_RESULT_ACTION);
                intent.putExtra("result", status);
                intent.putExtra("percent", percent);
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);

            } catch (JSONException e) {
                e.printStackTrace();
                CustomLog.e(TAG, "e =" + e.toString());
            }
        }
    };


}
