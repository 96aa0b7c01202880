/*
 * Fetches the same OEM details endpoint as VmsGetOemInfo but returns the raw response body
 * JSONObject instead of mapping it into fields. getoeminfo sends the query to the master and slave
 * URLs, with the slave falling back to the master when empty, and returns the inherited request
 * result. parseContentBody passes the body through, and getParser supplies a VmsParser.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetOemInfoRtJson extends AbstractBusinessDataBothSeq<JSONObject>{
	private final String TAG = VmsGetOemInfo.class.getName();

	public int getoeminfo(String oemId, String imei) {
		CustomLog.i(TAG, "VmsGetOemInfoRtJson getoeminfo()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/config/oem/details?oemid="+oemId+"&imei="+imei,
				vmsServerUrlSlave+"webapi/config/oem/details?oemid="+oemId+"&imei="+imei,
				obj.toString());

		return res ;

	}

	@Override
	protected JSONObject parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		// A null body is treated as an invalid response and raised as InvalidateResponseException,
		// so this method never returns null.
		if (bodyObject != null) {
			return bodyObject;
		} else {
			CustomLog.e(TAG, "enterprise login invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
