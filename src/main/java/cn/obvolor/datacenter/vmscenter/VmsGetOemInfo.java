/*
 * Requests an OEM's detail configuration from the VMS web API and maps the reply into a
 * VmsOemDetailInfo. getoeminfo builds the same details query for the master and slave server URLs
 * taken from ConstConfig. It passes both URLs to the inherited exegWithHttpUrlConnect with an
 * empty JSON body and returns that call's int result. parseContentBody overrides the base class
 * hook for the response body: it reads a top-level version and three optional nested sections.
 * getParser supplies a VmsParser for the exchange.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsOemDetailInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetOemInfo extends AbstractBusinessDataBothSeq<VmsOemDetailInfo>{
	private final String TAG = VmsGetOemInfo.class.getName();

	public int getoeminfo(String oemId, String imei) {
		CustomLog.i(TAG, "getoeminfo getoeminfo()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		// TextUtils.isEmpty is true for both null and "", so when no slave URL is configured both
		// requests target the master URL.
		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		// The path is appended directly after each base URL, so the configured URLs must end with
		// a separator. The body is an empty JSON object, "{}", because every input travels in the
		// query string.
		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/config/oem/details?oemid="+oemId+"&imei="+imei,
				vmsServerUrlSlave+"webapi/config/oem/details?oemid="+oemId+"&imei="+imei,
				obj.toString());

		return res ;
	}

	@Override
	protected VmsOemDetailInfo parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		// A non-null result is returned even for a null body; in that case its fields keep their
		// defaults.
		VmsOemDetailInfo oemInfo = new VmsOemDetailInfo();
		if (bodyObject != null) {
			oemInfo.version = bodyObject.optString("version");
			// Each section is optional. A missing or non-object baseinfo, uiconfig or systemconfig
			// leaves that group of fields untouched. Inside a present section, missing strings
			// become "" and a missing platform becomes 0 through optString and optInt.
			JSONObject baseInfoObj = bodyObject.optJSONObject("baseinfo");
			if(baseInfoObj !=null){
				oemInfo.productalias = baseInfoObj.optString("productalias");
				oemInfo.appname = baseInfoObj.optString("appname");
				oemInfo.devmodel = baseInfoObj.optString("devmodel");
				oemInfo.productmodel = baseInfoObj.optString("productmodel");
			}
			JSONObject UIconfigObj = bodyObject.optJSONObject("uiconfig");
			if(UIconfigObj !=null){
				oemInfo.devinitpic = UIconfigObj.optString("devinitpic");
				oemInfo.startuppic = UIconfigObj.optString("startuppic");
				oemInfo.upgradeinfo = UIconfigObj.optString("upgradeinfo");
				oemInfo.icon = UIconfigObj.optString("icon");
			}
			JSONObject systemconfigObj = bodyObject.optJSONObject("systemconfig");
			if(systemconfigObj !=null){
				oemInfo.npsurl = systemconfigObj.optString("npsurl");
				oemInfo.smsprefix = systemconfigObj.optString("smsprefix");
				oemInfo.platform = systemconfigObj.optInt("platform");
				oemInfo.privacypoliciesurl = systemconfigObj.optString("privacypoliciesurl");
				oemInfo.useragreementurl = systemconfigObj.optString("useragreementurl");
				oemInfo.writtenoffprotocolurl = systemconfigObj.optString("writtenoffprotocolurl");

				oemInfo.muiurl = systemconfigObj.optString("muiurl");
			}
			// The whole body is also stored as text alongside the mapped fields, including keys
			// that are not mapped above.
			oemInfo.setDetailInfoString(bodyObject.toString());
		}
		return oemInfo;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
