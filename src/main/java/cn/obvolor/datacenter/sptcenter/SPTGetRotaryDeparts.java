/*
 * Loads the departments available at a training base, grouped by subject, for rotation.
 * getRotaryDeparts sends token and baseId to student/getDeptsByBase through the inherited exec.
 * parseContentBody turns each element of the reply's data array into an SPTCourseInfo whose
 * departs list comes from the element's depts array. Every array slot produces an entry, including
 * slots that are not objects.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTCourseInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTRdepartInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetRotaryDeparts extends MDSAbstractBusinessData<List<SPTCourseInfo>>
{

    public void getRotaryDeparts(String token, String baseId)
    {

        JSONObject tempJsonObject = null;

        try
        {
            tempJsonObject = new JSONObject();
            tempJsonObject.put("token", token);
            tempJsonObject.put("baseId", baseId);
        }catch (Exception e){
        }
        // Body keys are the same as in the out-department request; only the endpoint differs.
        exec(ConstConfig.getSptCenterUrl() + "student/getDeptsByBase", tempJsonObject.toString());
    }


    @Override
    protected List<SPTCourseInfo> parseContentBody(JSONObject responseJson)
    {
        JSONObject tempJsonObject = null;
        JSONArray tempJsonArray = null;
        // Returned empty, not null, when the reply or its data array is missing.
        List<SPTCourseInfo> infos = new ArrayList<SPTCourseInfo>();

        if(responseJson !=null ){

            tempJsonArray = responseJson.optJSONArray("data");
            if(tempJsonArray != null){

                SPTCourseInfo tempCourseInfo = null;
                for(int index = 0; index < tempJsonArray.length(); index ++){

                    tempJsonObject = tempJsonArray.optJSONObject(index);
                    tempCourseInfo = new SPTCourseInfo();

                    if(tempJsonObject != null){

                        // The reply's subject fields are stored under course names: subjectId
                        // becomes courseId and subjectName becomes courseName.
                        tempCourseInfo.courseId = tempJsonObject.optString("subjectId");
                        tempCourseInfo.courseName = tempJsonObject.optString("subjectName");

                        JSONArray tempInfos = tempJsonObject.optJSONArray("depts");

                        if(tempInfos != null){
                            SPTRdepartInfo rdepartInfo = null;
                            for(int index2 = 0; index2 < tempInfos.length(); index2 ++){

                                // Safe to reuse because the course fields are already copied and
                                // the outer loop reassigns the variable on its next pass.
                                tempJsonObject = tempInfos.optJSONObject(index2);
                                rdepartInfo = new SPTRdepartInfo();

                                if(tempJsonObject != null){
                                    rdepartInfo.deptId = tempJsonObject.optString("deptId");
                                    rdepartInfo.deptName = tempJsonObject.optString("deptName");
                                }

                                // One department per depts slot; a slot that is not an object adds
                                // an SPTRdepartInfo with default fields.
                                tempCourseInfo.departs.add(rdepartInfo);
                            }

                        }
                    }
                    // A course whose depts array is missing keeps an empty departs list but is
                    // still added.
                    infos.add(tempCourseInfo);
                }
            }
        }

        return infos;
    }


    /* (non-Javadoc)
     * @see cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData#getParser()
     */
    @Override
    protected Parser getParser()
    {
        return new MedicalParser();
    }
}
