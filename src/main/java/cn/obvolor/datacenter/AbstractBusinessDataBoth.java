/*
 * Sends the same parameters to two URLs at once and merges the results. Each PostTextHttp callback
 * records its own server's status and response in shared fields. Whichever callback runs second
 * reads the other server's status and decides the outcome. ProcessSuccess then applies the same
 * parser, parseContentBody, onSuccess and onFail chain as the single-request class. Subclasses
 * supply getParser and parseContentBody.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

/**
 * 同时向两个接口发出请求：
 *         两个都返回成功时，将两个返回内容拼接（“第一个的返回内容”+AbstractBusinessDataBoth.Devide+“第二个的返回内容”）后解析；
 *         只有一个返回成功、另一个失败时，只解析成功的那个返回内容；
 *         两个都失败时回调失败。
 */
public class AbstractBusinessDataBoth<T> {
	private PostTextHttp FirstHttpPost;
	private PostTextHttp SecondHttpPost;
    private String requestUrl;
    private String tag = getClass().getName();
	private String FirstServerUrl;
    private String SecondServerUrl;
    private String FirstServerResponseContent=null;
    private String SecondServerResponseContent=null;
    /**
     * A server's status stays STATUS_NONE until its callback runs. The callback that finds the
     * other status no longer NONE is the one that acts.
     */
    private enum ServerStaus{
    	STATUS_NONE,
        STATUS_SUCCESS,
        STATUS_FAILED;
    }
    private ServerStaus FirstServerStatus=ServerStaus.STATUS_NONE;
    private ServerStaus SecondServerStatus=ServerStaus.STATUS_NONE;
    /**
     * Placed between the two replies when both succeed. For example, replies A and B become
     * "A0_|_0B", and the Parser from getParser receives that joined string.
     */
    public static final String Devide="0_|_0";
    /**
     * Returns -1000 only when both starts report a negative value; otherwise it returns 0. For
     * example, Ret1 = -1 because a request is pending and Ret2 = 0 gives 0. requestUrl is set to
     * the first URL only, so onFail logs that URL.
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
     * The URL sent is FirstServerUrl, set by exec, and the url argument is not read. Neither
     * callback clears FirstHttpPost, so after one start this returns -1 until cancel succeeds.
     */
    protected int FirstServerExec(String url, String param) {
        if (FirstHttpPost != null) {
            return -1;
        }
        FirstHttpPost = new PostTextHttp() {
            @Override
            protected void onRequestFinished(int statusCode, String responseContent) {
                FirstServerStatus=ServerStaus.STATUS_SUCCESS;
                FirstServerResponseContent=responseContent;
                // STATUS_NONE means this is the first reply. It is stored, and processing is left
                // to the second server's callback.
                if (SecondServerStatus==ServerStaus.STATUS_NONE) {
					CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_NONE");
					return;
				}else if (SecondServerStatus==ServerStaus.STATUS_SUCCESS) {
					//两个都返回成功了,将两个返回内容拼接，并进行解析处理
					if (null!=SecondServerResponseContent) {
						// The first server's content always comes before the separator, whichever
						// reply arrived first.
						ProcessSuccess(responseContent+AbstractBusinessDataBoth.Devide+SecondServerResponseContent);	
					}else {
						CustomLog.d(tag, "null==SecondServerResponseContent");
					}
				}else if (SecondServerStatus==ServerStaus.STATUS_FAILED) {
					//第一个返回成功，第二个返回失败
					CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_FAILED");
					// Only the successful reply is parsed.
					ProcessSuccess(responseContent);
				}
            }
            @Override
            protected void onRequestFailed(int statusCode) {
            	FirstServerStatus=ServerStaus.STATUS_FAILED;
            	// The first failure only records its status; the other server's callback decides
            	// later.
            	if (SecondServerStatus==ServerStaus.STATUS_NONE) {
					return;
				}else if (SecondServerStatus==ServerStaus.STATUS_SUCCESS) {
					if (null!=SecondServerResponseContent) {
						// If the second server succeeded with null content, nothing is reported.
						ProcessSuccess(SecondServerResponseContent);	
					}
					
				}else if (SecondServerStatus==ServerStaus.STATUS_FAILED) {
					// Both failed. The status code passed on belongs to this later failure; the
					// earlier failure's code is not kept.
					ProcessFail(statusCode);
				}
            }
        };
        FirstHttpPost.setURL(FirstServerUrl);
        return FirstHttpPost.postUrlEncodeContent(param);
    }
    
    /**
     * Mirrors FirstServerExec for the second URL, with SecondServerUrl and the second set of
     * status and content fields.
     */
    protected int SecondServerExec(String url, String param) {
        if (SecondHttpPost != null) {
            return -1;
        }
        SecondHttpPost = new PostTextHttp() {
            @Override
            protected void onRequestFinished(int statusCode, String responseContent) {
            	SecondServerStatus=ServerStaus.STATUS_SUCCESS;
                SecondServerResponseContent=responseContent;
            	if (FirstServerStatus==ServerStaus.STATUS_NONE) {
					CustomLog.d(tag, "SecondServerStatus = ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_NONE");
					return;
				}else if (FirstServerStatus==ServerStaus.STATUS_SUCCESS) {
					//两个都返回成功了,将两个返回内容拼接，并进行解析处理
					if (null!=FirstServerResponseContent) {
						// The order is first then second, matching the joined string built in the
						// first server's callback.
						ProcessSuccess(FirstServerResponseContent+AbstractBusinessDataBoth.Devide+responseContent);	
					}else {
						CustomLog.d(tag, "null==FirstServerResponseContent");
					}
				}else if (FirstServerStatus==ServerStaus.STATUS_FAILED) {
					//第二个返回成功，第一个返回失败
					CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_FAILED");
					ProcessSuccess(responseContent);
				}
            }
            @Override
            protected void onRequestFailed(int statusCode) {
            	SecondServerStatus=ServerStaus.STATUS_FAILED;
            	if (FirstServerStatus==ServerStaus.STATUS_NONE) {
					return;
				}else if (FirstServerStatus==ServerStaus.STATUS_SUCCESS) {
					if (null!=FirstServerResponseContent) {
						ProcessSuccess(FirstServerResponseContent);	
					}
				}else if (FirstServerStatus==ServerStaus.STATUS_FAILED) {
					ProcessFail(statusCode);
				}
            }
        };
        SecondHttpPost.setURL(SecondServerUrl);
        return SecondHttpPost.postUrlEncodeContent(param);
    }
    
    /**
     * By default this forwards to the one-argument form; ProcessSuccess calls this form.
     */
    protected T parseContentBody(int hearValue, JSONObject body) throws InvalidateResponseException{
        return parseContentBody(body);
    }

    protected T parseContentBody(JSONObject body) throws InvalidateResponseException{
        return null;
    }

    protected void onSuccess(T body){

    }
    /**
     * Handles a single reply or a joined one. A null parser, a non-ok header, or one of three
     * parse exceptions each ends in onFail with a distinct code, and success ends in onSuccess,
     * possibly with null.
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
        CustomLog.e(tag, "onFail, statusCode = " + headerValue + " statusInfo = "+headerText+"requestUrl = "+requestUrl);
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
     * Returns early when FirstHttpPost is null, so SecondHttpPost is then left as it is. Statuses
     * and stored replies are not reset here.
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
