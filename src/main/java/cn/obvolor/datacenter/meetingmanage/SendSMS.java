/*
 * Sends a SendSMS request carrying the token, phone number and message text to the address from
 * getCreateMeetingUrl, returning exec's code, with responses parsed by MeetingManageParser.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSMS extends AbstractBusinessDataSub<ResponseEmpty>{
	private String tag = SendSMS.class.getName();
	public int sendSMS(String token, String phoneNumber,String msg ){
		CustomLog.i(tag,"Call sendSMS,phoneNumber="+phoneNumber+" msg ="+msg);
		// All three strings must be non-null and non-empty; otherwise -5 is returned before any
		// request.
		if(token == null||token.equals("") ||
				phoneNumber == null || phoneNumber.equals("")||
				msg == null|| msg .equals("")){
			CustomLog.e(tag, "sendSMS ,\u53c2\u6570\u4e0d\u5408\u6cd5");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl()== null || ConstConfig.getCreateMeetingUrl().equals("")) {
			CustomLog.e(tag, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
			jo.put("phoneNumber", phoneNumber);
			jo.put("message", msg);
			String params = URLEncoder.encode(jo.toString());
			return exec(ConstConfig.getCreateMeetingUrl(),
					"service=SendSMS&params="+params);
		} catch (JSONException e) {
			e.printStackTrace();
			return -2;
		}
	}

	@Override
	protected Parser getParser() {
		return new MeetingManageParser();
	}

}
