/*
 * One user's full profile as public fields: contact data, the work unit and its int type, image,
 * certificate, license and QR urls, two review states with reasons, creator, remarks and
 * timestamps.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSAppGetUserInfo.
 */
public class MDSUserInfo {
    public String nube;
    public String nickName;
    public String mobile;
    public String mail;
    /**
     * accountType is an int here, whereas MDSAccountInfo and MDSDetailInfo hold it as a String.
     */
    public int accountType;
    public String workUnit;
    public int workUnitType;
    public String department;
    public String officeTel;
    public String professional;
    public String headThumUrl;
    public String headPreviewUrl;
    public String certificateThumUrl;
    public String certificatePreviewUrl;
    public String qrCodeUrl;
    public int state;
    public String reason;
    public int doctubeState;
    public String doctubeReason;
    public String licenseThumUrl;
    public String licensePreviewUrl;
    public String creator;
    public String remarks;
    public String createTime;
    public String updateTime;
}
