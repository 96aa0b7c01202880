/*
 * Sends a token and an id as a JSON body to hpu/seek/cancel through the inherited exec, parses the
 * reply with HpuParser and passes the response object through unchanged.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 取消远程接诊
 * 
 */
public class HPUCanelCsl extends MDSAbstractBusinessData<JSONObject> {
	private String TAG = HPUCanelCsl.class.getName();

	public void canel(String token, String id) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("id", id);
		} catch (JSONException e) {

		}

		// The path sits under seek, not under csl as in the accept call.
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/seek/cancel",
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
