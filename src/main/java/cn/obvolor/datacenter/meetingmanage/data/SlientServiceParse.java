/*
 * Parses a reply whose top-level integer "result" becomes rc, with an empty rd; unparseable
 * content or a missing result gives rc -1 and leaves body unchanged.
 */
package cn.obvolor.datacenter.meetingmanage.data;

import cn.obvolor.datacenter.meetingmanage.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SlientServiceParse extends MeetingManageParser {
	@Override
	public void parse(String content) {
		try {
			JSONObject jo = new JSONObject(content);
			this.rc = jo.getInt("result");
			this.rd = "";
			this.body = jo;
		} catch (JSONException e) {
			this.rc = -1;
			this.rd = "数据异常,稍后再试";
		}

	}
}
