/*
 * Loads one saved draft case. getDraftCaseDetailInfo sends the token and draftId to the
 * app/draftinfo URL through exec. CaseParser keeps the response object, and parseContentBody
 * builds a CaseData from its "data" object. Only the id, title, label and comment-flag fields are
 * read, plus the attachment list decoded from the "content" string. Author, counter and time
 * fields stay unset.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseAttachmentData;
import cn.obvolor.datacenter.cases.data.CaseData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseGetDraftCaseDetailInfo extends MDSAbstractBusinessData<CaseData> {

    private static final String TAG = "CaseGetDraftCaseDetailInfo";

    public int getDraftCaseDetailInfo(String token, String draftId) {

        CustomLog.i(TAG, "getDraftCaseDetailInfo(), draftId =" + draftId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("draftId", draftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exec(ConstConfig.getCasesUrlPrefix() + "app/draftinfo",
                jsonObject.toString());
    }

    @Override
    protected CaseData parseContentBody(JSONObject body) throws InvalidateResponseException {
        // A null body throws. Without a "data" object, the returned CaseData has no fields set
        // here and dataList is not assigned.
        if (body == null) {
            CustomLog.e(TAG, "CaseGetMyPublishedCaseList invalidate response");
            throw new InvalidateResponseException();
        }

        CaseData caseData = new CaseData();
        JSONObject bodyData = body.optJSONObject("data");
        if (bodyData != null) {
            caseData.caseId = bodyData.optString("caseId");
            // Missing keys fall back to empty text through optString rather than throwing.
            caseData.draftId = bodyData.optString("draftId");
            caseData.title = bodyData.optString("title");
            caseData.labelId = bodyData.optString("labelId");
            caseData.labelName = bodyData.optString("labelName");
            caseData.commentFlg = bodyData.optString("commentFlg");


            JSONArray jsonArray = null;
            List<CaseAttachmentData> dataList = new ArrayList<CaseAttachmentData>();
            try {
                // content is text holding a JSON array. If it is missing or malformed, the error
                // is only logged and dataList becomes an empty list.
                jsonArray = new JSONArray(bodyData.optString("content"));
            } catch (JSONException e) {
                CustomLog.e(TAG, "CaseGetMyPublishedCaseList parse content error");
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Example: content
                    // [{"type":"4","value":"v.mp4","duration":12,"poster":"p.jpg"}] gives one
                    // attachment with type "4", content "v.mp4", duration 12 and poster "p.jpg". A
                    // missing duration would read as 0.
                    JSONObject itemObject = jsonArray.optJSONObject(i);
                    CaseAttachmentData attachmentData = new CaseAttachmentData();
                    attachmentData.type = itemObject.optString("type");
                    attachmentData.content = itemObject.optString("value");
                    attachmentData.duration = itemObject.optInt("duration");
                    attachmentData.poster = itemObject.optString("poster");
                    dataList.add(attachmentData);
                }
            }
            caseData.dataList = dataList;
        }

        return caseData;
    }

    @Override
    protected Parser getParser() {
        return new CaseParser();
    }

}
