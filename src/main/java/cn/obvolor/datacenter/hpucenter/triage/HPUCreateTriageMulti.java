/*
 * Creates a triage request that lists several expected destinations. createMulti turns each
 * TriageExpectInfo into an object inside an expect array, adds the time, contact details, flag,
 * dtId, URL-encoded comment and id, and posts the result to hpu/triage/createmul through the
 * inherited exec. parseContentBody returns the new id from the reply's data object, and getParser
 * gives the base class an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.data.TriageExpectInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUCreateTriageMulti extends MDSAbstractBusinessData<String> {

	public HPUCreateTriageMulti() {

	}

	/**
	 * @Title: createMulti
	 * @Description: 创建带多个期望科室的分诊
	 */
	public void createMulti(String token, List<TriageExpectInfo> expect, String expectTime,
			String name, String phone, String sendMsgFlg, String dtId, String comment,String id) {
		JSONObject jsonObject = new JSONObject();
		JSONArray expectJsonArray = new JSONArray();
		try {
			jsonObject.put("token", token);
			// A null expect list still sends an expect key, holding an empty array; a list of two
			// entries gives an array of two objects in list order.
			if (expect != null) {
				for (int n = 0; n < expect.size(); ++n) {
					TriageExpectInfo doctorInfo = expect.get(n);
					JSONObject item = new JSONObject();
					item.put("expectUnionOrgId", doctorInfo.expectUnionOrgId);
					item.put("expectDeptId", doctorInfo.expectDeptId);
					// The key is the plural expectDoctorIds, but it takes the single
					// expectDoctorId field exactly as it is.
					item.put("expectDoctorIds", doctorInfo.expectDoctorId);
					expectJsonArray.put(item);
				}
			}
			jsonObject.put("expect", expectJsonArray);
			jsonObject.put("expectTime", expectTime);
			jsonObject.put("name", name);
			jsonObject.put("phone", phone);
			jsonObject.put("sendMsgFlg", sendMsgFlg);
			jsonObject.put("dtId", dtId);
			// comment must not be null, because URLEncoder.encode would throw outside the
			// JSONException handler; a space is sent as '+'.
			jsonObject.put("comment", URLEncoder.encode(comment));
			jsonObject.put("id",id);
		} catch (JSONException e) {
			CustomLog.e("HPUCreateTriageMulti", e.getMessage());
		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/triage/createmul",
				jsonObject.toString());
	}

	@Override
	protected String parseContentBody(JSONObject jsonObject) {
		// Returns the empty string when the reply, its data object or the id is missing.
		if (null != jsonObject) {
			JSONObject jsonData = jsonObject.optJSONObject("data");
			if (null != jsonData) {
				return jsonData.optString("id");
			}
		}
		return "";
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
