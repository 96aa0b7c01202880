/*
 * Mutable holder of a meeting's state and the process and total CPU and memory use. Its public
 * fields are read and written directly, and toString gives a text dump.
 */
package galnefen.net.conference.vmsreport;

public class MeetingInfoData {

    /**
     * Starts as "waiting". The other strings start empty, so toString prints empty quotes rather
     * than null until a field is set to null.
     */
    public String meetingStatus = "waiting"; //会议状态
    public String name = ""; //会议名称
    public String meetingid = "";
    public String mode = ""; //会议模式
    public String created = "";
    public String sessionid = "";
    public String starttime = "";
    public long duration = 0L;
    /**
     * Both flags start true, and every numeric field starts at zero before any update.
     */
    public boolean isCameraOpen = true;
    public boolean isMicOpen = true;
    public int curProcessCpuUsePercent = 0;
    public int totalCpuUsePercent = 0;
    public int curProcessUseMemPercent = 0;
    public int totalUseMemPercent = 0;


    @Override
    public String toString() {
        // The output starts with MeetingInfo{ and lists every field in declaration order.
        return "MeetingInfo{" +
                "meetingStatus='" + meetingStatus + '\'' +
                ", name='" + name + '\'' +
                ", meetingid='" + meetingid + '\'' +
                ", mode='" + mode + '\'' +
                ", created='" + created + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", starttime='" + starttime + '\'' +
                ", duration=" + duration +
                ", isCameraOpen=" + isCameraOpen +
                ", isMicOpen=" + isMicOpen +
                ", curProcessCpuUsePercent=" + curProcessCpuUsePercent +
                ", totalCpuUsePercent=" + totalCpuUsePercent +
                ", curProcessUseMemPercent=" + curProcessUseMemPercent +
                ", totalUseMemPercent=" + totalUseMemPercent +
                '}';
    }
}
