/*
 * Sends a request to create an emergency consultation and parses the reply. createInstant packs
 * the token, organisation, department, doctor ids, name, mobile and comment into one JSON object
 * and passes it to the inherited exec with the hpu/instant/create URL. parseContentBody turns the
 * reply's data object into a CreateInstantResultInfo that holds the new id, and getParser gives
 * the base class an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.instant;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.instant.data.CreateInstantResultInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 紧急会诊操作类
 */
public class HPUCreateInstant extends
		MDSAbstractBusinessData<CreateInstantResultInfo> {

	public HPUCreateInstant() {

	}

	/**
	 * @Title: createInstant
	 * @Description: 创建紧急会诊
	 */
	public void createInstant(String token, String unionOrgId, String deptId,
			String doctorIds, String name, String mobile, String comment) {
		// The seven values go in as given, with no encoding or checks, and the request is sent
		// after the catch with whatever keys were put.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("unionOrgId", unionOrgId);
			jsonObject.put("deptId", deptId);
			jsonObject.put("doctorIds", doctorIds);
			jsonObject.put("name", name);
			jsonObject.put("mobile", mobile);
			jsonObject.put("comment", comment);

		} catch (JSONException e) {

		}
		// 通过Jsonobject和接口URL来发送请求
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/instant/create",
				jsonObject.toString());
	}

	@Override
	protected CreateInstantResultInfo parseContentBody(JSONObject jsonObject) {
		// When data is missing or is not an object, instantId keeps its empty-string default; a
		// data object without an id also gives the empty string through optString.
		JSONObject jsonData = jsonObject.optJSONObject("data");
		CreateInstantResultInfo result = new CreateInstantResultInfo();
		if (jsonData != null) {
			result.setInstantId(jsonData.optString("id"));
		}
		return result;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
