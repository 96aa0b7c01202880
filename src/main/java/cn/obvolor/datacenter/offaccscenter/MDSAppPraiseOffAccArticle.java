/*
 * Sets or clears a like on an official-account article. appPraiseOffAccArticle posts token,
 * articleId and praise to offacc/praise through the inherited exec. parseContentBody hands the
 * parsed response object back as the result without reading any field.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 按点公众号文章 点赞/取消点赞
 *
 */
public abstract class MDSAppPraiseOffAccArticle extends
		MDSAbstractBusinessData<JSONObject> {

	private String tag = MDSAppPraiseOffAccArticle.class.getName();

	/**
	 * 按点公众号文章 点赞/取消点赞
	 */
	public int appPraiseOffAccArticle(String token, String id, int praise) {
		CustomLog.d(tag, "appPraiseOffAccArticle id ="
				+ id + "praise =" + praise);
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
			jo.put("articleId", id);
			jo.put("praise", praise);
		} catch (JSONException je) {
			// A failure while filling the body returns -3 and sends no request.
			return -3;
		}
		String url = ConstConfig.getMedicalCenterUrl() + "offacc/praise";
		return exec(url, jo.toString());
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	/**
	 * The response is passed through as-is, including null.
	 */
	@Override
	protected JSONObject parseContentBody(JSONObject response) {
		return response;
	}

}
