/*
 * Sends an account, its current password, a new password and an existing token to a fixed internal
 * user endpoint. The request goes through execWithHttpURLConnection with a master URL and a
 * standby URL, and the standby falls back to the master when no slave URL is configured. Replies
 * are read by a new VmsParser.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsPolarMeetingInfoMove extends AbstractBusinessDataBothSeq<String>{

	private final String TAG = VmsVerifyCode.class.getName();

	public int polarMeetingInfoMove(String account,String pwd,String newPwd,String oldToken) {
		CustomLog.i(TAG, "VmsPolarMeetingInfoMove polarMeetingInfoMove()");
		
		JSONObject json = new JSONObject();
		try{
			json.put("account",account);
			json.put("pwd",pwd);
			// newPwd goes out under the key newpwd and oldToken under token.
			json.put("newpwd",newPwd);
			json.put("token",oldToken);
		}catch (JSONException e){
			// Before -1 is returned, the stack trace is printed as well as logged.
			e.printStackTrace();
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}	

		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;

		return execWithHttpURLConnection(useUrl + "/internal/user/jhy2hyhy", standbyUrl + "/internal/user/jhy2hyhy", json.toString());
		
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
