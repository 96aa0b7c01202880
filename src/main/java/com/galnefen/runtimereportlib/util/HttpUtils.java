/*
 * Performs an HTTP GET on a new background thread and delivers the outcome to a caller-supplied
 * listener through one shared static Handler. The worker thread posts a message whose obj is a
 * two-element array of listener and text. The Handler unpacks it and calls onFinish with the body
 * for status 200, or onError for any other status or a thrown exception. The Handler uses the
 * no-argument constructor in a static initializer, so callbacks run on the Looper of whichever
 * thread first initializes this class, and that thread must have a Looper.
 */
package com.galnefen.runtimereportlib.util;

import android.os.Handler;
import android.os.Message;

import cn.obvolor.log.CustomLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    public interface HttpCallbackListener {
        void onFinish(String response);
        void onError(String errorInfo);
    }

    /**
     * Message.what codes shared between the worker thread and mHandler; any other value falls to
     * the default case and is ignored.
     */
    private static final int MSG_ONSUCCESS = 1001;
    private static final int MSG_ONFAILED = 1002;

    private static Handler mHandler = new Handler(){

        public void handleMessage(Message msg){
            switch (msg.what){
                case MSG_ONSUCCESS:
                    // msg.obj is always Object[]{listener, text} as built in sendHttpRequest;
                    // index 0 may be null, in which case the result is silently dropped.
                    Object[] successData = (Object[]) msg.obj;
                    HttpCallbackListener successListener = (HttpCallbackListener) successData[0];
                    String responseStr = (String) successData[1];
                    if(successListener != null){
                        successListener.onFinish(responseStr);
                    }
                    break;

                case MSG_ONFAILED:
                    Object[] errorData = (Object[]) msg.obj;
                    HttpCallbackListener errorListener = (HttpCallbackListener) errorData[0];
                    String errorInfor = (String) errorData[1];
                    if(errorListener != null){
                        errorListener.onError(errorInfor);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public static void sendHttpRequest(final String address, final HttpCallbackListener listener){
        CustomLog.i(TAG, "sendHttpRequest(), address ="+address);

        new Thread(){
            // Held as a field of the anonymous thread so the finally block can disconnect whatever
            // connection was opened, even after an exception.
            HttpURLConnection connection = null;
            public void run() {
                try {
                    URL url = new URL(address);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connect and read each time out after 8000 ms; a timeout surfaces as an
                    // exception and reaches onError as e.toString().
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    int repCode = connection.getResponseCode();

                    if(repCode == HttpURLConnection.HTTP_OK){
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader =new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder response = new StringBuilder();
                        String line;

                        // readLine strips line terminators and nothing is appended between lines,
                        // so a two-line body "a" and "b" arrives at onFinish as "ab".
                        while ((line = reader.readLine()) != null){
                            response.append(line);
                        }

                        inputStream.close();
                        reader.close();

                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_ONSUCCESS;
                        msg.obj = new Object[]{listener, response.toString()};
                        mHandler.sendMessage(msg);
                    }
                    else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_ONFAILED;
                        // Any status other than 200, including other 2xx codes such as 204, is
                        // reported as its number in text, for example "404".
                        msg.obj = new Object[]{listener, ""+repCode};
                        mHandler.sendMessage(msg);
                    }
                }catch (Exception e){
                    // URL parsing, connecting and reading errors all end here; the listener
                    // receives e.toString(), the exception class name followed by its message.
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_ONFAILED;
                    msg.obj = new Object[]{listener, e.toString()};
                    mHandler.sendMessage(msg);
                } finally {
                    if(connection != null){
                        connection.disconnect();
                    }
                }
            }
        }.start();

    }
}
