/*
 * Binds a csl room number, subject and password to a group on the medical center service.
 * bindGroupCsl packs these with the token and groupId into one JSON body for exec.
 * parseContentBody passes the parsed reply through untouched, and the class is abstract, so a
 * subclass must be created to use it.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAPPBindGroupCsl extends MDSAbstractBusinessData<JSONObject> {

	private String TAG = MDSAPPBindGroupCsl.class.getName();

	/**
	 * All five strings go into the body as given; a null value drops its key under org.json's put.
	 */
	public void bindGroupCsl(String token, String groupId, String cslRoomNo, String cslSubject, String cslPassword) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("groupId", groupId);
			jsonObject.put("cslRoomNo", cslRoomNo);
			jsonObject.put("cslSubject", cslSubject);
			jsonObject.put("cslPassword", cslPassword);
		} catch (JSONException e) {
		}

		exec(ConstConfig.getMedicalCenterUrl() + "group/bindcsl", jsonObject.toString());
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
