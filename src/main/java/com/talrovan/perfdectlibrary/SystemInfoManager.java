/*
 * Singleton entry point that starts and stops periodic CPU, memory and network-flow readers, and
 * routes monitor output to log files. Each getCpuMemInfo or getNetFlow call builds a reader for
 * the given process names and interval, starts it, and stores it in a concurrent map keyed by its
 * listener. The stop methods look readers up by listener, release them and drop the entry. start
 * passes a directory to LogFileManager and starts it under a "monitor" subfolder; the account
 * fields it stores are written out later, when CPU and memory reading begins. Stopping the log
 * file does not stop the readers, and releasing readers does not close the file.
 */
package com.talrovan.perfdectlibrary;

import android.content.Context;
import android.os.Build;

import com.talrovan.perfdectlibrary.constant.ReadInterval;
import com.talrovan.perfdectlibrary.log.CustomLog;
import com.talrovan.perfdectlibrary.log.LogFileManager;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/*************************************************************************
 *
 * 获取CPU、内存、流量相关信息
 *
 ************************************************************************/
public class SystemInfoManager {
    private static final String TAG = "SystemInfoManager";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile SystemInfoManager infoManager;
    private Context mContext;
    /**
     * One reader per listener; the listener object is the key, so its equals and hashCode decide
     * what counts as the same registration.
     */
    private ConcurrentHashMap<CpuMemInfoListener, CpuMemReader> cpuMemMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<NetFlowListener, NetFlowReader> netFlowMap = new ConcurrentHashMap<>();

    /**
     * Set by either start overload and read only by the log lines in getCpuMemInfo; null if start
     * has not been called yet.
     */
    private String mAccountId;
    private String mAccountName;

