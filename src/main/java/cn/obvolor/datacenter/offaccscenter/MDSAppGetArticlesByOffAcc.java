/*
 * Pages through one official account's articles. The request carries the token, account id, page
 * number and page size to offacc/listoffaccarticles. parseContentBody turns the reply's
 * data.articles array into entries on an MDSFocusPageInfo, together with data.totalSize, and keeps
 * the raw reply on the page object.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.offaccscenter.data.MDSFocusPageInfo;
import cn.obvolor.datacenter.offaccscenter.data.MDSfocusOffAccArtcleInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 用于获取指定公众号的章节列表
 * 
 */
public abstract class MDSAppGetArticlesByOffAcc extends
		MDSAbstractBusinessData<MDSFocusPageInfo> {
	private String tag = MDSAppGetFocusOffAccArticles.class.getName();

	/**
	 * @param token
	 *            登录认证返回的token
	 * @param pageNo
	 *            查询页号
	 * @param pageSize
	 *            每页大小
	 * @return 返回state,表示数据接口是否正常
	 */
	public int appGetArticlesByOffAcc(String token, String offaccId,int pageNo, int pageSize) {
		CustomLog.d(tag, "AppGetArticlesByOffAcc pageNo ="
				+ pageNo + "pageSize =" + pageSize);

		JSONObject jo = new JSONObject();

		try {
			jo.put("token", token);
			jo.put("officialAccountId", offaccId);
			jo.put("pageNo", pageNo);
			jo.put("pageSize", pageSize);

		} catch (JSONException e) {
			// -3 means the request JSON could not be built, so no call is made.
			return -3;
		}

		return exec(ConstConfig.getMedicalCenterUrl()
				+ "offacc/listoffaccarticles", jo.toString());
	}

	@Override
	protected MDSFocusPageInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			if (jo == null) {
				CustomLog.e(tag, "AppGetArticlesByOffAcc jo == null");
				throw new InvalidateResponseException();
			}
			CustomLog.d(tag, jo.toString());

			MDSFocusPageInfo mfpi = new MDSFocusPageInfo();
			// Set before the checks below, so dataJson holds the reply even when data or articles
			// is missing.
			mfpi.dataJson = jo;

			JSONObject temJo = jo.optJSONObject("data");
			// A missing data object or articles array yields a page with no entries and totalSize
			// left at its default, because totalSize is read only after both exist.
			if (temJo == null) {
				return mfpi;
			}

			JSONArray jsonArray = temJo.optJSONArray("articles");
			if (jsonArray == null) {
				return mfpi;
			}
			/* 解析总数 */
			mfpi.totalSize = temJo.optInt("totalSize");
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				// An element that is not an object throws JSONException, which the catch below
				// turns into InvalidateResponseException, dropping the entries already read.
				JSONObject tempJo = jsonArray.getJSONObject(i);
				MDSfocusOffAccArtcleInfo temInfo = new MDSfocusOffAccArtcleInfo();

				// The item's "id" goes to offaccId; the article's own id comes from articleId.
				temInfo.offaccId = tempJo.optString("id");
				temInfo.offaccLoginUrl = tempJo.optString("logoUrl");
				temInfo.offaccName = tempJo.optString("officialAccountName");
				temInfo.articleId = tempJo.optString("articleId");
				temInfo.articleTitle = tempJo.optString("name");
				temInfo.showImgUrl = tempJo.optString("previewUrl");
				temInfo.commentNumber = tempJo.optInt("commentNumber");
				// URL-decoded with the platform default charset, so "a%20b+c" becomes "a b c"; a
				// malformed escape throws IllegalArgumentException, which this catch does not
				// handle.
				temInfo.instroduction = URLDecoder.decode(tempJo
						.optString("description"));
				temInfo.praiseNumber = tempJo.optInt("praiseNumber");
				temInfo.publishTime = tempJo.optString("publishTime");
				// accessType is stored in isEncipher, with accessPassword kept beside it.
				temInfo.isEncipher = tempJo.optInt("accessType");
				temInfo.encipherPwd = tempJo.optString("accessPassword");
				temInfo.playCount = tempJo.optInt("playCount");
				temInfo.articleType = tempJo.optInt("articleType");
				mfpi.focusList.add(temInfo);
			}

			return mfpi;
		} catch (JSONException e) {
			CustomLog.e(tag, " AppGetArticlesByOffAcc invalidate reponse");
			throw new InvalidateResponseException();
		}

	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
