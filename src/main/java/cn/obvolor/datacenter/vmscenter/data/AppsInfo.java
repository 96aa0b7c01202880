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
    public ArrayList<AppUpdateInfo> appUpdateInfos;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }
}
