/*
 * Builds and sends a ModifyMeetingInviters request that adds invitees to a meeting, in overloads
 * that differ only in the optional smsType and smsFlg fields. Each overload checks its arguments
 * and that the invite URL is configured. It then puts registered users as objects with a phoneId
 * and unregistered numbers as plain strings into one JSON object, form-encodes it and passes it to
 * the inherited exec with either a VMS-master address or the invite URL. The four-argument form
 * delegates to the five-argument one, and every response is parsed by the MeetingManageParser from
 * getParser.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSubVms;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ModifyMeetingInviters extends
        AbstractBusinessDataSubVms<ResponseEmpty> {
	/**
	 * App identifiers for the "app" field; MEETING_APP_JIHY is the value the four-argument
	 * overload fills in.
	 */
	public static final String MEETING_APP_JIHY = "JIHY";
	public static final String MEETING_APP_KESHI_JIHY = "KESHI_JIHY";
	
	private String tag = ModifyMeetingInviters.class.getName();
	/**
	 * 邀请已加入会议的好友或者普通成员的接口
	 * 
	 * @param token
	 *            token
	 * @param meetingId
	 *            会议号
	 * @param users
	 *            已注册用户
	 * @param phones
	 *            未注册用户
	 * @return 错误码
	 */
	public int modifymeetingInviter(String token,int meetingId,
			List<String> users, List<String> phones) {
		// Sends the same JSON as the five-argument form with app set to "JIHY" and no smsType
		// field.
		return modifymeetingInviter(MEETING_APP_JIHY, token,
				meetingId, users, phones);
	}

	public int modifymeetingInviter(String app,String token, int meetingId,
			List<String> users, List<String> phones) {
		CustomLog.i(tag, "call modifymeetingInviter token : "+token);
		// Empty lists are accepted and give empty arrays; only null lists or a null or empty token
		// return -5 before any request is built.
		if (users == null || phones == null || token == null || token.equals("")) {
			CustomLog.e(tag, "\u53c2\u6570\u4e0d\u5408\u6cd5");
			return -5;
		}
		// This check runs before the target address is chosen, so a blank invite URL returns -4
		// even when VMS_MASTER_URL is set and would have been used.
		if (ConstConfig.getmodifyMeetingInvitersUrl() == null
				|| ConstConfig.getmodifyMeetingInvitersUrl().equals("")) {
			CustomLog.e(tag, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}
		JSONObject jo = new JSONObject();
		JSONArray jsonArrayUser = new JSONArray();
		JSONArray jsonArrayPhone = new JSONArray();
		String params = "";
		try {
			// Registered users are wrapped one by one, e.g. users ["u1","u2"] become
			// [{"phoneId":"u1"},{"phoneId":"u2"}], while phones ["p1"] stay a flat array ["p1"].
			for (int i = 0; i < users.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("phoneId", users.get(i));
				jsonArrayUser.put(jsonObject);
			}
			for (int i = 0; i < phones.size(); i++) {
				jsonArrayPhone.put(phones.get(i));
			}
			jo.put("app", app);
			jo.put("token", token);
			jo.put("meetingId", meetingId);
			jo.put("invotedUsers", jsonArrayUser);
			jo.put("invotedPhones", jsonArrayPhone);
			CustomLog.d(tag, "modifymeetingInviter success"+"service=ModifyMeetingInviters&params="+
					jo.toString());
			// The form encoding lets the braces, quotes and spaces of the JSON travel as the
			// params value; any exception while building or encoding the JSON is logged and
			// returns -3.
			params = URLEncoder.encode(jo.toString());
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String url;
		// A non-empty VMS master URL takes precedence, giving getVmsMasterUrl() plus
		// bmsWebDomainSuffix as the target; otherwise the configured invite URL is used.
		if (ConstConfig.VMS_MASTER_URL != null && ConstConfig.VMS_MASTER_URL.length() > 0) {
			url = ConstConfig.getVmsMasterUrl() + ConstConfig.bmsWebDomainSuffix;
		} else {
			url = ConstConfig.getmodifyMeetingInvitersUrl();
		}
		// The code from exec is returned unchanged to the caller.
		return exec(url,
				"service=ModifyMeetingInviters&params=" + params);
	}
	
	/**
	 * 邀请已加入会议的好友或者普通成员的接口
	 * 
	 * @param smsType
	 *            手机短信类型，1：SMS；2：RCS
	 * @param app
	 *            计会议App唯一标识
	 * @param token
	 *            token
	 * @param meetingId
	 *            会议号
	 * @param users
	 *            已注册用户
	 * @param phones
	 *            未注册用户
	 * @return 错误码
	 */
	public int modifymeetingInviter(int smsType, String app,String token, int meetingId,
			List<String> users, List<String> phones) {
		// Same flow as the five-argument form, except that smsType must be 1 or 2; e.g. smsType 3
		// returns -5 even with a valid token and lists.
		CustomLog.i(tag, "call modifymeetingInviter token : "+token);
		if (users == null || phones == null || token == null || token.equals("") || 
				(smsType != 1 && smsType != 2)) {
			CustomLog.e(tag, "\u53c2\u6570\u4e0d\u5408\u6cd5");
			return -5;
		}
		if (ConstConfig.getmodifyMeetingInvitersUrl() == null
				|| ConstConfig.getmodifyMeetingInvitersUrl().equals("")) {
			CustomLog.e(tag, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}
		JSONObject jo = new JSONObject();
		JSONArray jsonArrayUser = new JSONArray();
		JSONArray jsonArrayPhone = new JSONArray();
		String params = "";
		try {
			for (int i = 0; i < users.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("phoneId", users.get(i));
				jsonArrayUser.put(jsonObject);
			}
			for (int i = 0; i < phones.size(); i++) {
				jsonArrayPhone.put(phones.get(i));
			}
			// smsType is the only field this overload adds to the JSON sent by the five-argument
			// form.
			jo.put("smsType", smsType);
			jo.put("app", app);
			jo.put("token", token);
			jo.put("meetingId", meetingId);
			jo.put("invotedUsers", jsonArrayUser);
			jo.put("invotedPhones", jsonArrayPhone);
			CustomLog.d(tag, "modifymeetingInviter success"+"service=ModifyMeetingInviters&params="+
					jo.toString());
			params = URLEncoder.encode(jo.toString());
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String url;
		if (ConstConfig.VMS_MASTER_URL != null && ConstConfig.VMS_MASTER_URL.length() > 0) {
			url = ConstConfig.getVmsMasterUrl() + ConstConfig.bmsWebDomainSuffix;
		} else {
			url = ConstConfig.getmodifyMeetingInvitersUrl();
		}
		return exec(url,
				"service=ModifyMeetingInviters&params=" + params);
	}
	
	/**
	 * 邀请已加入会议的好友或者普通成员的接口
	 * 
	 * @param smsType
	 *            手机短信类型，1：SMS；2：RCS
	 * @param app
	 *            计会议App唯一标识
	 * @param token
	 *            token
	 * @param meetingId
	 *            会议号
	 * @param users
	 *            已注册用户
	 * @param phones
	 *            未注册用户
	 * @param smsFlg
     *            发送短信标志 0: 不发送;1: 发送;2: 固定短信账号发送; null不传.
	 * @return 错误码
	 */
	public int modifymeetingInviter(int smsType, String app,String token, int meetingId,
			List<String> users, List<String> phones,String smsFlg) {
		// Same validation as the smsType overload; smsFlg itself is not checked and may be null.
		CustomLog.i(tag, "call modifymeetingInviter token : "+token);
		if (users == null || phones == null || token == null || token.equals("") || 
				(smsType != 1 && smsType != 2)) {
			CustomLog.e(tag, "\u53c2\u6570\u4e0d\u5408\u6cd5");
			return -5;
		}
		if (ConstConfig.getmodifyMeetingInvitersUrl() == null
				|| ConstConfig.getmodifyMeetingInvitersUrl().equals("")) {
			CustomLog.e(tag, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}
		JSONObject jo = new JSONObject();
		JSONArray jsonArrayUser = new JSONArray();
		JSONArray jsonArrayPhone = new JSONArray();
		String params = "";
		try {
			for (int i = 0; i < users.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("phoneId", users.get(i));
				jsonArrayUser.put(jsonObject);
			}
			for (int i = 0; i < phones.size(); i++) {
				jsonArrayPhone.put(phones.get(i));
			}
			jo.put("smsType", smsType);
			jo.put("app", app);
			jo.put("token", token);
			jo.put("meetingId", meetingId);
			jo.put("invotedUsers", jsonArrayUser);
			jo.put("invotedPhones", jsonArrayPhone);
			// With org.json, putting a null value removes the key, so a null smsFlg leaves the
			// field out of the request entirely.
			jo.put("smsFlg", smsFlg);
			CustomLog.d(tag, "modifymeetingInviter success"+"service=ModifyMeetingInviters&params="+
					jo.toString());
			params = URLEncoder.encode(jo.toString());
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
		String url;
		if (ConstConfig.VMS_MASTER_URL != null && ConstConfig.VMS_MASTER_URL.length() > 0) {
			url = ConstConfig.getVmsMasterUrl() + ConstConfig.bmsWebDomainSuffix;
		} else {
			url = ConstConfig.getmodifyMeetingInvitersUrl();
		}
		return exec(url,
				"service=ModifyMeetingInviters&params=" + params);
	}

	@Override
	protected Parser getParser() {
		// A new MeetingManageParser is created each time the parser is requested.
		return new MeetingManageParser();
	}

}
