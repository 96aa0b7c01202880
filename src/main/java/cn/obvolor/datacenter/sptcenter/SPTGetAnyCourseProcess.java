/*
 * Asks for the learning progress of one subject within a base and turns the reply into an
 * SPTAnyCourseProcessInfo. getAnyCourseProcess builds a JSON body from the token, baseId and
 * subjectId and passes it, with the endpoint URL, to the inherited exec. parseContentBody reads
 * the reply's data object into overall counts plus one SPTCourseProcessInfo per detail entry.
 * getParser supplies the MedicalParser.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTAnyCourseProcessInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTCourseProcessInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetAnyCourseProcess extends
        MDSAbstractBusinessData<SPTAnyCourseProcessInfo> {

    public void getAnyCourseProcess(String subjectId, String baseId, String token) {
        JSONObject json = new JSONObject();
        // JSONObject.put declares a checked JSONException, which is why the try is here; keys
        // added before a failure still go into the body that is sent.
        try {
            json.put("token", token);
            json.put("baseId", baseId);
            json.put("subjectId", subjectId);

        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl()  + "teacher/getRateOfSubject";// 获取任意课程学习进度
        exec(url, json.toString());
    }

    @Override
    protected SPTAnyCourseProcessInfo parseContentBody(JSONObject json) {
        SPTAnyCourseProcessInfo anyCourseProcessIfno = new SPTAnyCourseProcessInfo();
        // Every path returns this same new object, so a null reply gives an empty result and never
        // null.
        if (null == json) {
            return anyCourseProcessIfno;
        }
        JSONObject jsonData = json.optJSONObject("data");
        if (null != jsonData) {
            // Counts stay as strings; optString gives an empty string when needFinish or allFinish
            // is absent.
            anyCourseProcessIfno.totalCount = jsonData.optString("needFinish");
            anyCourseProcessIfno.finishedCount = jsonData
                    .optString("allFinish");
            JSONArray jsonArray = jsonData.optJSONArray("detail");
            if (null != jsonArray) {
                SPTCourseProcessInfo courseProcessIfno = null;
                // Each detail element adds exactly one entry. For example, an object, a number and
                // an object give three entries, and the middle one keeps default fields because
                // optJSONObject returns null for it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    courseProcessIfno = new SPTCourseProcessInfo();
                    if (null != jsonObj) {
                        courseProcessIfno.courseid = jsonObj
                                .optString("logNormId");
                        courseProcessIfno.courseName = jsonObj
                                .optString("logNormName");
                        courseProcessIfno.finishedCount = jsonObj
                                .optString("allFinish");
                        courseProcessIfno.totalNeedCount = jsonObj
                                .optString("needFinish");
                    }
                    anyCourseProcessIfno.courseProcessInfos
                            .add(courseProcessIfno);
                }
            }
        }
        return anyCourseProcessIfno;
    }

    @Override
    protected Parser getParser() {
        // A new MedicalParser is created on every call; none is kept on this object.
        return new MedicalParser();
    }
}
