/*
 * Posts url-encoded content and turns the response into a T through the subclass's getParser and
 * parseContentBody. execSync blocks and returns the parsed value or null. exec posts
 * asynchronously and delivers the result to onSuccess or onFail. Both share the single httpPost
 * field, and exec will not start while that field is non-null.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

/**
 * <p>
 * 业务数据请求基类。封装业务数据请求的公用方法,具体业务可以继承该类实现自身的业务数据获取。<br>
 */
public class AbstractBusinessDataForPlayRefresher<T> {

	/**
	 * log tag
	 */
	private String tag = this.getClass().getName();

	/**
	 * Assigned by both execSync and exec; cancel clears it.
	 */
	private PostTextHttp httpPost;
	private String requestUrl;

	/**
	 * Returns null when there is no parser, or when parseContentBody returns null or throws
	 * InvalidateResponseException, which is only logged. Unlike exec, it does not check
	 * parser.isOk and always calls the one-argument parseContentBody.
	 */
	protected T execSync(String url, String content) {
		httpPost = new PostTextHttp();
		httpPost.setURL(url);
		try {
			String ResponseContent = httpPost.postUrlEncodeContentSync(content);
			// 解析响应数据
			CustomLog.d(tag, " ResponseContent = " + ResponseContent);

			Parser parser = getParser();
			if (parser != null) {
				parser.parse(ResponseContent);

				T json = null;
				try {
					json = parseContentBody(parser.getBody());
				} catch (InvalidateResponseException e) {

					CustomLog.e(tag, "同步接口parseContentBody异常: "+e.toString());
				}

				if (json != null)
				{
					return json;
				}
			}else
			{
				return null;
			}
		} catch (ConnectException e) {
			CustomLog.e(tag, "ConnectException");
			// A new ConnectException carrying the same message is thrown, so the caller sees a
			// connection failure rather than a null result.
			throw new ConnectException(e.getMessage());
		}
		return null;
	}

	/**
	 * Returns -1 without posting if a request already exists. The user agent is set before the
	 * URL, and both are set before posting.
	 */
	protected int exec(String url, String content, String ua) {
		if (null != httpPost) {
			return -1;
		}
		requestUrl = url;
		httpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				onFail(statusCode, "网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished(int statusCode,String responseContent) {
				CustomLog.d(tag, "onRequestFinished: " + responseContent);

				Parser parser = getParser();
				if (parser == null) {
					onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
					return;
				} else {
					parser.parse(responseContent);
					// If isOk is false, the header's code and text are passed to onFail as a
					// business error.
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

						onSuccess(json);
					} else {
						// 业务错误
						onFail(parser.getHeaderValue(), parser.getHeaderText());
					}
				}
			}

		};

		httpPost.setUserAgent(ua);


		httpPost.setURL(url);
		return httpPost.postUrlEncodeContent(content);
	}

	/**
	 * 取消http请求
	 */
	public void cancel() {
		// httpPost is nulled only after cancel succeeds, and that lets exec start a new request.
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
}
