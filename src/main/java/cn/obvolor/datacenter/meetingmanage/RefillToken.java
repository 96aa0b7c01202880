/*
 * Sends an ExtendToken request carrying only the token to the refill-token URL and returns exec's
 * code, with the response JSON passed through parseContentBody unchanged. A null or empty token
 * returns -5 and a missing URL returns -4.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class RefillToken extends
		AbstractBusinessData<JSONObject> {

	private static final String TAG = RefillToken.class.getName();

	/**
	 * 刷新服务器通道或token将要过期的会议Token
	 * 
	 * @param token
	 *            token
	 * @return 错误码
	 */
	public int refill(String token) {
		CustomLog.d(TAG, "call refill ..token = " + token);
		if (token == null || token.equals("")) {
			CustomLog.e(TAG, "token\u4e0d\u5408\u6cd5");
			return -5;
		}
		if (ConstConfig.getRefillTokenUrl() == null
				|| ConstConfig.getRefillTokenUrl().equals("")) {
			CustomLog.e(TAG, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}

		// exec runs inside this try, so an exception from the request as well as from building or
		// encoding the JSON is logged and returns -3.
		try {
			JSONObject jo = new JSONObject();
			jo.put("token", token);
			String params = URLEncoder.encode(jo.toString());
			return exec(ConstConfig.getRefillTokenUrl(), "service=ExtendToken&params="
					+ params);
		} catch (Exception e) {
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	}

	@Override
	protected Parser getParser() {
		return new MeetingManageParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject jo) {
		// A null body is only logged, so callers receive null rather than an exception.
		if (jo == null) {
			CustomLog.e(TAG, "jo == null");
		} 
		return jo;
	}

}
