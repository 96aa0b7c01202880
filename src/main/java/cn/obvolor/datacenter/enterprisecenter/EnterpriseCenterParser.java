/*
 * Reads a JSON reply's numeric status into rc and its message into rd, and keeps the whole object
 * as body.
 */
package cn.obvolor.datacenter.enterprisecenter;

import cn.obvolor.datacenter.meetingmanage.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCenterParser extends MeetingManageParser {

	@Override
	public void parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			rc = json.getInt("status");
			rd = json.getString("message");
			body = json;
		} catch (JSONException e) {
			// Unparsable text, or a missing or non-integer status or a missing message, gives rc
			// -1 and a fixed message; body is not set on this path.
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}
}
