/*
 * Fetches, for one base and log type, the subjects and the log standards under each, and maps the
 * reply into a SPTGetSubjectsAndlogStandardsBylogTypeIdInfo. getSubjectsAndlogStandardsBylogTypeId
 * posts token, baseId and logTypeId through the inherited exec. parseContentBody walks data as an
 * array of subjects, each with a nested logStandards array, and builds one DataBean per subject
 * holding one LogStandardBean per standard.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTGetSubjectsAndlogStandardsBylogTypeIdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetSubjectsAndlogStandardsBylogTypeId extends MDSAbstractBusinessData<SPTGetSubjectsAndlogStandardsBylogTypeIdInfo> {


    /**
     * Passing null for an argument leaves that key out of the body, since org.json's put removes a
     * key given a null value.
     */
    public void getSubjectsAndlogStandardsBylogTypeId(String token, String baseId, String logTypeId) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "teacher/getSubjectsAndlogStandardsBylogTypeId";
        JSONObject objBody = new JSONObject();
        try {
            objBody.put("token", token);
            objBody.put("baseId", baseId);
            objBody.put("logTypeId", logTypeId);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected SPTGetSubjectsAndlogStandardsBylogTypeIdInfo parseContentBody(JSONObject dataJson) {
        SPTGetSubjectsAndlogStandardsBylogTypeIdInfo info = new SPTGetSubjectsAndlogStandardsBylogTypeIdInfo();
        // The raw reply is kept on info alongside the parsed beans, even when it is null.
        info.dataJson = dataJson;
        if(dataJson != null){
            JSONArray dataBeans = dataJson.optJSONArray("data");
            if(dataBeans != null){
                for(int i=0;i<dataBeans.length();i++){
                    JSONObject dataBean = dataBeans.optJSONObject(i);
                    // DataBean and LogStandardBean are inner classes, so each one is created
                    // through the info instance whose lists receive it.
                    SPTGetSubjectsAndlogStandardsBylogTypeIdInfo.DataBean data = info.new DataBean();
                    data.subjectId = dataBean.optString("subjectId");
                    data.subjectName = dataBean.optString("subjectName");
                    JSONArray logStandardBeans = dataBean.optJSONArray("logStandards");
                    // A subject without a logStandards array is still added, with an empty
                    // standards list.
                    if(logStandardBeans != null){
                        for(int j=0;j<logStandardBeans.length();j++){
                            JSONObject logStandardBean = logStandardBeans.optJSONObject(j);
                            SPTGetSubjectsAndlogStandardsBylogTypeIdInfo.LogStandardBean logStandard = info.new LogStandardBean();
                            logStandard.logStandard = logStandardBean.optString("logStandard");
                            logStandard.logStandardId = logStandardBean.optString("logStandardId");
                            data.logStandardBeans.add(logStandard);
                        }
                    }
                    // Subjects are appended in reply order, so index i of info.dataBeans matches
                    // index i of the data array; e.g. two subjects, the first holding three
                    // standards, give two DataBeans, the first with three LogStandardBeans.
                    info.dataBeans.add(data);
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
