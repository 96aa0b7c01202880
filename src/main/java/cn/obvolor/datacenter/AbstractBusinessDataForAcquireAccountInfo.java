/*
 * Fetches account information from a primary URL and can fall back to the URL returned by
 * getSlaveUrl. execSync does this on the calling thread and returns the parsed body, trying the
 * slave URL only after a ConnectException. exec works asynchronously through one PostTextHttp held
 * in a field and tries the slave when the request fails with a nonzero status or the response
 * header is not ok. Results pass through the overridable getParser and parseContentBody, and
 * outcomes go to onSuccess, onFail or onFailForAcquireAccountInfo. bSlaveHttpStatus is never
 * reset, so exec falls back at most once in the life of an instance.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

/**
 * 获取账户信息，主服务器失败时切换到备用服务器
 */
public class AbstractBusinessDataForAcquireAccountInfo<T>
{
    /**
     * 日志标示
     */
    private String tag = AbstractBusinessDataForAcquireAccountInfo.class.getName();

    /**
     * 同步请求并解析返回的 body，连接失败时改用备用服务器
     *
     */
    protected T execSync(String url, String content)
    {
        T result = null;
        // Uses its own post, so any post started by exec stays in the field and can still be
        // cancelled.
        PostTextHttp httpPost = new PostTextHttp();
        httpPost.setURL(url);
        requestUrl = url;
        String strContentBody = "";
        try{
            strContentBody = httpPost.postUrlEncodeContentSync(content);
            CustomLog.d(tag, " ResponseContent1 = " + strContentBody);
        }
        catch (ConnectException e){
            // With an empty slave URL, the connect error is rethrown as a new ConnectException
            // carrying the same message. A failure of the slave post itself is not caught here and
            // reaches the caller.
            String slaveUrl = getSlaveUrl();
            if(slaveUrl.isEmpty() )
            {
                CustomLog.e(tag, " slaveUrl.isEmpty()");
                throw new ConnectException(e.getMessage());
            }

            CustomLog.w(tag,  "connect to slave server");
            httpPost.setURL(slaveUrl);
            strContentBody = httpPost.postUrlEncodeContentSync(content);
            CustomLog.d(tag, " ResponseContent2 = " + strContentBody);
        }

        // A null parser, or a body that parseContentBody rejects with InvalidateResponseException,
        // makes the method return null.
        Parser parser = getParser();
        if (parser != null){
            parser.parse(strContentBody);
            {
                try{
                    result = parseContentBody(parser.getBody());
                }
                catch (InvalidateResponseException e){
                    // 解析失败时返回 null
                }
            }
        }

        return result;
    }

    /**
     * Non-null while an asynchronous request is pending. exec refuses to start another until a
     * callback or cancel clears it.
     */
    private PostTextHttp httpPost;
    
    private String requestUrl;
    
    /**
     * Set when exec switches to the slave URL and never cleared, so any later failure goes
     * straight to onFailForAcquireAccountInfo.
     */
    private boolean bSlaveHttpStatus = false;

    protected int exec(String url,final String content)
    {
        if (httpPost != null)
        {
            return -1;
        }

        requestUrl = url;

        httpPost = new PostTextHttp()
        {
            @Override
            protected void onRequestFailed(int statusCode)
            {
                // Cleared first so that the nested exec call below passes the pending-request
                // guard.
                httpPost = null;
                CustomLog.e(tag, "onRequestFailed. statusCode =" + statusCode);
                // A status code of 0 goes to onFail with the network message and never triggers
                // the fallback. Example: the primary fails with code 500, a slave URL is set and
                // the flag is false. The flag becomes true and the same content is posted to the
                // slave; if that also fails, onFailForAcquireAccountInfo receives its code and
                // null.
                if(statusCode != 0)
                {
                    if(bSlaveHttpStatus != true &&  (!getSlaveUrl().isEmpty()))
                    {
                        CustomLog.w(tag,  "connect to slave server"+content);
                        bSlaveHttpStatus =true;
                        httpPost = null;
                        exec(getSlaveUrl(),  content);
                    }
                    else
                    {
                        onFailForAcquireAccountInfo(statusCode,null);
                    }
                }
                else
                {
                    onFail(statusCode, "网络不给力,请稍后重试!");
                }

            }

            @Override
            protected void onRequestFinished(int statusCode, String responseContent)
            {
                httpPost = null;
                CustomLog.d("onRequestFinished:", responseContent);
                Parser parser = getParser();
                if (parser == null)
                {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                    return;
                }
                parser.parse(responseContent);
                // Only an ok header leads to onSuccess. Exceptions from parseContentBody map to
                // the matching DataErrorCode values.
                if (parser.isOk())
                {
                    try
                    {
                        JSONObject body = parser.getBody();
                        T result = parseContentBody(body);
                        onSuccess(result);
                    }
                    catch (InvalidateResponseException e)
                    {
                        onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
                    }
                    catch (ClassCastException e2)
                    {
                        onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
                    }
                    catch (NumberFormatException e3)
                    {
                        onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
                    }
                }
                else
                {
                    // A header that is not ok also triggers the one-time slave fallback. After
                    // that, the header value and the body text go to onFailForAcquireAccountInfo.
                    if(bSlaveHttpStatus != true &&  (!getSlaveUrl().isEmpty()))
                    {
                        CustomLog.w(tag,  "connect to slave server"+ content);
                        bSlaveHttpStatus =true;
                        httpPost = null;
                        exec(getSlaveUrl(),  content);
                    }
                    else
                    {
                        onFailForAcquireAccountInfo(parser.getHeaderValue(),parser.getBody().toString());
                    }
                }
            }
        };
        httpPost.setURL(url);
        // Returns the post's start code, or -1 from the guard above when a request is already
        // pending.
        return httpPost.postUrlEncodeContent(content);
    }

    /**
     * 取消请求
     */
    public void cancel()
    {
        if (httpPost == null)
        {
            return;
        }
        try
        {
            httpPost.cancel();
            // Cleared only when cancel returns normally; if cancel throws, exec keeps returning
            // -1.
            this.httpPost = null;
        }
        catch (Exception e)
        {
            CustomLog.e(tag,  "cancel:" + e.toString());
        }
    }
    
    protected T parseContentBody(JSONObject body)throws InvalidateResponseException
	{
		return null;
	}
	
	protected void onSuccess(T result)
	{
	}
	
	protected void onFail(int statusCode, String statusInfo)
	{
        CustomLog.e(tag,  "onFail, statusCode = "+statusCode+" statusInfo = "+statusInfo+ "requestUrl ="+ requestUrl);
	}
	
	/**
	 * Receives the final failure once no fallback is left. The default does nothing.
	 */
	protected void onFailForAcquireAccountInfo(int statusCode, String statusInfo)
	{
	}
	
	protected Parser getParser()
	{
		return null;
	}
	
	/**
	 * The default return makes isEmpty true, so neither exec nor execSync falls back unless a
	 * subclass overrides this.
	 */
	protected String getSlaveUrl()
	{
		return "";
	}
}
