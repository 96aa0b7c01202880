/*
 * Builds a JSON body from the caller's token, meeting, sender, receiver, chat content, chat time
 * and accusation type, and posts it to "webapi/accusation/send" on the VMS master and slave base
 * URLs. It returns the int from the inherited request method, and a VmsParser handles the reply.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsAccusationSend extends
		AbstractBusinessDataBothSeq<String> {
	private final String TAG = VmsAccusationSend.class.getName();

	public VmsAccusationSend() {

	}

	/**
	 * Returns -1 without sending anything if building the body throws JSONException; otherwise it
	 * returns whatever execWithHttpURLConnection returns.
	 */
	public int getAccusationSend(
			String token,
			String meetingid,
			String fromnube,
			String tonube,
			String chatcontent,
			String chattime,
			int    accusationtype)
	{
		CustomLog.i(TAG, "VmsAccusationSend getAccusationSend()");
		
		JSONObject inputParam = new JSONObject();

		try {
			inputParam.put("token", token);
			inputParam.put("meetingid", meetingid);
			inputParam.put("fromnube", fromnube);
			inputParam.put("tonube", tonube);
			inputParam.put("chatcontent", chatcontent);
			inputParam.put("chattime", chattime);
			inputParam.put("accusationtype", accusationtype);
		} catch (JSONException e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		// TextUtils.isEmpty treats null and "" alike, so an unset slave URL makes both targets
		// master + "webapi/accusation/send".
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}
		
        return execWithHttpURLConnection(strMasterUrl+"webapi/accusation/send", strRealSlaveUrl+"webapi/accusation/send", inputParam.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

	

}
