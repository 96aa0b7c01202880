/*
 * Parses the download-contacts reply from "status" and "message" the same way as ContactsParser,
 * but isOk is true only for status 1, so 0, the -1 set on a JSON error, or any other value counts
 * as failure.
 */
package cn.obvolor.datacenter.cantacts;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class DownlaodContactsParser implements Parser{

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
		
		return rc==1;
	}
	
}
