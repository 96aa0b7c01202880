/*
 * Gathers what is shown for one log: its log type and overall status text, the cross-subject flag,
 * and four lists of staus entries, base info fields, patient info fields and per-step audit
 * details. Each list starts as an empty ArrayList and each String as an empty string. The setters
 * keep the caller's list by reference and accept null.
 */
package cn.obvolor.datacenter.sptcenter.data;

import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateBaseInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateStaus;

import java.util.ArrayList;
import java.util.List;

public class SPTLogDetailInfo {

    /**
     * logType : 正常
     * totalStatus : 未通过
     * staus
     * baseInfos
     * patientInfos
     * auditInfos
     */

    public String logType = "";
    public String totalStatus = "";

    /**
     * 是否跨科，取值见 SPTCommonCode.FLAG_CROSS_SUBJECT / FLAG_NOT_CROSS_SUBJECT_
     */
    public String crossFlg = "";

    public List<SPTTemplateStaus> staus = new ArrayList<>();
    /**
     * baseInfos and patientInfos share the SPTTemplateBaseInfo type, so which list an entry is
     * placed in is the only thing separating the two groups.
     */
    public List<SPTTemplateBaseInfo> baseInfos = new ArrayList<>();
    public List<SPTTemplateBaseInfo> patientInfos = new ArrayList<>();
    /**
     * Each SPTAuditDetailInfo here carries its own nested option and audit record lists.
     */
    public List<SPTAuditDetailInfo> auditInfos = new ArrayList<>();


    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getTotalStatus() {
        return totalStatus;
    }

    public void setTotalStatus(String totalStatus) {
        this.totalStatus = totalStatus;
    }

    public List<SPTTemplateStaus> getStaus() {
        return staus;
    }

    public void setStaus(List<SPTTemplateStaus> staus) {
        this.staus = staus;
    }

    public List<SPTTemplateBaseInfo> getBaseInfos() {
        return baseInfos;
    }

    public void setBaseInfos(List<SPTTemplateBaseInfo> baseInfos) {
        this.baseInfos = baseInfos;
    }

    public List<SPTTemplateBaseInfo> getPatientInfos() {
        return patientInfos;
    }

    public void setPatientInfos(List<SPTTemplateBaseInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }

    public List<SPTAuditDetailInfo> getAuditInfos() {
        return auditInfos;
    }

    public void setAuditInfos(List<SPTAuditDetailInfo> auditInfos) {
        this.auditInfos = auditInfos;
    }

    public String getCrossFlg() {
        return crossFlg;
    }

    /**
     * Any string is stored unchecked, so values other than the two SPTCommonCode cross-subject
     * codes pass through unchanged.
     */
    public void setCrossFlg(String crossFlg) {
        this.crossFlg = crossFlg;
    }
}
