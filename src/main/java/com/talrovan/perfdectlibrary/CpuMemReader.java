/*
 * Samples CPU and memory use of a set of processes, chosen by name, and of the whole device on a
 * background thread, and passes the results to a listener through a Handler. The pids are resolved
 * once at construction. startRead then loops over readCpuInfo and readMemInfo and sleeps for the
 * chosen interval until release sets the stop flag. CPU percentages come from differences between
 * successive /proc/stat and /proc/<pid>/stat samples, with a fallback that parses one run of top.
 * Memory comes from /proc/meminfo plus ActivityManager, and each reading becomes a message that
 * mainHandler turns into a listener call.
 */
package com.talrovan.perfdectlibrary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.talrovan.perfdectlibrary.constant.ReadInterval;
import com.talrovan.perfdectlibrary.log.CustomLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CpuMemReader {
    private static final int GET_CPU_INFO = 1;
    private static final int GET_MEM_INFO = 2;

    private ActivityManager am;
    private android.app.ActivityManager.MemoryInfo memoryInfo;
    private Debug.MemoryInfo[] memoryInfos;
    /**
     * These are in kB as printed in /proc/meminfo, and each keeps its last parsed value when its
     * line is absent from a later read.
     */
    private double memTotal;
    private double memFree;
    private double cached;
    /**
     * Used memory in kB: MemTotal minus ActivityManager's availMem converted from bytes.
     */
    private double usedMem;

    /**
     * 目标进程cpu占用信息
     */
    private int curCPU;
    /**
     * 总体cpu占用信息
     */
    private int totalCPU;

    private SystemInfoManager.CpuMemInfoListener cpuMemInfoListener;
    /**
     * A null list passed to the constructor leaves this list empty, so no pid is collected and the
     * per-process values stay 0.
     */
    private List<String> ourCareProcess = new ArrayList<>();

    private Context mContext;
    private ReadInterval readInterval;
    /**
     * This is volatile because release writes it from the caller's thread while the polling thread
     * reads it on each pass; the loop ends only after its current sleep finishes.
     */
    private volatile boolean needStop = false;
    /**
     * This list is filled only by initData, so a cared process that starts later, or restarts
     * under a new pid, is not measured.
     */
    private List<Integer> pidList = new ArrayList<>();

    public CpuMemReader(Context mContext, ReadInterval readInterval, List<String> ourCareProcess) {
        this.mContext = mContext;
        this.readInterval = readInterval;
        if (ourCareProcess != null) {
            this.ourCareProcess = ourCareProcess;
        }
        initData();
    }

    public void setCpuMemInfoListener(SystemInfoManager.CpuMemInfoListener cpuMemInfoListener) {
        this.cpuMemInfoListener = cpuMemInfoListener;
    }

    public void release() {
        needStop = true;
    }

    private void initData() {
        am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new android.app.ActivityManager.MemoryInfo();
        // The AndroidProcesses library gives a snapshot of running app processes, and each one
        // whose name is in ourCareProcess contributes its pid.
        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        for (AndroidAppProcess process : processes) {
            String processName = process.name;
            if (ourCareProcess.contains(processName)) {
                pidList.add(process.pid);
            }
        }
    }

    /**
     * Each call starts a new thread. CPU is read before memory in every pass, so the log line in
     * mainHandler pairs memory with the newest CPU values. The first pass only sets the CPU
     * baseline.
     */
    public void startRead() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!needStop) {
                    readCpuInfo();
                    readMemInfo();
                    SystemClock.sleep(readInterval.getValue());
                }
            }
        }).start();
    }

    /**
     * The no-argument Handler constructor binds this to the Looper of the thread that builds the
     * reader, so listener calls run on that thread and not on the polling thread.
     */
    private Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_CPU_INFO:
                    CpuInfo cpuInfo = (CpuInfo) msg.obj;
                    if (cpuMemInfoListener != null) {
                        cpuMemInfoListener.cpuInfo(cpuInfo.curCaredProcessCpuUsePercent, cpuInfo.totalCpuUsePercent);
                    }
                    // These values are kept so that the memory branch can log CPU and memory
                    // together.
                    curCPU = cpuInfo.curCaredProcessCpuUsePercent;
                    totalCPU = cpuInfo.totalCpuUsePercent;
                    break;
                case GET_MEM_INFO:
                    MemInfo memInfo = (MemInfo) msg.obj;
                    if (cpuMemInfoListener != null) {
                        cpuMemInfoListener.memInfo(memInfo.curCaredProcessUseMem, memInfo.curCaredProcessUseMemPercent, memInfo.totalUseMem, memInfo.UseMemPercent);
                    }
                    CustomLog.d("", "cpu|totalCpu|memory|percent|totalMemory|totalPercent " + curCPU + "|" + totalCPU + "|" + memInfo.curCaredProcessUseMem + "|" + memInfo.curCaredProcessUseMemPercent + "|" + memInfo.totalUseMem + "|" + memInfo.UseMemPercent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Integer percentages of all CPU ticks in one interval; the top fallback fills only the
     * process value and sets the total to 0.
     */
    private class CpuInfo {
        // 关心进程的cpu占用百分比
        public int curCaredProcessCpuUsePercent;
        // cpu占用总百分比
        public int totalCpuUsePercent;
    }

    /**
     * Sizes are in MB and percentages are of MemTotal, each rounded up as readMemInfo computes
     * them.
     */
    private class MemInfo {
        //题目进程当前使用的内存数
        public int curCaredProcessUseMem;
        //题目进程当前使用的内存数占总量的百分比
        public int curCaredProcessUseMemPercent;

        // 总共使用内存数
        public int totalUseMem;
        //总共使用内存占总内存量百分比
        public int UseMemPercent;
    }

    /**
     * Reads the kB counts from /proc/meminfo, asks ActivityManager for available memory and for
     * the private dirty memory of each tracked pid, converts these to whole MB and percentages,
     * and posts a GET_MEM_INFO message. Any exception closes the readers and skips this sample.
     */
    private void readMemInfo() {

        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        String line;
        try {
            fr = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(fr);
            while ((line = localBufferedReader.readLine()) != null) {

                if (line.startsWith("MemTotal:")) {
                    // A line such as "MemTotal:       4000000 kB" splits on runs of spaces into
                    // label, number and unit, so index 1 is the kB count.
                    String[] memTotalArray = line.split("[ ]+", 3);
                    memTotal = Integer.parseInt(memTotalArray[1]);

                } else if (line.startsWith("MemFree:")) {
                    String[] memFreeArray = line.split("[ ]+", 3);
                    memFree = Integer.parseInt(memFreeArray[1]);

                } else if (line.startsWith("Cached:")) {
                    String[] memCachedArray = line.split("[ ]+", 3);
                    cached = Integer.parseInt(memCachedArray[1]);
                }
            }

            fr.close();
            localBufferedReader.close();

            // This fills memoryInfo in place, and availMem is in bytes.
            am.getMemoryInfo(memoryInfo);
            int[] myMempid = new int[pidList.size()];
            for (int i = 0; i < pidList.size(); i++) {
                myMempid[i] = (pidList.get(i));
            }
            // The result has one entry per pid, in the same order, and the loop below indexes it
            // by position. With no pids the array is empty and usepss stays 0.
            memoryInfos = am.getProcessMemoryInfo(myMempid);

            if (null != memoryInfo) {
                // Dividing availMem in bytes by 1024 gives kB, so usedMem is in kB like memTotal.
                usedMem = memTotal - memoryInfo.availMem * 1.0f / 1024.0f;
            }

            double usepss = 0.0;
            for (int i = 0; i < myMempid.length; i++) {

                // getTotalPrivateDirty is in kB, so dividing by 1024 sums MB.
                usepss += memoryInfos[i].getTotalPrivateDirty() * 1.0f / 1024.0f;

            }
            usepss = Double.valueOf(new BigDecimal(usepss).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            // 保留一位有效数字   进级计算
            usepss = Math.ceil(usepss);
            // Example: 150.24 MB rounds to 150.2 and then up to 151. With MemTotal 4000000 kB
            // (3906.25 MB), 100*151/3906.25 = 3.87, which rounds to 3.9 and then up to 4.
            double pssPct =
                    Math.ceil(Double.valueOf(new BigDecimal(100 * usepss / (memTotal * 1.0 / 1024.0)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
            // usedMem goes from kB to MB with the same one-decimal-then-ceiling rounding, and the
            // percentage below uses the already rounded MB value.
            double totalUsedMem = Double.valueOf(new BigDecimal(usedMem * 1.0 / 1024).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            totalUsedMem = Math.ceil(totalUsedMem);
            double usedMemPct =
                    Math.ceil(Double.valueOf(new BigDecimal(100 * totalUsedMem / (memTotal * 1.0 / 1024.0)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
            MemInfo memInfo = new MemInfo();
            memInfo.curCaredProcessUseMem = (int) usepss;
            memInfo.curCaredProcessUseMemPercent = (int) pssPct;
            memInfo.totalUseMem = (int) totalUsedMem;
            memInfo.UseMemPercent = (int) usedMemPct;

            sendHandleMessage(GET_MEM_INFO, memInfo);

        } catch (Exception e) {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();

        }

    }


    /**
     * Tick counters from /proc/stat: workCpuTime is user+nice+system, and totalCpuTime adds idle,
     * iowait, irq and softirq. The *Last fields hold the previous sample, so each poll reports the
     * change since the one before.
     */
    private long totalCpuTime;
    private long workCpuTime;
    private long curCaredProcessWorkCpuTimeLast;//应用自己的使用时间
    private long totalCpuTimeLast;
    private long workCpuTimeLast;

    /**
     * The very first call only records baselines, because totalCpuTimeLast is still 0 and no
     * message is sent.
     */
    private void readCpuInfo() {

        FileReader fr = null;
        BufferedReader bufferedReader = null;
        try {
            // When /proc/stat is absent, top supplies the process value and totalCpuTime is left
            // unchanged, so the delta branch below does not post a second message.
            if (!(new File("/proc/stat")).exists()) {
                //如果文件不存在，则使用另一种方式获取cpu信息。
                getCpuDataForAPI24();
            } else {
                fr = new FileReader("/proc/stat");
                bufferedReader = new BufferedReader(fr);
                // The first line is the aggregate cpu row. Index 0 is the label and indices 1 to 7
                // are user, nice, system, idle, iowait, irq and softirq ticks; the limit of 9
                // leaves any later columns joined in the last element.
                String[] cpuInfo = bufferedReader.readLine().split("[ ]+", 9);
                workCpuTime = Long.parseLong(cpuInfo[1]) + Long.parseLong(cpuInfo[2])
                        + Long.parseLong(cpuInfo[3]);
                totalCpuTime = workCpuTime + Long.parseLong(cpuInfo[4])
                        + Long.parseLong(cpuInfo[5]) + Long.parseLong(cpuInfo[6])
                        + Long.parseLong(cpuInfo[7]);

                fr.close();
                bufferedReader.close();
            }
            long curCaredProcessWorkCpuTime = 0;
            for (int i : pidList) {
                fr = new FileReader("/proc/" + i + "/stat");
                bufferedReader = new BufferedReader(fr);

                // After this split, indices 13 to 16 of /proc/<pid>/stat are utime, stime, cutime
                // and cstime, in the same clock ticks as /proc/stat. The ticks of all tracked pids
                // are summed.
                String[] caredProcessWorkCpuTimeArray = bufferedReader.readLine().split("[ ]+", 18);
                curCaredProcessWorkCpuTime +=
                        Long.parseLong(caredProcessWorkCpuTimeArray[13]) + Long.parseLong(caredProcessWorkCpuTimeArray[14]) +
                                Long.parseLong(caredProcessWorkCpuTimeArray[15]) + Long.parseLong(caredProcessWorkCpuTimeArray[16]);

                fr.close();
                bufferedReader.close();
            }
            // This skips the first sample and any interval in which total ticks did not advance,
            // which also avoids dividing by zero. Example: a total delta of 200, a work delta of
            // 50 and a process delta of 13 give 25.0 → 25 and 6.5 → 7.
            if (totalCpuTimeLast != 0 && totalCpuTime != totalCpuTimeLast) {
                long totalCpuTimeDelta = totalCpuTime - totalCpuTimeLast;
                long cpuTime = workCpuTime - workCpuTimeLast;
                long caredProcessCpuTime = curCaredProcessWorkCpuTime - curCaredProcessWorkCpuTimeLast;
                double totalrate = Math.ceil(Double.valueOf(new BigDecimal(100.0f * cpuTime / (totalCpuTimeDelta * 1.0f)).
                        setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                double caredProcessCpuRate = Math.ceil(Double.valueOf(new BigDecimal(100.0f * caredProcessCpuTime / (totalCpuTimeDelta * 1.0f)).
                        setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
                CpuInfo cpuInfo1 = new CpuInfo();
                cpuInfo1.curCaredProcessCpuUsePercent = (int) caredProcessCpuRate;
                cpuInfo1.totalCpuUsePercent = (int) totalrate;

                sendHandleMessage(GET_CPU_INFO, cpuInfo1);
            }
            // Baselines are updated even when no message was sent.
            totalCpuTimeLast = totalCpuTime;
            workCpuTimeLast = workCpuTime;
            curCaredProcessWorkCpuTimeLast = curCaredProcessWorkCpuTime;

        } catch (Exception e) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // 读取失败时，尝试调用top命令直接读取进程信息
            getCpuDataForAPI24();
        }
    }

    /**
     * Called from the polling thread: obtainMessage takes a Message from the global pool, and
     * sendMessage queues it for the thread that mainHandler is bound to.
     */
    private void sendHandleMessage(int what, Object obj) {
        Message msg = mainHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        mainHandler.sendMessage(msg);
    }

    /**
     * Makes getCpuDataForAPI24 return without posting while an earlier call has not yet reached
     * its finally block.
     */
    boolean isReading = false;

    /**
     * 在api24及以上系统使用 top命令获取进程的cpu信息
     */
    private void getCpuDataForAPI24() {
        if(isReading){
            return;
        }
        isReading = true;
        // Runs top once. getCPUIndex finds the header row that names the CPU column, and each
        // later row whose first column equals a tracked pid contributes its value.
        String cmd = "top -n 1";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = "";
            int cpuIndex = -1;
            double curCaredProcessCpuUsePercent = 0;
            while ((line = reader.readLine()) != null){
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                int tempIndex = getCPUIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }
                if (cpuIndex == -1) {
                    continue;
                }
                String [] param = line.split("\\s+");
                if (param.length <= cpuIndex) {
                    continue;
                }
                for (int i : pidList) {
                    if (param[0].equals(String.valueOf(i))) {
                        String cpuValue = param[cpuIndex];
                        if (cpuValue.endsWith("%")) {
                            cpuValue = cpuValue.substring(0, cpuValue.lastIndexOf("%"));
                        }
                        // The value from top is divided by the core count. Example: "12%" on 8
                        // cores gives 1.5, which stays 1.5 after rounding, and the int cast
                        // truncates it to 1, so each process adds whole percents only.
                        double value = Double.valueOf(cpuValue) * 1.0 / Runtime.getRuntime().availableProcessors() ;
                        BigDecimal b  =   new  BigDecimal(value);
                        value = (int)b.setScale(1,  BigDecimal.ROUND_HALF_UP).doubleValue();
                        curCaredProcessCpuUsePercent += value;
                        break;
                    }
                }
            }
            CpuInfo cpuInfo1;
            cpuInfo1 = new CpuInfo();
            cpuInfo1.curCaredProcessCpuUsePercent = (int) curCaredProcessCpuUsePercent;
            // top supplies no device total on this path, so the total is reported as 0.
            cpuInfo1.totalCpuUsePercent = 0;

            sendHandleMessage(GET_CPU_INFO, cpuInfo1);
            inputStreamReader.close();
            reader.close();
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } finally {
            isReading = false;
            if (process != null) {
                // destroy ends the top process even when parsing threw.
                process.destroy();
            }
        }
    }

    /**
     * Returns the position, among whitespace-separated tokens, of the first token that contains
     * "CPU", or -1 if there is none. For "PID USER PR NI VIRT RES SHR S %CPU %MEM" it returns 8.
     */
    private int getCPUIndex(String str) {
        int index = -1;
        if (str.contains("CPU")) {
            String [] param = str.split("\\s+");
            for (int i = 0; i < param.length; i ++) {
                if (param[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * 判断字符串是否包含英文字符
     * @param content 需要判断的字符串
     * @return 包含: true;  不包含:  false;
     */
    public boolean judgeContainsStr(String content){
        // matches needs the whole string to fit, and the surrounding .* let one ASCII letter
        // anywhere be enough: "12%" gives false and "12K" gives true. The pattern is compiled on
        // every call.
        String regex = ".*[a-zA-Z]+.*";
        Matcher m = Pattern.compile(regex).matcher(content);
        return m.matches();
    }

}
