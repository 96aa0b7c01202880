/*
 * Runs one backend call for a subclass, which supplies a Parser through getParser and turns the
 * parsed body into T through parseContentBody. The base class sends the request and routes the
 * result to onSuccess or onFail. execSync and execSyncEncode block and return T, or null on any
 * failure. The other exec methods start an asynchronous request, return its id, and report back
 * through the callbacks. The asynchronous POST methods share the httpPost field and the GET method
 * uses httpGet. A non-null field marks a request in flight, so another call on the same field
 * returns -1 until the callback or cancel() clears it.
 */
package cn.obvolor.datacenter.BaseClass;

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
 * 抽象的业务数据 <br>
 * <b>类说明:</b> 模板类 <br>
 * 用于调用接口，实现onSuccess，onFail回调方法。 <br>
 */
public class AbstractBusinessDataSingle<T> {

	/**
	 * Taken from the runtime class, so log lines carry the concrete subclass name rather than this
	 * base class.
	 */
	private String tag = this.getClass().getName();
	/**
	 * Non-null only while an asynchronous POST started by exec, execWithHttpURLConnection or
	 * execEncode is in flight; acts as the busy flag for all three.
	 */
	private PostTextHttp httpPost;
	/**
	 * Busy flag for exegWithHttpUrlConnect, independent of httpPost, so one GET and one POST can
	 * be in flight at once.
	 */
	private GetTextHttp httpGet;

	/**
	 * <b>方法说明: </b>所访问接口，调用成功后，回调该方法<br>
	 * <b>使用说明: </b>对应指定的接口，重写该方法<br>
	 */
	protected void onSuccess(T success) {

	}

	/**
	 * 同步接口，解析回调<br>
	 * <b>使用说明: </b>对应需要同步调用的接口，根据实际的业务，进行业务逻辑的二次加工，并将加工的结果数据返回。<br>
	 * 
	 * @throws InvalidateResponseException
	 *             ：当请求接口返回的数据不正确时，抛出异常。<br>
	 */
	protected T parseContentBody(JSONObject data)
			throws InvalidateResponseException {
		// Default yields null, so a subclass that does not override it gets onSuccess(null) from
		// the async paths and null from the sync paths even when the server answers ok.
		return null;
	}

	/**
	 * <b>方法说明: </b>回调统一方法，对json数据进行解析<br>
	 * <b>使用说明: </b>通常不需要重写这个方法<br>
	 */
	protected T parseContentBody(int responseCode, JSONObject data)
			throws InvalidateResponseException {
		// The async paths pass the parser's header value as responseCode; the sync paths call the
		// one-argument form directly, so overriding this method changes only asynchronous results.
		return parseContentBody(data);
	}

	/**
	 * <b>方法说明: </b>回调统一方法<br>
	 * <b>使用说明: </b>重写该方法，实现接口失败的业务逻辑<br>
	 */
	protected void onFail(int errorNo, String errorInfo) {
		// Default only logs; no caller is told of the failure unless a subclass overrides it.
		CustomLog.e(tag, "onFail, statusCode = " + errorNo + " statusInfo = "
				+ errorInfo);
	}

	/**
	 * <b>方法说明: </b>返回解析的实体对象<br>
	 * <b>使用说明: </b>重写该方法，实现需要解析的业务。<br>
	 */
	protected Parser getParser() {
		// Without an override, sync calls return null and async calls report
		// DATA_INVALIDATE_PARSER. A fresh parser is requested for each response, not cached.
		return null;
	}

