/*
 * Sends the device imei to "internal/device/jhy2hyhy2" on the master and slave base URLs, then
 * reads the nube and appkey from the reply into an AutoTransferResultInfo.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.AutoTransferResultInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsAutoTransfer2Hyhy extends AbstractBusinessDataBothSeq<AutoTransferResultInfo> {
	private String TAG = VmsAutoTransfer2Hyhy.class.getName();

	public VmsAutoTransfer2Hyhy() {

	}

	/**
	 * Returns -1 if the imei cannot be put into the JSON body; otherwise it returns the inherited
	 * request's int result.
	 */
	public int autoTransfer2Hyhy(String imei) {
		CustomLog.i(TAG, "autoTransfer2Hyhy imei=" + imei);
		JSONObject jsonSend = new JSONObject();

		try {
			jsonSend.put("imei", imei);
		} catch (Exception e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (strSlaveUrl == null || strSlaveUrl.equals("")) {
			strRealSlaveUrl = strMasterUrl;
		}

		return execWithHttpURLConnection(strMasterUrl+"internal/device/jhy2hyhy2", strRealSlaveUrl+"internal/device/jhy2hyhy2", jsonSend.toString());
	}


	@Override
	protected AutoTransferResultInfo parseContentBody(JSONObject jo)  {

		AutoTransferResultInfo transferResult = new AutoTransferResultInfo();

		// With no body, the new AutoTransferResultInfo is returned with nube and appkey untouched.
		if(null == jo)
		{
			return transferResult;
		}

        // optString gives "" for a missing key, so a body that lacks nube or appkey still fills
        // both fields with strings.
        transferResult.nube   = jo.optString("nube");
        transferResult.appkey = jo.optString("appkey");

        return transferResult;
	}
	
	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

	

}
