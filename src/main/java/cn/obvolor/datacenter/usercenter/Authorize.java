/*
 * Logs a user in through the authorization service, either synchronously, returning the decoded
 * Users, or asynchronously, returning a status from the inherited exec. Each method builds a JSON
 * body from the IMEI and the non-empty optional fields and wraps it as a form body naming a
 * service. The address comes from ConstConfig.getAuthorizeUrl and in some methods is split at '|'
 * into a request address and an https path for execSyncWithHttps. UserCenterParse decodes each
 * reply, and parseContentBody turns it into a Users whose user fields are filled only for status
 * "0".
 */
package cn.obvolor.datacenter.usercenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.AbstractBusinessDataAuth;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.data.Users;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

/*
 * 用户授权登录
 */
public abstract class Authorize extends AbstractBusinessDataAuth<Users>{

	private String tag = Authorize.class.getName();
	public Authorize(){
	}

	/**
	 * 获取用户信息（同步）
	 * 授权地址含"|"时，前半部分为请求地址，后半部分为https指定路径
	 * @param userName 用户名
	 * @param password 登陆密码
	 * @param imeiStr Android序列号
	 * @param productId 产品ID
	 * @param deviceType 设备型号
	 * @return 登录信息
	 */
	public Users authorizeSync(String userName,
			String password,String imeiStr,String productId,String deviceType){
		CustomLog.i(tag, "usercenter authorizeSync");

		// A null or empty IMEI is only logged; the request still goes out with that IMEI value.
		if(imeiStr == null||imeiStr.equals("")){
			CustomLog.e(tag, " authorizeSync 串号不能为空");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			// The IMEI key is written unconditionally, while each later field is written only when
			// non-empty, so empty ones are left out of the body.
			jsonObject.put("imei", imeiStr);
			if(!TextUtils.isEmpty(userName)){
				// With the app-key flag set, the account is ConstConfig.getAccount of the user
				// name and the configured app key; otherwise it is the bare name.
				if (ConstConfig.getNeedtoaddAppkey()) {
					jsonObject.put("account", ConstConfig.getAccount(userName, ConstConfig.getAppkey()));
				}else{
					jsonObject.put("account", userName);
				}
			}
			if(!TextUtils.isEmpty(password)){
				jsonObject.put("password", password);
			}
			if(!TextUtils.isEmpty(productId)){
				jsonObject.put("productId", productId);
			}
			if(!TextUtils.isEmpty(deviceType)){
				jsonObject.put("deviceType", deviceType);				
			}

		} catch (Exception e) {
			// Any failure while filling the body makes this overload return null instead of a
			// Users.
			CustomLog.e(tag, "异常： "+e.getMessage());
			return null;
		}

		// This overload names the authorizeUser service, while the other synchronous overloads
		// send authorize.
		String jsonString = "service=authorizeUser"
			+"&params="+URLEncoder.encode(jsonObject.toString());
		
		String webUrlAddr = ConstConfig.getAuthorizeUrl();
		CustomLog.d(tag, "1 ConstConfig.getAuthorizeUrl() = "+webUrlAddr);
        // An address of the form A|B is split at the first '|': A becomes the request address and
        // B the https path, so for "x|y|z" the path is "y|z". Without a '|', the whole address
        // goes to plain execSync.
        if(webUrlAddr.contains("|")){
    		int splitIndex = webUrlAddr.indexOf("|");
    		String urlPath = webUrlAddr.substring(splitIndex+1);
    		String urlStr = webUrlAddr.substring(0,splitIndex);
    		CustomLog.d(tag, "1 url = "+urlStr+" filePath = "+urlPath);
    		// execSyncWithHttps receives the request address, the form body and the https path,
    		// and its Users result is returned directly.
    		return execSyncWithHttps(urlStr, jsonString,urlPath);
        }else{
        	return execSync(webUrlAddr, jsonString);
        }		
	}
	
	
	