	protected T execSync(String url, String params) {
		// This uses its own request object and leaves httpPost to the async calls.
		PostTextHttp httpPost = new PostTextHttp();
		httpPost.setURL(url);
		try {
			// The header is set before posting; the encoded variants below do not set it here.
			httpPost.setHttpHeader("Content-Type", "application/json");
			String responseContent = null;
			try {
				// If the encoding is rejected, responseContent stays null and is still handed to
				// the parser below.
				responseContent = httpPost.postCotentSync(params, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			CustomLog.d(tag, " ResponseContent = " + responseContent);
			Parser parser = getParser();
			if (parser != null) {
				parser.parse(responseContent);
			}
			// Null comes back alike for a missing parser, a not-ok response, a body parse error or
			// a connect failure, so callers cannot tell these apart.
			if (parser != null && (parser.isOk())) {
				try {
					return parseContentBody(parser.getBody());
				} catch (InvalidateResponseException e) {
					CustomLog.e(tag, "同步接口parseContentBody异常: " + e.toString());
					return null;
				}
			} else {
				// Error details from the parser are not surfaced on this path, unlike the async
				// ones, which forward them to onFail.
				return null;
			}

		} catch (ConnectException e) {
			CustomLog.e(tag, "ConnectException");
			return null;
		}
	}

	/**
	 * Same flow as execSync but sends params through postUrlEncodeContentSync with no charset
	 * argument. Only InvalidateResponseException and ConnectException are caught, so other
	 * exceptions from parseContentBody reach the caller.
	 */
	protected T execSyncEncode(String url, String params) {
		PostTextHttp httpPost = new PostTextHttp();
		httpPost.setURL(url);
		try {
			String responseContent = null;
			responseContent = httpPost.postUrlEncodeContentSync(params);
			CustomLog.d(tag, " ResponseContent = " + responseContent);
			Parser parser = getParser();
			if (parser != null) {
				parser.parse(responseContent);
			}
			if (parser != null && (parser.isOk())) {
				try {
					return parseContentBody(parser.getBody());
				} catch (InvalidateResponseException e) {
					CustomLog.e(tag, "同步接口parseContentBody异常: " + e.toString());
					return null;
				}
			} else {
				return null;
			}
		} catch (ConnectException e) {
			CustomLog.e(tag, "ConnectException");
			return null;
		}
	}

	/**
	 * <b>方法说明: </b>调用接口<br>
	 * <b>使用说明: </b>调用该方法，实现接口的访问，并将返回的结果，进行解析，最终通过onSuccess，onFail方法进行回调反馈。<br>
	 */
	protected int exec(String url, String params) {
		// Each instance runs one async POST at a time. httpPost is cleared when the request
		// finishes or fails and by cancel(), so a later call sends again.
		if (httpPost != null) {
			// -1 also signals an encoding failure below, so a caller cannot tell "busy" from
			// "failed to send" by the return value alone.
			return -1;
		}
		httpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				// Cleared before calling onFail, so an onFail override that retries by calling
				// exec is not rejected as busy.
				httpPost = null;
				AbstractBusinessDataSingle.this
						.onFail(statusCode, "网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished(int statusCode,
					String responseContent) {
				// Cleared first for the same reason: onSuccess or onFail may start the next
				// request on this instance.
				httpPost = null;
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: "
							+ responseContent.trim() + " statusCode="
							+ statusCode);
				} else {
					CustomLog
							.w(tag, "onRequestFinished responseContent==null statusCode="
									+ statusCode);
				}

				// A null parser is reported with its own code, so no null is parsed.
				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataSingle.this.onFail(
							DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
					return;
				}
				parser.parse(responseContent);
				// When the response is not ok, the server's header value and header text become
				// onFail's error number and message instead of a fixed string.
				if ((parser != null) && (parser.isOk())) {
					T result;
					try {
						// ClassCastException and NumberFormatException thrown by a subclass's
						// parsing are caught here and mapped to their own DataErrorCode values.
						// Any other runtime exception escapes the callback.
						result = parseContentBody(parser.getHeaderValue(),
								parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
								"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
						return;
					}
					// Called outside the try, so an exception thrown inside onSuccess is not
					// turned into an onFail call.
					AbstractBusinessDataSingle.this.onSuccess(result);
				} else {
					AbstractBusinessDataSingle.this.onFail(
							parser.getHeaderValue(),
							parser.getHeaderText());
				}

			}
		};
		httpPost.setURL(url);
		int requestId = 0;
		try {
			// On success this returns the id from postJsonContent; a failure that occurs later
			// arrives through onRequestFailed, not through this return value.
			requestId = httpPost.postJsonContent(params);
		} catch (UnsupportedEncodingException e) {
			// httpPost is still set at this point and is not cleared on this path.
			onFail(DataErrorCode.NOT_SUPPORT_ENCODING, "服务器数据异常!");
			return -1;
		}
		return requestId;
	}

