/*
 * Describes one audit step of a log: the auditing role, the audit field's id, type, name and
 * default value, display text, and the option and audit record lists that belong to it. Every
 * String starts as an empty string and both lists start as empty ArrayLists, so a fresh instance
 * can be read without null checks. The setters store whatever the caller passes, including null,
 * with no checks.
 */
package cn.obvolor.datacenter.sptcenter.data;

import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateAuditInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateOptionalInfo;

import java.util.ArrayList;
import java.util.List;

public class SPTAuditDetailInfo {

    /**
     * auditRoleId  审核的角色id
     * templateAuditId 审核id
     * templateAuditType : 审核类型
     * templateAuditName : 审核名称
     * templateAuditDefaultValue : 审核默认值
     * auditInfos : 审核信息
     */

    public String auditRoleId = "";
    public String templateAuditId = "";
    public String templateAuditType = "";
    public String templateAuditName = "";
    public String templateAuditDefaultValue = "";
    /**
     * tempKeyTip and showName are display text kept next to the audit fields; nube is stored as
     * given and is not interpreted here.
     */
    public String tempKeyTip = "";
    public String showName = "";
    public String nube = "";
    /**
     * optionalInfos holds the selectable options for this audit field and auditInfos the audit
     * records; both getters return the live list, so adding to a returned list changes this
     * object.
     */
    public List<SPTTemplateOptionalInfo> optionalInfos = new ArrayList<>();
    public List<SPTTemplateAuditInfo> auditInfos = new ArrayList<>();

    public String getAuditRoleId() {
        return auditRoleId;
    }

    public void setAuditRoleId(String auditRoleId) {
        this.auditRoleId = auditRoleId;
    }

    public String getTemplateAuditId() {
        return templateAuditId;
    }

    public void setTemplateAuditId(String templateAuditId) {
        this.templateAuditId = templateAuditId;
    }

    public String getTemplateAuditType() {
        return templateAuditType;
    }

    public void setTemplateAuditType(String templateAuditType) {
        this.templateAuditType = templateAuditType;
    }

    public String getTemplateAuditName() {
        return templateAuditName;
    }

    public void setTemplateAuditName(String templateAuditName) {
        this.templateAuditName = templateAuditName;
    }

    public String getTemplateAuditDefaultValue() {
        return templateAuditDefaultValue;
    }

    public void setTemplateAuditDefaultValue(String templateAuditDefaultValue) {
        this.templateAuditDefaultValue = templateAuditDefaultValue;
    }

    public String getTempKeyTip() {
        return tempKeyTip;
    }

    public void setTempKeyTip(String tempKeyTip) {
        this.tempKeyTip = tempKeyTip;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<SPTTemplateOptionalInfo> getOptionalInfos() {
        return optionalInfos;
    }

    /**
     * Stores the passed list itself rather than a copy, so later edits by the caller show up here;
     * passing null makes getOptionalInfos return null.
     */
    public void setOptionalInfos(List<SPTTemplateOptionalInfo> optionalInfos) {
        this.optionalInfos = optionalInfos;
    }

    public List<SPTTemplateAuditInfo> getAuditInfos() {
        return auditInfos;
    }

    /**
     * Same as setOptionalInfos: the caller's list is kept by reference, and null is accepted.
     */
    public void setAuditInfos(List<SPTTemplateAuditInfo> auditInfos) {
        this.auditInfos = auditInfos;
    }

    public String getNube() {
        return nube;
    }

    public void setNube(String nube) {
        this.nube = nube;
    }
}
