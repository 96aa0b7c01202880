/*
 * Requests the same meeting share endpoint as VmsGetShareData but keeps only the invite link, as a
 * String. getshareurl targets the master and slave URLs, with the slave falling back to the master
 * when empty, sends an empty JSON body and returns the inherited request result. parseContentBody
 * extracts link from the reply that the VmsParser from getParser yields.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetShareUrl extends AbstractBusinessDataBothSeq<String>{
	private final String TAG = VmsGetUserInfo.class.getName();

	public int getshareurl(String token, String meetingid) {
		CustomLog.i(TAG, "VmsGetShareUrl getshareurl()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/meeting/share?token="+token+"&meetingid="+meetingid,
				vmsServerUrlSlave+"webapi/meeting/share?token="+token+"&meetingid="+meetingid,
				obj.toString());

		return res ;

	}

	@Override
	protected String parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		// The result starts as "", so a non-zero header value, or a body without link, gives an
		// empty string rather than null.
		String url = "";
		
		if(0 == getParser().getHeaderValue()){
			
			url = bodyObject.optString("link");
			
		}
		return url;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
