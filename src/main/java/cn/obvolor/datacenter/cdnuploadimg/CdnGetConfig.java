/*
 * Asks the CDN configuration service for its settings through exeg. The token and usessl flag go
 * in the URL query and the body is empty. CdnUploadParser extracts the response's result object,
 * and parseContentBody returns it unchanged. The class is abstract, so callers use a subclass.
 */
package cn.obvolor.datacenter.cdnuploadimg;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CdnGetConfig extends MDSAbstractBusinessData<JSONObject> {
	/**
	 * 获取配置文件
	 */
	public int GetConfig(String token, Boolean usessl) {
		JSONObject postdata = new JSONObject();
		try {
			postdata.put("token", token);
		} catch (Exception e) {

		}
		
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("usessl", usessl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// usessl is concatenated as "true", "false" or "null", and the token is appended without
		// URL encoding.
		return exeg(ConstConfig.getCdnConfigUrl()+"?token=" + token +"&usessl=" +usessl, "");
	}

	@Override
	protected Parser getParser() {
		return new CdnUploadParser();
	}

	/**
	 * No field extraction; callers receive the raw result object.
	 */
	@Override
	protected JSONObject parseContentBody(JSONObject data) {
		return data;
	}

}
