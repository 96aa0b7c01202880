/*
 * Retrieves a student's summary for a token and nube, namely a number, a training date and the
 * bases the student belongs to, and maps it into an SPTUserInfo. getUserInfo posts to
 * other/getStudentInfo through the inherited exec, and parseContentBody reads the data object and
 * turns each entry of data.bases into an SPTBaseInfo.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTBaseInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetUserInfo extends MDSAbstractBusinessData<SPTUserInfo> {

    /**
     * A null token or nube omits that key, because org.json's put removes a key given a null
     * value.
     */
    public void getUserInfo(String token, String nube) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "other/getStudentInfo";
        JSONObject objBody = new JSONObject();
        try {
            objBody.put("token", token);
            objBody.put("nube", nube);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected SPTUserInfo parseContentBody(JSONObject dataJson) {
        SPTUserInfo info = new SPTUserInfo();
        // With a null reply or no data object, the result is an SPTUserInfo left at its
        // constructed defaults.
        if (dataJson != null) {
            JSONObject objBody = dataJson.optJSONObject("data");
            if (objBody != null) {
                info.num = objBody.optString("num");
                info.trainDate = objBody.optString("trainDate");
                JSONArray bases = objBody.optJSONArray("bases");
                if (bases != null) {
                    for (int i = 0; i < bases.length(); i++) {
                        JSONObject base = bases.optJSONObject(i);
                        SPTBaseInfo baseInfo = new SPTBaseInfo();
                        // Non-object entries in bases still add a blank SPTBaseInfo, so baseInfos
                        // lines up one-to-one with the reply array.
                        if (base != null) {
                            baseInfo.baseName = base.optString("baseName");
                            baseInfo.baseId = base.optString("baseId");
                        }
                        info.baseInfos.add(baseInfo);
                    }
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
