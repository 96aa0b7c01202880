/*
 * Calls student/getLogCompletionDetail for a nube and base and turns the reply's data array into
 * name/value pairs on an SPTLogCompletionInfo. getLogCompletionDetail posts the body through the
 * inherited exec; parseContentBody keeps the raw reply and builds one DataBean per element.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTLogCompletionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取日志完整度详情
 * 
 */
public class SPTGetLogCompletionDetail extends MDSAbstractBusinessData<SPTLogCompletionInfo> {

	/**
	 * 获取日志完整度详情 接口名：/student/getLogCompletionDetail
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param nube
	 *            nube
	 * @param baseId
	 *            baseId
	 */
	public void getLogCompletionDetail(String token, String nube, String baseId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("baseId", baseId);
			json.put("nube", nube);
		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getLogCompletionDetail", json.toString());
	}

	 @Override
	protected SPTLogCompletionInfo parseContentBody(JSONObject dataJson) {
		SPTLogCompletionInfo info = new SPTLogCompletionInfo();
		// The raw reply is stored on the result even when it is null, alongside the parsed pairs.
		info.dataJson = dataJson;
		if (null != dataJson) {
			JSONArray jsonArray = dataJson.optJSONArray("data");
			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject infoJson = jsonArray.optJSONObject(i);
					// DataBean is an inner class, so it is created through the enclosing info
					// instance; each data element becomes one name/value pair, in array order.
					SPTLogCompletionInfo.DataBean dataBean = info.new DataBean();
					dataBean.name = infoJson.optString("name");
					dataBean.value = infoJson.optString("value");
					info.dataBeans.add(dataBean);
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
