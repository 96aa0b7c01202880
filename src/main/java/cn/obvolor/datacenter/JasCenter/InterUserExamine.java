/*
 * Sends a review of a guaranteed user. examine posts the token, the user's nube, the state and the
 * reason as JSON to the JAS user/examine endpoint and returns exec's result. The parsed result is
 * always an empty string.
 */
package cn.obvolor.datacenter.JasCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 担保人审核用户<br/>
 */
public class InterUserExamine extends MDSAbstractBusinessData<String> {
	private String TAG = "InterUserExamine";

	/**
	 * 担保人审核被担保人
	 * 
	 * @param token
	 * @param nube
	 * @param state
	 * @param reason
	 * @return
	 */
	public int examine(String token, String nube, String state, String reason) {
		CustomLog.d(TAG, "examine" + " nube=" + nube + " state=" + state + " reason=" + reason);

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
			content.put("nube", nube);
			content.put("state", state);
			content.put("reason", reason);
		} catch (Exception e) {
			return -3;
		}

		return exec(ConstConfig.getJasUrl() + "user/examine", content.toString());
	}

	@Override
	protected String parseContentBody(JSONObject body) throws InvalidateResponseException {
		return "";
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
