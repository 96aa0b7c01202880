package galnefen.net.meetingproxymanager.util;

import android.os.Handler;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用来向服务器发起get请求的工具类
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final int MSG_ONSUCCESS = 1001;
    private static final int MSG_ONFAILED = 1002;
    private static HttpCallbackListener mHttpCallbackListener;

    public interface HttpCallbackListener {
        void onFinish(String response);

        void onError(String error);
    }

    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ONSUCCESS:
                    String response = (String) msg.obj;
                    if (mHttpCallbackListener != null) {
                        mHttpCallbackListener.onFinish(response);
                    }
                    break;
                case MSG_ONFAILED:
                    String error = (String) msg.obj;
                    if (mHttpCallbackListener != null) {
                        mHttpCallbackListener.onError(error);
                    }
                    break;
                    default:
                        break;
            }
        }
    };

    public static void sendHttpRequest(final String address, HttpCallbackListener httpCallbackListener) {
        CustomLog.d(TAG, "sendHttpRequest(), address =" + address);
        mHttpCallbackListener = httpCallbackListener;

        new Thread() {
            HttpURLConnection connection = null;

            @Override
            public void run() {
                try {
                    URL url = new URL(address);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        inputStream.close();
                        bufferedReader.close();

                        Message message = mHandler.obtainMessage();
                        message.what = MSG_ONSUCCESS;
                        message.obj = stringBuilder.toString();
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_ONFAILED;
                        message.obj = "" + responseCode;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = MSG_ONFAILED;
                    message.obj = e.toString();
                    mHandler.sendMessage(message);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }
}
