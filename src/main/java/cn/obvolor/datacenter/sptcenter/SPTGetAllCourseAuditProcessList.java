/*
 * Asks the SPT center for every subject of one institution, with each subject's count of finished
 * audits. getProcessList posts base id, token and log type id as JSON to the SPT URL plus
 * "teacher/getAllAuditNum". parseContentBody turns the reply's data array into one
 * SPTCourseAuditProcessInfo per element, and MedicalParser reads the header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTCourseAuditProcessInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTGetAllCourseAuditProcessList
 * @Description: 根据当前机构id，获取所有学科列表及审核进度
 */
public class SPTGetAllCourseAuditProcessList extends MDSAbstractBusinessData<List<SPTCourseAuditProcessInfo>> {
	/**
	 * 根据当前机构id，获取所有学科列表及审核进度
	 * 
	 * @param baseId
	 * @param token
	 * @param logTypeId
	 */
	public void getProcessList(String baseId, String token, String logTypeId) {
		String url = ConstConfig.getSptCenterUrl();
		url += "teacher/getAllAuditNum";
		JSONObject json = new JSONObject();
		// Put failures are ignored, so the request still goes out with the keys already added.
		try {
			json.put("baseId", baseId);
			json.put("token", token);
			json.put("logTypeId", logTypeId);
		} catch (Exception e) {
		}
		exec(url, json.toString());

	}

	@Override
	protected List<SPTCourseAuditProcessInfo> parseContentBody(JSONObject dataJson) {
		// Never null: a null reply or a missing data array gives an empty list.
		List<SPTCourseAuditProcessInfo> courses = new ArrayList<SPTCourseAuditProcessInfo>();
		if (dataJson != null) {
			JSONArray arrJson = dataJson.optJSONArray("data");
			if (arrJson != null) {
				for (int i = 0; i < arrJson.length(); i++) {
					JSONObject data = arrJson.optJSONObject(i);
					SPTCourseAuditProcessInfo courseInfo = new SPTCourseAuditProcessInfo();
					// A non-object element still adds an entry with its fields unset; an object
					// missing a key gets "" from optString, e.g.
					// {subjectId:"7",subjectName:"Math"} gives finishedCount "".
					if (data != null) {
						courseInfo.courseid = data.optString("subjectId");
						courseInfo.courseName = data.optString("subjectName");
						// finishedCount is read from finishedAudit and stays text; nothing here
						// converts it to a number.
						courseInfo.finishedCount = data.optString("finishedAudit");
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
