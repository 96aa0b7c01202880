package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by HPUGetMainPageInfo, HPUHomeListInfo, MDSAppGetHomeList, MDSHomeCustomInfo, MDSHomeInfo.
 */
public class MDSHomelistInfo {
    public String id;
    public String name;
    public int articleType;
    public String showName;
    public String sort;
    public String showPic;
    public int showPicType;
}
