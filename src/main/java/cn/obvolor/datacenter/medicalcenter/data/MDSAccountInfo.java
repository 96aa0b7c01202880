/*
 * Holds one logged-in account's profile as public fields: identity and token, contact data,
 * service period, work details, review states with their reasons, image urls, a DTInfo list and an
 * SPTInfo. The list and the SPTInfo start as new objects rather than null, and four getters read
 * back expiryDate, nube, payIntroUrl and phone.
 */
package cn.obvolor.datacenter.medicalcenter.data;

import cn.obvolor.datacenter.hpucenter.data.DTInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by JHYappGetUserinfo, JHYapplogin, MDSGetUserInfo, MDSappLogin.
 */
public class MDSAccountInfo {
    public String token;
    public String id;
    public String nube;
    public String nickName;
    public String mobile;
    public String mail;
    public int userType;
    public String headUrl;
    public String expiryDate;
    public String serviceTime;
    /**
     * A numeric day count, unlike expiryDate and serviceTime, which are strings.
     */
    public long day;
    public String phone;
    public String qrCodeUrl;
    public String payIntroUrl;
    public String name;
    public List<DTInfo> dtList = new ArrayList<>();
    public String uid;
    public String headThumUrl;
    public String headPreviewUrl;
    public String accountType;
    public String workUnit;
    /**
     * Here workUnitType is a String, while ContactInfo and MDSUserInfo hold it as an int.
     */
    public String workUnitType;
    public String department;
    public String professional;
    public String creatTime;
    public String officTel;
    public String certificateThum;
    public String certificatePreview;
    public int state;
    public String reason;
    public int doctubeState;
    public String doctubeReason;
    public String licenseThumUrl;
    public String licensePreviewUrl;
    public String remarks;
    public String model;
    public String remarks2;
    public String remarks3;
    public String stateDes;
    public SPTInfo sptInfos = new SPTInfo();

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getNube() {
        return nube;
    }

    public String getPayIntroUrl() {
        return payIntroUrl;
    }

    public String getPhone() {
        return phone;
    }
}
