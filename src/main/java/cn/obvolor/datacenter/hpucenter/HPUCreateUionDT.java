/*
 * Packs patient, guardian, department, schedule and organisation fields into a JSON body for
 * hpu/seek/create via the inherited exec, using either createUionDT overload; the reply's data
 * object is read into a CurInfo holding id, curNum and schedulDate.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CurInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成转诊号
 * 
 */
public class HPUCreateUionDT extends MDSAbstractBusinessData<CurInfo> {
	private String TAG = HPUCreateUionDT.class.getName();

	public void createUionDT(String token, String deptId, String schedulId,
			String patientName, String cardType, String patientCard,
			String patientMobile, String guardName, String guardCard,
			String guardMobile, String unionOrgId) {
		// Values go into the JSON unencoded; a null argument leaves its key out, and a swallowed
		// JSONException still lets the request go out.
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("unionOrgId", unionOrgId);
			obj.put("deptId", deptId);
			obj.put("schedulId", schedulId);
			obj.put("patientName", patientName);
			obj.put("cardType", cardType);
			obj.put("patientCard", patientCard);
			obj.put("patientMobile", patientMobile);
			obj.put("guardCard", guardCard);
			obj.put("guardMobile", guardMobile);
			obj.put("guardName", guardName);

		} catch (JSONException e) {

		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/seek/create",
				obj.toString());
	}

	/**
	 * Same body plus sendMsgFlg, written as a JSON number rather than a string.
	 */
	public void createUionDT(String token, String deptId, String schedulId,
							 String patientName, String cardType, String patientCard,
							 String patientMobile, String guardName, String guardCard,
							 String guardMobile, String unionOrgId, int sendMsgFlg) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("unionOrgId", unionOrgId);
			obj.put("deptId", deptId);
			obj.put("schedulId", schedulId);
			obj.put("patientName", patientName);
			obj.put("cardType", cardType);
			obj.put("patientCard", patientCard);
			obj.put("patientMobile", patientMobile);
			obj.put("guardCard", guardCard);
			obj.put("guardMobile", guardMobile);
			obj.put("guardName", guardName);
			obj.put("sendMsgFlg", sendMsgFlg);

		} catch (JSONException e) {

		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/seek/create",
				obj.toString());
	}

	@Override
	protected CurInfo parseContentBody(JSONObject jsonObj) {
		CurInfo info=new CurInfo();
		// When data is missing or not an object the CurInfo comes back with its fields unset; keys
		// absent from a present data object read as empty strings.
		JSONObject json = jsonObj.optJSONObject("data");
		if (json!=null) {
			info.id=json.optString("id");
			info.curNum=json.optString("curNum");
			info.schedulDate=json.optString("schedulDate");
		}
		return info;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
