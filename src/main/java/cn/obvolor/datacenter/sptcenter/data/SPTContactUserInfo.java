/*
 * One contact user within a base: name, role and roleBid, head url, nube, id, hospital,
 * department, professional, mobile, mail and phone, all held as strings.
 */
package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetSptContacts.
 */
public class SPTContactUserInfo {
    public String name;
    public String role;
    public String headUrl;
    public String nube;
    public String id;
    public String hospName;
    public String department;
    public String professional;
    public String mobile;
    public String mail;
    public String phone;
    public String roleBid;
}
