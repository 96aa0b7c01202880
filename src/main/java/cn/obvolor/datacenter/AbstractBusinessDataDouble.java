/*
 * Sends the same parameters to two URLs at once and keeps whichever reply arrives first. Each
 * callback marks its own server's status in a shared field and checks the other server's status.
 * The first finished reply is parsed through ProcessSuccess, and a later one is only logged.
 * Failure is reported only when both requests fail. Subclasses supply getParser and
 * parseContentBody.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

/**
 * 同时向两个接口发出请求，第一个返回则认为成功
 *
 */
public class AbstractBusinessDataDouble<T> {
	private PostTextHttp FirstHttpPost;
	private PostTextHttp SecondHttpPost;
    private String requestUrl;
    private String tag = getClass().getName();
	private String FirstServerUrl;
    private String SecondServerUrl;
    private enum ServerStaus{
    	STATUS_NONE,
        STATUS_SUCCESS,
        STATUS_FAILED;
    }
    private ServerStaus FirstServerStatus=ServerStaus.STATUS_NONE;
    private ServerStaus SecondServerStatus=ServerStaus.STATUS_NONE;
    
    /**
     * Returns -1000 only when both starts report a negative value, and 0 otherwise. For example,
     * -1 and 0 give 0. requestUrl holds the first URL for onFail logging.
     */
    public int exec(String firstUrl,String secondUrl,String param){
    	FirstServerUrl=firstUrl;
    	SecondServerUrl=secondUrl;
    	requestUrl=FirstServerUrl;
    	int Ret1=FirstServerExec(FirstServerUrl,param);
    	int Ret2=SecondServerExec(SecondServerUrl,param);
    	if (Ret1<0&&Ret2<0) {
    		return -1000;
		}
    	return 0;
    }
    /**
     * Uses FirstServerUrl rather than the url argument. FirstHttpPost is cleared only by cancel,
     * so a repeat call returns -1 until then.
     */
    protected int FirstServerExec(String url, String param) {
        if (FirstHttpPost != null) {
            return -1;
        }
        FirstHttpPost = new PostTextHttp() {
            @Override
            protected void onRequestFinished(int statusCode, String responseContent) {
            	CustomLog.d(tag,"onRequestFinished1: "+responseContent);
                // Status becomes SUCCESS for any finished request, even if the parser later
                // rejects the reply. An ok reply from the other server arriving afterwards is then
                // ignored.
                FirstServerStatus=ServerStaus.STATUS_SUCCESS;
                
                // The other server has not answered, so this reply wins and is processed at once.
                if (SecondServerStatus==ServerStaus.STATUS_NONE) {
					CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_SUCCESS  & SecondServerStatus == ServerStaus.STATUS_NONE");
					ProcessSuccess(responseContent);
				}else if (SecondServerStatus==ServerStaus.STATUS_SUCCESS) {
					// The other reply was already processed, so this one is only logged.
					CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_SUCCESS  & SecondServerStatus == ServerStaus.STATUS_SUCCESS");
				}else if (SecondServerStatus==ServerStaus.STATUS_FAILED) {
					CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_SUCCESS  & SecondServerStatus == ServerStaus.STATUS_FAILED");
					// The other server failed earlier, so this is the first success.
					ProcessSuccess(responseContent);
				}
            }
            @Override
            protected void onRequestFailed(int statusCode) {
            	FirstServerStatus=ServerStaus.STATUS_FAILED;
            	// If the other server is still pending, its callback decides later. If it already
            	// succeeded, that reply was processed and this failure is dropped.
            	if (SecondServerStatus==ServerStaus.STATUS_NONE) {
					return;
				}else if (SecondServerStatus==ServerStaus.STATUS_SUCCESS) {
				}else if (SecondServerStatus==ServerStaus.STATUS_FAILED) {
					// Both failed; the status code passed on is from this later failure.
					ProcessFail(statusCode);
				}
            }
        };
        FirstHttpPost.setURL(FirstServerUrl);
        return FirstHttpPost.postUrlEncodeContent(param);
    }
    
