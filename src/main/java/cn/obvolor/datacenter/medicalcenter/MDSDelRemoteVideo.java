/*
 * Asks the server to delete remote videos for a list of accounts via "remotevedio/delete". The
 * reply body is ignored: parseContentBody always yields "", and delRemoteVideo drops exec's return
 * value. Unlike the other request classes here, this one is concrete.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSDelRemoteVideo extends
	MDSAbstractBusinessData<String>{
	public void delRemoteVideo(String token, List<String> account){
		JSONObject json = new JSONObject();
		
		try {
			json.put("token", token);
			JSONArray array = new JSONArray();
			// A null account list throws inside the try. The catch swallows it, so the request
			// goes out with the token but no "accounts".
			for (int i = 0; i < account.size(); i++) {
				array.put(account.get(i));
			}
			json.put("accounts", array);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl() + "remotevedio/delete",json.toString());
	}
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	@Override
	protected String parseContentBody(JSONObject jo) {
		// The reply content is not read; callers get "" whatever the server returns.
		return "";
	}

}
