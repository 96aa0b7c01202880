/*
 * Fetches one official account's profile by token and account id from offacc/info and maps the
 * reply's data object into an OffAccdetailInfo, URL-decoding five of its free-text fields; JSON
 * failures during mapping surface as InvalidateResponseException.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.offaccscenter.data.OffAccdetailInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 获取公众号信息
 */
public abstract class MDSAppGetOffAccInfo extends
		MDSAbstractBusinessData<OffAccdetailInfo> {
	private String tag = MDSAppGetOffAccInfo.class.getName();

	/**
	 * 
	 * @param token
	 * @return 返回state,表示数据接口是否正常
	 */
	public int appGetOffAccInfo(String token, String offaccid) {
		CustomLog.d(tag, "MDSAppGetOffAccInfo offaccid = " + offaccid);
		JSONObject jo = new JSONObject();

		try {
			jo.put("token", token);
			jo.put("officialAccountId", offaccid);
		} catch (Exception e) {
			// This catch covers any exception, not just JSONException, and returns -3 without
			// sending a request.
			return -3;
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "offacc/info",
				jo.toString());
	}

	@Override
	protected OffAccdetailInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			if (jo == null) {
				CustomLog.e(tag, "MDSAppGetOffAccInfo invalidate reponse");
				throw new InvalidateResponseException();
			}

			// getJSONObject throws when data is absent or is not an object, so a missing data
			// object becomes an InvalidateResponseException through the catch below.
			jo = jo.getJSONObject("data");
			OffAccdetailInfo oadi = new OffAccdetailInfo();
			if (jo != null) {
				oadi.id = jo.optString("id");
				oadi.name = jo.optString("name");
				oadi.logoUrl = jo.optString("logoUrl");
				// Decoded with the platform default charset, so "a%20b+c" becomes "a b c"; a
				// malformed escape throws IllegalArgumentException, which the JSONException catch
				// does not handle.
				oadi.functionIntroduction = URLDecoder.decode(jo
						.optString("introduction"));
				// The reply key customerPhone is stored as serviceTel.
				oadi.serviceTel = jo.optString("customerPhone");
				oadi.businessScope = URLDecoder.decode(jo.optString("scope"));
				oadi.enterpriseIntroduction = URLDecoder.decode(jo.optString("entIntroduction"));
				oadi.themeBackgroundUrl = jo.optString("themeBackgroundUrl");
				oadi.introduction = URLDecoder.decode(jo.optString("homeIntroduction"));
				// subscribeNumber is kept as a string, while isSubscribe is read as an int that
				// becomes 0 when absent.
				oadi.subscribeNumber = jo.optString("subscribeNumber");
				oadi.isSubscribe = jo.optInt("isSubscribe");
				oadi.entName = jo.optString("entName");
				oadi.articleIntro = URLDecoder.decode(jo.optString("articleIntro"));
				oadi.articlePreviewUrl = jo.optString("articlePreviewUrl");
				// The reply key qrCodeUrl is stored as qrcodeUrl.
				oadi.qrcodeUrl = jo.optString("qrCodeUrl");
			}
			return oadi;
		} catch (JSONException e) {
			CustomLog.e(tag, "MDSAppGetOffAccInfo invalidate reponse");
			throw new InvalidateResponseException();
		}

	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
