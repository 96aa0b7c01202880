/*
 * Requests a share link for an id from "appGetHomeList" and extracts "data.linkUrl" from the
 * reply. shareLinkUrl discards exec's return value, so callers get no status code from it.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppShareLinkUrl extends
		MDSAbstractBusinessData<String> {
	
	public void shareLinkUrl(String id){
		JSONObject jo = new JSONObject();
		try {
			// A JSONException here is ignored, and the request is still sent.
			jo.put("id", id);
		} catch (JSONException e) {
		}
		
		exec(ConstConfig.getMedicalCenterUrl() + "appGetHomeList", jo.toString());
	}

	@Override
	protected String parseContentBody(JSONObject jo){
		// Expects a "data" object; if there is none, the link is empty.
		JSONObject json = jo.optJSONObject("data");
		return json != null ? json.optString("linkUrl") : "";
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
