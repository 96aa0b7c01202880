/*
 * Activates a user account through the activateAccount service and maps the reply's user object to
 * a UserInfo. Both activateAccount overloads build the same JSON body, the second adding an appKey
 * field. Each hands the body to the inherited exec at the configured activation address.
 * UserCenterParse decodes the reply before parseContentBody reads it.
 */
package cn.obvolor.datacenter.usercenter;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.usercenter.data.UserInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活帐号
 */
public abstract class ActivateAccount extends AbstractBusinessData<UserInfo> {
	private String tag = ActivateAccount.class.getName();

	public ActivateAccount(){
	}

	/**
	 * 激活用户
	 * @param userName
	 *            用户帐号
	 * @param activateCode
	 *            激活码
	 * @param productId
	 *            产品ID
	 * @return 返回状态
	 */

	public int activateAccount(String userName, String activateCode, String productId){
		CustomLog.i(tag, "usercenter RegisterAccount");
		JSONObject jsonObject = new JSONObject();
		try {
			// When ConstConfig asks for it, the account sent is ConstConfig.getAccount of the user
			// name and the configured app key; otherwise it is the bare user name.
			if (ConstConfig.getNeedtoaddAppkey()) {
				jsonObject.put("account", ConstConfig.getAccount(userName, ConstConfig.getAppkey()));
			} else {
				jsonObject.put("account", userName);
			}
			jsonObject.put("activateCode", activateCode);
			jsonObject.put("productId", productId);


		} catch (JSONException e) {
			// A JSONException while filling the body returns -3 without sending anything.
			return -3;
		}
		String jsonString = "service=activateAccount&params="+ URLEncoder.encode(jsonObject.toString());
		return exec(ConstConfig.getActivateAccount(),jsonString);

	}
	/**
	 * 激活用户
	 * @param userName
	 *            用户帐号
	 * @param activateCode
	 *            激活码
	 * @param productId
	 *            产品ID
     * @param  appKey
     *           appKey
	 * @return 返回状态
	 */

	public int activateAccount(String userName, String activateCode, String productId, String appKey){
		CustomLog.i(tag, "usercenter RegisterAccount");
		JSONObject jsonObject = new JSONObject();
		try {
			if (ConstConfig.getNeedtoaddAppkey()) {
				// The account is still built from ConstConfig's app key, not from the appKey
				// argument, which only fills the separate appKey field.
				jsonObject.put("account", ConstConfig.getAccount(userName, ConstConfig.getAppkey()));
			} else {
				jsonObject.put("account", userName);
			}
			jsonObject.put("activateCode", activateCode);
			jsonObject.put("productId", productId);
			jsonObject.put("appKey", appKey);


		} catch (JSONException e) {
			return -3;
		}
		String jsonString = "service=activateAccount&params="+ URLEncoder.encode(jsonObject.toString());
		return exec(ConstConfig.getActivateAccount(),jsonString);

	}

	@Override
	protected UserInfo parseContentBody(JSONObject jsonObject) throws InvalidateResponseException {
		// A null reply and a reply without a user object both raise InvalidateResponseException.
		if (jsonObject == null) {
			CustomLog.e(tag, "enterprise login invalidate reponse");
			throw new InvalidateResponseException();
		}

		UserInfo result = new UserInfo();
		JSONObject userInfo = jsonObject.optJSONObject("user");
		if (userInfo == null) {
			CustomLog.e(tag, "activate account invalidate reponse");
			throw new InvalidateResponseException();
		}
		// Only these four fields are copied; missing keys become empty strings.
		result.appType = userInfo.optString("appType");
		result.nubeNumber = userInfo.optString("nubeNumber");
		result.mobile = userInfo.optString("mobile");
		result.uid = userInfo.optString("uid");
		return result;
	}

	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}

}
