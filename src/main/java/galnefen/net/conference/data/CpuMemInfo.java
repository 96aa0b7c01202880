/*
 * Plain holder of sampled system and process memory and CPU figures; every field is an int that
 * stays 0 until filled.
 */
package galnefen.net.conference.data;

/**
 * @Description 该类内涵盖所有采集info
 */
public class CpuMemInfo {
    public int totalUseMemPercent;   // 系统总内存内存使用百分比
    public int totalUseMem;         // 系统总内存内存，单位：kb
    public int curProcessUseMem;    // 当前进程所占用的内存
    public int curProcessUseMemPercent; // 当前进程占用内存的百分比
    public int totalCpuUsePercent;  // 系统总cpu使用率,1~100
    public int curProcessCpuUsePercent;
}
