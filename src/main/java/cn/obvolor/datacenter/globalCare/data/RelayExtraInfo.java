/*
 * Mutable holder for four relay settings, all plain strings, read and written only through getters
 * and setters with no checks or parsing.
 */
package cn.obvolor.datacenter.globalCare.data;

public class RelayExtraInfo {
    private String type;
    private String ReceiverIPMap;
    private String RelayWhiteList;
    private String logUploadAccUrl;


    /**
     * Starts every field as an empty string, so a default-built object returns "" rather than null
     * from each getter.
     */
    public RelayExtraInfo() {
        type = "";
        ReceiverIPMap = "";
        RelayWhiteList = "";
        logUploadAccUrl = "";
    }

    /**
     * Stores the three arguments as given, nulls included; only logUploadAccUrl is forced to an
     * empty string and must be set separately.
     */
    public RelayExtraInfo(String type, String receiverIPMap, String relayWhiteList) {
            logUploadAccUrl = "";
            this.type = type;
            this.ReceiverIPMap = receiverIPMap;
            this.RelayWhiteList = relayWhiteList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiverIPMap() {
        return ReceiverIPMap;
    }

    public void setReceiverIPMap(String receiverIPMap) {
        ReceiverIPMap = receiverIPMap;
    }

    public String getRelayWhiteList() {
        return RelayWhiteList;
    }

    public void setRelayWhiteList(String relayWhiteList) {
        RelayWhiteList = relayWhiteList;
    }

    public String getLogUploadAccUrl() {
        return logUploadAccUrl;
    }

    public void setLogUploadAccUrl(String logUploadAccUrl) {
        this.logUploadAccUrl = logUploadAccUrl;
    }
}
