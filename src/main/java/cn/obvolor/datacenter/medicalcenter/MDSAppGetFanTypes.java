/*
 * Requests the fan-type list for a wind farm and maps each entry of the reply's data array to an
 * MDSFanTypes holding its id and name. appgetfantypes discards the result of exec, so its callers
 * get no status code back.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSFanTypes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDSAppGetFanTypes extends
		MDSAbstractBusinessData<List<MDSFanTypes>> {

	public MDSAppGetFanTypes() {

	}

	public void appgetfantypes(String token, String windFarmId) {
		JSONObject object = new JSONObject();
		// A failure while filling the body is ignored, and the request is still sent with whatever
		// was put.
		try {
			object.put("token", token);
			object.put("windFarmId", windFarmId);
		} catch (JSONException e) {
		}

		exec(ConstConfig.getMedicalCenterUrl() + "user/hosp/listfantypes",
				object.toString());
	}

	@Override
	protected List<MDSFanTypes> parseContentBody(JSONObject joData) {
		List<MDSFanTypes> dataAll = new ArrayList<MDSFanTypes>();
		// Null input or a missing data array yields an empty list. A missing id or name becomes an
		// empty string through optString.
		if (joData != null) {
			JSONArray jsonArray = joData.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.optJSONObject(i);
					MDSFanTypes typeInfo = new MDSFanTypes();
					typeInfo.id = json.optString("id");
					typeInfo.name = json.optString("name");
					dataAll.add(typeInfo);

				}
			}
		}
		return dataAll;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
