/*
 * Requests a meeting's share data for a token and meeting id and maps the reply into a
 * VmsGetShareResponse holding an invite link and a QR code string. getShareData targets the master
 * and slave share URLs, with the slave falling back to the master when empty, and sends an empty
 * JSON body. It returns the inherited request result, while parseContentBody and the VmsParser
 * from getParser handle the reply.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsGetShareResponse;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetShareData extends AbstractBusinessDataBothSeq<VmsGetShareResponse>{
	private static final String TAG = "VmsGetShareData";

	public int getShareData(String token, String meetingId) {
		CustomLog.i(TAG, "getShareData(), meetingId =" + meetingId);
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/meeting/share?token="+token+"&meetingid="+meetingId,
				vmsServerUrlSlave+"webapi/meeting/share?token="+token+"&meetingid="+meetingId,
				obj.toString());
		return res;

	}

	@Override
	protected VmsGetShareResponse parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		VmsGetShareResponse shareData = new VmsGetShareResponse();
		
		// A null body is logged and yields an empty response object rather than an exception.
		if (bodyObject == null) {
			CustomLog.e(TAG, "VmsClientReport report invalid response");
			return shareData;
		}else{
			// Fields are filled only when getHeaderValue() on the parser from getParser() reports
			// 0. Otherwise mInviteLink and mInviteQrCode keep their defaults.
			if(0 == getParser().getHeaderValue()){
				shareData.mInviteLink = bodyObject.optString("link");
				shareData.mInviteQrCode = bodyObject.optString("qrcode");
			}
		}
		return shareData;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
