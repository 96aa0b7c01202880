/*
 * Searches hospitals by text and turns the reply into a list of MDSHospitalInfo id/name pairs. All
 * three public methods post a JSON body to the same "user/hosp/search" path under the medical
 * center base URL. Each returns exec's int result, or -3 without sending anything when a field
 * cannot be put. The reply is decoded by the MedicalParser from getParser, and parseContentBody
 * maps the resulting object into hospital entries.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSHospitalInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppSearchHospitals extends
		MDSAbstractBusinessData<List<MDSHospitalInfo>> {
	private String tag = MDSAppSearchHospitals.class.getName();
	
	/**
	 * Sends both the token and the search text. An exception while putting either field stops the
	 * request and yields -3.
	 */
	public int appSearchHospitals(String token,String content){
		CustomLog.d(tag,"MDSAppsearchHospitals content ="+content);
		JSONObject json = new JSONObject();
		
		try {
			json.put("token", token);
			json.put("content", content);
		} catch (Exception e) {
			return -3;
		}
		
		return exec(ConstConfig.getMedicalCenterUrl() + "user/hosp/search",json.toString());
	}
	/**
	 * Variant without a token, so the body carries only "content".
	 */
	public int appSearchHospitals(String content){
		CustomLog.d(tag,"MDSAppsearchHospitals content ="+content);
		JSONObject json = new JSONObject();
		
		try {
			json.put("content", content);
		} catch (Exception e) {
			return -3;
		}
		
		return exec(ConstConfig.getMedicalCenterUrl() + "user/hosp/search",json.toString());
	}
	
	/**
	 * 医院检索
	 */
	public int appSearch(String token,String content,String parentId,int contentId){
		CustomLog.d(tag,"MDSAppsearchHospitals content ="+content);
		JSONObject json = new JSONObject();
		
		try {
			json.put("token", token);
			json.put("content", content);
			json.put("parentId", parentId);
			// contentId goes out as a JSON number while parentId stays a string, e.g.
			// {"token":"t","content":"x","parentId":"7","contentId":3}.
			json.put("contentId", contentId);
		} catch (Exception e) {
			return -3;
		}
		
		return exec(ConstConfig.getMedicalCenterUrl() + "user/hosp/search",json.toString());
	}
	@Override
	protected List<MDSHospitalInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			if (jo == null) {
				CustomLog.e(tag, "MDSearchHospitals jo == null");
				throw new InvalidateResponseException();
			}
			CustomLog.d(tag,jo.toString());
			List<MDSHospitalInfo> hospitalList = new ArrayList<MDSHospitalInfo>();
			// optJSONArray gives null when "data" is missing or is not an array, so such a reply
			// yields an empty list rather than an error.
			JSONArray array = jo.optJSONArray("data");
			if (array !=null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo1 = array.getJSONObject(i);
					MDSHospitalInfo hospitalInfo = new MDSHospitalInfo();
					// getString throws JSONException when "id" or "name" is absent. The catch
					// below turns that into InvalidateResponseException, so one bad entry rejects
					// the whole reply instead of being skipped.
					hospitalInfo.hospitalId = jo1.getString("id");
					hospitalInfo.hospitalName = jo1.getString("name");
					hospitalList.add(hospitalInfo);
				}
			}
			return hospitalList;
		} catch (JSONException e) {
			CustomLog.e(tag, " MDSSearchHospitals invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		// A fresh MedicalParser is made on each call; no parser state is held on this object.
		return new MedicalParser();
	}

}
