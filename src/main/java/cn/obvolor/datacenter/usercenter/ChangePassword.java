/*
 * Sends password-change requests to the user center. Each method puts its fields into a JSON
 * object, URL-encodes that JSON text into a form string that names the service, and passes it with
 * the address from ConstConfig to the inherited exec, whose result it returns. parseContentBody
 * turns a response JSON into a UserInfo. getParser supplies a new UserCenterParse on every call.
 */
package cn.obvolor.datacenter.usercenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.usercenter.data.UserInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChangePassword extends
		AbstractBusinessData<UserInfo> {

	private String tag = ChangePassword.class.getName();

	/**
	 * 修改密码
	 * 
	 * @param newPassword 新密码
	 * @param accessToken 认证token
	 * @return 成功：0 失败：负数
	 */
	public int changePassword(String newPassword, String accessToken) {
		CustomLog.i(tag, "usercenter changePassword");
		JSONObject obj = new JSONObject();
		try {
			obj.put("newPassword", newPassword);
			obj.put("accessToken", accessToken);
			
		} catch (JSONException e) {
			// -3 means the JSON body could not be built, and no request is sent.
			return -3;
		}
		// The whole JSON text is URL-encoded so its braces, quotes and colons travel as one form
		// value. For example, {"a":"b"} becomes %7B%22a%22%3A%22b%22%7D.
		String body = URLEncoder.encode(obj.toString());
		// The token is sent twice: once inside the encoded JSON and once as a separate form field.
		String params = "service=changePassword&params=" + body + "&accessToken=" + accessToken;
		return exec(ConstConfig.getChangePassword(), params);
	}
	
	
	/**
	 * 修改密码
	 * 
	 * @param oldPassword 原始密码
	 * @param newPassword 新密码
	 * @param accessToken 认证token
	 * @return 成功：0 失败：负数
	 */
	public int changePassword(String oldPassword, String newPassword, String accessToken) {
		CustomLog.i(tag, "usercenter changePassword");
		JSONObject obj = new JSONObject();
		try {
			obj.put("oldPassword", oldPassword);
			obj.put("newPassword", newPassword);
		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		// This overload names the service changePwdByTokenAndOldPwd and sends the token only as a
		// form field, not in the JSON. It posts to the same configured address as the other
		// overload.
		String params = "service=changePwdByTokenAndOldPwd&accessToken=" + accessToken + "&params=" + body;
		return exec(ConstConfig.getChangePassword(), params);
	}

	// -------------------------------------协议约定解析----------------------------------------

	@Override
	protected UserInfo parseContentBody(JSONObject json)
			throws InvalidateResponseException {
		if (json == null) {
			CustomLog.e(tag, "usercenter changePassword invalidate reponse");
			throw new InvalidateResponseException();
		}
		UserInfo userInfo = new UserInfo();
		// optString gives an empty string for any of the four keys missing from the user object,
		// so absent fields come back as "" rather than failing.
		JSONObject userJson = json.optJSONObject("user");
		userInfo.appType = userJson.optString("appType");
		userInfo.nubeNumber = userJson.optString("nubeNumber");
		userInfo.mobile = userJson.optString("mobile");
		userInfo.uid = userJson.optString("uid");
		
		return userInfo;
	}

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}

}
