/*
 * Fetches a student's clinical log counts and log list for one subject, base and nube, and maps
 * the reply into an SPTNoramlLogListInfo. getClinicalLogList sends the four values to the
 * inherited exec. parseContentBody sets the courseProcessInfo header, with finished and needed
 * counts, then adds one SPTNoramlInfo per logs element.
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

public class SPTGetClinicalLogList extends
        MDSAbstractBusinessData<SPTNoramlLogListInfo> {

    public void getClinicalLogList(String baseId, String token,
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
        String url = ConstConfig.getSptCenterUrl()  + "student/getLogsNumOfClinical";// 学生临床病历列表
        exec(url, json.toString());
    }

    @Override
    protected SPTNoramlLogListInfo parseContentBody(JSONObject json) {
        SPTNoramlLogListInfo clinicalInfo = new SPTNoramlLogListInfo();
        // A null reply or a missing data object both end with an empty, non-null result.
        if (null == json) {
            return clinicalInfo;
        }
        JSONObject jsonData = json.optJSONObject("data");
        if (jsonData != null) {
            clinicalInfo.courseProcessInfo.courseid = jsonData
                    .optString("subjectId");
            clinicalInfo.courseProcessInfo.courseName = jsonData
                    .optString("subjectName");
            // Both counts stay as strings; when finishedLogs or needLogs is absent, optString
            // stores an empty string.
            clinicalInfo.courseProcessInfo.finishedCount = jsonData.optString("finishedLogs");
            clinicalInfo.courseProcessInfo.totalNeedCount = jsonData.optString("needLogs");
            JSONArray logs = jsonData.optJSONArray("logs");
            SPTNoramlInfo logsInfo = null;
            if (logs != null) {
                // Each logs element yields one entry, in order. For example, three elements with a
                // null in the middle give three entries, and the middle one keeps default fields.
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject object = logs.optJSONObject(i);
                    logsInfo = new SPTNoramlInfo();
                    if (object != null) {
                        // The id is read from logId here, while the teacher audit list reads id.
                        // Student name and audit id are not copied.
                        logsInfo.logId = object.optString("logId");
                        logsInfo.diseaseName = object.optString("logName");
                        logsInfo.patientName = object.optString("patient");
                        logsInfo.logStaus = object.optString("state");
                        logsInfo.courseName = object.optString("subjectName");
                        logsInfo.roleName = object.optString("nowAudit");
                        logsInfo.auditTime = object.optString("lastTime");
                    }
                    clinicalInfo.noramlInfos.add(logsInfo);
                }
            }
        }

        return clinicalInfo;
    }

    @Override
    protected Parser getParser() {
        // A new MedicalParser is returned on each call.
        return new MedicalParser();
    }
}
