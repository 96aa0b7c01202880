/*
 * Posts the appid as a JSON body to the CDN token URL through exec. CdnUploadParser takes the
 * response's result object, which parseContentBody returns unchanged. The class is abstract and
 * used through a subclass.
 */
package cn.obvolor.datacenter.cdnuploadimg;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONObject;

public abstract class CdnGetToken extends MDSAbstractBusinessData<JSONObject> {
	/**
	 * 获取token
	 */
	public int getToken(String appid) {
		JSONObject postdata = new JSONObject();
		try {
			postdata.put("appid", appid);
		} catch (Exception e) {

		}
		// If the put failed, the request still goes out with whatever postdata holds.
		return exec(ConstConfig.getCdnTokenUrl(), postdata.toString());
	}

	@Override
	protected Parser getParser() {
		return new CdnUploadParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject data) {
		return data;
	}

}
