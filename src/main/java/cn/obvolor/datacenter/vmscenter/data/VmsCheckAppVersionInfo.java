/*
 * Holds a version check answer: strategyid, version, an int strategy code starting at 0, url,
 * description, name, and an AppUpdateInfo list that starts null.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

public class VmsCheckAppVersionInfo {
    public String strategyid;
    public String version;
    public int strategy = 0;
    public String url;
    public String description;
    public String name;
    public ArrayList<AppUpdateInfo> AppUpdateInfoList;
}
