/*
 * Searches for users on the medical center service and converts the reply into a list of
 * MDSDetailInfo. Two entry points build the same body of token, searchType and a JSON array of the
 * search terms. appJISearchUsers hands it to exec, while appSearchUsersSync hands it to execSync
 * and returns that call's result to the caller. parseContentBody maps each object in the reply's
 * data array to one list entry.
 */
package cn.obvolor.datacenter.jhycenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.medicalcenter.data.MDSDetailInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JHYappJISearchUsers extends MDSAbstractBusinessData<List<MDSDetailInfo>> {

	/**
	 * content must not be null, since its length is read; an empty array yields an empty "content"
	 * list in the body.
	 */
	public void appJISearchUsers(String token, int searchType, String[] content) {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (content.length > 0) {
			for (int i = 0; i < content.length; i++) {
				jsonArray.put(content[i]);
			}
		}
		try {
			jsonObject.put("token", token);
			jsonObject.put("searchType", searchType);
			jsonObject.put("content", jsonArray);
		} catch (JSONException e) {
		}
		exec(ConstConfig.getMedicalCenterUrl() + "user/app/search", jsonObject.toString());
	}

	/**
	 * Builds the same body as appJISearchUsers. A null content throws when its length is read,
	 * before any request is made.
	 */
	public List<MDSDetailInfo> appSearchUsersSync(String token, int searchType, String[] content) {
		CustomLog.d("JHYappJISearchUsers:",
				"MDSJHYsearchusers searchType = " + searchType + "content =" + content);
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < content.length; i++) {
			jsonArray.put(content[i]);
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("searchType", searchType);
			jsonObject.put("content", jsonArray);
		} catch (JSONException e) {
		}
		return execSync(ConstConfig.getMedicalCenterUrl() + "user/app/search",
				jsonObject.toString());
	}

	@Override
	protected List<MDSDetailInfo> parseContentBody(JSONObject json) {
		// An empty list, never null, is returned when the reply or its data array is absent.
		List<MDSDetailInfo> mInfos = new ArrayList<MDSDetailInfo>();

		if (null != json) {
			JSONArray jsonArray = json.optJSONArray("data");
			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						if (jsonArray.length() > 0) {
							// getJSONObject throws if element i is not an object; the catch skips
							// that element and keeps going, so the list can be shorter than the
							// array, e.g. 3 elements with one string gives 2 entries.
							JSONObject dataJson = jsonArray.getJSONObject(i);
							MDSDetailInfo mInfo = new MDSDetailInfo();
							// Reply keys id and nube land in uid and nubeNumber, not in same-named
							// fields.
							mInfo.uid = dataJson.optString("id");
							mInfo.nickName = dataJson.optString("nickName");
							mInfo.userType = dataJson.optInt("userType");
							mInfo.nubeNumber = dataJson.optString("nube");
							mInfo.mail = dataJson.optString("mail");
							mInfo.mobile = dataJson.optString("mobile");
							mInfo.expiryDate = dataJson.optString("expiryDate");
							mInfo.headUrl = dataJson.optString("headUrl");
							mInfos.add(mInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return mInfos;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
