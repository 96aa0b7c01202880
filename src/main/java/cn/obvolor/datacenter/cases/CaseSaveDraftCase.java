/*
 * Saves a case draft by posting the same kind of JSON body as publishing to the cases service's
 * app/savedraft endpoint, and returns the draftId the server assigns. saveDraftCase builds the
 * body and hands it to exec. parseContentBody reads draftId from the response's data object, with
 * CaseParser as the parser.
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

public class CaseSaveDraftCase extends MDSAbstractBusinessData<String> {
	private static final String TAG = "CaseSaveDraftCase";

	/**
	 * Returns exec's result. A JSONException while building is printed, and the request is sent
	 * with whatever fields were set.
	 */
	public int saveDraftCase(String token, String caseId, String draftId,
			String title, String labelId, List<CaseAttachmentData> dataList,
			String commentFlg) {
		CustomLog.i(TAG, "saveDraftCase(), caseId ="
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
			// The array is seeded from dataList, and each index is then overwritten below with the
			// built entry, so the length and order match the list.
			JSONArray jsonArray = new JSONArray(dataList);
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					CaseAttachmentData data = dataList.get(i);
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("isUpload", 0);
					jsonObj.put("type", data.type);
					jsonObj.put("value", data.content);
					// Unlike publishing, duration and poster are sent for every entry whatever its
					// type.
					jsonObj.put("duration", data.duration);
					jsonObj.put("poster", data.poster);
					jsonArray.put(i, jsonObj);
				}
			}
			requestObj.put("content", jsonArray);
			requestObj.put("commentFlg", commentFlg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ConstConfig.getCasesUrlPrefix() + "app/savedraft";
		return exec(url, requestObj.toString());
	}

	@Override
	protected String parseContentBody(JSONObject obj)
			throws InvalidateResponseException {
		// A null response throws InvalidateResponseException.
		if (obj == null) {
			CustomLog.e(TAG, "CaseGetMyPublishedCaseList invalidate response");
			throw new InvalidateResponseException();
		}
		JSONObject data = obj.optJSONObject("data");
		String draftId = "";
		// Returns "" when data or draftId is missing.
		if (data != null) {
			draftId = data.optString("draftId");
		}
		return draftId;
	}

	@Override
	protected Parser getParser() {
		return new CaseParser();
	}

}
