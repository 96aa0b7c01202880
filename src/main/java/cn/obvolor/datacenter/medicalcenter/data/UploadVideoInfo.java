package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSGetUploadVideoInfo.
 */
public class UploadVideoInfo {
    public String status;
    public int filesize;
    public String filename;
    public long createDate;
    public String fileUrl;
}
