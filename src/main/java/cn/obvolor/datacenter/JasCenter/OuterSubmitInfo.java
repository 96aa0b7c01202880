/*
 * Submits profile data for an outside user. submit packs the token, head thumbnail URL, name,
 * company, group id and accountFlg into one JSON object and posts it to the JAS user/submit
 * endpoint. It returns exec's int result, and the parsed reply is always an empty string.
 */
package cn.obvolor.datacenter.JasCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 外部人员提交资料
 */
public class OuterSubmitInfo extends MDSAbstractBusinessData<String> {
	private String TAG = "OuterSubmitInfo";

	/**
	 * 提交资料
	 * 
	 * @param token
	 * @param headThumUrl
	 * @param name
	 * @param company
	 * @param groupId
	 * @param accountFlg
	 * @return
	 */
	public int submit(String token, String headThumUrl, String name, String company, String groupId, String accountFlg) {
		CustomLog.d(TAG, "submit" + " headThumUrl=" + headThumUrl + " name=" + name + " company=" + company
				+ " groupId=" + groupId + " accountFlg=" + accountFlg);

		JSONObject content = new JSONObject();
		// All six values are put in together. If any put fails, -3 is returned and nothing is
		// sent.
		try {
			content.put("token", token);
			content.put("headThumUrl", headThumUrl);
			content.put("name", name);
			content.put("company", company);
			content.put("groupId", groupId);
			content.put("accountFlg", accountFlg);
		} catch (Exception e) {
			return -3;
		}

		return exec(ConstConfig.getJasUrl() + "user/submit", content.toString());
	}

	@Override
	protected String parseContentBody(JSONObject body) throws InvalidateResponseException {
		return "";
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
