/*
 * Sends a password-reset request to the VMS web API at webapi/user/forgotpwd. Each overload packs
 * the mobile number, mail address, verification code and new password into a JSON object and hands
 * its text to the inherited execWithHttpURLConnection, together with a master URL and a standby
 * URL. When no slave URL is configured, the master URL is used for both. Replies are read by the
 * new VmsParser that getParser creates on each call.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsMobileForgotPwd extends AbstractBusinessDataBothSeq<String>{

	private final String TAG = VmsMobileForgotPwd.class.getName();

	public int forgotpwd(String mobile , String mail , String code , String newpwd )
	{
		CustomLog.i(TAG, "VmsMobileForgetPwd  forgetpwd()");
		
		JSONObject json = new JSONObject();
		try{
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("code", code);
			json.put("newpwd", newpwd);
		}catch(JSONException e)
		{			
			CustomLog.e(TAG, "异常： "+e.getMessage());
			// Returns -1 before any request is made when the body cannot be built; otherwise the
			// int from execWithHttpURLConnection is passed back unchanged.
			return -1;
		}
	
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		int result = 0;
		// A null or empty slave URL makes both arguments the same: master M gives M +
		// webapi/user/forgotpwd twice.
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		result = this.execWithHttpURLConnection(useUrl + "webapi/user/forgotpwd", standbyUrl + "webapi/user/forgotpwd", json.toString());
		return result;
	}
	
	public int forgotpwd(String mobile , String mail , String code , String newpwd, int platform )
	{
		CustomLog.i(TAG, "VmsMobileForgetPwd  forgetpwd()");
		
		JSONObject json = new JSONObject();
		try{
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("code", code);
			json.put("newpwd", newpwd);
			// This platform number, added as an integer, is the only difference from the
			// four-argument overload.
			json.put("platform", platform);
		}catch(JSONException e)
		{			
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}

		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		int result;
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		result = this.execWithHttpURLConnection(useUrl + "webapi/user/forgotpwd", standbyUrl + "webapi/user/forgotpwd", json.toString());
		return result;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
	
	
}
