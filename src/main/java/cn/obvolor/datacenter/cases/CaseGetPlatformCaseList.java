/*
 * Fetches a page of cases from the app/publishcaselist URL. getPlatformCaseList sends the token,
 * createTime as text, labelId, pageSize and moveflg through exec. parseContentBody builds a
 * PlatformCaseData with existFlg and one CaseData per "caseList" entry. It reads the same entry
 * fields as CaseGetMyPublishedCaseList, except publishFlg.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseData;
import cn.obvolor.datacenter.cases.data.PlatformCaseData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseGetPlatformCaseList extends MDSAbstractBusinessData<PlatformCaseData> {

    private static final String TAG = "CaseGetPlatformCaseList";

    /**
     * Unlike the other list calls, createTime is a String and goes out as JSON text. moveflg adds
     * a fifth parameter that is passed through unchanged; its values are not checked here.
     */
    public int getPlatformCaseList(String token, String createTime, String labelId, int pageSize, int moveflg) {

        CustomLog.i(TAG, "getPlatformCaseList(), createTime =" + createTime +
                ", labelId =" + labelId +
                ", pageSize =" + pageSize +
                ", moveflg =" + moveflg);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("createTime", createTime);
            jsonObject.put("labelId", labelId);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("moveflg", moveflg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exec(ConstConfig.getCasesUrlPrefix() + "app/publishcaselist",
                jsonObject.toString());
    }

    @Override
    protected PlatformCaseData parseContentBody(JSONObject body) throws InvalidateResponseException {
        if (body == null) {
            // A null body throws. A body without "data" yields a PlatformCaseData with nothing set
            // here.
            CustomLog.e(TAG, "CaseGetMyPublishedCaseList invalidate response");
            throw new InvalidateResponseException();
        }

        PlatformCaseData publishedCaseData = new PlatformCaseData();
        JSONObject bodyData = body.optJSONObject("data");
        if (bodyData != null) {
            publishedCaseData.existFlg = bodyData.optInt("existFlg");
            JSONArray jsonArray = bodyData.optJSONArray("caseList");
            // caseDataList is set only for a non-empty array, so an empty page leaves the field at
            // its PlatformCaseData default.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<CaseData> caseDataList = new ArrayList<CaseData>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CaseData caseData = new CaseData();
                    JSONObject itemObject = jsonArray.optJSONObject(i);

                    // Keys are read with optString and optInt, so absent text fields become empty
                    // and absent counters become 0, never an error.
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
                    // Example: {"caseId":"7","praiseCount":3} gives caseId "7", praiseCount 3,
                    // playCount 0, commentCount 0 and empty text for the rest.
                    caseData.playCount = itemObject.optInt("playCount");
                    caseData.commentCount = itemObject.optInt("commentCount");
                    caseData.praiseCount = itemObject.optInt("praiseCount");
                    caseData.shareLinkUrl = itemObject.optString("shareLinkUrl");
                    // sortTime is kept as text exactly as received; no ordering is applied to the
                    // list here.
                    caseData.sortTime = itemObject.optString("sortTime");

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
