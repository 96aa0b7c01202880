/*
 * Sends requests to a master URL and, when the master fails, resends them to a slave URL, then
 * turns each response into a T. A subclass-supplied Parser checks the raw text, and
 * parseContentBody builds the result. The synchronous methods return T or null; the asynchronous
 * ones report through onSuccess or onFail. All methods share the request handles, which double as
 * busy guards, the requestUrl field read by onFail, and bSlaveHttpStatus. Once bSlaveHttpStatus is
 * set, nothing in this class resets it, so every later call on the instance goes straight to the
 * slave URL.
 */
package cn.obvolor.datacenter.BaseClass;

import android.text.TextUtils;

import cn.obvolor.datacenter.DataErrorCode;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.GetTextHttp;
import cn.obvolor.network.httprequest.PostTextHttp;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * T is whatever parseContentBody builds from a response body. Subclasses supply getParser and
 * parseContentBody and receive async results through onSuccess and onFail.
 */
public class AbstractBusinessDataBothSeq<T> {

	/**
	 * Handle of the POST in flight. The async POST methods refuse to start while it is non-null,
	 * and the sync methods overwrite it and clear it in their finally blocks.
	 */
	private PostTextHttp httpPost;
	/**
	 * GET counterpart of httpPost, checked only by the exegWithHttpUrlConnect overloads; cancel()
	 * leaves it alone, so a GET and a POST can be pending together.
	 */
	private GetTextHttp httpGet;
	/**
	 * Last URL chosen by a request method, read only by the default onFail log line.
	 */
	private String requestUrl;
	
	/**
	 * getClass() gives the runtime subclass, so the log lines carry the concrete request class
	 * name.
	 */
	private String tag = getClass().getName();
	// set once the master server failed, later requests go to the slave server
	private boolean bSlaveHttpStatus=false;

