/*
 * Fetches a student's progress across the other log types and returns one SPTTaskProcessInfo per
 * entry of the reply's data array. getOtherProcessList sends baseId and token to
 * student/getOtherSchedual through the inherited exec, and parseContentBody converts the reply
 * into the list.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTTaskProcessInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetOtherTaskProcessList extends MDSAbstractBusinessData<List<SPTTaskProcessInfo>>
{

	public void getOtherProcessList(String token, String baseId)
	{
		JSONObject tempJsonObject = null;
		try
		{
			tempJsonObject = new JSONObject();
			tempJsonObject.put("baseId", baseId);
			tempJsonObject.put("token", token);
		}catch (Exception e){
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getOtherSchedual", tempJsonObject.toString());
	}


    @Override
    protected List<SPTTaskProcessInfo> parseContentBody(JSONObject responseJson) {

		JSONObject tempJsonObject = null;
		JSONArray tempJsonArray = null;
        List<SPTTaskProcessInfo> infos = new ArrayList<SPTTaskProcessInfo>();
		if(responseJson !=null ){
			// Here data is read as an array, not an object; if it is missing or not an array, the
			// empty list is returned.
			tempJsonArray = responseJson.optJSONArray("data");
			if(tempJsonArray != null){

				SPTTaskProcessInfo tempProcessInfo = null;
				for(int index = 0; index < tempJsonArray.length(); index ++){

					tempJsonObject = tempJsonArray.optJSONObject(index);
					tempProcessInfo = new SPTTaskProcessInfo();
					if(tempJsonObject != null){
						// Counts are kept as strings; a missing key becomes "" rather than zero.
						tempProcessInfo.finishedCount = tempJsonObject.optString("finishedLogs");
						tempProcessInfo.totalNeedCount = tempJsonObject.optString("needLogs");
						tempProcessInfo.taskName = tempJsonObject.optString("logName");
						tempProcessInfo.taskType = tempJsonObject.optString("logType");
					}
					// A slot that is not an object still adds a default info, keeping list
					// positions aligned with the array.
					infos.add(tempProcessInfo);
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
