/*
 * Twelve private fields are read through getters only. No method here assigns them, so each getter
 * returns exactly what its field holds: null for strings and 0 for numbers by default.
 */
package galnefen.net.conference.data;

/**
 * A QoS event for ConferenceSDK.reportQosEvent (copied into the engine's QCInfo).
 */
public class QosEventInfo {
    private String eventId;
    private String productId;
    private String version;
    private String deviceType;
    private String imei;
    private String nuber;
    /**
     * These are two plain longs; no unit, and no order between startTime and endTime, is checked
     * here.
     */
    private long startTime;
    private long endTime;
    private String meetingId;
    private int result;
    private String description;
    private String extra;

    public String getEventId() { return eventId; }
    public String getProductId() { return productId; }
    public String getVersion() { return version; }
    public String getDeviceType() { return deviceType; }
    public String getImei() { return imei; }
    public String getNuber() { return nuber; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public String getMeetingId() { return meetingId; }
    public int getResult() { return result; }
    public String getDescription() { return description; }
    public String getExtra() { return extra; }

    @Override
    public String toString() {
        // Six fields are printed; productId, version, deviceType, imei, description and extra are
        // left out of the text.
        return "QosEventInfo{eventId=" + eventId + ", nuber=" + nuber + ", meetingId=" + meetingId
                + ", startTime=" + startTime + ", endTime=" + endTime + ", result=" + result + "}";
    }
}
