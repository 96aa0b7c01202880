/*
 * Extends ContactInfo with two pinyin-related String fields, each behind a plain getter and setter
 * that do no conversion; both start as null.
 */
package cn.obvolor.menuview.vo;

import cn.obvolor.datacenter.JecCenter.data.ContactInfo;

public class ContactsData extends ContactInfo {

    public String getFullPym() {
        return fullPym;
    }

    public void setFullPym(String fullPym) {
        this.fullPym = fullPym;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    private String fullPym;

    private String pinYin;

}
