/*
 * Packs a token and an id into a JSON body and hands it with the hpu/csl/accept URL to the
 * inherited exec; replies are read through HpuParser and the response object is returned
 * unchanged.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程接诊
 * 
 */
public class HPUAcceptCsl extends MDSAbstractBusinessData<JSONObject> {
	private String TAG = HPUAcceptCsl.class.getName();

	public void accept(String token, String id) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("id", id);
		} catch (JSONException e) {

		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/csl/accept",
				obj.toString());
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject jsonObj) {
		return jsonObj;
	}

}
