/*
 * Holds a report record in which every field, including duration, time and starttime, is a String
 * left null until set; nothing here converts these values to numbers or dates.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsReportInfo {
    public String businesstype;
    public String created;
    public String imei;
    public String token;
    public String duration;
    public String version;
    public String clienttype;
    public String time;
    public String mode;
    public String status;
    public String starttime;
    public String meetingid;
    public String name;
    public String sessionid;

}
