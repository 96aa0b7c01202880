/*
 * Keeps one process-wide Calendar and a list of listeners. A clock broadcast receiver calls every
 * listener synchronously whenever the time moves or the zone or locale changes, and addListener
 * does the same. Each text getter resets the shared Calendar to the current time before
 * formatting, so no earlier value leaks into a result. Listeners are expected to re-read these
 * getters from onTimeUpdated.
 */
package cn.obvolor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.obvolor.log.CustomLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Process-wide clock notifier. The receiver is registered in the constructor, unregistered when the
 * last listener is removed and registered again when one is added; listeners run on every minute
 * tick and on time, time-zone and locale changes.
 */
public class TimeUpdateUtil {

	private final String TAG = "TimeUpdateUtil";
	
	private static TimeUpdateUtil mInstance;
	private Context mContext;
	private List<TimeUpdateListener> mTimeUpdateListenerList;
	/**
	 * Kept so addListener registers again only after removeListener has unregistered.
	 */
	private boolean mReceiverRegistered;
	
	private Calendar mCalendar;
	
	/**
	 * 本地缓存当前的日历
	 */ 
	public Calendar getCurrentCalendar() {
		// Returns the live shared object, which each getter overwrites with the current time and a
		// time-zone change replaces.
		return mCalendar;
	}
	
	/**
	 * Only the first caller's context is kept and used for receiver registration; contexts passed
	 * later are ignored.
	 */
	public static synchronized TimeUpdateUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TimeUpdateUtil(context);
		}
		return mInstance;
	}
	
	/**
	 * 添加刷新时间的监听
	 * */
	public void addListener(TimeUpdateListener listener) {
		// Duplicates are skipped by equals, so a listener registered twice is still called once
		// per update.
		if (!mTimeUpdateListenerList.contains(listener)) {
			mTimeUpdateListenerList.add(listener);
		}
		if (!mReceiverRegistered) {
			registerReceivers();
		}
		// Every add notifies all registered listeners, not only the new one.
		autoUpdateTime();
	}
	
	/**
	 * 注销刷新时间的监听
	 * */
	public void removeListener(TimeUpdateListener listener) {
		if (mTimeUpdateListenerList.contains(listener)) {
			mTimeUpdateListenerList.remove(listener);
		} if (mTimeUpdateListenerList.size() == 0) {
			// This check runs whether or not the listener was in the list; if the receiver is
			// already unregistered, the resulting exception is logged by unregisterReceivers.
			unregisterReceivers();
		} 
	}
	
	/**
	 * 返回白天还是黑夜
	 * @return true:白天，false:黑夜
	 */
	public boolean getDayOrNight() {
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		int hours = mCalendar.get(Calendar.HOUR_OF_DAY);
		// Hours 6 through 17 count as day: 6:00 and 17:59 give true, while 18:00 and 5:59 give
		// false.
		if(hours < 18&&hours >= 6){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取当前的星期
	 * */
	public String getCurrentWeekText() {
		mCalendar.setTimeInMillis(System.currentTimeMillis());//星期一
		SimpleDateFormat format = new SimpleDateFormat("E");
		String str = format.format(mCalendar.getTime());
		// With a Chinese locale the short weekday name starts with 周, and that prefix is replaced
		// with 星期; other locales return the plain short day name.
		str = str.replaceFirst("周", "星期");
		return str;
	}
	
	/**
	 * 获取当前的日期
	 * */
	public String getCurrentDayText() {
		mCalendar.setTimeInMillis(System.currentTimeMillis());//20
		SimpleDateFormat format = new SimpleDateFormat("dd");
		return format.format(mCalendar.getTime());
	}
	
	/**
	 * 获取当前的时间，包括小时和分钟
	 * */
	public String getCurrentTimeText() {
		mCalendar.setTimeInMillis(System.currentTimeMillis());		
		// Each formatter uses the default time zone, while getDayOrNight reads the hour from the
		// calendar's own zone.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");//15:56
		return format.format(mCalendar.getTime());
	}
	
	/**
	 * 获取当前的日期
	 * */
	public String getCurrentDateText() {
		mCalendar.setTimeInMillis(System.currentTimeMillis());//06/20
		SimpleDateFormat format = new SimpleDateFormat("MM/dd");
		return format.format(mCalendar.getTime());
	}
	
	/**
	 * Registers immediately, so the receiver is active even before any listener is added.
	 */
	private TimeUpdateUtil(Context context) {
		mContext = context;
		mCalendar = Calendar.getInstance();
		mTimeUpdateListenerList = new ArrayList<TimeUpdateListener>();
		registerReceivers();
	}
	
	

	/**
	 * Runs on the caller's thread from addListener and on the thread that delivers broadcasts from
	 * the receiver.
	 */
	private void autoUpdateTime() {
		for (TimeUpdateListener listener : mTimeUpdateListenerList) {
			listener.onTimeUpdated();
		}
	}
	
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();

		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		try {
			// The minute tick broadcast is delivered only to receivers registered in code, which
			// is why registration happens here rather than in a manifest.
			mContext.registerReceiver(mClockChangeReceiver, filter);
			mReceiverRegistered = true;
		} catch (Exception e) {
			CustomLog.e(TAG, "TimeUpdateUtil 注册广播 error!" + e.toString());
		}
	}
	
	private void unregisterReceivers() {
		try {
			// Cleared before the call, so even a failed unregister leaves the flag false and the
			// next addListener registers again.
			mReceiverRegistered = false;
			mContext.unregisterReceiver(mClockChangeReceiver);
		} catch (Exception e) {
			CustomLog.e(TAG, "TimeUpdateUtil 取消注册广播 error!" + e.toString());
		}
	}
	
	private final BroadcastReceiver mClockChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                // The extra carries the new zone id; TimeZone.getTimeZone falls back to GMT for an
                // id it does not recognize.
                String timeZone = intent.getStringExtra("time-zone");
                mCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            }
			autoUpdateTime();
		}
	};
	
	/**
	 * 时间的监听
	 * */
	public interface TimeUpdateListener {
		/**
		 * Takes no arguments; implementations read the current values from the getters.
		 */
		public void onTimeUpdated();
	}
	
}
