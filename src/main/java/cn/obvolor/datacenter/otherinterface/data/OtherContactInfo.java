package cn.obvolor.datacenter.otherinterface.data;

/**
 * Reply data filled by GetOtherContacts, OtherContact.
 */
public class OtherContactInfo {
    public String nube;
    public String name;
    public String headUrl;
}
