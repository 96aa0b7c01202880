/*
 * Loads a teacher's home-page summary for one base: audit counts, category counts, profile fields,
 * work tasks and a list of students. getTeacherDetail posts token, baseId and nube to the teacher
 * index endpoint through the inherited exec. parseContentBody copies the data object's fields onto
 * an SPTTeacherInfo and builds one StudentInfo per entry of data.students. Counts such as
 * auditingNum and auditedNum are kept as the strings optString returns.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTTeacherInfo;
import cn.obvolor.datacenter.sptcenter.data.StudentInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetTeacherDetail extends MDSAbstractBusinessData<SPTTeacherInfo> {

    /**
     * A null argument drops its key from the body, since org.json's put removes a key given a null
     * value.
     */
    public void getTeacherDetail(String token, String nube, String baseId) {
        String requestUrl = ConstConfig.getSptCenterUrl() + "teacher/getIndexForTeacherNew";
        JSONObject objBody = new JSONObject();
        try {
            objBody.put("token", token);
            objBody.put("baseId", baseId);
            objBody.put("nube", nube);
        } catch (Exception e) {
        }
        this.exec(requestUrl, objBody.toString());
    }

    @Override
    protected SPTTeacherInfo parseContentBody(JSONObject dataJson) {
        SPTTeacherInfo info = new SPTTeacherInfo();
        // The raw reply is stored on info before any checks, even when it is null or has no data
        // object, so fields not mapped below stay reachable.
        info.dataJson = dataJson;
        if (dataJson != null) {
            JSONObject objBody = dataJson.optJSONObject("data");
            if (objBody != null) {
                // Missing keys become empty strings through optString, so none of these fields is
                // set to null here.
                info.auditingNum = objBody.optString("auditingNum");
                info.auditedNum = objBody.optString("auditedNum");
                info.diseases = objBody.optString("diseases");
                info.clinicals = objBody.optString("clinicals");
                info.others = objBody.optString("others");
                info.name = objBody.optString("name");
                info.sex = objBody.optString("sex");
                info.role = objBody.optString("role");
                info.trainBase = objBody.optString("trainBase");
                info.trainMajor = objBody.optString("tainMajor");
                info.nube = objBody.optString("nube");
                info.headUrl = objBody.optString("headurl");
                info.workTasks = objBody.optString("workTasks");
                JSONArray students = objBody.optJSONArray("students");
                if (students != null) {
                    for (int i = 0; i < students.length(); i++) {
                        JSONObject student = students.optJSONObject(i);
                        StudentInfo stuInfo = new StudentInfo();
                        // An entry that is not a JSON object still produces a blank StudentInfo,
                        // keeping info.students the same length and order as the students array;
                        // e.g. [object, 5, object] gives three entries, the middle one blank.
                        if(student != null){
                            stuInfo.headUrl = student.optString("headUrl");
                            stuInfo.name = student.optString("name");
                            stuInfo.dept = student.optString("dept");
                            stuInfo.logRate = student.optString("logRate");
                            stuInfo.nube = student.optString("nube");
                            stuInfo.baseId = student.optString("baseId");
                        }

                        info.students.add(stuInfo);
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
