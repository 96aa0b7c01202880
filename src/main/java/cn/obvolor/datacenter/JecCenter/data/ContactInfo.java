package cn.obvolor.datacenter.JecCenter.data;

/**
 * One contact of the enterprise or personal address book (GetEnterpriseContactList,
 * GetPersonalContact).
 */
public class ContactInfo {
    public String id;
    public String name;
    public String nube;
    public String mobile;
    public String phone;
    public String business;
    public String remarks;
}
