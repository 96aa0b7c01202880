/*
 * Fetches the audited work-task logs of a subject for a base and a nube, and maps the reply into
 * an SPTNoramlLogListInfo. getAuditedLogsOfWorkTask sends token, baseId, nube and subjectId to the
 * inherited exec. parseContentBody fills the shared courseProcessInfo header from the data object,
 * then adds one SPTNoramlInfo per element of logs.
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

public class SPTGetAuditedLogsOfWorkTask extends
        MDSAbstractBusinessData<SPTNoramlLogListInfo> {

    public void getAuditedLogsOfWorkTask(String token, String baseId,
                                         String nube, String subjectId) {
        JSONObject json = new JSONObject();
        // put declares a checked JSONException; keys added before any failure are still sent.
        try {
            json.put("token", token);
            json.put("baseId", baseId);
            json.put("nube", nube);
            json.put("subjectId", subjectId);

        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl() + "teacher/getAuditedLogsOfWorkTask";// 学生日志病历病例列表
        exec(url, json.toString());
    }

    @Override
    protected SPTNoramlLogListInfo parseContentBody(JSONObject json) {
        SPTNoramlLogListInfo noramListInfo = new SPTNoramlLogListInfo();
        // A missing reply or a missing data object both return the empty list info rather than
        // null.
        if (null == json) {
            return noramListInfo;
        }
        JSONObject jsonData = json.optJSONObject("data");
        if (null == jsonData) {
            return noramListInfo;
        }
        // parser logsProcess
        noramListInfo.courseProcessInfo.courseid = jsonData
                .optString("subjectId");
        noramListInfo.courseProcessInfo.courseName = jsonData
                .optString("subjectName");
        // In this list auditNum goes into its own auditNum field, while the clinical and disease
        // audit lists store the same key in finishedCount.
        noramListInfo.courseProcessInfo.auditNum = jsonData
                .optString("auditNum");
        // parser logsInfo
        JSONArray logsInfo = jsonData.optJSONArray("logs");
        SPTNoramlInfo noramlIfno = null;
        // The header fields set above stay filled even when logs is absent, so the caller can get
        // subject data with an empty list.
        if (logsInfo == null) {
            return noramListInfo;
        }
        // Each log element yields one entry, in array order. A non-object element such as a bare
        // string still adds an SPTNoramlInfo with default fields, so the list length always equals
        // the array length.
        for (int i = 0; i < logsInfo.length(); i++) {
            JSONObject object = logsInfo.optJSONObject(i);
            noramlIfno = new SPTNoramlInfo();
            if (object != null) {
                // Unlike the other log lists, this one also copies id, subjectId and
                // log_user_info_id, and it writes the student name into name rather than
                // studentName.
                noramlIfno.auditTime = object.optString("lastTime");// 审核时间
                noramlIfno.diseaseName = object.optString("logName");// 病历名
                noramlIfno.roleName = object.optString("nowAudit");// 审核节点
                noramlIfno.patientName = object.optString("patient");// 患者名称
                noramlIfno.name = object.optString("name");// 学生名称
                noramlIfno.id = object.optString("id");// 病历ID
                noramlIfno.logStaus = object.optString("state");// 病历状态
                noramlIfno.subjectId = object.optString("subjectId");//课程ID
                noramlIfno.log_user_info_id = object.optString("log_user_info_id");//细节ID
                noramlIfno.courseName = object.optString("subjectName");//课程名称
            }
            noramListInfo.noramlInfos.add(noramlIfno);
        }
        return noramListInfo;
    }

    @Override
    protected Parser getParser() {
        // A fresh MedicalParser is returned on each call.
        return new MedicalParser();
    }
}
