/*
 * Plain holder of one contact's identity, organisation and reach details in public fields;
 * updateTime is a long and workUnitType an int, while every other field is a string.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetShareContactList, HPUSearchContactInfo.
 */
public class ContactInfo {
    public String dtId;
    public String dtName;
    public String nube;
    public String nickName;
    public String headThumUrl;
    public String workUnit;
    public String department;
    public long updateTime;
    public String uid;
    public String mobile;
    public String mail;
    public int workUnitType;
    public String officeTel;
    public String professional;
}
