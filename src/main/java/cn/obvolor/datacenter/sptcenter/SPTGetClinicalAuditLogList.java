/*
 * Fetches a teacher's audited clinical logs for one subject, base and nube, and maps the reply
 * into an SPTNoramlLogListInfo. getClinicalAuditLogList sends the four values to the inherited
 * exec. parseContentBody fills the courseProcessInfo header from data, then appends one
 * SPTNoramlInfo per logs element.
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

public class SPTGetClinicalAuditLogList extends
        MDSAbstractBusinessData<SPTNoramlLogListInfo> {

    public void getClinicalAuditLogList(String baseId, String token,
                                        String subjectId, String nube) {
        JSONObject json = new JSONObject();
        // put declares a checked JSONException; keys put before a failure still reach the body.
        try {
            json.put("token", token);
            json.put("baseId", baseId);
            json.put("nube", nube);
            json.put("subjectId", subjectId);
        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl()  + "teacher/getAuditedLogsOfClinical";// 学生临床病历列表
        exec(url, json.toString());
    }

    @Override
    protected SPTNoramlLogListInfo parseContentBody(JSONObject json) {
        SPTNoramlLogListInfo clinical = new SPTNoramlLogListInfo();
        // A null reply returns an empty but non-null result.
        if (null == json) {
            return clinical;
        }
        JSONObject jsonObj = json.optJSONObject("data");
        // Without a data object nothing is filled in and the empty result is returned.
        if (jsonObj != null) {
            clinical.courseProcessInfo.courseid = jsonObj
                    .optString("subjectId");
            clinical.courseProcessInfo.courseName = jsonObj
                    .optString("subjectName");
            // The audited count is stored in finishedCount; totalNeedCount is not set by this
            // parser.
            clinical.courseProcessInfo.finishedCount = jsonObj
                    .optString("auditNum");
            JSONArray logs = jsonObj.optJSONArray("logs");
            if (logs != null) {
                SPTNoramlInfo logsInfo = null;
                // Each element adds exactly one entry. For two elements where the second is not an
                // object, the list gets two entries, and the second keeps its default fields.
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject object = logs.optJSONObject(i);
                    logsInfo = new SPTNoramlInfo();
                    if (object != null) {
                        // The id comes from the key id, while the student-side clinical list reads
                        // logId.
                        logsInfo.logId = object.optString("id");
                        logsInfo.diseaseName = object.optString("logName");
                        logsInfo.patientName = object.optString("patient");
                        logsInfo.courseName = object.optString("subjectName");
                        // The name key is stored in studentName, whereas the work-task audit list
                        // writes it into name.
                        logsInfo.studentName = object.optString("name");
                        logsInfo.roleName = object.optString("nowAudit");// 审核节点
                        logsInfo.logStaus = object.optString("state");
                        logsInfo.auditTime = object.optString("lastTime");

                    }
                    clinical.noramlInfos.add(logsInfo);
                }
            }
        }
        return clinical;
    }

    @Override
    protected Parser getParser() {
        // A new MedicalParser is returned on each call.
        return new MedicalParser();
    }
}
