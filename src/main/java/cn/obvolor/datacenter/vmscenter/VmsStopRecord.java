/*
 * Asks the VMS server to stop recording a meeting by posting the token and meeting id to
 * webapi/meeting/stoprecord through the inherited two-address request helper. The master URL and a
 * slave URL (the master again when no slave is configured) serve as the two addresses. A JSON
 * construction error returns -1 before any request is made.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停止录制多媒体会议
 */

public class VmsStopRecord extends AbstractBusinessDataBothSeq<String> {
	private final String TAG = VmsStopRecord.class.getName();

	public int StopRecord(String token, String meetingId) {
		CustomLog.i(TAG, "VmsStopRecord StopRecord()");
		JSONObject jsonParamObject = new JSONObject();
		try {
			jsonParamObject.put("token", token);
			jsonParamObject.put("meetingid", meetingId);

		} catch (JSONException e) {

			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}

		String urlMaster = ConstConfig.getVmsMasterUrl();
		String urlSlave = ConstConfig.getVmsSlaveUrl();
		// Without this fallback, a null slave would give "nullwebapi/meeting/stoprecord" and an
		// empty one only the bare path.
		if (null == urlSlave || urlSlave.equals("")) {
			urlSlave = urlMaster;
		}
		String reqUriMaster = urlMaster + "webapi/meeting/stoprecord";
		String reqUriSlave = urlSlave + "webapi/meeting/stoprecord";
		return execWithHttpURLConnection(reqUriMaster, reqUriSlave, jsonParamObject.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
