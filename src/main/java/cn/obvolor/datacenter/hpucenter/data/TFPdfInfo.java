package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetPdfUrl, SPTGetNotificationDetail, SPTNotificationInfo.
 */
public class TFPdfInfo {
    public String pdfName;
    public String pdfUrl;
}
