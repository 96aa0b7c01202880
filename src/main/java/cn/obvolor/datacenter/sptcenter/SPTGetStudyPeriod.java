/*
 * Requests a user's training period in one department from the SPT center and turns the reply into
 * an SPTStudyPeroidInfo. getStudyPeriod posts a token and deptId through the inherited exec, and
 * parseContentBody reads data.studyPeriod back out.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTStudyPeroidInfo;

import org.json.JSONObject;

/**
 * 获取用户该科培养周期
 *
 */
public class SPTGetStudyPeriod extends MDSAbstractBusinessData<SPTStudyPeroidInfo> {


    /**
     * Any exception while building the body is swallowed, so the request is still sent with
     * whatever fields were added before it.
     */
    public void getStudyPeriod(String token, String deptId) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "student/getStudyPeriod";
        JSONObject objBody = new JSONObject();
        try {
            objBody.put("token", token);
            objBody.put("deptId", deptId);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected SPTStudyPeroidInfo parseContentBody(JSONObject dataJson) {
        SPTStudyPeroidInfo info = new SPTStudyPeroidInfo();
        if(dataJson != null){
            JSONObject objBody = dataJson.optJSONObject("data");
            if(objBody != null){
                // optString yields an empty string instead of null when studyPeriod is absent.
                info.studyPeriod = objBody.optString("studyPeriod");
            }
        }
        return info;
    }

    @Override
    protected Parser getParser() {
        // Each call creates a new MedicalParser; nothing is cached on the instance.
        return new MedicalParser();
    }
}
