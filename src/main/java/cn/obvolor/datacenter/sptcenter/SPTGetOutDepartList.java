/*
 * Loads the departments a student rotates out of, grouped by subject. getOutDepartList sends token
 * and baseId to student/getOutDepts via the inherited exec. parseContentBody walks the data array,
 * building one SPTOutDepartInfo per subject and filling its departs list from the nested depts
 * array. Both levels add an entry for every array slot, so the result mirrors the reply's shape.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTOutDepartInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTRdepartInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetOutDepartList extends MDSAbstractBusinessData<List<SPTOutDepartInfo>>
{

    public void getOutDepartList(String token, String baseId)
    {
        JSONObject tempJsonObject = null;
        try
        {
            tempJsonObject = new JSONObject();
            tempJsonObject.put("token", token);
            tempJsonObject.put("baseId", baseId);
        }
        catch (Exception e){
        }
        // A null token or baseId is left out of the body, since org.json drops keys with null
        // values.
        exec(ConstConfig.getSptCenterUrl() + "student/getOutDepts", tempJsonObject.toString());
    }


    @Override
    protected List<SPTOutDepartInfo> parseContentBody(JSONObject responseJson)
    {
        JSONObject tempJsonObject = null;
        JSONArray tempJsonArray = null;
        // Starts empty and is returned as is when the reply or its data array is absent, so the
        // result is never null.
        List<SPTOutDepartInfo> infos = new ArrayList<SPTOutDepartInfo>();

        if(responseJson !=null ){

            tempJsonArray = responseJson.optJSONArray("data");
            if(tempJsonArray != null){

                SPTOutDepartInfo tempOutDepartInfo = null;
                for(int index = 0; index < tempJsonArray.length(); index ++){

                    tempJsonObject = tempJsonArray.optJSONObject(index);
                    tempOutDepartInfo = new SPTOutDepartInfo();
                    if(tempJsonObject != null){

                        tempOutDepartInfo.subjectId = tempJsonObject.optString("subjectId");
                        tempOutDepartInfo.subjectName = tempJsonObject.optString("subjectName");
                        // A subject with no depts array keeps an empty departs list.
                        JSONArray tempInfos = tempJsonObject.optJSONArray("depts");

                        if(tempInfos != null){
                            SPTRdepartInfo rdepartInfo = null;
                            for(int index2 = 0; index2 < tempInfos.length(); index2 ++){

                                // Reusing the outer variable is harmless: the subject's fields
                                // were already read, and the next outer pass reassigns it.
                                tempJsonObject = tempInfos.optJSONObject(index2);
                                rdepartInfo = new SPTRdepartInfo();

                                if(tempJsonObject != null){
                                    rdepartInfo.deptId = tempJsonObject.optString("deptId");
                                    rdepartInfo.deptName = tempJsonObject.optString("deptName");
                                }

                                // Added even for a slot that is not an object; for example, depts
                                // holding one object and one null gives two departs, the second
                                // with default fields.
                                tempOutDepartInfo.departs.add(rdepartInfo);
                            }

                        }
                    }
                    // Added even when the data slot was not an object, so the output has one entry
                    // per element of data.
                    infos.add(tempOutDepartInfo);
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
