package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Location of the client's address as GetSlientService reports it.
 */
public class SlientServiceInfo {
    public String country;
    public String countryId;
    public String area;
    public String areaId;
    public String region;
    public String regionId;
    public String city;
    public String cityId;
    public String county;
    public String countyId;
    public String isp;
    public String ispId;
    public String ip;
}
