/*
 * Requests relay extra configuration with an empty JSON body, sent either to the configured
 * relay-extra URL or to a URL the caller supplies, and parses the reply through GlobalParser. The
 * reply's extra field carries a JSON document as a string. parseContentBody unescapes it, reads
 * type, receiver IP map, white list and log-upload URL, and packs them into a RelayExtraInfo.
 */
package cn.obvolor.datacenter.globalCare;

import android.text.TextUtils;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.globalCare.data.RelayExtraInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Relay额外配置下发参数
 * 
 */
public abstract class GlobalGetRelayExtraInfo extends
		MDSAbstractBusinessData<RelayExtraInfo> {

	private static final String TAG = "GlobalGetRelayExtraInfo";

	/**
	 * 
	 * @return 错误码
	 */
	public int getRelayExtraInfo() {
		CustomLog.i(TAG, "getRelayExtraInfo()");
		JSONObject request = new JSONObject();

		return exeg(ConstConfig.getRelayExtraUrl(), request.toString());
	}
	
	public int getRelayExtraInfo(String serverUrl) {
		CustomLog.i(TAG, "getRelayExtraInfo(), serverUrl =" + serverUrl);
		JSONObject request = new JSONObject();
		
		return exeg(serverUrl, request.toString());
	}

	/**
	 * A null reply throws InvalidateResponseException. If extra is missing or is not valid JSON,
	 * the JSONObject constructor throws and the exception is only printed, so the result keeps
	 * type "0" and empty strings elsewhere. If extra parses but has no type, type becomes empty
	 * instead.
	 */
	@Override
	protected RelayExtraInfo parseContentBody(JSONObject data)
			throws InvalidateResponseException {
		if (data == null) {
			// 服务器返回无效数据
			CustomLog.e(TAG, "GlobalGetUserInfo invalidate reponse");
			throw new InvalidateResponseException();
		}
		// extra is JSON held in a string and may arrive with &quot; in place of each quote.
		// Unescaping it first lets the parse below succeed.
		String extraInfo = data.optString("extra");
		if (!TextUtils.isEmpty(extraInfo) && extraInfo.contains("&quot;")) {
			extraInfo = extraInfo.replaceAll("&quot;", "\"");
			CustomLog.i(TAG, "替换后的extraInfo =" + extraInfo);
		}
		String extraType = "0";
		String rcvIpMap = "";
		String relayWhiteList = "";
		String logUploadAccUrl = "";
		try {
			JSONObject extraObject = new JSONObject(extraInfo);
			extraType = extraObject.optString("type");
			// RecverIPMap is kept only when it is a JSON object, stored as its compact JSON text.
			// Any other value, or no key, leaves an empty string.
			if (extraObject.has("RecverIPMap")
					&& extraObject.optJSONObject("RecverIPMap") != null) {
				rcvIpMap = extraObject.optJSONObject("RecverIPMap").toString();
			}
			if (extraObject.has("RecverIPMap")
					&& extraObject.optJSONObject("RecverIPMap") == null) {
				rcvIpMap = "";
			}
			relayWhiteList = extraObject.optString("RelayWhiteList");
			if (!TextUtils.isEmpty(relayWhiteList)) {

				// Commas become pipes, so "a,b,c" gives "a|b|c". In the replacement string, "\\|"
				// yields a plain | character.
				if (relayWhiteList.contains(",")) {
					relayWhiteList = relayWhiteList.replaceAll(",", "\\|");
				}
				
			} else {
				relayWhiteList = "";
			}
			logUploadAccUrl = extraObject.optString("logUploadAccUrl");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RelayExtraInfo relayExtraInfo = new RelayExtraInfo();
		relayExtraInfo.setType(extraType);
		relayExtraInfo.setReceiverIPMap(rcvIpMap);
		relayExtraInfo.setRelayWhiteList(relayWhiteList);
		relayExtraInfo.setLogUploadAccUrl(logUploadAccUrl);
		return relayExtraInfo;
	}

	@Override
	protected Parser getParser() {
		return new GlobalParser();
	}

}
