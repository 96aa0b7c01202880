/*
 * Holds a group consultation's room number, description and room password. All three start as
 * empty strings, and a copy constructor and getter/setter pairs are provided.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * 群详情 群咨询字段
 */
public class MDSGroupCslInfo {

	/**
	 * 群咨询房间号
	 */
	public String cslRoomNo;
	
	/**
	 * 群咨询说明
	 */
	public String cslSubject;
	
	/**
	 * 群咨询房间密码
	 */
	public String cslPassword;

	public MDSGroupCslInfo() {
		super();
		this.cslRoomNo = "";
		this.cslSubject = "";
		this.cslPassword = "";
	}
	
	/**
	 * Copies all three strings. Strings are immutable, so the copy is fully independent of the
	 * original.
	 */
	public MDSGroupCslInfo(MDSGroupCslInfo copy) {
		super();
		this.cslRoomNo = copy.cslRoomNo;
		this.cslSubject = copy.cslSubject;
		this.cslPassword = copy.cslPassword;
	}
	
	public String getCslRoomNo() {
		return cslRoomNo;
	}

	public void setCslRoomNo(String cslRoomNo) {
		this.cslRoomNo = cslRoomNo;
	}

	public String getCslSubject() {
		return cslSubject;
	}

	public void setCslSubject(String cslSubject) {
		this.cslSubject = cslSubject;
	}

	public String getCslPassword() {
		return cslPassword;
	}

	public void setCslPassword(String cslPassword) {
		this.cslPassword = cslPassword;
	}
}
