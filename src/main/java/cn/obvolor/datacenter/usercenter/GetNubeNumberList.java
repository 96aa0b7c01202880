/*
 * Requests nube numbers for a device from the user center. The two-argument form builds its own
 * body, with userType fixed to USERTYPE_JIHUIYI and no num or appKey. The two four-argument forms
 * delegate to the five-argument form, one filling num with 1 and the other filling appKey with an
 * empty string. Every request is a URL-encoded JSON body under service getNubeNumberList, sent
 * through the inherited exec. parseContentBody reads the transId and the first entry of the
 * returned list into a NubeNumberInfo.
 */
package cn.obvolor.datacenter.usercenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.usercenter.data.NubeNumberInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetNubeNumberList extends
		AbstractBusinessData<NubeNumberInfo> {

	private String tag = GetNubeNumberList.class.getName();

	/**
	 * 外部用户
	 */
	public static final int USERTYPE_OUTER = 1;
	/**
	 * 内部用户
	 */
	public static final int USERTYPE_INNER = 2;
	/**
	 * 公众用户
	 */
	public static final int USERTYPE_PUBLIC = 3;
	/**
	 * 专业用户
	 */
	public static final int USERTYPE_PROFESSIONAL = 4;
	/**
	 * 第三方用户
	 */
	public static final int USERTYPE_THIRDPARTY = 5;
	/**
	 * 极会议app用户
	 */
	public static final int USERTYPE_JIHUIYI = 6;
	/**
	 * 未知类型用户
	 */
	public static final int USERTYPE_UNKNOWN = 7;

	/**
	 * 
	 * @param imei
	 * @param appType
	 * @return
	 */
	public int getNubeNumberList(String imei, String appType) {
		CustomLog.i(tag, "usercenter getNubeNumberList, imei:" + imei);
		JSONObject obj = new JSONObject();
		try {
			obj.put("appType", appType);
			obj.put("imei", imei);
			// userType is always the constant 6 in this form, whatever the caller wants, and num
			// is left out of the body.
			obj.put("userType", USERTYPE_JIHUIYI);
		} catch (JSONException e) {
			return -3;
		}

		String body = URLEncoder.encode(obj.toString());
		String params = "service=getNubeNumberList&params=" + body;
		return exec(ConstConfig.getGetNubeNumberList(), params);
	}

	/**
	 * 
	 * @param imei
	 * @param appType
	 * @param appKey
	 * @param userType
	 *            1：普通外部用户，2：内部用户, 3:公众用户，4:专业用户,5:第三方用户,6:极会议app用户
	 * @return
	 */
	public int getNubeNumberList(String imei, String appType, String appKey,
			int userType) {
		// Delegates with num fixed to 1, so exactly one nube number is requested.
		CustomLog.i(tag, "usercenter getNubeNumberList, imei:" + imei);

		// 取一个nubenumber
		return getNubeNumberList(imei, appType, appKey, 1, userType);
	}

	// ------------------------------------------------------------------------
	/**
	 * 
	 * @param imei
	 * @param appType
	 * @param num
	 *            所需要的nubenumber个数<br/>
	 *            小于1时返回错误,大于10时取10<br/>
	 * @param userType
	 *            1：普通外部用户，2：内部用户, 3:公众用户，4:专业用户,5:第三方用户,6:极会议app用户
	 * @return
	 */
	public int getNubeNumberList(String imei, String appType, int num,
			int userType) {
		// Delegates with appKey sent as an empty string; the body still carries an appKey key.
		CustomLog.i(tag, "usercenter getNubeNumberList, imei:" + imei);
		// appKey传空
		return getNubeNumberList(imei, appType, "", num, userType);
	}

	// ------------------------------------------------------------------------
	/**
	 * 
	 * @param imei
	 * @param appType
	 * @param appKey
	 * @param num
	 *            所需要的nubenumber个数<br/>
	 *            小于1时返回错误,大于10时取10<br/>
	 * @param userType
	 *            1：普通外部用户，2：内部用户, 3:公众用户，4:专业用户,5:第三方用户,6:极会议app用户
	 * @return
	 */
	public int getNubeNumberList(String imei, String appType, String appKey,
			int num, int userType) {
		CustomLog.i(tag, "usercenter getNubeNumberList, imei:" + imei);
		// num is checked before any JSON is built. A count of 0 or below returns -5 and sends
		// nothing. A count of 25 is lowered to 10, so the body always carries a count from 1 to
		// 10.
		if (num < 1) {
			CustomLog.e(tag, "num不能小于1");
			return -5;
		}
		if(num>10){
			CustomLog.e(tag, "num大于10时,取num等于10");
			num = 10;
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("appType", appType);
			obj.put("imei", imei);
			obj.put("appKey", appKey);
			obj.put("num", num);
			obj.put("userType", userType);
		} catch (JSONException e) {
			return -3;
		}

		String body = URLEncoder.encode(obj.toString());
		String params = "service=getNubeNumberList&params=" + body;
		return exec(ConstConfig.getGetNubeNumberList(), params);
	}

	// -------------------------------------协议约定解析----------------------------------------

	@Override
	protected NubeNumberInfo parseContentBody(JSONObject json)
			throws InvalidateResponseException {
		// getJSONArray throws JSONException when nubeNumberlist is missing or is not an array, and
		// getString(0) throws it when the list is empty. The catch turns both cases into
		// InvalidateResponseException.
		try {

			if (json == null) {
				CustomLog.e(tag, "enterprise login invalidate reponse");
				throw new InvalidateResponseException();
			}
			CustomLog.d(tag, json.toString());
			NubeNumberInfo info = new NubeNumberInfo();
			JSONObject jsonObj = json.optJSONObject("nubeNumberInfo");

			// transId is stored in the token field. Only index 0 of the list is kept, even when
			// num asked for more.
			info.token = jsonObj.optString("transId");
			info.nubeNumber = jsonObj.getJSONArray("nubeNumberlist")
					.getString(0);
			return info;

		} catch (JSONException e) {
			CustomLog.e(tag, "usercenter getNubeNumberList invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}

}
