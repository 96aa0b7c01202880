package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTSubmitLog.
 */
public class SPTSubmitReturnInfo {
    public String logId;
    public String logNormId;
}
