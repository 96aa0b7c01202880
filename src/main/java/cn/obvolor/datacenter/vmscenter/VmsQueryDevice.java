/*
 * Looks up a device by nube number through webapi/user/nube/query and maps the reply into a
 * DeviceInfo. The token and nube go in the query string of both the master and the standby URL,
 * and the master is reused when no slave URL is set. The request goes through the inherited
 * exegWithHttpUrlConnect. parseContentBody never returns null: a missing body gives a DeviceInfo
 * whose fields are 0 or empty strings.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.DeviceInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsQueryDevice extends AbstractBusinessDataBothSeq<DeviceInfo> {
	private final String TAG = VmsQueryDevice.class.getName();

	public int QueryDevice(String token, String nube) {
		CustomLog.i(TAG, "VmsQueryDevice QueryDevice()");

		JSONObject json = new JSONObject();

		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();

		if (standbyUrl == null || standbyUrl.equals(""))
			standbyUrl = useUrl;

		// 参数通过 URL 传递，请求体为空 JSON
		return exegWithHttpUrlConnect(useUrl + "webapi/user/nube/query?token="
				+ token + "&nube=" + nube, standbyUrl
				+ "webapi/user/nube/query?token=" + token + "&nube=" + nube,
				json.toString());
	}

	@Override
	protected DeviceInfo parseContentBody(JSONObject json)
			throws InvalidateResponseException {
		DeviceInfo device = new DeviceInfo();

		// For absent keys, optInt and optString give 0 and an empty string, so a partial body
		// still yields an object with every field set.
		if (json != null) {

			device.devicetype = json.optInt("devicetype");
			device.name = json.optString("name");
			device.version = json.optString("version");
			device.serviceendtime = json.optString("serviceendtime");
			device.imei = json.optString("imei");
			device.meetingnube = json.optString("meetingnube");
		} else {
			CustomLog.e(TAG, "status不为0");
			device.devicetype = 0;
			device.name = "";
			device.version = "";
			device.serviceendtime = "";
			device.imei = "";
			device.meetingnube = "";
		}
		return device;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
