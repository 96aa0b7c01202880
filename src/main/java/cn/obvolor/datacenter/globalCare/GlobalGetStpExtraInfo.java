/*
 * Requests STP extra configuration with an empty JSON body, sent either to the configured
 * STP-extra URL or to a URL the caller supplies, and parses the reply through GlobalParser into an
 * StpExtraInfo. The extra string is unescaped and parsed as JSON, and type, host IP map, proxy map
 * and RC URL are read from it.
 */
package cn.obvolor.datacenter.globalCare;

import android.text.TextUtils;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.globalCare.data.StpExtraInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取媒体通道额外配置下发参数
 * 
 */
public abstract class GlobalGetStpExtraInfo extends
		MDSAbstractBusinessData<StpExtraInfo> {

	private static final String TAG = "GlobalGetStpExtraInfo";

	/**
	 * 
	 * @return 错误码
	 */
	public int getStpExtraInfo() {
		CustomLog.i(TAG, "getStpExtraInfo()");
		JSONObject request = new JSONObject();

		return exeg(ConstConfig.getStpExtraUrl(), request.toString());
	}
	
	public int getStpExtraInfo(String serverUrl) {
		CustomLog.i(TAG, "getStpExtraInfo(), serverUrl =" + serverUrl);
		JSONObject request = new JSONObject();
		
		return exeg(serverUrl, request.toString());
	}

	/**
	 * A null reply throws InvalidateResponseException. When extra is absent or not JSON, the parse
	 * exception is printed and swallowed, leaving type "0" and three empty strings. An extra
	 * without type gives an empty type.
	 */
	@Override
	protected StpExtraInfo parseContentBody(JSONObject data)
			throws InvalidateResponseException {
		if (data == null) {
			// 服务器返回无效数据
			CustomLog.e(TAG, "GlobalGetUserInfo invalidate reponse");
			throw new InvalidateResponseException();
		}
		// extra holds JSON as a string, possibly with &quot; for each quote, and is unescaped
		// before parsing.
		String extraInfo = data.optString("extra");
		if (!TextUtils.isEmpty(extraInfo) && extraInfo.contains("&quot;")) {
			extraInfo = extraInfo.replaceAll("&quot;", "\"");
			CustomLog.i(TAG, "替换后的extraInfo =" + extraInfo);
		}
		String extraType = "0";
		String hostIpMap = "";
		String stpProxyMap = "";
		String stpRCUrl = "";
		try {
			JSONObject extraObject = new JSONObject(extraInfo);
			extraType = extraObject.optString("type");
			// HostIpMap and StpProxyMap are each kept as compact JSON text only when they hold an
			// object, and otherwise stay empty. STPRCAccUrl is read as a string and is empty when
			// missing.
			if (extraObject.has("HostIpMap")
					&& extraObject.optJSONObject("HostIpMap") != null) {
				hostIpMap = extraObject.optJSONObject("HostIpMap").toString();
			}
			if (extraObject.has("HostIpMap")
					&& extraObject.optJSONObject("HostIpMap") == null) {
				hostIpMap = "";
			}
			stpRCUrl = extraObject.optString("STPRCAccUrl");
			if (extraObject.has("StpProxyMap")
					&& extraObject.optJSONObject("StpProxyMap") != null) {
				stpProxyMap = extraObject.optJSONObject("StpProxyMap").toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StpExtraInfo stpExtraInfo = new StpExtraInfo();
		stpExtraInfo.setType(extraType);
		stpExtraInfo.setHostIpMap(hostIpMap);
		stpExtraInfo.setStpRCUrl(stpRCUrl);
		stpExtraInfo.setStpProxyMap(stpProxyMap);
		
		return stpExtraInfo;
	}

	@Override
	protected Parser getParser() {
		return new GlobalParser();
	}

}
