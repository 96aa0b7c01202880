package cn.obvolor.datacenter.usercenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new account. Success carries no data (ResponseEmpty).
 */
public abstract class RegisterAccount extends
		AbstractBusinessData<ResponseEmpty> {
	
	/**
	 * 极会议的productType
	 */
	public static final String ProductType_JHY = "JHY_MOBILE";
	/**
	 * Values for the productType argument, matching those in ReSendActivateCode and
	 * SendCodeForResetPwd.
	 */
	public static final String ProductType_HVS = "hvs";
	public static final String ProductType_ZGHY = "zghy";
	public static final String ProductType_SPSY = "spsy";

	private String tag = RegisterAccount.class.getName();

	/**
	 * 注册账号
	 * 
	 * @param appType 应用类型
	 * @param account 账号
	 * @param password 密码
	 * @param nubeNumber nube号
	 * @param imei
	 * @param productId 产品Id
	 * @param deviceType 设备类型
	 * @return 成功：0 失败：负数
	 */
	public int registerAccount(String appType, String account, String password,String nubeNumber, String imei,
			String productId,String deviceType) {
		// Only imei and deviceType are logged, so account and password never reach this log line.
		CustomLog.i(tag, "usercenter RegisterAccount, imei:" + imei +" deviceType: "+ deviceType);
		JSONObject obj = new JSONObject();
		try {
			obj.put("appType", appType);
			// In all four overloads, when the config flag is set the account is rewritten with
			// ConstConfig.getAccount and the configured appkey. Otherwise it is sent as given.
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}
			obj.put("password", password);
			obj.put("nubeNumber", nubeNumber);
			obj.put("imei", imei);
			obj.put("productId", productId);
			obj.put("deviceType", deviceType);
		} catch (JSONException e) {
			// -3 means the JSON body could not be built, and nothing is sent.
			return -3;
		}

		// URL-encoded so the whole JSON travels as the single params value.
		String body = URLEncoder.encode(obj.toString());
		String params = "service=registerAccount&params=" + body;
		return exec(ConstConfig.getRegisterAccount(), params);
	}

	/**
	 * 注册账号
	 *
	 * @param appType 应用类型
	 * @param account 账号
	 * @param password 密码
	 * @param nubeNumber nube号
	 * @param imei
	 * @param productId 产品Id
	 * @param deviceType 设备类型
	 * @return 成功：0 失败：负数
	 */
	public int registerAccount(String appType, String account, String password,String nubeNumber, String imei,
							   String productId,String deviceType, String productType) {
		CustomLog.i(tag, "usercenter RegisterAccount, imei:" + imei +" deviceType: "+ deviceType);
		JSONObject obj = new JSONObject();
		try {
			obj.put("appType", appType);
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}
			obj.put("password", password);
			obj.put("nubeNumber", nubeNumber);
			obj.put("imei", imei);
			obj.put("productId", productId);
			obj.put("deviceType", deviceType);
			// Each longer overload adds one field to the previous body: first productType, then
			// appKey, then dynamicUrl.
			obj.put("productType", productType);
		} catch (JSONException e) {
			return -3;
		}

		String body = URLEncoder.encode(obj.toString());
		String params = "service=registerAccount&params=" + body;
		return exec(ConstConfig.getRegisterAccount(), params);
	}

	/**
	 * 注册账号
	 *
	 * @param appType 应用类型
	 * @param account 账号
	 * @param password 密码
	 * @param nubeNumber nube号
	 * @param imei
	 * @param productId 产品Id
	 * @param deviceType 设备类型
	 * @return 成功：0 失败：负数
	 */
	public int registerAccount(String appType, String account, String password,String nubeNumber, String imei,
							   String productId,String deviceType, String productType,String appKey) {
		CustomLog.i(tag, "usercenter RegisterAccount, imei:" + imei +" deviceType: "+ deviceType);
		JSONObject obj = new JSONObject();
		try {
			obj.put("appType", appType);
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}
			obj.put("password", password);
			obj.put("nubeNumber", nubeNumber);
			obj.put("imei", imei);
			obj.put("productId", productId);
			obj.put("deviceType", deviceType);
			obj.put("productType", productType);
			//应用Id
			obj.put("appKey", appKey);
		} catch (JSONException e) {
			return -3;
		}

		String body = URLEncoder.encode(obj.toString());
		String params = "service=registerAccount&params=" + body;
		return exec(ConstConfig.getRegisterAccount(), params);
	}

	/**
	 * 注册账号
	 *
	 * @param appType 应用类型
	 * @param account 账号
	 * @param password 密码
	 * @param nubeNumber nube号
	 * @param imei
	 * @param productId 产品Id
	 * @param deviceType 设备类型
	 * @param dynamicUrl 短连接后缀   选传
	 * @return 成功：0 失败：负数
	 */
	public int registerAccount(String appType, String account, String password,String nubeNumber, String imei,
							   String productId,String deviceType, String productType,String appKey,String dynamicUrl) {
		CustomLog.i(tag, "usercenter RegisterAccount, imei:" + imei +" deviceType: "+ deviceType);
		JSONObject obj = new JSONObject();
		try {
			obj.put("appType", appType);
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}
			obj.put("password", password);
			obj.put("nubeNumber", nubeNumber);
			obj.put("imei", imei);
			obj.put("productId", productId);
			obj.put("deviceType", deviceType);
			obj.put("productType", productType);
			//应用Id
			obj.put("appKey", appKey);

			// A null dynamicUrl removes the key, so the field is omitted rather than sent empty.
			obj.put("dynamicUrl", dynamicUrl);

		} catch (JSONException e) {
			return -3;
		}

		String body = URLEncoder.encode(obj.toString());
		String params = "service=registerAccount&params=" + body;
		return exec(ConstConfig.getRegisterAccount(), params);
	}


	/**
	 * Joins account and appKey with a bar. For example, "user01" and "k1" give "user01|k1".
	 */
	private String getAccount(String account, String appKey){
		StringBuffer sb = new StringBuffer();
		sb.append(account);
		sb.append("|");
		sb.append(appKey);
		return sb.toString();
	}




	// -------------------------------------协议约定解析----------------------------------------

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}

}
