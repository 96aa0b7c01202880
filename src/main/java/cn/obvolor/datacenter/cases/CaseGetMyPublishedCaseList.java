/*
 * Fetches a page of cases from the app/mycaselist URL. getPublishedCaseList sends the token, a
 * numeric createTime, a labelId and a pageSize through exec. CaseParser keeps the response object,
 * and parseContentBody turns its "data" object into a PublishedCaseData with existFlg and one
 * CaseData per "caseList" entry. When the page is empty, the list field is not assigned and keeps
 * whatever default PublishedCaseData gives it.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseData;
import cn.obvolor.datacenter.cases.data.PublishedCaseData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseGetMyPublishedCaseList extends MDSAbstractBusinessData<PublishedCaseData> {

    private static final String TAG = "CaseGetMyPublishedCaseList";

    public int getPublishedCaseList(String token, long createTime, String labelId, int pageSize) {

        CustomLog.i(TAG, "getPublishedCaseList(), createTime =" + createTime +
                ", labelId =" + labelId +
                ", pageSize =" + pageSize);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // createTime is sent as a long number, while CaseGetPlatformCaseList sends the same
            // key as text.
            jsonObject.put("createTime", createTime);
            jsonObject.put("labelId", labelId);
            jsonObject.put("pageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exec(ConstConfig.getCasesUrlPrefix() + "app/mycaselist",
                jsonObject.toString());
    }

    @Override
    protected PublishedCaseData parseContentBody(JSONObject body) throws InvalidateResponseException {
        // A null body throws InvalidateResponseException. A body without "data" returns a
        // PublishedCaseData with nothing assigned here.
        if (body == null) {
            CustomLog.e(TAG, "CaseGetMyPublishedCaseList invalidate response");
            throw new InvalidateResponseException();
        }

        PublishedCaseData publishedCaseData = new PublishedCaseData();
        JSONObject bodyData = body.optJSONObject("data");
        if (bodyData != null) {
            publishedCaseData.existFlg = bodyData.optInt("existFlg");
            JSONArray jsonArray = bodyData.optJSONArray("caseList");
            // Only a non-empty caseList produces a list; an empty or missing one leaves
            // caseDataList unassigned.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<CaseData> caseDataList = new ArrayList<CaseData>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CaseData caseData = new CaseData();
                    JSONObject itemObject = jsonArray.optJSONObject(i);

                    // Entries carry the author fields (nube, name, hospital, headUrl) and
                    // counters. Absent text keys become empty text and absent counters become 0.
                    caseData.caseId = itemObject.optString("caseId");
                    caseData.title = itemObject.optString("title");
                    caseData.labelId = itemObject.optString("labelId");
                    caseData.labelName = itemObject.optString("labelName");
                    caseData.commentFlg = itemObject.optString("commentFlg");
                    caseData.createTime = itemObject.optString("createTime");
                    caseData.nube = itemObject.optString("nube");
                    caseData.name = itemObject.optString("name");
                    caseData.hospital = itemObject.optString("hospital");
                    caseData.headUrl = itemObject.optString("headUrl");
                    // Example: an entry {"caseId":"9","playCount":5} yields caseId "9", playCount
                    // 5, commentCount 0 and empty text elsewhere.
                    caseData.playCount = itemObject.optInt("playCount");
                    caseData.commentCount = itemObject.optInt("commentCount");
                    caseData.praiseCount = itemObject.optInt("praiseCount");
                    caseData.shareLinkUrl = itemObject.optString("shareLinkUrl");
                    caseData.sortTime = itemObject.optString("sortTime");
                    // Among the list calls here, only this one reads publishFlg. sortTime is kept
                    // as text exactly as received.
                    caseData.publishFlg = itemObject.optString("publishFlg");

                    caseDataList.add(caseData);
                }
                publishedCaseData.caseDataList = caseDataList;

            }
        }
        return publishedCaseData;
    }

    @Override
    protected Parser getParser() {
        return new CaseParser();
    }

}
