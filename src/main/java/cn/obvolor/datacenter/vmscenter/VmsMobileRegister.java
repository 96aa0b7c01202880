/*
 * Registers a new account through webapi/user/register. The three overloads build different JSON
 * bodies: the first sends phone, nickname, password and code; the second sends mobile and mail
 * plus platform; the third adds a nested authinfo object holding an authorization type and an
 * invitation code. Each returns -1 when the body cannot be built. Otherwise it returns the int
 * from execWithHttpURLConnection, called with the master URL and a standby that equals the master
 * when no slave URL is set.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsMobileRegister extends AbstractBusinessDataBothSeq<String> {
	private final String TAG = VmsMobileRegister.class.getName();

	public int register(String phone, String nickname, String password,
			String code) {
		CustomLog.i(TAG, "VmsMobileRegister register");

		JSONObject json = new JSONObject();
		try {
			// This form sends the number under phone, while the other two overloads use separate
			// mobile and mail keys.
			json.put("phone", phone);
			json.put("nickname", nickname);
			json.put("password", password);
			json.put("code", code);
		} catch (JSONException e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}

		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		int result = 0;
		// A null or empty slave URL makes both arguments point at the master: master M gives M +
		// webapi/user/register twice.
		if (standbyUrl == null || standbyUrl.equals(""))
			standbyUrl = useUrl;
		result = this.execWithHttpURLConnection(useUrl + "webapi/user/register",
				standbyUrl + "webapi/user/register", json.toString());
		return result;
	}

	public int register(String mobile, String mail,
			String nickname, String password, String code, int platform) {

		// The log line lists every field except the password.
		CustomLog.i(TAG, "VmsMobileRegister register, mobile =" + mobile
				+ ", mail =" + mail + ", nickname =" + nickname
				+ ", code =" + code
				+ ", platform =" + platform);
		
		JSONObject json = new JSONObject();
		try {
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("nickname", nickname);
			json.put("password", password);
			json.put("code", code);
			json.put("platform", platform);
		} catch (JSONException e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}

		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		int result = 0;
		if (standbyUrl == null || standbyUrl.equals(""))
			standbyUrl = useUrl;
		result = this.execWithHttpURLConnection(useUrl + "webapi/user/register",
				standbyUrl + "webapi/user/register", json.toString());
		return result;
	}
	
	/**
	 * 授权码
	 */
	public int register(String mobile, String mail,
			String nickname, String password, String code, int platform,
			int authtype,String invitationcode,String times,String rspCodeId) {

		CustomLog.i(TAG, "VmsMobileRegister register, mobile =" + mobile
				+ ", mail =" + mail + ", nickname =" + nickname
				+ ", code =" + code
				+ ", platform =" + platform);
		
		JSONObject json = new JSONObject();
		try {
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("nickname", nickname);
			json.put("password", password);
			json.put("code", code);
			json.put("platform", platform);
			
			// authinfo is nested rather than flattened, so the body reads {..., platform,
			// authinfo: {authtype, invitationcode}}.
			JSONObject  authinfo = new JSONObject();
			authinfo.put("authtype", authtype);
				authinfo.put("invitationcode", invitationcode);
			json.put("authinfo", authinfo);
		} catch (JSONException e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}

		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		int result = 0;
		if (standbyUrl == null || standbyUrl.equals(""))
			standbyUrl = useUrl;
		result = this.execWithHttpURLConnection(useUrl + "webapi/user/register",
				standbyUrl + "webapi/user/register", json.toString());
		return result;
	}
	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
