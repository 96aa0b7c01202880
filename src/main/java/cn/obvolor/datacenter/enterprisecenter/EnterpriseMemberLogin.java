/*
 * Sends one of three login requests and turns the reply into an AccountInfo. Each login method
 * packs its arguments into a JSON object, URL-encodes its text and hands it to exec with the
 * account-info endpoint. The imei and token forms use the entMemberLogin service, and otherLogin
 * uses userLogging. Replies go through the EnterpriseCenterParser from getParser, and
 * parseContentBody then maps the userInfo object into AccountInfo fields.
 */
package cn.obvolor.datacenter.enterprisecenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.data.AccountInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EnterpriseMemberLogin extends
		AbstractBusinessData<AccountInfo> {
	private String tag = EnterpriseMemberLogin.class.getName();

	/**
	 * @param imei 手机标识码
	 * @param deviceType 设备类型
	 */
	public int login(String imei,String deviceType) {

		CustomLog.i(tag, "enterprise login, imei:" + imei + " deviceType: " + deviceType);
		
		JSONObject params = new JSONObject();
		try {
			params.put("imei", imei);
			params.put("deviceType", deviceType);
			
		} catch (JSONException e) {
			// A JSON failure while building the parameters returns -3 before any request is made.
			return -3;
		}
		// The one-argument URLEncoder.encode uses the platform default charset, and the encoded
		// JSON becomes the value of the params field.
		String param = URLEncoder.encode(params.toString());
		return exec(ConstConfig.getAcquireAccountInfo(), "service=entMemberLogin&params=" + param);
	}
	
	
	public int login(String token) {

		CustomLog.i(tag, "enterprise login, token:" + token);
		
		// A null or empty token returns -4 without a request; the imei form has no such check.
		if(TextUtils.isEmpty(token)){
			CustomLog.e(tag,"token 不能为空");
			return -4;
		}
		
		JSONObject params = new JSONObject();
		try {
			params.put("token", token);
			
		} catch (JSONException e) {
			return -3;
		}
		String param = URLEncoder.encode(params.toString());
		return exec(ConstConfig.getAcquireAccountInfo(), "service=entMemberLogin&params=" + param);
	}
	
	public int otherLogin(String appKey,String uid,String account,String deviceType){
		
		CustomLog.i(tag, "enterprise otherLogin, appKey:" + appKey + " uid:" + uid +" nubeNumber:" + account+" deviceType:"+deviceType );
		
		JSONObject params = new JSONObject();
		try {
			params.put("appKey", appKey);
			params.put("uid", uid);
			// The account argument goes out under the key nubeNumber.
			params.put("nubeNumber", account);
			params.put("deviceType", deviceType);
		} catch (JSONException e) {
			return -3;
		}
		String param = params.toString();
		param = URLEncoder.encode(param);
		return exec(ConstConfig.getAcquireAccountInfo(), "service=userLogging&params=" + param);
	}

	@Override
	protected AccountInfo parseContentBody(JSONObject content)
			throws InvalidateResponseException {

		try {
			// A null body and a reply without a userInfo object both end as
			// InvalidateResponseException.
			if (content == null) {
				CustomLog.e(tag, "enterprise login invalidate reponse");
				throw new InvalidateResponseException();
			}
			
			JSONObject userInfoJSONObject = content
					.getJSONObject("userInfo");

			AccountInfo accountInfo = new AccountInfo();
			
			// optString gives an empty string and optInt gives 0 for a missing key, so absent
			// fields do not stop parsing.
			accountInfo.nickName = userInfoJSONObject
					.optString("nickname");
			accountInfo.accesstoken = userInfoJSONObject
					.optString("accessToken");
			accountInfo.useEndTime = userInfoJSONObject
					.optString("useEndTime");
			accountInfo.nubeNumber = userInfoJSONObject.optString("nubeNumber");
			accountInfo.deviceType = userInfoJSONObject
					.optString("deviceType");
			accountInfo.tradeIds = userInfoJSONObject
					.optString("tradeIds");
			accountInfo.paidType = userInfoJSONObject
					.optString("paidType");
			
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
			
			
			// A missing token or end time is only logged and the AccountInfo is still returned,
			// unlike Login4Mobile, which rejects an empty token.
			if (TextUtils.isEmpty(accountInfo.accesstoken) || TextUtils.isEmpty(accountInfo.useEndTime)) {
				CustomLog.e(tag,
						"enterprise login interface no token or useEndTime");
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
