/*
 * Appends timestamped lines to rotating text files on one background thread and mirrors each line
 * to logcat. The singleton needs init() with a directory before start(). start() queues a START
 * task that opens a file and sets startFlag, writeLog() queues LOG tasks only while that flag is
 * set, and stop() queues STOP, clears the flag and waits up to two seconds. The file fields are
 * touched only by tasks on the single-thread executor, so lines land in submission order. Once a
 * file reaches 1 MB, the next write closes it, prunes the oldest files and opens a new one.
 */
package com.galnefen.runtimereportlib.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * <p>描述：日志文件写入类</p>
 * 1.该类为中转metting日志的单例类<br/>
 * 2.使用时候先进行init<br/>
 * 3.写入日志可以使用writeLog方法<br/>
 * <b>使用示例如下：</b><br/>
 * init(),然后start()<br/>
 * writeLog()------日志写入<br/>
 * stop()----------写入结束<br/>
 */

public class LogWriter {
    private static final String TAG = "LogWriter";
    // 日志文件大小1MB
    private static long singleFileSize = 1024 * 1024;
    private File logFile = null;//日志文件
    private int limitFileCounts = 20;//日志文件个数限制默认为20个,-1:代表无限制
    private FileOutputStream fileOutputStream = null;
    private ExecutorService executorService;//日志写入线程池
    private String logDirPath;//日志路径
    /**
     * Volatile because execStart and execStop write it on the executor thread while start() and
     * writeLog() read it on caller threads.
     */
    private volatile boolean startFlag = false;//日志系统开启标识
    /**
     * SimpleDateFormat is not thread-safe. logfileFormat is used only on the executor thread,
     * while LogSdf is shared by writeLog callers and is therefore locked around each use.
     */
    private static SimpleDateFormat logfileFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    private static SimpleDateFormat LogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.CHINA);
    private static com.galnefen.runtimereportlib.log.LogWriter instance;
    private Context mContext;

    private enum Operation {
        START,
        STOP,
        LOG
    }

    /**
     * Lazy singleton guarded by the class lock, so every caller shares one file, one flag and one
     * executor.
     */
    public static synchronized com.galnefen.runtimereportlib.log.LogWriter getInstance() {
        if (instance == null) {
            instance = new com.galnefen.runtimereportlib.log.LogWriter();
        }
        return instance;
    }

    /**
     * Must run before start(): logDirPath feeds every file creation, and mContext is used by the
     * permission check. A null logDir throws at endsWith. A failed mkdirs is not reported here; it
     * shows up later when CreateNewFile finds the directory missing.
     */
    public void init(Context context, String logDir) {
        Log.i(TAG, "setLogDir(), dir =" + logDir);
        mContext = context;

        // Normalises the path, e.g. "/sdcard/logs" becomes "/sdcard/logs/".
        if (!logDir.endsWith("/")) {
            logDir += "/";
        }
        this.logDirPath = logDir;
        File logDirDile = new File(logDir);
        if (!logDirDile.exists()) {
            logDirDile.mkdirs();
        }
    }

    public void start() {
        Log.i(TAG, "start()");
        // The two branches differ only in the permission check, which runs on models whose name
        // contains neither string. START is queued either way.
        if (Build.MODEL.contains("M5Z")
                || Build.MODEL.contains("M2")) {
            // Two start() calls made before START runs both queue START; execStart returns early
            // on the second because the stream is already open.
            if (!startFlag) {
                // The executor is rebuilt after execStop has shut it down, so start() works again
                // after stop().
                if (executorService == null || executorService.isShutdown()) {
                    executorService = Executors.newSingleThreadExecutor();
                }
                executorService.submit(new com.galnefen.runtimereportlib.log.LogWriter.LogRunnable("", com.galnefen.runtimereportlib.log.LogWriter.Operation.START));
            }
        } else {
            selfPermissionGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (!startFlag) {
                if (executorService == null || executorService.isShutdown()) {
                    executorService = Executors.newSingleThreadExecutor();
                }
                executorService.submit(new com.galnefen.runtimereportlib.log.LogWriter.LogRunnable("", com.galnefen.runtimereportlib.log.LogWriter.Operation.START));
            }
        }
    }

    /**
     * Clearing the flag stops writeLog from queuing more work. LOG tasks already queued still run
     * before STOP, because a single thread takes tasks in FIFO order.
     */
    public void stop() {
        Log.i(TAG, "stop()");
        if (executorService != null && !executorService.isShutdown()) {
            executorService.submit(new com.galnefen.runtimereportlib.log.LogWriter.LogRunnable("", com.galnefen.runtimereportlib.log.LogWriter.Operation.STOP));
            startFlag = false;
            try {
                // Returns once execStop's shutdown has let the queue drain, or after 2 s, in which
                // case pending writes finish after stop() has returned.
                executorService.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always mirrors to logcat under the caller's tag, even when file logging is off. The file
     * line is timestamp, space, tag, space, message; for example tag "Net" and message "ok" give
     * "<timestamp> Net ok".
     */
    public void writeLog(String tag, String message) {
        Log.i(tag, message);
        android.os.Process.myPid();
        android.os.Process.myTid();
        Date date = new Date();
        //日志数据格式：时间+标签+日志内容
        synchronized (LogSdf) {
            message = LogSdf.format(date) + " " + tag + " " + message;
        }
        // Lines written before START has opened a file, or after stop(), are dropped without
        // notice.
        if (startFlag && executorService != null) {
            executorService.submit(new com.galnefen.runtimereportlib.log.LogWriter.LogRunnable(message, com.galnefen.runtimereportlib.log.LogWriter.Operation.LOG));
        }
    }

    /**
     * 创建新的日志文件
     *
     * @param dir 日志文件夹
     */
    private boolean CreateNewFile(String dir) {
        // Returns false without creating anything if the directory is missing. Otherwise it opens
        // the file in append mode, so a second file made in the same second by the same process
        // reuses the existing one.
        Log.i(TAG, "创建日志文件:" + dir);
        if (!new File(dir).exists()) {
            Log.e(TAG, "CreateNewFile 日志目录不存在!");
            return false;
        }
        try {
            Date date = new Date();
            String format = logfileFormat.format(date);
            // The name begins with the second-resolution timestamp, so plain name order is
            // creation order; the pid breaks ties within one second.
            logFile = new File(dir, format + "-" + android.os.Process.myPid() + "-logcat.txt");
            fileOutputStream = new FileOutputStream(logFile, true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断当前日志文件是否需要创建新的
     */
    private boolean isBigLimit() {
        // Checked before each write, so a file can pass 1048576 bytes by one line. At 1048000
        // bytes a 1000-byte line is still written, giving 1049000, and the next line rotates.
        return logFile.length() >= singleFileSize;
    }

    public void setLimitFileCounts(int limitFileCounts) {
    }

    /**
     * Inner class so each task reaches the writer's file and stream fields; the switch on
     * operation picks the action.
     */
    private class LogRunnable implements Runnable {

        private String message;
        private com.galnefen.runtimereportlib.log.LogWriter.Operation operation;

        public LogRunnable(String message, com.galnefen.runtimereportlib.log.LogWriter.Operation operation) {
            this.message = message;
            this.operation = operation;
        }

        @Override
        public void run() {
            try {
                switch (operation) {
                    case START:
                        Log.d(TAG, "执行初始化日志模块");
                        execStart();
                        break;
                    case LOG:
                        // Guards LOG tasks that run after a failed START or after STOP has cleared
                        // the fields.
                        if (logFile == null || fileOutputStream == null) {
                            break;
                        }
                        // Rotation order is close, prune, then open, so pruning never deletes the
                        // file about to be written. If the new file cannot be opened, execStop
                        // shuts the whole logger down.
                        if (isBigLimit()) {
                            fileOutputStream.close();
                            //检查日志文件数量，超出指定大小则删除最早创建日志文件
                            checkFileCounts();
                            if (CreateNewFile(logDirPath)) {
                                fileOutputStream.write((message + "\n").getBytes());
                            } else {
                                Log.e(TAG, "日志文件创建失败，关闭日志系统！");
                                execStop();
                            }
                        } else {
                            //判断文件是否已经被删除
                            if (!new File(logFile.getAbsolutePath()).exists()) {
                                // Handles a current file deleted by someone else: the stale stream
                                // is closed and a new file is opened before writing.
                                fileOutputStream.close();
                                if (!CreateNewFile(logDirPath)) {
                                    Log.e(TAG, "日志文件创建失败，关闭日志系统！");
                                    execStop();
                                    break;
                                }
                            }
                            fileOutputStream.write((message + "\n").getBytes());
                        }
                        break;
                    case STOP:
                        Log.d(TAG, "执行关闭日志模块");
                        execStop();
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                // A failed close or write only ends this task. The logger stays started, so the
                // next LOG tries again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once if a stream is already open, which makes repeated START tasks harmless.
     */
    private void execStart() {
        Log.i(TAG, "execStart()");
        if (fileOutputStream != null) {
            return;
        }
        if (!CreateNewFile(logDirPath)) {
            //新建文件夹失败
            Log.e(TAG, "新建日志文件夹失败");
            return;
        }
        Log.i(TAG, "新建日志文件夹成功");
        // On failure startFlag stays false; a later start() retries on the same executor.
        startFlag = true;
    }

    /**
     * Resets the file state and the flag, then shuts down the executor; the shutdown runs even
     * when close throws.
     */
    private void execStop() {
        Log.i(TAG, "execStop()");
        try {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            logFile = null;
            fileOutputStream = null;
            startFlag = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This shutdown lets the awaitTermination call in stop() finish.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Counts every entry in the directory, log file or not. It returns early when the limit is -1.
     */
    private void checkFileCounts() {
        if (limitFileCounts == -1) {
            return;
        }
        File dir = new File(logDirPath);
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            if (files.length >= limitFileCounts) {
                List<String> fileList = new ArrayList<>();
                for (File file : files) {
                    fileList.add(file.getAbsolutePath());
                }
                //文件按照时间戳以及pid进行排序 名称排序也相同
                Collections.sort(fileList);
                // Deletes just enough of the oldest entries that the new file brings the count
                // back to the limit. With limit 20, 20 files give delCounts 1 and 25 files give 6,
                // leaving 19 before the new one.
                int delCounts = fileList.size() - limitFileCounts + 1;
                for (int i = 0; i < fileList.size(); i++) {
                    if (i < delCounts) {
                        File file4Del = new File(fileList.get(i));
                        file4Del.delete();
                    }
                }
            }
        }
    }

    public int getLimitFileCounts() {
        return limitFileCounts;
    }

    /**
     * Returns whether a permission is usable. targetSdkVersion falls back to 1 when the package
     * lookup fails, which sends API 23+ devices to the PermissionChecker branch.
     */
    private boolean selfPermissionGranted(Context context, String permission) {
        Log.i(TAG, "selfPermissionGranted(), permission =" + permission);
        int targetSdkVersion = 1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Starts true, so on pre-23 devices any permission other than the three named ones counts
        // as granted.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= API 23, use the original method.
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion less than API 23, use the compatible method.
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            // Build.VERSION.SDK_INT < Build.VERSION_CODES.M, use the traditional method.
            if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                // Opening camera 0 is the probe: a failure to open or read parameters means no
                // permission. The camera is released on both paths so other users can open it.
                Camera camera = null;
                try {
                    camera = Camera.open(0);
                    camera.getParameters();
                    result = true;
                    camera.release();
                } catch (Exception e) {
                    if (camera != null) {
                        camera.release();
                    }
                    result = false;
                }
                Log.i(TAG, "< 23 hasCameraPermission = " + result);
            } else if (permission.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Storage is treated as granted only while external storage is mounted.
                result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            } else if (permission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            }
        }
        return result;
    }

}
