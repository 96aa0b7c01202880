/*
 * Describes one relay server; the constructor takes all five values in ip, port, name, id, isp
 * order, and the port is kept as a string.
 */
package galnefen.net.conference.data;

/**
 * @Description 中转信息类
 */
public class RelayInfo {
    public String relayIp;
    public String relayPort;
    public String relayName;
    public String relayId;
    public String relayIsp;

    public RelayInfo(String relayIp,String relayPort,String relayName,String relayId,String relayIsp){
        this.relayIp = relayIp;
        this.relayPort = relayPort;
        this.relayName = relayName;
        this.relayId = relayId;
        this.relayIsp = relayIsp;
    }
}