	/**
	 * 获取用户信息（同步）
	 * @param userName 用户名
	 * @param password 登陆密码
	 * @param imeiStr Android序列号
	 * @param productId 产品ID
	 * @param deviceType 设备型号
	 * @param filePath https指定路径
	 * @return 登录信息
	 */
	public Users authorizeSync(String userName,
			String password,String imeiStr,String productId,String deviceType
			,String filePath){
		CustomLog.i(tag, "usercenter authorizeSync");

		if(imeiStr == null||imeiStr.equals("")){
			CustomLog.e(tag, " authorizeSync 串号不能为空");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imei", imeiStr);
			if(!TextUtils.isEmpty(userName)){
				if (ConstConfig.getNeedtoaddAppkey()) {
					jsonObject.put("account", ConstConfig.getAccount(userName, ConstConfig.getAppkey()));
				}else{
					jsonObject.put("account", userName);
				}
			}
			if(!TextUtils.isEmpty(password)){
				jsonObject.put("password", password);
			}
			if(!TextUtils.isEmpty(productId)){
				jsonObject.put("productId", productId);
			}
			if(!TextUtils.isEmpty(deviceType)){
				jsonObject.put("deviceType", deviceType);				
			}
				

		} catch (Exception e) {
			CustomLog.e(tag, "异常： "+e.getMessage());
			return null;
		}

		String jsonString = "service=authorize"
			+"&params="+URLEncoder.encode(jsonObject.toString());
		
		String webUrlAddr = ConstConfig.getAuthorizeUrl();
		CustomLog.d(tag, "ConstConfig.getAuthorizeUrl() = "+webUrlAddr);
        // Here the https path comes from the filePath argument and the address is used whole; a
        // null or empty filePath selects plain execSync.
        if((filePath == null)||filePath.equals("")){
        	return execSync(webUrlAddr, jsonString);
        }else{
        	return execSyncWithHttps(webUrlAddr, jsonString,filePath);
        }		
	}

	/**
	 * 获取用户信息（同步，带appKey和appType）
	 * 授权地址含"|"时，前半部分为请求地址，后半部分为https指定路径
	 * @param userName 用户名
	 * @param password 登陆密码
	 * @param imeiStr Android序列号
	 * @param productId 产品ID
	 * @param deviceType 设备型号
	 * @param appKey 
	 * @param appType 
	 * @return 登录信息
	 */
	public Users authorizeSync(String userName,
			String password,String imeiStr,String productId,String deviceType
			,String appKey,String appType){
		CustomLog.i(tag, "usercenter authorizeSync");

		if(imeiStr == null||imeiStr.equals("")){
			CustomLog.e(tag, " authorizeSync 串号不能为空");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imei", imeiStr);
			// From this overload on, a non-empty appKey argument is appended to the account as
			// name|appKey in place of the ConstConfig app-key rule, and appKey and appType are
			// also sent as their own fields.
			if(!TextUtils.isEmpty(userName)){
				if(!TextUtils.isEmpty(appKey)){
					jsonObject.put("account", userName+"|"+appKey);
				}else{
					jsonObject.put("account", userName);
				}
			}
			if(!TextUtils.isEmpty(password)){
				jsonObject.put("password", password);
			}
			if(!TextUtils.isEmpty(productId)){
				jsonObject.put("productId", productId);
			}
			if(!TextUtils.isEmpty(deviceType)){
				jsonObject.put("deviceType", deviceType);				
			}
			if(!TextUtils.isEmpty(appKey)){
				jsonObject.put("appKey", appKey);				
			}
			if(!TextUtils.isEmpty(appType)){
				jsonObject.put("appType", appType);				
			}

		} catch (Exception e) {
			CustomLog.e(tag, "异常： "+e.getMessage());
			return null;
		}

		String jsonString = "service=authorize"
			+"&params="+URLEncoder.encode(jsonObject.toString());
		
		String webUrlAddr = ConstConfig.getAuthorizeUrl();
		CustomLog.d(tag, "2 ConstConfig.getAuthorizeUrl() = "+webUrlAddr);
        // Same split rule as the five-argument overload: the part after the first '|' goes to
        // execSyncWithHttps as the https path.
        if(webUrlAddr.contains("|")){
    		int splitIndex = webUrlAddr.indexOf("|");
    		String urlPath = webUrlAddr.substring(splitIndex+1);
    		String urlStr = webUrlAddr.substring(0,splitIndex);
    		CustomLog.d(tag, "2 url = "+urlStr+" filePath = "+urlPath);
    		return execSyncWithHttps(urlStr, jsonString,urlPath);
        }else{
        	return execSync(webUrlAddr, jsonString);
        }		
	}
	
	
	/**
	 * 获取用户信息（同步，带appKey和appType,带验证码）
	 * 授权地址含"|"时，前半部分为请求地址，后半部分为https指定路径
	 * @param userName 用户名
	 * @param password 登陆密码
	 * @param imeiStr Android序列号
	 * @param productId 产品ID
	 * @param deviceType 设备型号
	 * @param appKey 
	 * @param appType 
	 * @param captchaId 验证码ID
	 * @param imgCode 验证码
	 * @return 登录信息
	 */
	public Users authorizeSync(String userName,
			String password,String imeiStr,String productId,String deviceType
			,String appKey,String appType,String captchaId,String imgCode){
		CustomLog.i(tag, "usercenter authorizeSync");

		if(imeiStr == null||imeiStr.equals("")){
			CustomLog.e(tag, " authorizeSync 串号不能为空");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imei", imeiStr);
			if(!TextUtils.isEmpty(userName)){
				if(!TextUtils.isEmpty(appKey)){
					jsonObject.put("account", userName+"|"+appKey);
				}else{
					jsonObject.put("account", userName);
				}
			}
			if(!TextUtils.isEmpty(password)){
				jsonObject.put("password", password);
			}
			if(!TextUtils.isEmpty(productId)){
				jsonObject.put("productId", productId);
			}
			if(!TextUtils.isEmpty(deviceType)){
				jsonObject.put("deviceType", deviceType);				
			}
			if(!TextUtils.isEmpty(appKey)){
				jsonObject.put("appKey", appKey);				
			}
			if(!TextUtils.isEmpty(appType)){
				jsonObject.put("appType", appType);				
			}
			// The captcha ID and image code are sent only when non-empty; the rest of the body
			// matches the appKey/appType overload.
			if(!TextUtils.isEmpty(captchaId)){
				jsonObject.put("captchaId", captchaId);				
			}
			if(!TextUtils.isEmpty(imgCode)){
				jsonObject.put("imgCode", imgCode);				
			}
			
		} catch (Exception e) {
			CustomLog.e(tag, "异常： "+e.getMessage());
			return null;
		}

		String jsonString = "service=authorize"
			+"&params="+URLEncoder.encode(jsonObject.toString());
		
		String webUrlAddr = ConstConfig.getAuthorizeUrl();
		CustomLog.d(tag, "2 ConstConfig.getAuthorizeUrl() = "+webUrlAddr);
        if(webUrlAddr.contains("|")){
    		int splitIndex = webUrlAddr.indexOf("|");
    		String urlPath = webUrlAddr.substring(splitIndex+1);
    		String urlStr = webUrlAddr.substring(0,splitIndex);
    		CustomLog.d(tag, "2 url = "+urlStr+" filePath = "+urlPath);
    		return execSyncWithHttps(urlStr, jsonString,urlPath);
        }else{
        	return execSync(webUrlAddr, jsonString);
        }		
	}
    


