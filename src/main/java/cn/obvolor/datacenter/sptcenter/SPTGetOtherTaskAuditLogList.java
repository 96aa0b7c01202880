/*
 * Requests the teacher/getAuditedLogsOfOtherNew list for one log type and maps it into an
 * SPTNoramlLogListInfo. getOtherTakAuditLogList posts token, baseId, nube and logTypeId through
 * the inherited exec. parseContentBody fills a summary into taskProcessInfo and adds one
 * SPTNoramlInfo per element of data.logs.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTNoramlLogListInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询非待处理日志列表
 * 
 */
public class SPTGetOtherTaskAuditLogList extends MDSAbstractBusinessData<SPTNoramlLogListInfo> {

	/**
	 * 查询已审核的其他日志列表 接口名：/teacher/getAuditedLogsOfOtherNew
	 * 
	 * @param token
	 * @param baseId
	 * @param logTypeId
	 * @param nube
	 */
	public void getOtherTakAuditLogList(String token, String baseId, String logTypeId, String nube) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("baseId", baseId);
			json.put("nube",nube);
			json.put("logTypeId", logTypeId);
		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "teacher/getAuditedLogsOfOtherNew", json.toString());
	}

	 @Override
	protected SPTNoramlLogListInfo parseContentBody(JSONObject dataJson) {
		SPTNoramlLogListInfo info = new SPTNoramlLogListInfo();
		if (null != dataJson) {
			JSONObject infoJson = dataJson.optJSONObject("data");
			if (null != infoJson) {
				// taskProcessInfo is written to directly and never created here, so
				// SPTNoramlLogListInfo must already hold an instance; auditNum lands in
				// finishedCount as a string.
				info.taskProcessInfo.taskType = infoJson.optString("logTypeId");
				info.taskProcessInfo.taskName = infoJson.optString("logTypeName");
				info.taskProcessInfo.finishedCount = infoJson.optString("auditNum");
				JSONArray jsonArray = infoJson.optJSONArray("logs");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson1 = jsonArray.optJSONObject(i);
						SPTNoramlInfo noramlInfo = new SPTNoramlInfo();
						if (null != infoJson1) {
							noramlInfo.logId = infoJson1.optString("id");
							noramlInfo.diseaseName = infoJson1.optString("logName");
							noramlInfo.studentName = infoJson1.optString("name");
							// nowAudit is stored as roleName and lastTime as auditTime, and the
							// log title comes from logName into diseaseName.
							noramlInfo.roleName = infoJson1.optString("nowAudit");
							noramlInfo.auditTime = infoJson1.optString("lastTime");
							noramlInfo.logStaus = infoJson1.optString("state");
						}
						// One entry is added per logs element, unfilled when the element is not an
						// object.
						info.noramlInfos.add(noramlInfo);
					}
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
