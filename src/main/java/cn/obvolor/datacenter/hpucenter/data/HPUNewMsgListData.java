/*
 * Carries the result of a new-message check: a flag saying whether any exist, and the list of
 * those messages.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

public class HPUNewMsgListData {

	public int existFlg=1;  //是否存在新消息：1：否，2：是

	public List<HPUNewMsg> newMsgList;
	
	public int getExistFlg() {
		return existFlg;
	}
	public void setExistFlg(int existFlg) {
		this.existFlg = existFlg;
	}
	public List<HPUNewMsg> getNewMsgList() {
		return newMsgList;
	}
	public void setNewMsgList(List<HPUNewMsg> newMsgList) {
		this.newMsgList = newMsgList;
	}
	
	/**
	 * A fresh object reports no new messages: flag 1 with an empty, non-null list.
	 */
	public HPUNewMsgListData(){
		newMsgList = new ArrayList<HPUNewMsg>();
	}


}
