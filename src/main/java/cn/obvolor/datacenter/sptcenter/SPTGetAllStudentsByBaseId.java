/*
 * Lists the students of one institution. getAllStudentsByBaseId posts token, base id, state and
 * allOptionFlag as JSON to the SPT URL plus "teacher/getAllStudentsByBaseId". parseContentBody
 * keeps the raw reply in the result and copies each data element's studentId and studentName into
 * an inner DataBean. MedicalParser reads the header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTGetAllStudentsByBaseIdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTGetAllStudentsByBaseId
 * @Description: 获取机构下的学生列表
 */
public class SPTGetAllStudentsByBaseId extends MDSAbstractBusinessData<SPTGetAllStudentsByBaseIdInfo> {
 
	public void getAllStudentsByBaseId(String token, String baseId, String state,
			String allOptionFlag) {
		String url = ConstConfig.getSptCenterUrl();
		url += "teacher/getAllStudentsByBaseId";
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("baseId", baseId);
			json.put("state", state);
			json.put("allOptionFlag", allOptionFlag);
		} catch (Exception e) {
		}
		exec(url, json.toString());

	}

	@Override
	protected SPTGetAllStudentsByBaseIdInfo parseContentBody(JSONObject dataJson) {
		SPTGetAllStudentsByBaseIdInfo info = new SPTGetAllStudentsByBaseIdInfo();
        // The raw object is stored even when it is null, so callers can still reach fields that
        // are not copied into dataBeans.
        info.dataJson = dataJson;
        if (dataJson != null) {
        	JSONArray array = dataJson.optJSONArray("data");
        	if (array != null) {
        		for (int i = 0; i < array.length(); i++) {
        			JSONObject object = array.optJSONObject(i);
        			// DataBean is a non-static inner class, so each one has to be created through
        			// this info instance.
        			SPTGetAllStudentsByBaseIdInfo.DataBean data = info.new DataBean();
        			data.studentId = object.optString("studentId");
        			data.studentName = object.optString("studentName");
        			info.dataBeans.add(data);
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
