/*
 * Builds a setAccountAttr request that changes the account's nickName and/or headUrl, and sends it
 * through the inherited exec (asynchronous) or execSync (synchronous) to the URL from
 * ConstConfig.getUserCenterSetAccountAttr(). Each entry point first rejects an empty token, and
 * also rejects a call where both fields are empty. It then puts only the non-empty fields into a
 * JSON object, URL-encodes it and appends it to a form string with the token. Replies are read by
 * UserCenterParse and turned into a BasicInfo by parseContentBody.
 */
package cn.obvolor.datacenter.usercenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.usercenter.data.BasicInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 设置参会信息属性
 */
public abstract class SetAccountAttr extends AbstractBusinessData<BasicInfo>{
	
	private String tag = SetAccountAttr.class.getName();

	/**
	 * 异步接口
	 * 
	 * @param token
	 * @param nickName
	 * @param headUrl
	 * 
	 * @return
	 *         
	 */
	public int setAccountAttr(String token, String nickName, String headUrl) {

		CustomLog.i(tag, "异步接口修改参会名称 setAccountAttr | nickName: "
				+ nickName + " | headUrl: " + headUrl);
		
		// -4 marks a parameter error and -3 an exception while building or sending; any other
		// value comes straight from exec.
		if (TextUtils.isEmpty(token)) {

			CustomLog.e(tag, "error：token不能为空! return :-4");

			return -4;
		}
		if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(headUrl)) {

			CustomLog.e(tag, "error：参会名称和头像地址不能都为空! return :-4");

			return -4;
		}
		String params = null;
		String jsonPar;
		try {
			JSONObject jsonObject = new JSONObject();
			// Empty fields are left out of the JSON rather than sent as empty strings, so passing
			// only nickName "A" gives {"nickName":"A"}.
			if (!TextUtils.isEmpty(nickName)) {
				jsonObject.put("nickName", nickName);
			}
			if (!TextUtils.isEmpty(headUrl)) {
				jsonObject.put("headUrl", headUrl);
			}
			jsonPar = URLEncoder.encode(jsonObject.toString());
			params = "service=setAccountAttr" + "&accessToken=" + token
					+ "&params=" + jsonPar;
			return exec(ConstConfig.getUserCenterSetAccountAttr(), params);
		} catch (Exception e) {
			
			CustomLog.e(tag, e.getMessage());
			
			return -3;
		}
	}
	
	/**
	 * 异步接口，params再做一次URLEncoder.encode
	 * 
	 * @param token
	 * @param nickName
	 * @param headUrl
	 * @return
	 */
	public int setAccountAttrByBody(String token, String nickName, String headUrl) {

		CustomLog.i(tag, "异步接口修改参会名称 setAccountAttrByBody | nickName: "
				+ nickName + " | headUrl: " + headUrl);
		
		if (TextUtils.isEmpty(token)) {

			CustomLog.e(tag, "error：token不能为空! return :-4");

			return -4;
		}
		if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(headUrl)) {

			CustomLog.e(tag, "error：参会名称和头像地址不能都为空! return :-4");

			return -4;
		}
		String params = null;
		String jsonPar;
		try {
			JSONObject jsonObject = new JSONObject();
			if (!TextUtils.isEmpty(nickName)) {
				jsonObject.put("nickName", nickName);
			}
			if (!TextUtils.isEmpty(headUrl)) {
				jsonObject.put("headUrl", headUrl);
			}
			// jsonPar is already encoded here and is encoded a second time below, so a "{" that
			// becomes "%7B" in the first pass ends up as "%257B".
			jsonPar = URLEncoder.encode(jsonObject.toString());
			params = "service=setAccountAttr" + "&accessToken=" + token
					+ "&params=" + URLEncoder.encode(jsonPar);
			return exec(ConstConfig.getUserCenterSetAccountAttr(), params);
		} catch (Exception e) {
			
			CustomLog.e(tag, e.getMessage());
			
			return -3;
		}
	}
	
	/**
	 * 同步接口
	 * 
	 * @param token
	 * @param nickName
	 * @param headUrl
	 * 
	 * @return BasicInfo
	 */
	public BasicInfo setAccountAttrSync(String token, String nickName, String headUrl) {

		CustomLog.i(tag, "同步接口修改参会名称 setAccountAttrSync | nickName: "
				+ nickName + " | headUrl: " + headUrl);
		
		if (TextUtils.isEmpty(token)) {

			CustomLog.e(tag, "error：token不能为空! return :-4");

			// Errors come back in the BasicInfo's status and message rather than as an int, with
			// the same -4 and -3 codes as the asynchronous methods.
			return new BasicInfo(-4, "参数错误：token不能为空");
		}
		if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(headUrl)) {

			CustomLog.e(tag, "error：参会名称和头像地址不能都为空! return :-4");

			return new BasicInfo(-4, "参数错误：参会名称和头像地址不能都为空!");
		}
		String params = null;
		String jsonPar;
		try {
			JSONObject jsonObject = new JSONObject();
			if (!TextUtils.isEmpty(nickName)) {
				jsonObject.put("nickName", nickName);
			}
			if (!TextUtils.isEmpty(headUrl)) {
				jsonObject.put("headUrl", headUrl);
			}
			jsonPar = URLEncoder.encode(jsonObject.toString());
			params = "service=setAccountAttr" + "&accessToken=" + token
					+ "&params=" + jsonPar;
			
			return execSync(ConstConfig.getUserCenterSetAccountAttr(), params);
		} catch (Exception e) {
			
			CustomLog.e(tag, e.getMessage());
			
			return new BasicInfo(-3, "JSON格式错误!");
		}
	}
	
	@Override
	protected BasicInfo parseContentBody(JSONObject contentBody)
			throws InvalidateResponseException {
		
		BasicInfo result=new BasicInfo();
        // optString gives "" for a missing status, so a missing or non-numeric status makes
        // parseInt throw NumberFormatException; a numeric status such as 0 is read from its string
        // form "0".
        result.setStatus(Integer.parseInt(contentBody.optString("status")));
        result.setMessage(contentBody.optString("message"));
		return result;
	}

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}
}
