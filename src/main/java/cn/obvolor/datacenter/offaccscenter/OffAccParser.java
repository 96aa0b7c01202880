/*
 * Reads a response string into rc from "code", rd from "message" and body from the "node" object.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OffAccParser extends MeetingManageParser {

	@Override
	public void parse(String res) {
		try {
			JSONObject result = new JSONObject(res);
			rc = result.getInt("code");
			rd = result.getString("message");
			body = result.getJSONObject("node");
		} catch (JSONException e) {
			// Any JSON error, even after rc was set, replaces rc with -1 and rd with a fixed
			// message.
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}

}