    private SystemInfoManager(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * 对CPU及内存监控的信息输出到log文件中 log文件会保存在 外部存储/packageName/jmeetingsdk/log/monitor/目录下
     * 该目录最多保存20个log文件，每个文件最大为1M
     *
     * @param userId
     * @param userName
     */
    public void start(String userId, String userName) {
        // The directory must be set before start, because the START task reads it when it runs on
        // the log worker thread.
        LogFileManager.getInstance().setLogDir(mContext.getPackageName() + "/jmeetingsdk");
        LogFileManager.getInstance().start("monitor");
        mAccountId = userId;
        mAccountName = userName;
    }

    /**
     * 对CPU及内存监控的信息输出到log文件中
     *
     * @param userId
     * @param userName
     * @param absLogDir 自定义存储路径，log会保存在 absLogDir/log/monitor/目录下
     */
    public void start(String userId, String userName, String absLogDir) {
        // Same sequence as the other overload, but the base is absLogDir/log/ with no
        // external-storage prefix.
        LogFileManager.getInstance().setAbsLogDir(absLogDir);
        LogFileManager.getInstance().start("monitor");
        mAccountId = userId;
        mAccountName = userName;
    }

    /**
     * 停止监控CPU及内存的信息到log文件
     *
     */
    public void stop() {
        // Only closes the log file; readers registered through getCpuMemInfo or getNetFlow keep
        // running until their own stop methods are called.
        LogFileManager.getInstance().stop();
    }

    /**
     * The context from the first call is kept for the life of the process; contexts passed on
     * later calls are ignored.
     */
    public static SystemInfoManager getInstance(Context context) {
        if (infoManager == null) {
            synchronized (SystemInfoManager.class) {
                if (infoManager == null) {
                    infoManager = new SystemInfoManager(context);
                }
            }
        }
        return infoManager;
    }

    //cpu、内存获取回调接口
    public interface CpuMemInfoListener {
        /**
         * @param cpuThisProcess CPU当前进程的占用值
         * @param cpuTotal       CPU当前总的占用值
         */
        public void cpuInfo(int cpuThisProcess, int cpuTotal);

        /**
         * 内存信息
         *
         * @param appMemory   应用内存
         * @param systemTotal 系统内存总量
         * @param systemAvail 系统内存可用
         * @param used        系统内存已用
         */
        public void memInfo(int appMemory, int systemTotal, int systemAvail, int used);
    }

    /**
     * 网络流量获取回调
     */
    public interface NetFlowListener {
        /**
         * 网络流量获取回调
         *
         * @param isWifi       是否是wifi
         * @param totalUpFlow
         * @param totalDownFlow 数据下载速度
         */
        public void netFlow(boolean isWifi, double totalUpFlow, double totalDownFlow);
    }

    /**
     * 获取CPU及内存相关信息
     *
     * @param processNames       需要获知占用情况的进程名
     * @param interval           数据获取间隔，可从ReadInterval中取
     * @param cpuMemInfoListener 获取信息的回调接口
     */
    public void getCpuMemInfo(List<String> processNames, ReadInterval interval, CpuMemInfoListener cpuMemInfoListener) {
        if (cpuMemInfoListener == null) {
            throw new IllegalArgumentException("CpuMemInfoListener can not be null");
        }
        // A fresh reader is always built and started before the map is touched, even when the
        // listener is already registered.
        CpuMemReader cpuReader = new CpuMemReader(this.mContext, interval, processNames);
        cpuReader.setCpuMemInfoListener(cpuMemInfoListener);
        cpuReader.startRead();
        // Registering the same listener again replaces its map entry; the earlier reader is
        // released here, so the stop methods reach the only running one.
        CpuMemReader oldCpuReader = cpuMemMap.put(cpuMemInfoListener, cpuReader);
        if (oldCpuReader != null) {
            oldCpuReader.release();
        }

        // These lines go through CustomLog, so they reach the monitor file only if start has
        // already opened it; otherwise they appear in logcat alone.
        CustomLog.d(TAG, "appName:" + AppUtils.getAppName(this.mContext));
        CustomLog.d(TAG, "version:" + AppUtils.getVersionName(this.mContext));
        CustomLog.d(TAG, "system:" + Build.VERSION.RELEASE);
        CustomLog.d(TAG, "userID:" + mAccountId);
        CustomLog.d(TAG, "Name:" + mAccountName);
    }

    //停止CPU及内存占用获取
    public void stopReadCpuMemInfo(CpuMemInfoListener listener) {
        if (listener == null) return;
        // An unknown listener is ignored, so repeated calls for the same listener do nothing after
        // the first.
        CpuMemReader cpuReader = cpuMemMap.get(listener);
        if (cpuReader != null) {
            cpuReader.release();
            cpuMemMap.remove(listener);
        }
    }

    //停止所有的CPU及内存占用获取
    public void stopReadCpuMemAll() {
        // ConcurrentHashMap's iterator tolerates removals made inside the loop; the null check
        // covers an entry that another thread removed between keySet and get.
        for (CpuMemInfoListener listener : cpuMemMap.keySet()) {
            CpuMemReader cpuReader = cpuMemMap.get(listener);
            if (cpuReader != null) {
                cpuReader.release();
                cpuMemMap.remove(listener);
            }
        }
    }

    /**
     * 获取网络流量信息
     *
     * @param processNames 需要获知流量的进程名
     * @param interval     数据获取间隔，可从ReadInterval中取
     */
    public void getNetFlow(List<String> processNames, ReadInterval interval, NetFlowListener netflowListener) {
        if (netflowListener == null) {
            throw new IllegalArgumentException("NetFlowListener can not be null");
        }
        // A fresh reader is always built and started before the map is checked for an earlier one.
        NetFlowReader flowReader = new NetFlowReader(this.mContext, interval, processNames);
        flowReader.setNetFlowListener(netflowListener);
        flowReader.startRead();
        // Same replacement rule as getCpuMemInfo: a second registration of one listener overwrites
        // the map entry and releases the earlier reader.
        NetFlowReader oldFlowReader = netFlowMap.put(netflowListener, flowReader);
        if (oldFlowReader != null) {
            oldFlowReader.release();
        }
    }

    //停止网络流量信息获取
    public void stopReadNetFlow(NetFlowListener listener) {
        if (listener == null) return;
        NetFlowReader flowReader = netFlowMap.get(listener);
        if (flowReader != null) {
            flowReader.release();
            netFlowMap.remove(listener);
        }
    }

    //停止所有的网络流量信息获取
    public void stopReadNetFlowAll() {
        // Same removal-during-iteration pattern as stopReadCpuMemAll.
        for (NetFlowListener listener : netFlowMap.keySet()) {
            NetFlowReader flowReader = netFlowMap.get(listener);
            if (flowReader != null) {
                flowReader.release();
                netFlowMap.remove(listener);
            }
        }
    }
}
