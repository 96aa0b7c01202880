/*
 * Requests per-log-type audit counts from teacher/getOtherAuditNumNew for a base.
 * getOtherAuditProcessList posts token and baseId through the inherited exec. parseContentBody
 * turns each element of the data array into an SPTTaskAuditProcessInfo and returns an empty list
 * when the reply or array is missing.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTTaskAuditProcessInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询其他已审核任务的统计列表
 * 
 */
public class SPTGetOtherTaskAuditProcessList extends MDSAbstractBusinessData<List<SPTTaskAuditProcessInfo>> {

	/**
	 * 获取其他已审核数量 接口名：/teacher/getOtherAuditNumNew
	 * 
	 * @param token
	 * @param baseId
	 */
	public void getOtherAuditProcessList(String token, String baseId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("baseId", baseId);
		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "teacher/getOtherAuditNumNew", json.toString());
	}

	 @Override
	protected List<SPTTaskAuditProcessInfo> parseContentBody(JSONObject dataJson) {
		List<SPTTaskAuditProcessInfo> result = new ArrayList<SPTTaskAuditProcessInfo>();
		if (null != dataJson) {
			JSONArray jsonArray = dataJson.optJSONArray("data");
			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject infoJson = jsonArray.optJSONObject(i);
					SPTTaskAuditProcessInfo info = new SPTTaskAuditProcessInfo();
					if (null != infoJson) {
						info.taskType = infoJson.optString("logTypeId");
						info.taskName = infoJson.optString("logTypeName");
						// finishedAudit is stored as totalCount and kept as a string, not parsed
						// to a number, so a missing key gives "" rather than 0.
						info.totalCount = infoJson.optString("finishedAudit");
					}
					// Non-object elements still add an entry with nothing read into it, keeping
					// one entry per array element.
					result.add(info);
				}
			}

		}
		return result;
	}

	 @Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
