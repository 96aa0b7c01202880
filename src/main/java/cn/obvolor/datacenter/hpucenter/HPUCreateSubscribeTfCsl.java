/*
 * Builds transfer-appointment requests: each method turns its arguments into one flat JSON object
 * and hands it with an endpoint URL to the inherited exec. createSubscribeTf targets
 * hpu/transfer/appointment, while reCreateSubscribeTf sends the same fields plus an id to
 * hpu/transfer/reappointment. The three free-text fields are URL-encoded before they go into the
 * JSON. Replies are parsed by HpuParser and returned as the raw response object.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成转诊挂号
 * 重新挂预约转诊
 * 
 */
public class HPUCreateSubscribeTfCsl extends MDSAbstractBusinessData<JSONObject> {

	/**
	 * 
	 * @param token
	 *            ：用户登录后的Token
	 * @param deptId
	 *            ：转诊科室ID
	 * @param transferSchedulId
	 *            转诊时间段对象ID
	 * @param expertId
	 *            专家对象ID
	 * @param patientName
	 *            患者姓名
	 * @param iphone
	 *            ：本人手机号
	 * @param age
	 *            ：年龄
	 * @param sex
	 *            ：性别
	 * @param height
	 *            ：身高
	 * @param weight
	 *            ：体重
	 * @param chief
	 *            ：病情主诉
	 * @param physical
	 *            ：体检信息
	 * @param assCheckUrl
	 *            ：辅助检查报告PDF
	 * @param problem
	 *            ：问题描述（给专家留一些信息）
	 */
	public void createSubscribeTf(String token, String unionOrgId,
			String deptId, String transferSchedulId, String expertId,
			String patientName, String iphone, String age, String sex,
			String height, String weight, String chief, String physical,
			String assCheckUrl, String problem, String expertName) {
		// chief, physical and problem are form-encoded with the platform default charset before
		// going into the JSON, e.g. "head ache" becomes "head+ache"; a null here throws
		// NullPointerException before any request is sent.
		String chi = URLEncoder.encode(chief);
		String phy = URLEncoder.encode(physical);
		String prob = URLEncoder.encode(problem);
		// A JSONException from put is swallowed, so exec still runs with whatever keys were added;
		// org.json's put drops a key whose value is null.
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("unionOrgId", unionOrgId);
			obj.put("deptId", deptId);
			obj.put("transferSchedulId", transferSchedulId);
			obj.put("expertId", expertId);
			obj.put("patientName", patientName);
			// The iphone argument travels under the key patientMobile.
			obj.put("patientMobile", iphone);
			obj.put("age", age);
			obj.put("sex", sex);
			obj.put("height", height);
			obj.put("weight", weight);
			obj.put("chief", chi);
			obj.put("physical", phy);
			obj.put("assCheckUrl", assCheckUrl);
			obj.put("problem", prob);
			obj.put("expertName", expertName);
		} catch (JSONException e) {

		}
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/transfer/appointment",
				obj.toString());
	}

	/**
	 * Differs from createSubscribeTf only by the extra id key and the reappointment endpoint, so a
	 * field change must be made in both.
	 */
	public void reCreateSubscribeTf(String token,String id, String unionOrgId,
											String deptId, String transferSchedulId, String expertId,
											String patientName, String iphone, String age, String sex,
											String height, String weight, String chief, String physical,
											String assCheckUrl, String problem, String expertName) {
		String chi = URLEncoder.encode(chief);
		String phy = URLEncoder.encode(physical);
		String prob = URLEncoder.encode(problem);
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("id", id);
			obj.put("unionOrgId", unionOrgId);
			obj.put("deptId", deptId);
			obj.put("transferSchedulId", transferSchedulId);
			obj.put("expertId", expertId);
			obj.put("patientName", patientName);
			obj.put("patientMobile", iphone);
			obj.put("age", age);
			obj.put("sex", sex);
			obj.put("height", height);
			obj.put("weight", weight);
			obj.put("chief", chi);
			obj.put("physical", phy);
			obj.put("assCheckUrl", assCheckUrl);
			obj.put("problem", prob);
			obj.put("expertName", expertName);
		} catch (JSONException e) {

		}
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/transfer/reappointment",
				obj.toString());
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject jsonObj) {
		return jsonObj;
	}
}
