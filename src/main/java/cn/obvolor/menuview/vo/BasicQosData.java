/*
 * Plain data holder for six text values on bandwidth, streams, CPU and memory, and network, each
 * behind a getter and setter that only read or write the field. There is no parsing, checking or
 * defaulting, so every field starts as null.
 */
package cn.obvolor.menuview.vo;

public class BasicQosData {


    public String getUpbw() {
        return upbw;
    }

    public void setUpbw(String upbw) {
        this.upbw = upbw;
    }

    private String upbw;

    public String getUpStream() {
        return upStream;
    }

    public void setUpStream(String upStream) {
        this.upStream = upStream;
    }

    private String upStream;

    public String getDownbw() {
        return downbw;
    }

    public void setDownbw(String downbw) {
        this.downbw = downbw;
    }

    private String downbw;

    public String getDownStream() {
        return downStream;
    }

    public void setDownStream(String downStream) {
        this.downStream = downStream;
    }

    private String downStream;

    public String getCpuMen() {
        return CpuMen;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment writes the
     * field without needing this.
     */
    public void setCpuMen(String cpuMen) {
        CpuMen = cpuMen;
    }

    private String CpuMen;

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    private String network;
}
