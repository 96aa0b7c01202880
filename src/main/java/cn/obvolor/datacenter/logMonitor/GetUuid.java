/*
 * Asks a log monitoring service for a device UUID and returns the reply's data field as a string.
 * Both overloads build a query string, append it to the endpoint URL and call exeg with an empty
 * body, returning its int result. One overload uses a fixed server address; the other takes the
 * base URL from the caller.
 */
package cn.obvolor.datacenter.logMonitor;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class GetUuid extends MDSAbstractBusinessData<String> {
	private String tag = GetUuid.class.getName();

	public int getUUid(String appKey, String devName, String os) {
		// Only devName is URL-encoded, with the platform default charset; appKey and os are
		// inserted as given and must already be query-safe.
		String str = "appkey=" + appKey + "&device=" + URLEncoder.encode(devName) + "&os=" + os;
		return exeg(
				"http://203.0.113.35:8189/MedicalLogMonitor/external/device/getuuid?" + str, "");
	}

	public int getUUid(String appKey, String devName, String os, String url) {
		String str = "appkey=" + appKey + "&device=" + URLEncoder.encode(devName) + "&os=" + os;
		// url is a base that device/getuuid is appended to directly, so it must end with a
		// separator.
		return exeg(url+ "device/getuuid?" + str, "");
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	@Override
	protected String parseContentBody(JSONObject json) {
		return json.optString("data");
	}

}
