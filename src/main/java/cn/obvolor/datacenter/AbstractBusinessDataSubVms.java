/*
 * Posts text content to a URL. If the request fails or the parsed reply is not OK, it resends the
 * same content once to a slave server URL. Subclasses supply getParser to read the reply and
 * parseContentBody to build a T from it, and receive the outcome through onSuccess or onFail. The
 * retry depends on state kept in the instance: httpPost marks a pending request and
 * bSlaveHttpStatus marks that the slave has been tried.
 */
package cn.obvolor.datacenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

public class AbstractBusinessDataSubVms<T> {
	private PostTextHttp httpPost;
	private String masterIp = ConstConfig.getMeetingManagementHttpUrlPrefix();//主服务器ip
	private String slaveIp = ConstConfig.getSlaveMeetingManagementHttpUrlPrefix();//从服务器ip
	private String slaveUrl = slaveIp + ConstConfig.bmsWebDomainSuffix;
	private String requestUrl;
	private String tag = getClass().getName();
	/**
	 * Once true, a later failure goes straight to onFail instead of another retry, and a success
	 * calls switchSlaveUrl.
	 */
	private boolean bSlaveHttpStatus = false;
	
	/**
	 * 返回error code,数据可能会在回调中获得
	 */
	protected int exec(String url, final String content) {
		// Only one request runs per instance. While a request is pending, exec returns -1 and sends
		// nothing. httpPost is cleared when the request finishes or fails and by cancel().
		if (httpPost != null) {
			return -1;
		}
		
		// When a VMS master URL is configured, the slave target becomes the VMS slave URL if one
		// is set, and otherwise the VMS master URL. Without a VMS master URL, the slave values set
		// at construction stay.
		if((ConstConfig.VMS_MASTER_URL != null) && (ConstConfig.VMS_MASTER_URL.length() > 0))
		{
			//首选从url
			if ((ConstConfig.VMS_SLAVE_URL != null) && (ConstConfig.VMS_SLAVE_URL.length() > 0))
			{
				slaveIp = ConstConfig.getVmsSlaveUrl();
				slaveUrl = slaveIp + ConstConfig.bmsWebDomainSuffix;
			}
			else
			{
				slaveIp = ConstConfig.getVmsMasterUrl();
				slaveUrl = slaveIp + ConstConfig.bmsWebDomainSuffix;
			}
			
		}
		
		requestUrl = url;
		httpPost = new PostTextHttp() {
			@Override
			protected void onRequestFinished(int statusCode, String responseStr) {
				// Cleared before any callback runs, so a retry or a new exec started from
				// onSuccess or onFail is not refused with -1.
				httpPost = null;
				CustomLog.d(tag, "onRequestFinished: " + responseStr);
				Parser parser = getParser();
				if (parser == null) {
					onFail(DataErrorCode.DATA_INVALIDATE_PARSER,DataErrorInfo.SERVICE_FAILED);
					return;
				}

				parser.parse(responseStr);

				if (parser.isOk()) {
					T parseResp = null; 
					try {
						// Each parse exception maps to its own DataErrorCode and returns here, so
						// onSuccess is never called with a partly built result.
						parseResp = parseContentBody(parser.getHeaderValue(), parser.getBody());
					} catch (InvalidateResponseException e) {
						onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,DataErrorInfo.SERVICE_FAILED);
						return;
					} catch (ClassCastException e){
						onFail(DataErrorCode.CLASS_CAST_EXCEPTION,DataErrorInfo.SERVICE_FAILED);
						return;
					} catch (NumberFormatException e){
						onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,DataErrorInfo.SERVICE_FAILED);
						return;
					}
					
					if(bSlaveHttpStatus)
					{
						CustomLog.d(tag, "从服务器请求成功，交换ConstConfig内的主从服务器");
						switchSlaveUrl();
					}
					
					onSuccess(parseResp);
				} else {
					// A reply that is not OK is retried once on the slave if slaveIp is non-empty.
					// A failure from the slave reports the parser's own code and text.
					if(!bSlaveHttpStatus)
					{
						if(TextUtils.isEmpty(slaveIp))
						{
							CustomLog.e(tag, "从服务器IP为空,onFail");
							onFail(statusCode,DataErrorInfo.NETWORK_FAILED);
						}
						else
						{
							CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
							CustomLog.w(tag, "connect to slave server: " + content);
							bSlaveHttpStatus = true;
									
							httpPost = null;
							exec(slaveUrl, content);
						}
					}
					else
					{
						onFail(parser.getHeaderValue(), parser.getHeaderText());
					}
				}
			}

			@Override
			protected void onRequestFailed(int statusCode) {
				httpPost = null;
				// A transport failure follows the same one-retry rule, but both failure paths
				// report the HTTP status code with the network message.
				if(!bSlaveHttpStatus)
				{
					if(TextUtils.isEmpty(slaveIp))
					{
						CustomLog.e(tag, "从服务器IP为空,onFail");
						onFail(statusCode,DataErrorInfo.NETWORK_FAILED);
					}
					else
					{
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						CustomLog.w(tag, "connect to slave server: " + content);
						bSlaveHttpStatus = true;
								
						httpPost = null;
						exec(slaveUrl, content);
					}
				}
				else
				{
					onFail(statusCode,DataErrorInfo.NETWORK_FAILED);
				}
			}
		};

		httpPost.setURL(url);
		int ret = httpPost.postUrlEncodeContent(content);
		return ret;
	}

	public void cancel() {
		if (httpPost == null) {
			return;
		}
		
		try {
			httpPost.cancel();
			httpPost = null;
		} catch (Exception e) {
			CustomLog.e(tag, "cancel:" + e.toString());
		}
	}

	protected void onSuccess(T resp) {

	}

	/**
	 * The default null makes every reply fail with DATA_INVALIDATE_PARSER.
	 */
	protected Parser getParser() {
		return null;
	}

	protected T parseContentBody(JSONObject body) throws InvalidateResponseException {
		return null;
	}
	/**
	 * exec calls this overload. By default it drops headerValue and delegates to the one-argument
	 * version.
	 */
	protected T parseContentBody(int headerValue, JSONObject body) throws InvalidateResponseException {
		return parseContentBody(body);
	}
	
	protected void onFail(int statusCode, String statusInfo) {
		CustomLog.e(tag, "onFail, statusCode = " + statusCode + " statusInfo = " + statusInfo + "requestUrl =" + this.requestUrl);
	}
	/**
	 * Hook run after a request to the slave succeeds and before onSuccess; it is empty by default.
	 */
	protected void switchSlaveUrl()
	{}
}
