/*
 * A num and a trainDate string with a base list, declared as a List but created as an empty
 * ArrayList.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by SPTGetUserInfo.
 */
public class SPTUserInfo {
    public String num;
    public String trainDate;
    public List<SPTBaseInfo> baseInfos = new ArrayList<>();
}