    /**
     * Mirrors FirstServerExec for the second URL and swaps which status it reads.
     */
    protected int SecondServerExec(String url, String param) {
        if (SecondHttpPost != null) {
            return -1;
        }
        SecondHttpPost = new PostTextHttp() {
            @Override
            protected void onRequestFinished(int statusCode, String responseContent) {
            	CustomLog.d(tag,"onRequestFinished2: "+responseContent);
            	SecondServerStatus=ServerStaus.STATUS_SUCCESS;
                
            	// The same three cases as the first server's callback, with the roles swapped.
            	if (FirstServerStatus==ServerStaus.STATUS_NONE) {
					CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_NONE");
					ProcessSuccess(responseContent);
				}else if (FirstServerStatus==ServerStaus.STATUS_SUCCESS) {
					CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_SUCCESS");
				}else if (FirstServerStatus==ServerStaus.STATUS_FAILED) {
					CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_FAILED");
					ProcessSuccess(responseContent);
				}
            }
            @Override
            protected void onRequestFailed(int statusCode) {
            	SecondServerStatus=ServerStaus.STATUS_FAILED;
            	// Same handling as the first server's failure callback: wait, drop, or report when
            	// both have failed.
            	if (FirstServerStatus==ServerStaus.STATUS_NONE) {
					return;
				}else if (FirstServerStatus==ServerStaus.STATUS_SUCCESS) {
				}else if (FirstServerStatus==ServerStaus.STATUS_FAILED) {
					ProcessFail(statusCode);
				}
            }
        };
        SecondHttpPost.setURL(SecondServerUrl);
        return SecondHttpPost.postUrlEncodeContent(param);
    }
    
    /**
     * By default this forwards to the one-argument form, and ProcessSuccess calls this form.
     */
    protected T parseContentBody(int hearValue, JSONObject body) throws InvalidateResponseException{
        return parseContentBody(body);
    }

    protected T parseContentBody(JSONObject body) throws InvalidateResponseException{
        return null;
    }

    /**
     * The default only logs, so the parsed result is discarded unless a subclass overrides it.
     */
    protected void onSuccess(T body){
    	 CustomLog.d(tag, "onSuccess");
    }
    /**
     * Called once with the winning reply. A null parser, a non-ok header, or one of three parse
     * exceptions each ends in onFail with a distinct code.
     */
    protected void ProcessSuccess(String result){
    	 Parser parser = getParser();
         if(parser == null){
             onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
             return;
         }
         parser.parse(result);
         if(parser.isOk()){
             T content = null;
             try {
                 content = parseContentBody(parser.getHeaderValue(), parser.getBody());
             }
             catch (InvalidateResponseException ex) {
                 onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
                 return;
             }
             catch (ClassCastException ex) {
                 onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
                 return;
             }
             catch (NumberFormatException ex) {
                 onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
                 return;
             }
             onSuccess(content);
         }else{
             onFail(parser.getHeaderValue(),parser.getHeaderText());
         }
    };

    protected void onFail(int headerValue, String headerText) {
        CustomLog.e(tag, "onFail, statusCode = " + headerValue + " statusInfo = "+headerText+"requestUrl =" +requestUrl);
    }
    /**
     * Turns a network status code into onFail with a fixed network-error message.
     */
    protected void ProcessFail(int Ret){
    	onFail(Ret, "网络不给力,请稍后重试!");
    };
    /**
     * @return 具体地解析器对象，其内部要写好做为该业务返回数据的解析方案（headerValue，headerText及body部分的处理）
     */
    protected Parser getParser(){
        return null;
    }

    /**
     * Returns early when FirstHttpPost is null, leaving SecondHttpPost untouched. Statuses are not
     * reset here.
     */
    public void cancel() {
        if (null == FirstHttpPost) {
            return;
        }

        try {
        	FirstHttpPost.cancel();
        	FirstHttpPost = null;
        } catch (Exception e) {
            CustomLog.e(tag, "first cancel:" + e.toString());
        }
        if (null == SecondHttpPost) {
            return;
        }

        try {
        	SecondHttpPost.cancel();
        	SecondHttpPost = null;
        } catch (Exception e) {
            CustomLog.e(tag, "second cancel:" + e.toString());
        }
    }
}
