/*
 * Sends a user's new nickname and avatar URL, with the token, to the medical center update
 * endpoint. parseContentBody returns the object it receives unchanged, so callers get the whole
 * parsed reply rather than a typed result.
 */
package cn.obvolor.datacenter.jhycenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JHYappJIUpdateUser extends MDSAbstractBusinessData<JSONObject> {

	/**
	 * Under org.json, put with a null value removes the key, so a null nickName or headUrl leaves
	 * that field out of the body.
	 */
	public void appJIUpdateUser(String token, String nickName, String headUrl) {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("token", token);
			jsonObject.put("nickName", nickName);
			jsonObject.put("headUrl", headUrl);
		} catch (JSONException e) {
		}
		exec(ConstConfig.getMedicalCenterUrl() + "user/app/update", jsonObject.toString());
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject json) {
		return json;
	}
}
