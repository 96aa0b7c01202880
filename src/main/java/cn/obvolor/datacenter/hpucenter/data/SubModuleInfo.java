/*
 * Holds one sub-module entry: an id, display name and icon, an operation string, a sub-type, and a
 * privilege flag with a tip, all as plain fields with accessors.
 */
package cn.obvolor.datacenter.hpucenter.data;

public class SubModuleInfo {
	
	
	/**
	 * String fields start as "", so a freshly built entry has no nulls.
	 */
	public String id = "";
	public String showName = "";
	public String showIcon ="";
	public String operInfo = "";
	public String subType = "";
	 /**
	  * Defaults to 0, neither of the two documented values, until set.
	  */
	 public int privilegeFlg = 0;//1可操作，2不可操作
	 public String privilegeTip = "";//不可操作时的提示
	/**
	 * id
	 */
	public String getId() {
		return id;
	}
	/**
	 * id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 模块显示名称
	 */
	public String getShowName() {
		return showName;
	}
	/**
	 * 模块显示名称
	 */
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public String getShowIcon() {
		return showIcon;
	}
	public void setShowIcon(String showIcon) {
		this.showIcon = showIcon;
	}
	/**
	 * 操作类型
	 */
	public String getOperInfo() {
		return operInfo;
	}
	/**
	 * 操作类型
	 */
	public void setOperInfo(String operInfo) {
		this.operInfo = operInfo;
	}
	/**
	 * 类型
	 */
	public String getSubType() {
		return subType;
	}
	/**
	 * 类型
	 */
	public void setSubType(String subType) {
		this.subType = subType;
	}
	public int getPrivilegeFlg() {
		return privilegeFlg;
	}
	public void setPrivilegeFlg(int privilegeFlg) {
		this.privilegeFlg = privilegeFlg;
	}
	/**
	 * Returns "" until set; nothing in this class ties it to privilegeFlg.
	 */
	public String getPrivilegeTip() {
		return privilegeTip;
	}
	public void setPrivilegeTip(String privilegeTip) {
		this.privilegeTip = privilegeTip;
	}
	 
	 
}
