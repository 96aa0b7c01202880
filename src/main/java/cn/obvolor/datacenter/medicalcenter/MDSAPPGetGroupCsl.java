/*
 * Reads the csl settings stored for a group from the medical center service. getGroupCsl sends the
 * token and groupId through exec. parseContentBody copies cslRoomNo, cslSubject and cslPassword
 * from the reply's data object into an MDSGroupCslInfo; these are the same three values
 * MDSAPPBindGroupCsl sends.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSGroupCslInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAPPGetGroupCsl extends MDSAbstractBusinessData<MDSGroupCslInfo> {

	public void getGroupCsl(String token, String groupId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("groupId", groupId);
		} catch (JSONException e) {
		}

		exec(ConstConfig.getMedicalCenterUrl() + "group/cslinfo", jsonObject.toString());
	}

	@Override
	protected MDSGroupCslInfo parseContentBody(JSONObject json) {
		// A null reply and a reply without data both return this object with its fields untouched,
		// never null; a missing key inside data becomes an empty string.
		MDSGroupCslInfo gcInfo = new MDSGroupCslInfo();
		if (null != json) {
			JSONObject dataJson = json.optJSONObject("data");
			if (null != dataJson) {
				gcInfo.cslRoomNo = dataJson.optString("cslRoomNo");
				gcInfo.cslSubject = dataJson.optString("cslSubject");
				gcInfo.cslPassword = dataJson.optString("cslPassword");
			}
		}

		return gcInfo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
