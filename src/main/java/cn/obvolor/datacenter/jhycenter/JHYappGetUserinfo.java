/*
 * Fetches the signed-in user's account details from the medical center service and turns the reply
 * into an MDSAccountInfo. getuserInfo builds a one-field JSON body from the token and passes it,
 * with the endpoint URL, to the inherited exec. The overridden hooks supply a MedicalParser and
 * map the reply's data object onto the account record.
 */
package cn.obvolor.datacenter.jhycenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.medicalcenter.data.MDSAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JHYappGetUserinfo extends MDSAbstractBusinessData<MDSAccountInfo> {

	/**
	 * The body is the token alone, serialized with toString, and the path is appended directly to
	 * the configured base URL, so that base must end with a separator.
	 */
	public void getuserInfo(String token){
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("token", token);
		} catch (JSONException e) {
		}
		exec(ConstConfig.getMedicalCenterUrl() + "user/userinfo", jsonObject.toString());
	}


	@Override
	protected MDSAccountInfo parseContentBody(JSONObject json) {
		// A fresh object is returned even when "data" is missing, so the result is never null and
		// its fields keep their defaults.
		MDSAccountInfo accountInfo = new MDSAccountInfo();

		JSONObject content = json.optJSONObject("data");
		if (content != null){
			// optString yields an empty string and optInt/optLong yield 0 for absent keys, so a
			// partial reply still sets every field.
			accountInfo.token = content.optString("token");
			accountInfo.id = content.optString("id");
			accountInfo.nube = content.optString("nube");
			accountInfo.nickName = content.optString("nickName");
			accountInfo.mobile = content.optString("mobile");
			accountInfo.mail = content.optString("mail");
			accountInfo.userType = content.optInt("userType");
			accountInfo.headUrl = content.optString("headUrl");
			accountInfo.expiryDate = content.optString("expiryDate");
			accountInfo.serviceTime = content.optString("serviceTime");
			accountInfo.day = content.optLong("day");
			accountInfo.phone = content.optString("phone");
			accountInfo.qrCodeUrl = content.optString("qrCodeUrl");
			accountInfo.payIntroUrl = content.optString("payIntroUrl");
		}
		return accountInfo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
