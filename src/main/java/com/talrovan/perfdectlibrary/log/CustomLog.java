/*
 * Static logging front end that sends each message both to Android's Log and, through
 * LogFileManager, to the monitor log file. The level methods filter on LOG_TYPE, log picks the
 * matching Log call, and writeLogToCache prefixes a timestamp and queues the line. The file line
 * carries neither the tag nor the level.
 */
package com.talrovan.perfdectlibrary.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomLog {
    /**
     * With 'v' every level passes; any other letter lets through only that level, plus v(), which
     * is never filtered.
     */
    private static char LOG_TYPE = 'v';      // 输出日志类型，w代表只输出告警信息等，v代表输出所有信息
    private static Boolean LOG_SWITCH = true;   // 日志文件总开关
    private static SimpleDateFormat LogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

    public static void w(String tag, String msg) { // 警告信息
        if (LOG_TYPE == 'w' || LOG_TYPE == 'v')
            log(tag, msg, 'w');
    }

    public static void e(String tag, String msg) { // 错误信息
        if (LOG_TYPE == 'e' || LOG_TYPE == 'v')
            log(tag, msg, 'e');

    }

    public static void i(String tag, String msg) { // 信息
        if (LOG_TYPE == 'i' || LOG_TYPE == 'v')
            log(tag, msg, 'i');
    }

    public static void d(String tag, String msg) {
        if (LOG_TYPE == 'd' || LOG_TYPE == 'v')
            log(tag, msg, 'd');
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    private static void log(String TAG, String msg, char level) {

        if (msg == null)
            return;

        // When LOG_SWITCH is false nothing is written, neither to logcat nor to the file.
        if (LOG_SWITCH) {
            if ('i' == level) {
                Log.i(TAG, msg);
                writeLogToCache(String.valueOf(level).toUpperCase(), TAG, msg);// 将日志写到缓存中
            } else if ('e' == level) {
                Log.e(TAG, msg);
                writeLogToCache(String.valueOf(level).toUpperCase(), TAG, msg);
            } else if ('w' == level) {
                Log.w(TAG, msg);
                writeLogToCache(String.valueOf(level).toUpperCase(), TAG, msg);
            } else if ('d' == level) {
                Log.d(TAG, msg);
                writeLogToCache(String.valueOf(level).toUpperCase(), TAG, msg);
            } else {
                Log.v(TAG, msg);
                writeLogToCache(String.valueOf(level).toUpperCase(), TAG, msg);
            }
        }
    }

    public static void writeLogToCache(String level, String tag, String msg) {
        if (null == msg || msg.equalsIgnoreCase(""))
            return;

        int pid = android.os.Process.myPid();
        int tid = android.os.Process.myTid();

        // 组装日志格式
        Date date = new Date();
        // The queued line is the second-precision timestamp, a space and the message, so a message
        // "cpu 12" becomes "<date> <time> cpu 12".
        StringBuilder tmp = new StringBuilder();
        // SimpleDateFormat is not thread-safe and this formatter is shared by every logging
        // thread, so formatting is done under its lock.
        synchronized (LogSdf) {
            tmp.append(LogSdf.format(date));
        }
        tmp.append(" ");
        tmp.append(msg);
        // Dropped silently unless LogFileManager has finished opening a file and has not been
        // stopped.
        LogFileManager.getInstance().setMessage(tmp.toString());

        level.equals("E");
    }

}
