/*
 * Fetches a student's logs for one rotation subject at a base, together with progress totals, and
 * maps them into an SPTNoramlLogListInfo. getWorkTaskLogs posts token, baseId, nube and subjectId
 * through the inherited exec. parseContentBody fills courseProcessInfo from the data object's
 * subject and count fields, then adds one SPTNoramlInfo per element of data.logs.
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

public class SPTGetWorkTaskLogs extends MDSAbstractBusinessData<SPTNoramlLogListInfo> {


    public void getWorkTaskLogs(String token, String baseId, String nube, String subjectId) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "student/getWorkTaskLogs";
        JSONObject objBody = new JSONObject();
        try {
            objBody.put("token", token);
            objBody.put("baseId", baseId);
            objBody.put("nube", nube);
            objBody.put("subjectId", subjectId);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected SPTNoramlLogListInfo parseContentBody(JSONObject dataJson) {

        SPTNoramlLogListInfo info = new SPTNoramlLogListInfo();
        if (dataJson != null) {
            JSONObject dataBody = dataJson.optJSONObject("data");
            // Without a data object the info is returned before courseProcessInfo is touched, so
            // it keeps its constructed values.
            if(dataBody == null){
                return info;
            }
            info.courseProcessInfo.courseid = dataBody.optString("subjectId");
            info.courseProcessInfo.courseName = dataBody.optString("subjectName");
            // These counts are stored as the strings optString returns, e.g. "3" finished of "10"
            // needed, not as numbers.
            info.courseProcessInfo.finishedCount = dataBody.optString("finishedLogs");
            info.courseProcessInfo.totalNeedCount = dataBody.optString("needLogs");
            JSONArray logLists = dataBody.optJSONArray("logs");

            if (logLists != null) {
                for (int i = 0; i < logLists.length(); i++) {
                    JSONObject logEntry = logLists.optJSONObject(i);
                    SPTNoramlInfo noramlInfo = new SPTNoramlInfo();
                    if(logEntry != null){
                        noramlInfo.auditTime = logEntry.optString("lastTime");
                        noramlInfo.logId = logEntry.optString("logId");
                        noramlInfo.diseaseName = logEntry.optString("logName");
                        // nowAudit, the current auditor, goes to roleName in this request, and
                        // state goes to logStaus.
                        noramlInfo.roleName = logEntry.optString("nowAudit");
                        noramlInfo.patientName = logEntry.optString("patient");
                        noramlInfo.logStaus = logEntry.optString("state");
                        noramlInfo.courseName = logEntry.optString("subjectName");
                    }
                    // A non-object element still appends a blank info, so noramlInfos mirrors the
                    // logs array by index.
                    info.noramlInfos.add(noramlInfo);
                }
            }
        }
        return info;
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
