/*
 * Requests one log type's entries for a student from the SPT center and turns the reply into a
 * progress summary plus a list of log rows. getOtherTaskLogList packs its five string arguments
 * into a JSON body and passes it, with the student/getOtherLogNew URL, to the inherited exec.
 * parseContentBody maps the reply's data object into an SPTNoramlLogListInfo, and getParser
 * supplies a MedicalParser.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlLogListInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetOtherTaskLogList extends MDSAbstractBusinessData<SPTNoramlLogListInfo>
{
    /**
     * Values go in as given; org.json removes a key whose value is null, so a null argument leaves
     * that field out of the request body.
     */
    public void getOtherTaskLogList(String token, String baseId, String logTypeId, String nube, String subjectId)
    {
        JSONObject tempJsonObject = null;
        try
        {
            tempJsonObject = new JSONObject();
            tempJsonObject.put("token", token);
            tempJsonObject.put("baseId", baseId);
            tempJsonObject.put("logTypeId", logTypeId);
            tempJsonObject.put("nube", nube);
            tempJsonObject.put("subjectId", subjectId);
        }catch (Exception e){
        }
        // The JSONObject is created before any put, so even if a put throws and the catch swallows
        // it, toString still sends the fields already added.
        exec(ConstConfig.getSptCenterUrl() + "student/getOtherLogNew", tempJsonObject.toString());
    }


    @Override
    protected SPTNoramlLogListInfo parseContentBody(JSONObject responseJson)
    {
        // Returned even when the reply is null or has no data object, so callers get an empty info
        // object rather than null.
        SPTNoramlLogListInfo info = new SPTNoramlLogListInfo();
        JSONObject tempJsonObject = null;
        JSONArray tempJsonArray = null;
        if(responseJson !=null ){
            tempJsonObject = responseJson.optJSONObject("data");
            if(tempJsonObject != null){
                // optString gives an empty string for a missing key and turns numbers into text,
                // so a count of 3 arrives as "3" and a missing count as "".
                info.taskProcessInfo.taskType = tempJsonObject.optString("logTypeId");
                info.taskProcessInfo.taskName = tempJsonObject.optString("logTypeName");
                info.taskProcessInfo.finishedCount = tempJsonObject.optString("finishedLogs");
                info.taskProcessInfo.totalNeedCount = tempJsonObject.optString("needLogs");

                tempJsonArray = tempJsonObject.optJSONArray("logs");

                if(tempJsonArray != null){
                    SPTNoramlInfo tempNoramlInfo = null;
                    for(int index = 0; index < tempJsonArray.length(); index ++){

                        // The data object is no longer needed once its summary fields are read, so
                        // the variable is reused for each log; a slot that is not an object yields
                        // null here.
                        tempJsonObject = tempJsonArray.optJSONObject(index);
                        tempNoramlInfo = new SPTNoramlInfo();
                        if(tempJsonObject != null){
                            tempNoramlInfo.logId = tempJsonObject.optString("logId");
                            tempNoramlInfo.diseaseName = tempJsonObject.optString("logName");
                            tempNoramlInfo.logStaus = tempJsonObject.optString("state");
                            tempNoramlInfo.courseName = tempJsonObject.optString("subjectName");
                            tempNoramlInfo.roleName = tempJsonObject.optString("nowAudit");
                            tempNoramlInfo.auditTime = tempJsonObject.optString("lastTime");
                        }
                        // Added even when the slot was not an object, so the list keeps one
                        // element per array slot, with default fields where the slot held no
                        // object.
                        info.noramlInfos.add(tempNoramlInfo);
                    }
                }
            }
        }
        return info;
    }


    @Override
    protected Parser getParser()
    {
        return new MedicalParser();
    }
}
