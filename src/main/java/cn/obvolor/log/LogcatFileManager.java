/*
 * Writes formatted log lines to size-limited files from a single worker thread. start() queues a
 * START task that builds the folder from LOG_PATH_SDCARD_DIR plus the given directory, prunes old
 * files and opens a new file; only after that are setMessage calls queued as LOG tasks that append
 * lines. Files roll over at 1 MiB, and the folder is kept under limitFileCounts files. stop()
 * queues a STOP task that closes the file and shuts the executor down, then waits up to 2 s.
 * setLogDir or setAbsLogDir must be called before start, since the START task reads the folder
 * prefix.
 */
package cn.obvolor.log;

import android.os.Environment;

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

/**
 * 日志文件管理类，用于日志记录
 */
public class LogcatFileManager {

    private File logFile = null;

    private static LogcatFileManager INSTANCE = null;//日志管理单例
    /**
     * Folder of the current log files, ending in "/"; set by setFolderPath during START.
     */
    private static String PATH_LOGCAT;//Logcat日志路径

    private static long singleFileSize = 1 * 1024 * 1024;//单个Log日志文件大小上限
    /**
     * A value of -1 turns pruning off in checkFileCounts.
     */
    private int limitFileCounts = 20;//最多不超过多少个文件

    private static SimpleDateFormat logfileFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");//日志文件格式

    private static final String TAG = "LogcatFileManager";

    private static String LOG_PATH_SDCARD_DIR = "";//log文件夹路径
    private FileOutputStream out = null;

    private static SimpleDateFormat LogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSSZ");

    /**
     * Becomes true only on the worker after the log file opens successfully, and false again in
     * execStop; setMessage queues nothing while it is false.
     */
    private volatile boolean isFirstStart = false;
    /**
     * Cleared by the first stop request, which blocks further setMessage calls and repeated stops;
     * reset to true by the next successful START.
     */
    private volatile boolean isFirstStop = true;

    private ExecutorService executorService;
    private String mSaveDirectoy;

