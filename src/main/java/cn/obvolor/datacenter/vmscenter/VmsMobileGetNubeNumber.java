/*
 * Asks the VMS web API to send a verification code by posting contact details, a business type and
 * a product type to webapi/user/sendcode. The longer overloads also send a platform number and an
 * SMS prefix, and the five-argument form forwards to the six-argument one. Each builder uses the
 * master URL as the standby when no slave URL is set. Each returns -1 if the JSON body cannot be
 * built; otherwise it returns the int from execWithHttpURLConnection.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsMobileGetNubeNumber extends AbstractBusinessDataBothSeq<String>{

	private final String TAG = VmsMobileGetNubeNumber.class.getName();
	

	public int getNubeNumber(String mobile, String mail, String type, String producttype)
	{
		CustomLog.i(TAG, "VmsMobileGetNubeNumber getNubeNumber()");
		JSONObject json = new JSONObject();
		try{
			json.put("mobile", mobile);
			json.put("mail", mail);
			// The type parameter goes out under the key businesstype, not type.
			json.put("businesstype", type);
			json.put("producttype", producttype);
		}catch (JSONException e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return execWithHttpURLConnection(useUrl + "webapi/user/sendcode", standbyUrl + "webapi/user/sendcode", json.toString());
	}
	
	/**
	 * Same request as the six-argument overload without a product type.
	 */
	public int getNubeNumber(String mobile, String mail, String type, String smsprefix, int platform)
	{
		// The target overload takes platform before smsprefix, so the two trade places when
		// forwarded, and producttype becomes an empty string.
		return getNubeNumber(mobile, mail, type, "", platform, smsprefix);
	}

	public int getNubeNumber(String mobile, String mail, String type, String producttype,int platform, String smsprefix)
	{
		CustomLog.i(TAG, "VmsMobileGetNubeNumber getNubeNumber()");
		JSONObject json = new JSONObject();
		try{
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("businesstype", type);
			json.put("producttype", producttype);
			json.put("platform", platform);
			// With an empty smsprefix the key is still sent, holding an empty string.
			json.put("smsprefix", smsprefix);
		}catch (JSONException e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return execWithHttpURLConnection(useUrl + "webapi/user/sendcode", standbyUrl + "webapi/user/sendcode", json.toString());
	}
	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
