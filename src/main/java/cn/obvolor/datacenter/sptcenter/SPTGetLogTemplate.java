/*
 * Fetches the log-writing template for a log type, base, log standard and department from the SPT
 * center and maps it into an SPTTemplateInfo. getLogTemplate posts the five values through the
 * inherited exec. parseContentBody reads data.temps into base fields and data.audits into audit
 * steps, each with its list of selectable users.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateAuditInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateBaseInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateOptionalInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取日志模板
 * 
 */
public class SPTGetLogTemplate extends MDSAbstractBusinessData<SPTTemplateInfo> {
	/**
	 * 获取日志模板 接口名：/student/getLogTemplate
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param logTypeId
	 *            日志类型id
	 * @param baseId
	 *            baseId
	 * @param logStandardId
	 *            logStandardId
	 * @param deptId
	 *            科室id
	 */
	public void getLogTemplate(String token, String logTypeId, String baseId, String logStandardId, String deptId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("logTypeId", logTypeId);
			json.put("logStandardId", logStandardId);
			json.put("baseId", baseId);
			json.put("deptId", deptId);

		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getLogTemplate", json.toString());
	}

	 @Override
	protected SPTTemplateInfo parseContentBody(JSONObject dataJson) {
		SPTTemplateInfo info = new SPTTemplateInfo();
		if (null != dataJson) {
			JSONObject infoJson = dataJson.optJSONObject("data");
			if (null != infoJson) {
				JSONArray jsonArray = infoJson.optJSONArray("temps");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson1 = jsonArray.optJSONObject(i);
						// Here a non-object element in temps is skipped, since the add sits inside
						// the null check, so baseInfos can be shorter than temps; the audits loop
						// below keeps one entry per element instead.
						SPTTemplateBaseInfo baseInfo = new SPTTemplateBaseInfo();
						if (null != infoJson1) {
							baseInfo.templateId = infoJson1.optString("tempKeyId");
							baseInfo.templateType = infoJson1.optString("tempKeyType");
							baseInfo.templateName = infoJson1.optString("tempKeyName");
							baseInfo.defaultValue = infoJson1.optString("defaultValue");
							baseInfo.tempKeyTip = infoJson1.optString("tip");
							baseInfo.templateValue = infoJson1.optString("tempKeyValue");
							info.baseInfos.add(baseInfo);
						}
					}
				}

				JSONArray jsonArray1 = infoJson.optJSONArray("audits");
				if (null != jsonArray1) {
					for (int i = 0; i < jsonArray1.length(); i++) {
						JSONObject infoJson1 = jsonArray1.optJSONObject(i);
						SPTTemplateAuditInfo auditInfo = new SPTTemplateAuditInfo();
						if (null != infoJson1) {
							// roleBid is kept as roleBussinessId; this parser reads no other role
							// identifier for audits.
							auditInfo.roleBussinessId = infoJson1.optString("roleBid");
							auditInfo.templateAuditId = infoJson1.optString("tempKeyId");
							auditInfo.templateAuditType = infoJson1.optString("tempKeyType");
							auditInfo.templateAuditName = infoJson1.optString("tempKeyName");
							// defaultValue is stored in defaultId here, whereas the audit template
							// and log detail parsers store it in templateAuditDefaultValue.
							auditInfo.defaultId = infoJson1.optString("defaultValue");
							auditInfo.tempKeyTip = infoJson1.optString("tip");

							// Each selectable user becomes one SPTTemplateOptionalInfo, and
							// non-object elements are added unfilled.
							JSONArray jsonArray2 = infoJson1.optJSONArray("selectUser");
							if (null != jsonArray2) {
								for (int j = 0; j < jsonArray2.length(); j++) {
									JSONObject infoJson2 = jsonArray2.optJSONObject(j);
									SPTTemplateOptionalInfo info2 = new SPTTemplateOptionalInfo();
									if (null != infoJson2) {
										info2.optionalId = infoJson2.optString("userId");
										info2.optialName = infoJson2.optString("userName");
										info2.optionalDepart = infoJson2.optString("dept");
									}
									auditInfo.optionalInfos.add(info2);
								}
							}
						}
						// An audit is appended whether or not its element was an object, after its
						// user list is complete.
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
