/*
 * Exchanges an appid for a token. authorize posts {"appid": ...} to "webapi/account/authorize" on
 * the master and slave base URLs, and parseContentBody pulls "token" from the body when the
 * parser's header value is 0.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsAuthorize extends AbstractBusinessDataBothSeq<String> {
	private String TAG = VmsAuthorize.class.getName();

	public VmsAuthorize() {

	}

	/**
	 * Any exception while building the JSON returns -1 before a request is made.
	 */
	public int authorize(String appid) {
		CustomLog.i(TAG, "authorize");
		JSONObject jsonSend = new JSONObject();

		try {
			jsonSend.put("appid", appid);
		} catch (Exception e) {
			CustomLog.e(TAG, "异常： " + e.getMessage());
			return -1;
		}
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (strSlaveUrl == null || strSlaveUrl.equals("")) {
			strRealSlaveUrl = strMasterUrl;
		}

		return execWithHttpURLConnection(strMasterUrl+"webapi/account/authorize", strRealSlaveUrl+"webapi/account/authorize", jsonSend.toString());
	}


	@Override
	protected String parseContentBody(JSONObject jo)  throws InvalidateResponseException {

		// A null body yields "" rather than an exception, so callers see an empty token.
		if(null == jo)
		{
			CustomLog.e(TAG, "VmsAuthorize invalidate reponse");
			return "";
		}

		// A non-zero header value also gives "", so "" means either that no body came back or that
		// the header was not 0.
		if(getParser().getHeaderValue() == 0)
		{
			return jo.optString("token");
		}else
		{
			return "";
		}
	}
	
	/**
	 * Held in a field, so every getParser call returns this one instance, and the header value
	 * read in parseContentBody comes from the same parser object.
	 */
	private Parser mParser = new VmsParser();

	@Override
	protected Parser getParser() {
		return mParser;
	}

	

}
