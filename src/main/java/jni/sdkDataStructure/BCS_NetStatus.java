package jni.sdkDataStructure;

/**
 * 网络状态
 */
public class BCS_NetStatus {
    // 网络优
    public  final static int BCS_STREAM_NETSTATUS_EXCELLENT = 0;
    // 网络良
    public  final static int BCS_STREAM_NETSTATUS_GOOD = 1;
    // 网络差
    public  final static int BCS_STREAM_NETSTATUS_BAD = 2;
    // 网络很差
    public  final static int BCS_STREAM_NETSTATUS_WORST = 3;
    // 网络中断
    public  final static int BCS_STREAM_NETSTATUS_INTERRUPT = 4;
}
