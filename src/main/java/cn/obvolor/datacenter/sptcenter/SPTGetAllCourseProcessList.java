/*
 * Fetches every subject of one institution, with how many logs are finished and how many are
 * needed. getCourseProcessList posts base id, token and log type id to the SPT URL plus
 * "student/getScheduleOfAllSubject". parseContentBody maps the reply's data array to
 * SPTCourseProcessInfo entries, and MedicalParser reads the header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTCourseProcessInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTGetAllCourseProcessList
 * @Description: 根据当前机构id，获取所有学科列表及完成进度
 */
public class SPTGetAllCourseProcessList extends MDSAbstractBusinessData<List<SPTCourseProcessInfo>> {
	/**
	 * 根据当前机构id，获取所有学科列表及完成进度
	 * 
	 * @param baseId
	 * @param token
	 * @param logTypeId
	 */
	public void getCourseProcessList(String baseId, String token, String logTypeId) {
		String url = ConstConfig.getSptCenterUrl();
		url += "student/getScheduleOfAllSubject";
		JSONObject json = new JSONObject();
		try {
			json.put("baseId", baseId);
			json.put("token", token);
			json.put("logTypeId", logTypeId);
		} catch (Exception e) {
		}
		exec(url, json.toString());

	}

	@Override
	protected List<SPTCourseProcessInfo> parseContentBody(JSONObject dataJson) {
		// Returns an empty list, not null, when the reply or its data array is missing.
		List<SPTCourseProcessInfo> courses = new ArrayList<SPTCourseProcessInfo>();
		if (dataJson != null) {
			JSONArray arrJson = dataJson.optJSONArray("data");
			if (arrJson != null) {
				for (int i = 0; i < arrJson.length(); i++) {
					// optJSONObject gives null for a non-object element; the entry is still added
					// with its fields unset, so the list length equals the array length.
					JSONObject data = arrJson.optJSONObject(i);
					SPTCourseProcessInfo courseInfo = new SPTCourseProcessInfo();
					if (data != null) {
						courseInfo.courseid = data.optString("subjectId");
						courseInfo.courseName = data.optString("subjectName");
						// Both counts stay strings; e.g. finishedLogs "3" and needLogs "10" are
						// stored as "3" and "10", and a missing key gives "".
						courseInfo.finishedCount = data.optString("finishedLogs");
						courseInfo.totalNeedCount = data.optString("needLogs");
					}
					courses.add(courseInfo);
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
