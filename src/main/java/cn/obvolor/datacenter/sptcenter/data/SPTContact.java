package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetSptContacts.
 */
public class SPTContact {
    public String updateTime;
    public ArrayList<SPTContactInfo> contactInfos = new ArrayList<>();
}
