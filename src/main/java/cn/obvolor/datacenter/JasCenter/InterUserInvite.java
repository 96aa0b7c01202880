/*
 * Sends an invitation for a mobile number. invite puts the token and the mobile into a JSON body,
 * posts it to the JAS user/invite endpoint and returns exec's result. parseContentBody ignores the
 * body and yields an empty string.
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
 * 担保人邀请用户<br/>
 */
public class InterUserInvite extends MDSAbstractBusinessData<String> {
	private String TAG = "InterUserInvite";

	/**
	 * 担保人邀请被担保人
	 * 
	 * @param token
	 * @param mobile
	 * @return
	 */
	public int invite(String token, String mobile) {
		CustomLog.d(TAG, "invite" + " mobile=" + mobile);

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
			content.put("mobile", mobile);
		} catch (Exception e) {
			return -3;
		}

		return exec(ConstConfig.getJasUrl() + "user/invite", content.toString());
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
