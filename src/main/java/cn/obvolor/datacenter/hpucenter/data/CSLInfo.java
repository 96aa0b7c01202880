/*
 * One record shared by several list replies, with a request side and a response side that each
 * carry a nube number, name, department and hospital. The start, end and system times are longs
 * and state is an int, all 0 until filled.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by CslRangeInfo, DepCslInfo, HPUGetListcslsBydate, HPUGetMyAllListByDate, HPUGetMyRequestList, HPUGetMyResponseList.
 */
public class CSLInfo {
    public String id;
    public int state;
    public String schedulDate;
    public String curNum;
    public long cslStartTime;
    public long cslEndTime;
    public long curSystemTime;
    public String requestNubeNumber;
    public String requestHosp;
    public String requestDep;
    public String requestName;
    public String responseNubeNumber;
    public String responseName;
    public String responseDep;
    public String responseHosp;
    public String patientName;
    public String chief;
    public String meetingNo;
    public String groupId;
    public String range;
    public String dtId;
    public String dtName;
}
