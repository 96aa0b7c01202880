/*
 * Parses a contacts reply: parse takes rc from "status" and rd from "message" and keeps the object
 * as body. isOk accepts every status except -1, which is the value parse sets, along with a retry
 * message, on any JSON error.
 */
package cn.obvolor.datacenter.cantacts;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsParser implements Parser {

	protected int rc;
	/**
	 * rd 描述符
	 */
	protected String rd;

	protected JSONObject body;
	@Override
	public int getHeaderValue() {
		
		return rc;
	}
	@Override
	public String getHeaderText() {
		
		return rd;
	}
	@Override
	public JSONObject getBody() {
		
		return body;
	}
	@Override
	public void parse(String data) {
		
		try {
			JSONObject jObj =new JSONObject(data);
			rc=jObj.getInt("status");
			rd=jObj.getString("message");
			
			body=jObj;
			
		} catch (JSONException e) {
			rc=-1;
			rd="数据异常,请重试!";
		}
	}
	@Override
	public boolean isOk() {
		
		return rc != -1;
	}

}
