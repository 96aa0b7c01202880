/*
 * Reply envelope with an int code, a message, a long updateTime, an int dtFlag and a contact list
 * that starts empty.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by HPUGetShareContactList.
 */
public class ShareContactInfo {
    public int code;
    public String msg;
    public long updateTime;
    public int dtFlag;
    public ArrayList<ContactInfo> contactInfos = new ArrayList<>();
}
