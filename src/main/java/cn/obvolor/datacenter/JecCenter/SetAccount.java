/*
 * Updates the account's head image URL and nickname for a token by posting to user/setaccount
 * through exec with a single address and no slave URL.
 */
package cn.obvolor.datacenter.JecCenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class SetAccount extends MDSAbstractBusinessData<String>{
	private static final String TAG = "SetAccount";
	public int setAccount(String token ,String headUrl,String nickName){
		CustomLog.i(TAG, "setAccount headUrl="+headUrl+" nickName="+nickName);
		
		if (token == null || token.equals(""))
		{
			CustomLog.e(TAG, "token为空");
			return -5;
		}
		try
		{
			JSONObject jo = new JSONObject();

			jo.put("token", token);
			// A null or empty headUrl or nickName is left out of the body, so only the fields
			// actually supplied are sent.
			if(headUrl != null && headUrl.length()>0){
				jo.put("headUrl", headUrl);
			}
			if(nickName != null && nickName.length()>0){
				jo.put("nickName", nickName);
			}
			return exec(ConstConfig.getJecUrl() + "user/setaccount", jo.toString());
		}
		catch (Exception e)
		{
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	
	}

	@Override
	protected String parseContentBody(JSONObject jo) {
		// The returned value is an empty string whatever the response holds.
		String data = "";
		JSONObject dataObject = jo.optJSONObject("data");
		return data;
	}
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
