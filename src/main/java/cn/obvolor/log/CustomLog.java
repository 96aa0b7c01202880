/*
 * Static logging front end: each level method checks LOG_TYPE, then log() consults LogConfig's
 * switches, optionally prints to Logcat, and formats a timestamped line for LogcatFileManager,
 * with error lines also passed to LogMonitor.
 */
package cn.obvolor.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomLog {

    /**
     * With 'v' every level method passes its check; any other value enables only the matching
     * level, while v() ignores LOG_TYPE entirely.
     */
    private static char LOG_TYPE = 'v';// 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
    private static SimpleDateFormat LogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSSZ");
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式


    public static void w(String tag, String text) {
        if (LOG_TYPE == 'w' || LOG_TYPE == 'v')
            log(tag, text, 'w');
    }

    public static void e(String tag, String text) {
        if (LOG_TYPE == 'e' || LOG_TYPE == 'v')
            log(tag, text, 'e');
    }

    public static void i(String tag, String text) {
        if (LOG_TYPE == 'i' || LOG_TYPE == 'v')
            log(tag, text, 'i');
    }

    public static void d(String tag, String text) {
        if (LOG_TYPE == 'd' || LOG_TYPE == 'v')
            log(tag, text, 'd');
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    /*
     * 根据tag, msg和等级，输出日志
     */
    private static void log(String tag, String msg, char level) {
        // Null messages are dropped here; an empty message still reaches the console, but
        // writeLogToCache skips it.
        if (msg == null) {
            return;
        }
        if (LogConfig.getInstance().LOG_SWITCH) {
            if (LogConfig.getInstance().LOG_CONSOLE) {
                consoleLog(tag, msg, level);
            }

            writeLogToCache(String.valueOf(level).toUpperCase(), tag, msg);

        }

    }

    /**
     * @param tag
     * @param text
     * @param level 控制台输出日志
     */
    private static void consoleLog(String tag, String text, char level) {
        if ('i' == level) {
            Log.i(tag, text);
        } else if ('e' == level) {
            Log.e(tag, text);
        } else if ('w' == level) {
            Log.w(tag, text);
        } else if ('d' == level) {
            Log.d(tag, text);
        } else {
            Log.v(tag, text);
        }
    }

    /**
     * @param level 写入cache中
     */
    public static void writeLogToCache(String level, String tag,
                                       String logContent) {
        if (null != logContent && !logContent.equalsIgnoreCase("")) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            Date date = new Date();
            String time;
            // SimpleDateFormat is not thread-safe and this method runs on each caller's thread, so
            // formatting is serialized on the class lock.
            synchronized (CustomLog.class) {
                time = LogSdf.format(date);
            }
            // The line holds time, pid, tid, level letter, tag and text, separated by single
            // spaces.
            String rLog = time + " " + pid + " " + tid + " "
                    + level + " " + tag + " " + logContent;
            LogcatFileManager.getInstance().setMessage(rLog);
            // Only the uppercased "E" from e() matches here, so LogMonitor receives error lines
            // only.
            if (level.equals("E")) {
                LogMonitor.getInstance().setMessage(rLog);
            }
        }
    }
}
