/*
 * Collects error log lines into a capped in-memory list and uploads them in batches to a server.
 * setMessage posts each line to a HandlerThread, which owns all list changes. The first line
 * starts a loop in which a Timer task checks every 3 seconds for at least count lines, fetches and
 * caches a device uuid if none is stored, then submits a joined batch. Success removes that batch
 * and continues the loop, while failures retry after 3 minutes. init must run first, and release
 * sends what is left and ends the cycle.
 */
package cn.obvolor.log;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.obvolor.datacenter.logMonitor.GetUuid;
import cn.obvolor.datacenter.logMonitor.SubmitLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 日志监控：list缓存error日志，达到阈值后将N条日志提交到服务器
 */

public class LogMonitor {

    /**
     * Sent with each batch once set through setAccount; while empty, the stored file value or the
     * device model is used instead.
     */
    private String account = "";//登录账号
    private String appkey = "";
    private String logurl = "";
    private List<String> strList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Batch size: ReadAndSubmitTask waits for at least this many lines, and LIST_DELETE_MSG
     * removes this many after a successful upload.
     */
    private int count = 5;//每次提交的日志条数阈值
    private String uuid;
    private HandlerThread thread;
    /**
     * Runs ReadAndSubmitTask on its own thread; LIST_DELETE_ALL replaces it with a new Timer
     * because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Set to false once the first added line starts the submit loop and reset only by
     * LIST_DELETE_ALL, so later lines start no extra loops.
     */
    private boolean isFirstError = true;
    private Handler mHandler;
    /**
     * Set by release(); makes the upload callbacks clear the whole list and end the loop instead
     * of continuing it.
     */
    private boolean isStopSubmit = false;//标记是否停止提交
    private String fileNube = "";//存储nube文件里的内容

    private static LogMonitor INSTANCE = null;
    private static String TAG = "LogMonitor";

    /*******************handler常量*******************/
    private final int LIST_ADD_MSG = 1;
    private final int LIST_DELETE_MSG = 2;
    private final int LIST_DELETE_ALL = 3;
    private final int MSG_ADD_LIST_CFG = 4;
    private final int DELAY_SEND_MESSAGE = 5;

    private String DEFAULT_FILE_NAME = "Log_uuid.txt";
    private String NUBE_FILE_NAME = "Log_nube.txt";
    /**
     * Appended directly after the external storage directory path with no separator added; it
     * locates both the uuid file and the account file.
     */
    private String DEFAULT_FILE_PATH = "";

    private final int TOTAL_LIST_COUNT = 100;//缓存日志总共数目阈值
    private boolean beInitialized = false;

