/*
 * Logs in with account, password and device type and parses the reply into an AccountInfo. login
 * packs the three values into JSON, URL-encodes it and calls exec on the Login4Mobile endpoint.
 * EnterpriseCenterParser reads the status envelope, and parseContentBody reads the userInfo
 * object, failing when no access token comes back.
 */
package cn.obvolor.datacenter.enterprisecenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.data.AccountInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Login4Mobile extends
		AbstractBusinessData<AccountInfo> {
	private String tag = Login4Mobile.class.getName();

	/**
	 * @param account 帐号
	 * @param password 密码
	 * @param deviceType 设备类型
	 */
	public int login(String account,String password,String deviceType) {

		// The log line carries the account and device type but not the password.
		CustomLog.i(tag, "Login4Mobile , account = "+ account+" deviceType = "+ deviceType);
		
		JSONObject params = new JSONObject();
		try {
			params.put("account", account);
			params.put("password", password);
			params.put("deviceType", deviceType);
			
		} catch (JSONException e) {
			// -3 means the parameter JSON could not be built, and no request is sent.
			return -3;
		}
		String param = URLEncoder.encode(params.toString());
		return exec(ConstConfig.getLogin4Mobile(), "service=Login4Mobile&params=" + param);
	}

	@Override
	protected AccountInfo parseContentBody(JSONObject content)
			throws InvalidateResponseException {

		try {
			if (content == null) {
				CustomLog.e(tag, "enterprise login invalidate reponse");
				throw new InvalidateResponseException();
			}
			
			// A missing or non-object userInfo throws JSONException, which is rethrown below as
			// InvalidateResponseException.
			JSONObject userInfoJSONObject = content
					.getJSONObject("userInfo");

			AccountInfo accountInfo = new AccountInfo();
			
			accountInfo.nickName = userInfoJSONObject
					.optString("nickname");
			accountInfo.accesstoken = userInfoJSONObject
					.optString("accessToken");
			accountInfo.useEndTime = userInfoJSONObject
					.optString("useEndTime");
			accountInfo.nubeNumber = userInfoJSONObject.optString("nubeNumber");
			// Besides the fields EnterpriseMemberLogin reads, this reply also supplies
			// serviceType, useStartTime and headUrl; tradeIds and paidType are not read here.
			accountInfo.serviceType = userInfoJSONObject.optInt("serviceType");
			accountInfo.useStartTime = userInfoJSONObject.optString("useStartTime");
			accountInfo.headUrl = userInfoJSONObject.optString("headUrl");
			accountInfo.deviceType = userInfoJSONObject
					.optString("deviceType");
			
			accountInfo.isEnableMeeting = userInfoJSONObject
					.optInt("isEnableMeeting");
			accountInfo.isEnableQueue = userInfoJSONObject
					.optInt("isEnableQueue");
			accountInfo.isEnableCharMessage = userInfoJSONObject
					.optInt("isEnableCharMessage");
			accountInfo.isEnableShortVideo = userInfoJSONObject
					.optInt("isEnableShortVideo");
			accountInfo.isEnablePicture = userInfoJSONObject
					.optInt("isEnablePicture");
			accountInfo.isEnableCard = userInfoJSONObject
					.optInt("isEnableCard");
			
			// mobile is only set when the key is present, so otherwise AccountInfo keeps its own
			// default.
			if(userInfoJSONObject.has("mobile")){
				accountInfo.mobile = userInfoJSONObject
						.optString("mobile");
			}
			// optString turns a missing accessToken into an empty string, so an absent token fails
			// here and the caller gets an exception instead of an AccountInfo.
			if (accountInfo.accesstoken.isEmpty()) {
				CustomLog.e(tag, "enterprise login interface no token");
				throw new InvalidateResponseException();
			}
			return accountInfo;
		} catch (JSONException e) {
			CustomLog.e(tag, "enterprise login invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		return new EnterpriseCenterParser();
	}

}
