/*
 * Resets a password using a verification code. resetPassword and resetPasswordUser build the same
 * JSON body: the account (optionally joined with the configured app key), the code, the new
 * password and a fixed product id. They differ only in the service name and post to
 * ConstConfig.getResetPassword() through the inherited exec. parseContentBody turns the response's
 * user object into a UserInfo and rejects a null response or one without that object.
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

public abstract class ResetPassword extends
		AbstractBusinessData<UserInfo> {

	private String tag = ResetPassword.class.getName();

	/**
	 * 重置密码
	 * 
	 * @param account
	 * @param verificationCode 验证码
	 * @param newPassword 新密码
	 * @return 成功：0 失败：负数
	 */
	public int resetPassword(String account, String verificationCode, String newPassword) {
		CustomLog.i(tag, "usercenter resetPassword");
		JSONObject obj = new JSONObject();
		try {

			// The flag is read on every call. When it is true, the account is replaced by
			// ConstConfig.getAccount combined with ConstConfig.getAppkey() before sending.
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}
			obj.put("verificationCode", verificationCode);
			obj.put("newPassword", newPassword);
			obj.put("productId", "prod002");//重置密码的时候产品Id:prod002
		} catch (JSONException e) {
			// -3 means the body could not be built, and no request is made.
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=resetPassword&params=" + body;
		return exec(ConstConfig.getResetPassword(), params);
	}

	/**
	 * 重置密码
	 *
	 * @param account
	 * @param verificationCode 验证码
	 * @param newPassword 新密码
	 * @return 成功：0 失败：负数
	 */
	public int resetPasswordUser(String account, String verificationCode, String newPassword) {
		CustomLog.i(tag, "usercenter resetPassword");
		JSONObject obj = new JSONObject();
		try {

			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}
			obj.put("verificationCode", verificationCode);
			obj.put("newPassword", newPassword);
			obj.put("productId", "prod002");//重置密码的时候产品Id:prod002
		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		// Only the service name, resetPasswordUser, differs from resetPassword; the address and
		// the body are the same.
		String params = "service=resetPasswordUser&params=" + body;
		return exec(ConstConfig.getResetPassword(), params);
	}


	// -------------------------------------协议约定解析----------------------------------------

	@Override
	protected UserInfo parseContentBody(JSONObject json)
			throws InvalidateResponseException {
		if (json == null) {
			CustomLog.e(tag, "usercenter resetPassword invalidate reponse");
			throw new InvalidateResponseException();
		}
		UserInfo userInfo = new UserInfo();
		// If user is missing or is not an object, the response is rejected with the exception
		// instead of yielding an empty UserInfo.
		JSONObject userJson = json.optJSONObject("user");
		if (userJson == null) {
			CustomLog.e(tag, "usercenter resetPassword invalidate reponse");
			throw new InvalidateResponseException();
		}
		// optString returns an empty string for any of these keys missing inside user.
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
