/*
 * Groups a dtId and dtName with two lists of medical-center home items, recommended and custom,
 * both created empty so callers can add to them without a null check.
 */
package cn.obvolor.datacenter.hpucenter.data;

import cn.obvolor.datacenter.medicalcenter.data.MDSHomeCustomInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomelistInfo;
import java.util.ArrayList;

/**
 * Reply data filled by HPUGetMainPageInfo, HPUHomeListInfo.
 */
public class MainPageInfo {
    public String dtId;
    public String dtName;
    public ArrayList<MDSHomelistInfo> homeRecommendList = new ArrayList<>();
    public ArrayList<MDSHomeCustomInfo> homeCustomList = new ArrayList<>();
}
