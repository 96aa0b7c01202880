/*
 * Requests a member center URL for a user identified by token and nube, and returns it wrapped in
 * a JHYVipInfo. The request JSON goes to the inherited exec, and parseContentBody reads the URL
 * from the top level of the parsed reply rather than from a nested data object.
 */
package cn.obvolor.datacenter.jhycenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.jhycenter.data.JHYVipInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JHYappJIGetMCUrl extends MDSAbstractBusinessData<JHYVipInfo> {

	public void getMCurl(String token, String nube){
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("token", token);
			jsonObject.put("nube", nube);
		} catch (JSONException e) {
		}
		exec(ConstConfig.getMedicalCenterUrl() + "appJIGetMCUrl", jsonObject.toString());
	}


	@Override
	protected JHYVipInfo parseContentBody(JSONObject json) {
		JHYVipInfo vipInfo = new JHYVipInfo();

		// Unlike the sibling requests, the field is read from the object passed in; a null
		// argument leaves memberCenterUrl at its default.
		JSONObject content = json;
		if (content != null){
			vipInfo.memberCenterUrl = content.optString("memberCenterUrl");
		}
		return vipInfo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
