/*
 * Fetches the current user's profile by sending the token in the query string of the configured
 * user-info URL, with an empty JSON body. The reply goes through MedicalParser and is mapped into
 * a GlobalUserInfo.
 */
package cn.obvolor.datacenter.globalCare;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.globalCare.data.GlobalUserInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 获取用户信息
 * 
 */
public abstract class GlobalGetUserInfo extends
		MDSAbstractBusinessData<GlobalUserInfo> {

	private static final String TAG = "GlobalGetUserInfo";

	/**
	 * 
	 * @param token
	 *            用户令牌
	 * @return 错误码
	 */
	public int getUserInfo(String token) {
		CustomLog.i(TAG, "getUserInfo()");
		JSONObject request = new JSONObject();

		// The token is appended without URL encoding, so it must not contain characters such as &
		// or #.
		return exeg(ConstConfig.getOemsUrl() + "app/user/info?token=" + token,
				request.toString());
	}

	/**
	 * A null reply throws InvalidateResponseException. A reply without a data object is treated as
	 * an empty one, so nube, nickName, mobile, headUrl and areaCode all come back as empty strings
	 * rather than null.
	 */
	@Override
	protected GlobalUserInfo parseContentBody(JSONObject data)
			throws InvalidateResponseException {
		if (data == null) {
			// 服务器返回无效数据
			CustomLog.e(TAG, "GlobalGetUserInfo invalidate reponse");
			throw new InvalidateResponseException();
		}
		JSONObject userlistJsonObject = data.optJSONObject("data");
		if (userlistJsonObject == null) userlistJsonObject = new JSONObject();
		GlobalUserInfo globalUserInfo = new GlobalUserInfo();
		globalUserInfo.nube = userlistJsonObject.optString("nube");
		globalUserInfo.nickName = userlistJsonObject.optString("nickName");
		globalUserInfo.mobile = userlistJsonObject.optString("mobile");
		globalUserInfo.headUrl = userlistJsonObject.optString("headUrl");
		globalUserInfo.areaCode = userlistJsonObject.optString("areaCode");
		return globalUserInfo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
