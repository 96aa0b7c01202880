/*
 * Requests hpu/triage/listscheduldate with token, dtId and month, and returns the reply's data
 * array as a list of strings.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetTriageListDate extends MDSAbstractBusinessData<List<String>> {

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected List<String> parseContentBody(JSONObject contentBody) {
		List<String> infoList = new ArrayList<String>();
		JSONArray respArr = contentBody.optJSONArray("data");
		 
		// A missing data array gives a size of 0, so the loop is skipped and an empty list is
		// returned.
		int listSize = respArr == null ? 0 : respArr.length();

		for (int i=0; i<listSize; ++i){
			infoList.add(respArr.optString(i));
		}
		return infoList;
	}

	public void getTriageListDate(String token, String dtId, String date){
		JSONObject inputBody = new JSONObject();
		
		try {
			inputBody.put("token", token);
			inputBody.put("dtId", dtId);
			// The date argument is sent under the month key; a JSONException is silently ignored
			// and the request still goes out.
			inputBody.put("month", date);
		} catch (JSONException e) {
		}
		
		exec(ConstConfig.getMedicalCenterUrl()+"hpu/triage/listscheduldate", inputBody.toString());		
	}
}
