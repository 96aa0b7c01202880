/*
 * Asks the user center to resend an activation code for an account. Each overload adds one more
 * field to the JSON body: productType first, then appKey, then dynamicUrl. The last two overloads
 * also combine the account with the configured app key through ConstConfig.getAccount when
 * ConstConfig.getNeedtoaddAppkey is true. Every body is URL-encoded under service
 * reSendActivateCode, sent to the configured address through the inherited exec, and the result is
 * returned. Only getParser is overridden here, and the response type is ResponseEmpty.
 */
package cn.obvolor.datacenter.usercenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReSendActivateCode extends
		AbstractBusinessData<ResponseEmpty> {

	/**
	 * 极会议的productType
	 */
	public static final String ProductType_JHY = "JHY_MOBILE";
	/**
	 * These are further productType values a caller can pass to the three- to five-argument
	 * overloads.
	 */
	public static final String ProductType_HVS = "hvs";
	public static final String ProductType_ZGHY = "zghy";
	public static final String ProductType_SPSY = "spsy";
	private String tag = ReSendActivateCode.class.getName();

	/**
	 * 重新发送激活验证码
	 * 
	 * @param account
	 *            账户
	 * @param productId
	 *            产品类型
	 * @return 成功：0 失败：负数
	 */
	public int reSendActivateCode(String account, String productId) {
		CustomLog.i(tag, "usercenter reSendActivateCode, account:" + account
				+ "productId:" + productId);
		JSONObject obj = new JSONObject();
		try {
			obj.put("account", account);
			obj.put("productId", productId);
		} catch (JSONException e) {
			// -3 means a put failed, and nothing is sent.
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=reSendActivateCode&params=" + body;
		return exec(ConstConfig.getReSendActivateCode(), params);
	}

	/**
	 * 重新发送激活验证码
	 *
	 * @param account
	 *            账户
	 * @param productId
	 *            产品Id
	 * @return 成功：0 失败：负数
	 */
	public int reSendActivateCode(String account, String productId, String productType) {
		CustomLog.i(tag, "usercenter reSendActivateCode, account:" + account
				+ "productId:" + productId);
		JSONObject obj = new JSONObject();
		try {
			obj.put("account", account);
			obj.put("productId", productId);
			// In this overload productType is sent as given, and the account is sent bare whatever
			// the app-key flag says.
			obj.put("productType", productType);
		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=reSendActivateCode&params=" + body;
		return exec(ConstConfig.getReSendActivateCode(), params);
	}

	/**
	 * 重新发送激活验证码
	 *
	 * @param account
	 *            账户
	 * @param productId
	 *            产品Id
	 * @return 成功：0 失败：负数
	 */
	public int reSendActivateCode(String account, String productId, String productType,String appKey) {
		CustomLog.i(tag, "usercenter reSendActivateCode, account:" + account
				+ "productId:" + productId);
		JSONObject obj = new JSONObject();
		try {
			// The flag is read on every call, so each request decides whether the account is sent
			// bare or joined with ConstConfig.getAppkey(). The appKey parameter is not the key
			// joined here; it goes into its own field below.
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}

			obj.put("productId", productId);
			obj.put("productType", productType);
			obj.put("appKey", appKey);
		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=reSendActivateCode&params=" + body;
		return exec(ConstConfig.getReSendActivateCode(), params);
	}

	/**
	 * 重新发送激活验证码
	 *
	 * @param account
	 *            账户
	 * @param productId
	 *            产品Id
	 * @param dynamicUrl 短连接后缀   选传
	 * @return 成功：0 失败：负数
	 */
	public int reSendActivateCode(String account, String productId, String productType,String appKey,String dynamicUrl) {
		CustomLog.i(tag, "usercenter reSendActivateCode, account:" + account
				+ "productId:" + productId);
		JSONObject obj = new JSONObject();
		try {
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}

			obj.put("productId", productId);
			obj.put("productType", productType);
			obj.put("appKey", appKey);

			// org.json removes a key when put is given null. So a null dynamicUrl, like any null
			// argument above, leaves that field out of the body.
			obj.put("dynamicUrl", dynamicUrl);

		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=reSendActivateCode&params=" + body;
		return exec(ConstConfig.getReSendActivateCode(), params);
	}



	// -------------------------------------协议约定解析----------------------------------------

	@Override
	protected Parser getParser() {
		// Returns a new UserCenterParse on each call rather than a shared instance.
		return new UserCenterParse();
	}

}
