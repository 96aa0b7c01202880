/*
 * Holds the contacts parsed from one reply in a public, mutable list that starts empty and can be
 * read or replaced through the getter and setter.
 */
package cn.obvolor.datacenter.otherinterface.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: OtherContact
 * @Description: 搜索其它联系人数据
 */
public class OtherContact {
	
	/**
	 * 搜索其它联系人数据
	 */
	public List<OtherContactInfo> contactInfos = new ArrayList<OtherContactInfo>();

	public List<OtherContactInfo> getContactInfos() {
		return contactInfos;
	}

	public void setContactInfos(List<OtherContactInfo> contactInfos) {
		this.contactInfos = contactInfos;
	}
	
	
}
