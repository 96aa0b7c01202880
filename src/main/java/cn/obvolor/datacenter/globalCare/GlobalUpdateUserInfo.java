/*
 * Sends a user profile update as a JSON body holding token, nickName, mobile and headUrl. It goes
 * through exec rather than the exeg used by the fetch requests, and the parsed reply is handed
 * back unchanged.
 */
package cn.obvolor.datacenter.globalCare;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息
 * 
 */
public class GlobalUpdateUserInfo extends MDSAbstractBusinessData<JSONObject> {

	private static final String TAG = "GlobalUpdateUserInfo";

	/**
	 * 修改用户信息
	 * 
	 * @return 错误码
	 */
	public int updateUserInfo(String nickName, String mobile, String headUrl, String token) {
		// The token is not written to this log line.
		CustomLog.i(TAG, "updateUserInfo(), nickName =" + nickName + ", mobile =" + mobile
				+ ", headUrl =" + headUrl);
		JSONObject request = new JSONObject();
		try {
			request.put("token", token);
			request.put("nickName", nickName);
			request.put("mobile", mobile);
			request.put("headUrl", headUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			// Returns -3 without sending anything if building the body throws.
			return -3;
		}

		return exec(ConstConfig.getOemsUrl() + "app/user/update",
				request.toString());
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	/**
	 * Returns the parsed body as is, with no field extraction or null check.
	 */
	@Override
	protected JSONObject parseContentBody(JSONObject data) {
		return data;
	}

}
