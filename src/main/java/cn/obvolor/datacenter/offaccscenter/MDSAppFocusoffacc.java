/*
 * Builds a JSON request with the token, account id and subscribe value as optType, sends it
 * through the inherited exec to the offacc/focus path, and returns the reply body unchanged as the
 * result; MedicalParser reads the reply.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @package cn.obvolor.datacenter.offaccscenter.MDSAppFocusoffacc.java
 * 
 * @description: 用于对公众号进行关注/取消关注
 */
public abstract class MDSAppFocusoffacc extends
		MDSAbstractBusinessData<JSONObject> {
	
	private String tag = MDSAppFocusoffacc.class.getName();

	public int appFocusoffacc(String token, String id, int subscribe) {
		CustomLog.d(tag, "appFocusoffacc id =" + id + "subscribe =" + subscribe);

		JSONObject jo = new JSONObject();

		try {
			jo.put("token", token);
			jo.put("offAccId", id);
			jo.put("optType", subscribe);

		} catch (JSONException e) {
			// -3 signals that building the request failed, and no call is made.
			return -3;
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "offacc/focus",
				jo.toString());

	}

	@Override
	protected JSONObject parseContentBody(JSONObject jo) {
		// No mapping is done; the body object, null included, is the result.
		return jo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}


}
