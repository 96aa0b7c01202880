/*
 * Parses a favorites reply: the code from "status", the text from "message", and the whole object
 * as body; any JSON error sets the code to -1 with a fixed message.
 */
package cn.obvolor.datacenter.collectcenter;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionParser extends MeetingManageParser {

	public CollectionParser() {
	}

	@Override
	public void parse(String content) {
		try {
			JSONObject jo = new JSONObject(content);
			rc = jo.getInt("status");
			rd = jo.getString("message");
			body = jo;
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}

	}

}
