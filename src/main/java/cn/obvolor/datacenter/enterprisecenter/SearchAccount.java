/*
 * Looks up users by account and product id and returns them as a list of Users. The search methods
 * put the accounts into a JSON array next to a productId, URL-encode the text and send it to the
 * searchAccount service. They send it either through exec, which returns an int, or through
 * execSync, which returns the parsed list directly. parseContentBody turns each element of the
 * reply's users array into a Users object, copying optional keys only when they are present.
 */
package cn.obvolor.datacenter.enterprisecenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.data.ProductId;
import cn.obvolor.datacenter.enterprisecenter.data.Users;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAccount extends AbstractBusinessData<List<Users>> {
	private String tag = SearchAccount.class.getName();
	
	/**
	 * @param account 帐号数组
	 */
	public int searchAccount(String[] account) {
		CustomLog.i(tag, "SearchAccount");
		// A null array returns -4; an empty array is still sent, with an empty accounts list.
		if(account == null){
			CustomLog.e(tag,"accounts为空");
			return -4;
		}
		try {
			JSONObject json = new JSONObject();
			JSONArray accounts = new JSONArray();
			for(int i = 0;i<account.length;i++){
				// When the config asks for it, each account is first rewritten by
				// ConstConfig.getAccount with the configured appkey; the other search methods send
				// the accounts unchanged.
				if(ConstConfig.getNeedtoaddAppkey()){
					accounts.put(ConstConfig.getAccount(account[i], ConstConfig.getAppkey()));
				}else{
					accounts.put(account[i]);
				}
			}
			json.put("accounts", accounts);
			json.put("productId", ProductId.ALL);
			// The try also covers exec, so an exception thrown there is logged and returns -3 as
			// well.
			String param = URLEncoder.encode(json.toString());
			return exec(ConstConfig.getSearchAccount(), "service=searchAccount&params=" + param);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}
	
	/**
	 * @param account 帐号数组
	 */
	public List<Users> searchAccountSync(String[] account) {
		CustomLog.i(tag, "SearchAccountSync");
		// The sync variants signal null input or a parameter-building failure with null rather
		// than a code.
		if(account == null){
			CustomLog.e(tag,"accounts为空");
			return null;
		}
		String param ;
		try {
			JSONObject json = new JSONObject();
			JSONArray accounts = new JSONArray();
			for(int i = 0;i<account.length;i++){
				accounts.put(account[i]);
			}
			json.put("accounts", accounts);
			json.put("productId", ProductId.ALL);
			param = URLEncoder.encode(json.toString());
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return null;
		}
		// execSync sits outside the try, so anything it throws reaches the caller.
		return execSync(ConstConfig.getSearchAccount(), "service=searchAccount&params=" + param);
	}
	

	
	@Override
	protected List<Users> parseContentBody(JSONObject content)
			throws InvalidateResponseException {

		try {
			if (content == null) {
				CustomLog.e(tag, "SearchAccount JSONObject == null");
				throw new InvalidateResponseException();
			}
			
			List<Users> userList = new ArrayList<Users>();
			
			CustomLog.d(tag, "parseContentBody:"+content.toString());
			// A missing users key throws JSONException, which is mapped to
			// InvalidateResponseException below; an element that is not an object does the same
			// through getJSONObject.
			JSONArray userArray = (JSONArray) content.get("users");
			JSONObject userInfo;
			Users userTemp;
			if(userArray.length()>0){
				for(int i=0;i<userArray.length();i++){
					userInfo = userArray.getJSONObject(i);
					userTemp = new Users();
					
					// Keys checked with objExist are only assigned when present, leaving the Users
					// defaults otherwise; imei instead falls back to an empty string.
					if(objExist("name",userInfo)){
						userTemp.name = userInfo.optString("name");
					}
					if(objExist("nickName",userInfo)){
						userTemp.nickName = userInfo.optString("nickName");
					}
					if(objExist("mobile",userInfo)){
						userTemp.mobile = userInfo.optString("mobile");
					}
					if(objExist("serviceType",userInfo)){
						// serviceType is compared as text: a value of 0 or "0" gives 0, and any
						// other value, such as 2 or "", gives 1.
						if(userInfo.optString("serviceType").toString().equals("0")){
							userTemp.serviceType = 0;
						}else{
							userTemp.serviceType = 1;
						}
					}
					if(objExist("appType",userInfo)){
						userTemp.appType = userInfo.optString("appType");
					}
					if(objExist("nubeNumber",userInfo)){
						userTemp.nubeNumber = userInfo.optString("nubeNumber");
					}
					if(objExist("uid",userInfo)){
						userTemp.uid = userInfo.optString("uid");
					}
					if(objExist("headUrl",userInfo)){
						userTemp.headUrl = userInfo.optString("headUrl");
					}
					if(objExist("imei",userInfo)){
						userTemp.imei = userInfo.optString("imei");//手机标示码
					}else{
						userTemp.imei = "";
					}
					// These fields are set whatever the reply holds, with "" or 0 for missing
					// keys.
					userTemp.useStartTime = userInfo.optString("useStartTime");
					userTemp.useEndTime = userInfo.optString("useEndTime");
					userTemp.deviceType = userInfo.optString("deviceType");
					userTemp.isEnableMeeting = userInfo.optInt("isEnableMeeting");
					userTemp.isEnableQueue = userInfo.optInt("isEnableQueue");
					userTemp.isEnableCharMessage = userInfo.optInt("isEnableCharMessage");
					userTemp.isEnableShortVideo = userInfo.optInt("isEnableShortVideo");
					userTemp.isEnablePicture = userInfo.optInt("isEnablePicture");
					userTemp.isEnableCard = userInfo.optInt("isEnableCard");
					userList.add(userTemp);
				}
			}else{
				// No users yields an empty list, not an exception.
				CustomLog.e(tag,"未查到该视讯号");
			}
			CustomLog.d(tag, "userList.size = " + userList.size());
			return userList;
		} catch (JSONException e) {
			CustomLog.e(tag, "SearchAccount invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	/**
	 * Plain wrapper around JSONObject.has.
	 */
	boolean objExist(String key,JSONObject json){
		if(json.has(key)){
			return true;
		}else{
			return false;
		}
	}
	@Override
	protected Parser getParser() {
		return new EnterpriseCenterParser();
	}
	/**
	 * @param account 帐号数组
	 * @param productId 产品Id
	 */
	public int searchAccount(String[] account,String productId) {
		// Unlike the one-argument form, the caller's productId is sent and the accounts are not
		// rewritten with the appkey.
		CustomLog.i(tag, "SearchAccount,productId = "+productId);
		if(account == null){
			CustomLog.e(tag,"accounts为空");
			return -4;
		}
		try {
			JSONObject json = new JSONObject();
			JSONArray accounts = new JSONArray();
			for(int i = 0;i<account.length;i++){
				accounts.put(account[i]);
			}
			json.put("accounts", accounts);
			json.put("productId", productId);
			String param = URLEncoder.encode(json.toString());
			return exec(ConstConfig.getSearchAccount(), "service=searchAccount&params=" + param);
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}
	/**
	 * @param account 帐号数组
	 * @param productId 产品Id
	 */
	public List<Users> searchAccountSync(String[] account,String productId) {
		// Same null and failure handling as the other sync search, but with the caller's
		// productId.
		CustomLog.i(tag, "SearchAccountSync");
		if(account == null){
			CustomLog.e(tag,"accounts为空");
			return null;
		}
		String param ;
		try {
			JSONObject json = new JSONObject();
			JSONArray accounts = new JSONArray();
			for(int i = 0;i<account.length;i++){
				accounts.put(account[i]);
			}
			json.put("accounts", accounts);
			json.put("productId", productId);
			param = URLEncoder.encode(json.toString());
		} catch (Exception e) {
			CustomLog.e(tag, e.getMessage());
			return null;
		}
		return execSync(ConstConfig.getSearchAccount(), "service=searchAccount&params=" + param);
	}
}
