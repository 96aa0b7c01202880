/*
 * Holder filled once by its constructor. Its fields are public, so they can still be changed
 * afterwards.
 */
package cn.obvolor.jmeetingsdk;

/**
 * A reserved meeting as the home screen's subscribe list shows it.
 */
public class MeetingItemBean {
    public String topic;
    public String meetingId;
    public String expectcreateTime;
    /**
     * The two expected times are kept as text, so no format is checked here.
     */
    public String expectfinishTime;
    public boolean isNeedShowTime;

    public MeetingItemBean(String topic, String meetingId, String expectcreateTime, String expectfinishTime,
                           boolean isNeedShowTime) {
        this.topic = topic;
        this.meetingId = meetingId;
        this.expectcreateTime = expectcreateTime;
        this.expectfinishTime = expectfinishTime;
        this.isNeedShowTime = isNeedShowTime;
    }
}
