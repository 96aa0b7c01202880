/*
 * Fetches one page of recommended official accounts. appGetRecommedOffAccs packs the token and the
 * paging values into a JSON body and posts it to the offacc/listrecoms endpoint through the
 * inherited exec. parseContentBody turns the response's "data" object into a RecommedPageInfo,
 * which holds one entry per account, and each entry holds that account's article list. getParser
 * supplies a MedicalParser to the inherited request handling.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.offaccscenter.data.ArtcleInfo;
import cn.obvolor.datacenter.offaccscenter.data.MDSRecommedOffaccInfo;
import cn.obvolor.datacenter.offaccscenter.data.RecommedPageInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 推荐公众号-智能推荐-层叠推荐
 */
public abstract class MDSAppGetRecommendOffAccs extends
		MDSAbstractBusinessData<RecommedPageInfo> {

	/**
	 * Log tag shared by every log call in this class.
	 */
	private String tag = MDSAppGetRecommendOffAccs.class.getName();

	/**
	 * 
	 * 推荐公众号-智能推荐-层叠推荐
	 */
	public int appGetRecommedOffAccs(String token, int pageNo,
			int pageSize) {
		CustomLog.d(tag, "appGetRecommedOffAccs pageNo ="
				+ pageNo + "pageSize =" + pageSize);
		JSONObject jo = new JSONObject();
		// A failure while filling the body returns -3 and sends no request.
		try {
			jo.put("token", token);
			jo.put("pageNo", pageNo);
			jo.put("pageSize", pageSize);
		} catch (JSONException je) {
			return -3;
		}
		// The endpoint is the medical-center base URL with the offacc/listrecoms path appended.
		String url = ConstConfig.getMedicalCenterUrl() + "offacc/listrecoms";
		return exec(url, jo.toString());
	}

	/**
	 * A null response throws InvalidateResponseException. A response with no "data" object, or no
	 * "officialAccounts" array inside it, still returns an empty RecommedPageInfo whose totalSize
	 * keeps its default.
	 */
	@Override
	protected RecommedPageInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			if (jo == null) {
				CustomLog.e(tag, "appGetRecommedOffAccs jo == null");
				throw new InvalidateResponseException();
			}
			CustomLog.d(tag, jo.toString());
			RecommedPageInfo recommedPageInfo = new RecommedPageInfo();
			JSONObject data = jo.optJSONObject("data");
			if (null != data) {
				JSONArray officialAccounts = data.optJSONArray("officialAccounts");
				if (null != officialAccounts) {
					// totalSize is read only when the account array exists, and optInt gives 0 if
					// the key is absent.
					recommedPageInfo.totalSize = data.optInt("totalSize");
					for (int i = 0; i < officialAccounts.length(); i++) {
						// getJSONObject throws JSONException for a non-object element, which the
						// catch below turns into InvalidateResponseException.
						JSONObject accounts_json = officialAccounts.getJSONObject(i);
						MDSRecommedOffaccInfo mdsRecommedOffaccInfo = new MDSRecommedOffaccInfo();
						mdsRecommedOffaccInfo.offaccid = accounts_json.optString("offAccId");
						mdsRecommedOffaccInfo.logoUrl = accounts_json.optString("logoUrl");
						mdsRecommedOffaccInfo.name = accounts_json.optString("name");
						// The one-argument URLDecoder.decode uses the platform default charset,
						// and turns "+" into a space, so "a+b%21" becomes "a b!".
						mdsRecommedOffaccInfo.introduction = URLDecoder
								.decode(accounts_json.optString("introduction"));
						mdsRecommedOffaccInfo.subscribe = accounts_json.optInt("subscribe");
						JSONArray articles = accounts_json.optJSONArray("articles");
						if (null != articles) {
								for (int h = 0; h < articles.length(); h++) {
									JSONObject articleInfo = articles.optJSONObject(h);
										ArtcleInfo artcleInfo = new ArtcleInfo();
										// JSON keys and fields differ in name here: "name" fills
										// title, "accessType" fills isEncipher and
										// "accessPassword" fills encipherPwd.
										artcleInfo.articleId = articleInfo
												.optString("articleId");
										artcleInfo.title = articleInfo
												.optString("name");
										artcleInfo.publishTime = articleInfo.optString("published");
										artcleInfo.playCount = articleInfo.optInt("playCount");
										artcleInfo.isEncipher = articleInfo
												.optInt("accessType");
										artcleInfo.encipherPwd = articleInfo
												.optString("accessPassword");
										artcleInfo.articleType = articleInfo.optInt("articleType");
										artcleInfo.previewUrl = articleInfo.optString("previewUrl");
										mdsRecommedOffaccInfo.artcleList.add(artcleInfo);
							}
						}
						recommedPageInfo.recommedList
								.add(mdsRecommedOffaccInfo);
					}
				}
			}

			return recommedPageInfo;
		} catch (JSONException je) {
			CustomLog.e(tag, " appGetRecommedOffAccs invalidate reponse");
			throw new InvalidateResponseException();
		}

	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
