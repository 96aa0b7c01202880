/*
 * Groups a list of AppsInfo entries under a romid and a name; every field starts non-null, with an
 * empty list.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

public class AppListInfo {
    //romid
    public String romid = "";
    //name
    public String name = "";
    //appinfolist
    public ArrayList<AppsInfo> appsInfos = new ArrayList<AppsInfo>();
}
