/*
 * Keeps one shared instance that caches the Wi-Fi RSSI, the Wi-Fi link speed and the GSM signal
 * strength, and notifies registered listeners when they change. The constructor reads Wi-Fi info
 * once, registers a receiver for RSSI_CHANGED broadcasts, subscribes a PhoneStateListener to
 * signal strength, and starts a Timer whose task posts an empty message to a Handler that re-reads
 * Wi-Fi info every refreshTime milliseconds. The broadcast receiver and the phone listener call
 * autoGetStrength to notify listeners, but the timer refresh only updates the cache silently.
 * getRSSI and getLinkSpeed pick the cached value from the current network type, and release tears
 * everything down so the next getInstance builds a new monitor.
 */
package cn.obvolor.commonutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneStateMonitor
{
    private static final String TAG = "PhoneStateMonitor";

    private static PhoneStateMonitor mInstance;

    /**
     * Timer period in milliseconds, 3000 by default; it changes only through setRefreshTime with a
     * positive value.
     */
    private int refreshTime = 3 * 1000;

    private List<SignalStrengthChangerListener> mPhoneStateMonitorList = null;

    private MyPhoneStateListener mPhoneStateListener;

    /**
     * Last value from getGsmSignalStrength; it stays 99 until the first signal callback arrives.
     */
    private int mSignalStrength = 99;

    private WifiInfo wifiInfo = null;

    private TelephonyManager telephoneManager = null;

    private WifiManager wifiManager = null;

    /**
     * Stays -200 if no WifiInfo was available at construction and no refresh has happened yet.
     */
    private int mRSSI = -200;

    private int mLinkSpeed = 0;

    private Timer timer = null;

    private TimerTask task = null;

    /**
     * Static, so it is shared by the class; release sets it to null along with the instance.
     */
    private static Handler mHandler;

    private Context mContext;

    private PhoneStateMonitor(Context context)
    {
        CustomLog.d(TAG, "构造函数");
        this.mContext = context;
        this.mPhoneStateMonitorList = new ArrayList<SignalStrengthChangerListener>();

        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo != null)
        {
            mRSSI = wifiInfo.getRssi();
            mLinkSpeed = wifiInfo.getLinkSpeed();
        }
        CustomLog.d(TAG, "初始值:mRSSI = " + mRSSI + " mLinkSpeed= " + mLinkSpeed);
        // mReceiver is a field initializer, which Java runs before the constructor body, so it is
        // already set here and the null check inside registerBroadcastReceiver passes.
        registerBroadcastReceiver(this.mContext);

        mPhoneStateListener = new MyPhoneStateListener();
        telephoneManager = (TelephonyManager) this.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // The no-argument Handler binds to the Looper of the constructing thread, so the first
        // getInstance call must come from a thread that has one, such as the main thread; the
        // timer thread only posts here, and the Wi-Fi re-read runs on that Looper thread.
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null)
                {
                    mRSSI = wifiInfo.getRssi();
                    mLinkSpeed = wifiInfo.getLinkSpeed();
                }

            }
        };

        // Must come after mHandler is assigned, because the task's first run happens at once and
        // dereferences mHandler.
        startTimer();
    }

    /**
     * Only the context of the first call is kept; later calls ignore their argument until release
     * clears mInstance.
     */
    public static synchronized PhoneStateMonitor getInstance(Context context)
    {
        if (mInstance == null)
        {
            CustomLog.d(TAG, "getInstance new PhoneStateMonitor ");
            mInstance = new PhoneStateMonitor(context);
        }

        return mInstance;
    }

    public void setRefreshTime(int time)
    {
        CustomLog.d(TAG, "setRefreshTime");
        // Zero or negative values are ignored and the current timer keeps running.
        if (time > 0)
        {
            refreshTime = time;
            // Cancelling first ensures only one timer posts refresh messages; the new timer fires
            // at once with the new period.
            cancelTimer();
            startTimer();
        }
    }

    private void startTimer()
    {
        CustomLog.d(TAG, "startTimer");
        try
        {
            timer = new Timer();
            task = new TimerTask()
            {

                @Override
                public void run()
                {
                    mHandler.sendEmptyMessage(0);
                }
            };

            // A delay of 0 means the first refresh runs immediately, then once every refreshTime
            // milliseconds.
            timer.schedule(task, 0, refreshTime);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "startTimer " + e);
        }

    }

    private void cancelTimer()
    {
        CustomLog.d(TAG, "cancelTimer");
        try
        {
            if (timer != null)
            {
                timer.cancel();
                // The task field is left as is; a cancelled Timer never runs it again, and
                // startTimer replaces it.
                timer = null;
            }
         
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "cancelTimer " + e);
        }
    }

    /**
     * Duplicates, judged by contains, are not added twice, and every registered listener, not only
     * the new one, is notified at once. After release the list is null, so this only logs.
     */
    public void addListener(SignalStrengthChangerListener listener)
    {
        CustomLog.d(TAG, "addListener");
        if (this.mPhoneStateMonitorList == null || listener == null)
        {
            CustomLog.e(TAG, "mPhoneStateMonitorList为空或者listener为空");
        }
        else
        {
            if (!this.mPhoneStateMonitorList.contains(listener))
            {
                this.mPhoneStateMonitorList.add(listener);
            }
            autoGetStrength();
        }
    }

    public void removeListener(SignalStrengthChangerListener listener)
    {
        CustomLog.d(TAG, "removeListener");
        if (this.mPhoneStateMonitorList == null || listener == null)
        {
            CustomLog.e(TAG, "mPhoneStateMonitorList为空或者listener为空");
        }
        else
        {
            if (this.mPhoneStateMonitorList.contains(listener))
            {
                this.mPhoneStateMonitorList.remove(listener);
            }
        }
    }

    private void registerBroadcastReceiver(Context context)
    {
        CustomLog.d(TAG, "registerBroadcastReceiver");
        if (context != null)
        {
            try
            {
                if (mReceiver != null)
                {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                    context.registerReceiver(mReceiver, filter);
                }
            }
            catch (Exception e)
            {
                CustomLog.e(TAG, "registerBroadcastReceiver " + e);
            }
        }
    }

    private void unregisterBroadcastReceiver(Context context)
    {
        CustomLog.d(TAG, "unregisterBroadcastReceiver");
        if (context != null)
        {
            try
            {
                if (mReceiver != null)
                {
                    context.unregisterReceiver(mReceiver);
                }
            }
            catch (Exception e)
            {
                CustomLog.e(TAG, "unregisterBroadcastReceiver " + e);
            }

        }
    }

    private class MyPhoneStateListener extends PhoneStateListener
    {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength)
        {
            super.onSignalStrengthsChanged(signalStrength);
            CustomLog.d(TAG, "onSignalStrengthsChanged,mSignalStrength = " + mSignalStrength);

            // The log line above runs before this assignment, so it shows the previous value.
            mSignalStrength = signalStrength.getGsmSignalStrength();

            autoGetStrength();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION))
            {
                CustomLog.d(TAG, "收到android.net.wifi.RSSI_CHANGED");

                if (wifiManager == null)
                {
                    CustomLog.e(TAG, "wifiManager==null");
                    return;
                }

                wifiInfo = wifiManager.getConnectionInfo();

                // A null BSSID means no access point is attached; the cached values then stay
                // unchanged and listeners are not told.
                if (wifiInfo != null && wifiInfo.getBSSID() != null)
                {
                    mRSSI = wifiInfo.getRssi();
                    mLinkSpeed = wifiInfo.getLinkSpeed();
                    autoGetStrength();
                }
                else
                {
                    CustomLog.e(TAG, "wifiInfo==null");
                }
            }
        }
    };

    /**
     * Runs on whichever thread delivered the change; listeners must not add or remove themselves
     * inside onStrengthChanged, since the for-each loop would throw
     * ConcurrentModificationException.
     */
    private void autoGetStrength()
    {
        if (mPhoneStateMonitorList == null)
        {
            return;
        }
        for (SignalStrengthChangerListener phoneStateMonitor : mPhoneStateMonitorList)
        {
            phoneStateMonitor.onStrengthChanged();
        }
    }

    public int getRSSI()
    {
       CustomLog.d(TAG , "getRSSI ");
        // Wi-Fi yields mRSSI, 2G or 3G yields mSignalStrength, and any other type yields -1; the
        // network type is queried up to three times.
        if (NetConnectHelper.getNetWorkType(mContext) == NetConnectHelper.NETWORK_WIFI)
        {
            return mRSSI;
        }
        else if (NetConnectHelper.getNetWorkType(mContext) == NetConnectHelper.NETWORK_2G
                || NetConnectHelper.getNetWorkType(mContext) == NetConnectHelper.NETWORK_3G)
        {
            return mSignalStrength;
        }

        return -1;
    }

    public int getLinkSpeed()
    {
       CustomLog.d(TAG , "getLinkSpeed ");
        // Only Wi-Fi has a link speed here; every other network type returns 0.
        if (NetConnectHelper.getNetWorkType(mContext) == NetConnectHelper.NETWORK_WIFI)
        {
            return mLinkSpeed;
        }

        return 0;
    }

    public void release()
    {
        CustomLog.d(TAG, "release");

        try
        {
            cancelTimer();

            unregisterBroadcastReceiver(mContext);

            // With mReceiver null, later register or unregister calls skip it.
            mReceiver = null;

            if (mPhoneStateMonitorList != null)
            {
                mPhoneStateMonitorList.clear();
                mPhoneStateMonitorList = null;
            }

            if(telephoneManager != null && mPhoneStateListener!=null){
                // LISTEN_NONE stops all further signal-strength callbacks to this listener.
                telephoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

            telephoneManager = null;
            mPhoneStateListener = null;

            if (mHandler != null)
            {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            wifiManager = null;
            wifiInfo = null;
            // Clearing the singleton lets the next getInstance build a fresh monitor with its own
            // timer, receiver and listener.
            mInstance = null;
            mContext = null;

            task.cancel();
            task = null;
        }
        catch (Exception e)
        {
            CustomLog.e(TAG , "release "+e);
        }
    }

    /**
     * The callback carries no values; listeners read the current numbers through getRSSI and
     * getLinkSpeed.
     */
    public interface SignalStrengthChangerListener
    {
        void onStrengthChanged();
    }

}
