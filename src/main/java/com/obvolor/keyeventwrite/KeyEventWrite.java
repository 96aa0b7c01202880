/*
 * Stamps an event with the current local time, as yyyy-MM-dd-HHmmss_event, queues it on the shared
 * KeyEventFileManager and logs the bare event.
 */
package com.obvolor.keyeventwrite;

import cn.obvolor.log.CustomLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KeyEventWrite {
    
    private  static SimpleDateFormat keyEventTime =  new SimpleDateFormat("yyyy-MM-dd-HHmmss");
    private static String tag= KeyEventWrite.class.getName();
    
    public static void write(String event){
        Date time = new Date();
        String timeValue;
        // The formatter is shared, so the lock stops concurrent callers from corrupting its state.
        synchronized (keyEventTime) {
            timeValue = keyEventTime.format(time);
        }
        KeyEventFileManager.getInstance().setMessage(timeValue +"_" +event);
        CustomLog.d(tag, event);
    }

}
