/*
 * Holds HTTP DNS resolution results as eight raw strings; the map and list fields are kept
 * unparsed, and the class does no parsing itself.
 */
package galnefen.net.conference.data;

/**
 *
 * @description httpdns域名解析内容信息
 */
public class HttpDnsInfo {
    public String stprcAccUrl;
    public String hostIpMap;
    public String stpProxyMap;
    public String receiveIPMap;
    public String relayWhiteList;
    public String hostIpMultiPathMap;
    public String stpMultiPathMap;
    public String recverIPMultiPathMap;

    /**
     * Every field starts as an empty string rather than null, so toString prints empty values
     * until a caller assigns them.
     */
    public HttpDnsInfo() {
        stprcAccUrl = "";
        hostIpMap = "";
        stpProxyMap = "";
        receiveIPMap = "";
        relayWhiteList = "";
        hostIpMultiPathMap = "";
        stpMultiPathMap = "";
        recverIPMultiPathMap = "";
    }

    @Override
    public String toString() {
        // Output is space-separated key=value pairs in field order, with no class-name wrapper.
        return "stprcAccUrl=" + stprcAccUrl +
                " hostIpMap=" + hostIpMap +
                " stpProxyMap=" + stpProxyMap +
                " receiveIPMap=" + receiveIPMap +
                " relayWhiteList=" + relayWhiteList +
                " hostIpMultiPathMap=" + hostIpMultiPathMap +
                " stpMultiPathMap=" + stpMultiPathMap +
                " recverIPMultiPathMap=" + recverIPMultiPathMap;
    }
}
