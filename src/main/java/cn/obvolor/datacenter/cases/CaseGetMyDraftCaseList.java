/*
 * Fetches a page of draft cases. getDraftCaseList sends the token, a createTime value, a labelId
 * and a pageSize to the app/mydraftlist URL through exec. parseContentBody then builds a
 * DraftCaseData holding the server's existFlg and one CaseData per entry in "caseList".
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseData;
import cn.obvolor.datacenter.cases.data.DraftCaseData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseGetMyDraftCaseList extends MDSAbstractBusinessData<DraftCaseData> {

    /**
     * Log lines from this class use the published-list tag, so they mix with those of
     * CaseGetMyPublishedCaseList.
     */
    private static final String TAG = "CaseGetMyPublishedCaseList";

    public int getDraftCaseList(String token, long createTime, String labelId, int pageSize) {

        CustomLog.i(TAG, "getDraftCaseList(), createTime =" + createTime +
                ", labelId =" + labelId +
                ", pageSize =" + pageSize);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // createTime is sent as a JSON number here, while the platform list sends the same key
            // as text.
            jsonObject.put("createTime", createTime);
            jsonObject.put("labelId", labelId);
            jsonObject.put("pageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exec(ConstConfig.getCasesUrlPrefix() + "app/mydraftlist",
                jsonObject.toString());
    }

    @Override
    protected DraftCaseData parseContentBody(JSONObject body) throws InvalidateResponseException {
        // A null body throws. A missing "data" object gives a DraftCaseData with neither existFlg
        // nor caseDataList set here.
        if (body == null) {
            CustomLog.e(TAG, "CaseGetMyDraftCaseList invalidate response");
            throw new InvalidateResponseException();
        }

        DraftCaseData draftCaseData = new DraftCaseData();
        JSONObject bodyData = body.optJSONObject("data");
        if (bodyData != null) {
            draftCaseData.existFlg = bodyData.optInt("existFlg");
            JSONArray jsonArray = bodyData.optJSONArray("caseList");
            // caseDataList is assigned only when the array has entries, so an empty page leaves it
            // at the DraftCaseData default instead of an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<CaseData> caseDataList = new ArrayList<CaseData>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CaseData caseData = new CaseData();
                    JSONObject itemObject = jsonArray.optJSONObject(i);

                    // Draft entries are read for draftId but not caseId, author or counters. Only
                    // these six fields are copied, each defaulting to empty text.
                    caseData.draftId = itemObject.optString("draftId");
                    caseData.title = itemObject.optString("title");
                    caseData.labelId = itemObject.optString("labelId");
                    caseData.labelName = itemObject.optString("labelName");
                    caseData.commentFlg = itemObject.optString("commentFlg");
                    caseData.createTime = itemObject.optString("createTime");

                    caseDataList.add(caseData);
                }
                draftCaseData.caseDataList = caseDataList;

            }
        }
        return draftCaseData;
    }

    @Override
    protected Parser getParser() {
        return new CaseParser();
    }

}
