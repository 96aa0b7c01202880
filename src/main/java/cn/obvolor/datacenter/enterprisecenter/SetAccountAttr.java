/*
 * Sends a new nickname with the access token to the setAccountAttr service and returns the result
 * of exec; replies go through EnterpriseCenterParser.
 */
package cn.obvolor.datacenter.enterprisecenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class SetAccountAttr extends
		AbstractBusinessData<ResponseEmpty> {

	private String tag = SetAccountAttr.class.getName();

	/**
	 * @param nickname 用户昵称
	 * @param accessToken AccessToken
	 */
	public int setAccountAttr(String nickname,String accessToken){
		CustomLog.i(tag , "SetAccountAttr");
		// A null nickname returns -4 without a request; a null accessToken is not checked, and
		// JSONObject.put drops a key whose value is null.
		if(nickname ==null){
			return -4;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("nickName", nickname);
			params.put("accessToken", accessToken);
		} catch (Exception e) {
			return -3;
		}
		// Each % is escaped before URL encoding, so a nickname of 50% is sent as 50%2525.
		String param = URLEncoder.encode(params.toString().replace("%", "%25"));
		return exec(ConstConfig.getSetAccountAttr(), "service=setAccountAttr&params=" + param);
	}
	@Override
	protected Parser getParser() {
		return new EnterpriseCenterParser();
	}

	
}
