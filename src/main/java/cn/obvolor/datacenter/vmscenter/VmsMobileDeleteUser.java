/*
 * Deletes a user account by posting token and account as a JSON body to the VMS user delete
 * endpoint. delete builds the body and returns -1 without any request if that fails. Otherwise it
 * sends the body to the master and slave URLs through execWithHttpURLConnection and returns that
 * call's result.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsMobileDeleteUser extends AbstractBusinessDataBothSeq<String>{
	private final String TAG = VmsMobileDeleteUser.class.getName();

	public int delete(String token, String account) {

		CustomLog.i(TAG, "VmsMobileGetNubeNumber getNubeNumber()");

		JSONObject obj = new JSONObject();

		try {
			obj.put("token", token);
			obj.put("account", account);
		} catch (JSONException e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}

		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		// A null or empty slave URL is replaced by the master URL, so both request targets are set
		// even when only the master is configured.
		if(vmsServerUrlSlave==null || vmsServerUrlSlave.equals("")) vmsServerUrlSlave = vmsServerUrlMaster;

		return execWithHttpURLConnection(
				vmsServerUrlMaster + "webapi/user/delete",
				vmsServerUrlSlave + "webapi/user/delete",
				obj.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
