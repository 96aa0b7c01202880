/*
 * Computes CPU usage percentages from /proc counters as deltas between successive calls. The
 * single shared instance keeps the last system total, idle and process counters, and init() seeds
 * them. Each getter reads fresh counters, stores them as the new baseline and returns the share of
 * the interval since the previous reading. The system and process rates keep separate total
 * baselines, so calling one getter does not shorten the other's interval. Every method that
 * touches the baselines is synchronized on the instance.
 */
package cn.obvolor.butelopensdk.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import cn.obvolor.log.CustomLog;

/**
 * CPU 占用率统计：init() 记下 /proc/stat 与 /proc/self/stat 的起点，
 * 之后每次取值都返回与上次取样之间的占用百分比（0-100，读不到时为 0）。
 */
public class CpuUsageUtil {
    private static final String TAG = CpuUsageUtil.class.getName();
    private static CpuUsageUtil mInstance;

    private long lastTotalTime;
    private long lastIdleTime;
    private long lastTotalTimeForProcess;
    private long lastProcessTime;

    public static synchronized CpuUsageUtil getInstance() {
        if (mInstance == null) {
            mInstance = new CpuUsageUtil();
        }
        return mInstance;
    }

    /**
     * Without init the baselines are zero, so the first reading covers all time since boot.
     */
    public synchronized void init() {
        long[] total = readTotalCpu();
        lastTotalTime = total[0];
        lastIdleTime = total[1];
        lastTotalTimeForProcess = total[0];
        lastProcessTime = readProcessCpu();
    }

    /**
     * 系统总 CPU 占用率（百分比）
     */
    public synchronized int getTotalCpuRate() {
        long[] total = readTotalCpu();
        // Example: total grows by 1000 jiffies and idle by 250, giving (1000 - 250) * 100 / 1000 =
        // 75.
        long totalDiff = total[0] - lastTotalTime;
        long idleDiff = total[1] - lastIdleTime;
        lastTotalTime = total[0];
        lastIdleTime = total[1];
        // A zero or negative interval returns 0 instead of dividing by zero; the baseline has
        // already been updated.
        if (totalDiff <= 0) {
            return 0;
        }
        return (int) ((totalDiff - idleDiff) * 100 / totalDiff);
    }

    /**
     * 本进程 CPU 占用率（百分比）
     */
    public synchronized int getCurrentProcessCpuRate() {
        long total = readTotalCpu()[0];
        long process = readProcessCpu();
        long totalDiff = total - lastTotalTimeForProcess;
        long processDiff = process - lastProcessTime;
        lastTotalTimeForProcess = total;
        lastProcessTime = process;
        if (totalDiff <= 0) {
            return 0;
        }
        // Example: the process gains 50 jiffies while the total gains 1000, giving 50 * 100 / 1000
        // = 5.
        return (int) (processDiff * 100 / totalDiff);
    }

    /**
     * Zeroing the baselines makes the next reading measure from boot, as before init.
     */
    public synchronized void relase() {
        lastTotalTime = 0;
        lastIdleTime = 0;
        lastTotalTimeForProcess = 0;
        lastProcessTime = 0;
    }

    /** {总时间, 空闲时间}，单位 jiffies */
    private long[] readTotalCpu() {
        String line = readFirstLine("/proc/stat");
        long total = 0;
        long idle = 0;
        // Only the first line, the aggregate one starting with "cpu", is read.
        if (line != null && line.startsWith("cpu")) {
            String[] items = line.trim().split("\\s+");
            // Index 0 is the "cpu" label, so counting starts at 1; every field adds to total, and
            // fields 4 and 5 also add to idle.
            for (int i = 1; i < items.length; i++) {
                long v = parse(items[i]);
                total += v;
                // idle + iowait
                if (i == 4 || i == 5) {
                    idle += v;
                }
            }
        }
        return new long[]{total, idle};
    }

    /** utime + stime + cutime + cstime，单位 jiffies */
    private long readProcessCpu() {
        String line = readFirstLine("/proc/self/stat");
        if (line == null) {
            return 0;
        }
        // 进程名可含空格，从最后一个 ')' 之后开始数
        int end = line.lastIndexOf(')');
        // lastIndexOf returns -1 when there is no ')', and substring(0) then keeps the whole line.
        String[] items = line.substring(end + 1).trim().split("\\s+");
        // 去掉 pid 与 comm 之后，utime 位于第 12 项
        if (items.length < 15) {
            return 0;
        }
        // Indices 11 to 14 are utime, stime, cutime and cstime, which the length check guarantees
        // exist.
        return parse(items[11]) + parse(items[12]) + parse(items[13]) + parse(items[14]);
    }

    /**
     * A non-numeric field counts as 0 instead of aborting the whole read.
     */
    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            // Only the first line is needed; the finally block closes the reader on both success
            // and failure.
            return reader.readLine();
        } catch (IOException e) {
            CustomLog.e(TAG, "read " + path + " failed: " + e.toString());
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
