/*
 * Reads a reply: the code from "rb", the description from "rd", and the whole object as body; any
 * JSON error sets the code to -1 with a fixed message.
 */
package cn.obvolor.datacenter.clientmanager;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientManagerlParser extends MeetingManageParser {

	@Override
	public void parse(String content) {
		try {
			JSONObject jo = new JSONObject(content);
			rc = jo.getInt("rb");
			rd = jo.getString("rd");
			body = jo;
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}

	}

}
