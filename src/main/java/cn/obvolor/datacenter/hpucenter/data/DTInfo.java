/*
 * Holds one named entry's id, name, logo and QR-code URLs, two office ids with two office names,
 * and a list of ModuleInfo. The no-argument constructor sets every string to "" and gives a fresh
 * module list. The copy constructor copies each field, but the module list is shared by reference,
 * not duplicated. Accessors read or replace fields with no checks.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

public class DTInfo {
    public String id;
    public String name;
    public String logoUrl;
    public String mainLogoUrl;
    public String qrCodeUrl;
    public String intOffId;
    public String infoOffId;
    public String infoOffName;
    public String intrOffName;
    public List<ModuleInfo>  moduleList;

    /**
     * Each new instance gets its own empty ArrayList, so adding modules to one fresh object never
     * affects another.
     */
    public DTInfo() {
        id = "";
        name = "";
        logoUrl = "";
        mainLogoUrl = "";
        qrCodeUrl = "";
        intOffId = "";
        infoOffId = "";
        infoOffName = "";
        intrOffName = "";
        moduleList = new ArrayList<>();
    }

    /**
     * Strings copy independently, but moduleList is the same list object. Adding a ModuleInfo
     * through either instance is visible in both, and a null argument throws NullPointerException.
     */
    public DTInfo(DTInfo dtInfo) {
        id = dtInfo.id;
        name = dtInfo.name;
        logoUrl = dtInfo.logoUrl;
        qrCodeUrl = dtInfo.qrCodeUrl;
        infoOffId = dtInfo.infoOffId;
        intOffId = dtInfo.intOffId;
        mainLogoUrl = dtInfo.mainLogoUrl;
        moduleList = dtInfo.moduleList;
        infoOffName = dtInfo.infoOffName;
        intrOffName = dtInfo.intrOffName;
    }

    public String getIntrOffName() {
        return intrOffName;
    }

    public void setIntrOffName(String intrOffName) {
        this.intrOffName = intrOffName;
    }

    public String getInfoOffName() {
        return infoOffName;
    }

    public void setInfoOffName(String infoOffName) {
        this.infoOffName = infoOffName;
    }

    public String getMainLogoUrl() {
        return mainLogoUrl;
    }

    public void setMainLogoUrl(String mainLogoUrl) {
        this.mainLogoUrl = mainLogoUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getIntOffId() {
        return intOffId;
    }

    public void setIntOffId(String intOffId) {
        this.intOffId = intOffId;
    }

    public String getInfoOffId() {
        return infoOffId;
    }

    public void setInfoOffId(String infoOffId) {
        this.infoOffId = infoOffId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleInfo> getModuleList() {
        return moduleList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Stores the caller's list reference, so later edits to that list change this object's
     * modules. null is accepted as is.
     */
    public void setModuleList(List<ModuleInfo> moduleList) {
        this.moduleList = moduleList;
    }
}
