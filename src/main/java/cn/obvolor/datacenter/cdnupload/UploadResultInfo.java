/*
 * Plain holder of five public string fields with no logic; each starts as null.
 */
package cn.obvolor.datacenter.cdnupload;

public class UploadResultInfo {
    public String taskId;
    public String url;
    public String host;
    public String cid;
    public String range;
}
