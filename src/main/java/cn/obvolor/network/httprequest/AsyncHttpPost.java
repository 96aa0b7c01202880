/*
 * Builds POST requests against the URL stored by setURL and hands them to the AsyncHttp base for
 * sending. Multipart bodies go through a MultipartProgressEntity that reports upload progress, and
 * string bodies go into a StringEntity with a chosen charset. The JSON, form-encoded and XML
 * variants differ only in the Content-Type header they set first. The one-argument overloads fix
 * the charset to UTF-8 and turn an UnsupportedEncodingException into -2, or into an empty string
 * for the synchronous form. setURL must be called before any post method, since each builds its
 * HttpPost from the stored URL.
 */
package cn.obvolor.network.httprequest;

import cn.obvolor.log.CustomLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.protocol.HTTP;

public abstract class AsyncHttpPost extends AsyncHttp {
    private String tag = AsyncHttpPost.class.getName();
    /**
     * Target of every request built here; it is read afresh on each post call, so one instance can
     * be pointed at another URL between requests.
     */
    private String mUrlString;

    /********
     * 
     * <pre>
     * 设置HTTP URL,所有HTTP 方法前都要先设置URL
     * 设置http url，不能为空
     * <pre>
     *
     *
     * @param url
     */
    public void setURL(String url) {
        mUrlString = url;
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST multipart请求，ASYNC异步调用，通过回调函数返回请求结果
     * 只包含一个参数
     * 
     * <pre>
     *
     *
     * @param fileName 参数名
     * @param fileToUpload 参数内容
     * @param progressEvent 上传进度回调
     * @return
     */
    public int postMultipartContent(String fileName, ContentBody fileToUpload, PostContentProgress progressEvent) {
        // Wraps the single part in a one-entry map so that the map overload does all the building.
        Map<String, ContentBody> body = new HashMap<String, ContentBody>();
        body.put(fileName, fileToUpload);
        return postMultipartContent(body, progressEvent);
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST multipart请求，ASYNC异步调用，通过回调函数返回请求结果
     * 
     * <pre>
     *
     *
     * @param params 待传送的参数
     * @param progressEvent 上传进度回调
     * @return
     */
    public int postMultipartContent(Map<String, ContentBody> params, PostContentProgress progressEvent) {
        CustomLog.i(tag, "post content to http server:" + mUrlString);
        HttpPost httpPost = new HttpPost(mUrlString);
        // The entity holds the progress callback, so progress is reported as the multipart body is
        // written out.
        MultipartProgressEntity entity = new MultipartProgressEntity(progressEvent);

        // Each map entry becomes one part; a HashMap keeps no fixed order, so parts may be written
        // in any order.
        Iterator<Entry<String, ContentBody>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, ContentBody> paramEntry = iterator.next();
            entity.addPart(paramEntry.getKey(), paramEntry.getValue());
        }

        httpPost.setEntity(entity);
        return request(httpPost);
    }

    /*
     * socket超时异步发起接口，socketTimeout以秒为单位
     */
    public int postMultipartContent(Map<String, ContentBody> params, PostContentProgress progressEvent, int socketTimeout) {
        CustomLog.i(tag, "post content to http server:" + mUrlString);
        HttpPost httpPost = new HttpPost(mUrlString);
        MultipartProgressEntity entity = new MultipartProgressEntity(progressEvent);

        Iterator<Entry<String, ContentBody>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, ContentBody> paramEntry = iterator.next();
            entity.addPart(paramEntry.getKey(), paramEntry.getValue());
        }

        httpPost.setEntity(entity);
        // The timeout argument is in seconds and is converted to milliseconds here, so 30 becomes
        // 30000.
        return request(httpPost, socketTimeout * 1000);
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果
     * 回调函数在请求收到，发送HTTP应答后，其他不做任何处理
     * 
     * <pre>
     *
     *
     * @param content
     * @param charset
     * @return
     */
    public int postCotent(String content, String charset) throws UnsupportedEncodingException {
        CustomLog.i(tag, "post data:" + content + " to http server:" + mUrlString);
        HttpPost httpPost = new HttpPost(mUrlString);

        // The StringEntity constructor throws UnsupportedEncodingException for an unknown charset
        // name; this is the only checked failure the string methods pass on.
        httpPost.setEntity(new StringEntity(content, charset));
        return request(httpPost);
    }
    
    /********
     * 
     * <pre>
     * 发送HTTP POST请求，同步调用，直接返回请求结果
     * 
     * <pre>
     *
     *
     * @param content
     * @param charset
     * @return
     */
    public String postCotentSync(String content, String charset) throws UnsupportedEncodingException {
        CustomLog.i(tag, "post data:" + content + " to http server:" + mUrlString);
        HttpPost httpPost = new HttpPost(mUrlString);

        httpPost.setEntity(new StringEntity(content, charset));
        // Unlike postCotent, this returns the String result of requestSync instead of an int code.
        return requestSync(httpPost);
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST Contnet请求，ASYNC异步调用，通过回调函数返回请求结果，content为String类型
     * 回调函数在请求收到，发送HTTP应答后，其他不做任何处理
     * 
     * <pre>
     *
     *
     * @param content
     * @return
     */
    public int postCotent(String content) throws UnsupportedEncodingException {
        try {
            // UTF-8 is a charset every Java platform must support, so the -2 branch is a guard; -2
            // is the code each convenience overload here uses for an encoding failure.
            return postCotent(content, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return -2;
        }
    }

    public int postCotentWithContentType(String content, String contentType) throws UnsupportedEncodingException {
        try {
        	// Both headers go through setHttpHeader before postCotent builds the request; the
        	// User-Agent value is fixed here rather than taken from the caller.
        	setHttpHeader("Content-Type", contentType); 
        	setHttpHeader("User-Agent","Android Galnefen"); 
            return postCotent(content, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return -2;
        }
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果，Content-Type为application/json
     * 回调函数在请求收到，发送HTTP应答后，其他不做任何处理
     * 
     * <pre>
     *
     *
     * @param content
     * @param charset
     * @return
     */
    public int postJsonContent(String content, String charset) throws UnsupportedEncodingException {
        // The Content-Type is set before delegating; postXmlContent, by contrast, sets no
        // Content-Type of its own.
        setHttpHeader("Content-Type", "application/json");
        return postCotent(content, charset);
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果，Content-Type为application/json
     * 
     * <pre>
     *
     *
     * @param content 以UTF-8编码
     * @return
     */
    public int postJsonContent(String content) throws UnsupportedEncodingException {
        try {
            return postJsonContent(content, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return -2;
        }
    }
    
    /*
     * isHttps为true时通过requestHttps发送，发送后返回0
     */
    public int postJsonContent(String content, boolean isHttps) throws UnsupportedEncodingException {
		try {
			// Plain HTTP falls back to the UTF-8 JSON path and returns its code; only the HTTPS
			// branch builds its own request.
			if (!isHttps) {
				return postJsonContent(content, HTTP.UTF_8);
			}
			setHttpHeader("Content-Type", "application/json");

			CustomLog.i(tag, "post data:" + content + " to http server:" + mUrlString);
			HttpPost httpPost = new HttpPost(mUrlString);

			httpPost.setEntity(new StringEntity(content, "UTF-8"));
			// The value returned by requestHttps is not used; this branch returns 0 once the call
			// returns.
			requestHttps(httpPost, false);
			return 0;
		}

		catch (UnsupportedEncodingException e) {
			return -2;
		}
	}

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果，content为UrlEncoded格式，charset
     * 回调函数在请求收到，发送HTTP应答后，其他不做任何处理
     * 
     * <pre>
     *
     *
     * @param content
     * @param charset
     * @return
     */
    public int postUrlEncodeContent(String content, String charset) throws UnsupportedEncodingException {
        // Marks the body as form data before delegating, so the content must already be
        // URL-encoded.
        setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
        return postCotent(content, charset);
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果
     *  content为UrlEncoded格式，以UTF-8编码
     * <pre>
     *
     *
     * @param content
     * @return
     */
    public int postUrlEncodeContent(String content) {
        try {
            return postUrlEncodeContent(content, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return -2;
        }
    }
    
    /********
     * 
     * <pre>
     * 发送HTTP POST请求，同步调用，直接返回请求结果,<p>
     * content为UrlEncoded格式;<p>
     * <pre>
     *
     *
     * @param content
     * @param charset
     * @return
     */
    public String postUrlEncodeContentSync(String content, String charset) throws UnsupportedEncodingException {
    	setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
    	return postCotentSync(content, charset);
    }
    
    /********
     * 
     * <pre>
     * 发送HTTP POST请求，同步调用，直接返回请求结果,<p>
     * content为UrlEncoded格式,以UTF-8编码;<p>
     * <pre>
     *
     *
     * @param content
     * @return
     */
    public String postUrlEncodeContentSync(String content) {
    	try {
    		return postUrlEncodeContentSync(content, HTTP.UTF_8);
    	} catch (UnsupportedEncodingException e) {
    		// An encoding failure yields an empty string here rather than -2, because this
    		// overload returns the response body.
    		return "";
    	}
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果，content为xml格式，charset
     * <pre>
     *
     *
     * @param content
     * @param charset
     * @return
     */
    public int postXmlContent(String content, String charset) throws UnsupportedEncodingException {
        // Sends the body as given, with no Content-Type header set by this method.
        return postCotent(content, charset);
    }

    /********
     * 
     * <pre>
     * 发送HTTP POST请求，ASYNC异步调用，通过回调函数返回请求结果，
     * content为xml格式，以UTF-8编码
     * <pre>
     *
     *
     * @param content
     * @return
     */
    public int postXmlContent(String content) {
        try {
            return postXmlContent(content, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return -2;
        }
    }
    
    public String  postUrlContentSyncWithHttps(String content, String charset) {
    	// Passes the URL, body, method name and charset as separate values instead of building an
    	// HttpPost object.
    	return requestSyncWithHttps(mUrlString,content,"POST",charset);
    }
    
    
}
