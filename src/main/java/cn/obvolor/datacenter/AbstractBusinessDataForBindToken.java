/*
 * Sends the same content to two servers as two parallel PostTextHttp requests and reports one
 * combined outcome once both have answered. Each callback records its own server's status and acts
 * only if the other server's status is no longer NONE, so whichever callback arrives second does
 * the reporting. The flags BothSuccess, OneFail and BothFail stop each combined outcome from being
 * reported twice. Two successes go to ProcessSuccess, which runs the subclass's getParser and
 * parseContentBody and ends in onSuccess or onFail. Any pair that includes a failure goes to
 * onFail, mostly through ProcessFail.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

public class AbstractBusinessDataForBindToken<T> {
	
	/**
	 * log tag
	 */
	private String		tag				= this.getClass().getName();
	/**
	 * Non-null once a first-server request has been created; FirstServerExec returns -1 while it
	 * is set, and cancel nulls it again.
	 */
	private PostTextHttp FirstHttpPost;
	private PostTextHttp SecondHttpPost;
	private String		FirstServerUrl;
	private String		SecondServerUrl;
	private String  	requestUrl;

	private enum ServerStaus{
		STATUS_NONE,
		STATUS_SUCCESS,
		STATUS_FAILED
	};

	/**
	 * Each status stays NONE until that server's callback runs; the other server's callback reads
	 * it to tell whether both have answered.
	 */
	private ServerStaus FirstServerStatus = ServerStaus.STATUS_NONE;
	private ServerStaus SecondServerStatus = ServerStaus.STATUS_NONE;

	/**
	 * Each latch lets its outcome be reported at most once: BothSuccess for two successes, OneFail
	 * for one success with one failure, BothFail for two failures.
	 */
	private boolean BothSuccess = false;
	private boolean OneFail = false;
	/**
	 * Shared by both failure callbacks, so it holds the code of the latest failure; a success
	 * callback arriving after the other server failed reports this code.
	 */
	private int FailStatusCode;
	private boolean BothFail = false;	//记录两个服务是否都向用户回调过失败消息，则应该不再回调。

	public AbstractBusinessDataForBindToken() {

	}

	/**
	 * requestUrl takes only the first URL and appears in onFail's log. Example: iRet1 = -1 and
	 * iRet2 = 0 return 0; only when both are negative does it return -1000.
	 */
	public int exec(String FirstServerUrl,String SecondServerUrl,String content) {

		this.FirstServerUrl = FirstServerUrl;
		this.SecondServerUrl = SecondServerUrl;
		this.requestUrl = FirstServerUrl;
		// 使第一个Http请求先执行
		int iRet1 = FirstServerExec(FirstServerUrl,content);
		// The second request starts whatever the first one returned.
		int iRet2 = SecondServerExec(SecondServerUrl, content);
		if (iRet1 < 0 && iRet2 < 0) {
			return -1000;
		}
		return 0;
	}

	protected int FirstServerExec(String FirstServerUrl,String content) {
		if (null != FirstHttpPost) {
			return -1;
		}
		FirstHttpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				FirstServerStatus = ServerStaus.STATUS_FAILED;
				FailStatusCode = statusCode;
				// The other server has not answered yet; its own callback will see STATUS_FAILED
				// here and do the reporting.
				if(SecondServerStatus == ServerStaus.STATUS_NONE){
					return;
				}else if(SecondServerStatus == ServerStaus.STATUS_SUCCESS){
					CustomLog.e(tag, "first fail OneFail:"+String.valueOf(OneFail));
					if(!OneFail) {
						ProcessFail(statusCode);
					}
					OneFail = true;
				}else if(SecondServerStatus == ServerStaus.STATUS_FAILED){
					CustomLog.e(tag, "first fail BothFail:"+String.valueOf(BothFail));
					if(!BothFail) {
						ProcessFail(statusCode);
					}
					BothFail = true;
				}
			}
			
			@Override
			protected void onRequestFinished(int statusCode, String responseContent) {
				CustomLog.d(tag,"onRequestFinished1: "+responseContent);

				FirstServerStatus = ServerStaus.STATUS_SUCCESS;
				// This success came first, so it only records its status; the other server's
				// callback finishes the job.
				if(SecondServerStatus == ServerStaus.STATUS_NONE){
					CustomLog.d(tag,"FirstServerStatus == ServerStaus.STATUS_SUCCESS" +
							"  & SecondServerStatus == ServerStaus.STATUS_NONE");
					return ;
				}else if(SecondServerStatus == ServerStaus.STATUS_SUCCESS){
					CustomLog.d(tag,"FirstServerStatus == ServerStaus.STATUS_SUCCESS " +
							" & SecondServerStatus == ServerStaus.STATUS_SUCCESS");
					CustomLog.d(tag,"first finish BothSuccess:"+String.valueOf(BothSuccess));
					if(!BothSuccess) {
						// The response parsed here is from whichever server answered second; the
						// earlier response is not stored anywhere.
						ProcessSuccess(responseContent);
					}
					BothSuccess = true;
				}else if(SecondServerStatus == ServerStaus.STATUS_FAILED){
					CustomLog.d(tag,"FirstServerStatus == ServerStaus.STATUS_SUCCESS " +
							" & SecondServerStatus == ServerStaus.STATUS_FAILED");
					CustomLog.e(tag,"first finish BothFail:"+String.valueOf(OneFail));
					// With one success and one failure, ProcessFail gets the status code recorded
					// by the server that failed.
					if(!OneFail) {
						ProcessFail(FailStatusCode);
					}
					OneFail = true;
				}

			}

		};
		FirstHttpPost.setURL(FirstServerUrl);
		// This return value is what exec compares against zero.
		return FirstHttpPost.postUrlEncodeContent(content);
	}
	
	/**
	 * Mirror of FirstServerExec with the roles of the two servers swapped; both callbacks share
	 * the same status fields, latches and FailStatusCode.
	 */
	protected int SecondServerExec(String SecondServerUrl,String content) {
		if (null != SecondHttpPost) {
			return -1;
		}
		SecondHttpPost = new PostTextHttp() {

			@Override
			protected void onRequestFailed(int statusCode) {
				// Setting its own status before checking the first server's status is what lets
				// the later of the two callbacks see both results.
				SecondServerStatus = ServerStaus.STATUS_FAILED;
				FailStatusCode = statusCode;
				if(FirstServerStatus == ServerStaus.STATUS_NONE){
					return;
				}else if(FirstServerStatus == ServerStaus.STATUS_SUCCESS){
					CustomLog.e(tag, "second fail OneFail:"+String.valueOf(OneFail));
					if(!OneFail) {
						ProcessFail(statusCode);
					}
					OneFail = true;
				}else if(FirstServerStatus == ServerStaus.STATUS_FAILED){
					CustomLog.e(tag, "second fail BothFail:"+String.valueOf(BothFail));
					if(!BothFail) {
						ProcessFail(statusCode);
					}
					BothFail = true;
				}
			}
 			
			@Override
			protected void onRequestFinished(int statusCode, String responseContent) {
 				CustomLog.d(tag,"onRequestFinished2: "+responseContent);

				SecondServerStatus = ServerStaus.STATUS_SUCCESS;
				if(FirstServerStatus == ServerStaus.STATUS_NONE){
					CustomLog.d(tag,"SecondServerStatus == ServerStaus.STATUS_SUCCESS " +
							"& FirstServerStatus == ServerStaus.STATUS_NONE");
					return ;
				}else if(FirstServerStatus == ServerStaus.STATUS_SUCCESS){
					CustomLog.d(tag,"SecondServerStatus == ServerStaus.STATUS_SUCCESS " +
							"& FirstServerStatus == ServerStaus.STATUS_SUCCESS");
					CustomLog.d(tag,"second finish BothSuccess:"+String.valueOf(BothSuccess));
					if(!BothSuccess){
						// Whichever callback arrives second passes its own response content into
						// ProcessSuccess.
						ProcessSuccess(responseContent);
					}
					BothSuccess = true;
				}else if(FirstServerStatus == ServerStaus.STATUS_FAILED){
					CustomLog.d(tag,"SecondServerStatus == ServerStaus.STATUS_SUCCESS " +
							"& FirstServerStatus == ServerStaus.STATUS_FAILED");
					CustomLog.e(tag,"second finish BothFail:"+String.valueOf(OneFail));
					if(!OneFail) {
						// FailStatusCode was stored by the first server's failure callback,
						// because that server answered earlier.
						ProcessFail(FailStatusCode);
					}
					OneFail = true;
				}
			}

		};
		SecondHttpPost.setURL(SecondServerUrl);
		return SecondHttpPost.postUrlEncodeContent(content);
	}
	/**
	 * 取消http请求
	 */
	public void cancel() {
 			// Each request is nulled only after its cancel call returns normally; an exception is
 			// logged and leaves that field set, so the matching Exec method still returns -1.
 			if (FirstHttpPost == null) {
				return;
			}
		try {
 			FirstHttpPost.cancel();
			FirstHttpPost = null;
		} catch (Exception e) {
			CustomLog.e(tag, "first cancel:"+e.toString());
 		}
		if (SecondHttpPost == null) {
			return;
		}
		try {
			SecondHttpPost.cancel();
			SecondHttpPost = null;
		} catch (Exception e) {
			CustomLog.e(tag, "second cancel:"+e.toString());
		}
	}

	/**
	 * The header status code is dropped by default; subclasses override this to use it.
	 */
	protected T parseContentBody(int headerStatusCode, JSONObject jsonObject)
			throws InvalidateResponseException {

		return parseContentBody(jsonObject);
	}

	protected void onSuccess(T json) {
		CustomLog.d(tag, "onSuccess");
 	}

	protected T parseContentBody(JSONObject jsonObject)
			throws InvalidateResponseException {
		return null;
	}

	protected void onFail(int statusCode, String statusInfo) {
 		CustomLog.e(tag, "onFail, statusCode = " + statusCode
				+ " statusInfo = " + statusInfo+"requestUrl ="+this.requestUrl);
	}

 	/**
 	 * A null parser gives DATA_INVALIDATE_PARSER. An ok header leads to parseContentBody, where
 	 * each of the three exception types maps to its own DataErrorCode. A header that is not ok is
 	 * reported with the header's own code and text.
 	 */
 	protected void ProcessSuccess(String responseContent){

		Parser parser = getParser();
		if (parser == null) {
			onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
			return;
		} else {
			parser.parse(responseContent);
			if (parser.isOk()) {
				T json = null;
				try {
					json = parseContentBody(parser.getHeaderValue(), parser.getBody());
				} catch (InvalidateResponseException e) {
					onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
							"服务器数据异常!");
					return;
				} catch (ClassCastException e) {
					onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
							"服务器数据异常!");
					return;
				} catch (NumberFormatException e) {
					onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
							"服务器数据异常!");
					return;
				}
				// With the default parseContentBody, json is null when it reaches onSuccess.
				onSuccess(json);
			} else {
				onFail(parser.getHeaderValue(), parser.getHeaderText());
			}
		}
	}

	/**
	 * Reports the network-failure message whatever statusCode is passed in.
	 */
	protected void ProcessFail(int statusCode){
 			onFail(statusCode, "网络不给力,请稍后重试!");
    }

	protected Parser getParser() {
		return null;
	}



}
