/*
 * Checks a meeting password by sending token, meetingid and password as JSON to
 * webapi/meeting/validate. The master URL is reused as the standby when no slave URL is set. The
 * method returns -1 if the body cannot be built; otherwise it returns the int from
 * execWithHttpURLConnection, whose reply is read by a new VmsParser.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsPasswordValidate extends AbstractBusinessDataBothSeq<String>{

	private final String TAG = VmsPasswordValidate.class.getName();

	public int Validate(String token ,String meetingid ,String password)
	{
		CustomLog.i(TAG, "VmsPasswordValidate Validate()");
		
		JSONObject json = new JSONObject();
		try{
			json.put("token", token);
			json.put("meetingid", meetingid);
			json.put("password", password);
			
		}catch (JSONException e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		
		// Without a slave URL, M + webapi/meeting/validate is passed as both the primary and the
		// standby target.
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
	
		return execWithHttpURLConnection(useUrl + "webapi/meeting/validate", standbyUrl + "webapi/meeting/validate", json.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
