/*
 * One base with its id, name and association name, and its contact users in a list that starts
 * empty.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetSptContacts.
 */
public class SPTContactInfo {
    public String baseId;
    public String baseName;
    public String associationName;
    public ArrayList<SPTContactUserInfo> userInfos = new ArrayList<>();
}
