/*
 * Parses a user-center reply whose top level holds an integer status and a string message, and
 * keeps the whole object as the body; any JSON error sets code -1 and leaves body unassigned.
 */
package cn.obvolor.datacenter.usercenter;

import cn.obvolor.datacenter.meetingmanage.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心接口返回解析
 */
public class UserCenterParse extends MeetingManageParser{

	@Override
	public void parse(String responseContent) {
		
		try {
			JSONObject resultObj = new JSONObject(responseContent);

			rc = resultObj.getInt("status");

			rd = resultObj.getString("message");

			body = resultObj;

		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}

}
