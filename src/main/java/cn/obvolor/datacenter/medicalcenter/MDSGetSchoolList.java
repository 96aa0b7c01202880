/*
 * Loads the full school list, giving each school's id, name and district, and needs no token.
 * getSchoolList posts an empty JSON body to user/all/school through the inherited exec. The
 * parseContentBody and getParser overrides turn the "data" array into MDSSchoolInfo objects using
 * MedicalParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSSchoolInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSGetSchoolList extends MDSAbstractBusinessData<List<MDSSchoolInfo>>{
	
	
	
	
	@Override
	protected List<MDSSchoolInfo> parseContentBody(JSONObject jsonObject) {
		List<MDSSchoolInfo> schoolList = new ArrayList<MDSSchoolInfo>();
		// A null body or a missing "data" array both end in an empty list, never null.
		if(jsonObject != null){
			JSONArray data = jsonObject.optJSONArray("data");
			if(data != null){
				for(int i = 0 ; i < data.length();i++){
					JSONObject schoolObj = data.optJSONObject(i);
					// Array elements that are not objects are left out of the list.
					if(schoolObj != null){
						MDSSchoolInfo schoolInfo = new MDSSchoolInfo();
						schoolInfo.id = schoolObj.optString("id");
						schoolInfo.name = schoolObj.optString("name");
						schoolInfo.district = schoolObj.optString("district");
						
						schoolList.add(schoolInfo);
					}
				}
			}
		}
		return schoolList;
	}
	/**
	 * 获取学校列表
	 */
	public void getSchoolList(){
		// No parameters are sent. An empty JSONObject serialises as "{}".
		JSONObject param = new JSONObject();	
		exec(ConstConfig.getMedicalCenterUrl()+"user/all/school", param.toString());
	}
	
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
