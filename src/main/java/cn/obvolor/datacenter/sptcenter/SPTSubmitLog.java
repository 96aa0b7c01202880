/*
 * Submits one or more filled-in log records for a student and parses the server's reply into the
 * ids it assigned. submit builds a body of token, baseId and logTypeId, an optional top-level
 * baseInfo array, and a data array with one object per SPTTemplateInfo. Each such object carries
 * its standard, the shared logId, an extra-info array, a content array, and an audits array whose
 * entries list the audit users to choose from. The body goes to the inherited exec, and
 * parseContentBody reads data back as an array of logId and logStandardId pairs, logging its start
 * and end through CustomLog.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTSubmitReturnInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateAuditInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateBaseInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateOptionalInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTSubmitLog extends MDSAbstractBusinessData<List<SPTSubmitReturnInfo>> {
    /**
     * The log tag is taken from the runtime class name, so a subclass would log under its own
     * name.
     */
    private String TAG = getClass().getName();
    /**
     * taskId is sent as logTypeId, and logId is copied into every record, so all records in one
     * call share it.
     */
    public void submit(String token, String baseInfoId, String taskId, String logId,
                       List<SPTTemplateBaseInfo> baseInfos, List<SPTTemplateInfo> templateLogInfos) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "student/submitLog";
        JSONObject objBody = new JSONObject();
        JSONArray dataAll = new JSONArray();
        JSONArray baseData = new JSONArray();
        try {
            objBody.put("token", token);
            objBody.put("baseId", baseInfoId);
            objBody.put("logTypeId", taskId);
            // A null baseInfos leaves out the baseInfo key entirely, while an empty list sends an
            // empty array.
            if (baseInfos != null) {
                for (int i = 0; i < baseInfos.size(); i++) {
                    SPTTemplateBaseInfo baseInfo = baseInfos.get(i);
                    JSONObject baseInfoO = new JSONObject();
                    // Every template field here and below maps templateType, templateId,
                    // templateName, defaultValue, showName, tempKeyTip and templateValue to
                    // tempKeyType, tempKeyId, tempKeyName, defaultValue, showName, tip and
                    // tempKeyValue.
                    baseInfoO.put("tempKeyType", baseInfo.templateType);
                    baseInfoO.put("tempKeyId", baseInfo.templateId);
                    baseInfoO.put("tempKeyName", baseInfo.templateName);
                    baseInfoO.put("defaultValue", baseInfo.defaultValue);
                    baseInfoO.put("showName", baseInfo.showName);
                    baseInfoO.put("tip", baseInfo.tempKeyTip);
                    baseInfoO.put("tempKeyValue", baseInfo.templateValue);
                    baseData.put(baseInfoO);
                }
                objBody.put("baseInfo", baseData);
            }
            // Records are appended to dataAll in list order; a null list still leads to data being
            // sent as an empty array.
            if (templateLogInfos != null) {
                for (int i = 0; i < templateLogInfos.size(); i++) {
                    //构建一次记录
                    SPTTemplateInfo templateLog = templateLogInfos.get(i);
                    JSONObject logData = new JSONObject();
                    // logNormalId and logNormalName are sent as the record's logStandardId and
                    // logStandardName, and the reply echoes logStandardId back.
                    logData.put("logStandardId", templateLog.logNormalId);
                    logData.put("logStandardName", templateLog.logNormalName);
                    logData.put("logId", logId);
//                  额外信息
                    JSONArray subbaseData = new JSONArray();
                    // Extra base fields that belong to this one record go under baseinfoExtra,
                    // apart from the call-wide baseInfo array.
                    for (int j = 0; j < templateLog.baseExtraInfos.size(); j++) {
                        JSONObject extraInfoO = new JSONObject();
                        SPTTemplateBaseInfo extraInfo = templateLog.baseExtraInfos.get(j);
                        extraInfoO.put("tempKeyId", extraInfo.templateId);
                        extraInfoO.put("tempKeyType", extraInfo.templateType);
                        extraInfoO.put("tempKeyName", extraInfo.templateName);
                        extraInfoO.put("defaultValue", extraInfo.defaultValue);
                        extraInfoO.put("showName", extraInfo.showName);
                        extraInfoO.put("tip", extraInfo.tempKeyTip);
                        extraInfoO.put("tempKeyValue", extraInfo.templateValue);
                        subbaseData.put(extraInfoO);
                    }
                    logData.put("baseinfoExtra", subbaseData);
//                  一次记录内容
                    JSONArray logDataArray = new JSONArray();
                    for (int j = 0; j < templateLog.baseInfos.size(); j++) {
                        JSONObject logDataInfo = new JSONObject();
                        SPTTemplateBaseInfo logData2 = templateLog.baseInfos.get(j);
                        // A null content field becomes an empty object instead of being skipped,
                        // so logContent keeps the length and order of baseInfos.
                        if (logData2 != null) {

                            logDataInfo.put("tempKeyId", logData2.templateId);
                            logDataInfo.put("tempKeyType", logData2.templateType);
                            logDataInfo.put("tempKeyName", logData2.templateName);
                            logDataInfo.put("defaultValue", logData2.defaultValue);
                            logDataInfo.put("showName", logData2.showName);
                            logDataInfo.put("tip", logData2.tempKeyTip);
                            logDataInfo.put("tempKeyValue", logData2.templateValue);
                        }
                        logDataArray.put(logDataInfo);
                    }
                    logData.put("logContent", logDataArray);
//                    审核内容
                    JSONArray logAudits = new JSONArray();
                    for (int j = 0; j < templateLog.auditInfos.size(); j++) {
                        JSONObject auditData = new JSONObject();
                        SPTTemplateAuditInfo auditInfo = templateLog.auditInfos.get(j);
                        // Audit steps send defaultId as defaultValue and add roleId from
                        // roleBussinessId, unlike the template fields above.
                        if (auditInfo != null) {
                            auditData.put("roleId", auditInfo.roleBussinessId);
                            auditData.put("tempKeyId", auditInfo.templateAuditId);
                            auditData.put("tempKeyType", auditInfo.templateAuditType);
                            auditData.put("tempKeyName", auditInfo.templateAuditName);
                            auditData.put("defaultValue", auditInfo.defaultId);
                            auditData.put("tip", auditInfo.tempKeyTip);
                            auditData.put("showName", auditInfo.showName);
                            JSONArray selectUser = new JSONArray();
                            // Each selectable auditor becomes {userId, userName, dept}; a step
                            // with no options sends an empty selectUser array.
                            for (int k = 0; k < auditInfo.optionalInfos.size(); k++) {
                                JSONObject user = new JSONObject();
                                SPTTemplateOptionalInfo userInfo = (SPTTemplateOptionalInfo) auditInfo.getOptionalInfos().get(k);
                                user.put("userId", userInfo.getOptionalId());
                                user.put("userName", userInfo.getOptialName());
                                user.put("dept", userInfo.getOptionalDepart());
                                selectUser.put(user);
                            }
                            auditData.put("selectUser", selectUser);
                        }

                        // A null audit step is sent as an empty object, again keeping positions.
                        logAudits.put(auditData);
                    }
                    logData.put("audits", logAudits);
                    dataAll.put(logData);
                }
            }
            // data is set even when templateLogInfos is null; any exception while building is
            // swallowed and exec still runs with the body built up to that point.
            objBody.put("data", dataAll);
        } catch (Exception e) {

        }
        this.exec(requestUrl, objBody.toString());
    }


    @Override
    protected List<SPTSubmitReturnInfo> parseContentBody(JSONObject dataJson) {
        // An absent reply or data array returns an empty list, never null.
        List<SPTSubmitReturnInfo> submitReturnInfos = new ArrayList<>();
        if (dataJson != null) {
            CustomLog.d(TAG, "parseContentBody begin");

            JSONArray submitArray = dataJson.optJSONArray("data");
            if (submitArray != null) {
                for (int i = 0; i < submitArray.length(); i++) {
                    SPTSubmitReturnInfo info = new SPTSubmitReturnInfo();
                    JSONObject dataO = submitArray.optJSONObject(i);
                    // Each reply element yields one SPTSubmitReturnInfo in reply order; e.g. two
                    // submitted records answered with two {logId, logStandardId} objects give a
                    // two-item list.
                    info.logId = dataO.optString("logId");
                    // logNormId holds the standard id sent in submit, so each returned logId can
                    // be matched to the record it belongs to.
                    info.logNormId = dataO.optString("logStandardId");
                    submitReturnInfos.add(info);
                }
            }
            CustomLog.d(TAG, "parseContentBody end");
        }
        return submitReturnInfos;
    }

    @Override
    protected Parser getParser() {
        // A new MedicalParser is returned on each call, as in the other SPT requests.
        return new MedicalParser();
    }
}
