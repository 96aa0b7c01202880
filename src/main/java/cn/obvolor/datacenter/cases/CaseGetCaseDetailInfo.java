/*
 * Loads the full detail of one case. getCaseDetailInfo sends the token and caseId to the
 * app/caseinfo URL through the inherited exec. getParser supplies CaseParser, which keeps the
 * whole response object as body, and parseContentBody turns that object into a CaseData. Scalar
 * fields come straight from the "data" object, while attachments come from "content", a string
 * holding a JSON array that is parsed a second time.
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

public class CaseGetCaseDetailInfo extends MDSAbstractBusinessData<CaseData> {

    private static final String TAG = "CaseGetCaseDetailInfo";

    public int getCaseDetailInfo(String token, String caseId) {

        CustomLog.i(TAG, "getCaseDetailInfo(), caseId =" + caseId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("caseId", caseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exec(ConstConfig.getCasesUrlPrefix() + "app/caseinfo",
                jsonObject.toString());
    }

    @Override
    protected CaseData parseContentBody(JSONObject body) throws InvalidateResponseException {
        // Only a null body is rejected. A body without a "data" object still returns a CaseData,
        // but no field is assigned here, dataList included.
        if (body == null) {
            CustomLog.e(TAG, "CaseGetMyPublishedCaseList invalidate response");
            throw new InvalidateResponseException();
        }

        CaseData caseData = new CaseData();
        JSONObject bodyData = body.optJSONObject("data");
        if (bodyData != null) {
            // optString and optInt do not throw for a missing key; they fall back to empty text
            // and 0, so an incomplete reply still yields a CaseData.
            caseData.caseId = bodyData.optString("caseId");
            caseData.draftId = bodyData.optString("draftId");
            caseData.title = bodyData.optString("title");
            caseData.labelId = bodyData.optString("labelId");
            caseData.labelName = bodyData.optString("labelName");
            caseData.commentFlg = bodyData.optString("commentFlg");
            caseData.createTime = bodyData.optString("createTime");
            caseData.nube = bodyData.optString("nube");
            caseData.name = bodyData.optString("name");
            caseData.hospital = bodyData.optString("hospital");
            caseData.headUrl = bodyData.optString("headUrl");
            caseData.playCount = bodyData.optInt("playCount");
            caseData.commentCount = bodyData.optInt("commentCount");
            caseData.praiseCount = bodyData.optInt("praiseCount");
            caseData.praiseType = bodyData.optInt("praiseType");
            caseData.shareLinkUrl = bodyData.optString("shareLinkUrl");
            caseData.topicid = bodyData.optString("topicid");

            JSONArray jsonArray = null;
            List<CaseAttachmentData> dataList = new ArrayList<CaseAttachmentData>();
            try {
                // If content is absent or is not array text, the error is only logged and
                // jsonArray stays null. dataList then ends up as an empty list rather than null.
                jsonArray = new JSONArray(bodyData.optString("content"));
            } catch (JSONException e) {
                CustomLog.e(TAG, "CaseGetMyPublishedCaseList parse content error");
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.optJSONObject(i);
                    CaseAttachmentData attachmentData = new CaseAttachmentData();
                    // Example: content text [{"type":"2","value":"a.jpg"}] yields one attachment
                    // with type "2", content "a.jpg", duration 0 and an empty poster, because
                    // missing keys fall back to defaults.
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
