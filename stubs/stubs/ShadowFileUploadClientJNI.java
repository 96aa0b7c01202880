// Stand-in for the native log upload client behind cn.obvolor.dep.FileUploadClientJNI
// (libFileUploadClient): a Robolectric shadow, registered in src/test/resources/robolectric.properties.
// StartLogUploadManager is given the account, the device type, the log receive server's URL and
// the folders to upload (JSON {"uploadpaths":[{"path":..}]}), as FileUploadManager passes them.
// NoticeMandatoryUploadLog really uploads every file of those folders on a worker thread: one HTTP
// POST of the file's bytes to <server URL>log/uploadfile?account=&device=&name= each, and tells
// the app's FileUploadClientJNICallback how far it got ({"status":2,...} after each file) and how
// it ended (status 0 done, 1 failed), with the sizes FileUploadManager reads.
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.obvolor.dep.FileUploadClientJNI;
import cn.obvolor.dep.FileUploadClientJNICallback;

@Implements(FileUploadClientJNI.class)
public class ShadowFileUploadClientJNI {

    public static final int ERR_NOT_STARTED = -1;
    public static final int ERR_BUSY = -2;

    /** Upload status codes of the callback's JSON. */
    public static final int STATUS_DONE = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_PROGRESS = 2;

    private static volatile FileUploadClientJNICallback callback;
    private static volatile boolean started;
    private static volatile boolean uploading;
    private static String accountId = "";
    private static String device = "";
    private static String serverUrl = "";
    private static final List<String> folders = new ArrayList<>();
    private static String proxy = "";

    /** Called as (accountId, device, logRecvServerUrl, pathCount, uploadPath, pathJson, cfgPath, outPath). */
    @Implementation
    protected static synchronized int StartLogUploadManager(String mediaServiceIp, String mediaServicePort,
            String fileStoreDirectory, int systemInterface, String appVersion, String strUser, String strPWD,
            String strExtra) {
        if (fileStoreDirectory == null || fileStoreDirectory.isEmpty()) {
            return ERR_NOT_STARTED;
        }
        accountId = mediaServiceIp == null ? "" : mediaServiceIp;
        device = mediaServicePort == null ? "" : mediaServicePort;
        serverUrl = fileStoreDirectory.endsWith("/") ? fileStoreDirectory : fileStoreDirectory + "/";
        folders.clear();
        try {
            JSONArray paths = new JSONObject(strUser).optJSONArray("uploadpaths");
            for (int i = 0; paths != null && i < paths.length(); i++) {
                String path = paths.getJSONObject(i).optString("path");
                if (!path.isEmpty()) {
                    folders.add(path);
                }
            }
        } catch (JSONException e) {
            return ERR_NOT_STARTED;
        }
        started = true;
        return 0;
    }

    @Implementation
    protected static synchronized int StopLogUploadManager() {
        started = false;
        return 0;
    }

    @Implementation
    protected static int RegLogEventCallBack(FileUploadClientJNICallback jniCallBack) {
        callback = jniCallBack;
        return 0;
    }

    @Implementation
    protected static synchronized int SetUserID(String strUserID) {
        accountId = strUserID == null ? "" : strUserID;
        return 0;
    }

    /** "http://host:port", or "" for none. */
    @Implementation
    protected static synchronized int SetProxy(String strProxyInfo) {
        proxy = strProxyInfo == null ? "" : strProxyInfo;
        return 0;
    }

    @Implementation
    protected static int SetHttpUploadSpeedMax(long nSpeed) {
        return 0;
    }

    /** Starts one upload of all files of the folders; -2 while one is running. */
    @Implementation
    protected static synchronized int NoticeMandatoryUploadLog() {
        if (!started) {
            return ERR_NOT_STARTED;
        }
        if (uploading) {
            return ERR_BUSY;
        }
        uploading = true;
        final List<File> files = new ArrayList<>();
        for (String folder : folders) {
            collect(new File(folder), files);
        }
        final String url = serverUrl;
        final String account = accountId;
        final String dev = device;
        final String via = proxy;
        Thread t = new Thread(() -> upload(files, url, account, dev, via), "log-upload");
        t.setDaemon(true);
        t.start();
        return 0;
    }

    private static void collect(File f, List<File> into) {
        File[] children = f.listFiles();
        if (children == null) {
            if (f.isFile()) {
                into.add(f);
            }
            return;
        }
        for (File c : children) {
            collect(c, into);
        }
    }

    private static void upload(List<File> files, String url, String account, String dev, String via) {
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        long uploaded = 0;
        int status = STATUS_DONE;
        try {
            for (File f : files) {
                byte[] data = Files.readAllBytes(f.toPath());
                post(url + "log/uploadfile?account=" + enc(account) + "&device=" + enc(dev) + "&name=" + enc(f.getName()),
                        data, via);
                uploaded += data.length;
                report(STATUS_PROGRESS, total, uploaded);
            }
        } catch (Exception e) {
            status = STATUS_FAILED;
        } finally {
            uploading = false;
        }
        report(status, total, uploaded);
    }

    private static void post(String target, byte[] data, String via) throws Exception {
        Proxy p = Proxy.NO_PROXY;
        if (!via.isEmpty()) {
            URL proxyUrl = new URL(via);
            p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyUrl.getHost(), proxyUrl.getPort()));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection(p);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) {
                in.readAllBytes();
            }
        }
        if (code != 200) {
            throw new IllegalStateException("HTTP " + code);
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static void report(int status, long total, long uploaded) {
        FileUploadClientJNICallback cb = callback;
        if (cb == null) {
            return;
        }
        try {
            String json = new JSONObject().put("status", status).put("total_size", total)
                    .put("uploaded_size", uploaded).put("cur_file_uploaded_size", 0).toString();
            cb.LogEventCallBack(status, json, json.length());
        } catch (Throwable e) {
            // the app is gone (the test ended): nobody to tell
        }
    }
}
