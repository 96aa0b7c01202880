/*
 * Edits a meeting by posting token, meeting id and user contact as an EditMeeting request to the
 * edit-meeting URL only, with no slave URL. It returns -5 for an empty token, -4 for a missing URL
 * and -3 when building the JSON fails. EditMeetingParser reads rc and rd from the top level of the
 * reply.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EditMeeting-编辑会议
 * 
 */
public abstract class EditMeeting extends
		AbstractBusinessData<ResponseEmpty> {
	private String tag = EditMeeting.class.getName();

	public int editMeeting(String token, int meetingId, String userContact) {
		CustomLog.i(tag, " editMeeting, meetingId:" + meetingId + "userContact:"
				+ userContact + "token***");
		if (token == null || token.equals("")) {
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getEditMeetingUrl() == null
				|| ConstConfig.getEditMeetingUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
			jo.put("meetingId", meetingId);
			jo.put("userContact", userContact);
			// The JSON text is encoded with the platform default charset before it is placed in
			// the form body.
			String params = URLEncoder.encode(jo.toString());
			return exec(ConstConfig.getEditMeetingUrl(), "service="
					+ "EditMeeting" + "&" + "params" + "=" + params);
		} catch (JSONException e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}

	@Override
	protected Parser getParser() {
		// EditMeetingParser treats the whole reply as the body and reads rc and rd from its top
		// level.
		return new EditMeetingParser();
	}
}
