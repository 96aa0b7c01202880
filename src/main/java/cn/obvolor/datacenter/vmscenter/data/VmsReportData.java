/*
 * Gathers one report's fields: business type, product, device, account and token identity, a
 * timestamp, status and running time, an embedded VmsMeetingInfoData, and the task and action
 * fields. Every String starts empty and every number starts at 0, so toString prints '' rather
 * than 'null' for fields never set.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsReportData {
    public String businessType = "";
    public String productId = "";
    public String version = "";
    public String imei = "";
    public String account = "";
    public String nube = "";
    public long time = 0;
    public String token = "";
    public String status = "";
    public long runningTime = 0;
    /**
     * Starts as a fresh VmsMeetingInfoData; toString calls its toString directly, so assigning
     * null here makes toString throw NullPointerException.
     */
    public VmsMeetingInfoData meetingInfoData = new VmsMeetingInfoData();
    public String cmdId = "";
    public int taskStatus = 0;
    public String context = "";
    public String action = "";
    public String type = "";
    public String description = "";
    public String position = "";

    @Override
    public String toString() {
        // The nested object is printed inline; for example, a fresh object contains
        // meetingInfoData=VmsMeetingInfoData{meetingId='', ..., duration=0}, cmdId='',
        // taskStatus=0 and ends with position=''}.
        return "VmsReportData{" +
                "businessType='" + businessType + '\'' +
                ", productId='" + productId + '\'' +
                ", version='" + version + '\'' +
                ", imei='" + imei + '\'' +
                ", account='" + account + '\'' +
                ", nube='" + nube + '\'' +
                ", time=" + time +
                ", token='" + token + '\'' +
                ", status='" + status + '\'' +
                ", runningTime=" + runningTime +
                ", meetingInfoData=" + meetingInfoData.toString() +
                ", cmdId='" + cmdId + '\'' +
                ", taskStatus=" + taskStatus +
                ", context='" + context + '\'' +
                ", action='" + action + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
