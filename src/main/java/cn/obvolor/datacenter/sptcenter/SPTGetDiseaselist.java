/*
 * Fetches the template disease records for a base and returns them as a two-level list. Each
 * element of data becomes an SPTDiseaseListInfo with a subject's name and id. Each element of that
 * subject's logs becomes an SPTDiseaseInfo inside it. getDiseaseList sends baseId and token to the
 * inherited exec.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.template.SPTDiseaseInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTDiseaseListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetDiseaselist extends

        MDSAbstractBusinessData<List<SPTDiseaseListInfo>> {

    public void getDiseaseList(String baseId, String token) {
        JSONObject json = new JSONObject();
        // put declares a checked JSONException, which is why it is wrapped in a try.
        try {
            json.put("baseId", baseId);
            json.put("token", token);

        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl()  + "student/getDiseases";// 模版疾病病历列表
        exec(url, json.toString());
    }

    @Override
    protected List<SPTDiseaseListInfo> parseContentBody(JSONObject json) {
        List<SPTDiseaseListInfo> diseaseListInfo = new ArrayList<SPTDiseaseListInfo>();
        // Both early returns give an empty list rather than null.
        if (null == json) {
            return diseaseListInfo;
        }
        JSONArray jsonArray = json.optJSONArray("data");
        if (null == jsonArray) {
            return diseaseListInfo;
        }
        // Outer entries match data elements one for one. For example, data with a subject holding
        // three logs and a null gives two subjects: the first with three SPTDiseaseInfo entries
        // and the second empty.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            SPTDiseaseListInfo diseaseInfo = new SPTDiseaseListInfo();
            if (object != null) {
                diseaseInfo.courseName = object.optString("subjectName");
                diseaseInfo.courseId = object.optString("subjectId");
                JSONArray logs = object.optJSONArray("logs");
                if (logs != null) {
                    SPTDiseaseInfo disease = null;
                    // Each logs element adds one SPTDiseaseInfo. A non-object element leaves its
                    // entry at default values, and missing keys give empty strings.
                    for (int j = 0; j < logs.length(); j++) {
                        JSONObject log = logs.optJSONObject(j);
                        disease = new SPTDiseaseInfo();
                        if (log != null) {
                            disease.diseaseName = log
                                    .optString("logStandardName");
                            disease.diseaseId = log
                                    .optString("logStandardId");
                        }
                        diseaseInfo.diseaseInfos.add(disease);
                    }
                }
            }
            diseaseListInfo.add(diseaseInfo);
        }

        return diseaseListInfo;
    }

    @Override
    protected Parser getParser() {
        // A new MedicalParser is created per call.
        return new MedicalParser();
    }
}
