/*
 * Asks the user center to send a verification code for resetting a password. The two-argument form
 * sends account and productId exactly as given. Both three-argument forms add productType and join
 * the account with the configured app key when ConstConfig.getNeedtoaddAppkey is true.
 * sendCodeForResetPwd and sendCodeForResetPwdUser post to the same configured address but name
 * different services. Each URL-encodes its JSON body and returns the result of the inherited exec.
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

public abstract class SendCodeForResetPwd extends
		AbstractBusinessData<ResponseEmpty> {
	
	/**
	 * 极会议的productType
	 */
	public static final String ProductType_JHY = "JHY_MOBILE";
	/**
	 * These are further productType values for the three-argument overloads.
	 */
	public static final String ProductType_HVS = "hvs";
	public static final String ProductType_ZGHY = "zghy";
	public static final String ProductType_SPSY = "spsy";

	private String tag = SendCodeForResetPwd.class.getName();

	/**
	 * 发送验证码用于重置密码
	 * 
	 * @param account 账号
	 * @param productId
	 * @return 成功：0 失败：负数
	 */
	public int sendCodeForResetPwd(String account, String productId) {
		CustomLog.i(tag, "usercenter SendCodeForResetPwd, account:" + account
				+ "productId:" + productId);
		JSONObject obj = new JSONObject();
		try {
			// This form never applies the app-key rule, so the account is sent unchanged whatever
			// the flag says.
			obj.put("account", account);
			obj.put("productId", productId);
		} catch (JSONException e) {
			// -3 means the JSON body could not be built, and nothing is sent.
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=sendCodeForResetPwd&params=" + body;
		return exec(ConstConfig.getSendCodeForResetPwd(), params);
	}

	/**
	 * 发送验证码用于重置密码
	 * 
	 * @param account 账号
	 * @param productId 产品Id
	 * @return 成功：0 失败：负数
	 */
	public int sendCodeForResetPwd(String account, String productId, String productType) {
		CustomLog.i(tag, "usercenter SendCodeForResetPwd, account:" + account
				+ "productId:" + productId);
		JSONObject obj = new JSONObject();
		try {
			// The flag is checked on every call. When it is true, the account is joined with
			// ConstConfig.getAppkey() through ConstConfig.getAccount.
			if (ConstConfig.getNeedtoaddAppkey()) {
				//账号附加Appkey
				obj.put("account", ConstConfig.getAccount(account, ConstConfig.getAppkey()));
			} else {
				obj.put("account", account);
			}

			obj.put("productId", productId);
			obj.put("productType", productType);
		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		String params = "service=sendCodeForResetPwd&params=" + body;
		return exec(ConstConfig.getSendCodeForResetPwd(), params);
	}

	/**
	 * 发送验证码用于重置密码
	 *
	 * @param account 账号
	 * @param productId 产品Id
	 * @return 成功：0 失败：负数
	 */
	public int sendCodeForResetPwdUser(String account, String productId, String productType) {
		CustomLog.i(tag, "usercenter sendCodeForResetPwdUser, account:" + account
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
		} catch (JSONException e) {
			return -3;
		}
		String body = URLEncoder.encode(obj.toString());
		// Only the service name sendCodeForResetPwdUser sets this apart from the overload above;
		// the body and the address are the same.
		String params = "service=sendCodeForResetPwdUser&params=" + body;
		return exec(ConstConfig.getSendCodeForResetPwd(), params);
	}

	

	// -------------------------------------协议约定解析----------------------------------------

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}

}
