/*
 * Fetches an article's full details by token and id from the getArticleInfo path. It then maps the
 * body's top-level fields into an ArticleDetailInfo and fills its schedules, customizedContents
 * and videos lists from three arrays, in that order. OffAccParser reads the reply, not
 * MedicalParser.
 */
package cn.obvolor.datacenter.offaccscenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.offaccscenter.data.ArticleDetailInfo;
import cn.obvolor.datacenter.offaccscenter.data.ArticleDetailInfoCts;
import cn.obvolor.datacenter.offaccscenter.data.ArticleDetailInfoSds;
import cn.obvolor.datacenter.offaccscenter.data.ArticleDetailInfoVideos;
import cn.obvolor.log.CustomLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppGetDetailArticleInfo extends
		MDSAbstractBusinessData<ArticleDetailInfo> {

	private String tag = MDSAppGetDetailArticleInfo.class.getName();

	/**
	 * @param id
	 * @param token
	 * @return 返回state,表示数据接口是否正常
	 */
	public int getDetailArticleInfo(String id, String token) {
		CustomLog.d(tag, "MDSAppGetDetailArticleInfo id="
				+ id);
		JSONObject jo = new JSONObject();

		try {
			jo.put("token", token);
			jo.put("id", id);

		} catch (JSONException e) {
			// Only the stack trace is printed; the request is still sent with whatever fields were
			// added before the failure.
			e.printStackTrace();
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "getArticleInfo",
				jo.toString());
	}

	@Override
	protected ArticleDetailInfo parseContentBody(JSONObject jo) {
		ArticleDetailInfo mdi = new ArticleDetailInfo();
		ArticleDetailInfoVideos mdvi;
		ArticleDetailInfoSds mdsi;
		ArticleDetailInfoCts mci;

		int i = 0;
		JSONArray jsonvideoArray;
		JSONArray jsonsdsArray;
		JSONArray jsonctsArray;
		JSONObject temJo;
		try {
			{
				// Fields are read from jo itself, not from a nested data object; a null jo throws
				// NullPointerException here, which the JSONException catch does not handle.
				mdi.name = jo.optString("name");
				mdi.introduction = jo.optString("introduction");
				mdi.label = jo.optString("label");
				mdi.previewUrl = jo.optString("previewUrl");
				mdi.accessPassword = jo.optString("accessPassword");

				mdi.commentType = jo.optString("commentType");
				mdi.description = jo.optString("description");
				mdi.creator = jo.optString("creator");
				/* 解析schedules */

				jsonsdsArray = jo.optJSONArray("schedules");
				/* 解析customizedContents */
				jsonctsArray = jo.optJSONArray("customizedContents");

				// Each array is optional, and a missing one skips its loop, leaving that list as
				// ArticleDetailInfo created it.
				jsonvideoArray = jo.optJSONArray("videos");

				if (jsonsdsArray != null) {
					// The counter i is shared by all three loops, so each loop must reset it to 0
					// or it would start where the previous one stopped.
					i = 0;
					while (i < jsonsdsArray.length()) {
						// A non-object element throws JSONException and ends all parsing. For
						// example, if the schedule at index 2 of 3 is a plain string, schedules
						// keeps 2 items and customizedContents and videos stay unfilled.
						temJo = jsonsdsArray.getJSONObject(i);
						mdsi = new ArticleDetailInfoSds();
						mdsi.showType = temJo.optString("showType");
						mdsi.schedueDate = temJo.optString("schedueDate");
						mdsi.content = temJo.optString("content");
						mdi.schedules.add(mdsi);
						i++;
					}
				}
				if (jsonctsArray != null) {
					i = 0;
					while (i < jsonctsArray.length()) {
						temJo = jsonctsArray.getJSONObject(i);
						mci = new ArticleDetailInfoCts();
						mci.title = temJo.optString("title");
						mci.content = temJo.optString("content");
						mdi.customizedContents.add(mci);
						i++;
					}
				}

				if (jsonvideoArray != null) {
					i = 0;
					while (i < jsonvideoArray.length()) {
						temJo = jsonvideoArray.getJSONObject(i);
						mdvi = new ArticleDetailInfoVideos();
						mdvi.fileName = temJo.optString("fileName");
						mdvi.updated = temJo.optString("updated");
						mdvi.creator = temJo.optString("creator");
						mdvi.cotentType = temJo.optString("cotentType");
						mdvi.sort = temJo.optString("sort");
						mdvi.introduction = temJo.optString("introduction");
						mdi.videos.add(mdvi);
						i++;
					}
				}

			}
		} catch (JSONException e) {
			// After the trace is printed, the method falls through and returns whatever was filled
			// so far.
			e.printStackTrace();
		}
		return mdi;
	}

	@Override
	protected Parser getParser() {
		return new OffAccParser();
	}

}
