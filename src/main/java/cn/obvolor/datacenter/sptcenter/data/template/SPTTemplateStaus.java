/*
 * Holds one reviewer's role name, audit status, own-task flag and cross-hospital flag, all strings
 * defaulting to empty.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

public class SPTTemplateStaus {
	
	//批次日志分管领导角色
	public String roleName="";
	//批次日志分管领导审核状态
	public String auditStaus="";
	
	/**
	 * Gives "0" or "1" as text, or an empty string when never set, so compare with equals instead
	 * of parsing.
	 */
	public String getIsMyTask() {
		return isMyTask;
	}

	public void setIsMyTask(String isMyTask) {
		this.isMyTask = isMyTask;
	}

	//是否是自己的任务 :0不是 1就是 
	public String isMyTask="";

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getAuditStaus() {
		return auditStaus;
	}

	public void setAuditStaus(String auditStaus) {
		this.auditStaus = auditStaus;
	}

	public String getCrossFlg() {
		return crossFlg;
	}

	public void setCrossFlg(String crossFlg) {
		this.crossFlg = crossFlg;
	}

    //是否已经跨院
	public String crossFlg="";
}
