/*
 * Requests a control QR code by sending token and authcode as query parameters to
 * "webapi/meetingdevice/connect/authcode" on the master and slave base URLs, with an empty JSON
 * body. parseContentBody reads qrcode, authcode and expired into a VmsControlQrCodeInfo.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsControlQrCodeInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetControlQrCode extends
		AbstractBusinessDataBothSeq<VmsControlQrCodeInfo> {
	private static final String TAG = "VmsGetControlQrCode";

	public VmsGetControlQrCode() {

	}

	/**
	 * Returns the int from exegWithHttpUrlConnect. Values are appended as given, so token "t" and
	 * authCode "a" give "...authcode?token=t&authcode=a".
	 */
	public int getControlQrCode(String token, String authCode) {
		CustomLog.i(TAG, "getControlQrCode");
		JSONObject jsonSend = new JSONObject();

		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}

		String strUrl = "webapi/meetingdevice/connect/authcode?token=" + token
				+ "&authcode=" + authCode;

		return exegWithHttpUrlConnect(strMasterUrl + strUrl, strRealSlaveUrl
				+ strUrl, jsonSend.toString());
	}

	@Override
	protected VmsControlQrCodeInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		VmsControlQrCodeInfo controlQrCodeInfo = new VmsControlQrCodeInfo();
		// optString and optInt give "" and 0 for missing keys, which matches the defaults set
		// below when there is no body at all.
		if (null != jo) {
			controlQrCodeInfo.qrcode = jo.optString("qrcode");
			controlQrCodeInfo.authcode = jo.optString("authcode");
			controlQrCodeInfo.expired = jo.optInt("expired");
		} else {
			CustomLog.e(TAG, "jo==null");
			controlQrCodeInfo.qrcode = "";
			controlQrCodeInfo.authcode = "";
			controlQrCodeInfo.expired = 0;
		}

		return controlQrCodeInfo;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
