/*
 * Parses a group response into status code, message and the whole JSON body, falling back to code
 * -1 on any JSON error.
 */
package cn.obvolor.datacenter.groupchat;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 群组接口响应解析
 *	
 */

public class GroupParse extends MeetingManageParser {

	@Override
	public void parse(String content) {
		try {
			JSONObject json = new JSONObject(content);
			rc = json.getInt("status");
			rd = json.getString("message");
			body = json;
		} catch (JSONException e) {
			// Also reached when status parses but message is missing; body keeps its earlier
			// value.
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}
}