	/**
	 * 获取用户信息（异步，带appKey和appType,带验证码）
	 * @param userName 用户名
	 * @param password 登陆密码
	 * @param imeiStr Android序列号
	 * @param productId 产品ID
	 * @param deviceType 设备型号
	 * @param appKey 
	 * @param appType 
	 * @param captchaId 验证码ID
	 * @param imgCode 验证码
	 * @return 返回状态
	 */
	public int authorizeAsyn(String userName,
			String password,String imeiStr,String productId,String deviceType
			,String appKey,String appType,String captchaId,String imgCode){
		CustomLog.i(tag, "usercenter authorizeAsyn");

		if(imeiStr == null||imeiStr.equals("")){
			CustomLog.e(tag, " authorizeAsyn 串号不能为空");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imei", imeiStr);
			if(!TextUtils.isEmpty(userName)){
				if(!TextUtils.isEmpty(appKey)){
					jsonObject.put("account", userName+"|"+appKey);
				}else{
					jsonObject.put("account", userName);
				}
			}
			if(!TextUtils.isEmpty(password)){
				jsonObject.put("password", password);
			}
			if(!TextUtils.isEmpty(productId)){
				jsonObject.put("productId", productId);
			}
			if(!TextUtils.isEmpty(deviceType)){
				jsonObject.put("deviceType", deviceType);				
			}
			if(!TextUtils.isEmpty(appKey)){
				jsonObject.put("appKey", appKey);				
			}
			if(!TextUtils.isEmpty(appType)){
				jsonObject.put("appType", appType);				
			}
			if(!TextUtils.isEmpty(captchaId)){
				jsonObject.put("captchaId", captchaId);				
			}
			if(!TextUtils.isEmpty(imgCode)){
				jsonObject.put("imgCode", imgCode);				
			}
			
		} catch (Exception e) {
			CustomLog.e(tag, "异常： "+e.getMessage());
			// The asynchronous overloads report a body failure as -1 rather than null.
			return -1;
		}

		// Unlike the synchronous nine-argument overload, this one names the authorizeUser service.
		String jsonString = "service=authorizeUser"
			+"&params="+URLEncoder.encode(jsonObject.toString());
		
		String webUrlAddr = ConstConfig.getAuthorizeUrl();
		CustomLog.d(tag, "2 ConstConfig.getAuthorizeUrl() = "+webUrlAddr);
        // Only the part before '|' is passed to exec, which takes no https path; without a '|',
        // the whole address is used.
        if(webUrlAddr.contains("|")){
    		int splitIndex = webUrlAddr.indexOf("|");
    		String urlPath = webUrlAddr.substring(splitIndex+1);
    		String urlStr = webUrlAddr.substring(0,splitIndex);
    		CustomLog.d(tag, "2 url = "+urlStr+" filePath = "+urlPath);
    		return exec(urlStr, jsonString);
        }else{
        	return exec(webUrlAddr, jsonString);
        }		
	}
    

