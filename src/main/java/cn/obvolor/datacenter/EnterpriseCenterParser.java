/*
 * Reads status and message from the top level of the reply and keeps the whole object as body. On
 * a JSON error it sets rc to -1, so isOk fails.
 */
package cn.obvolor.datacenter;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCenterParser extends MeetingManageParser{
	@Override
	public void parse(String responseStr) {
		try {
			JSONObject message = new JSONObject(responseStr);

			rc = message.getInt("status");
			rd = message.getString("message");

			body = message;
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}
}
