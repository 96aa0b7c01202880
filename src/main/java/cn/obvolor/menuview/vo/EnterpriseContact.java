/*
 * Groups a ContactInfo with a name and two pinyin strings as public fields, with no logic.
 */
package cn.obvolor.menuview.vo;

import cn.obvolor.datacenter.JecCenter.data.ContactInfo;

/*
 * 这个类用于封装一般的企业通讯录联系人数据
 */
public class EnterpriseContact {
	public ContactInfo contactInfo;
	public String name;
	public String pinyinHeadChar;
	public String pinyinFullChar;
}
