/*
 * Loads one user's profile. getUserInfo posts the token to the JAS user/info endpoint.
 * parseContentBody copies sixteen string fields of the reply's data object into a UserInfo: the
 * user's own details, the guarantor's details, the reason, and the authSign and monitorSign
 * values.
 */
package cn.obvolor.datacenter.JasCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JasCenter.data.UserInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 获取用户信息<br/>
 */
public class GetUserInfo extends MDSAbstractBusinessData<UserInfo> {
	private String TAG = "GetUserInfo";

	/**
	 * 用户信息
	 * 
	 * @param token
	 * @return
	 */
	public int getUserInfo(String token) {
		CustomLog.d(TAG, "getUserInfo");

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
		} catch (Exception e) {
			// -3 means the JSON body could not be built, so nothing was sent.
			return -3;
		}
		return exec(ConstConfig.getJasUrl() + "user/info", content.toString());
	}

	@Override
	protected UserInfo parseContentBody(JSONObject body) throws InvalidateResponseException {
		UserInfo userInfo = new UserInfo();
		try {
			// Any failure while parsing, including this null check, ends in the catch below. The
			// catch logs it and throws a fresh InvalidateResponseException.
			if (body == null) {
				CustomLog.e(TAG, " getUserInfo jo = null");
				throw new InvalidateResponseException();
			}

			JSONObject data = body.optJSONObject("data");
			// Without a data object, an empty UserInfo is returned rather than an error. Keys
			// missing inside data become empty strings through optString.
			if (data != null) {
				userInfo.setType(data.optString("type"));
				userInfo.setMobile(data.optString("mobile"));
				userInfo.setHeadThumUrl(data.optString("headThumUrl"));
				userInfo.setNube(data.optString("nube"));
				userInfo.setName(data.optString("name"));
				userInfo.setCompany(data.optString("company"));
				userInfo.setState(data.optString("state"));
				userInfo.setGuaranteeMode(data.optString("guaranteeMode"));
				userInfo.setGuarantorNube(data.optString("guarantorNube"));
				userInfo.setGuarantorName(data.optString("guarantorName"));
				userInfo.setGuarantorCompany(data.optString("guarantorCompany"));
				userInfo.setGuarantorMobile(data.optString("guarantorMobile"));
				userInfo.setGuarantorGroupId(data.optString("guarantorGroupId"));
				userInfo.setReason(data.optString("reason"));
				userInfo.setAuthSign(data.optString("authSign"));
				userInfo.setMonitorSign(data.optString("monitorSign"));
			}
			return userInfo;
		} catch (Exception e) {
			CustomLog.e(TAG, "getUserInfo invalidate reponse " + e.toString());
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
