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
    private long startTime;
    private long endTime;
    private String meetingId;
    private int result;
    private String description;
    private String extra;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getNuber() { return nuber; }
    public void setNuber(String nuber) { this.nuber = nuber; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getMeetingId() { return meetingId; }
    public void setMeetingId(String meetingId) { this.meetingId = meetingId; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public String toString() {
        return "QosEventInfo{eventId=" + eventId + ", nuber=" + nuber + ", meetingId=" + meetingId
                + ", startTime=" + startTime + ", endTime=" + endTime + ", result=" + result + "}";
    }
}
