/*
 * Fetches the standard log items of one log type at a base, grouped by subject. getStandarList
 * sends token, baseId and logTypeId to student/getStandardLog through the inherited exec.
 * parseContentBody builds one SPTStandarInfo per data entry and fills its standardLogs from that
 * entry's logs array, adding an element for every slot at both levels.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTStandarInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTStandardLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetStandarList extends MDSAbstractBusinessData<List<SPTStandarInfo>>
{
    /**
     * logTypeId selects which log type's standards the server returns; a null value leaves the key
     * out.
     */
    public void getStandarList(String token, String baseId, String logTypeId)
    {

        JSONObject tempJsonObject = null;

        try
        {
            tempJsonObject = new JSONObject();
            tempJsonObject.put("token", token);
            tempJsonObject.put("baseId", baseId);
            tempJsonObject.put("logTypeId", logTypeId);
        }catch (Exception e){
        }
        exec(ConstConfig.getSptCenterUrl() + "student/getStandardLog", tempJsonObject.toString());
    }


    @Override
    protected List<SPTStandarInfo> parseContentBody(JSONObject responseJson)
    {
        JSONObject tempJsonObject = null;
        JSONArray tempJsonArray = null;

        // Returned empty when the reply or its data array is missing.
        List<SPTStandarInfo> infos = new ArrayList<SPTStandarInfo>();

        if(responseJson!=null){
            tempJsonArray = responseJson.optJSONArray("data");
            if(tempJsonArray!=null){
                SPTStandarInfo standarInfo = null;
                for(int index = 0; index < tempJsonArray.length(); index ++){
                    tempJsonObject = tempJsonArray.optJSONObject(index);
                    standarInfo = new SPTStandarInfo();

                    if(tempJsonObject!=null){
                        // The id is read from the all-lowercase key subjectid while the name uses
                        // subjectName; both spellings must match what the server sends.
                        standarInfo.subjectId = tempJsonObject.optString("subjectid");
                        standarInfo.subjectName = tempJsonObject.optString("subjectName");

                        // A subject without a logs array keeps an empty standardLogs list.
                        JSONArray tempInfos = tempJsonObject.optJSONArray("logs");

                        if(tempInfos!=null){
                            SPTStandardLog standardLog = null;
                            for(int index2  = 0; index2 < tempInfos.length(); index2 ++){

                                // Safe to overwrite the subject object here: its fields were
                                // copied above and the outer loop reassigns the variable.
                                tempJsonObject = tempInfos.optJSONObject(index2);
                                standardLog = new SPTStandardLog();

                                if(tempJsonObject!=null){
                                    standardLog.logStandardId = tempJsonObject.optString("logStandardId");
                                    standardLog.logStandardName = tempJsonObject.optString("logStandardName");
                                    standardLog.hasTemp = tempJsonObject.optString("hasTemp");
                                }
                                // A logs slot that is not an object still adds an SPTStandardLog
                                // with default fields.
                                standarInfo.standardLogs.add(standardLog);
                            }

                        }

                    }
                    infos.add(standarInfo);
                }
            }
        }
        return infos;
    }


    @Override
    protected Parser getParser()
    {
        return new MedicalParser();
    }
	
}
