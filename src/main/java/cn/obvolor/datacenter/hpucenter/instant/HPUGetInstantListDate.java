/*
 * Fetches a list of strings for a given month and dtId. getInstantListDate posts the token, dtId
 * and month to hpu/instant/listdate through the inherited exec, and parseContentBody copies the
 * reply's data array into a list of strings. getParser gives the base class an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.instant;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetInstantListDate extends MDSAbstractBusinessData<List<String>> {

	public HPUGetInstantListDate() {

	}

	public void getInstantListDate(String token, String dtId, String month) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("dtId", dtId);
			jsonObject.put("month", month);

		} catch (JSONException e) {

		}
		// 通过Jsonobject和接口URL来发送请求
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/instant/listdate",
				jsonObject.toString());
	}

	@Override
	protected List<String> parseContentBody(JSONObject jsonObject) {
		List<String> result = new ArrayList<String>();
		JSONArray jarray = jsonObject.optJSONArray("data");
		// The null check sits in the loop condition, so a missing data array gives an empty list.
		// Each element is read with optString, so a numeric element 15 is stored as "15".
		for (int i = 0; jarray != null && i < jarray.length(); i++) {
			result.add(jarray.optString(i));
		}
		return result;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
