/*
 * Holds one meeting's report data; every String except startTime starts empty and duration starts
 * at 0, and VmsReportData embeds one instance.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsMeetingInfoData {
    public String meetingId = "";
    public String meetingName = "";
    public String meetingMode = "";
    public String createTime = "";
    public String sessionId = "";
    /**
     * startTime alone has no default, so it prints as 'null' until it is set.
     */
    public String startTime;
    public long duration = 0;

    @Override
    public String toString() {
        // A fresh object prints VmsMeetingInfoData{meetingId='', meetingName='', meetingMode='',
        // createTime='', sessionId='', startTime='null', duration=0}.
        return "VmsMeetingInfoData{" +
                "meetingId='" + meetingId + '\'' +
                ", meetingName='" + meetingName + '\'' +
                ", meetingMode='" + meetingMode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", duration=" + duration +
                '}';
    }
}
