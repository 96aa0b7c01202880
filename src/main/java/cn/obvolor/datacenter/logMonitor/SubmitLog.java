/*
 * Submits a log message for a device to the log monitoring service. Unlike the other requests
 * here, it extends AbstractBusinessData directly and gives exec a key=value string joined by &
 * rather than JSON, returning exec's int result. parseContentBody yields the reply's data object.
 */
package cn.obvolor.datacenter.logMonitor;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class SubmitLog extends AbstractBusinessData<JSONObject>{

	private String TAG = SubmitLog.class.getName();

	public int submitLog(String appkey, String uuid, String account, String message) {
		// Only message is URL-encoded, so appkey, uuid and account must not contain & or =, or
		// they would split into extra fields.
		String str = "appkey=" + appkey + "&uuid=" + uuid + "&account=" + account + "&message=" + URLEncoder.encode(message);

		return exec("http://203.0.113.35:8189/MedicalLogMonitor/external/log/submitlog", str);
	}

	public int submitLog(String appkey, String uuid, String account, String message, String url) {
		String str = "appkey=" + appkey + "&uuid=" + uuid + "&account=" + account + "&message=" + URLEncoder.encode(message);

		// As in GetUuid, url is a base that log/submitlog is appended to directly.
		return exec(url + "log/submitlog", str);
	}

	@Override
	protected JSONObject parseContentBody(JSONObject json) {
		// Returns null both for a null reply and for one without a data object.
		return json != null ? json.optJSONObject("data") : null;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
