/*
 * One user's profile as public fields: identity and account type, contact data, work details,
 * review states, image, certificate and QR urls, free remarks and timestamps. Every field is a
 * String except userType, state and doctubeState, which are ints.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by JHYappJISearchUsers, MDSAppSearchUsers.
 */
public class MDSDetailInfo {
    public String uid;
    public String nickName;
    public int userType;
    public String nubeNumber;
    public String mail;
    public String mobile;
    public String expiryDate;
    public String headUrl;
    public String headThumUrl;
    public String headPreviewUrl;
    public String account;
    public String accountType;
    public String qrCodeUrl;
    public String workUnit;
    public String workUnitType;
    public String department;
    public String professional;
    public String officTel;
    public String remarks;
    public String model;
    public String remarks2;
    public String remarks3;
    public int state;
    public int doctubeState;
    public String certificateThumUrl;
    public String certificatePreviewUrl;
    public String versionNo;
    public String createTime;
    public String updateTime;
}
