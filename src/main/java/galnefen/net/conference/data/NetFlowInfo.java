/*
 * Upload and download speeds in kb/s, plus the canReadFlowInfo flag.
 */
package galnefen.net.conference.data;

/**
 * @Description 流量信息
 */
public class NetFlowInfo {
    public boolean canReadFlowInfo;
    public double uploadFlowSpeed;      // 上传流量速度(kb/s)
    public double downloadFlowSpeed;    // 下载流量速度(kb/s)
}
