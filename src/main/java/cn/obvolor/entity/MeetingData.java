package cn.obvolor.entity;

import java.io.Serializable;

/**
 * Snapshot of the running meeting that the meeting process reports to the app
 * (MeetingOuterManager.getMeetingInfo, MeetingRoomActivity): status, names, times, mic/camera
 * state, CPU/memory load and the HTTP-DNS configuration.
 */
public class MeetingData implements Serializable {
    /** "meeting" while in a meeting, "waiting" otherwise. */
    public String meetingStatus = "";
    public String name = "";
    public String meetingid = "";
    /** "host" or "free". */
    public String mode = "";
    public String sessionid = "";
    public String created = "";
    public String starttime = "";
    public boolean isMicOpen;
    public boolean isCameraOpen;
    public int curProcessCpuUsePercent;
    public int totalCpuUsePercent;
    public int curProcessUseMemPercent;
    public int totalUseMemPercent;
    public String HttpDNSConfig = "";

    @Override
    public String toString() {
        return "MeetingData{meetingStatus='" + meetingStatus + "', name='" + name + "', meetingid='" + meetingid
                + "', mode='" + mode + "', sessionid='" + sessionid + "', created='" + created
                + "', starttime='" + starttime + "', isMicOpen=" + isMicOpen + ", isCameraOpen=" + isCameraOpen
                + ", curProcessCpuUsePercent=" + curProcessCpuUsePercent + ", totalCpuUsePercent=" + totalCpuUsePercent
                + ", curProcessUseMemPercent=" + curProcessUseMemPercent + ", totalUseMemPercent=" + totalUseMemPercent
                + ", HttpDNSConfig='" + HttpDNSConfig + "'}";
    }
}