	protected T execSync (final String requestUrl,final String slaveUrl, String content) {
		httpPost = new PostTextHttp();
		// The URL comes from the flag, not from the caller's order: after one master failure, a
		// fresh call with master "m" and slave "s" posts straight to "s".
		httpPost.setURL(bSlaveHttpStatus ? slaveUrl : requestUrl);
		if(!bSlaveHttpStatus){
			this.requestUrl=requestUrl;
		} else{
			this.requestUrl=slaveUrl;
		}

		try {
			httpPost.setHttpHeader("Content-Type", "application/json");
			String data = null;
			String responseContent = null;

			try {
				data = content;
				// An UnsupportedEncodingException is only printed, leaving responseContent null;
				// that null is still handed to the parser below.
				responseContent = httpPost.postCotentSync(data, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			CustomLog.d(tag, " ResponseContent = " + responseContent);
			// A parser is fetched per response. A null parser takes the else branch at the end and
			// counts as a master failure, so it also triggers the slave retry.
			Parser parser = getParser();
			if (parser != null) {
				parser.parse(responseContent);
				// Example: the master answers with a not-ok header and slaveUrl is "s". The flag
				// is set, the method recurses once against "s", and that call's result or null is
				// returned. Recursion stops at one level because every retry branch first checks
				// that the flag is still false.
				if (parser.isOk()) {
					try {
						return parseContentBody(parser.getBody());

					} catch (InvalidateResponseException e) {
						CustomLog.e(tag,"同步接口parseContentBody异常: "+e.toString());
						if(!bSlaveHttpStatus){
							if (TextUtils.isEmpty(slaveUrl)) {
								CustomLog.e(tag, "从服务器IP为空,onFail");
							} else {
								CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
								CustomLog.w(tag,"connect to slave server: "+content);
								bSlaveHttpStatus=true;
								// The handle is dropped before the retry, and the retry builds a
								// new PostTextHttp. Callers get the result of the slave retry.
								httpPost = null;
								return execSync(requestUrl,slaveUrl,content);
							}
						}
						// Reached when no slave is configured or the slave is already in use.
						return null;
					}
				} else {
					// Intentionally empty: on the slave a not-ok response falls through to the
					// final return null, with no callback or exception.
					if(bSlaveHttpStatus) {
					} else {
						if (TextUtils.isEmpty(slaveUrl)) {
							CustomLog.e(tag, "从服务器IP为空,onFail");
						} else {
							CustomLog.e(tag, "请求从服务器: url = " + slaveUrl);
							CustomLog.w(tag, "connect to slave server: " + content);
							bSlaveHttpStatus = true;
							httpPost = null;
							return execSync(requestUrl,slaveUrl,content);
						}
					}
				}
			} else {
				if(!bSlaveHttpStatus){
					if (TextUtils.isEmpty(slaveUrl)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
					} else {
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						CustomLog.w(tag,"connect to slave server: "+content);
						bSlaveHttpStatus=true;
						httpPost = null;
						return execSync(requestUrl,slaveUrl,content);
					}
				}
			}

		} catch (ConnectException e) {
			CustomLog.e(tag,"ConnectException") ;
			if(!bSlaveHttpStatus){
				if (TextUtils.isEmpty(slaveUrl)) {
					CustomLog.e(tag, "从服务器IP为空,onFail");
				} else {
					CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
					CustomLog.w(tag,"connect to slave server: "+content);
					bSlaveHttpStatus=true;
					httpPost = null;
					T slaveResult = execSync(requestUrl,slaveUrl,content);
					// A result from the slave is returned. Otherwise a connection failure on the
					// master is rethrown after the slave attempt has run. When no slave is
					// configured, or the slave also fails to connect, the
					// method returns null instead.
					if (slaveResult != null) {
						return slaveResult;
					}
					throw new ConnectException(e.getMessage());
				}
			}
		} finally {
			// Runs on every exit, including after a nested slave call, so the sync methods never
			// leave a handle that would make a later async POST return -1.
			httpPost = null;
		}

		// Reached on the slave after a not-ok or unparsed response, or on the master when slaveUrl
		// is empty.
		return null;

	}

	/**
	 * Same control flow as execSync, but the body goes through postUrlEncodeContentSync, no
	 * Content-Type header is set here, and no encoding exception is caught. Each retry recurses
	 * into this method, so the slave receives the same URL-encoded body.
	 */
	protected T execSyncEncode (final String requestUrl,final String slaveUrl, String content) {
		httpPost = new PostTextHttp();
		httpPost.setURL(bSlaveHttpStatus ? slaveUrl : requestUrl);
		if(!bSlaveHttpStatus){
			this.requestUrl=requestUrl;
		} else{
			this.requestUrl=slaveUrl;
		}
		try {

			String responseContent = null;

			responseContent = httpPost.postUrlEncodeContentSync(content);

			CustomLog.d(tag, " ResponseContent = " + responseContent);
			Parser parser = getParser();
			if (parser != null) {
				parser.parse(responseContent);
				if (parser.isOk()) {
					try {
						return parseContentBody(parser.getBody());

					} catch (InvalidateResponseException e) {
						CustomLog.e(tag,"同步接口parseContentBody异常: "+e.toString());
						if(!bSlaveHttpStatus){
							if (TextUtils.isEmpty(slaveUrl)) {
								CustomLog.e(tag, "从服务器IP为空,onFail");
							} else {
								CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
								CustomLog.w(tag,"connect to slave server: "+content);
								bSlaveHttpStatus=true;
								httpPost = null;
								return execSyncEncode(requestUrl,slaveUrl,content);
							}
						}
						return null;
					}
				} else {
					if(bSlaveHttpStatus) {
					} else {
						if (TextUtils.isEmpty(slaveUrl)) {
							CustomLog.e(tag, "从服务器IP为空,onFail");
						} else {
							CustomLog.e(tag, "请求从服务器: url = " + slaveUrl);
							CustomLog.w(tag, "connect to slave server: " + content);
							bSlaveHttpStatus = true;
							httpPost = null;
							return execSyncEncode(requestUrl,slaveUrl,content);
						}
					}
				}
			} else {
				if(!bSlaveHttpStatus){
					if (TextUtils.isEmpty(slaveUrl)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
					} else {
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						CustomLog.w(tag,"connect to slave server: "+content);
						bSlaveHttpStatus=true;
						httpPost = null;
						return execSyncEncode(requestUrl,slaveUrl,content);
					}
				}
			}

		} catch (ConnectException e) {
			CustomLog.e(tag,"ConnectException") ;
			if(!bSlaveHttpStatus){
				if (TextUtils.isEmpty(slaveUrl)) {
					CustomLog.e(tag, "从服务器IP为空,onFail");
				} else {
					CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
					CustomLog.w(tag,"connect to slave server: "+content);
					bSlaveHttpStatus=true;
					httpPost = null;
					T slaveResult = execSyncEncode(requestUrl,slaveUrl,content);
					if (slaveResult != null) {
						return slaveResult;
					}
					throw new ConnectException(e.getMessage());
				}
			}
		} finally {
			httpPost = null;
		}

		return null;

	}

	/**
	 * Asynchronous JSON POST. It returns -1 while a POST is pending on this instance. Otherwise it
	 * returns the value of postJsonContent. httpPost is cleared when the request finishes or
	 * fails, by cancel() and before the slave fallback, so a later call sends again.
	 */
	protected int exec (final String requestUrl,final String slaveUrl, final String content) {
		if (httpPost != null) {
			return -1;
		}
		// The URL is fixed when the call starts; a slave retry calls exec again, which recomputes
		// it after the flag has been set.
		if(!bSlaveHttpStatus){
			this.requestUrl=requestUrl;
		} else{
			this.requestUrl=slaveUrl;
		}
		httpPost = new PostTextHttp() {
			@Override
			protected void onRequestFailed (int statusCode) {
				// Cleared first so that the nested exec call below passes its busy guard, and so a
				// caller can start a new POST from inside onFail.
				httpPost = null;
				if(!bSlaveHttpStatus){
					if (TextUtils.isEmpty(slaveUrl)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
						AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
					} else {
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						CustomLog.w(tag,"connect to slave server: "+content);
						bSlaveHttpStatus=true;
						httpPost = null;
						// The retry's return value is dropped; its outcome arrives only through
						// the new handle's callbacks.
						exec(requestUrl,slaveUrl,content);
					}
				}else{
					AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
				}

			}
			@Override
			protected void onRequestFinished (int statusCode, String responseContent) {
				httpPost = null;
				
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: " + responseContent.trim() + " statusCode=" + statusCode);
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null statusCode=" + statusCode);
				}

				Parser parser = getParser();
				// Unlike the sync methods, a missing parser is reported at once and never triggers
				// the slave retry.
				if (parser == null) {
					AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_PARSER,"服务器数据异常!");
					return;
				}
				
				parser.parse(responseContent);
				if (parser.isOk()) {
						T response = null;
						try {
							// The two-argument form also receives the header value; by default it
							// ignores that and delegates to the one-argument form.
							response = parseContentBody(parser.getHeaderValue(), parser.getBody());
						} catch (InvalidateResponseException e) {
							AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,"服务器数据异常!");
							return;
						} catch (ClassCastException e) {
							AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.CLASS_CAST_EXCEPTION,"服务器数据异常!");
							return;
						} catch (NumberFormatException e) {
							AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,"服务器数据异常!");
							return;
						}
	
						AbstractBusinessDataBothSeq.this.onSuccess(response);
					
				} else {
					if(!bSlaveHttpStatus){
						if (TextUtils.isEmpty(slaveUrl)) {
							CustomLog.e(tag, "从服务器IP为空,onFail");
							AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
						} else {
							CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
							CustomLog.w(tag,"connect to slave server: "+content);
							bSlaveHttpStatus=true;
							httpPost = null;
							exec(requestUrl,slaveUrl,content);
						}
					}else{
						// On the slave a rejected response reports the parser's header value and
						// text rather than the HTTP status code.
						AbstractBusinessDataBothSeq.this.onFail(parser.getHeaderValue(), parser.getHeaderText());
					}
				}
			}
		};
		
		httpPost.setURL(this.requestUrl);
		try {
			// Started only after the anonymous handle is stored in httpPost, so a callback that
			// clears the field acts on this same request.
			return httpPost.postJsonContent(content);
		} catch (UnsupportedEncodingException e) {
			// onFail runs synchronously inside exec here, before -1 is returned to the caller.
			onFail(DataErrorCode.NOT_SUPPORT_ENCODING,"服务器数据异常!");
		}
		return -1;
	}

	/**
	 * URL-encoded twin of exec with the same slave fallback; no encoding exception is caught, and
	 * the result of postUrlEncodeContent is returned unchanged.
	 */
	protected int execEncode (final String requestUrl,final String slaveUrl, final String content) {
		if (httpPost != null) {
			return -1;
		}
		if(!bSlaveHttpStatus){
			this.requestUrl=requestUrl;
		} else{
			this.requestUrl=slaveUrl;
		}
		httpPost = new PostTextHttp() {
			@Override
			protected void onRequestFailed (int statusCode) {
				httpPost = null;
				if(!bSlaveHttpStatus){
					if (TextUtils.isEmpty(slaveUrl)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
						AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
					} else {
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						CustomLog.w(tag,"connect to slave server: "+content);
						bSlaveHttpStatus=true;
						httpPost = null;
						execEncode(requestUrl,slaveUrl,content);
					}
				}else{
					AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
				}

			}
			@Override
			protected void onRequestFinished (int statusCode, String responseContent) {
				httpPost = null;

				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: " + responseContent.trim() + " statusCode=" + statusCode);
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null statusCode=" + statusCode);
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_PARSER,"服务器数据异常!");
					return;
				}

				parser.parse(responseContent);
				if (parser.isOk()) {
					T response = null;
					try {
						response = parseContentBody(parser.getHeaderValue(), parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataBothSeq .this.onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.CLASS_CAST_EXCEPTION,"服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,"服务器数据异常!");
						return;
					}

					AbstractBusinessDataBothSeq.this.onSuccess(response);

				} else {
					if(!bSlaveHttpStatus){
						if (TextUtils.isEmpty(slaveUrl)) {
							CustomLog.e(tag, "从服务器IP为空,onFail");
							AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
						} else {
							CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
							CustomLog.w(tag,"connect to slave server: "+content);
							bSlaveHttpStatus=true;
							httpPost = null;
							execEncode(requestUrl,slaveUrl,content);
						}
					}else{
						AbstractBusinessDataBothSeq.this.onFail(parser.getHeaderValue(), parser.getHeaderText());
					}
				}
			}
		};
		httpPost.setURL(this.requestUrl);
		return httpPost.postUrlEncodeContent(content);
	}

	/**
	 * Single-URL POST with no slave fallback. requestUrl is left unchanged, so onFail logs
	 * whatever URL an earlier call stored.
	 */
	protected int execWithHttpURLConnection (final String url, final String content) {
		if (httpPost != null) {
			return -1;
		}
		httpPost = new PostTextHttp() {
			@Override
			protected void onRequestFailed (int statusCode) {
				httpPost = null;
				AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
			}
			@Override
			protected void onRequestFinished (int statusCode, String responseContent) {
				httpPost = null;
				
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: " + responseContent.trim());
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null");
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_PARSER,"服务器数据异常!");
					return;
				}
				
				parser.parse(responseContent);
				if (parser.isOk()) {
					T response = null;
					try {
						response = parseContentBody(parser.getHeaderValue(), parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.CLASS_CAST_EXCEPTION,"服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,"服务器数据异常!");
						return;
					}

					AbstractBusinessDataBothSeq.this.onSuccess(response);
				} else {
					AbstractBusinessDataBothSeq.this.onFail(parser.getHeaderValue(), parser.getHeaderText());
				}
			}

		};
		
		httpPost.setURL(url);
		try {
			// Uses the two-argument postJsonContent overload, as the slave-aware version below
			// does.
			return httpPost.postJsonContent(content, true);
		} catch (UnsupportedEncodingException e) {
			onFail(DataErrorCode.NOT_SUPPORT_ENCODING,"服务器数据异常!");
		}
		return -1;
	}

	/**
	 * Only a transport failure in onRequestFailed switches to the slave here; a response the
	 * parser rejects goes straight to onFail with the header value and text.
	 */
	protected int execWithHttpURLConnection (final String requestUrl,final String slaveUrl, final String content) {
		if (httpPost != null) {
			return -1;
		}
		if(!bSlaveHttpStatus){
			this.requestUrl=requestUrl;
		} else{
			this.requestUrl=slaveUrl;
		}
		httpPost = new PostTextHttp() {
			@Override
			protected void onRequestFailed (int statusCode) {
				httpPost = null;
				if(!bSlaveHttpStatus){
					if (TextUtils.isEmpty(slaveUrl)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
						AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
					} else {
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						CustomLog.w(tag,"connect to slave server: "+content);
						bSlaveHttpStatus=true;
						httpPost = null;
						execWithHttpURLConnection(requestUrl,slaveUrl,content);
					}
				}else{
					AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
				}

			}
			@Override
			protected void onRequestFinished (int statusCode, String responseContent) {
				httpPost = null;

				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: " + responseContent.trim());
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null");
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_PARSER,"服务器数据异常!");
					return;
				}

				parser.parse(responseContent);
				if (parser.isOk()) {
					T response = null;
					try {
						response = parseContentBody(parser.getHeaderValue(), parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.CLASS_CAST_EXCEPTION,"服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,"服务器数据异常!");
						return;
					}

					AbstractBusinessDataBothSeq.this.onSuccess(response);
				} else {
					AbstractBusinessDataBothSeq.this.onFail(parser.getHeaderValue(), parser.getHeaderText());
				}
			}

		};

		httpPost.setURL(this.requestUrl);
		try {
			return httpPost.postJsonContent(content, true);
		} catch (UnsupportedEncodingException e) {
			onFail(DataErrorCode.NOT_SUPPORT_ENCODING,"服务器数据异常!");
		}
		return -1;
	}

	/**
	 * GET with no slave fallback, guarded by httpGet rather than httpPost. It stores requestUrl
	 * before building the handle so the onFail log names this URL.
	 */
	protected int exegWithHttpUrlConnect (final String requestUrl, final String content) {
		if (httpGet != null) {
			return -1;
		}
		this.requestUrl=requestUrl;
		httpGet = new GetTextHttp() {
			@Override
			protected void onRequestFailed (int statusCode) {
				CustomLog.d(tag, "onRequestFailed statusCode=" + statusCode);
				httpGet = null;
				AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished (int statusCode, String responseContent) {
				httpGet = null;
				
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: " + responseContent.trim() + " statusCode=" + statusCode);
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null statusCode=" + statusCode);
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_PARSER,"服务器数据异常!");
					return;
				}
				
				parser.parse(responseContent);
				if (parser.isOk()) {
					T response = null;
					try {
						response = parseContentBody(parser.getHeaderValue(), parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.CLASS_CAST_EXCEPTION,"服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,"服务器数据异常!");
						return;
					}

					AbstractBusinessDataBothSeq.this.onSuccess(response);
				} else {
					AbstractBusinessDataBothSeq.this.onFail(parser.getHeaderValue(), parser.getHeaderText());
				}
			}

		};
		httpGet.setURL(requestUrl);

		// Returns whatever get(true) reports; the response arrives later through the callbacks
		// above.
		return httpGet.get(true);
	}
	
	/**
	 * Slave-aware GET. As with execWithHttpURLConnection, only onRequestFailed falls back; a
	 * not-ok parsed response is reported through onFail without a retry.
	 */
	protected int exegWithHttpUrlConnect (final String requestUrl,final String slaveUrl, final String content) {
		if (httpGet != null) {
			return -1;
		}
		if(!bSlaveHttpStatus){
			this.requestUrl=requestUrl;
		} else{
			this.requestUrl=slaveUrl;
		}
		httpGet = new GetTextHttp() {
			@Override
			protected void onRequestFailed (int statusCode) {
				CustomLog.d(tag, "onRequestFailed statusCode=" + statusCode);
				
				// httpGet is cleared inside each branch, before onFail or the retry, so the nested
				// call passes the guard at the top of this method.
				if(!bSlaveHttpStatus){
					if (TextUtils.isEmpty(slaveUrl)) {
						CustomLog.e(tag, "从服务器IP为空,onFail");
						httpGet = null;
						AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
					} else {
						CustomLog.e(tag, "请求从服务器: url = "+slaveUrl);
						bSlaveHttpStatus=true;
						httpGet = null;
						exegWithHttpUrlConnect(requestUrl,slaveUrl,content);
					}
				}else{
					httpGet = null;
					AbstractBusinessDataBothSeq.this.onFail(statusCode,"网络不给力,请稍后重试!");
				}
			}

			@Override
			protected void onRequestFinished (int statusCode, String responseContent) {
				httpGet = null;

				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: " + responseContent.trim() + " statusCode=" + statusCode);
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null statusCode=" + statusCode);
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_PARSER,"服务器数据异常!");
					return;
				}
				
				parser.parse(responseContent);
				if (parser.isOk()) {
					T response = null;
					try {
						response = parseContentBody(parser.getHeaderValue(), parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.CLASS_CAST_EXCEPTION,"服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataBothSeq.this.onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,"服务器数据异常!");
						return;
					}

					AbstractBusinessDataBothSeq.this.onSuccess(response);
				} else {
					AbstractBusinessDataBothSeq.this.onFail(parser.getHeaderValue(), parser.getHeaderText());
				}
			}

		};
		httpGet.setURL(this.requestUrl);

		return httpGet.get(true);
	}

	
	/**
	 * Cancels only the pending POST; the handle is cleared only if its cancel() returns normally,
	 * otherwise the error is logged and the field stays set.
	 */
	public void cancel(){
		if(null == httpPost){
			return;
		}
		try{
			httpPost.cancel();
			httpPost = null;
		}
		catch(Exception e){
			CustomLog.e(tag, "cancel:" + e.toString());
		}
		
	}

	/**
	 * The default null means the sync methods treat every response as a master failure and return
	 * null once on the slave, while the async methods report DATA_INVALIDATE_PARSER.
	 */
	protected Parser getParser () {
		return null;
	}

	/**
	 * Called from the response callbacks with the parsed value, which may be null when
	 * parseContentBody returns null.
	 */
	protected void onSuccess (T httpResponse) {
		
	}

	/**
	 * Receives an HTTP status, a DataErrorCode constant or the parser's header value, depending on
	 * the path that failed; the default only logs it with the current requestUrl.
	 */
	protected void onFail (int statusCode, String statusInfo) {
		CustomLog.e(tag, "onFail, statusCode = " + statusCode + " statusInfo = " + statusInfo + "requestUrl ="+this.requestUrl);
	}

	/**
	 * Used by every async path. Dropping errorCode here lets a subclass override only the
	 * one-argument form and still serve both the sync and async methods.
	 */
	protected T parseContentBody (int errorCode, JSONObject jsonBody) throws InvalidateResponseException{
		return parseContentBody(jsonBody);
	}
	/**
	 * The default null is returned as-is by the sync methods and passed to onSuccess by the async
	 * ones; it does not count as a failure and never triggers the slave retry.
	 */
	protected T parseContentBody (JSONObject jsonBody) throws InvalidateResponseException {
		return null;
	}
}
