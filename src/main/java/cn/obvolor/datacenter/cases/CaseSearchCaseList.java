/*
 * Searches cases by text and label with paging, posting to the cases service's app/searchcaselist
 * endpoint. searchCaseList sends the query, and parseContentBody turns the response's data object
 * into a SearchCaseData holding an existFlg and a list of CaseData. Each case copies its fields
 * one to one, and CaseParser is the parser.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseData;
import cn.obvolor.datacenter.cases.data.SearchCaseData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseSearchCaseList extends MDSAbstractBusinessData<SearchCaseData> {

	private static final String TAG = "CaseSearchCaseList";

	/**
	 * createTime is sent as a JSON number and, together with pageSize and moveFlg, selects the
	 * page. Only these paging values and labelId are logged, not token or content.
	 */
	public int searchCaseList(String token, long createTime, String content,
			String labelId, int pageSize, int moveFlg) {
		CustomLog.i(TAG, "searchCaseList(), createTime ="
				+ createTime + ", labelId =" + labelId + ", pageSize ="
				+ pageSize + ", moveflg =" + moveFlg);
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("token", token);
			requestObj.put("createTime", createTime);
			requestObj.put("content", content);
			requestObj.put("labelId", labelId);
			requestObj.put("pageSize", pageSize);
			// The key is lowercase "moveflg" even though the parameter is moveFlg, so the server
			// field name is matched exactly as written here.
			requestObj.put("moveflg", moveFlg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ConstConfig.getCasesUrlPrefix() + "app/searchcaselist";
		return exec(url, requestObj.toString());
	}

	@Override
	protected SearchCaseData parseContentBody(JSONObject obj)
			throws InvalidateResponseException {
		// A null response throws InvalidateResponseException.
		if (obj == null) {
			CustomLog.e(TAG, "CaseGetMyPublishedCaseList invalidate response");
			throw new InvalidateResponseException();
		}
		SearchCaseData searchCaseData = new SearchCaseData();
		JSONObject body = obj.optJSONObject("data");
		if (body != null) {
			// optInt gives 0 when existFlg is missing.
			searchCaseData.existFlg = body.optInt("existFlg");

			JSONArray jsonArray = body.optJSONArray("caseList");
			// When caseList is missing or empty, caseDataList is left as SearchCaseData set it and
			// is not assigned.
			if (jsonArray != null && jsonArray.length() > 0) {
				List<CaseData> case_list = new ArrayList<CaseData>();
				for (int i = 0; i < jsonArray.length(); i++) {
					CaseData data = new CaseData();
					JSONObject value = jsonArray.optJSONObject(i);
					data.caseId = value.optString("caseId");
					data.title = value.optString("title");
					data.labelId = value.optString("labelId");
					data.labelName = value.optString("labelName");

					data.commentFlg = value.optString("commentFlg");
					// createTime and sortTime are read back as strings, although createTime is
					// sent as a number in the request.
					data.createTime = value.optString("createTime");
					data.nube = value.optString("nube");

					data.name = value.optString("name");
					data.hospital = value.optString("hospital");
					data.headUrl = value.optString("headUrl");

					// The three counts default to 0 when absent. The string fields above default
					// to "".
					data.playCount = value.optInt("playCount");
					data.commentCount = value.optInt("commentCount");
					data.praiseCount = value.optInt("praiseCount");

					data.shareLinkUrl = value.optString("shareLinkUrl");
					data.sortTime = value.optString("sortTime");
					data.publishFlg = value.optString("publishFlg");

					// Entries are appended in response order, so paging by the last case's time
					// relies on the server's ordering.
					case_list.add(data);
				}
				searchCaseData.caseDataList = case_list;
			}
		}
		return searchCaseData;
	}

	@Override
	protected Parser getParser() {
		return new CaseParser();
	}

}
