/*
 * Removes a group's csl binding on the medical center service, the reverse of MDSAPPBindGroupCsl.
 * Only the token and groupId are sent, and the parsed reply is returned as is.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAPPUnbindGroupCsl extends MDSAbstractBusinessData<JSONObject> {

	/**
	 * Unlike bindGroupCsl, the body carries no room fields, only token and groupId.
	 */
	public void unbindGroupCsl(String token, String groupId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("groupId", groupId);
		} catch (JSONException e) {
		}

		exec(ConstConfig.getMedicalCenterUrl() + "group/unbindcsl", jsonObject.toString());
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