	/**
	 * 获取用户信息（异步，带appKey和appType）
	 * @param userName 用户名
	 * @param password 登陆密码
	 * @param imeiStr Android序列号
	 * @param productId 产品ID
	 * @param deviceType 设备型号
	 * @param appKey 
	 * @param appType 
	 * @return 返回状态
	 */
	public int authorizeAsyn(String userName,
			String password,String imeiStr,String productId,String deviceType
			,String appKey,String appType){

		CustomLog.i(tag, "usercenter authorizeAsyn");

		if(imeiStr == null||imeiStr.equals("")){
			CustomLog.e(tag, " authorizeAsyn 串号不能为空");
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imei", imeiStr);
			if(!TextUtils.isEmpty(userName)){
				if(!TextUtils.isEmpty(appKey)){
					jsonObject.put("account", userName+"|"+appKey);
				}else{
					jsonObject.put("account", userName);
				}
			}
			if(!TextUtils.isEmpty(password)){
				jsonObject.put("password", password);
			}
			if(!TextUtils.isEmpty(productId)){
				jsonObject.put("productId", productId);
			}
			if(!TextUtils.isEmpty(deviceType)){
				jsonObject.put("deviceType", deviceType);				
			}
			if(!TextUtils.isEmpty(appKey)){
				jsonObject.put("appKey", appKey);				
			}
			if(!TextUtils.isEmpty(appType)){
				jsonObject.put("appType", appType);				
			}

		} catch (Exception e) {
			CustomLog.e(tag, "异常： "+e.getMessage());
			return -1;
		}

		// This asynchronous overload sends the authorize service, as the seven-argument
		// synchronous one does.
		String jsonString = "service=authorize"
			+"&params="+URLEncoder.encode(jsonObject.toString());
		
		String webUrlAddr = ConstConfig.getAuthorizeUrl();
		CustomLog.d(tag, "2 ConstConfig.getAuthorizeUrl() = "+webUrlAddr);
        if(webUrlAddr.contains("|")){
    		int splitIndex = webUrlAddr.indexOf("|");
    		String urlPath = webUrlAddr.substring(splitIndex+1);
    		String urlStr = webUrlAddr.substring(0,splitIndex);
    		CustomLog.d(tag, "2 url = "+urlStr+" filePath = "+urlPath);
    		return exec(urlStr, jsonString);
        }else{
        	return exec(webUrlAddr, jsonString);
        }		
	}
    
	
	@Override
	protected Users parseContentBody(JSONObject jsonObject) {
		// A null reply gives null here rather than an exception.
		if (jsonObject == null) {
			CustomLog.e(tag, "usercenter authorizeSync invalidate reponse");
			return null;
		}
		CustomLog.d(tag, "status = " + jsonObject.optString("status"));
		Users result = new Users();
		// status is read as text and parsed to an int. Only the exact text "0" fills the user
		// fields, so a reply with status "1" yields just status 1 and the message.
		result.status = Integer.parseInt(jsonObject.optString("status"));
		result.message = jsonObject.optString("message");
		if (jsonObject.optString("status").equals("0")) {
			JSONObject userResult = jsonObject.optJSONObject("user");

			// The user fields come from the nested user object; absent keys become empty strings
			// or 0.
			result.appType = userResult.optString("appType");
			result.uid = userResult.optString("uid");
			result.imei = userResult.optString("imei");
			result.nubeNumber = userResult.optString("nubeNumber");
			result.mobile = userResult.optString("mobile");
			result.nickName = userResult.optString("nickname");
			result.mail = userResult.optString("mail");
			result.accessToken = userResult.optString("accessToken");
			
			// allowedRecommend is stored as the text "true" or "false"; a missing value reads as
			// false.
			boolean allRecommend = userResult.optBoolean("allowedRecommend");
			if(allRecommend == true){
				result.allowedRecommend = "true";
			}else {
				result.allowedRecommend = "false";
			}
			result.headUrl = userResult.optString("headUrl");
			result.productId = userResult.optString("productId");
			result.blockStrangeCall = userResult.optString("blockStrangeCall");
			result.prod002 = userResult.optString("prod002");
			result.deviceType = userResult.optString("deviceType");
			// The isEnable flags and changPwdFlg are kept as ints, 0 when absent.
			result.isEnableMeeting = userResult.optInt("isEnableMeeting");
			result.isEnableQueue = userResult.optInt("isEnableQueue");
			result.isEnableCharMessage = userResult.optInt("isEnableCharMessage");
			result.isEnableShortVideo = userResult.optInt("isEnableShortVideo");
			result.isEnablePicture = userResult.optInt("isEnablePicture");			
			result.isEnableCard = userResult.optInt("isEnableCard");
			result.changPwdFlg = userResult.optInt("changPwdFlg");
		} else {
			CustomLog.e(tag, "status不为0");
		}
		return result;
	}

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}
}
