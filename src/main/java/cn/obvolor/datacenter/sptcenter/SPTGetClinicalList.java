/*
 * Fetches the template clinical records for a base and returns them as a two-level list. Each
 * element of data becomes an SPTClinicalListInfo holding a subject's name and id. Each element of
 * that subject's logs becomes an SPTClinicalInfo inside it. getClinicalList sends baseId and token
 * to the inherited exec.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.template.SPTClinicalInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTClinicalListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模版病历列表
 */
public class SPTGetClinicalList extends

        MDSAbstractBusinessData<List<SPTClinicalListInfo>> {

    public void getClinicalList(String baseId, String token) {
        JSONObject json = new JSONObject();
        // put declares a checked JSONException, which is why it is wrapped in a try.
        try {
            json.put("baseId", baseId);
            json.put("token", token);

        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl() + "student/getCilnicals";// 模版临床病历列表
        exec(url, json.toString());
    }

    @Override
    protected List<SPTClinicalListInfo> parseContentBody(JSONObject json) {
        List<SPTClinicalListInfo> clinicalListInfo = new ArrayList<SPTClinicalListInfo>();
        // Both early returns give an empty list rather than null.
        if (null == json) {
            return clinicalListInfo;
        }
        JSONArray jsonArray = json.optJSONArray("data");
        if (null == jsonArray) {
            return clinicalListInfo;
        }
        // Outer entries match data elements one for one. For example, data holding a subject with
        // logs of two items and a bare number gives two subjects: the first with two
        // SPTClinicalInfo entries and the second empty.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            SPTClinicalListInfo clinicalInfo = new SPTClinicalListInfo();
            if (object != null) {
                clinicalInfo.courseName = object.optString("subjectName");
                clinicalInfo.courseId = object.optString("subjectId");
                JSONArray logs = object.optJSONArray("logs");
                if (logs != null) {
                    SPTClinicalInfo clinical = null;
                    // Each logs element adds one SPTClinicalInfo. When the element is not an
                    // object, the entry keeps default fields, and missing keys give empty strings.
                    for (int j = 0; j < logs.length(); j++) {
                        JSONObject log = logs.optJSONObject(j);
                        clinical = new SPTClinicalInfo();
                        if (log != null) {
                            clinical.clinicalName = log
                                    .optString("logStandardName");
                            clinical.clinicalId = log
                                    .optString("logStandardId");

                        }
                        clinicalInfo.clinicalInfos.add(clinical);
                    }
                }
            }
            clinicalListInfo.add(clinicalInfo);
        }

        return clinicalListInfo;
    }

    @Override
    protected Parser getParser() {
        // A fresh MedicalParser is created per call.
        return new MedicalParser();
    }
}
