/*
 * Pairs a log id and an audit record number with the list of audit template items waiting for
 * review; all start empty.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

import java.util.ArrayList;
import java.util.List;

public class SPTTemplateWaitAuditInfo {
	//批次日志Id
	public String logId="";
	//专业培训审核日志单号
	public String auditTempId="";
	//签到审核模板
	public List<SPTTemplateAuditInfo> auditInfos=new ArrayList<SPTTemplateAuditInfo>();

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getAuditTempId() {
		return auditTempId;
	}

	public void setAuditTempId(String auditTempId) {
		this.auditTempId = auditTempId;
	}

	/**
	 * Returns the stored list itself, so appending to it changes this object.
	 */
	public List<SPTTemplateAuditInfo> getAuditInfos() {
		return auditInfos;
	}

	public void setAuditInfos(List<SPTTemplateAuditInfo> auditInfos) {
		this.auditInfos = auditInfos;
	}
	
	
}
