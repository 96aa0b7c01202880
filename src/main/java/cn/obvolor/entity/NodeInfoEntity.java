/*
 * Plain bean for one relay server and the values its detection produced. Every field is private
 * and reached only through its accessors, which do no checks, so unset fields keep Java's zero or
 * null.
 */
package cn.obvolor.entity;

/**
 * A relay server and its bandwidth-detection result (delay ms, bandwidth, loss rate, code 0 = ok).
 */
public class NodeInfoEntity {
    private int relayId;
    private String relayName;
    private String relayIp;
    /**
     * The port is kept as text, so no range is enforced here and any parsing is up to the caller.
     */
    private String relayPort;
    private int delayTime;
    private int bandWidth;
    private double lost;
    private int code;

    public int getRelayId() { return relayId; }
    public void setRelayId(int relayId) { this.relayId = relayId; }
    public String getRelayName() { return relayName; }
    public void setRelayName(String relayName) { this.relayName = relayName; }
    public String getRelayIp() { return relayIp; }
    public void setRelayIp(String relayIp) { this.relayIp = relayIp; }
    public String getRelayPort() { return relayPort; }
    public void setRelayPort(String relayPort) { this.relayPort = relayPort; }
    public void setDelayTime(int delayTime) { this.delayTime = delayTime; }
    public int getBandWidth() { return bandWidth; }
    public void setBandWidth(int bandWidth) { this.bandWidth = bandWidth; }
    public void setLost(double lost) { this.lost = lost; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
}
