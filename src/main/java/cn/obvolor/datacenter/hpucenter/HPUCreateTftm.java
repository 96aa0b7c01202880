/*
 * Requests a transfer number for a given id: either create overload sends a JSON body to
 * hpu/transfer/create through the inherited exec, and the reply's data.id is copied into a
 * TFCommonInfo.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFCommonInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成转诊号
 * 
 */
public class HPUCreateTftm extends
		MDSAbstractBusinessData<TFCommonInfo> {

	/**
	 * @param token
	 *            ：用户登录后的Token
	 * @param id
	 *            ：远程接诊的ID
	 * @param transferSchedulId
	 *            ：转诊时间段的ID
	 * @param expertId
	 *            ：转诊对象专家id
	 * @param advice
	 *            ：转诊建议
	 */
	public void create(String token, String id, String transferSchedulId,
					   String expertId, String advice) {
		JSONObject obj = new JSONObject();
		// advice is form-encoded before it goes into the JSON, so spaces arrive as '+'; a null
		// advice throws before the request is built.
		String adv = URLEncoder.encode(advice);
		try {
			obj.put("token", token);
			obj.put("id", id);
			obj.put("transferSchedulId", transferSchedulId);
			obj.put("expertId", expertId);
			obj.put("advice", adv);
		} catch (JSONException e) {
			
		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/transfer/create",
				obj.toString());
	}

	/**
	 * Same request with an extra expertName key.
	 */
	public void create(String token, String id, String transferSchedulId,
						   String expertId, String advice, String expertName) {
			JSONObject obj = new JSONObject();
			String adv = URLEncoder.encode(advice);
		try {
			obj.put("token", token);
			obj.put("id", id);
			obj.put("transferSchedulId", transferSchedulId);
			obj.put("expertId", expertId);
			obj.put("advice", adv);
			obj.put("expertName", expertName);
		} catch (JSONException e) {

		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/transfer/create",
				obj.toString());
	}

	@Override
	protected TFCommonInfo parseContentBody(JSONObject jsonObj) {

		// optJSONObject returns null when data is absent or not an object, and the info is then
		// returned without tfId being set. Example: {"data":{"id":42}} gives tfId "42", since
		// optString renders numbers as text.
		JSONObject json = jsonObj.optJSONObject("data");
		TFCommonInfo info=new TFCommonInfo();
		if(json!=null){
			info.tfId=json.optString("id");
		}
		return info;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
