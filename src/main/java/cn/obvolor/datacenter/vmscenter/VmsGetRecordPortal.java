/*
 * Requests the meeting-record portal for a token from the VMS web API and maps the reply into a
 * RecordportalInfo holding a qrcode string and a url. The two GetRecordPortal overloads differ
 * only in whether a useredirect query parameter is added. Each targets the master and slave URLs,
 * with the slave falling back to the master when empty, sends an empty JSON body and returns the
 * inherited request result. parseContentBody always yields an object, and getParser supplies a
 * VmsParser.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.RecordportalInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetRecordPortal extends AbstractBusinessDataBothSeq<RecordportalInfo>{
	private final String TAG = VmsGetRecordPortal.class.getName();

	public int GetRecordPortal(String token) {
		CustomLog.i(TAG, "VmsGetRecordPortal RecordportalInfo()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/meeting/record/portal?token="+token,
				vmsServerUrlSlave+"webapi/meeting/record/portal?token="+token,
				obj.toString());

		return res ;

	}
	
	/**
	 * useRedirect is appended as given by string concatenation, so a null value is sent as the
	 * text "null".
	 */
	public int GetRecordPortal(String token,String useRedirect) {
		CustomLog.i(TAG, "VmsGetRecordPortal RecordportalInfo()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if(TextUtils.isEmpty(vmsServerUrlSlave)){
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster+"webapi/meeting/record/portal?token="+token+"&useredirect="+useRedirect,
				vmsServerUrlSlave+"webapi/meeting/record/portal?token="+token+"&useredirect="+useRedirect,
				obj.toString());

		return res ;

	}

	@Override
	protected RecordportalInfo parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		RecordportalInfo recordportalinfo = new RecordportalInfo();
		if (bodyObject != null) {
			// Keys missing from the body come back as "" through optString.
			recordportalinfo.qrcode = bodyObject.optString("qrcode");
			recordportalinfo.url = bodyObject.optString("url");
		} else {
			CustomLog.e(TAG, "status不为0");
	    	
			// With no body, both fields are set to "" explicitly, so callers see empty strings
			// rather than nulls in either case.
			recordportalinfo.qrcode = "";
			recordportalinfo.url = "";
		}
		return recordportalinfo;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
