/*
 * Logs a user into the medical center app service with a token and returns the account record from
 * the reply. appJILogin posts the token to the login endpoint through the inherited exec, and
 * parseContentBody copies the reply's data object into a new MDSAccountInfo.
 */
package cn.obvolor.datacenter.jhycenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.medicalcenter.data.MDSAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JHYapplogin extends MDSAbstractBusinessData<MDSAccountInfo> {

	/**
	 * The token is the only field sent.
	 */
	public void appJILogin(String token){
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("token", token);
		} catch (JSONException e) {
		}
		exec(ConstConfig.getMedicalCenterUrl() + "user/app/login", jsonObject.toString());
	}


	@Override
	protected MDSAccountInfo parseContentBody(JSONObject json) {
		// Never returns null: a reply without a data object yields an account with default field
		// values.
		MDSAccountInfo accountInfo = new MDSAccountInfo();

		JSONObject content = json.optJSONObject("data");
		if (content != null){
			accountInfo.token = content.optString("token");
			accountInfo.id = content.optString("id");
			accountInfo.nube = content.optString("nube");
			// name is read here but not by JHYappGetUserinfo, which otherwise maps the same keys.
			accountInfo.name = content.optString("name");
			accountInfo.nickName = content.optString("nickName");
			accountInfo.mobile = content.optString("mobile");
			accountInfo.mail = content.optString("mail");
			accountInfo.userType = content.optInt("userType");
			accountInfo.headUrl = content.optString("headUrl");
			accountInfo.expiryDate = content.optString("expiryDate");
			accountInfo.serviceTime = content.optString("serviceTime");
			// day is read as a long, so a missing or non-numeric value becomes 0.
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