	/**
	 * Same callback handling as exec, except the logs omit the status code; the only difference in
	 * sending is the extra true passed to postJsonContent.
	 */
	protected int execWithHttpURLConnection(String url, String params) {
		if (httpPost != null) {
			return -1;
		}
		httpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				httpPost = null;
				AbstractBusinessDataSingle.this
						.onFail(statusCode, "网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished(int statusCode,
					String responseContent) {
				httpPost = null;
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: "
							+ responseContent.trim());
				} else {
					CustomLog.w(tag, "onRequestFinished responseContent==null");
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataSingle.this.onFail(
							DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
					return;
				}
				parser.parse(responseContent);
				if ((parser != null) && (parser.isOk())) {
					T result;
					try {
						result = parseContentBody(parser.getHeaderValue(),
								parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
								"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
						return;
					}
					AbstractBusinessDataSingle.this.onSuccess(result);
				} else {
					AbstractBusinessDataSingle.this.onFail(
							parser.getHeaderValue(),
							parser.getHeaderText());
				}

			}
		};
		httpPost.setURL(url);
		int requestId = 0;
		try {
			requestId = httpPost.postJsonContent(params, true);
		} catch (UnsupportedEncodingException e) {
			onFail(DataErrorCode.NOT_SUPPORT_ENCODING, "服务器数据异常!");
			return -1;
		}
		return requestId;
	}

	/**
	 * Issues a GET to url through httpGet; params is not used in building the request. It adds an
	 * error log line for each failure branch on top of the shared parsing flow.
	 */
	protected int exegWithHttpUrlConnect(String url, String params) {
		// httpGet is cleared when the request finishes or fails and by cancel(), so a later call
		// on this instance sends again.
		if (httpGet != null) {
			return -1;
		}
		httpGet = new GetTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				CustomLog.d(tag, "onRequestFailed statusCode=" + statusCode);
				// Cleared before onFail so a retry started from onFail is accepted.
				httpGet = null;
				AbstractBusinessDataSingle.this
						.onFail(statusCode, "网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished(int statusCode,
					String responseContent) {
				httpGet = null;
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: "
							+ responseContent.trim() + " statusCode="
							+ statusCode);
				} else {
					CustomLog
							.w(tag, "onRequestFinished responseContent==null statusCode="
									+ statusCode);
				}

				Parser parser = getParser();
				if (parser == null) {
					CustomLog.e(tag, "onRequestFinished DATA_INVALIDATE_PARSE");
					AbstractBusinessDataSingle.this.onFail(
							DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
					return;
				}
				parser.parse(responseContent);
				if ((parser != null) && (parser.isOk())) {
					T result;
					try {
						result = parseContentBody(parser.getHeaderValue(),
								parser.getBody());
					} catch (InvalidateResponseException e) {
						CustomLog
								.e(tag,
										"onRequestFinished DATA_INVALIDATE_RESPONSE_FORMAT");
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
								"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						CustomLog.e(tag,
								"onRequestFinished CLASS_CAST_EXCEPTION");
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						CustomLog.e(tag,
								"onRequestFinished NUMBER_FORMAT_EXCEPTION");
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
						return;
					}
					AbstractBusinessDataSingle.this.onSuccess(result);
				} else {
					CustomLog.e(tag, "onRequestFinished not ok");
					AbstractBusinessDataSingle.this.onFail(
							parser.getHeaderValue(),
							parser.getHeaderText());
				}

			}
		};
		httpGet.setURL(url);
		int requestId = 0;
		// No checked exception is declared here, so unlike the POST variants this path has no
		// encoding failure branch.
		requestId = httpGet.get(true);
		return requestId;
	}

	/**
	 * Asynchronous counterpart of execSyncEncode, with the same callback flow as exec. The id from
	 * postUrlEncodeContent is returned directly.
	 */
	protected int execEncode(String url, String params) {
		if (httpPost != null) {
			return -1;
		}
		httpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				httpPost = null;
				AbstractBusinessDataSingle.this
						.onFail(statusCode, "网络不给力,请稍后重试!");
			}

			@Override
			protected void onRequestFinished(int statusCode,
					String responseContent) {
				httpPost = null;
				if (responseContent != null) {
					CustomLog.d(tag, "onRequestFinished: "
							+ responseContent.trim() + " statusCode="
							+ statusCode);
				} else {
					CustomLog
							.w(tag, "onRequestFinished responseContent==null statusCode="
									+ statusCode);
				}

				Parser parser = getParser();
				if (parser == null) {
					AbstractBusinessDataSingle.this.onFail(
							DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
					return;
				}
				parser.parse(responseContent);
				if ((parser != null) && (parser.isOk())) {
					T result;
					try {
						result = parseContentBody(parser.getHeaderValue(),
								parser.getBody());
					} catch (InvalidateResponseException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
								"服务器数据异常!");
						return;
					} catch (ClassCastException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
						return;
					} catch (NumberFormatException e) {
						AbstractBusinessDataSingle.this.onFail(
								DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
						return;
					}
					AbstractBusinessDataSingle.this.onSuccess(result);
				} else {
					AbstractBusinessDataSingle.this.onFail(
							parser.getHeaderValue(),
							parser.getHeaderText());
				}

			}
		};
		httpPost.setURL(url);
		int requestId = httpPost.postUrlEncodeContent(params);
		return requestId;
	}

	/**
	 * <b>方法说明: </b>取消当前接口业务<br>
	 * <b>使用说明: </b>调用该方法，取消当前的接口业务调用，包括取消网络连接的调用接口。<br>
	 */
	public void cancel() {
		// The GET is cancelled independently of the POST, and a failure here is logged without
		// preventing the POST cancel below.
		if (httpGet != null) {
			try {
				httpGet.cancel();
				// Cleared only if cancel() did not throw; otherwise exegWithHttpUrlConnect keeps
				// returning -1 until the request's own callback clears the field.
				httpGet = null;
			} catch (Exception e) {
				CustomLog.e(tag, "cancel:" + e.toString());
			}
		}
		if (httpPost == null) {
			return;
		}
		// If httpPost.cancel() throws, the reference is kept and the async POST methods keep
		// returning -1 until the request finishes or fails.
		try {
			httpPost.cancel();
			httpPost = null;
		} catch (Exception e) {
			CustomLog.e(tag, "cancel:" + e.toString());
		}
	}

}
