/*
 * Installs a process-wide uncaught-exception handler that saves each crash's stack trace to a
 * timestamped file on external storage, then passes the exception to the previous handler and
 * exits. The directory path is built once in init, so setDir only takes effect if called before
 * init. Before each write, the oldest entries are pruned so the folder stays near the ten-file
 * limit.
 */
package cn.obvolor.crash;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Crash {

	private Thread.UncaughtExceptionHandler defaultHandler = null;
	private String crashDirPath = null;
	private int maxCrashFileCount = 10;
	private String mDir = "meeting";
	
	public void setDir(String dir)
	{
		this.mDir = dir;
	}

	/**
	 * 
	 * @param context
	 * @param version 应用版本号
	 * @return 0：成功，否则，失败
	 */
	public int init(Context context ,String version)
	{
		if(context == null || version == null)
			return -1;
		
			if (Environment.getExternalStorageState().equals(  
				Environment.MEDIA_MOUNTED)) {  
			    // Stays null when storage is not mounted; the handler then only delegates.
			    // Example: dir "meeting", version "1.2" gives <storage>/meeting/crash/1.2.
			    crashDirPath =  Environment.getExternalStorageDirectory().getPath() + "/"+mDir+"/" + "crash/"+version;  
			    Log.i("crash","crashDirPath:"+crashDirPath);
			} 
		
		// The prior handler is kept so each crash still reaches the platform's normal handling
		// after being logged.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				
				if(crashDirPath == null)
				{
					defaultHandler.uncaughtException(thread, throwable);				
					return;
				}

				File crashDir = new File(crashDirPath);
				if(!crashDir.exists())
					crashDir.mkdirs();
				
				// Covers mkdirs failing or the path being an existing file; nothing is written in
				// that case.
				if(!crashDir.isDirectory())
				{
					defaultHandler.uncaughtException(thread, throwable);
					return;
				}
				
				deleteOldFile(crashDirPath);
				
				final Writer result = new StringWriter();  
		        final PrintWriter printWriter = new PrintWriter(result);  
		        throwable.printStackTrace(printWriter);  
		        String stacktrace = result.toString();  
		        printWriter.close();  
		        try {  
		            result.close();  
		        } catch (IOException e) {  
		            e.printStackTrace();  
		        }  
		        
		        // Zero-padded, most-significant-first fields make names sort chronologically,
		        // which deleteOldFile depends on; two crashes in the same second share one file
		        // name.
		        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		        
		        String fileName = sdf.format(new Date());

		        String crashFilePath = crashDirPath + "/" + fileName+".crash";
		        
		        writeCrashToFile(crashFilePath, stacktrace);
		        
		        defaultHandler.uncaughtException(thread, throwable);
		        // Ends the process in case the previous handler returned.
		        System.exit(0);
				
			}
		});
		
		return 0;
	}
	
	
	private void writeCrashToFile(String path ,String content)
	{
		FileOutputStream out = null;
		try {  
		    out = new FileOutputStream(path);  
		    out.write(content.getBytes());
		    out.flush();
		    out.close();  
		} catch (FileNotFoundException e) {  
		    e.printStackTrace();  
		} catch (IOException e) {  
		    e.printStackTrace();  
		} finally {
		    if (out != null) {
		        try {
		            out.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		}	
		
	}
	
	private void deleteOldFile(String path)
	{
		File dirFile = new File(path);
		if(!dirFile.isDirectory())
			return;
		
		String[] filelist = dirFile.list();

		// Example: with 10 entries, 10 - 10 + 1 = 1 oldest file is removed, leaving 9 before the
		// new crash file is added.
		if(filelist.length < maxCrashFileCount)
			return;

		List<String> list = new ArrayList<String>();

		for (String file : filelist) {
			list.add(file);
		}

		Collections.sort(list);

		for (int i = 0; i < filelist.length - maxCrashFileCount + 1; i++) {
			final File file = new File(path + "/" + list.get(i));
			// Subdirectories count toward the total but are never deleted.
			if (file.isFile()) {
				file.delete();
			}

		}
	}

}
