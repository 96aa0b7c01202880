package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSAppGetCitys.
 */
public class MDSCityInfo {
    public String cityId;
    public String cityName;
}
