/*
 * Holds the result of a friend-list sync: status code, message, sync time and the friend entries.
 * The default constructor starts the strings and the list empty, so callers can add entries
 * without null checks.
 */
package cn.obvolor.datacenter.friendValidation.data;

import java.util.ArrayList;
import java.util.List;

public class friends {

	public String synchronousTime;
	public String code;
	public String msg;
	public List<friendInfo> friendList;

	public friends() {
		synchronousTime = "";
		code = "";
		msg = "";
		friendList = new ArrayList<friendInfo>();
	}

	/**
	 * The copy shares the same list instance as data, so adding or removing friends through either
	 * object changes both.
	 */
	public friends(friends data) {
		this.synchronousTime = data.synchronousTime;
		this.code = data.code;
		this.msg = data.msg;
		this.friendList = data.friendList;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String string) {
		this.code = string;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String string) {
		this.msg = string;
	}

	public String getSynchronousTime() {
		return synchronousTime;
	}

	public void setSynchronousTime(String synchronousTime) {
		this.synchronousTime = synchronousTime;
	}

	public List<friendInfo> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<friendInfo> friendList) {
		this.friendList = friendList;
	}

}