    public static synchronized LogMonitor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogMonitor();
        }
        return INSTANCE;
    }

    private LogMonitor() {

    }

    /**
     * appkey and logurl are stored only when both are non-empty; if they stay empty,
     * isStartSubmit() returns true and the first line does not start the loop.
     */
    public void init(String appkey, String logurl, String filePath) {
        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(logurl)) {
            this.setAppkey(appkey);
            this.setLogurl(logurl);
        }
        DEFAULT_FILE_PATH = filePath;
        // start() creates the handler thread only on the first call, so repeated init calls reuse
        // it; beInitialized is set last, so setMessage stays ignored until the handler exists.
        start();
        isStopSubmit = false;
        beInitialized = true;
    }

    class ReadAndSubmitTask extends TimerTask {

        @Override
        public void run() {
            // Snapshot copy, so this Timer thread reads a stable list while the handler thread
            // adds or removes entries.
            List<String> list = new ArrayList<String>(strList);
            if (list.size() >= count) {
                String result = "";//要提交的日志内容
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        result = list.get(i);
                    } else {
                        result = result + "_-_" + list.get(i);
                    }
                }
                // Reloads uuid from the cache file each time; an empty or newly created file
                // leaves it empty and routes this batch through getuuid first.
                readFile();
                if (TextUtils.isEmpty(uuid)) {
                    //获取uuid
                    getuuid(result);
                } else {
                    //提交log日志
                    submitLog(result);
                }
            } else {
                //重新发送消息
                Message message = new Message();
                // Too few lines so far: the handler schedules this task again 3 seconds later, so
                // the check repeats until count lines exist.
                message.what = DELAY_SEND_MESSAGE;
                mHandler.sendMessage(message);
            }

        }
    }

    public void setMessage(String str) {

        // Lines arriving before init(), or after LIST_DELETE_ALL cleared beInitialized, are
        // discarded.
        if (thread != null && beInitialized == true) {

            Message message = new Message();
            message.what = LIST_ADD_MSG;
            message.obj = str;
            //日志写文件操作
            message.arg1 = MSG_ADD_LIST_CFG;
            // Hands the line to the handler thread, the only place lines are added to strList.
            mHandler.sendMessage(message);

        }
    }

    private boolean isStartSubmit() {
        // True when appkey or logurl is empty; LIST_ADD_MSG starts the submit loop only when this
        // is false.
        return (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(logurl));
    }


    private void getuuid(final String logText) {
        GetUuid uuidRequest = new GetUuid() {

            @Override
            protected void onSuccess(String result) {
                // The fetched uuid is written to the cache file, so later batches and restarts
                // skip this request.
                LogMonitor.this.uuid = result;
                writeFile();
                //提交log日志
                submitLog(logText);
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.d("CustomLog", "获取uuid失败stausCode=" + statusCode + "stausInfo" + statusInfo);
                //3分钟延迟发送消息
                Message message = new Message();
                message.what = DELAY_SEND_MESSAGE;
                // A failed uuid request keeps the same lines cached and retries the whole
                // read-and-submit step after 180 s.
                mHandler.sendMessageDelayed(message, 180 * 1000);
            }
        };
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        uuidRequest.getUUid(appkey, model, release, logurl);
    }


    private void submitLog(final String logText) {
        SubmitLog log = new SubmitLog() {

            @Override
            protected void onSuccess(JSONObject json) {
                CustomLog.d("CustomLog", "提交error日志到服务器成功!");
                // isStopSubmit is read when the response arrives, so a release() made while a
                // normal batch is in flight also ends in LIST_DELETE_ALL.
                if (!isStopSubmit) {
                    //发送list删除成功的log
                    Message message = new Message();
                    message.what = LIST_DELETE_MSG;
                    mHandler.sendMessage(message);
                } else {
                    //删除全部list中的list日志
                    Message message = new Message();
                    message.what = LIST_DELETE_ALL;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            protected void onFail(int stausCode, String stausInfo) {
                CustomLog.d("CustomLog", "提交error日志到服务器失败stausCode=" + stausCode + "stausInfo=" + stausInfo);
                if (!isStopSubmit) {
                    //3分钟后重新发送消息
                    Message message = new Message();
                    message.what = DELAY_SEND_MESSAGE;
                    mHandler.sendMessageDelayed(message, 180 * 1000);
                } else {
                    //删除全部list中的list日志
                    Message message = new Message();
                    message.what = LIST_DELETE_ALL;
                    mHandler.sendMessage(message);
                }
            }
        };
        // Account resolution: the stored account is read, a non-empty new account replaces it and
        // is persisted, and the device model is sent when neither yields a value.
        readNube();
        if (account != "" && account != fileNube) {
            writeNube();
            //将Nube写入fileNube
            this.fileNube = account;
        }
        if (TextUtils.isEmpty(fileNube)) {
            fileNube = Build.MODEL;
        }
        log.submitLog(appkey, uuid, fileNube, logText, logurl);

    }


    private void start() {
        if (thread == null) {
            thread = new HandlerThread("Log");
            thread.start();
            mHandler = new Handler(thread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case LIST_DELETE_MSG://list删除个数为阈值的数据
                            try {
                                // Removal runs from index count-1 down to 0, so each remove leaves
                                // the lower indices unshifted; with count 5 it removes 4, 3, 2, 1,
                                // 0, the five oldest lines.
                                if (strList.size() >= count) {
                                    for (int j = count - 1; j >= 0; j--) {

                                        strList.remove(j);
                                    }
                                } else {
                                    strList.clear();
                                }
                            } catch (Exception e) {
                            }
                            // Runs after removal whether or not it threw, so the submit loop
                            // continues.
                            Message message = new Message();
                            message.what = DELAY_SEND_MESSAGE;
                            mHandler.sendMessage(message);
                            CustomLog.d("CustomLog", "size=" + strList.size());
                            break;
                        case DELAY_SEND_MESSAGE:
                            // Each DELAY_SEND_MESSAGE schedules one ReadAndSubmitTask run 3
                            // seconds later; that run either submits or posts another
                            // DELAY_SEND_MESSAGE, which forms the polling loop.
                            timer.schedule(new ReadAndSubmitTask(), 3 * 1000);
                            break;
                        case LIST_ADD_MSG:
                            //添加缓存日志
                            if (strList.size() < TOTAL_LIST_COUNT) {
                                // The list holds at most TOTAL_LIST_COUNT (100) lines; at the cap
                                // the oldest at index 0 is dropped before the new line is
                                // appended.
                                strList.add((String) msg.obj);
                            } else {
                                //删除最早的日志
                                strList.remove(0);
                                //写入最新的日志
                                strList.add((String) msg.obj);
                            }
                            //只在第一次发生error时触发提交
                            if (isFirstError && !isStartSubmit()) {
                                // Only the first line after initialization starts the loop; after
                                // that the loop keeps itself going through DELAY_SEND_MESSAGE.
                                Message msg2 = new Message();
                                msg2.what = DELAY_SEND_MESSAGE;
                                mHandler.sendMessage(msg2);
                                isFirstError = false;
                            }
                            break;
                        case LIST_DELETE_ALL://list清空所有内容
                            // Ends the cycle after release: clears the list, cancels and replaces
                            // the Timer, drops pending reschedules, and resets the flags so a
                            // later init() and first error start a fresh loop.
                            strList.clear();
                            timer.cancel();
                            timer = new Timer();
                            mHandler.removeMessages(DELAY_SEND_MESSAGE);
                            isFirstError = true;
                            beInitialized = false;
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * 释放Log监控信息
     */
    public void release() {
        // Set before submitting, so the callbacks of this final upload post LIST_DELETE_ALL.
        isStopSubmit = true;
        if (strList.size() > 0) {
            String logText = null;
            // Unlike ReadAndSubmitTask, this joins every cached line regardless of count; with an
            // empty list nothing is sent and no LIST_DELETE_ALL is posted.
            for (int i = 0; i < strList.size(); i++) {
                if (i == 0) {
                    logText = strList.get(i);
                } else {
                    logText = logText + "_-_" + strList.get(i);
                }
            }
            readFile();
            if (TextUtils.isEmpty(uuid)) {
                //获取uuid
                getuuid(logText);

            } else {
                //提交log日志
                submitLog(logText);
            }
        }
    }

    private void readFile() {
        try {
            // Exceptions, including a missing directory, are printed and leave uuid unchanged.
            String path = Environment.getExternalStorageDirectory() + DEFAULT_FILE_PATH;
            File file = new File(path, DEFAULT_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileInputStream in = new FileInputStream(file);
            // available() sizes the buffer from the bytes readable now, which here serves as the
            // whole file length.
            byte[] data = new byte[in.available()];
            in.read(data);
            uuid = new String(data);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeFile() {
        try {
            String path = Environment.getExternalStorageDirectory() + DEFAULT_FILE_PATH;
            File file = new File(path, DEFAULT_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(uuid.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readNube() {
        try {
            String path = Environment.getExternalStorageDirectory() + DEFAULT_FILE_PATH;
            File file = new File(path, NUBE_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[in.available()];
            in.read(data);
            // Same read pattern as readFile, filling fileNube from the account file.
            fileNube = new String(data);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeNube() {
        try {
            String path = Environment.getExternalStorageDirectory() + DEFAULT_FILE_PATH;
            File file = new File(path, NUBE_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Overwrites the account file with the current account, which submitLog then sends as
            // fileNube.
            out.write(account.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    private void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    private void setLogurl(String logurl) {
        this.logurl = logurl;
    }

    /**
     * Changes the batch size used by both ReadAndSubmitTask and LIST_DELETE_MSG.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
