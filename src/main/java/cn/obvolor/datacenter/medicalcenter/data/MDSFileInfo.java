package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSGetDownLoadList.
 */
public class MDSFileInfo {
    public String id;
    public String fileName;
    public String fileSize;
    public String url;
    public String createTime;
}
