/*
 * Pairs two CSLInfo lists, seekInfos and cslInfos, each starting empty rather than null.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by HPUGetMyAllListByDate.
 */
public class MyAllCslListInfo {
    public ArrayList<CSLInfo> seekInfos = new ArrayList<>();
    public ArrayList<CSLInfo> cslInfos = new ArrayList<>();
}
