/*
 * Edits an existing meeting by posting a JSON body to the VMS meeting edit endpoint. Edit always
 * sends token and meetingid, and adds name, starttime and endtime only when they are non-empty. It
 * always sends a password key. The body goes with the master and slave URLs to the inherited
 * execWithHttpURLConnection, whose result Edit returns; getParser supplies a VmsParser.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsMeetingInfoEdit extends AbstractBusinessDataBothSeq<String>{
	private final String TAG = VmsMeetingInfoEdit.class.getName();

	public int Edit(String token, String meetingid, String meetingname, String starttime, String endtime, String password) {

		CustomLog.i(TAG, "VmsMeetingInfoEdit Edit()");

		JSONObject obj = new JSONObject();

		try {
			obj.put("token", token);
			obj.put("meetingid", meetingid);
			// Empty or null optional values are left out of the body, so the edit request omits
			// them.
			if(!TextUtils.isEmpty(meetingname)){
				obj.put("name", meetingname);
			}
			if(!TextUtils.isEmpty(starttime)){
				obj.put("starttime", starttime);
			}
			if(!TextUtils.isEmpty(endtime)){
				obj.put("endtime", endtime);
			}
			if(!TextUtils.isEmpty(password)){
				obj.put("password", password);
			}else{
				// password is the one optional input that is never omitted: an empty or null value
				// is sent as "".
				obj.put("password", "");
			}
		} catch (JSONException e) {
			// A JSONException is only printed, and the request is still sent with whatever keys
			// were added before it.
			e.printStackTrace();
		}

		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		if(vmsServerUrlSlave==null || vmsServerUrlSlave.equals("")) vmsServerUrlSlave = vmsServerUrlMaster;

		return execWithHttpURLConnection(
				vmsServerUrlMaster + "webapi/meeting/edit",
				vmsServerUrlSlave + "webapi/meeting/edit",
				obj.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
