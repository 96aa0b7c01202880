/*
 * Fetches a student's staged study details for a base and returns one SPTProcessInfo per stage.
 * getDetailProcess sends token and baseId to the inherited exec. parseContentBody walks the data
 * array, copying each stage's dates, description and state, and nests one SPTDetailProcessInfo per
 * element of its logDetail array.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTDetailProcessInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTProcessInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学生阶段学习明细接口
 */
public class SPTGetDetailProcess extends
        MDSAbstractBusinessData<List<SPTProcessInfo>> {

    public void getDetailProcess(String baseId, String token) {
        JSONObject json = new JSONObject();
        // put declares a checked JSONException, hence the try.
        try {
            json.put("token", token);
            json.put("baseId", baseId);

        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl()  + "student/getStudyInfo";// 学生阶段学习明细接口
        exec(url, json.toString());
    }

    @Override
    protected List<SPTProcessInfo> parseContentBody(JSONObject json) {
        List<SPTProcessInfo> processListInfo = new ArrayList<SPTProcessInfo>();

        // Both early returns give an empty list rather than null.
        if (null == json) {
            return processListInfo;
        }
        JSONArray jsonArray = json.optJSONArray("data");
        if (null == jsonArray) {
            return processListInfo;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            SPTProcessInfo processInfo = new SPTProcessInfo();
            if (object != null) {
                // trainStart, trainEnd and state are copied as raw strings, with no date parsing
                // or checking.
                processInfo.trainStart = object.optString("trainStart");
                processInfo.trainEnd = object.optString("trainEnd");
                // The stage description comes from the key logDesc.
                processInfo.timeEvent = object.optString("logDesc");
                processInfo.processStaus = object.optString("state");
                JSONArray logDetail = object.optJSONArray("logDetail");
                if (logDetail != null) {
                    SPTDetailProcessInfo detail = null;
                    // Each logDetail element adds one entry. A stage with two detail objects and a
                    // bare number gets three SPTDetailProcessInfo entries, and the last has
                    // default fields.
                    for (int j = 0; j < logDetail.length(); j++) {
                        JSONObject detailObj = logDetail.optJSONObject(j);
                        detail = new SPTDetailProcessInfo();
                        if (detailObj != null) {
                            detail.detailDesc = detailObj.optString("detail");
                        }
                        processInfo.detailProcessInfos.add(detail);
                    }
                }

            }
            // The stage is appended even when its element was not an object, so the list length
            // always equals the data array length.
            processListInfo.add(processInfo);
        }

        return processListInfo;
    }

    @Override
    protected Parser getParser() {
        // A fresh MedicalParser is made on each call.
        return new MedicalParser();
    }
}
