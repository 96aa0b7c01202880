/*
 * Sends token, nube and remarks as JSON to "webapi/user/adddevice" on the master and slave base
 * URLs, and a VmsParser handles the reply.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsAddDevice extends
		AbstractBusinessDataBothSeq<String> {
	private final String TAG = VmsAddDevice.class.getName();

	public VmsAddDevice() {

	}

	/**
	 * Yields -1 if the JSON body cannot be built; otherwise it yields the inherited request's int
	 * result.
	 */
	public int addDevice(
			String token,
			String nube,
			String remarks)
	{
		CustomLog.i(TAG, "VmsAddDevice addDevice()");
		
		JSONObject inputParam = new JSONObject();

		try {
			inputParam.put("token", token);
			inputParam.put("nube", nube);
			inputParam.put("remarks", remarks);
			
		} catch (JSONException e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		// A null or empty slave URL falls back to the master, so the second target is built from
		// the master base instead of a missing one.
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}
		
        return execWithHttpURLConnection(strMasterUrl+"webapi/user/adddevice",
						                  strRealSlaveUrl+"webapi/user/adddevice",
						                  inputParam.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

	

}
