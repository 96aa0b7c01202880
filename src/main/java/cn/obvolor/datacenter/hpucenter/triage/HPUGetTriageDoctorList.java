/*
 * Fetches the doctors for one triage department. getDoctorList posts the token and deptId to
 * hpu/triage/doctorlist through the inherited exec. parseContentBody maps the reply's data array
 * to TriageDoctorInfo entries holding id and name, and getParser gives the base class an
 * HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.data.TriageDoctorInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetTriageDoctorList extends
		MDSAbstractBusinessData<List<TriageDoctorInfo>> {

	public HPUGetTriageDoctorList() {

	}

	/**
	 * @Title: getDoctorList
	 * @Description: 获取科室下的专家
	 */
	public void getDoctorList(String token, String deptId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("deptId", deptId);

		} catch (JSONException e) {
			CustomLog.e("HPUGetTriageDoctorList", e.getMessage());
		}
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/triage/doctorlist",
				jsonObject.toString());
	}

	@Override
	protected List<TriageDoctorInfo> parseContentBody(JSONObject jsonObject) {
		// The result is never null; a null reply or a missing data array gives an empty list.
		List<TriageDoctorInfo> result = new ArrayList<TriageDoctorInfo>();

		if (jsonObject != null) {
			JSONArray jsonData = jsonObject.optJSONArray("data");
			if (jsonData != null) {
				for (int i = 0; i < jsonData.length(); i++) {
					TriageDoctorInfo triageDeptInfo = new TriageDoctorInfo();
					// Elements are used without a null check, so every element of data must be a
					// JSON object; an object that lacks id or name yields empty strings for them.
					JSONObject doctorTemp = jsonData.optJSONObject(i);
					triageDeptInfo.id = doctorTemp.optString("id");
					triageDeptInfo.name = doctorTemp.optString("name");
					result.add(triageDeptInfo);
				}
			}
		}

		return result;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
