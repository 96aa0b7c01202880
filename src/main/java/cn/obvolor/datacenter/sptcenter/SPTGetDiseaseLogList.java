/*
 * Fetches a student's disease log counts and log list for one subject, base and nube, and maps the
 * reply into an SPTNoramlLogListInfo. getDiseaseLogList sends the four values to the inherited
 * exec. parseContentBody sets the courseProcessInfo header, with finished and needed counts, then
 * adds one SPTNoramlInfo per logs element.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlLogListInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetDiseaseLogList extends
        MDSAbstractBusinessData<SPTNoramlLogListInfo> {

    public void getDiseaseLogList(String token, String baseId,
                                  String subjectId, String nube) {
        JSONObject json = new JSONObject();
        // put declares a checked JSONException; any keys added before a failure are still sent.
        try {
            json.put("token", token);
            json.put("baseId", baseId);
            json.put("subjectId", subjectId);
            json.put("nube", nube);
        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl()  + "student/getLogsNumOfDisease";// 学生疾病病历列表
        exec(url, json.toString());
    }

    @Override
    protected SPTNoramlLogListInfo parseContentBody(JSONObject json) {
        SPTNoramlLogListInfo diseaseInfo = new SPTNoramlLogListInfo();
        // A null reply or a missing data object both end with an empty, non-null result.
        if (null == json) {
            return diseaseInfo;
        }
        JSONObject jsonData = json.optJSONObject("data");
        if (jsonData != null) {
            diseaseInfo.courseProcessInfo.courseid = jsonData
                    .optString("subjectId");
            diseaseInfo.courseProcessInfo.courseName = jsonData
                    .optString("subjectName");
            // Counts stay as strings; an absent finishedLogs or needLogs key is stored as an empty
            // string.
            diseaseInfo.courseProcessInfo.finishedCount = jsonData.optString("finishedLogs");
            diseaseInfo.courseProcessInfo.totalNeedCount = jsonData.optString("needLogs");
            JSONArray logs = jsonData.optJSONArray("logs");
            SPTNoramlInfo logsInfo = null;
            if (logs != null) {
                // Each logs element yields one entry, in order. For example, three elements with a
                // non-object in the middle give three entries, and the middle one keeps default
                // fields.
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject object = logs.optJSONObject(i);
                    logsInfo = new SPTNoramlInfo();
                    if (object != null) {
                        // The id comes from logId, as in the student clinical list. Student name
                        // and audit id are not read.
                        logsInfo.logId = object.optString("logId");
                        logsInfo.diseaseName = object.optString("logName");
                        logsInfo.patientName = object.optString("patient");
                        logsInfo.logStaus = object.optString("state");
                        logsInfo.courseName = object.optString("subjectName");
                        logsInfo.roleName = object.optString("nowAudit");
                        logsInfo.auditTime = object.optString("lastTime");
                    }
                    diseaseInfo.noramlInfos.add(logsInfo);
                }
            }
        }

        return diseaseInfo;
    }

    @Override
    protected Parser getParser() {
        // A fresh MedicalParser is returned on each call.
        return new MedicalParser();
    }
}
