package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by DTInfo, HPUGetMainPageInfo, HPUGetMoudleList, HPUHomeListInfo, MDSGetUserInfo, MDSappLogin.
 */
public class ModuleInfo {
    public String showName;
    public String perInfo;
    public String id;
    public ArrayList<SubModuleInfo> subModuleInfoList = new ArrayList<>();
    public String name;
    public int status;
    public String function;
}
