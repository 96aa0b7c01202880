/*
 * Posts url-encoded content and, on a network failure or a response header that is not ok, retries
 * once against a slave URL. That URL is built from ConstConfig's slave prefix plus
 * bmsWebDomainSuffix. bSlaveHttpStatus records that the retry has started, so a second failure
 * goes straight to onFail. A successful parse on the slave calls switchSlaveUrl before onSuccess.
 * Parsing follows the same getParser and parseContentBody path as the other request classes.
 */
package cn.obvolor.datacenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

/**
 * <p>
 * 业务数据异步请求基类。封装业务数据异步请求的公用方法,具体业务可以继承该类实现自身的业务数据获取。<br>
 * 主服务器请求失败时会转向从服务器重试。<br>
 */
public class AbstractBusinessDataSub<T> {

	/**
	 * log tag
	 */
	private String tag = this.getClass().getName();

	private PostTextHttp httpPost;
	private String requestUrl;
	
	/**
	 * The prefixes are read from ConstConfig once, when the object is created, so slaveUrl is
	 * fixed from then on.
	 */
	private String masterIp = ConstConfig.getMeetingManagementHttpUrlPrefix();
	private String slaveIp = ConstConfig.getSlaveMeetingManagementHttpUrlPrefix();
	private String slaveUrl = slaveIp + ConstConfig.bmsWebDomainSuffix;
	
	/**
	 * Only ever set to true in this class, so an instance retries on the slave at most once.
	 */
	private boolean bSlaveHttpStatus = false;

	/**
	 * 子类继承时要加访问限定符
	 */
	protected int exec(String url, String content) {
		if (null != httpPost) {
			return -1;
		}

		requestUrl = url;

		httpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				if (!bSlaveHttpStatus) {
					// An empty slave prefix means there is no retry, and the network failure is
					// reported at once.
					if (TextUtils.isEmpty(slaveIp)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
						onFail(statusCode, "网络不给力,请稍后重试!");
						return;
					}
					
					CustomLog.e(tag, "请求从服务器: url = " + slaveUrl);
					CustomLog.w(tag, "connect to slave server: " + content);
					bSlaveHttpStatus = true;
					// Clearing httpPost lets the nested exec pass its null check; without this it
					// would return -1 and no retry would start.
					httpPost = null;
					// The retry posts to slaveUrl itself, not to the original path, and it
					// replaces requestUrl; its return value is discarded.
					exec(slaveUrl, content);
					return;
				}
				
				onFail(statusCode, "网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished(int statusCode,
					String responseContent) {
				CustomLog.d(tag, "onRequestFinished: " + responseContent);

				Parser parser = getParser();
				if (parser == null) {
					onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
					return;
				} else {
					parser.parse(responseContent);
					if (parser.isOk()) {
						T json = null;
						try {
							json = parseContentBody(parser.getHeaderValue(),
									parser.getBody());
						} catch (InvalidateResponseException e) {
							onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
							return;
						} catch (ClassCastException e) {
							onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
							return;
						} catch (NumberFormatException e) {
							onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
							return;
						}
						
						// Only a success reached through the slave triggers switchSlaveUrl.
						if (bSlaveHttpStatus) {
							CustomLog.d(tag, "从服务器请求成功，交换ConstConfig内的主从服务器");
							switchSlaveUrl();
						}
						
						onSuccess(json);
					} else {
						// 业务错误
						if (!bSlaveHttpStatus) {
							// A business error from the master also triggers the slave retry. With
							// no slave, it is reported with the header's code and text.
							if (TextUtils.isEmpty(slaveIp)) {
								CustomLog.e(tag, "从服务器IP为空,onFail");
								onFail(parser.getHeaderValue(), parser.getHeaderText());
								return;
							}
							
							CustomLog.e(tag, "请求从服务器: url = " + slaveUrl);
							CustomLog.w(tag, "connect to slave server: " + content);
							bSlaveHttpStatus = true;
							httpPost = null;
							exec(slaveUrl, content);
							return;
						}
						
						// Once already on the slave, a business error is reported directly.
						onFail(parser.getHeaderValue(), parser.getHeaderText());
					}
				}
			}

		};
		httpPost.setURL(url);
		return httpPost.postUrlEncodeContent(content);
	}

	/**
	 * 取消http请求
	 */
	public void cancel() {
		// httpPost is nulled only after cancel succeeds, and that lets exec start again.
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

	/**
	 * 请求成功且正文解析成功后的回调，子类可以重写
	 * 
	 * @param json 解析后的正文
	 */
	protected void onSuccess(T json) {
	}

	/**
	 * <pre>
	 * 带头部状态码的正文解析，默认交给parseContentBody(JSONObject)处理。
	 * 子类可以重写
	 * 
	 * @param jsonObject 需要被转型的正文
	 * @throws InvalidateResponseException
	 * </pre>
	 */
	protected T parseContentBody(int headStausCode, JSONObject jsonObject)
			throws InvalidateResponseException {

		return parseContentBody(jsonObject);
	}

	/**
	 * <pre>
	 * 正文解析，默认返回null。
	 * 子类可以重写
	 * 
	 * @param json 被转型的正文
	 * @throws InvalidateResponseException
	 * </pre>
	 */
	protected T parseContentBody(JSONObject json)
			throws InvalidateResponseException {
		return null;
	}

	protected void onFail(int statusCode, String statusInfo) {
		CustomLog.e(tag, "onFail, statusCode = " + statusCode
				+ " statusInfo = " + statusInfo + "requestUrl =" + requestUrl);
	}

	protected Parser getParser() {
		return null;
	}
	
	/**
	 * 从服务器请求成功后调用，子类可以重写
	 */
	protected void switchSlaveUrl() {
		
	}
}
