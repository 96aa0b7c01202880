/*
 * Sends a new head-image URL with the access token through the same setAccountAttr service and
 * endpoint that SetAccountAttr uses, and returns the result of exec.
 */
package cn.obvolor.datacenter.enterprisecenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class SetAccountImg extends
		AbstractBusinessData<ResponseEmpty> {

	private String tag = SetAccountImg.class.getName();

	/**
	 * @param headUrl 头像的url
	 * @param accesstoken token
	 */
	public int setAccountImg(String headUrl,String accesstoken){
		CustomLog.i(tag , "setAccountImg");
		// A null headUrl returns -4 without a request.
		if(headUrl == null){
			return -4;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("headUrl",  headUrl);
			json.put("accessToken",  accesstoken);
			// Unlike SetAccountAttr, % is not escaped first; encoding and exec share the try, so a
			// failure in either returns -3.
			String param = URLEncoder.encode(json.toString());
			return exec(ConstConfig.getSetAccountAttr(), "service=setAccountAttr&params=" + param);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}
	@Override
	protected Parser getParser() {
		return new EnterpriseCenterParser();
	}

	
}
