/*
 * Requests the playback details for one article's content. appGetVideoInfo stores contentType in
 * the type field and posts token, contentId and contentType to offacc/contentinfo through exec.
 * parseContentBody reads type later to choose between "flvUrl" and "url", so each response must be
 * parsed after the call that set the field.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.offaccscenter.data.PlayerInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 用户点击文章 - 热门推荐
 *
 */
public abstract class MDSAppGetVideoInfo extends
		MDSAbstractBusinessData<PlayerInfo> {
	private String tag = MDSAppGetVideoInfo.class.getName();
	/**
	 * The content type of the last request. It stays 0 until appGetVideoInfo runs.
	 */
	private int type;

	/**
	 * 用户点击文章 - 热门推荐
	 */
	public int appGetVideoInfo(String token, String urlId,int contentType) {
		CustomLog.d(tag, "appGetVideoInfo urlId = " + urlId + "contentType =" + contentType);
		JSONObject jo = new JSONObject();
		try {
			type = contentType;
			jo.put("token", token);
			jo.put("contentId", urlId);
			jo.put("contentType", contentType);
		} catch (Exception e) {
			return -3;
		}
		String url = ConstConfig.getMedicalCenterUrl() + "offacc/contentinfo";
		return exec(url, jo.toString());
	}

	@Override
	protected PlayerInfo parseContentBody(JSONObject response)
			throws InvalidateResponseException {
		PlayerInfo info = null;
		try {
			if (null == response) {
				CustomLog.e(tag, "appGetVideoInfo invalidate reponse");
				throw new InvalidateResponseException();
			}
			// getJSONObject throws when "data" is missing or is not an object, and that surfaces
			// as InvalidateResponseException.
			JSONObject data = response.getJSONObject("data");
			info = new PlayerInfo();
			if (null != data) {
				info.previewType = data.optInt("previewType");
				// Content type 2 reads its address from "flvUrl"; every other type reads "url".
				if (type == 2) {
					info.url = data.optString("flvUrl");
				}else {
					info.url = data.optString("url");
				}
				info.poster = data.optString("poster");

			}
		} catch (JSONException je) {
			CustomLog.e(tag, "appGetVideoInfo invalidate reponse");
			throw new InvalidateResponseException();
		}
		return info;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
