/*
 * Fetches the registration configuration from the VMS web API and maps it into a
 * VmsGetRegisterConfigInfo with three integer switches. getRegisterConfig sends a parameterless
 * request to the master and slave URLs, with the slave falling back to the master when empty, and
 * an empty JSON body. parseContentBody reads the reply that the VmsParser from getParser yields.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsGetRegisterConfigInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetRegisterConfig extends AbstractBusinessDataBothSeq<VmsGetRegisterConfigInfo>{
	private final String TAG = VmsGetRegisterConfig.class.getName();

	public int getRegisterConfig() {
		CustomLog.i(TAG, "VmsGetRegisterConfig getRegisterConfig()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		// No token or query string is sent; the endpoint path alone identifies the request.
		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/config/getregisterconfig",
				vmsServerUrlSlave+"webapi/config/getregisterconfig",
				obj.toString());

		return res ;

	}

	@Override
	protected VmsGetRegisterConfigInfo parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		VmsGetRegisterConfigInfo createmeetinginfo = new VmsGetRegisterConfigInfo();
		if (bodyObject != null) {
			
			CustomLog.d(TAG, bodyObject.toString());
			
			// Missing keys, or values that cannot be read as numbers, become 0 through optInt, so
			// an absent switch looks the same as a switch set to 0.
			createmeetinginfo.registerswitch = bodyObject.optInt("registerswitch");
			createmeetinginfo.authswitch = bodyObject.optInt("authswitch");
			createmeetinginfo.authtype = bodyObject.optInt("authtype");
		}
		
		return createmeetinginfo;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
