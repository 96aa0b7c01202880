/*
 * Sends one request body to two servers at once and reports a single outcome through the
 * overridable onSuccess and onFail hooks. exec starts both posts. Each post's callbacks record its
 * own server's status and check the other's, so a response is processed only while the other
 * server has not already succeeded, and a network failure is reported only once both have failed.
 * ProcessSuccess runs the subclass parser and parseContentBody, then uses the body's hasMeetingPwd
 * value to decide whether this answer is delivered or left for the other server. The status fields
 * are shared by both posts and the post fields are cleared only in cancel, so an instance must be
 * cancelled before exec can start requests again.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractBusinessDataDoublePwd<T>
{
    /**
     * 日志标示
     */
    private String tag = getClass().getName();
    
    /**
     * 第一个服务器的状态
     */
    private ServerStaus FirstServerStatus = ServerStaus.STATUS_NONE;
    /**
     * 第二个服务器的状态
     */
    private ServerStaus SecondServerStatus = ServerStaus.STATUS_NONE;
    /**
     * 第一个服务器的 url
     */
    private String FirstServerUrl;
    /**
     * 第一个服务器的 http 请求
     */
    private PostTextHttp FirstHttpPost;
    /**
     * 第二个服务器的 url
     */
    private String SecondServerUrl;
    /**
     * 第二个服务器的 Http 请求
     */
    private PostTextHttp SecondHttpPost;
    
    /**
     * Set only by the base onSuccess. Once true, ProcessSuccess returns before reading
     * hasMeetingPwd, so no further result is delivered until cancel clears it.
     */
    private boolean HasOnSuccess = false;
    /**
     * Always the first server's URL, even when the response came from the second; it is used only
     * in the onFail log line.
     */
    private String requestUrl;
    /**
     * 服务器的状态，还是没有开始请求， 请求成功，请求失败
     */
    private enum ServerStaus
    {
        /**
         * A server leaves NONE when one of its post callbacks runs, and returns to NONE only
         * through cancel.
         */
        STATUS_NONE,STATUS_SUCCESS,STATUS_FAILED;
    }
    /**
     * 会议密码的状态：未返回，需要密码，不需要密码
     */
    private enum PwdStatus
    {
        /**
         * SUCCESS is recorded when hasMeetingPwd is 1 and FAILED for any other integer. NONE means
         * that server's body has not been examined yet.
         */
        STATUS_NONE,STATUS_SUCCESS,STATUS_FAILED;
    }
    /**
     * 第一个密码的状态
     */
    private PwdStatus firstPwd = PwdStatus.STATUS_NONE;
    /**
     * 第二个密码的状态
     */
    private PwdStatus secondPwd = PwdStatus.STATUS_NONE;
    
    /**
     * 同时向两个服务器发起请求
     * 
     * @param url
     * @param url2
     * @param content
     * @return
     *  状态码：
     * <ul>
     * <li><b>0</b> 至少一个请求已发起
     * <li><b>-1000</b>  两个服务器的请求都没有发起成功
     * </ul>
     */
    public int exec(String url, String url2, String content)
	{
    	FirstServerUrl = url;
    	SecondServerUrl = url2;
    	requestUrl = url;
    	// Both posts are started before either code is checked, so if the first start fails the
    	// second is still tried. Example: the first returns -1 because its post is still pending
    	// and the second returns 0, so exec returns 0.
    	int ret = FirstServerExec(FirstServerUrl, content);
		int ret2 = SecondServerExec( SecondServerUrl, content );
		// The result is -1000 only when both start codes are negative; a non-negative code from
		// either server counts as started.
		if(ret < 0 && ret2 < 0)
		    return -1000;
        return 0;
	}
	
	/**
	 * The default returns null. Subclasses override this or the two-argument overload, which
	 * delegates here.
	 */
	protected T parseContentBody(JSONObject body)throws InvalidateResponseException
	{
		return null;
	}
	
	/**
	 * Overrides need to call this base version, because it is the only place HasOnSuccess is set.
	 */
	protected void onSuccess(T result)
	{
		HasOnSuccess = true;
        CustomLog.d(tag,  "onSuccess");  
	}
	
	protected void onFail(int statusCode, String statusInfo)
	{
		CustomLog.e(tag,  "onFail, statusCode = "+statusCode+" statusInfo = "+statusInfo+ "requestUrl ="+ requestUrl);
	}
	
	/**
	 * A null parser makes every finished response end in onFail with DATA_INVALIDATE_PARSER.
	 */
	protected Parser getParser()
	{
		return null;
	}
	
    /**
     * 向第一个服务器发起请求
     * @param url
     * @param content
     * @return
     *  状态码：
     * <ul>
     * <li><b>0</b> 请求开始
     * <li><b>-1</b> 已经开始请求,需要等请求结束才能继续
     * </ul>
     */
    protected int FirstServerExec(String url, String content)
    {
    	// The post stays in this field after it completes and is cleared only by cancel, so this
    	// guard also rejects a repeated exec on an instance that was not cancelled.
    	if (FirstHttpPost != null)
        {
            return -1;
        }
    	
    	FirstHttpPost = new PostTextHttp()
        {
            @Override
            protected void onRequestFailed(int statusCode)
            {
            	// The status is recorded first so that the other server's later callback sees this
            	// failure. Failure is reported only when the other server has also failed; if it
            	// is still pending, its own callback reports, and if it already succeeded, this
            	// failure is ignored.
            	FirstServerStatus = ServerStaus.STATUS_FAILED;
            	if (SecondServerStatus == ServerStaus.STATUS_NONE)
            	{
            	    return;
            	}
            	
            	
                if (SecondServerStatus == ServerStaus.STATUS_SUCCESS)
                {
                    return;
                }
                
                if (SecondServerStatus == ServerStaus.STATUS_FAILED)
                {
                	ProcessFail(statusCode);
                }
            }

            @Override
            protected void onRequestFinished(int statusCode, String responseContent)
            {
                CustomLog.d(tag, "onRequestFinished1: " + responseContent);
                // The first server to finish wins. When the second has already succeeded this body
                // is dropped; when the second is pending or failed, the body is processed with
                // index 1.
                FirstServerStatus = ServerStaus.STATUS_SUCCESS;
                if (SecondServerStatus == ServerStaus.STATUS_NONE)
                {
                    CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_SUCCESS  & SecondServerStatus == ServerStaus.STATUS_NONE");
                	ProcessSuccess(responseContent, 1);
                }
                else if (SecondServerStatus == ServerStaus.STATUS_SUCCESS)
                {
                    CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_SUCCESS  & SecondServerStatus == ServerStaus.STATUS_SUCCESS");
                	
                    return;
                }
                else if (SecondServerStatus == ServerStaus.STATUS_FAILED)
                {
                    CustomLog.d(tag, "FirstServerStatus == ServerStaus.STATUS_SUCCESS  & SecondServerStatus == ServerStaus.STATUS_FAILED");
                	ProcessSuccess(responseContent, 1);
                }
            }
        };
        
        // Posts to the URL stored by exec, not to the url argument.
        FirstHttpPost.setURL(FirstServerUrl);
        return FirstHttpPost.postUrlEncodeContent(content);
    }
    
    protected void ProcessSuccess(String responseContent, int ServerIndex)
    {
        // Order of outcomes: no parser leads to onFail; a header that is not ok leads to onFail
        // with the header's own code and text; an exception while parsing the body maps to one of
        // three DataErrorCode values.
        Parser parser = getParser();
        if (parser == null)
        {
        	onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
            return;
        }
        parser.parse(responseContent);
        if (parser.isOk())
        {
            T result;
            try
            {
                int headerValue = parser.getHeaderValue();
                JSONObject body = parser.getBody();
                // The header value is passed along so that subclasses can override the
                // two-argument parseContentBody.
                result = parseContentBody(headerValue, body);
            }
            catch (InvalidateResponseException e)
            {
            	onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
                return;
            }
            catch (ClassCastException e2)
            {
                onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
                return;                
            }
            catch (NumberFormatException e3)
            {
                onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
                return;                
            }
            
            if (HasOnSuccess == true)
            {
            	return;
            }
            try
            {
				// A missing or non-integer hasMeetingPwd throws JSONException, which is reported
				// through onFail as invalid data.
				int hasMeetingPwd = parser.getBody().getInt("hasMeetingPwd");
				if(hasMeetingPwd == 1)
				{
				    if(ServerIndex ==  1)
				    {
				        firstPwd = PwdStatus.STATUS_SUCCESS;
				    }
				    else if(ServerIndex == 2)
				    {
				        secondPwd = PwdStatus.STATUS_SUCCESS;
				    }
				}
				else
				{
				    if(ServerIndex == 1)
				    {
				        firstPwd = PwdStatus.STATUS_FAILED;
				    }
				    else if(ServerIndex == 2)
				    {
				        secondPwd = PwdStatus.STATUS_FAILED;
				    }
				}
				
				
				//返回 1（需要密码）时直接调用 onSuccess；
				//返回 0 时只有在另一个服务器尚未返回密码状态且没有请求成功时才调用 onSuccess
                if(ServerIndex == 1)
                {
                    // Example: server 1 answers with hasMeetingPwd 0 while server 2 has not
                    // responded. firstPwd becomes FAILED, secondPwd is NONE and SecondServerStatus
                    // is NONE, so onSuccess runs in the branch below.
                    if(firstPwd == PwdStatus.STATUS_SUCCESS )
                    {
                        onSuccess(result);
                    }
                    else if(firstPwd == PwdStatus.STATUS_FAILED && secondPwd == PwdStatus.STATUS_NONE && (SecondServerStatus == ServerStaus.STATUS_NONE||SecondServerStatus == ServerStaus.STATUS_FAILED) )
                    {
                        onSuccess(result);
                    }
                }
                else if(ServerIndex == 2)
                {
                    if(secondPwd == PwdStatus.STATUS_SUCCESS )
                    {
                        onSuccess(result);
                    }
                    else if(secondPwd == PwdStatus.STATUS_FAILED && firstPwd == PwdStatus.STATUS_NONE && (  FirstServerStatus == ServerStaus.STATUS_NONE|| FirstServerStatus == ServerStaus.STATUS_FAILED ))
                    {
                        onSuccess(result);
                    }
                }
				
				
			}
            catch (JSONException e)
            {
				e.printStackTrace();
				// Reached only after the body was parsed and the header was ok, so a bad
				// hasMeetingPwd field is reported with the same response-format code as a body
				// parse failure.
				onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
			}
        }
        else
        {
        	// The failure code and text come from the response header rather than from
        	// DataErrorCode.
        	onFail(parser.getHeaderValue(), parser.getHeaderText());
        }
    }
 
    /**
     * Reached only from a failure callback once both servers have failed. The status code is the
     * one from the server that failed last.
     */
    protected void ProcessFail(int statusCode)
    {
    	onFail(statusCode, "网络不给力,请稍后重试!");
    }
    /**
     * 向第二个服务器发起请求
     * @param url
     * @param content
     * @return
     *  状态码：
     * <ul>
     * <li><b>0</b> 请求开始
     * <li><b>-1</b> 已经开始请求,需要等请求结束才能继续
     * </ul>
     */
    protected int SecondServerExec(String url, String content)
    {
    	// Mirrors FirstServerExec with the roles swapped: this server's results are processed with
    	// index 2 and checked against the first server's status.
    	if (SecondHttpPost != null)
        {
            return -1;
        }
    	
    	SecondHttpPost = new PostTextHttp()
        {
            @Override
            protected void onRequestFailed(int statusCode)
            {
            	SecondServerStatus = ServerStaus.STATUS_FAILED;
                if (FirstServerStatus == ServerStaus.STATUS_NONE)
                {
                    return;
                }
                
                if (FirstServerStatus == ServerStaus.STATUS_SUCCESS)
                {
                    return;
                }
                
                if (FirstServerStatus == ServerStaus.STATUS_FAILED)
                {
                	ProcessFail(statusCode);
                }
            }
            

            @Override
            protected void onRequestFinished(int statusCode, String responseContent)
            {
                CustomLog.d(tag, "onRequestFinished2: " + responseContent);
                SecondServerStatus = ServerStaus.STATUS_SUCCESS;
                if (FirstServerStatus == ServerStaus.STATUS_NONE)
                {
                    CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_NONE");
                
                    ProcessSuccess(responseContent, 2);
                }
                else if(FirstServerStatus == ServerStaus.STATUS_SUCCESS)
                {
                    CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_SUCCESS");

                    return;
                }
                else if(FirstServerStatus == ServerStaus.STATUS_FAILED)
                {
                    CustomLog.d(tag, "SecondServerStatus == ServerStaus.STATUS_SUCCESS & FirstServerStatus == ServerStaus.STATUS_FAILED");
                    ProcessSuccess(responseContent, 2);
                }
                
                
            }
        };
        
        // Posts to the URL stored by exec, not to the url argument.
        SecondHttpPost.setURL(SecondServerUrl);
        return SecondHttpPost.postUrlEncodeContent(content);
    }
    
    
    /**
     * 取消两个服务器的请求
     */
    public void cancel()
    {
        // Statuses and flags are reset before the posts are cancelled, so the next exec starts
        // from NONE.
        FirstServerStatus = ServerStaus.STATUS_NONE;
        SecondServerStatus = ServerStaus.STATUS_NONE;
        firstPwd = PwdStatus.STATUS_NONE;
        secondPwd = PwdStatus.STATUS_NONE;
        HasOnSuccess = false;
        if (FirstHttpPost == null)
        {
            return;
        }
        try
        {
            // The field is cleared only when cancel returns normally. If cancel throws, the field
            // stays set and FirstServerExec keeps returning -1.
            FirstHttpPost.cancel();
            FirstHttpPost = null;
        }
        catch (Exception e)
        {
        	CustomLog.e(tag,  "first cancel:" + e.toString());
        }
        
        if (SecondHttpPost == null)
        {
            return;
        }
        try
        {
        	SecondHttpPost.cancel();
        	SecondHttpPost = null;
        }
        catch (Exception e)
        {
        	CustomLog.e(tag,  "second cancel:"+e.toString());
        }
    }
    
    /**
     * Receives the header value from ProcessSuccess. The default ignores it and delegates to the
     * one-argument version.
     */
    protected T parseContentBody(int headerValue,JSONObject body)throws InvalidateResponseException
	{
		return parseContentBody(body);
	}
}
