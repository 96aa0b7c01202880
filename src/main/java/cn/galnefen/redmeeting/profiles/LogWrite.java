/*
 * Appends timestamped lines to networkresultlog.txt in a chosen directory through one background
 * thread. logStart records the directory and queues the file opening. logWrite formats a line on
 * the caller's thread and queues it, and logWriteStop queues the closing. A single-thread executor
 * runs these tasks in submission order, so writes queued after the start find the stream open.
 * logStart must come before logWrite or logWriteStop, because only logStart creates the executor.
 */
package cn.galnefen.redmeeting.profiles;

import android.text.TextUtils;

import cn.obvolor.log.CustomLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogWrite {

    private static LogWrite logwriteInstance=null;
    private final String TAG="networklog";
    /**
     * SimpleDateFormat is not thread-safe, so logWrite formats under a lock on this shared static
     * instance.
     */
    private static SimpleDateFormat logfileFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");

    private File file;
    private FileOutputStream outputStream=null;
    private ExecutorService executorService;
    /**
     * Guards logStart: false while a log session is open; set back to true when the file fails to
     * open or when stop runs, so the next logStart begins a new session.
     */
    private volatile boolean isFirstCreate =true;
    private String logPath;

    public LogWrite(){
    }

    public static synchronized LogWrite getInstance(){
        if(logwriteInstance==null){
            logwriteInstance=new LogWrite();
        }

        return logwriteInstance;
    }

    public void logStart(final String logPath){
        CustomLog.i(TAG,"------"+logPath);

        if(TextUtils.isEmpty(logPath)){
            return;
        }
        // Example: "/sdcard/net" becomes "/sdcard/net/", so the file later opens as
        // "/sdcard/net/networkresultlog.txt".
        if(isFirstCreate){
            if(!logPath.endsWith("/")){
                this.logPath=logPath+"/";
            }else{
                this.logPath=logPath;
            }
            isFirstCreate=false;
            executorService=Executors.newSingleThreadExecutor();
            executorService.submit(new logRunnable("",1));
        }
    }

    private void CreateFile(String logPath){
        file=new File(logPath);

        // A new directory is created and the file is opened for append; for an existing directory
        // any old log file is deleted first, so each session starts with an empty file.
        if(!file.exists()){
            file.mkdirs();
            File fileCreate;
            try {
                fileCreate=new File(logPath,"networkresultlog.txt");
                outputStream=new FileOutputStream(fileCreate,true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            isFirstCreate=outputStream==null;
        }else{
            File fileExist;
            try {
                String fileName=logPath+"networkresultlog.txt";
                fileExist=new File(fileName);
                if(fileExist.exists()){
                    fileExist.delete();
                }
                outputStream=new FileOutputStream(fileExist,true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            isFirstCreate=outputStream==null;
        }
    }

    public void logWrite(String content){
        Date date=new Date();
        String logLine;
        synchronized (logfileFormat) {
            logLine=logfileFormat.format(date)+" "+content;
        }

        executorService.submit(new logRunnable(logLine,2));
    }

    public void logWriteStop(){
        executorService.submit(new logRunnable("",3));
    }

    public class logRunnable implements Runnable{

        private String msg;
        private int type;
        public logRunnable(String msg,int type){
            this.msg=msg;
            this.type=type;

        }

        @Override
        public void run() {

            switch (type){
                case 1:
                    if(!TextUtils.isEmpty(logPath)){
                        CreateFile(logPath);
                    }
                    break;
                case 2:
                    try {
                        // Lines queued while no stream is open, such as after stop or a failed
                        // open, are dropped.
                        if(outputStream!=null){
                            outputStream.write((msg+"\n").getBytes());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                        stop();
                    break;
                default:
                    break;

            }
        }
    }

    private void stop(){
        try {
            file=null;
            if(outputStream!=null){
                outputStream.close();
            }
            outputStream=null;
            // Resetting the flag lets a later logStart create another executor and reopen the
            // file.
            isFirstCreate=true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
