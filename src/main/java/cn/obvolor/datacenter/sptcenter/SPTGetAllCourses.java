/*
 * Fetches the subject list of one institution by posting token and base id to the SPT URL plus
 * "student/getSubjectByInstitute". parseContentBody turns the reply's data array into
 * SPTCourseInfo entries that hold only an id and a name. MedicalParser reads the header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTCourseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTGetAllCourses
 * @Description: 获取学科列表
 */
public class SPTGetAllCourses extends MDSAbstractBusinessData<List<SPTCourseInfo>> {
	/**
	 * 获取学科列表
	 * 
	 * @param token
	 * @param baseId
	 */
	public void getAllCourses(String token, String baseId) {
		String url = ConstConfig.getSptCenterUrl();
		url += "student/getSubjectByInstitute";
		JSONObject json = new JSONObject();
		// Exceptions while filling the body are ignored, and the request is sent regardless.
		try {
			json.put("token", token);
			json.put("baseId", baseId);
		} catch (Exception e) {
		}
		exec(url, json.toString());

	}

	@Override
	protected List<SPTCourseInfo> parseContentBody(JSONObject dataJson) {
		// Empty for a null reply or a missing data array; otherwise each array element, object or
		// not, adds exactly one entry.
		List<SPTCourseInfo> courses = new ArrayList<SPTCourseInfo>();
		if (dataJson != null) {
			JSONArray arrJson = dataJson.optJSONArray("data");
			if (arrJson != null) {
				for (int i = 0; i < arrJson.length(); i++) {
					JSONObject data = arrJson.optJSONObject(i);
					SPTCourseInfo info = new SPTCourseInfo();
					if (data != null) {
						info.courseId = data.optString("subjectId");
						info.courseName = data.optString("subjectName");
					}
					courses.add(info);
				}
			}
		}
		return courses;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
