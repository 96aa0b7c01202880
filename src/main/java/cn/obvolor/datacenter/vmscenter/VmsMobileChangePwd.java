/*
 * Changes a user's password by posting userid, the old and new password and token as a JSON body
 * to the VMS change-password endpoint. ChangePwd builds the body and returns -1 without sending if
 * building it fails. Otherwise it passes the body with the master and slave URLs, the slave
 * falling back to the master when empty, to execWithHttpURLConnection and returns that result.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsMobileChangePwd extends  AbstractBusinessDataBothSeq<String>{
	private final String TAG = VmsMobileChangePwd.class.getName();

	public int ChangePwd(String userid,String oldpwd,String newpwd,String token) {

		CustomLog.i(TAG, "VmsMobileChangePwd ChangePwd()");

		JSONObject obj = new JSONObject();

		try {
			obj.put("userid", userid);
			obj.put("oldpwd", oldpwd);
			obj.put("newpwd", newpwd);
			obj.put("token", token);

		} catch (JSONException e) {
			// Returning -1 here stops a partly built body from being sent.
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}

		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		if(vmsServerUrlSlave==null || vmsServerUrlSlave.equals("")) vmsServerUrlSlave = vmsServerUrlMaster;

		return execWithHttpURLConnection(
				vmsServerUrlMaster + "webapi/user/changepwd",
				vmsServerUrlSlave + "webapi/user/changepwd",
				obj.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
