/*
 * Asks the server whether a meeting number is valid by sending a VerifyMeetingNo request with the
 * token and meeting id to the verify URL. The class is abstract and parses responses with
 * MeetingManageParser.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class VerifyMeetingNo extends
		AbstractBusinessDataSub<ResponseEmpty> {
	private String tag = VerifyMeetingNo.class.getName();

	/**
	 * 验证会议号是否合法接口
	 * 
	 * @param token
	 *            token
	 * @param meetingId
	 *            验证会议号
	 * @return 错误码
	 */
	public int verifymeetingNo(String token, int meetingId) {
		CustomLog.i(tag, "call verifymeetingNo token : "+token);
		// Only the token is validated; any int meetingId, including 0 or a negative value, is sent
		// as given.
		if (token == null || token.equals("")
				) {
			CustomLog.e(tag, "token\u4e0d\u5408\u6cd5");
			return -5;
		}
		if (ConstConfig.getVerifyMeetingNoUrl() == null
				|| ConstConfig.getVerifyMeetingNoUrl().equals("")) {
			CustomLog.e(tag, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}
		// exec is inside this try, so an exception from the request as well as from building the
		// JSON is logged and mapped to -3.
		try {
			JSONObject jo = new JSONObject();
			jo.put("token", token);
			jo.put("meetingId", meetingId);
			CustomLog.d(tag, "verifymeetingNo success"+"service=VerifyMeetingNo&params="+
					jo.toString());
			String params = URLEncoder.encode(jo.toString());
			// The code from exec is returned directly.
			return exec(ConstConfig.getVerifyMeetingNoUrl(),"service=VerifyMeetingNo&params="+params);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}

	@Override
	protected Parser getParser() {
		return new MeetingManageParser();
	}

}