    public static synchronized LogcatFileManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogcatFileManager();
        }
        return INSTANCE;
    }

    private LogcatFileManager() {
    }

    /**
     * 设置输入log 类型
     *
     * @param logSwitch  是否输出log，默认输出
     * @param logConsole 是否控制台打印，默认打印
     */
    public synchronized void setLogState(boolean logSwitch, boolean logConsole) {
        CustomLog.d(TAG, "setLogState logSwitch=" + logSwitch
                + " logConsole=" + logConsole);
        // Both flags are read by CustomLog.log() on every call, so they take effect at once.
        LogConfig.getInstance().LOG_SWITCH = logSwitch;
        LogConfig.getInstance().LOG_CONSOLE = logConsole;
    }

    /**
     * 设置log文件的存储地址 sdcard/dir/log/
     *
     * @param dir 存储sdk输出日志的sdcard上的fileDir
     */
    public synchronized void setLogDir(String dir) {
        CustomLog.d(TAG, "LogcatFileManager::setLogDir() dir:" + dir);
        // Example: dir "app" gives the external storage path followed by "/app/log/".
        LOG_PATH_SDCARD_DIR = Environment.getExternalStorageDirectory()
                .getPath() + "/" + dir + "/log/";
        CustomLog.d(TAG, "LogcatFileManager::setLogDir() LOG_PATH_SDCARD_DIR:"
                + LOG_PATH_SDCARD_DIR);
    }

    /**
     * 设置log文件的绝对路径 dir/log/
     *
     * @param dir 存储sdk日志的完整目录
     */
    public synchronized void setAbsLogDir(String dir) {
        CustomLog.d(TAG, "LogcatFileManager::setAbsLogDir() dir:" + dir);
        LOG_PATH_SDCARD_DIR = dir + "/log/";
        CustomLog.d(TAG, "LogcatFileManager::setAbsLogDir() LOG_PATH_SDCARD_DIR:"
                + LOG_PATH_SDCARD_DIR);
    }


    /**
     * 初始化日志模块
     */
    public synchronized void start(String saveDirectoy) {
        CustomLog.d(TAG, "初始化日志模块");
        // isFirstStart turns true only once the worker has opened the file, so a call after a
        // successful start is ignored.
        if (!isFirstStart) {
            this.mSaveDirectoy = saveDirectoy;
            // A previous stop shuts the executor down, so a restart needs a new single-thread
            // executor.
            if (executorService == null || executorService.isShutdown()) {
                executorService = Executors.newSingleThreadExecutor();
            }
            executorService.submit(new LogRunnable("", Operation.START));
        }
    }

    /**
     * 关闭日志模块
     */
    public synchronized void stop() {
        // Only one stop is honored per successful start.
        if (isFirstStop && isFirstStart) {
            if (executorService != null) {
                isFirstStop = false;
                executorService.submit(new LogRunnable("", Operation.STOP));
                try {
                    // Blocks the caller, while it holds this object's lock, until execStop's
                    // shutdown lets the queued tasks finish, or for at most 2 seconds.
                    executorService.awaitTermination(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 外部写入日志
     *
     * @param message
     */
    public void setMessage(String message) {
        // Not synchronized, so a stop() waiting for the worker does not block logging threads;
        // messages are queued only while started and not stopping, and one racing a stop is dropped.
        if (isFirstStart && isFirstStop) {
            if (executorService != null) {
                try {
                    executorService.submit(new LogRunnable(message, Operation.LOG));
                } catch (RejectedExecutionException e) {
                    // the executor was shut down by a stop in the meantime
                }
            }
        }

    }

    /**
     * 日志操作的枚举类型
     */
    private enum Operation {
        START, STOP, LOG
    }

    /**
     * 日志异步写入任务
     */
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
                        CustomLog.d(TAG, "执行初始化日志模块");
                        execStart(mSaveDirectoy);
                        break;
                    case STOP:
                        CustomLog.d(TAG, "执行关闭日志模块");
                        execStop();
                        break;
                    case LOG:
                        // LOG tasks still queued after a STOP find logFile and out cleared and do
                        // nothing.
                        if (logFile != null && out != null) {
                            // Rollover: once the file reaches 1 MiB it is closed, the folder is
                            // pruned to make room, and a new timestamped file is opened before
                            // this line is written.
                            if (isBigLimit()) {
                                out.close();
                                checkFileCounts();
                                if(!CreateNewFile(PATH_LOGCAT)){
                                    CustomLog.d(TAG, "日志文件创建失败，关闭日志系统！");
                                    // File creation failed, so the module is shut down from the
                                    // worker and this line is lost.
                                    stopFromWorker();
                                    return;
                                }
                                out.write((msg + "\n").getBytes());
                            }else{
                                logFile.getAbsolutePath();
                                // If the current file was deleted from outside, a new file is
                                // opened so that lines go to a visible file.
                                if(!(new File(logFile.getAbsolutePath()).exists())){
                                    out.close();
                                    if(!CreateNewFile(PATH_LOGCAT)){
                                        CustomLog.d(TAG, "日志文件创建失败，关闭日志系统！");
                                        stopFromWorker();
                                        return;
                                    }
                                }
                                out.write((msg + "\n").getBytes());
                            }

                        }
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                // An IOException ends only this task; the next LOG task tries again with the same
                // stream.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置Logcat log文件夹
     *
     * @param folderPath 文件夹路径
     */
    private void setFolderPath(String folderPath) {
        CustomLog.d(TAG, "LogcatFileManager::foderPath: " + folderPath);
        // A failed mkdirs is not fatal here; CreateNewFile later returns false if the folder is
        // still missing.
        File path = new File(folderPath);
        if (!path.exists()) {
            path.mkdirs();
        }

        if (!path.isDirectory()) {
            CustomLog.e(TAG, "The logcat folder path is not a directory: " + folderPath);
        }

        PATH_LOGCAT = folderPath;
        if (!PATH_LOGCAT.endsWith("/")) {
            PATH_LOGCAT += "/";
        }
        checkFileCounts();
    }

    /**
     * 文件数达到上限时删除最早的日志文件
     */
    private void checkFileCounts() {

        CustomLog.d(TAG, "checkFileCounts");
        if (limitFileCounts == -1) {
            return;
        }
        File[] files = new File(PATH_LOGCAT).listFiles();

        // With fewer files than the limit, or an unreadable folder, there is nothing to delete.
        if (files == null || files.length < limitFileCounts) {
            return;
        }

        List<String> list = new ArrayList<String>();

        for (File fl : files) {

            list.add(fl.getAbsolutePath());

        }

        // File names start with a yyyy-MM-dd-HH-mm-ss timestamp, so sorting full paths within this
        // one folder puts the oldest first.
        Collections.sort(list);// 排序

        // One extra file is deleted to make room for the file about to be created: with limit 20
        // and 22 files, 3 are removed, leaving 19.
        int deleteCount = list.size() - limitFileCounts + 1;

        for (int i = 0; i < list.size(); i++) {// 删除多余的文件

            if (i < deleteCount) {
                new File(list.get(i)).delete();
            }
        }
    }

    /**
     * 新建当前文件
     *
     * @param dirPath
     * @return 是否创建成功
     */
    private boolean CreateNewFile(String dirPath) {
        boolean bOk = false;
        CustomLog.d(TAG, "创建日志文件:" + dirPath);

        if (!(new File(dirPath).exists())) {
            CustomLog.e(TAG, "CreateNewFile 日志目录不存在!");
            return bOk;
        } else {
            try {
                Date date = new Date();
                String log = logfileFormat.format(date);
                // The name is the timestamp, the process id and "-logcat.log"; the file opens in
                // append mode, so a second file in the same second and process continues the
                // existing one.
                logFile = new File(dirPath, log + "-" + android.os.Process.myPid() + "-" + "logcat.log");
                out = new FileOutputStream(logFile, true);
                bOk = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bOk;

    }

    /**
     * 判断当前文件是否超出大小
     */
    private boolean isBigLimit() {

        // singleFileSize is 1 × 1024 × 1024 = 1,048,576 bytes.
        return logFile.length() >= singleFileSize ? true : false;
    }

    /**
     * 执行创建日志文件
     */
    private void execStart(String fileDir) {
        // Example: prefix "/sdcard/app/log/" and fileDir "run" give the folder
        // "/sdcard/app/log/run/".
        setFolderPath(LOG_PATH_SDCARD_DIR + fileDir);
        // The flags change only on success; on failure setMessage keeps ignoring lines, and a
        // later start() can retry.
        if (CreateNewFile(PATH_LOGCAT)) {
            isFirstStart = true;
            isFirstStop = true;
            CustomLog.v(TAG, "新建日志文件成功");
        } else {
            CustomLog.v(TAG, "新建日志文件失败");
        }
    }

    /**
     * Checks and clears isFirstStop under the same lock as stop(), so only one of them leads to
     * execStop.
     */
    private synchronized void stopFromWorker() {
        if (isFirstStop) {
            isFirstStop = false;
            execStop();
        }
    }

    /**
     * 执行关闭日志模块操作
     */
    private void execStop() {
        CustomLog.d(TAG, "execStop!");
        try {
            // Nulling the fields makes queued LOG tasks skip, and clearing isFirstStart lets
            // start() begin again.
            out.close();
            logFile = null;
            out = null;
            isFirstStart = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (executorService != null) {
            // Shutdown lets queued tasks finish but refuses new ones, which setMessage catches as
            // RejectedExecutionException; it also ends the wait in stop().
            executorService.shutdown();
        }
    }


    public int getLimitFileCounts() {
        return limitFileCounts;
    }


    public void setLimitFileCounts(int limitFileCounts) {
        this.limitFileCounts = limitFileCounts;
    }


}
