/*
 * Groups one sign-in template: its id and name, two lists of SPTTemplateBaseInfo items and a list
 * of SPTTemplateAuditInfo audit items, all starting empty.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

import java.util.ArrayList;
import java.util.List;

public class SPTTemplateInfo {

	//签到模板id
	public String logNormalId="";
	
	public String logNormalName = "";
	
	//基本模板信息
	public List<SPTTemplateBaseInfo>  baseInfos=new ArrayList<SPTTemplateBaseInfo>();
	/**
	 * A second list of the same element type as baseInfos, kept separate; nothing here moves items
	 * between the two.
	 */
	public List<SPTTemplateBaseInfo> baseExtraInfos=new ArrayList<SPTTemplateBaseInfo>();
	//签到审核模板
	public List<SPTTemplateAuditInfo> auditInfos=new ArrayList<SPTTemplateAuditInfo>();
	
	public String getLogNormalName() {
		return logNormalName;
	}

	public void setLogNormalName(String logNormalName) {
		this.logNormalName = logNormalName;
	}

	public List<SPTTemplateBaseInfo> getBaseExtraInfos() {
		return baseExtraInfos;
	}

	public void setBaseExtraInfos(List<SPTTemplateBaseInfo> baseExtraInfos) {
		this.baseExtraInfos = baseExtraInfos;
	}

	public String getLogNormalId() {
		return logNormalId;
	}

	public void setLogNormalId(String logNormalId) {
		this.logNormalId = logNormalId;
	}

	public List<SPTTemplateBaseInfo> getBaseInfos() {
		return baseInfos;
	}

	public void setBaseInfos(List<SPTTemplateBaseInfo> baseInfos) {
		this.baseInfos = baseInfos;
	}

	/**
	 * Returns the stored list itself, so callers can append audit items directly; setAuditInfos
	 * replaces the list object.
	 */
	public List<SPTTemplateAuditInfo> getAuditInfos() {
		return auditInfos;
	}

	public void setAuditInfos(List<SPTTemplateAuditInfo> auditInfos) {
		this.auditInfos = auditInfos;
	}
	
}
