/*
 * Reads an Ols reply into rc from "code", rd from "message" and body; any JSON error sets rc to -1
 * with a retry message.
 */
package cn.obvolor.datacenter.OlsCenter;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OlsParser extends MeetingManageParser{

	@Override
	public void parse(String data) {
		
		try {
			JSONObject jObj =new JSONObject(data);
			rc=jObj.getInt("code");
			rd=jObj.getString("message");
			
			body=jObj;
		} catch (JSONException e) {
			rc=-1;
			rd="数据异常,请重试!";
		}
	}

	
}
