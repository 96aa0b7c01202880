package cn.obvolor.datacenter.cdnuploadimg;

/**
 * Reply data filled by CdnUploadImage.
 */
public class CdnUploadDataInfo {
    public String filepath;
    public String cid;
}
