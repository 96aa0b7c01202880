/*
 * Holds one user found by a mobile number search: mobile, avatar thumbnail URL, nube, name,
 * company and a contact-exists sign, all strings. The fields are public and the setters only
 * assign, so filling through either gives the same result.
 */
package cn.obvolor.datacenter.JecCenter.data;

/**
 * Reply data filled by SearchMobile.
 */
public class JecUserInfo {
    public String mobile;
    public String headThumUrl;
    public String nube;
    public String name;
    public String company;
    public String contactExistSign;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHeadThumUrl(String headThumUrl) {
        this.headThumUrl = headThumUrl;
    }

    public void setNube(String nube) {
        this.nube = nube;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContactExistSign(String contactExistSign) {
        this.contactExistSign = contactExistSign;
    }
}
