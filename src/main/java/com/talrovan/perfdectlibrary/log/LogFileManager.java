/*
 * Writes monitor log lines to size-rotated files on one background thread. Callers set a base
 * directory first; start then queues a START task that creates the folder, prunes old files and
 * opens a new file. setMessage queues LOG tasks, and stop queues a STOP task that closes the file
 * and shuts the executor down. A single-thread executor runs every task, so logFile, out and
 * PATH_LOGCAT are changed in submission order on that thread. The flags isFirstStart and
 * isFirstStop let messages through only between a successful start and the first stop.
 */
package com.talrovan.perfdectlibrary.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class LogFileManager {
    private static final String TAG = "CpuMenNetLogFileManager";

    private static LogFileManager INSTANCE;

    // 各个路径所在的目录
    private static String LOG_PATH_SDCARD_DIR = "";

    /**
     * Folder that holds the current log files, always ending in a slash; set by setFolderPath on
     * the worker thread.
     */
    private static String PATH_LOGCAT;

    private static SimpleDateFormat logfileFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");// 日志文件格式

    /**
     * 1048576 bytes, that is 1 MiB; a file is rotated once its length reaches this size.
     */
    private static long singleFileSize = 1048576L;

    private static SimpleDateFormat LogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
    private File logFile = null;
    /**
     * Maximum number of entries kept in the folder; -1 disables pruning.
     */
    private int limitFileCounts = 20;
    private ExecutorService executorService;
    private FileOutputStream out = null;
    /**
     * True only after the worker has opened a file; setMessage reads it outside any lock, hence
     * volatile.
     */
    private volatile boolean isFirstStart = false;
    /**
     * Stays true until the first stop, whether it comes from stop() or from the worker after a
     * failed file creation; execStart sets it back to true.
     */
    private volatile boolean isFirstStop = true;

    private String mSaveDirectoy;

    private LogFileManager() {
    }

    // 单例获取实列
    public static synchronized LogFileManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogFileManager();
        }
        return INSTANCE;
    }

    public synchronized void setLogDir(String dir){
        Log.d(TAG, "LogFileManager::setLogDir() dir:" + dir);
        LOG_PATH_SDCARD_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + dir + "/log/";
        Log.d(TAG, "LogFileManager::setLogDir() LOG_PATH_SDCARD_DIR:" + LOG_PATH_SDCARD_DIR);
    }

    public synchronized void setAbsLogDir(String dir){
        Log.d(TAG, "LogcatFileManager::setAbsLogDir() dir:" + dir);
        LOG_PATH_SDCARD_DIR = dir + "/log/";
        Log.d(TAG, "LogcatFileManager::setAbsLogDir() LOG_PATH_SDCARD_DIR:" + LOG_PATH_SDCARD_DIR);
    }

    public synchronized void start(String path) {
        Log.d(TAG, "初始化日志模块");
        // A start while a file is open is ignored. After a stop isFirstStart is false again, so
        // start runs and builds a new executor if the old one was shut down.
        if (!isFirstStart) {
            this.mSaveDirectoy = path;
            if (executorService == null || executorService.isShutdown()) {
                executorService = Executors.newSingleThreadExecutor();
            }
            executorService.submit(new LogRunnable("", Operation.START));
        }
    }

    public synchronized void stop() {
        // 仅允许stop一次
        if (isFirstStop && isFirstStart) {
            if (executorService != null) {
                isFirstStop = false;
                executorService.submit(new LogRunnable("", Operation.STOP));
                try {
                    // The STOP task calls shutdown itself, so this wait normally ends once that
                    // task and everything queued before it have run, or after two seconds.
                    executorService.awaitTermination(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setMessage(String msg) {
        if (isFirstStart && isFirstStop) {
            if (executorService != null) {
                try {
                    executorService.submit(new LogRunnable(msg, LogFileManager.Operation.LOG));
                } catch (RejectedExecutionException e) {
                    // the executor was shut down by a stop in the meantime
                }
            }
        }
    }

    /**
     * @param path
     * @Description:初始化日志文件夹的路径
     */
    private void setFolderPath(String path) {
        Log.d(TAG, "LogFileManager::foderPath: " + path);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The error is only logged; setup continues, and CreateNewFile decides whether a file can
        // be opened.
        if (!file.isDirectory()) {
            CustomLog.e(TAG, "The logcat folder path is not a directory: " + path);
        }

        if (!path.endsWith("/")) {
            path += "/";
        }
        PATH_LOGCAT = path;
        checkFileCounts();
    }

    /**
     * @Description:判断目录下面的文件、文件夹数量是否超过limitFileCounts,如果超过，则删除以前创建的文件、文件夹
     */
    private void checkFileCounts() {
        CustomLog.d(TAG, "checkFileCounts");
        if (limitFileCounts == -1) {// -1代表无上限
            return;
        }

        File[] files = new File(PATH_LOGCAT).listFiles();
        // 目录不可读或下还未超过限制上限，不用删除文件、文件夹
        if (files == null || files.length < limitFileCounts) {
            return;
        }

        List<String> pathList = new ArrayList<String>();
        for (File file : files) {
            pathList.add(file.getAbsolutePath());
        }
        // 按名称以升序排列
        Collections.sort(pathList);
        // list中的文件要删除的数量
        int deleteCounts = pathList.size() - limitFileCounts + 1;
        int i = 0;
        for (String path : pathList) {
            // 删除创建名称以前创建的文件、文件夹
            if (i < deleteCounts) {
                new File(path).delete();
            }
            i++;

        }
    }

    private boolean CreateNewFile(String path) {
        Log.d(TAG, "创建日志文件:" + path);
        if (!new File(path).exists()) {
            Log.e(TAG, "CreateNewFile 日志目录不存在!");
            return false;
        }

        boolean result = false;

        try {
            Date date = new Date();
            String filename = logfileFormat.format(date);
            // The name is timestamp-pid-logcat.log, so two processes writing to one folder get
            // separate files; a file with the same name from the same second is appended to rather
            // than replaced.
            logFile = new File(path, filename + "-" + android.os.Process.myPid() + "-logcat.log");
            out = new FileOutputStream(logFile, true);
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @return boolean
     * @Description: 判断文件是否超限
     */
    private boolean isBigLimit() {
        // 判断文件是否超过限定大小,默认1M
        return (logFile.length() >= singleFileSize ? true : false);
    }

    /**
     * @Description: 执行日志文件初始化方法
     */
    private void execStart(String path) {

        // Runs on the worker; if the file cannot be created the flags are left as they were, so
        // setMessage keeps dropping lines and stop() does nothing.
        setFolderPath(LOG_PATH_SDCARD_DIR + path);

        if (CreateNewFile(PATH_LOGCAT)) {
            isFirstStart = true;
            isFirstStop = true;
            Log.v(TAG, "新建日志文件成功");
        } else {
            Log.v(TAG, "新建日志文件失败");
        }
    }

    /**
     * Called on the worker when a replacement file cannot be created; synchronized and guarded by
     * isFirstStop, so it and stop() cannot both start a shutdown.
     */
    private synchronized void stopFromWorker() {
        if (isFirstStop) {
            isFirstStop = false;
            execStop();
        }
    }

    /**
     * @Description: 执行关闭
     */
    private void execStop() {
        Log.d(TAG, "execStop!");
        try {
            out.close();
            // With logFile and out null, later LOG tasks skip writing until a new start opens a
            // file.
            logFile = null;
            out = null;

            isFirstStart = false;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (executorService != null) {
            // Tasks already accepted still run after shutdown; new submissions are rejected, which
            // setMessage catches.
            executorService.shutdown();
        }
    }

    private class LogRunnable implements Runnable {

        private String msg;

        private Operation flag;

        public LogRunnable(String msg, Operation flag) {
            this.msg = msg;
            this.flag = flag;
        }

        @Override
        public void run() {
            try {
                switch (flag) {
                    case START:
                        Log.d(TAG, "执行初始化日志模块");
                        execStart(mSaveDirectoy);
                        break;
                    case LOG:
                        // Lines queued before a file was opened or after it was closed are dropped
                        // here.
                        if (logFile != null && out != null) {

                            if (!isBigLimit()) {
                                File file = new File(logFile.getAbsolutePath());
                                // If the file was deleted while open, the stream is closed and a
                                // fresh file is created, so the line does not go to the deleted
                                // file.
                                if (!file.exists()) {
                                    out.close();
                                    if (!CreateNewFile(PATH_LOGCAT)) {// 创建文件
                                        Log.d(TAG, "日志文件创建失败，关闭日志系统！");
                                        stopFromWorker();
                                        break;
                                    }
                                }
                                out.write((msg + "\n").getBytes());// 写入内容
                            } else {
                                // Rotation: close the full file, prune the folder so it stays
                                // within the limit, then open a new file and write the line there.
                                out.close();// 关闭原来的输出流
                                checkFileCounts();// 检测目录下面的文件、文件夹是否达到上限
                                if (!CreateNewFile(PATH_LOGCAT)) {
                                    Log.d(TAG, "日志文件创建失败，关闭日志系统！");
                                    stopFromWorker();
                                    break;
                                }
                                out.write((msg + "\n").getBytes());// 写入内容
                            }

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
                e.printStackTrace();
            }
        }

    }

    public int getLimitFileCounts() {
        return limitFileCounts;
    }

    public void setLimitFileCounts(int limitFileCounts) {
        // Takes effect the next time checkFileCounts runs, which is at the next start or the next
        // rotation.
        this.limitFileCounts = limitFileCounts;
    }

    private enum Operation {
        START, STOP, LOG
    }
}
