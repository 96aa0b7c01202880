/*
 * Carries one sign-in audit template item as plain string fields plus a list of selectable
 * options, with a getter and setter for each. The class holds no logic: every field starts as an
 * empty string or an empty list, and nothing here checks that templateAuditType agrees with which
 * of the content, default and value fields are filled.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

import java.util.ArrayList;
import java.util.List;

public class SPTTemplateAuditInfo {
	
	//角色业务模块关系Id
	public String roleBussinessId="";
	
	//签到审核模板名称
	public String templateAuditName="";
	//签到审核模板Id
	public String templateAuditId="";
	//默认模板类型Id
	public String defaultId="";

	//角色标识 1_教务主管,2_师资主管,3_科教主管,4_分管领导,5_分管组长,6_分管主管,7_分管组员,8_临床导师
	public String roleType="";
    //签到审核类型 0：填写， 1：选择 ，2：时间
	public String templateAuditType="";
    //审核内容 签到审核类型为0时：请填写： ；签到审核类型为2时：时间：；不传入0和2
	public String templateAuditContent="";
	//签到审核类型为0或时间类型必传     适用于： 0：输入框（自动显示默认值），1：时间区间类型
	public String templateAuditDefaultValue="";
	//签到审核类型为0或时间类型必传  0：输入框（输入的内容），1：时间区间类型 （时间格式 YYYY-MM-DD；«开始时间»-«结束时间»）
	public String temlateAuditValue="";
	
	//专业培训日志id
	public String logId="";
	
	//签到审核选项管理表
	public List<SPTTemplateOptionalInfo> optionalInfos=new ArrayList<SPTTemplateOptionalInfo>();
	
	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public String defaultName="";
	
	
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String roleName="";
	
	/**
	 * No logic in this class reads tempKeyTip; it is set and read only through its accessors or
	 * directly.
	 */
	public String tempKeyTip = "";
	
	public String getTempKeyTip() {
		return tempKeyTip;
	}

	public void setTempKeyTip(String tempKeyTip) {
		this.tempKeyTip = tempKeyTip;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	/**
	 * Returns the raw type code as a string; "0", "1" and "2" are the values the field comment
	 * lists, and nothing here rejects others.
	 */
	public String getTemplateAuditType() {
		return templateAuditType;
	}

	public void setTemplateAuditType(String templateAuditType) {
		this.templateAuditType = templateAuditType;
	}

	public String getTemplateAuditContent() {
		return templateAuditContent;
	}

	public void setTemplateAuditContent(String templateAuditContent) {
		this.templateAuditContent = templateAuditContent;
	}

	public String getTemplateAuditDefaultValue() {
		return templateAuditDefaultValue;
	}

	public void setTemplateAuditDefaultValue(String templateAuditDefaultValue) {
		this.templateAuditDefaultValue = templateAuditDefaultValue;
	}

	public String getTemlateAuditValue() {
		return temlateAuditValue;
	}

	public void setTemlateAuditValue(String temlateAuditValue) {
		this.temlateAuditValue = temlateAuditValue;
	}
	
	

	/**
	 * roleType is held as a string, so the numeric role codes listed at the field compare by
	 * string equality, e.g. "8".equals(getRoleType()).
	 */
	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getRoleBussinessId() {
		return roleBussinessId;
	}

	public void setRoleBussinessId(String roleBussinessId) {
		this.roleBussinessId = roleBussinessId;
	}

	public String getTemplateAuditName() {
		return templateAuditName;
	}

	public void setTemplateAuditName(String templateAuditName) {
		this.templateAuditName = templateAuditName;
	}

	public String getTemplateAuditId() {
		return templateAuditId;
	}

	public void setTemplateAuditId(String templateAuditId) {
		this.templateAuditId = templateAuditId;
	}

	public String getDefaultId() {
		return defaultId;
	}

	public void setDefaultId(String defaultId) {
		this.defaultId = defaultId;
	}

	/**
	 * Returns the stored list itself, not a copy; adding to it changes this template item.
	 */
	public List<SPTTemplateOptionalInfo> getOptionalInfos() {
		return optionalInfos;
	}

	public void setOptionalInfos(List<SPTTemplateOptionalInfo> optionalInfos) {
		this.optionalInfos = optionalInfos;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	/**
	 * showName and valid, like the rest, default to empty strings and are not validated here.
	 */
	public String showName = "";
	public String valid = "";
}
