/*
 * Requests one log's audit content template, or a batch of them, from the SPT center and turns the
 * reply into an SPTTemplateWaitAuditInfo. Both request methods build a JSON body and pass it, with
 * an endpoint URL, to the inherited exec. The two endpoints share one parseContentBody, which
 * reads data.auditTempId and the data.detail array.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateAuditInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateWaitAuditInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询日志审核模板
 * 
 */
public class SPTGetLogAuditTemplate extends MDSAbstractBusinessData<SPTTemplateWaitAuditInfo> {
	/**
	 * 获取单条日志审核模板 接口名：/teacher/getAuditContentTemplate
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param logId
	 *            日志id
	 */
	public void getLogAuditTemplate(String token, String logId) {
		// In org.json, put with a null value removes the key, so a null token or logId is left out
		// of the body rather than sent as null.
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("logId", logId);

		} catch (Exception e) {
		}
		// The path has no leading slash, so the configured base URL must end with one; a base
		// ending in "api/" gives "api/teacher/getAuditContentTemplate".
		exec(ConstConfig.getSptCenterUrl() + "teacher/getAuditContentTemplate", json.toString());
	}

	/**
	 * 批量获取审核日志模板 接口名：/teacher/batchGetAuditContentTemplate
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param logId
	 *            批量的日志id
	 * @param isBatch
	 *            批量标识
	 */
	public void getBatchLogAuditTemplate(String token, String logId, String isBatch) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("logId", logId);
			json.put("isBatch", isBatch);
		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "teacher/batchGetAuditContentTemplate", json.toString());
	}

	 /**
	  * Missing keys read through optString become empty strings; a null dataJson or a missing data
	  * object returns an info whose fields keep their defaults.
	  */
	 @Override
	protected SPTTemplateWaitAuditInfo parseContentBody(JSONObject dataJson) {
		SPTTemplateWaitAuditInfo info = new SPTTemplateWaitAuditInfo();
		if (null != dataJson) {
			JSONObject infoJson = dataJson.optJSONObject("data");
			if (null != infoJson) {
				info.auditTempId = infoJson.optString("auditTempId");
				JSONArray jsonArray = infoJson.optJSONArray("detail");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson1 = jsonArray.optJSONObject(i);
						// An element that is not a JSON object still adds an unfilled
						// SPTTemplateAuditInfo, so auditInfos gets one entry per detail element,
						// in the same order.
						SPTTemplateAuditInfo auditInfo = new SPTTemplateAuditInfo();
						if (null != infoJson1) {
							auditInfo.templateAuditId = infoJson1.optString("tempKeyId");
							auditInfo.templateAuditType = infoJson1.optString("tempKeyType");
							auditInfo.templateAuditName = infoJson1.optString("tempKeyName");
							auditInfo.templateAuditDefaultValue = infoJson1.optString("defaultValue");
							auditInfo.showName = infoJson1.optString("showName");
							auditInfo.tempKeyTip = infoJson1.optString("tempKeyTip");
							auditInfo.temlateAuditValue = infoJson1.optString("tempKeyValue");
						}
						info.auditInfos.add(auditInfo);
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
