/*
 * Keeps a per-process log of key events. start opens a session folder under external storage,
 * setMessage queues lines into an in-memory list, and the list is appended to a dated text file
 * every ten minutes, at stop, and when an uncaught exception reaches the installed handler. Every
 * cache and file operation runs as an addRunnable task on one single-thread executor, so tasks run
 * in submission order and never overlap. Calls go start, then setMessage any number of times, then
 * stop; messages sent before start or after stop are dropped.
 */
package com.obvolor.keyeventwrite;

import android.os.Environment;
import android.util.Log;

import cn.obvolor.log.CustomLog;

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
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Buffers key event lines in memory and appends them to one file per day under a per-session
 * directory. All work runs on one single-thread executor; the periodic timer only queues a flush there.
 */
public class KeyEventFileManager {
    /**
     * Base folder on external storage. execStart appends the session name passed to start, so each
     * session's files sit in their own subfolder.
     */
    private static String LOG_PATH_SDCARD_DIR = Environment
            .getExternalStorageDirectory().getPath() + "/meeting/log/UIKeyEvent/";
    /**
     * Session folder with a trailing slash, set by setFolderPath and read by checkFileCounts and
     * CreateNewFile. Being static, it is shared by the whole process.
     */
    private static String PATH_LOGCAT;
    
    private String mSaveDirectoy;
    
    private static KeyEventFileManager INSTANCE = null;
    private FileOutputStream out = null;
    
    /**
     * Names files by eight-digit year-month-day dates, so sorting names as strings also sorts them
     * by day, which checkFileCounts relies on. It is used only from tasks on the executor thread.
     */
    private static SimpleDateFormat logfileFormat = new SimpleDateFormat("yyyyMMdd");
    
    /**
     * Flush period in seconds: 600 * 1000 = 600000 ms, so the first flush comes ten minutes after
     * start and later ones every ten minutes.
     */
    private static final int DEFAULT_DELAY_SECOND = 600;

    /**
     * Most entries kept in a session folder; -1 turns pruning off.
     */
    private int limitFileCounts = 10;
    
    /**
     * Pending lines, created in start and touched only by tasks on executorService, so the list
     * needs no lock.
     */
    private List<String> cache = null;
    
    private ExecutorService executorService;
    
    private ScheduledExecutorService executor;
    
    /**
     * Handler that was installed before crashException ran. It is called after the crash flush, so
     * the normal crash handling still happens.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    
    private String TAG = KeyEventFileManager.class.getName();
    
    private enum typeRunnable {
        start, keyEventAdd,timeTask,stop,crash
    }
    
    private class addRunnable implements Runnable
    {
        private String data;
        
        private typeRunnable type;
        
        public addRunnable(String data, typeRunnable type) {
            this.data = data;
            this.type = type;
        }

        public void run() {
            switch (type){
             case start:
                 execStart(mSaveDirectoy);
                break;
                case stop:
                    exetStop();
                    break;
                case crash:
                    exetStop();
                    break;
                case timeTask:
                    writeToFile();
                    break;
                case keyEventAdd:
                    // isFirstStop turns false as soon as stop() is called, so event tasks still
                    // queued behind that call are not cached.
                    if(isFirstStop && cache!=null){
                        cache.add(data);
                    }
                break;
             }
        }

    }
    
    private File logFile = null;
    
    public static synchronized KeyEventFileManager getInstance(){
        if(INSTANCE == null){
            INSTANCE = new KeyEventFileManager();
        }
        return INSTANCE;
    }
    
    /**
     * Before start() has run, executorService is null, and after stop() it is shut down; the
     * message is dropped in both cases.
     */
    public void setMessage(String message){
        if(executorService!=null && !executorService.isShutdown()){
            executorService.execute(new addRunnable(message,typeRunnable.keyEventAdd));
        }
    }
    
    
    /**
     * Set on the executor thread once execStart has a log file, and cleared in exetStop. start
     * does nothing while it is true, and stop does nothing until it is.
     */
    private boolean isFirstStart = false;
    /**
     * True from start until stop() is called, so stop submits its task at most once per session.
     */
    private boolean isFirstStop = true;
    
    public synchronized void start(String mSaveDirectoy){
        CustomLog.d(TAG, "start");
        if(!isFirstStart){
            isFirstStop = true;
            this.mSaveDirectoy = mSaveDirectoy;
            
            cache = new ArrayList<String>();
            executorService = Executors.newSingleThreadExecutor();
            executor = Executors.newScheduledThreadPool(1);
            // Queued first, so folder setup and file selection finish before any event task queued
            // by setMessage runs.
            executorService.submit(new addRunnable("",typeRunnable.start));
       }
    }
    
