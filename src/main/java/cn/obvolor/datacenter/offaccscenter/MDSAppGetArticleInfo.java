/*
 * Requests an article summary by token, article id and version number from
 * offacc/articlesummaryinfo, then maps the reply's "data" object into a VideoInfo; MedicalParser
 * reads the reply.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.offaccscenter.data.VideoInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 获取直播观看方的的章节简短信息
 */
public abstract class MDSAppGetArticleInfo extends
		MDSAbstractBusinessData<VideoInfo> {

	private String tag = MDSAppGetArticleInfo.class.getName();

	/**
	 * @param token
	 *            登录认证返回的token
	 * @param id
	 *            章节id号
	 * @return 返回state,表示数据接口是否正常
	 */
	public int appGetArticleInfo(String token, String id, String versionNo) {
		CustomLog.d(tag, "appGetArticleInfo id = " + id);

		JSONObject jo = new JSONObject();

		try {
			jo.put("token", token);
			jo.put("articleId", id);
			jo.put("versionNo", versionNo);

		} catch (JSONException e) {
			// -3 means the request JSON could not be built, so no call is made.
			return -3;
		}

		return exec(ConstConfig.getMedicalCenterUrl()
				+ "offacc/articlesummaryinfo", jo.toString());
	}

	@Override
	protected VideoInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		// A null body is treated as an invalid response rather than an empty result.
		if (jo == null) {
			CustomLog.e(tag, "appGetArticleInfo jo == null");
			throw new InvalidateResponseException();
		}

		VideoInfo vdi = new VideoInfo();
		// Without a "data" object the VideoInfo is returned with its field defaults instead of
		// failing.
		JSONObject temJo = jo.optJSONObject("data");
		if (temJo != null) {
			// optInt gives 0 and optString gives an empty string when a key is absent, so missing
			// keys never throw here.
			vdi.contentType = temJo.optInt("contentType");
			// The reply's contentId is stored in channelId.
			vdi.channelId = temJo.optString("contentId");
			vdi.name = temJo.optString("name");
			vdi.accessType = temJo.optInt("accessType");
			vdi.accessPassword = temJo.optString("accessPassword");
			vdi.webViewUrl = temJo.optString("webViewUrl");
			vdi.pcViewUrl = temJo.optString("pcViewUrl");
			vdi.enrollFlag = temJo.optInt("enrollFlag");
			vdi.activityUrl = temJo.optString("activityUrl");
			vdi.signUpType = temJo.optString("signUpType");
			// The reply key is activityPicUrl, stored as activityPic.
			vdi.activityPic = temJo.optString("activityPicUrl");
			vdi.privilegeFlg = temJo.optString("privilegeFlg");
			vdi.privilegeTip = temJo.optString("privilegeTip");
			vdi.refuseFlg = temJo.optString("refuseFlg");
		}
		return vdi;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
