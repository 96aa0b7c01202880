package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSGetPlayList.
 */
public class MDSPlayListInfo {
    public String id;
    public String name;
    public String progress;
    public String previewUrl;
    public String showFlg;
}
