/*
 * One app's product id, name, version and package id, writable only through setters, plus a public
 * list of update packages.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

/**
 * One app of VmsGetAppList with its update packages.
 */
public class AppsInfo {
    private String productid;
    private String productname;
    private String version;
    private String packageid;
    /**
     * Unlike the fields above, this list has no initializer and starts null, so assign a list
     * before adding to it.
     */
    public ArrayList<AppUpdateInfo> appUpdateInfos;

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }
}
