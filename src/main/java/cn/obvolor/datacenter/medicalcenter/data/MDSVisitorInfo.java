/*
 * Holds a visitor's identity token and its expiry value. A new instance starts with an empty token
 * and a validityTime of 0, and a copy constructor duplicates both.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * 游客信息
 */

public class MDSVisitorInfo {
	
	/**
	 * 游客身份令牌
	 */
	public String token;
	
	/**
	 * 过期时间
	 */
	public long validityTime;

	public MDSVisitorInfo() {
		super();
		this.token = "";
		this.validityTime = 0l;
	}
	
	/**
	 * Both fields are immutable values, so the copy does not share state with the original.
	 */
	public MDSVisitorInfo(MDSVisitorInfo copy) {
		super();
		this.token = copy.token;
		this.validityTime = copy.validityTime;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getValidityTime() {
		return validityTime;
	}

	public void setValidityTime(long validityTime) {
		this.validityTime = validityTime;
	}
	
}
