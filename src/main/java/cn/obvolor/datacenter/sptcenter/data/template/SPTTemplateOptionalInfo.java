/*
 * Describes one selectable option of a sign-in audit template as string fields with empty
 * defaults, plus getters and setters.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

public class SPTTemplateOptionalInfo {

	//签到审核选项管理Id
	public String optionalId="";
	
	//开始时间
	public String optionalContent="";
	//结束时间
	public String optionalDepart="";
	//专业培训签到审核选项管理表分类
	public String optionalType="";
	//是否可用
	public String isAvilable="";
	//批示结果名称
	public String optialName = "";
	
	public String getOptialName() {
		return optialName;
	}

	public void setOptialName(String optialName) {
		this.optialName = optialName;
	}

	/**
	 * Each value here is stored exactly as set; no parsing of times or types happens in this
	 * class.
	 */
	public String getOptionalContent() {
		return optionalContent;
	}

	public void setOptionalContent(String optionalContent) {
		this.optionalContent = optionalContent;
	}

	public String getOptionalType() {
		return optionalType;
	}

	public void setOptionalType(String optionalType) {
		this.optionalType = optionalType;
	}

	public String getOptionalId() {
		return optionalId;
	}

	public void setOptionalId(String optionalId) {
		this.optionalId = optionalId;
	}

	

	public String getOptionalDepart() {
		return optionalDepart;
	}

	public void setOptionalDepart(String optionalDepart) {
		this.optionalDepart = optionalDepart;
	}

	/**
	 * Availability is kept as a string, not a boolean, so callers compare its text; an unset value
	 * is an empty string, not false.
	 */
	public String getIsAvilable() {
		return isAvilable;
	}

	public void setIsAvilable(String isAvilable) {
		this.isAvilable = isAvilable;
	}
	
}
