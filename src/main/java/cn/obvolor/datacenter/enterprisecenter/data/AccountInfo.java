/*
 * Account data from a login reply. Profile fields and times are strings, while the isEnable
 * switches and serviceType are ints that read 0 when a reply leaves them unset.
 */
package cn.obvolor.datacenter.enterprisecenter.data;

/**
 * Reply data filled by EnterpriseMemberLogin, Login4Mobile.
 */
public class AccountInfo {
    public String nickName;
    public String accesstoken;
    public String useEndTime;
    public String nubeNumber;
    public String deviceType;
    public String tradeIds;
    public String paidType;
    public int isEnableMeeting;
    public int isEnableQueue;
    public int isEnableCharMessage;
    public int isEnableShortVideo;
    public int isEnablePicture;
    public int isEnableCard;
    public int serviceType;
    public String useStartTime;
    public String headUrl;
    public String mobile;
}
