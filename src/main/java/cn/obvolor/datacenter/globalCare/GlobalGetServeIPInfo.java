/*
 * Requests the service IP list from a URL the caller supplies, with an empty JSON body, and
 * returns it as a ServeIPInfo. Unlike its sibling requests, this class is concrete and exposes
 * parseContentBody publicly.
 */
package cn.obvolor.datacenter.globalCare;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.globalCare.data.ServeIPInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalGetServeIPInfo extends MDSAbstractBusinessData<ServeIPInfo> {

	private static final String TAG = "GlobalGetServeIPInfo";

	public int getServeIPInfo(String serverUrl) {

		JSONObject request = new JSONObject();

		return exeg(serverUrl, request.toString());
	}

	@Override
	public ServeIPInfo parseContentBody(JSONObject data)
			throws InvalidateResponseException {
		if (data == null) {
			// 服务器返回无效数据
			CustomLog.e(TAG, "GlobalGetUserInfo invalidate reponse");
			throw new InvalidateResponseException();
		}
		List<String> ipList = new ArrayList<String>();
		if (data.has("service_ip")
				&& data.optJSONArray("service_ip") != null) {
			try {
				JSONArray ipArray = data.optJSONArray("service_ip");
				for (int i = 0; i < ipArray.length(); i++) {
					String ipInfo = (String) ipArray.get(i);
					ipList.add(ipInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ServeIPInfo serveIPInfo = new ServeIPInfo();
		serveIPInfo.setServeIPList(ipList);
		return serveIPInfo;
	}

	@Override
	protected Parser getParser() {
		return new GlobalParser();
	}

}
