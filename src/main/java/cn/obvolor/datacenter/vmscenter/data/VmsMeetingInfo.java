/*
 * Describes one meeting: name and times as Strings, mode and type codes that default to 0, flags
 * that default to false, and a VmsAttendeesInfo list that starts null.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

public class VmsMeetingInfo {
    public String meetingid;
    public int meetingmode = 0;
    public String managenube;
    public String meetingname;
    public String starttime;
    public String endtime;
    public boolean usepassword = false;
    /**
     * password and hostpassword are kept separately from the usepassword flag, and nothing here
     * ties the flag to whether these fields are set.
     */
    public String password;
    public String hostpassword;
    public boolean usenotify = false;
    public boolean living = false;
    public String rtmppushurl;
    /**
     * recording and isrecord are independent booleans, both false by default; no code here keeps
     * them in step.
     */
    public boolean recording = false;
    public boolean isrecord = false;
    public String previewurl;
    public boolean inmeeting = false;
    public int meetingtype = 0;
    public ArrayList<VmsAttendeesInfo> attendeesList;
}
