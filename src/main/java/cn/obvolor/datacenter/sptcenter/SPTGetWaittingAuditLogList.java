/*
 * Lists the log entries waiting for the current teacher's audit at one base.
 * getWaitingAuditLogList posts token and baseId to teacher/getMyTasks through the inherited exec,
 * and parseContentBody maps each element of the data array onto an SPTNoramlInfo, returning them
 * as a plain list.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetWaittingAuditLogList extends MDSAbstractBusinessData<List<SPTNoramlInfo>> {

    public void getWaitingAuditLogList(String token, String baseId) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "teacher/getMyTasks";
        JSONObject objBody = new JSONObject();
        try {
            objBody.put("token", token);
            objBody.put("baseId", baseId);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected List<SPTNoramlInfo> parseContentBody(JSONObject dataJson) {
        // A null reply or an absent data array gives an empty list, never null.
        List<SPTNoramlInfo> waitingAuditInfos = new ArrayList<>();
        if(dataJson != null){
            JSONArray logLists = dataJson.optJSONArray("data");
            if(logLists != null){
                for(int i=0;i<logLists.length();i++){
                    JSONObject logEntry = logLists.optJSONObject(i);
                    SPTNoramlInfo noramlInfo = new SPTNoramlInfo();
                    if(logEntry != null){
                        // Reply keys are renamed here: auditState goes to isChecked, logName to
                        // diseaseName, taskTime to auditTime, logTypeId to taskType and
                        // rotateSubject to departName.
                        noramlInfo.isChecked = logEntry.optString("auditState");
                        noramlInfo.nowAudit = logEntry.optString("nowAudit");
                        noramlInfo.patientName = logEntry.optString("patient");
                        noramlInfo.diseaseName = logEntry.optString("logName");
                        noramlInfo.studentName = logEntry.optString("student");
                        noramlInfo.auditTime = logEntry.optString("taskTime");
                        noramlInfo.logId = logEntry.optString("logId");
                        noramlInfo.taskType = logEntry.optString("logTypeId");
                        noramlInfo.departName = logEntry.optString("rotateSubject");
                    }

                    // Each array slot adds one info, blank for non-object slots, so positions in
                    // the list match the reply; e.g. four slots with one null give four infos.
                    waitingAuditInfos.add(noramlInfo);
                }
            }
        }
        return waitingAuditInfos;
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
