/*
 * Holds one log standard: its id, name and hasTemp marker, with plain accessors; all three start
 * as empty strings.
 */
package cn.obvolor.datacenter.sptcenter.data;

public class SPTStandardLog {
    public String logStandardId = "";//日志标准id

    public String getLogStandardId() {
        return logStandardId;
    }

    public void setLogStandardId(String logStandardId) {
        this.logStandardId = logStandardId;
    }

    public String getLogStandardName() {
        return logStandardName;
    }

    public void setLogStandardName(String logStandardName) {
        this.logStandardName = logStandardName;
    }

    public String getHasTemp() {
        return hasTemp;
    }

    public void setHasTemp(String hasTemp) {
        this.hasTemp = hasTemp;
    }

    public String logStandardName = "";//日志标准名称
    /**
     * hasTemp is a string code; SPTCommonCode defines TEMPLATE_EXIST "2" and TEMPLATE_NOT_EXIST
     * "1" for template presence.
     */
    public String hasTemp = "";//标准日志是否有模版

}