    private void execStart(String logDirName)
    {
        CustomLog.d(TAG, "execStart");
        setFolderPath(LOG_PATH_SDCARD_DIR + logDirName);
        
        // checkFileCounts may already have picked an existing entry for today; otherwise
        // CreateNewFile names a new one.
        if(logFile == null){
            if (!CreateNewFile(PATH_LOGCAT)) {
                Log.v(TAG, "新建失败");
                return;
            }
            Log.v(TAG, "新建成功");
        }
        isFirstStart = true;
        startTimer();
        crashException();
    }
    

    
    private void crashException()
    {
        CustomLog.d(TAG, "crashException");
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){

            public void uncaughtException(Thread thread, Throwable ex) {
                CustomLog.d(TAG, "uncaughtException");
                // Waits for a flush of the cache, then hands the exception to the previous handler.
                try {
                    // get() blocks the crashing thread until exetStop has written the cache on the
                    // executor thread. If the executor is already shut down, submit throws and the
                    // error is printed.
                    executorService.submit(new addRunnable("",typeRunnable.crash)).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                defaultHandler.uncaughtException(thread, ex);
            }
        
        });
    }
    
    private void startTimer()
    {
        CustomLog.d(TAG, "starttimer");
        try {
                    // The timer thread only queues a timeTask, so cache and file access stays on
                    // the executor thread.
                    Runnable Task = new Runnable() { 
                        public void run() {
                            executorService.execute(new addRunnable("",typeRunnable.timeTask));
                        }
                    };
                    executor.scheduleAtFixedRate(Task,  
                    		DEFAULT_DELAY_SECOND*1000, DEFAULT_DELAY_SECOND*1000, TimeUnit.MILLISECONDS);
                } catch (Exception e) { }
        }
    
    private void writeToFile(){
        try {
            // Opened in append mode on each flush. A line leaves the head of the cache only after
            // its write returns, so on an exception the unwritten lines stay for the next flush.
            out = new FileOutputStream(logFile, true);
            while (!cache.isEmpty()) {
                out.write((cache.get(0) + "\n").getBytes());
                cache.remove(0);
             }
        } catch (Exception e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) { }
        }
    }
    
    public synchronized void stop(){
        CustomLog.d(TAG, "stop");
      if(isFirstStop && isFirstStart){
          if(executorService != null){
              isFirstStop = false;
              executorService.submit(new addRunnable("",typeRunnable.stop));
          }
        }
     }
    
    /**
     * Appends the whole cache, closes the stream and shuts both executors down. Tasks already
     * queued still run, while setMessage sees isShutdown and drops new messages.
     */
    private void exetStop(){
        CustomLog.d(TAG, "exetStop");
        if (cache.size() > 0){
          try {
            out = new FileOutputStream(logFile, true);
            for (int i = 0; i < cache.size(); i++) {
              try{
                out.write((cache.get(i) + "\n").getBytes());
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }catch (FileNotFoundException e){
            e.printStackTrace();
          }
        }//end if
        if (out != null) {
          try {
            out.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        // Cleared so the next start chooses the file again, which matters when the date has
        // changed.
        logFile = null;
        out = null;
        isFirstStart = false;
        executorService.shutdown();
        executor.shutdown();
    }
    

    /**
     * Only builds the File object, named like yyyyMMdd_keyevent.txt from today's date. The file
     * itself is created by the first FileOutputStream opened on it in append mode.
     */
    private boolean CreateNewFile(String sPath) {
        CustomLog.d(TAG, "CreateNewFile");
        Date logtime = new Date();
        String date = logfileFormat.format(logtime);
        logFile = new File(sPath, date+"_keyevent.txt");
        return true;
    }
    
    private void setFolderPath(String folderPath) {
        CustomLog.e(TAG, "setFolderPath = " + folderPath);

        File f = new File(folderPath);
        if (!f.exists()) {
            f.mkdirs();
        }

        if (!f.isDirectory()) {
            CustomLog.e(TAG, "The logcat folder path is not a directory: " + folderPath);
        }

        if (!folderPath.endsWith("/")) {
            folderPath = folderPath + "/";
        }

        PATH_LOGCAT = folderPath;
        
        checkFileCounts();

        CustomLog.e(TAG, "setFolderPath end");
    }
    
    private void checkFileCounts() {
        CustomLog.d(TAG, "checkFileCounts");
        if (limitFileCounts == -1) {
            return;
        }
        CustomLog.d(TAG, "PATH_LOGCAT="+PATH_LOGCAT);
        File[] listFiles = new File(PATH_LOGCAT).listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // pruned.
        if (listFiles == null) {
            return;
        }
        List<String> path = new ArrayList<String>();
        Date logtime = new Date();
        String date = logfileFormat.format(logtime);
        for (File file : listFiles) {
            if(file.getName().equalsIgnoreCase(date+"_keyevent")){
                logFile = file;
            }
            path.add(file.getAbsolutePath());
        }
        if (listFiles.length < limitFileCounts) {
            return;
        }
        // Oldest files sort first; delete enough of them to stay below the limit
        Collections.sort(path);
        // Example: 12 entries with a limit of 10 give endIndex 12 - 10 + 1 = 3, so the three
        // lowest-sorted paths are deleted and nine remain, leaving room for today's file.
        int endIndex = path.size() - limitFileCounts + 1;
        for (int i = 0; i < path.size(); i++) {
            if (i < endIndex) {
                new File(path.get(i)).delete();
            }
        }
    }
}
