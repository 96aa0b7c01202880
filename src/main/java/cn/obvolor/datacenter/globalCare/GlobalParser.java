/*
 * Treats any text that parses as a JSON object as success, setting rc to 0 and using the whole
 * object as body. Otherwise rc is -1 and body is left unchanged.
 */
package cn.obvolor.datacenter.globalCare;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GlobalManager模块 Parser
 * 
 */
public class GlobalParser extends MeetingManageParser {

	@Override
	public void parse(String data) {

		try {
			JSONObject root = new JSONObject(data);
			rc = 0;
			rd = "成功";
			body = root;
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}

}
