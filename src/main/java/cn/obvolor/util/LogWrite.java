/*
 * Appends timestamped lines to a file named networkresultlog.txt inside the directory passed to
 * logStart. Callers only build strings and queue tasks. Opening, writing and closing all run as
 * logRunnable tasks on one single-thread executor, so they happen in the order they were queued,
 * on one thread. The executor is created by the first logStart, so logWrite and logWriteStop
 * depend on logStart having been called once.
 */
package cn.obvolor.util;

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

	private final String TAG = "networklog";
	private  boolean isFirstCreate = true;
	private static LogWrite logwriteInstance = null;
	private  File file;
	private  FileOutputStream outputStream = null;
	/**
	 * One formatter is shared by every instance and caller thread; SimpleDateFormat is not
	 * thread-safe, which is why logWrite formats inside a synchronized block on it.
	 */
	private static SimpleDateFormat logfileFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
	private ExecutorService executorService;
	
	private String logPath;
	
	/**
	 * Lazily creates one shared instance; the public constructor still allows separate instances,
	 * each with its own executor and file.
	 */
	public static synchronized LogWrite getInstance() {
		if (logwriteInstance == null) {
			logwriteInstance = new LogWrite();			
		}
		return logwriteInstance;
	}
	
	public LogWrite() {
		
	}
	
	
	public void logStart(String logPath) {
		CustomLog.i(TAG,"------"+logPath);
		if(TextUtils.isEmpty(logPath)){
			return;
		}
		// isFirstCreate is cleared here and set again by logWriteStop, and both tasks go to the same
		// executor, so logStart after logWriteStop opens the file again.
		if(isFirstCreate){
			if(!logPath.endsWith("/")){
				logPath = logPath+"/";
			}
			
			// Stored for the create task, which reads it later on the executor thread rather than
			// taking it as an argument.
			this.logPath = logPath;
			isFirstCreate = false;
			if (executorService == null) {
				executorService = Executors.newSingleThreadExecutor();
			}
			executorService.submit(new logRunnable("",1));
		}
		
		
	}
	
	/**
	 * Runs on the executor thread. A missing directory is created with mkdirs. An existing
	 * directory has any old log deleted, so each start begins with an empty file. If opening
	 * fails, the stack trace is printed and outputStream keeps its previous value.
	 */
	private  void CreateFile(String logfilePath){
		file = new File(logfilePath);
		if(!file.exists()){
			file.mkdirs();

			try {
				File logFile = new File(logfilePath, "networkresultlog.txt");									
				outputStream = new FileOutputStream(logFile, true);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		else{
			try {
				// Plain concatenation is correct only because logStart guarantees the trailing
				// slash.
				File logFile = new File(logfilePath + "networkresultlog.txt");
				if(logFile.exists()){
					logFile.delete();
				}
				outputStream = new FileOutputStream(logFile, true);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}	
		}
	}
	
	public void logWrite(String resultInfo) {		
		// The timestamp is taken on the caller's thread, so it records when logWrite was called,
		// not when the line reached the file.
		Date date = new Date();
		synchronized (logfileFormat) {
			resultInfo = logfileFormat.format(date) + " " + resultInfo;
		}
		
		executorService.submit(new logRunnable(resultInfo,2));
				
		
	}	
	public void logWriteStop() {	
		// The flag is reset at once on the caller's thread while the close itself is only queued,
		// so a following logStart queues its create task after the close.
		isFirstCreate = true;
		executorService.submit(new logRunnable("",3));
	}
	
	/**
	 * Drops the file and closes the stream; nulling outputStream makes the next create task open a
	 * new one.
	 */
	private void stop(){

		try {
			file = null;
			if (outputStream != null) {
				outputStream.close();
			}
			outputStream = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * One task type per operation, selected by the type code: 1 opens the file, 2 writes msg, 3
	 * closes.
	 */
	public class logRunnable implements Runnable{
		private String msg;
		//1:create file;2:write msg;3:stop
		private int type;

		public logRunnable(String msg,int type){
			this.msg=msg;
			this.type=type;		
		}

	  @Override
		public void run() {

			switch(type){
				case 1:
					
					if(!TextUtils.isEmpty(logPath)) {					
						CreateFile(logPath);						
					}
					break;	
				case 2:
					
					try {
						// Each message becomes one line; getBytes uses the platform default
						// charset.
						outputStream.write((msg + "\n").getBytes());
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
	
	
	
}
