/*
 * Builds a JSON request that publishes a case and posts it to the cases service's app/publishcase
 * endpoint through the inherited exec. publishCase copies the case fields and turns each
 * attachment into a content entry. getParser supplies a CaseParser. parseContentBody reads the
 * caseId that comes back under the response's data object.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseAttachmentData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CasePublishCase extends MDSAbstractBusinessData<String> {
	private static final String TAG = "CasePublishCase";

	/**
	 * Returns whatever exec returns. A JSONException while building the body is only printed, and
	 * the partly filled request is still sent.
	 */
	public int publishCase(String token, String caseId, String draftId,
			String title, String labelId, List<CaseAttachmentData> dataList,
			String commentFlg) {
		CustomLog.i(TAG, "publishCase(), caseId ="
				+ caseId + ", draftId =" + draftId + ", title =" + title
				+ ", labelId =" + labelId + ", dataList =" + dataList
				+ ", commentFlg =" + commentFlg);

		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("token", token);
			requestObj.put("caseId", caseId);
			requestObj.put("draftId", draftId);
			requestObj.put("title", title);
			requestObj.put("labelId", labelId);
			JSONArray jsonArray = new JSONArray();
			// A null or empty list still sends content as an empty JSON array.
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					CaseAttachmentData data = dataList.get(i);
					JSONObject jsonObj = new JSONObject();
					// Every entry is marked isUpload 0 no matter what the attachment holds.
					jsonObj.put("isUpload", 0);
					jsonObj.put("type", data.type);
					jsonObj.put("value", data.content);
					// Only type "3" and "4" entries carry duration, and only type "4" also carries
					// poster; other types send just isUpload, type and value.
					if("3".equals(data.type)||"4".equals(data.type)){
						jsonObj.put("duration", data.duration);
					}
					if("4".equals(data.type)){
						jsonObj.put("poster", data.poster);
					}
					// Putting at index i keeps the array in the same order as dataList.
					jsonArray.put(i, jsonObj);
				}
			}
			requestObj.put("content", jsonArray);
			requestObj.put("commentFlg", commentFlg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ConstConfig.getCasesUrlPrefix() + "app/publishcase";
		return exec(url, requestObj.toString());
	}

	@Override
	protected String parseContentBody(JSONObject obj)
			throws InvalidateResponseException {
		// A null response is rejected with InvalidateResponseException instead of returning an
		// empty id.
		if (obj == null) {
			CustomLog.e(TAG, "CasePublishCase invalidate response");
			throw new InvalidateResponseException();
		}
		JSONObject data = obj.optJSONObject("data");
		String caseId = "";
		// With no data object the result stays "", and optString also gives "" when caseId is
		// absent, so callers never get null.
		if (data != null) {
			caseId = data.optString("caseId");
		}
		return caseId;
	}

	@Override
	protected Parser getParser() {
		return new CaseParser();
	}

}
