/*
 * Fetches the research types for a base and returns one SPTSrInfo per entry of the reply's data
 * array. getSrList sends token and baseId to student/getResearchType via the inherited exec, and
 * parseContentBody maps each entry's researchId, researchName and hasTemp.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTSrInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetSrList extends MDSAbstractBusinessData<List<SPTSrInfo>>
{

	public void getSrList(String token, String baseId)
	{
		JSONObject tempJsonObject = null;
		try
		{
			tempJsonObject = new JSONObject();
			tempJsonObject.put("token", token);
			tempJsonObject.put("baseId", baseId);
		}catch (Exception e){
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getResearchType", tempJsonObject.toString());
	}


    @Override
    protected List<SPTSrInfo> parseContentBody(JSONObject responseJson) {

        JSONObject tempJsonObject = null;
        JSONArray tempJsonArray = null;

        List<SPTSrInfo> infos = new ArrayList<SPTSrInfo>();

        if(responseJson != null){

            // An absent or non-array data gives an empty list rather than null.
            tempJsonArray = responseJson.optJSONArray("data");
            SPTSrInfo srInfo = null;
            if(tempJsonArray != null){
                for(int index = 0; index < tempJsonArray.length(); index ++){

                    tempJsonObject = tempJsonArray.optJSONObject(index);
                    srInfo = new SPTSrInfo();

                    if(tempJsonObject != null){
                        srInfo.researchId = tempJsonObject.optString("researchId");
                        srInfo.researchName = tempJsonObject.optString("researchName");
                        // hasTemp is kept as a string, whatever JSON type the server sends; a
                        // missing key gives "".
                        srInfo.hasTemp = tempJsonObject.optString("hasTemp");
                    }
                    // A slot that is not an object still adds a default SPTSrInfo, so the list
                    // length equals the array length.
                    infos.add(srInfo);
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
