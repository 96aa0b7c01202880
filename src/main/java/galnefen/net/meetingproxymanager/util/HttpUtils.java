/*
 * Performs an HTTP GET on a new background thread and hands the body or an error string to a
 * listener through a static Handler. sendHttpRequest opens the connection, reads the body line by
 * line on a 200 reply, and posts a message carrying the listener and the result. handleMessage
 * unpacks that two-element array and calls onFinish or onError.
 */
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
    /**
     * These what codes route each posted message to the success or failure branch of
     * handleMessage.
     */
    private static final int MSG_ONSUCCESS = 1001;
    private static final int MSG_ONFAILED = 1002;

    public interface HttpCallbackListener {
        void onFinish(String response);

        void onError(String error);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first loads
     * this class, and callbacks run there rather than on the request thread.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ONSUCCESS:
                    // obj is an Object[] of listener then string, as every send below builds it; a
                    // null listener drops the result.
                    HttpCallbackListener successListener = (HttpCallbackListener) ((Object[]) msg.obj)[0];
                    String response = (String) ((Object[]) msg.obj)[1];
                    if (successListener != null) {
                        successListener.onFinish(response);
                    }
                    break;
                case MSG_ONFAILED:
                    HttpCallbackListener errorListener = (HttpCallbackListener) ((Object[]) msg.obj)[0];
                    String error = (String) ((Object[]) msg.obj)[1];
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                    break;
                    default:
                        break;
            }
        }
    };

    public static void sendHttpRequest(final String address, HttpCallbackListener httpCallbackListener) {
        CustomLog.d(TAG, "sendHttpRequest(), address =" + address);
        final HttpCallbackListener listener = httpCallbackListener;

        new Thread() {
            HttpURLConnection connection = null;

            @Override
            public void run() {
                try {
                    URL url = new URL(address);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Each limit is 8000 ms, for connecting and for reading, so a stalled server
                    // ends in an exception that reaches onError.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    int responseCode = connection.getResponseCode();
                    // Only 200 counts as success; any other status, such as 404, is passed to
                    // onError as the string 404.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            // readLine strips line breaks, so a multi-line body arrives joined
                            // into one line.
                            stringBuilder.append(line);
                        }
                        inputStream.close();
                        bufferedReader.close();

                        Message message = mHandler.obtainMessage();
                        message.what = MSG_ONSUCCESS;
                        message.obj = new Object[]{listener, stringBuilder.toString()};
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_ONFAILED;
                        message.obj = new Object[]{listener, "" + responseCode};
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Malformed URLs, timeouts and read failures all reach onError as the
                    // exception's toString.
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = MSG_ONFAILED;
                    message.obj = new Object[]{listener, e.toString()};
                    mHandler.sendMessage(message);
                } finally {
                    // The connection is closed on every path, including after a failure.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }
}
