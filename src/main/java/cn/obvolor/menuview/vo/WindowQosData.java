/*
 * Holds per-window quality readings for one video stream as nine String fields behind plain
 * getters and setters. Every value is text, so no units, ranges or number formats are checked
 * here. Callers store an already formatted string and read it back unchanged, and unset fields
 * stay null.
 */
package cn.obvolor.menuview.vo;

public class WindowQosData {


    public String getTvSubName() {
        return tvSubName;
    }

    public void setTvSubName(String tvSubName) {
        this.tvSubName = tvSubName;
    }

    private String tvSubName;

    public String getTvuserName() {
        return tvuserName;
    }

    public void setTvuserName(String tvuserName) {
        this.tvuserName = tvuserName;
    }

    private String tvuserName;//用户名

    public String getTvGears() {
        return tvGears;
    }

    public void setTvGears(String tvGears) {
        this.tvGears = tvGears;
    }

    private String tvGears; //模式

    public String getTvBandWidth() {
        return tvBandWidth;
    }

    public void setTvBandWidth(String tvBandWidth) {
        this.tvBandWidth = tvBandWidth;
    }

    private String tvBandWidth;//带宽

    public String getTvCodeRate() {
        return tvCodeRate;
    }

    public void setTvCodeRate(String tvCodeRate) {
        this.tvCodeRate = tvCodeRate;
    }

    private String tvCodeRate; //码率

    public String getTvFrameRate() {
        return tvFrameRate;
    }

    public void setTvFrameRate(String tvFrameRate) {
        this.tvFrameRate = tvFrameRate;
    }

    private String tvFrameRate; //帧率

    public String getTvResolutionRatio() {
        return tvResolutionRatio;
    }

    public void setTvResolutionRatio(String tvResolutionRatio) {
        this.tvResolutionRatio = tvResolutionRatio;
    }

    private String tvResolutionRatio; //分辨率

    public String getTvPacketLoss() {
        return tvPacketLoss;
    }

    public void setTvPacketLoss(String tvPacketLoss) {
        this.tvPacketLoss = tvPacketLoss;
    }

    /**
     * Packet loss is kept as text too, so a value such as a percentage string is stored exactly as
     * given.
     */
    private  String tvPacketLoss;//丢包率

    public String getTvServer() {
        return tvServer;
    }

    public void setTvServer(String tvServer) {
        this.tvServer = tvServer;
    }

    /**
     * Server text for the window; like the other fields it is only stored and returned, never
     * validated.
     */
    private String tvServer;


}
