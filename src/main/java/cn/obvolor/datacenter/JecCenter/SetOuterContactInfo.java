/*
 * Sets an external contact's details with the same nine-field body as the internal variant, posts
 * it to externalgroup/setgroupinfo through exec and returns -3 if building the body throws.
 */
package cn.obvolor.datacenter.JecCenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONObject;

/**
 * @function设置对外联系人资料
 * SetOuterContactInfo.java
 */
public class SetOuterContactInfo extends MDSAbstractBusinessData<String>{
	public int setOuterContactInfo(String token,String name,String groupId,String firstGroup,String secondGroup,
			String thirdGroup,String fourthGroup,String fiveGroup,String accountFlg){
		// No argument is checked before the request; the token, name, groupId, the five group
		// levels and accountFlg all go into the body without checks.
		JSONObject jo = new JSONObject();

		try {
			jo.put("token", token);
			jo.put("name", name);
			jo.put("groupId", groupId);
			jo.put("firstGroup", firstGroup);
			jo.put("secondGroup", secondGroup);
			jo.put("thirdGroup", thirdGroup);
			jo.put("fourthGroup", fourthGroup);
			jo.put("fiveGroup", fiveGroup);
			jo.put("accountFlg", accountFlg);
		} catch (Exception e) {
			return -3;
		}

		return this.exec(ConstConfig.getJecUrl() + "externalgroup/setgroupinfo",
				jo.toString());

	}
	
	@Override
	protected String parseContentBody(JSONObject jo) {
		// parseContentBody yields an empty string whatever the response holds.
		String data = "";
		JSONObject dataObject = jo.optJSONObject("data");
		return data;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
