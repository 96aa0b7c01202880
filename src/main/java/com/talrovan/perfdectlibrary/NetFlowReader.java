/*
 * Measures network traffic of processes chosen by name, as kilobytes sent and received per polling
 * interval, on a background thread. Their uids are collected once at construction. startRead then
 * loops over readNetFlow and sleeps until release sets the stop flag. readNetFlow sums cumulative
 * byte counters from /proc/uid_stat for all uids and switches to TrafficStats when no such file
 * exists or reading fails. Both paths subtract the previous totals kept in shared fields and post
 * the result to mainHandler, which calls the listener with a flag telling whether either source
 * could be read.
 */
package com.talrovan.perfdectlibrary;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.talrovan.perfdectlibrary.constant.ReadInterval;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class NetFlowReader {
    private static final int GET_NET_FLOW = 1;

    private SystemInfoManager.NetFlowListener netFlowListener;
    private List<String> ourCareProcess = new ArrayList<>();
    /**
     * This list is filled only by initData, so uids of processes that start after construction are
     * not counted.
     */
    private List<Integer> uidList = new ArrayList<>();
    /**
     * Previous cumulative byte totals; the next reading subtracts them to get the traffic of one
     * interval.
     */
    private double uploadFlowLast = 0;
    private double downloadFlowLast = 0;
    /**
     * This is volatile because release writes it from another thread while the polling loop reads
     * it.
     */
    private volatile boolean needStop = false;
    /**
     * Stays false until the first reading, which copies the totals into the *Last fields so that
     * the first report is 0 and not the whole cumulative count.
     */
    private boolean hasFlowBaseline = false;
    private Context mContext;
    private ReadInterval readInterval;

    public NetFlowReader(Context mContext, ReadInterval readInterval, List<String> ourCareProcess) {
        this.mContext = mContext;
        this.readInterval = readInterval;
        if (ourCareProcess != null) {
            this.ourCareProcess = ourCareProcess;
        }

        initData();
    }

    /**
     * A uid is added once, even when several matching processes share it.
     */
    private void initData() {
        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        for (AndroidAppProcess process : processes) {
            String processName = process.name;
            if (ourCareProcess.contains(processName) && !uidList.contains(process.uid)) {
                uidList.add(process.uid);
            }
        }
    }

    public void release() {
        needStop = true;
    }

    public void setNetFlowListener(SystemInfoManager.NetFlowListener netFlowListener) {
        this.netFlowListener = netFlowListener;
    }

    /**
     * Each call starts its own polling thread.
     */
    public void startRead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!needStop) {

                    readNetFlow();
                    SystemClock.sleep(readInterval.getValue());
                }
            }
        }).start();
    }

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * reader, so the listener runs there.
     */
    private Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_NET_FLOW:
                    NetFlowBean netFlowBean = (NetFlowBean) msg.obj;
                    if (netFlowListener != null) {
                        // The flag is true when at least one of the two source flags is set at the
                        // moment the message is handled.
                        netFlowListener.netFlow(canReadFlowByProc | canReadFlowByTrafficStats, netFlowBean.ulFlowSpeed, netFlowBean.dlFlowSpeed);
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Set once any /proc/uid_stat file exists, and cleared again when reading those files throws.
     */
    private boolean canReadFlowByProc = false;
    // 标志是否可以使用TrafficStats读取流量
    private boolean canReadFlowByTrafficStats = false;
    private class NetFlowBean {
        public double ulFlowSpeed;
        public double dlFlowSpeed;
    }

    /**
     * The /proc/uid_stat files hold cumulative byte counts. Missing files are skipped without an
     * exception, so if none exist the TrafficStats fallback is used.
     */
    private void readNetFlow() {

        try {
            double upLoadFlow = 0;
            double downLoadFlow = 0;

            // tcp_rcv holds received bytes and feeds the download total, and tcp_snd below feeds
            // the upload total.
            for (int uid : uidList) {
                String filePath = "/proc/uid_stat/" + uid + "/tcp_rcv";
                File netFile = new File(filePath);
                if (!netFile.exists()) {
                    continue;
                }
                canReadFlowByProc = true;
                FileReader fr = new FileReader(filePath);
                BufferedReader br = new BufferedReader(fr);
                downLoadFlow += Double.valueOf(br.readLine());
                fr.close();
                br.close();
            }

            for (int uid : uidList) {
                String filePath = "/proc/uid_stat/" + uid + "/tcp_snd";
                File netFile = new File(filePath);
                if (!netFile.exists()) {
                    continue;
                }
                canReadFlowByProc = true;
                FileReader fr = new FileReader(filePath);
                BufferedReader br = new BufferedReader(fr);

                upLoadFlow += Double.valueOf(br.readLine());

                fr.close();
                br.close();
            }
            // If no uid has a file, this reading comes entirely from TrafficStats.
            if (!canReadFlowByProc) {
                readFlowByTrafficStats();
                return;
            }
            if (!hasFlowBaseline) {
                uploadFlowLast = upLoadFlow;
                downloadFlowLast = downLoadFlow;
                hasFlowBaseline = true;
            }
            NetFlowBean netFlowBean = new NetFlowBean();
            // The value is bytes over one interval, not per second. For example, 307200 - 204800
            // gives 100.0. On the first pass the baseline is set to the current count, so 0 is
            // reported.
            netFlowBean.ulFlowSpeed = Double.valueOf(new BigDecimal((upLoadFlow - uploadFlowLast) * 1.0 / 1024).
                    setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            netFlowBean.dlFlowSpeed = Double.valueOf(new BigDecimal((downLoadFlow - downloadFlowLast) * 1.0 / 1024).
                    setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            uploadFlowLast = upLoadFlow;
            downloadFlowLast = downLoadFlow;

            Message msg = mainHandler.obtainMessage();
            msg.obj = netFlowBean;
            msg.what = GET_NET_FLOW;
            mainHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常代表无法读取net文件获取网络流量，则使用TrafficStats读取流量信息
            canReadFlowByProc = false;
            readFlowByTrafficStats();
        }
    }

    /**
     * 使用TrafficStats读取流量信息
     */
    private void readFlowByTrafficStats() {

        double totalRxBytes = 0;
        double totalTxBytes = 0;
        // Values equal to TrafficStats.UNSUPPORTED are skipped, so such a uid adds nothing. If
        // every uid is unsupported, the totals stay 0 and this call does not set the flag.
        for (Integer uid : uidList) {
            long txBytes = TrafficStats.getUidTxBytes(uid);
            if (txBytes != TrafficStats.UNSUPPORTED) {
                canReadFlowByTrafficStats = true;
                totalTxBytes += txBytes;
            }
        }
        for (Integer uid : uidList) {
            long rxBytes = TrafficStats.getUidRxBytes(uid);
            if (rxBytes != TrafficStats.UNSUPPORTED) {
                canReadFlowByTrafficStats = true;
                totalRxBytes += rxBytes;
            }
        }
        if (!hasFlowBaseline) {
            uploadFlowLast = totalTxBytes;
            downloadFlowLast = totalRxBytes;
            hasFlowBaseline = true;
        }
        // Example: a sent total of 563200 bytes after 409600 gives 153600 bytes, which is reported
        // as 150.0.
        NetFlowBean netFlowBean = new NetFlowBean();
        netFlowBean.ulFlowSpeed = Double.valueOf(new BigDecimal((totalTxBytes - uploadFlowLast) * 1.0 / 1024).
                setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        netFlowBean.dlFlowSpeed = Double.valueOf(new BigDecimal((totalRxBytes - downloadFlowLast) * 1.0 / 1024).
                setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        uploadFlowLast = totalTxBytes;
        downloadFlowLast = totalRxBytes;

        // Built and sent from the polling thread, and handled on mainHandler's thread.
        Message msg = mainHandler.obtainMessage();
        msg.obj = netFlowBean;
        msg.what = GET_NET_FLOW;
        mainHandler.sendMessage(msg);
    }
}
