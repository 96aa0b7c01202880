/*
 * Keeps a downloaded XML string pack and OEM branding details for the app. downLoadFile fetches a
 * pack over HTTP into a file and records its path in the "oem" preferences. readFile then parses
 * that file's string entries into an in-memory map, which getTextName checks before falling back
 * to the app's own string resources. SaveOemDetail, getOemSharedPreferences and clearData share
 * the same "oem" preferences file, while clearMap and getStringMap work on the parsed map. One
 * instance is created lazily and holds the application context, one OkHttp client and the map.
 */
package cn.galnefen.redmeeting.util.oem;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.obvolor.datacenter.vmscenter.data.VmsOemDetailInfo;
import cn.obvolor.log.CustomLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OemManager {

    private final String TAG = "OemManager";
    private static OemManager mOemManager;
    /**
     * Maps the first attribute of each parsed string element to its text. Only readFile fills it
     * and only clearMap empties it, so repeated reads merge and a later duplicate key overwrites
     * the earlier value.
     */
    private Map<String, String> stringMap;
    private Context mContext;
    private OkHttpClient client;

    /**
     * Callback for downLoadFile. success arrives through the handler on its looper thread, while
     * failed is called directly on OkHttp's background callback thread.
     */
    public interface mOemDownLoadLinstener {
        void success();

        void failed();
    }

    /**
     * Callback for readFile, invoked synchronously on the thread that called readFile.
     */
    public interface mOemReadXmlLinstener {
        void success();

        void failed();
    }

    private OemManager() {
        CustomLog.i(TAG, "OemManager()");
        mContext = MedicalApplication.getContext();
        client = new OkHttpClient();
        stringMap = new HashMap<>();
    }

    /**
     * Creates the instance on first call. The handler field is built at that moment, so it binds
     * to the looper of the calling thread, which must therefore have one.
     */
    public static OemManager getInstance() {
        if (mOemManager == null) {
            mOemManager = new OemManager();
        }
        return mOemManager;
    }

    public void downLoadFile(final String url, final String path, final mOemDownLoadLinstener oemDownLoadLinstener) {
        CustomLog.i(TAG, "downLoadFile, url =" + url + ",  path =" + path);
        File languageFile = new File(path);
        // The old file is removed before the request starts, so after a failed download no pack
        // remains at this path.
        if (languageFile.exists()) {
            languageFile.delete();
            CustomLog.e(TAG, "删除之前旧的语言包文件");
        }
        // The path is saved before the request is even sent, so it stays recorded even if the
        // download later fails.
        SharedPreferences.Editor e = mContext.getSharedPreferences("oem", Context.MODE_PRIVATE).edit();
        e.putString("path", path);
        e.apply();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CustomLog.e(TAG, "downLoadFile, onFailure, e =" + e.toString());
                oemDownLoadLinstener.failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CustomLog.d(TAG, "downLoadFile, onResponse");
                InputStream is = null;
                byte[] buffer = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status reports failure before any output file is opened, so
                    // nothing is written.
                    if (!response.isSuccessful()) {
                        CustomLog.e(TAG, "downLoadFile, onResponse, code =" + response.code());
                        oemDownLoadLinstener.failed();
                        return;
                    }
                    fos = new FileOutputStream(new File(path));
                    // Copies the body in chunks of up to 1024 bytes. len holds the count read and
                    // becomes -1 at end of stream.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // Success goes through the handler instead of being called here, which moves
                    // it off OkHttp's thread. what = 1 is the code handleMessage checks.
                    Message m = Message.obtain();
                    m.what = 1;
                    m.obj = oemDownLoadLinstener;
                    handler.sendMessage(m);
                } catch (IOException e) {
                    oemDownLoadLinstener.failed();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public void readFile(String path, mOemReadXmlLinstener l) {
        CustomLog.i(TAG, "readFile(), path =" + path);
        File languageFile = new File(path);
        // A missing or zero-length file fails at once without touching the map.
        if (!languageFile.exists() || languageFile.length() == 0) {
            CustomLog.e(TAG, "file not exist, or file.length == 0, return!");
            l.failed();
            return;
        }
        XmlPullParserFactory factory = null;
        int eventType;
        FileInputStream fileInputStream = null;
        try {
            factory = XmlPullParserFactory.newInstance();
            fileInputStream = new FileInputStream(languageFile);
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(fileInputStream, "UTF-8");
            eventType = xmlPullParser.getEventType();
            String textName = "";
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        // Only string elements are kept. The key is the element's first attribute
                        // whatever its name, and nextText reads its text, so a string element with
                        // name ok and text Yes stores key ok with value Yes.
                        if ("string".equals(tag)) {
                            textName = xmlPullParser.getAttributeValue(0);
                            name = xmlPullParser.nextText();
                            stringMap.put(textName, name);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Success is reported when the closing resources tag is seen. A file
                        // without that root element parses to the end with neither callback
                        // called.
                        if ("resources".equals(xmlPullParser.getName())) {
                            l.success();
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            l.failed();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            l.failed();
        } catch (IOException e) {
            e.printStackTrace();
            l.failed();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

        /**
         * Handles the message posted after a finished download and calls success on this handler's
         * looper thread. Messages with any other code are ignored.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    mOemDownLoadLinstener mOemDownLoadLinstener = (OemManager.mOemDownLoadLinstener) msg.obj;
                    mOemDownLoadLinstener.success();
                }
            }
        };

    /**
     * Prefers a non-empty parsed value and otherwise falls back to the string resource resid. With
     * map entry ok=Yes it returns Yes, but if ok maps to an empty string it returns the resource
     * text. Without a context it returns a single space.
     */
    public String getTextName(int resid, String textName) {
        if (stringMap != null && stringMap.containsKey(textName)) {
            String name = stringMap.get(textName);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        if (mContext == null) {
            CustomLog.d(TAG, "mContext == null ");
            return " ";
        }
        return mContext.getString(resid);
    }

    /**
     * Writes ten detail fields into the "oem" preferences, overwriting earlier values. apply
     * commits them asynchronously.
     */
    public void SaveOemDetail(VmsOemDetailInfo oemDetailInfo) {
        CustomLog.i(TAG, "SaveOemDetail");
        SharedPreferences.Editor e = mContext.getSharedPreferences("oem", Context.MODE_PRIVATE).edit();
        e.putString("version", oemDetailInfo.version);
        e.putString("appname", oemDetailInfo.appname);
        e.putString("productmodel", oemDetailInfo.productmodel);
        e.putString("startuppic", oemDetailInfo.startuppic);
        e.putString("icon", oemDetailInfo.icon);
        e.putString("smsprefix", oemDetailInfo.smsprefix);
        e.putString("privacypoliciesurl", oemDetailInfo.privacypoliciesurl);
        e.putString("useragreementurl", oemDetailInfo.useragreementurl);
        e.putString("writtenoffprotocolurl", oemDetailInfo.writtenoffprotocolurl);
        e.putString("muiurl", oemDetailInfo.muiurl);
        e.apply();
    }

    public SharedPreferences getOemSharedPreferences() {
        return mContext.getSharedPreferences("oem", Context.MODE_PRIVATE);
    }

    /**
     * Returns the live map rather than a copy, so callers see later reads and can change its
     * entries.
     */
    public Map<String, String> getStringMap() {
        if (stringMap != null) {
            return stringMap;
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Swaps in a new empty map. A reference taken earlier from getStringMap keeps the old entries.
     */
    public void clearMap(){
        CustomLog.d(TAG, " clearMap() ");
        stringMap = new HashMap<>();
    }

    /**
     * Removes every key in the "oem" preferences, including the saved download path and all detail
     * fields.
     */
    public void clearData() {
        CustomLog.d(TAG, " clearData() ");
        getOemSharedPreferences().edit().clear().apply();
    }
}
