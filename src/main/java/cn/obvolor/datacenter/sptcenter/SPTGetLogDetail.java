/*
 * Fetches the full detail of one log from the SPT center and maps it into an SPTLogDetailInfo.
 * getLogDetail sends the request through the inherited exec, while getLogDetailSyn sends the same
 * body through execSync and returns the parsed result directly. parseContentBody reads the
 * top-level state fields of data and then four arrays: audit states, base info, log content and
 * audits. Each audit carries its own lists of selectable users and audit content fields.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTAuditDetailInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTLogDetailInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateAuditInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateBaseInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateOptionalInfo;
import cn.obvolor.datacenter.sptcenter.data.template.SPTTemplateStaus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志详情查询
 * 
 */
public class SPTGetLogDetail extends MDSAbstractBusinessData<SPTLogDetailInfo> {
	/**
	 * 获取单条日志详情 接口名：/student/getLogDetail
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param logId
	 *            日志id
	 */
	public void getLogDetail(String token, String logId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("logId", logId);

		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getLogDetail", json.toString());
	}
	/**
	 * Builds the same token/logId body as getLogDetail; the only difference is that the result of
	 * execSync is handed back to the caller.
	 */
	public SPTLogDetailInfo getLogDetailSyn(String token, String logId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("logId", logId);

		} catch (Exception e) {
		}
		return execSync(ConstConfig.getSptCenterUrl() + "student/getLogDetail", json.toString());
	}

	 @Override
	protected SPTLogDetailInfo parseContentBody(JSONObject dataJson) {
		SPTLogDetailInfo info = new SPTLogDetailInfo();
		if (null != dataJson) {
			JSONObject infoJson = dataJson.optJSONObject("data");
			if (null != infoJson) {
				info.logType = infoJson.optString("logType");
				// The reply key finalState is stored as totalStatus; the other two top-level
				// fields keep their key names.
				info.totalStatus = infoJson.optString("finalState");
				info.crossFlg = infoJson.optString("crossFlg");

				JSONArray jsonArray = infoJson.optJSONArray("auditState");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson1 = jsonArray.optJSONObject(i);
						// Non-object elements still add an unfilled SPTTemplateStaus, keeping
						// staus one-to-one with the auditState array.
						SPTTemplateStaus staus = new SPTTemplateStaus();
						if (null != infoJson1) {
							staus.roleName = infoJson1.optString("roleName");
							staus.auditStaus = infoJson1.optString("state");
							staus.isMyTask = infoJson1.optString("isMyTask");
						}
						info.staus.add(staus);
					}
				}

				JSONArray jsonArray1 = infoJson.optJSONArray("baseInfo");
				if (null != jsonArray1) {
					for (int i = 0; i < jsonArray1.length(); i++) {
						JSONObject infoJson1 = jsonArray1.optJSONObject(i);
						SPTTemplateBaseInfo baseInfo = new SPTTemplateBaseInfo();
						if (null != infoJson1) {
							baseInfo.nube = infoJson1.optString("nube");
							baseInfo.templateType = infoJson1.optString("tempKeyType");
							baseInfo.templateId = infoJson1.optString("tempKeyId");
							baseInfo.templateName = infoJson1.optString("tempKeyName");
							baseInfo.defaultValue = infoJson1.optString("defaultValue");
							baseInfo.showName = infoJson1.optString("showName");
							// This endpoint sends the hint under "tip", not "tempKeyTip" as the
							// audit template endpoint does, so every section in this parser reads
							// "tip".
							baseInfo.tempKeyTip = infoJson1.optString("tip");
							baseInfo.templateValue = infoJson1.optString("tempKeyValue");
						}
						info.baseInfos.add(baseInfo);
					}
				}

				// logContent entries reuse SPTTemplateBaseInfo but go into patientInfos, and
				// unlike baseInfo they have no nube read.
				JSONArray jsonArray2 = infoJson.optJSONArray("logContent");
				if (null != jsonArray2) {
					for (int i = 0; i < jsonArray2.length(); i++) {
						JSONObject infoJson1 = jsonArray2.optJSONObject(i);
						SPTTemplateBaseInfo baseInfo = new SPTTemplateBaseInfo();
						if (null != infoJson1) {
							baseInfo.templateType = infoJson1.optString("tempKeyType");
							baseInfo.templateId = infoJson1.optString("tempKeyId");
							baseInfo.templateName = infoJson1.optString("tempKeyName");
							baseInfo.defaultValue = infoJson1.optString("defaultValue");
							baseInfo.showName = infoJson1.optString("showName");
							baseInfo.tempKeyTip = infoJson1.optString("tip");
							baseInfo.templateValue = infoJson1.optString("tempKeyValue");
						}
						info.patientInfos.add(baseInfo);
					}
				}

				// Each audit is parsed two levels deep. Its own fields are read first, then the
				// nested selectUser and auditContent arrays, and both are filled into the audit
				// object before it is appended.
				JSONArray jsonArray3 = infoJson.optJSONArray("audits");
				if (null != jsonArray3) {
					for (int i = 0; i < jsonArray3.length(); i++) {
						JSONObject infoJson1 = jsonArray3.optJSONObject(i);
						SPTAuditDetailInfo auditInfo = new SPTAuditDetailInfo();
						if (null != infoJson1) {
							auditInfo.auditRoleId = infoJson1.optString("roleId");
							auditInfo.nube = infoJson1.optString("nube");
							auditInfo.templateAuditId = infoJson1.optString("tempKeyId");
							auditInfo.templateAuditType = infoJson1.optString("tempKeyType");
							auditInfo.templateAuditName = infoJson1.optString("tempKeyName");
							auditInfo.templateAuditDefaultValue = infoJson1.optString("defaultValue");
							auditInfo.tempKeyTip = infoJson1.optString("tip");
							auditInfo.showName = infoJson1.optString("showName");

							// Selectable users map userId, userName and dept onto optionalId,
							// optialName and optionalDepart.
							JSONArray jsonArray4 = infoJson1.optJSONArray("selectUser");
							if (null != jsonArray4) {
								for (int j = 0; j < jsonArray4.length(); j++) {
									JSONObject infoJson2 = jsonArray4.optJSONObject(j);
									SPTTemplateOptionalInfo optionalInfo = new SPTTemplateOptionalInfo();
									if (null != infoJson2) {
										optionalInfo.optionalId = infoJson2.optString("userId");
										optionalInfo.optialName = infoJson2.optString("userName");
										optionalInfo.optionalDepart = infoJson2.optString("dept");
									}
									auditInfo.optionalInfos.add(optionalInfo);
								}
							}

							// auditContent is the only section of this parse that reads the valid
							// flag; its entries go into the audit's own auditInfos list, not the
							// top-level one.
							JSONArray jsonArray5 = infoJson1.optJSONArray("auditContent");
							if (null != jsonArray5) {
								for (int j = 0; j < jsonArray5.length(); j++) {
									JSONObject infoJson2 = jsonArray5.optJSONObject(j);
									SPTTemplateAuditInfo auditInfo1 = new SPTTemplateAuditInfo();
									if (null != infoJson2) {
										auditInfo1.templateAuditType = infoJson2.optString("tempKeyType");
										auditInfo1.templateAuditId = infoJson2.optString("tempKeyId");
										auditInfo1.templateAuditName = infoJson2.optString("tempKeyName");
										auditInfo1.valid = infoJson2.optString("valid");
										auditInfo1.templateAuditDefaultValue = infoJson2.optString("defaultValue");
										auditInfo1.tempKeyTip = infoJson2.optString("tip");
										auditInfo1.showName = infoJson2.optString("showName");
									}
									auditInfo.auditInfos.add(auditInfo1);
								}
							}
						}
						// When the audit element is not an object, the nested arrays are skipped
						// and an audit with nothing read into it is still appended.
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
