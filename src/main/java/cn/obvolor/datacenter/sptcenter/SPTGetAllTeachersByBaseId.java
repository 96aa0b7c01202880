/*
 * Lists the teachers of one institution. getAllTeachersByBaseId posts token, base id and
 * allOptionFlag as JSON to the SPT URL plus "teacher/getAllTeachersByBaseId". parseContentBody
 * stores the raw reply and copies each data element's teacherId and teacherName into an inner
 * DataBean appended to dataBeans. MedicalParser reads the header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTGetAllTeachersByBaseIdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTGetAllTeachersByBaseId
 * @Description: 获取机构下的老师列表
 */
public class SPTGetAllTeachersByBaseId extends MDSAbstractBusinessData<SPTGetAllTeachersByBaseIdInfo> {
 
	public void getAllTeachersByBaseId(String token, String baseId,
			String allOptionFlag) {
		String url = ConstConfig.getSptCenterUrl();
		url += "teacher/getAllTeachersByBaseId";
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("baseId", baseId);
			json.put("allOptionFlag", allOptionFlag);
		} catch (Exception e) {
		}
		exec(url, json.toString());

	}

	@Override
	protected SPTGetAllTeachersByBaseIdInfo parseContentBody(JSONObject dataJson) {
		SPTGetAllTeachersByBaseIdInfo info = new SPTGetAllTeachersByBaseIdInfo();
        // The raw reply is kept alongside the parsed beans, even when it is null.
        info.dataJson = dataJson;
        if (dataJson != null) {
        	JSONArray array = dataJson.optJSONArray("data");
        	if (array != null) {
        		for (int i = 0; i < array.length(); i++) {
        			JSONObject object = array.optJSONObject(i);
        			// The inner-class syntax ties each DataBean to this info object; beans keep
        			// the order of the data array.
        			SPTGetAllTeachersByBaseIdInfo.DataBean data = info.new DataBean();
        			data.teacherId = object.optString("teacherId");
        			data.teacherName = object.optString("teacherName");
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
