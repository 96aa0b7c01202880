/*
 * Sends a play-click report to the Lss service: reportPlayInfo joins its six arguments into a
 * name=value&... query string and posts it to the Lss base URL plus "p" through the inherited
 * execFaceCompare, and replies are read by a MedicalParser.
 */
package cn.obvolor.datacenter.LssCenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONObject;

public class PlayReport extends MDSAbstractBusinessData<String>{

	/**
	 * 
	 * @param cid  互动基因||email
	 * @param type 登陆类型：5区域登录、4wifi登录、1网络登陆、2账号登录（互动基因和email登录）
	 * @param pid  群课板id
	 * @param uid  用户身份：0无身份、1老师、2学生
	 * @param ctype 互动基因：1||老师、2手机、3平板电脑、4PC电脑
	 * @param ptime 点击的时间
	 */
	public void reportPlayInfo(String cid,
			String type,
			String pid,
			String uid,
			int ctype,
			long ptime){
		
		String params = "cid="+cid+"&type="+type+"&pid="+pid+"&uid="+uid+"&ctype="+ctype+"&ptime="+ptime;
		execFaceCompare(ConstConfig.getLssUrl()+"p", params);
	}
	
	@Override
	protected String parseContentBody(JSONObject jo) {
		// The reply's contents are not used; every call returns an empty string.
		jo.optJSONObject("data");
		String docName ="";
		return docName;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
