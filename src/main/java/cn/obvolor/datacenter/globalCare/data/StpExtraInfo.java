/*
 * Mutable holder for a type and three further string settings, filled at construction or through
 * setters, with no validation or parsing.
 */
package cn.obvolor.datacenter.globalCare.data;

public class StpExtraInfo {
   private  String type;
   private  String HostIpMap;
   private  String StpRCUrl;
   private  String StpProxyMap;


    /**
     * Every field starts as an empty string, so getters on a default-built object never return
     * null until a setter stores one.
     */
    public StpExtraInfo() {
        type = "";
        HostIpMap = "";
        StpRCUrl = "";
        StpProxyMap = "";
    }

    /**
     * Copies all four arguments as given, nulls included; the super() call only reaches Object and
     * changes nothing.
     */
    public StpExtraInfo( String type, String hostIpMap, String stpRCUrl, String stpProxyMap) {
        super();
        this.type = type;
        HostIpMap = hostIpMap;
        StpRCUrl = stpRCUrl;
        StpProxyMap = stpProxyMap;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHostIpMap() {
        return HostIpMap;
    }

    public void setHostIpMap(String hostIpMap) {
        HostIpMap = hostIpMap;
    }

    public String getStpRCUrl() {
        return StpRCUrl;
    }

    public void setStpRCUrl(String stpRCUrl) {
        StpRCUrl = stpRCUrl;
    }

    public String getStpProxyMap() {
        return StpProxyMap;
    }

    public void setStpProxyMap(String stpProxyMap) {
        StpProxyMap = stpProxyMap;
    }

}
