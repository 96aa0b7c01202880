/*
 * Sends a teacher's audit verdict for one log, or the same verdict for several logs at once, to
 * the SPT center. submitAudit and submitBatchAudit build the same body: a token plus a data object
 * carrying auditTempId and an auditDetail array with one entry per SPTTemplateAuditInfo. They
 * differ only in endpoint and in naming the log identifier logId or logIds. Both pass the
 * serialized body to the inherited exec, and parseContentBody returns the reply JSON unchanged.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateAuditInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateWaitAuditInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  提交审核（单条及批量）
 */
public class SPTSubmitAudit extends MDSAbstractBusinessData<JSONObject> {

    /**
     * Body shape: {token, data:{logId, auditTempId, auditDetail:[{tempKeyType, tempKeyId,
     * tempKeyName, defaultValue, showName, tip, tempKeyValue}, ...]}}.
     */
    public void submitAudit(String token, SPTTemplateWaitAuditInfo waitAuditInfo) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "teacher/submitAudit";
        JSONObject objBody = new JSONObject();
        JSONArray auditDetails = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            objBody.put("token", token);
            // With a null waitAuditInfo, data stays an empty object but is still attached, so the
            // body holds only the token and an empty data.
            if (waitAuditInfo != null) {
                data.put("logId", waitAuditInfo.logId);
                data.put("auditTempId", waitAuditInfo.auditTempId);
                for (int i = 0; i < waitAuditInfo.auditInfos.size(); i++) {
                    SPTTemplateAuditInfo auditInfo = waitAuditInfo.auditInfos.get(i);
                    JSONObject auditDetail = new JSONObject();
                    // A null audit item is still sent as an empty object, so auditDetail keeps the
                    // length and order of auditInfos; e.g. three items with the second null give
                    // [{...}, {}, {...}].
                    if (auditInfo != null) {
                        auditDetail.put("tempKeyType", auditInfo.templateAuditType);
                        auditDetail.put("tempKeyId", auditInfo.templateAuditId);
                        auditDetail.put("tempKeyName", auditInfo.templateAuditName);
                        auditDetail.put("defaultValue", auditInfo.templateAuditDefaultValue);
                        auditDetail.put("showName", auditInfo.showName);
                        auditDetail.put("tip", auditInfo.tempKeyTip);
                        auditDetail.put("tempKeyValue", auditInfo.temlateAuditValue);
                    }
                    auditDetails.put(auditDetail);
                }
                data.put("auditDetail", auditDetails);
            }
            // data is attached only after auditDetail is filled; if a put throws, the catch drops
            // the error and the request still goes out with whatever was built.
            objBody.put("data", data);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    /**
     * Builds the same body as submitAudit but sends it to the batch endpoint.
     */
    public void submitBatchAudit(String token, SPTTemplateWaitAuditInfo waitAuditInfo) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "teacher/batchSubmitAudit";
        JSONObject objBody = new JSONObject();
        JSONArray auditDetails = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            objBody.put("token", token);
            if (waitAuditInfo != null) {
                // The batch body uses the key logIds, filled from the same logId field that a
                // single audit uses, so that one field carries the whole batch.
                data.put("logIds", waitAuditInfo.logId);
                data.put("auditTempId", waitAuditInfo.auditTempId);
                for (int i = 0; i < waitAuditInfo.auditInfos.size(); i++) {
                    SPTTemplateAuditInfo auditInfo = waitAuditInfo.auditInfos.get(i);
                    JSONObject auditDetail = new JSONObject();
                    if (auditInfo != null) {
                        auditDetail.put("tempKeyType", auditInfo.templateAuditType);
                        auditDetail.put("tempKeyId", auditInfo.templateAuditId);
                        auditDetail.put("tempKeyName", auditInfo.templateAuditName);
                        auditDetail.put("defaultValue", auditInfo.templateAuditDefaultValue);
                        auditDetail.put("showName", auditInfo.showName);
                        auditDetail.put("tip", auditInfo.tempKeyTip);
                        auditDetail.put("tempKeyValue", auditInfo.temlateAuditValue);
                    }
                    auditDetails.put(auditDetail);
                }
                data.put("auditDetail", auditDetails);
            }
            objBody.put("data", data);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }

    @Override
    protected JSONObject parseContentBody(JSONObject dataJson) {
        // The reply is handed back as-is, including null, and callers read its fields themselves.
        return dataJson;
    }
}
