package cn.obvolor.network.httprequest;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.config.GlobalHttpConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 内部实现可能是异步的
 * http类 封装org.apache.http所提供的相关request(get,post,put等)
 * 
 */
public abstract class AsyncHttp {
    /**
     * Log tag passed to CustomLog; it holds the fully qualified class name.
     */
    static final String tag = AsyncHttp.class.getName();
    private static final int MAX_RETRY_COUNT = 0;
    /**
     * Chunk size for the body read loops of the Apache and asynchronous HttpURLConnection paths,
     * and the starting capacity requestSync uses when the body length is unknown.
     */
    public static final int BUFFER_SIZE = 8192;
    /**
     * Installed into httpParams by the constructor, so only requests sent through
     * DefaultHttpClient on those params carry it; the HttpURLConnection paths never read
     * httpParams.
     */
    private static final String USER_AGENT = "ObvolorClient";
    /**
     * Read from GlobalHttpConfig once, when the instance is built, so later config changes do not
     * reach an existing instance. The HttpURLConnection paths pass it straight to setReadTimeout
     * in milliseconds, and the Apache path gets it through httpParams.
     */
    private int SOCKET_TIMEOUT = GlobalHttpConfig.getInstance().getSocketTimeout();
    /**
     * Also read once at construction. The HttpURLConnection paths pass it to setConnectTimeout,
     * and the Apache path gets it through httpParams.
     */
    private int CONNECTION_TIMEOUT = GlobalHttpConfig.getInstance().getConnectionTimeout();
    
    /**
     * Parameter set handed to each DefaultHttpClient built here, except the closeHttpsCer branch
     * of request(), which builds its own. The setters below write into this one object, so a
     * change affects every later Apache request made by this instance.
     */
    private HttpParams httpParams;
    /**
     * Extra headers kept for the life of the instance and never cleared. They are copied onto each
     * request when it starts, not when they are set.
     */
    private Map<String, String> httpHeaders;
    
    /**
     * NONE means idle or cancelled, RUNNING means a request is in flight. Each onPostExecute below
     * reads NONE as the sign that cancel() ran while its task was working.
     */
    enum ExcutingStatus {
        NONE, // 未执行
        RUNNING // 执行中
    }
    
    /**
     * Result of an Apache-client background task. Code 0 with the response means success.
     * Otherwise the code is an HttpErrorCode value, or the raw HTTP status such as 404, and the
     * response is null.
     */
    class ResponseEntry {
        private int code;
        private HttpResponse response;
        
        ResponseEntry(int code, HttpResponse response) {
            this.code = code;
            this.response = response;
        }
    }
    
    /**
     * HttpURLConnection counterpart of ResponseEntry, using the same convention of 0 for success
     * and an HttpErrorCode value or raw HTTP status for failure, with a null connection.
     */
    class ResponseHttpsEntry {
        
        private int code;
        private HttpURLConnection urlConnect;
        
        ResponseHttpsEntry(int code, HttpURLConnection urlConnect) {
            this.code = code;
            this.urlConnect = urlConnect;
        }
    }
    
    /**
     * The last request passed to a starter; cancel() aborts it. requestGet and
     * requestSyncWithHttps leave it untouched.
     */
    private HttpUriRequest request;
    /**
     * executeOnExecutor returns the task itself, so after a starter runs this holds the running
     * Apache task that cancel() stops.
     */
    private AsyncTask<HttpUriRequest, byte[], ResponseEntry> task;
    /**
     * Holds the HttpURLConnection task. cancel() does not touch it, so for these paths cancelling
     * only flips status; the background work goes on and onPostExecute then drops the result.
     */
    private AsyncTask<String, byte[], ResponseHttpsEntry> httpsTask;
    
    /**
     * Set to RUNNING by the starters and back to NONE by onPostExecute, by cancel(), or by the
     * synchronous methods before they return or throw.
     */
    ExcutingStatus status = ExcutingStatus.NONE;
    
    /**
     * 请求跟个异步回调，只有调用了request方法执行请求的情况，才会被回调到
     */
    public AsyncHttp() {
        // httpParams has to exist before the setters below run, because each of them writes into
        // it. Together they give the defaults: the fixed user agent, UTF-8 for both body and
        // header elements, and the two timeouts taken from GlobalHttpConfig.
        httpParams = new BasicHttpParams();
        setUserAgent(USER_AGENT);
        setContentCharset("UTF-8");
        setHttpElementCharset("UTF-8");
        setSoTimeout(SOCKET_TIMEOUT);
        setConnectionTimeout(CONNECTION_TIMEOUT);
        httpHeaders = new HashMap<String, String>();
    }
    
    /**
     * 为http request设置user agent
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        // Goes into httpParams, so only Apache-client requests send this user agent.
        HttpProtocolParams.setUserAgent(httpParams, userAgent);
    }
    
    /**
     * 设置get方法返回content body的字符集
     * 默认为UTF-8
     * @param encode
     */
    public void setContentCharset(String encode) {
        // requestSync decodes the collected body with this charset through getContentCharset. The
        // asynchronous paths hand raw bytes to onReadData, and their gzip branches always decode
        // as UTF-8.
        HttpProtocolParams.setContentCharset(httpParams, encode);
    }
    
    /**
     * 返回字符编码
     * @return
     */
    public String getContentCharset() {
        // Read back by requestSync when it turns the buffered bytes into a String. A name the
        // platform does not know makes that conversion fail, and requestSync then returns an empty
        // string.
        return HttpProtocolParams.getContentCharset(httpParams);
    }
    
    /**
     * 
     * @param protocolCharset
     */
    public void setHttpElementCharset(String protocolCharset) {
        // Charset the Apache client uses for request line and header elements; the
        // HttpURLConnection paths ignore it.
        HttpProtocolParams.setHttpElementCharset(httpParams, protocolCharset);
    }
    
    /**
     * 设置底层通信的读取timeout
     * @param timeout
     */
    public void setSoTimeout(int timeout){
        // Socket read timeout in milliseconds for the Apache path. request(request, timeOut)
        // writes the caller's value here and leaves it in place, so a later requestSync on the
        // same instance runs with it until something sets it again.
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
    }
    
    /**
     * 设置tcp的连接超时
     * @param timeout
     */
    public void setConnectionTimeout(int timeout) {
        // Applies to Apache clients created after the call, since each new DefaultHttpClient reads
        // the shared httpParams.
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
    }
    
    /**
     * 设置tcp掉包缓存大小
     * @param size
     */
    public void setSocketBufferSize(int size) {
        // Apache path only; the HttpURLConnection requests never see this value.
        HttpConnectionParams.setSocketBufferSize(httpParams, size);
    }
    
    /**
     * 设置tcp不延迟提交，true表示不延迟
     * @param tcpNoDelay
     */
    public void setTcpNoDelay(boolean tcpNoDelay) {
        // Stored in httpParams like the other socket options, so it only affects the Apache
        // client.
        HttpConnectionParams.setTcpNoDelay(httpParams, tcpNoDelay);
    }
    
    /**
     * 设置一些系统级的http header
     * @param httpHeaders
     */
    public void setHttpHeaders(Map<String, String> httpHeaders) {
        // Merges into the existing map rather than replacing it, so a key already present takes
        // the new value and other keys stay. HashMap.putAll throws NullPointerException when given
        // a null map.
        this.httpHeaders.putAll(httpHeaders);
    }
    
    /**
     * 设置单个header
     * @param key
     * @param value
     */
    public void setHttpHeader(String key, String value) {
        // Replaces any value already stored under the same key; the header reaches only requests
        // started after this call.
        this.httpHeaders.put(key, value);
    }
    
    /**
     * 同步阻塞方式执行请求
     * @param request
     * @return 返回响应内容
     */
    public String requestSync(HttpUriRequest request) {
        // Blocks the calling thread until the whole body is read. Instead of returning -1 like the
        // asynchronous starters, it throws InvalidateOperateException when an asynchronous request
        // on this instance is still RUNNING.
        if (ExcutingStatus.RUNNING == status) {
            CustomLog.e(tag, "async request running...");
            throw new InvalidateOperateException("async request running...");
        }
        
        // This is the code used when no response comes back. Whichever catch below runs replaces
        // it; it stays HTTP_SERVER_ERROR only when execute returns without throwing.
        int state = HttpErrorCode.HTTP_SERVER_ERROR;
        
        // Kept so cancel() can abort this request from another thread while execute blocks.
        this.request = request;
        
        String mUrl = request.getURI().toString();
        // 低版本系统的https请求使用HttpURLConnection
        if(android.os.Build.VERSION.RELEASE != null && isLowSystemVersion(android.os.Build.VERSION.RELEASE) && mUrl.startsWith("https")){
        	// On old releases such as "4.4.2" or "5.1.1", https URLs go through HttpURLConnection.
        	// That path logs failures and returns an empty string instead of throwing, and it sets
        	// httpHeaders as connection properties rather than adding them below.
        	return requestSynHttps(request);
        }
        
        // addHeader appends rather than replaces, so passing the same request object a second time
        // adds each header again.
        if (null != httpHeaders) {
            Iterator<Entry<String, String>> iter = httpHeaders.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                CustomLog.d(tag, "add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        HttpClient httpClient = null;
        
        // Set only after headers are attached. Each return and throw after the response arrives
        // resets it to NONE first, so a caught failure does not leave the instance locked.
        status = ExcutingStatus.RUNNING;
        
        // A new client for each call, built on the shared httpParams, so the user agent, charsets
        // and current timeouts all apply.
        httpClient = new DefaultHttpClient(httpParams);
        HttpResponse response = null;
        
        try {
        	
        	//判断是否使用代理
            if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                // Proxy settings are read from GlobalHttpConfig on every call, so a change there
                // takes effect on the next request; the host and port go into this client's params
                // as its default route.
                CustomLog.d(tag, "DefaultHttpClient 使用proxy代理");
                //proxy 不做身份验证
                HttpHost proxy = new HttpHost(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort());
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                response = httpClient.execute(request);
            } else {
                CustomLog.d(tag, "DefaultHttpClient 不使用proxy代理");
                response = httpClient.execute(request);
            }
        }
        // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
        catch (ClientProtocolException e) {
            state = HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR;
            CustomLog.e(tag, "http client execute fail, ClientProtocolException:" + e.getMessage());
        }
        // http请求错误，http的请求序列到达错误的状态
        catch (IllegalStateException e) {
            state = HttpErrorCode.HTTP_ILLEGAL_STATE;
            CustomLog.e(tag, "http client execute fail, IllegalStateException:" + e.getMessage());
        }
        // 连接超时，连接时才有可能出现
        catch (ConnectTimeoutException e) {
            // ConnectTimeoutException, SocketException and SocketTimeoutException are all
            // IOException subclasses, so these catches have to stay above the IOException catch.
            // Otherwise the compiler rejects them as unreachable and their specific codes are
            // lost.
            CustomLog.e(tag, "http client execute fail, ConnectTimeoutException:" + e.getMessage());
            state = HttpErrorCode.HTTP_CONNECT_TIMEOUT;
        }
        // socket错误，socket连接时才有可能出现
        catch (SocketException e) {
            state = HttpErrorCode.HTTP_SOCKET_ERROR;
            CustomLog.e(tag, "http client execute fail, SocketException:" + e.getMessage());
        }
        // socket超时，与对方通信时读到一半过程出现
        catch (SocketTimeoutException e) {
            CustomLog.e(tag, "http client execute fail, SocketTimeoutException:" + e.getMessage());
            state = HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT;
        }
        // 底层通信（socket）连接失败的处理
        catch (IOException e) {
            // Any other I/O failure during execute, for example an unresolved host, ends up here
            // as HTTP_IO_EXCEPTION.
            CustomLog.e(tag, "http client execute fail, IOException:" + e.getMessage());
            state = HttpErrorCode.HTTP_IO_EXCEPTION;
        }
        catch (IllegalArgumentException e) {
            state = HttpErrorCode.HTTP_ILLEGAL_ARGUMENT;
            CustomLog.e(tag, "http client execute fail, IllegalArgumentException:" + e.getMessage());
        }
        
        
        // A null response means execute threw and one of the catches set state. The else branch
        // then throws ConnectException with that code as text, for example the
        // HTTP_CONNECT_TIMEOUT value after a failed connect.
        if (null != response) {
            StatusLine statusLine = response.getStatusLine();
            if (null == statusLine) {
                CustomLog.e(tag, "http response body invalidate");
                status = ExcutingStatus.NONE;
                // execute succeeded here, so state still holds HTTP_SERVER_ERROR, and that is the
                // code the exception carries.
                throw new ConnectException(Integer.toString(state));
            }
            else {
                int statusCode = statusLine.getStatusCode();
                // 状态码必须是200或者206
                if (HttpStatus.SC_OK != statusCode && HttpStatus.SC_PARTIAL_CONTENT != statusCode) {
                    // Any status other than 200 or 206 throws UnhandledHttpStatus whose message is
                    // the status itself; a missing page gives the message "404".
                    CustomLog.e(tag, "http response statusCode invalidate, status code:" + statusCode);
                    status = ExcutingStatus.NONE;
                    throw new UnhandledHttpStatus(Integer.toString(statusCode));
                }
                else {
                    // HttpEntity reports -1 when the length is unknown; the code below assumes a
                    // 200 or 206 response always has an entity.
                    long contentLength = response.getEntity().getContentLength();
                    // 响应内容
                    if (!(-1 == contentLength && response.getEntity().isChunked())) {
                        // The range test is skipped only for a chunked body of unknown length.
                        // Otherwise a length above Integer.MAX_VALUE, which could not size the
                        // buffer, or below -1 is rejected. A non-chunked -1 still passes because
                        // it is not below -1.
                        if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                            //长度错误
                            CustomLog.e(tag, "invalidate http response content length");
                            status = ExcutingStatus.NONE;
                            throw new InvalidateHttpResponse(Integer.toString(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH));
                        }
                    }

                    // A declared length of 500 gives a 500-byte starting buffer. For an unknown
                    // length of -1 the 8192 default is used, and the buffer grows as reads append
                    // past its capacity.
                    int buffersize = BUFFER_SIZE;
                    //如果长度不小于0才赋值，否则使用BUFFER_SIZE默认值。
                    if(contentLength>=0){
                    	buffersize = (int)contentLength;
                    }
                    
                    // The buffer's capacity can end up larger than the data, so the String below
                    // is built from length() bytes and not from the whole backing array.
                    ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(buffersize);
                    int readed = 0;
                    try {
                        byte[] buf = new byte[BUFFER_SIZE];
                        
                        InputStream bis = response.getEntity().getContent();
                        while (true) {
                            // Reads up to BUFFER_SIZE bytes at a time until the stream signals end
                            // with -1; readed keeps the running total for the length check below.
                            int ret = bis.read(buf);
                            
                            if (-1 == ret) {
                                break;
                            }
                            readed += ret;

                            byteArrayBuffer.append(buf, 0, ret);
                        }
                        
                        // Closing the content stream releases the connection back to this client's
                        // manager.
                        bis.close();
                    }
                    catch (IOException e) {
                        CustomLog.e(tag, "read data error:" + e.getMessage());
                        status = ExcutingStatus.NONE;
                        throw new InvalidateHttpResponse(Integer.toString(HttpErrorCode.HTTP_IO_EXCEPTION));
                    }
                    
                    // Catches a body that ended early: a declared length of 1000 with only 600
                    // bytes read throws here. An unknown length of -1 can never trigger this test.
                    if (readed < contentLength) {
                        CustomLog.e(tag, "read http response error");
                        status = ExcutingStatus.NONE;
                        throw new InvalidateHttpResponse(Integer.toString(HttpErrorCode.HTTP_IO_EXCEPTION));
                    }
                    
                    // Reset before the String conversion, because both the success path and the
                    // charset failure return from here.
                    status = ExcutingStatus.NONE;
                    try {
                        // 只取已读取的部分，缓冲区容量可能大于数据长度
						return new String(byteArrayBuffer.buffer(), 0, byteArrayBuffer.length(), getContentCharset());
					} catch (UnsupportedEncodingException e) {
						// Reached when getContentCharset names a charset the platform does not
						// support. The body bytes are dropped and the caller gets an empty string
						// with status already NONE.
						CustomLog.e(tag, "http response:" + e.getMessage());
					}
                    return "";
                }
            }
        }
        else {
            // The same ConnectException as for a missing status line, but state holds the code
            // that the matching catch recorded.
            CustomLog.e(tag, "http response body invalidate");
            status = ExcutingStatus.NONE;
            throw new ConnectException(Integer.toString(state));
        }
    }
    
    /**
     * 同步阻塞方式请求https
     * @param urlStr https地址
     * @param caPath 证书路径，为空，不需要证书
     * @param method Post | Get
     * @param data 请求参数
     * @return 返回请求结果，响应码错误时返回空字符串
     */
    public String requestSyncWithHttps(String urlStr, String caPath, String method, String data){
        // Standalone blocking HTTPS call that ignores httpParams, httpHeaders, the proxy settings
        // and status. Every failure up to reading the response code throws
        // InvalidateOperateException with an HttpErrorCode value as text.
        HttpsURLConnection urlConn;
        
        URL url = null;
        try {
            // A string that is not a well-formed URL maps to HTTP_ILLEGAL_ARGUMENT.
            url = new URL(urlStr);
        } catch (MalformedURLException e) {  
            CustomLog.d(tag, "requestSyncWithHttps URL error e=" + e.toString());
            throw new InvalidateOperateException(Integer.toString(HttpErrorCode.HTTP_ILLEGAL_ARGUMENT));
        }
        
        try {
            // urlStr has to use https, since the connection is cast to HttpsURLConnection.
            urlConn = (HttpsURLConnection) url.openConnection();
        } catch (IOException e) {
            CustomLog.d(tag, "requestSyncWithHttps openConnection error e=" + e.toString());  
            throw new InvalidateOperateException(Integer.toString(HttpErrorCode.HTTP_IO_EXCEPTION));
        }
        
        // With a path, trust comes from the single certificate file through getSSLSocketFactory,
        // and host names are checked by GalnefenHostnameVerifier.INSTANCE; null keeps the platform
        // defaults. A file that cannot be opened maps to HTTP_ILLEGAL_ARGUMENT.
        if(caPath != null){
            try {
                File cerFile = new File(caPath);
                // getSSLSocketFactory closes the file stream once it has parsed it, and returns
                // null if any step of building the factory fails.
                urlConn.setSSLSocketFactory(getSSLSocketFactory(new FileInputStream(cerFile)));
                urlConn.setHostnameVerifier(GalnefenHostnameVerifier.INSTANCE);
            } catch (FileNotFoundException e) {
                CustomLog.d(tag, "requestSyncWithHttps open file error e=" + e.toString());  
                throw new InvalidateOperateException(Integer.toString(HttpErrorCode.HTTP_ILLEGAL_ARGUMENT));
            }
        }

        //超时时间设置
        urlConn.setReadTimeout(SOCKET_TIMEOUT);
        // Uses the timeouts captured at construction; setSoTimeout and setConnectionTimeout calls
        // only change httpParams and do not reach this connection.
        urlConn.setConnectTimeout(CONNECTION_TIMEOUT);
        
        //连接设置
        urlConn.setDoOutput(true);  
        // Output is enabled above for every method because data is always written after connect();
        // caching is off and redirects are followed.
        urlConn.setDoInput(true);  
        urlConn.setUseCaches(false);
        urlConn.setInstanceFollowRedirects(true);
        
        try {
            // Method names HttpURLConnection does not accept fail here and are reported as
            // HTTP_CLIENT_PROTOCOL_ERROR.
            urlConn.setRequestMethod(method);
        } catch (ProtocolException e) {
            CustomLog.d(tag, "requestSyncWithHttps setRequestMethod error e=" + e.toString());  
            throw new InvalidateOperateException(Integer.toString(HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR));
        }
        
        try {
            // Connects before the body is written; a failed handshake or unreachable host becomes
            // HTTP_IO_EXCEPTION.
            urlConn.connect();
        } catch (IOException e) {
            CustomLog.d(tag, "requestSyncWithHttps connect error e=" + e.toString());  
            throw new InvalidateOperateException(Integer.toString(HttpErrorCode.HTTP_IO_EXCEPTION));
        }  
      
        DataOutputStream os;
        int responseCode;
        try {
            os = new DataOutputStream(urlConn.getOutputStream());
            // data must not be null. writeBytes keeps only the low eight bits of each char, so the
            // payload is written correctly only when it is ASCII or Latin-1 text.
            os.writeBytes(data);  
            os.flush();  
            os.close();
            // Asking for the response code sends the request and waits for the status line, so
            // network errors there fall into the same HTTP_IO_EXCEPTION catch as the write.
            responseCode = urlConn.getResponseCode();
        } catch (IOException e) {
            CustomLog.d(tag, "requestSyncWithHttps writeBytes error e=" + e.toString()); 
            throw new InvalidateOperateException(Integer.toString(HttpErrorCode.HTTP_IO_EXCEPTION));
        }
        
        // Only 200 and 206 have their body read; any other code is logged and the caller gets an
        // empty string.
        if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL){
            //接收服务器返回信息
            InputStream is;
            try {
                is = urlConn.getInputStream();
                // The body is read in 1024-byte chunks, and each chunk is turned into a String
                // with the platform default charset before it is appended.
                StringBuilder sb = new StringBuilder();  
                byte[] buffer = new byte[1024];  
                int readed = 0;  
                while ((readed = is.read(buffer)) != -1) {  
                  sb.append(new String(buffer, 0, readed));  
                }
                // A read error while collecting the body throws InvalidateHttpResponse rather than
                // InvalidateOperateException.
                return sb.toString();
            } catch (IOException e) {
                CustomLog.d(tag, "requestSyncWithHttps readResponse error e=" + e.toString());  
                throw new InvalidateHttpResponse(Integer.toString(HttpErrorCode.HTTP_IO_EXCEPTION));
            }

        }else{
            //错误处理
            CustomLog.e(tag, "requestSyncWithHttps 错误:" + responseCode);
            // An empty string here stands for any status other than 200 or 206; the code itself
            // only reaches the log.
            return "";
        }
        
    }
    
	/**
	 * Builds a TLS socket factory whose trust store holds only the given certificates, trusting
	 * them as anchors for server chains. Each stream is parsed as X.509, added under aliases "0",
	 * "1" and so on in argument order, and then closed. A TrustManagerFactory of the platform's
	 * default algorithm turns the store into trust managers. Any failure is logged and yields null
	 * instead of an exception.
	 */
	private static javax.net.ssl.SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {  
        try {  
          CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");  
          KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());  
          // A KeyStore has to be loaded before entries can be added; load(null) starts it empty,
          // so only the certificates passed in are trusted.
          keystore.load(null);  
          int index = 0;  
          for (InputStream certificate : certificates) {  
            // The index only has to make aliases unique within this store; two files give "0" and
            // "1".
            String certificateAlias = Integer.toString(index++);  
            keystore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));  
            if (certificate != null) {  
              try {
                certificate.close();
              } catch (IOException e) {
                  CustomLog.d(tag, "getSSLSocketFactory error e=" + e.toString());  
              }
            }  
          }  
          // A fresh TLS context is made for each call, so factories built from different
          // certificate files do not share trust.
          SSLContext sslContext = SSLContext.getInstance("TLS");  
          TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory  
              .getDefaultAlgorithm());  
          trustManagerFactory.init(keystore);  
          // No key managers are passed, so the connection offers no client certificate;
          // SecureRandom seeds the handshake.
          sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());  
          return sslContext.getSocketFactory();  
        } catch (Exception e) {  
        	CustomLog.d(tag,"getSSLSocketFactory "+e.toString());
            e.printStackTrace();  
        }
        // Reached only after the catch; callers receive null in place of a factory.
        return null;  

    } 
    
	/**
	 * 异步方式执行请求，结果通过回调返回
	 * 
	 * @param request
	 * @return 返回-1表示已有请求在执行，返回0表明请求已发起
	 */
    public int requestHttps(HttpUriRequest request) {
        // Same Apache-client flow as request(), without the closeHttpsCer branch. It returns 0
        // once the task is queued, not when the request finishes, and -1 when another request is
        // still RUNNING.
        if (ExcutingStatus.RUNNING == status) {
            CustomLog.e(tag, "async request running...");
            return -1;
        }
        
        // Stored before the task starts so cancel() can abort it at any point.
        this.request = request;
        
        String mUrl = request.getURI().toString();
        // 低版本系统的https请求使用HttpURLConnection
        if(android.os.Build.VERSION.RELEASE != null && isLowSystemVersion(android.os.Build.VERSION.RELEASE) && mUrl.startsWith("https")){
        	// The overload called here sets status to RUNNING itself and reads httpHeaders on its
        	// own pool thread, so this branch neither copies headers nor sets status.
        	requestHttps(request,false);
            return 0;
        }
        
        // Headers are attached on the caller's thread before the task starts, so later header
        // changes do not affect this request.
        if (null != httpHeaders) {
            Iterator<Entry<String, String>> iter = httpHeaders.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                CustomLog.d(tag, "add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Set on the caller's thread before the task is queued, so a second call straight after
        // returns -1 even if the background work has not begun.
        status = ExcutingStatus.RUNNING;
        
        // The anonymous task captures this instance; its result flows through doInBackground on a
        // pool thread and then onPostExecute on the main thread.
        task = new AsyncTask<HttpUriRequest, byte[], ResponseEntry>() {
            
            // Runs on a pool thread. It only builds a ResponseEntry and streams the body to
            // onReadData, and leaves status and the result callbacks to onPostExecute.
            @Override
            protected ResponseEntry doInBackground(HttpUriRequest... params) {
                // The fallback code when execute returns without a response; any catch below
                // overwrites it.
                int state = HttpErrorCode.HTTP_SERVER_ERROR;
                HttpClient httpClient = null;
                
                HttpResponse response = null;

                try {
                    // Building the client inside the try sends a failure during construction to
                    // the catches instead of out of doInBackground.
                    httpClient = new DefaultHttpClient(httpParams);
                    // Proxy settings are read from GlobalHttpConfig each time the task runs, not
                    // when the request was started.
                    if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                        CustomLog.d(tag, "DefaultHttpClient 使用proxy代理");
                        //proxy 不做身份验证
                        HttpHost proxy = new HttpHost(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort());
                        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                        response = httpClient.execute(params[0]);
                    } else {
                        CustomLog.d(tag, "DefaultHttpClient 不使用proxy代理");
                        response = httpClient.execute(params[0]);
                    }
                }
                // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
                catch (ClientProtocolException e) {
                    state = HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR;
                    CustomLog.e(tag, "http client execute fail, ClientProtocolException:" + e.getMessage());
                }
                // http请求错误，http的请求序列到达错误的状态
                catch (IllegalStateException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_STATE;
                    CustomLog.e(tag, "http client execute fail, IllegalStateException:" + e.getMessage());
                }
                // 连接超时，连接时才有可能出现
                catch (ConnectTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, ConnectTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_CONNECT_TIMEOUT;
                }
                // socket错误，socket连接时才有可能出现
                catch (SocketException e) {
                    state = HttpErrorCode.HTTP_SOCKET_ERROR;
                    CustomLog.e(tag, "http client execute fail, SocketException:" + e.getMessage());
                }
                // socket超时，与对方通信时读到一半过程出现
                catch (SocketTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, SocketTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT;
                }
                // 底层通信（socket）连接失败的处理
                catch (IOException e) {
                    CustomLog.e(tag, "http client execute fail, IOException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_IO_EXCEPTION;
                }
                catch (IllegalArgumentException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_ARGUMENT;
                    CustomLog.e(tag, "http client execute fail, IllegalArgumentException:" + e.getMessage());
                }
                
                // In the asynchronous paths, failures become result codes rather than exceptions,
                // so every branch below returns a ResponseEntry.
                if (null != response) {
                    StatusLine statusLine = response.getStatusLine();
                    if (null == statusLine) {
                        CustomLog.e(tag, "http response body invalidate");
                        // execute succeeded, so state still holds its HTTP_SERVER_ERROR default
                        // here.
                        return new ResponseEntry(state, null);
                    }
                    else {
                        int statusCode = statusLine.getStatusCode();
                        // 状态码必须是200或者206
                        if (HttpStatus.SC_OK != statusCode && HttpStatus.SC_PARTIAL_CONTENT != statusCode) {
                            CustomLog.e(tag, "http response statusCode invalidate, status code:" + statusCode);
                            // The raw HTTP status becomes the failure code, so onRequestFailed can
                            // get values such as 404 or 500 as well as HttpErrorCode constants.
                            return new ResponseEntry(statusCode, null);
                        }
                        else {
                            // -1 here means the length is unknown; the test below rejects anything
                            // below -1 or above Integer.MAX_VALUE unless the body is chunked with
                            // an unknown length.
                            long contentLength = response.getEntity().getContentLength();
                            // 响应内容
                            if (!(-1 == contentLength && response.getEntity().isChunked())) {
                                if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                                    //长度错误
                                    CustomLog.e(tag, "invalidate http response content length");
                                    return new ResponseEntry(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH, null);
                                }
                            }
                            
                            // The body counts as gzip only when some Content-Encoding header
                            // equals "gzip" exactly; "GZIP" or "x-gzip" take the plain byte branch
                            // instead.
                            boolean isGzip = false;
                            //判断是否是gzip压缩格式
                            Header[] encodingHeader = response.getHeaders("Content-Encoding");
                            for (Header header : encodingHeader) {
                                if ("gzip".equals(header.getValue())) {
                                    isGzip = true;
                                    CustomLog.d("tag", "http response isGzip=" + isGzip);
                                    break;
                                }
                            }
                            
                            // onStart gets the length cast to int, -1 when unknown. The range
                            // check above keeps the cast from wrapping, and gzip bodies skip
                            // onStart because their declared length is the compressed size.
                            if(!isGzip){
                                //gzip压缩时不回调onStart
                                onStart((int) contentLength);
                            }
                            // One buffer is reused for every read; onReadData sees the same array
                            // again on each call.
                            byte[] buf = new byte[BUFFER_SIZE];
                            int readed = 0;
                            try {
                                // Puts the instance default back into httpParams before reading;
                                // the timed variant of request() applies its own value at this
                                // point instead.
                                setSoTimeout(SOCKET_TIMEOUT);
                                //网络读取的字符流
                                InputStream bis = response.getEntity().getContent();
                                if(isGzip){
                                    // The whole decompressed body is decoded as UTF-8 regardless
                                    // of setContentCharset, split into lines and joined with "\n",
                                    // so "a\r\nb" arrives as "a\nb\n" in a single
                                    // onReadData(String) call.
                                    GZIPInputStream gzipin = new GZIPInputStream(bis);
                                    InputStreamReader inputReader = new InputStreamReader(gzipin,HTTP.UTF_8);
                                    BufferedReader bufReader = new BufferedReader(inputReader);
                                    String line = "";  
                                    StringBuffer sb = new StringBuffer();
                                    while ((line = bufReader.readLine()) != null) {  
                                        sb.append(line); 
                                        sb.append("\n");
                                    }
                                    
                                    
                                    onReadData(sb.toString());
                                }else{
                                    // Each read hands onReadData the shared buffer and the count
                                    // of valid bytes. The next read overwrites the buffer, so an
                                    // implementation has to copy what it keeps before returning,
                                    // and it runs on the pool thread, not the main thread.
                                    while (true) {
                                        int ret = bis.read(buf);
                                        if (-1 == ret) {
                                            break;
                                        }
                                        readed += ret;
                                        onReadData(buf, ret);
                                    }
                                }
                            }
                            catch (IOException e) {
                                CustomLog.e(tag, "read data error:" + e.getMessage());
                                setSoTimeout(SOCKET_TIMEOUT);
                                // A broken stream mid-body turns into HTTP_IO_EXCEPTION; any bytes
                                // already passed to onReadData stay delivered.
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            
                            // readed counts only the plain-branch reads, so the early-end check
                            // covers non-gzip bodies; a declared 2000 with 1500 read fails, an
                            // unknown -1 never does.
                            if (!isGzip && readed < contentLength) {
                                CustomLog.e(tag, "read http response error");
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            setSoTimeout(SOCKET_TIMEOUT);
                            // Code 0 marks success. The response goes to onRequestFinished with
                            // its body already consumed by the loop above, so only the status line
                            // and headers are left to use.
                            return new ResponseEntry(0, response);
                            
                        }
                    }
                }
                else {
                    CustomLog.e(tag, "http response body invalidate");
                    return new ResponseEntry(state, null);
                }
            }
            
            // Runs on the main thread after doInBackground returns.
            @Override
            protected void onPostExecute(ResponseEntry result) {
                // NONE at this point means cancel() ran while the task was working, so the result
                // is dropped with no callback.
                if (ExcutingStatus.NONE == AsyncHttp.this.status) {
                    CustomLog.w(tag, "async task already cancel");
                    return;
                }
                
                // Reset before the callbacks run, so onRequestFinished or onRequestFailed can
                // start the next request on this same instance.
                AsyncHttp.this.status = ExcutingStatus.NONE;
                
                // 0 is the only success value; each other code, whether an HttpErrorCode constant
                // or an HTTP status, goes to onRequestFailed.
                if (0 == result.code) {
                    // 正常返回结果
                    AsyncHttp.this.onRequestFinished(result.response);
                }
                else {
                    // 异常情况，上抛异常错误码和异常描述
                    CustomLog.e(tag, "http request error, errorcode:" + result.code);
                    AsyncHttp.this.onRequestFailed(result.code);
                }
            }
            
            // AsyncTask calls this instead of onPostExecute once task.cancel(true) has run, so a
            // cancelled request gets only this log line and neither result callback.
            @Override
            protected void onCancelled(ResponseEntry result) {
                CustomLog.w(tag, "async task onCancelled");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        
        return 0;
    }
    
    /**
     * 异步方式执行请求，结果通过回调返回
     * 
     * @param request
     * @return 返回-1表示已有请求在执行，返回0表明请求已发起
     */
    public int request(HttpUriRequest request) {
        // Main asynchronous entry point. It returns -1 while another request is RUNNING, and 0
        // once the work is queued or handed to the HttpURLConnection path.
        if (ExcutingStatus.RUNNING == status) {
            CustomLog.e(tag, "async request running...");
            return -1;
        }
        
        // Saved so cancel() can abort it; both the Apache and the old-release branches start from
        // this same object.
        this.request = request;
        
        String mUrl = request.getURI().toString();
        // 低版本系统的https请求使用HttpURLConnection
        if(android.os.Build.VERSION.RELEASE != null && isLowSystemVersion(android.os.Build.VERSION.RELEASE) && mUrl.startsWith("https")){
        	// On releases such as "5.0.2" an https URL is handed over here, and the method, URL
        	// and, for post methods, the HttpPost body are read from this request.
        	requestHttps(request,false);
            return 0;
        }
        
        // Headers go onto the request object itself, so they travel with it into the pool thread.
        if (null != httpHeaders) {
            Iterator<Entry<String, String>> iter = httpHeaders.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                CustomLog.d(tag, "add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Marked RUNNING before the task exists, so cancel() called immediately afterwards still
        // sees a request to stop.
        status = ExcutingStatus.RUNNING;
        
        // Differs from requestHttps(HttpUriRequest) only in the closeHttpsCer branch and the extra
        // catch-all below.
        task = new AsyncTask<HttpUriRequest, byte[], ResponseEntry>() {
            
            // Runs on a pool thread. The client is chosen from GlobalHttpConfig, then the request
            // is executed and the body streamed exactly as in requestHttps(HttpUriRequest).
            @Override
            protected ResponseEntry doInBackground(HttpUriRequest... params) {
                int state = HttpErrorCode.HTTP_SERVER_ERROR;
                HttpClient httpClient = null;
                
                HttpResponse response = null;
                
                try {
                    
                    // When GlobalHttpConfig.getCloseHttpsCer() is "1", a separate client is built
                    // with a fresh parameter set, HTTP/1.1 and UTF-8, and its own scheme registry.
                    // This client never sees httpParams, so the user agent, element charset and
                    // timeouts of this instance do not apply to it.
                    if ("1".equals(GlobalHttpConfig.getInstance().getCloseHttpsCer())) {
                        final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        // An empty trust store is loaded and handed to MySSLSocketFactory.
                        trustStore.load(null, null);
                        SSLSocketFactory sf = new MySSLSocketFactory(trustStore);
                        sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER); // 允许所有主机的验证
                        
                        HttpParams httpparams = new BasicHttpParams();
                        HttpProtocolParams.setVersion(httpparams, HttpVersion.HTTP_1_1);
                        HttpProtocolParams.setContentCharset(httpparams, HTTP.UTF_8);
                        
                        // The registry maps plain http to port 80 and https to port 443 through
                        // the factory above.
                        SchemeRegistry schReg = new SchemeRegistry();
                        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                        schReg.register(new Scheme("https", sf, 443));
                        
                        ClientConnectionManager conManager = new ThreadSafeClientConnManager(httpparams,
                                schReg);
                        // The connection manager and the parameter set must be the same pair the
                        // registry was built with.
                        httpClient = new DefaultHttpClient(conManager, httpparams);
                        
                    }
                    else {
                        // Normal case: a client on the shared httpParams, like the other Apache
                        // paths.
                        httpClient = new DefaultHttpClient(httpParams);
                    }
                    // The proxy goes onto whichever client was chosen, including the separately
                    // built one.
                    if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                        CustomLog.d(tag, "DefaultHttpClient 使用proxy代理");
                        //proxy 不做身份验证
                        HttpHost proxy = new HttpHost(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort());
                        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                        response = httpClient.execute(params[0]);
                    } else {
                        CustomLog.d(tag, "DefaultHttpClient 不使用proxy代理");
                        response = httpClient.execute(params[0]);
                    }
                }
                // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
                catch (ClientProtocolException e) {
                    state = HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR;
                    CustomLog.e(tag, "http client execute fail, ClientProtocolException:" + e.getMessage());
                }
                // http请求错误，http的请求序列到达错误的状态
                catch (IllegalStateException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_STATE;
                    CustomLog.e(tag, "http client execute fail, IllegalStateException:" + e.getMessage());
                }
                // 连接超时，连接时才有可能出现
                catch (ConnectTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, ConnectTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_CONNECT_TIMEOUT;
                }
                // socket错误，socket连接时才有可能出现
                catch (SocketException e) {
                    state = HttpErrorCode.HTTP_SOCKET_ERROR;
                    CustomLog.e(tag, "http client execute fail, SocketException:" + e.getMessage());
                }
                // socket超时，与对方通信时读到一半过程出现
                catch (SocketTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, SocketTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT;
                }
                // 底层通信（socket）连接失败的处理
                catch (IOException e) {
                    CustomLog.e(tag, "http client execute fail, IOException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_IO_EXCEPTION;
                }
                catch (IllegalArgumentException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_ARGUMENT;
                    CustomLog.e(tag, "http client execute fail, IllegalArgumentException:" + e.getMessage());
                } catch (Exception e){
                	CustomLog.e(tag, "http client execute fail, IOException :" + e.getMessage());
                    state = HttpErrorCode.HTTP_IO_EXCEPTION;
                }
                
                // From here on the handling matches requestHttps(HttpUriRequest): codes for
                // failures, 0 with the consumed response for success.
                if (null != response) {
                    StatusLine statusLine = response.getStatusLine();
                    if (null == statusLine) {
                        CustomLog.e(tag, "http response body invalidate");
                        return new ResponseEntry(state, null);
                    }
                    else {
                        int statusCode = statusLine.getStatusCode();
                        // 状态码必须是200或者206
                        if (HttpStatus.SC_OK != statusCode && HttpStatus.SC_PARTIAL_CONTENT != statusCode) {
                            CustomLog.e(tag, "http response statusCode invalidate, status code:" + statusCode);
                            // Same convention as elsewhere: the HTTP status itself becomes the
                            // failure code.
                            return new ResponseEntry(statusCode, null);
                        }
                        else {
                            // Unknown length is -1; only a chunked body of unknown length skips
                            // the range test.
                            long contentLength = response.getEntity().getContentLength();
                            // 响应内容
                            if (!(-1 == contentLength && response.getEntity().isChunked())) {
                                if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                                    //长度错误
                                    CustomLog.e(tag, "invalidate http response content length");
                                    return new ResponseEntry(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH, null);
                                }
                            }
                            
                            // Same exact-match gzip test; any other Content-Encoding value is
                            // streamed as raw bytes.
                            boolean isGzip = false;
                            //判断是否是gzip压缩格式
                            Header[] encodingHeader = response.getHeaders("Content-Encoding");
                            for (Header header : encodingHeader) {
                                if ("gzip".equals(header.getValue())) {
                                    isGzip = true;
                                    CustomLog.d("tag", "http response isGzip=" + isGzip);
                                    break;
                                }
                            }
                            
                            // Skipped for gzip, so subclasses must not rely on onStart always
                            // coming before onReadData.
                            if(!isGzip){
                                //gzip压缩时不回调onStart
                                onStart((int) contentLength);
                            }
                            // Fresh buffer per task, still shared across the reads of this task.
                            byte[] buf = new byte[BUFFER_SIZE];
                            int readed = 0;
                            try {
                                // Resets the read timeout in the shared httpParams to the instance
                                // default, undoing any value left by the timed request variant.
                                setSoTimeout(SOCKET_TIMEOUT);
                                //网络读取的字符流
                                InputStream bis = response.getEntity().getContent();
                                // A gzip body is decompressed as a stream and delivered whole;
                                // nothing reaches onReadData until the full body is read.
                                if(isGzip){
                                    GZIPInputStream gzipin = new GZIPInputStream(bis);
                                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(gzipin,HTTP.UTF_8));
                                    String line = "";  
                                    StringBuffer sb = new StringBuffer();
                                    while ((line = bufReader.readLine()) != null) {  
                                        sb.append(line); 
                                        sb.append("\n");
                                    }
                                    
                                    
                                    // The String overload fires once, on the pool thread, with
                                    // every line terminated by "\n".
                                    onReadData(sb.toString());
                                }else{
                                    // Each chunk goes to onReadData as soon as it is read, so
                                    // subclasses can write large bodies out without holding them
                                    // in memory.
                                    while (true) {
                                        int ret = bis.read(buf);
                                        if (-1 == ret) {
                                            break;
                                        }
                                        readed += ret;
                                        onReadData(buf, ret);
                                    }
                                }
                            }
                            catch (IOException e) {
                                CustomLog.e(tag, "read data error:" + e.getMessage());
                                setSoTimeout(SOCKET_TIMEOUT);
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            
                            // Same early-end test; gzip bodies are never checked because readed
                            // stays 0 for them.
                            if (!isGzip && readed < contentLength) {
                                CustomLog.e(tag, "read http response error");
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            setSoTimeout(SOCKET_TIMEOUT);
                            // Success: onPostExecute passes this already-read response to
                            // onRequestFinished(HttpResponse).
                            return new ResponseEntry(0, response);
                            
                        }
                    }
                }
                else {
                    CustomLog.e(tag, "http response body invalidate");
                    return new ResponseEntry(state, null);
                }
            }
            
            // Main thread; NONE means the result arrived after cancel() and is dropped.
            @Override
            protected void onPostExecute(ResponseEntry result) {
                // This check is what makes cancel() effective even when abort() could not stop the
                // request in time.
                if (ExcutingStatus.NONE == AsyncHttp.this.status) {
                    CustomLog.w(tag, "async task already cancel");
                    return;
                }
                
                // Cleared before the callbacks, so a callback can start another request right
                // away.
                AsyncHttp.this.status = ExcutingStatus.NONE;
                
                if (0 == result.code) {
                    // 正常返回结果
                    AsyncHttp.this.onRequestFinished(result.response);
                }
                else {
                    // 异常情况，上抛异常错误码和异常描述
                    CustomLog.e(tag, "http request error, errorcode:" + result.code);
                    AsyncHttp.this.onRequestFailed(result.code);
                }
            }
            
            // Only logs; no failure callback is sent for a cancelled request.
            @Override
            protected void onCancelled(ResponseEntry result) {
                CustomLog.w(tag, "async task onCancelled");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        
        return 0;
    }
    
    /**
     * 用于文件下载
     * 
     * @param request
     * @return
     */
    public int requestDownload(HttpUriRequest request) {
        // Same Apache flow as requestHttps(HttpUriRequest). Unlike request() it does not log when
        // busy, and on old releases it asks the HttpURLConnection path to skip its doOutput and
        // doInput setup.
        if (ExcutingStatus.RUNNING == status) {
            return -1;
        }
        
        // Saved for cancel(), as in the other starters.
        this.request = request;
        
        String mUrl = request.getURI().toString();
        // 低版本系统的https请求使用HttpURLConnection
        if(android.os.Build.VERSION.RELEASE != null && isLowSystemVersion(android.os.Build.VERSION.RELEASE) && mUrl.startsWith("https")){
        	// isDownLoad true here is the only difference from request() on old releases.
        	requestHttps(request,true);
            return 0;
        }
        
        // Headers are added to the request object before the task starts, as in request().
        if (null != httpHeaders) {
            Iterator<Entry<String, String>> iter = httpHeaders.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                CustomLog.d(tag, "add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // RUNNING from this point until onPostExecute or cancel() resets it.
        status = ExcutingStatus.RUNNING;
        
        // The task body matches requestHttps(HttpUriRequest): it executes, checks the status and
        // length, and streams to the same callbacks.
        task = new AsyncTask<HttpUriRequest, byte[], ResponseEntry>() {
            
            // Runs off the main thread; onStart and the onReadData overloads are called from here.
            @Override
            protected ResponseEntry doInBackground(HttpUriRequest... params) {
                int state = HttpErrorCode.HTTP_SERVER_ERROR;
                
                HttpClient httpClient = null;
                
                HttpResponse response = null;
                
                try {
                    
                    // Always the shared-params client; the closeHttpsCer setting is not consulted
                    // for downloads.
                    httpClient = new DefaultHttpClient(httpParams);
                    if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                        CustomLog.d(tag, "DefaultHttpClient 使用proxy代理");
                        //proxy 不做身份验证
                        HttpHost proxy = new HttpHost(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort());
                        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                        response = httpClient.execute(params[0]);
                    } else {
                        CustomLog.d(tag, "DefaultHttpClient 不使用proxy代理");
                        response = httpClient.execute(params[0]);
                    }
                }
                // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
                catch (ClientProtocolException e) {
                    state = HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR;
                    CustomLog.e(tag, "http client execute fail, ClientProtocolException:" + e.getMessage());
                }
                // http请求错误，http的请求序列到达错误的状态
                catch (IllegalStateException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_STATE;
                    CustomLog.e(tag, "http client execute fail, IllegalStateException:" + e.getMessage());
                }
                // 连接超时，连接时才有可能出现
                catch (ConnectTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, ConnectTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_CONNECT_TIMEOUT;
                }
                // socket错误，socket连接时才有可能出现
                catch (SocketException e) {
                    state = HttpErrorCode.HTTP_SOCKET_ERROR;
                    CustomLog.e(tag, "http client execute fail, SocketException:" + e.getMessage());
                }
                // socket超时，与对方通信时读到一半过程出现
                catch (SocketTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, SocketTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT;
                }
                // 底层通信（socket）连接失败的处理
                catch (IOException e) {
                    CustomLog.e(tag, "http client execute fail, IOException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_IO_EXCEPTION;
                }
                catch (IllegalArgumentException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_ARGUMENT;
                    CustomLog.e(tag, "http client execute fail, IllegalArgumentException:" + e.getMessage());
                }
                
                // A missing response here means one of the catches above recorded its code in
                // state.
                if (null != response) {
                    StatusLine statusLine = response.getStatusLine();
                    if (null == statusLine) {
                        CustomLog.e(tag, "http response body invalidate");
                        return new ResponseEntry(state, null);
                    }
                    else {
                        int statusCode = statusLine.getStatusCode();
                        // 状态码必须是200或者206
                        if (HttpStatus.SC_OK != statusCode && HttpStatus.SC_PARTIAL_CONTENT != statusCode) {
                            CustomLog.e(tag, "http response statusCode invalidate, status code:" + statusCode);
                            // For a download, a 404 or 416 status is reported to onRequestFailed
                            // as that number.
                            return new ResponseEntry(statusCode, null);
                        }
                        else {
                            long contentLength = response.getEntity().getContentLength();
                            // 响应内容
                            if (!(-1 == contentLength && response.getEntity().isChunked())) {
                                if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                                    //长度错误
                                    CustomLog.e(tag, "invalidate http response content length");
                                    return new ResponseEntry(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH, null);
                                }
                            }
                            
                            boolean isGzip = false;
                            //判断是否是gzip压缩格式
                            Header[] encodingHeader = response.getHeaders("Content-Encoding");
                            for (Header header : encodingHeader) {
                                if ("gzip".equals(header.getValue())) {
                                    isGzip = true;
                                    CustomLog.d("tag", "http response isGzip=" + isGzip);
                                    break;
                                }
                            }
                            
                            // A download of known length reports its size here, so progress can be
                            // computed from the onReadData counts.
                            if(!isGzip){
                                //gzip压缩时不回调onStart
                                onStart((int) contentLength);
                            }
                            byte[] buf = new byte[BUFFER_SIZE];
                            int readed = 0;
                            try {
                                setSoTimeout(SOCKET_TIMEOUT);
                                //网络读取的字符流
                                InputStream bis = response.getEntity().getContent();
                                // Gzip downloads are decoded to UTF-8 text line by line, so binary
                                // content served with gzip encoding reaches the subclass as a
                                // String.
                                if(isGzip){
                                    GZIPInputStream gzipin = new GZIPInputStream(bis);
                                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(gzipin,HTTP.UTF_8));
                                    String line = "";  
                                    StringBuffer sb = new StringBuffer();
                                    while ((line = bufReader.readLine()) != null) {  
                                        sb.append(line); 
                                        sb.append("\n");
                                    }
                                    
                                    
                                    // Whole decoded body in a single String callback.
                                    onReadData(sb.toString());
                                }else{
                                    while (true) {
                                        int ret = bis.read(buf);
                                        if (-1 == ret) {
                                            break;
                                        }
                                        readed += ret;
                                        // Progress arrives in chunks of at most BUFFER_SIZE bytes.
                                        onReadData(buf, ret);
                                    }
                                }
                            }
                            catch (IOException e) {
                                CustomLog.e(tag, "read data error:" + e.getMessage());
                                setSoTimeout(SOCKET_TIMEOUT);
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            
                            // A truncated plain download, with fewer bytes read than declared, is
                            // reported as HTTP_IO_EXCEPTION after its partial data was already
                            // delivered.
                            if (!isGzip && readed < contentLength) {
                                CustomLog.e(tag, "read http response error");
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            setSoTimeout(SOCKET_TIMEOUT);
                            // Response handed on with its stream consumed; only headers and status
                            // remain useful.
                            return new ResponseEntry(0, response);
                            
                        }
                    }
                }
                else {
                    CustomLog.e(tag, "http response body invalidate");
                    return new ResponseEntry(state, null);
                }
            }
            
            // Drops the result when status was cleared by cancel() meanwhile.
            @Override
            protected void onPostExecute(ResponseEntry result) {
                if (ExcutingStatus.NONE == AsyncHttp.this.status) {
                    CustomLog.w(tag, "async task already cancel");
                    return;
                }
                
                // Cleared first so the callbacks may start the next download.
                AsyncHttp.this.status = ExcutingStatus.NONE;
                
                if (0 == result.code) {
                    // 正常返回结果
                    AsyncHttp.this.onRequestFinished(result.response);
                }
                else {
                    // 异常情况，上抛异常错误码和异常描述
                    CustomLog.e(tag, "http request error, errorcode:" + result.code);
                    AsyncHttp.this.onRequestFailed(result.code);
                }
            }
            
            // Reached after task.cancel(true) instead of onPostExecute.
            @Override
            protected void onCancelled(ResponseEntry result) {
                CustomLog.w(tag, "async task onCancelled");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        
        return 0;
    }
    
    /**
     * 异步方式执行请求，使用指定的读取超时，结果通过回调返回
     * 
     * @param request
     * @return 返回-1表示已有请求在执行，返回0表明请求已发起
     */
    public int request(HttpUriRequest request, int timeOut) {
        // Asynchronous request with its own read timeout. It has no old-release HttpURLConnection
        // branch, so https on those releases still uses the Apache client, and it does not log
        // when busy.
        if (ExcutingStatus.RUNNING == status) {
            return -1;
        }
        
        // Saved for cancel() like the other starters.
        this.request = request;
        
        // Written into the shared httpParams before the client is built and never put back, so it
        // outlasts this request. A later requestSync uses it; request(),
        // requestHttps(HttpUriRequest) and requestDownload set SOCKET_TIMEOUT again during their
        // read step.
        setSoTimeout(timeOut);
        
        // Headers are copied onto the request here, as in the other Apache starters.
        if (null != httpHeaders) {
            Iterator<Entry<String, String>> iter = httpHeaders.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                CustomLog.d(tag, "add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // RUNNING until onPostExecute or cancel() clears it.
        status = ExcutingStatus.RUNNING;
        
        // Same task shape as requestDownload, except that every setSoTimeout call inside uses
        // timeOut.
        task = new AsyncTask<HttpUriRequest, byte[], ResponseEntry>() {
            
            // Runs on a pool thread; the timeout captured from the argument is used by the reads
            // below.
            @Override
            protected ResponseEntry doInBackground(HttpUriRequest... params) {
                int state = HttpErrorCode.HTTP_SERVER_ERROR;
                HttpClient httpClient = null;
                
                HttpResponse response = null;
                
                try {
                    // Built on httpParams after setSoTimeout(timeOut), so the client's reads use
                    // the caller's value.
                    httpClient = new DefaultHttpClient(httpParams);
                    if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                        CustomLog.d(tag, "DefaultHttpClient 使用proxy代理");
                        //proxy 不做身份验证
                        HttpHost proxy = new HttpHost(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort());
                        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                        response = httpClient.execute(params[0]);
                    } else {
                        CustomLog.d(tag, "DefaultHttpClient 不使用proxy代理");
                        response = httpClient.execute(params[0]);
                    }
                }
                // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
                catch (ClientProtocolException e) {
                    state = HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR;
                    CustomLog.e(tag, "http client execute fail, ClientProtocolException:" + e.getMessage());
                }
                // http请求错误，http的请求序列到达错误的状态
                catch (IllegalStateException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_STATE;
                    CustomLog.e(tag, "http client execute fail, IllegalStateException:" + e.getMessage());
                }
                // 连接超时，连接时才有可能出现
                catch (ConnectTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, ConnectTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_CONNECT_TIMEOUT;
                }
                // socket错误，socket连接时才有可能出现
                catch (SocketException e) {
                    state = HttpErrorCode.HTTP_SOCKET_ERROR;
                    CustomLog.e(tag, "http client execute fail, SocketException:" + e.getMessage());
                }
                // socket超时，与对方通信时读到一半过程出现
                catch (SocketTimeoutException e) {
                    CustomLog.e(tag, "http client execute fail, SocketTimeoutException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT;
                }
                // 底层通信（socket）连接失败的处理
                catch (IOException e) {
                    CustomLog.e(tag, "http client execute fail, IOException:" + e.getMessage());
                    state = HttpErrorCode.HTTP_IO_EXCEPTION;
                }
                catch (IllegalArgumentException e) {
                    state = HttpErrorCode.HTTP_ILLEGAL_ARGUMENT;
                    CustomLog.e(tag, "http client execute fail, IllegalArgumentException:" + e.getMessage());
                }
                
                if (null != response) {
                    StatusLine statusLine = response.getStatusLine();
                    if (null == statusLine) {
                        CustomLog.e(tag, "http response body invalidate");
                        return new ResponseEntry(state, null);
                    }
                    else {
                        int statusCode = statusLine.getStatusCode();
                        // 状态码必须是200或者206
                        if (HttpStatus.SC_OK != statusCode && HttpStatus.SC_PARTIAL_CONTENT != statusCode) {
                            CustomLog.e(tag, "http response statusCode invalidate, status code:" + statusCode);
                            // Non-success statuses are still passed on as their raw numbers.
                            return new ResponseEntry(statusCode, null);
                        }
                        else {
                            long contentLength = response.getEntity().getContentLength();
                            // 响应内容
                            if (!(-1 == contentLength && response.getEntity().isChunked())) {
                                if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                                    //长度错误
                                    CustomLog.e(tag, "invalidate http response content length");
                                    return new ResponseEntry(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH, null);
                                }
                            }
                            
                            boolean isGzip = false;
                            //判断是否是gzip压缩格式
                            Header[] encodingHeader = response.getHeaders("Content-Encoding");
                            for (Header header : encodingHeader) {
                                if ("gzip".equals(header.getValue())) {
                                    isGzip = true;
                                    CustomLog.d("tag", "http response isGzip=" + isGzip);
                                    break;
                                }
                            }
                            
                            // onStart is skipped for gzip bodies here too.
                            if(!isGzip){
                                //gzip压缩时不回调onStart
                                onStart((int) contentLength);
                            }
                            byte[] buf = new byte[BUFFER_SIZE];
                            int readed = 0;
                            try {
                                // Applies timeOut again before reading, replacing whatever another
                                // request may have written into httpParams in the meantime.
                                setSoTimeout(timeOut);
                                //网络读取的字符流
                                InputStream bis = response.getEntity().getContent();
                                if(isGzip){
                                    GZIPInputStream gzipin = new GZIPInputStream(bis);
                                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(gzipin,HTTP.UTF_8));
                                    String line = "";  
                                    StringBuffer sb = new StringBuffer();
                                    while ((line = bufReader.readLine()) != null) {  
                                        sb.append(line); 
                                        sb.append("\n");
                                    }
                                    
                                    // Gzip text arrives in one call, with "\n" after each line.
                                    onReadData(sb.toString());
                                }else{
                                    while (true) {
                                        int ret = bis.read(buf);
                                        if (-1 == ret) {
                                            break;
                                        }
                                        readed += ret;
                                        // Plain chunks are delivered from the pool thread in the
                                        // reused buffer.
                                        onReadData(buf, ret);
                                    }
                                }
                            }
                            catch (IOException e) {
                                CustomLog.e(tag, "read data error:" + e.getMessage());
                                // Leaves timeOut in httpParams even on a read failure.
                                setSoTimeout(timeOut);
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            
                            // Plain bodies shorter than their declared length fail with
                            // HTTP_IO_EXCEPTION.
                            if (!isGzip && readed < contentLength) {
                                CustomLog.e(tag, "read http response error");
                                return new ResponseEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                            }
                            // timeOut stays in httpParams after success as well.
                            setSoTimeout(timeOut);
                            return new ResponseEntry(0, response);
                            
                        }
                    }
                }
                else {
                    CustomLog.e(tag, "http response body invalidate");
                    return new ResponseEntry(state, null);
                }
            }
            
            @Override
            protected void onPostExecute(ResponseEntry result) {
                // Results that arrive after cancel() are dropped here.
                if (ExcutingStatus.NONE == AsyncHttp.this.status) {
                    CustomLog.w(tag, "async task already cancel");
                    return;
                }
                
                // Cleared first so the callbacks may start another request.
                AsyncHttp.this.status = ExcutingStatus.NONE;
                
                if (0 == result.code) {
                    // 正常返回结果
                    AsyncHttp.this.onRequestFinished(result.response);
                }
                else {
                    // 异常情况，上抛异常错误码和异常描述
                    CustomLog.e(tag, "http request error, errorcode:" + result.code);
                    AsyncHttp.this.onRequestFailed(result.code);
                }
            }
            
            // Runs instead of onPostExecute after cancellation, with no callback to the subclass.
            @Override
            protected void onCancelled(ResponseEntry result) {
                CustomLog.w(tag, "async task onCancelled");
            }
            
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        
        return 0;
    }
    
    /**
     * 异步请求停止，如果在执行过程中，会放弃结果回调
     */
    public void cancel() {
        // Only acts while RUNNING; a second call, or a call with nothing running, just logs and
        // returns.
        CustomLog.i(tag, "async request cancel");
        if (ExcutingStatus.NONE == status) {
            CustomLog.e(tag, "async request already cancel");
            return;
        }
        
        // Cleared first, so a onPostExecute that is already queued drops its result even if
        // abort() and cancel() below do not stop the work in time.
        status = ExcutingStatus.NONE;
        
        try {
            // Aborting the Apache request interrupts a blocking execute or read on the pool
            // thread; an UnsupportedOperationException from abort is only logged.
            request.abort();
        }
        catch (UnsupportedOperationException e) {
            CustomLog.w(tag, "abort http request exception:" + e.getMessage());
        }
        
        if (null != task) {
            // cancel(true) lets AsyncTask interrupt the worker thread and routes completion to
            // onCancelled instead of onPostExecute; clearing the field stops a later cancel() from
            // cancelling it again.
            task.cancel(true);
            task = null;
        }
    }

    /**
     * 同步请求https
     * @param request
     * @return
     */
    private String requestSynHttps(HttpUriRequest request){
          // Blocking HttpURLConnection path used by requestSync on old releases. It takes the URL,
          // the method and, for methods containing "post", the HttpPost body from request, and
          // applies httpHeaders and the instance timeouts. It returns the body text, and after any
          // caught failure it logs and returns an empty string instead of throwing.
          HttpURLConnection   urlConnect = null;
          
          // Set without checking; requestSync already refused to start while RUNNING.
          status = ExcutingStatus.RUNNING;
          
          try
          {
              
              // The request URI is converted through its string form into a java.net URL.
              URL url = new URL(request.getURI().toString());
              CustomLog.d(tag, "requestSynHttps httpurl=" + url.toString());
              
              // Uses a proxy only when the config enables one with a non-empty domain; otherwise
              // it connects directly.
              if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                  CustomLog.d(tag, "使用proxy代理");
                  
                  // Starts as HTTP, so a proxy type that matches none of the three config
                  // constants is treated as an HTTP proxy.
                  Proxy.Type proxyType = Proxy.Type.HTTP;
                  if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_HTTP){
                      proxyType = Proxy.Type.HTTP;
                  }else if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_DIRECT){
                      proxyType = Proxy.Type.DIRECT;
                  }else if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_SOCKS){
                      proxyType = Proxy.Type.SOCKS;
                  }
                  
                  // The proxy address is built from the configured domain and port each time this
                  // method runs.
                  urlConnect = (HttpURLConnection) url.openConnection(new Proxy(proxyType, new InetSocketAddress(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort())));
              } else {
                  CustomLog.d(tag, "不使用proxy代理");
                  // Direct connection with no proxy.
                  urlConnect = (HttpURLConnection) url.openConnection();
              }
              
              
              //定义请求方式
              urlConnect.setRequestMethod(request.getMethod());
              
              // Output is enabled only when the method name contains "post", ignoring case, which
              // matches the body-writing test below.
              urlConnect.setDoOutput(request.getMethod().toLowerCase().contains("post"));
              urlConnect.setDoInput(true);
              //连接超时时间
              urlConnect.setReadTimeout(SOCKET_TIMEOUT);
              urlConnect.setConnectTimeout(CONNECTION_TIMEOUT);
              
              
              //添加header
              if (null != httpHeaders) {
                  // Each stored header becomes a request property; a later key replaces an earlier
                  // one with the same name.
                  Iterator<Entry<String, String>> iter = httpHeaders.entrySet().iterator();
                  Map.Entry<String, String> entry;
                  while (iter.hasNext()) {
                      entry = iter.next();
                      CustomLog.d(tag, "requestSynHttps add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
                      // Headers are set before connect(), since request properties can no longer
                      // be changed once the connection is open.
                      urlConnect.setRequestProperty(entry.getKey(), entry.getValue());
                  }
              }

              
              //发送请求
              urlConnect.connect();
              
              // Any method name containing "post", ignoring case, has its body sent, and request
              // has to be an HttpPost for the cast to succeed.
              if(request.getMethod().toLowerCase().contains("post")){
                  //提交请求参数
                  InputStream contentStream = ((HttpPost)request).getEntity().getContent();  
                  // The entity is read fully and decoded as UTF-8 by readStream, then written
                  // through PrintWriter, which encodes the text again with its own default
                  // charset.
                  String postData = readStream(contentStream);
                  
                  OutputStream postDataOutputStream = urlConnect.getOutputStream();

                  // print plus flush pushes the whole body into the connection before the response
                  // code is asked for.
                  PrintWriter pw=new  PrintWriter(postDataOutputStream);
                  pw.print(postData);
                  pw.flush();
                  
                  // Closing the output stream finishes the request body.
                  postDataOutputStream.close();
                  pw.close();
              }

              //处理响应
              int responseCode = urlConnect.getResponseCode();
              
              // A code other than 200 or 206 is only logged. For codes of 400 and above,
              // getInputStream below throws an IOException, and the method ends in that catch with
              // an empty string.
              if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {  
            	  CustomLog.e(tag, "requestSynHttps response statusCode invalidate, status code:" + responseCode);
              }
              
              
              // getContentLength returns an int, -1 when the server sent no length.
              long contentLength = urlConnect.getContentLength();
              // 响应内容
              if (-1 != contentLength) {
                  
                  if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                      //长度错误
                      CustomLog.e(tag, "requestSynHttps invalidate http response content length");
                  }
              }
              
              boolean isGzip = false;
              //判断是否是gzip压缩格式
              String encodingStr = urlConnect.getHeaderField("Content-Encoding");
              // Only an exact "gzip" value switches to the decompressing reader.
              if ("gzip".equals(encodingStr)) {
                      isGzip = true;
              }
              
              // This path runs on the caller's thread, so onStart is called synchronously here
              // even though no other callback follows.
              if(!isGzip){
                  //gzip压缩时不回调onStart
                  onStart((int) contentLength);
              }
              byte[] buf = new byte[BUFFER_SIZE];
              int readed = 0;
              StringBuilder recvStr = new StringBuilder();
              //网络读取的字符流
              if(isGzip){
                  // Gzip body: decompressed and decoded as UTF-8 line by line into recvStr.
                  InputStream bis = urlConnect.getInputStream();
                  GZIPInputStream gzipin = new GZIPInputStream(bis);
                  BufferedReader bufReader = new BufferedReader(new InputStreamReader(gzipin,HTTP.UTF_8));
                  String line = "";  
                  
                  // Each line is followed by "\n", including the last one.
                  while ((line = bufReader.readLine()) != null) {
                      recvStr.append(line);
                      recvStr.append("\n");
                  }
                  bis.close();
                  
                  bufReader.close();
                  gzipin.close();
              }else{
                  // Plain body: raw chunks of at most BUFFER_SIZE bytes.
                  InputStream bis = urlConnect.getInputStream();
                  while (true) {
                      int ret = bis.read(buf);
                      if (-1 == ret) {
                          break;
                      }
                      readed += ret;
                      // Each chunk becomes a String with the platform default charset before it is
                      // appended.
                      recvStr.append(new String(buf, 0, ret));
                  }
              
                  // A short body is only logged here; the partial text is still returned.
                  if (!isGzip && readed < contentLength) {
                      CustomLog.e(tag, "read requestSynHttps response error");
                  }
              }
              
              // Disconnected on the success path; the finally block below calls disconnect again,
              // which HttpURLConnection allows.
              urlConnect.disconnect();

              // Cleared before returning the text, so the instance can be used again.
              status = ExcutingStatus.NONE;
              
              return recvStr.toString();
          }
          // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
          catch (ClientProtocolException e) {
              // Each catch only logs; control then falls through to the empty-string return below.
              CustomLog.e(tag, "requestSynHttps execute fail, ClientProtocolException:" + e.getMessage());
          }
          // http请求错误，http的请求序列到达错误的状态
          catch (IllegalStateException e) {
              CustomLog.e(tag, "requestSynHttps client execute fail, IllegalStateException:" + e.getMessage());
          }
          // 连接超时，连接时才有可能出现
          catch (ConnectTimeoutException e) {
              CustomLog.e(tag, "requestSynHttps client execute fail, ConnectTimeoutException:" + e.getMessage());
          }
          // socket错误，socket连接时才有可能出现
          catch (SocketException e) {
              CustomLog.e(tag, "requestSynHttps client execute fail, SocketException:" + e.getMessage());
          }
          // socket超时，与对方通信时读到一半过程出现
          catch (SocketTimeoutException e) {
              CustomLog.e(tag, "requestSynHttps client execute fail, SocketTimeoutException:" + e.getMessage());
          }
          // 底层通信（socket）连接失败的处理
          catch (IOException e) {
              CustomLog.e(tag, "requestSynHttps client execute fail, IOException:" + e.getMessage());
          }
          catch (IllegalArgumentException e) {
              CustomLog.e(tag, "requestSynHttps client execute fail, IllegalArgumentException:" + e.getMessage());
          }
          finally
          {
              // Runs on every exit, success included, so the connection never outlives the call.
              if(urlConnect != null)
              {
                  urlConnect.disconnect();
              }
              
          }
          
          // Reached only after one of the catches, so an empty string here always means a logged
          // failure.
          status = ExcutingStatus.NONE;
          return "";
          
    }
    
    /**
     * http get请求，异步回调方式
     * 
     * @param request
     * @return
     */
    public int requestGet(HttpUriRequest request) {
        // Asynchronous GET through HttpURLConnection on any release, using only the URL of
        // request. The method stays at the HttpURLConnection default, GET, and neither httpHeaders
        // nor the request's own headers are sent. Returns -1 while busy and 0 once queued.
        if (ExcutingStatus.RUNNING == status) {
            CustomLog.e(tag, "async request running...");
            return -1;
        }
        
        // Marked RUNNING before the task exists; onPostExecute or cancel() clears it.
        status = ExcutingStatus.RUNNING;
        
        // Stored in httpsTask, which cancel() does not stop; cancelling only causes the result to
        // be discarded.
        httpsTask = new AsyncTask<String, byte[], ResponseHttpsEntry>() {
            
            // Pool-thread work: opens the connection, reads the body into the onReadData callbacks
            // and returns a ResponseHttpsEntry code.
            @Override
            protected ResponseHttpsEntry doInBackground(String... params) {
                HttpURLConnection   urlConnect = null;
                
                try
                {
                    
                    // The URL string is the only data taken from the request passed to requestGet.
                    URL url = new URL(params[0]);
                    
                    // Same proxy selection as requestSynHttps: enabled with a non-empty domain,
                    // with type defaulting to HTTP.
                    if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                        CustomLog.d(tag, "使用proxy代理");
                        
                        Proxy.Type proxyType = Proxy.Type.HTTP;
                        if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_HTTP){
                            proxyType = Proxy.Type.HTTP;
                        }else if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_DIRECT){
                            proxyType = Proxy.Type.DIRECT;
                        }else if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_SOCKS){
                            proxyType = Proxy.Type.SOCKS;
                        }
                        
                        urlConnect = (HttpURLConnection) url.openConnection(new Proxy(proxyType, new InetSocketAddress(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort())));
                    } else {
                        CustomLog.d(tag, "不使用proxy代理");
                        // Direct connection when no proxy is configured.
                        urlConnect = (HttpURLConnection) url.openConnection();
                    }
                    
                    //连接超时时间
                    urlConnect.setReadTimeout(SOCKET_TIMEOUT);
                    // Instance timeouts captured at construction; the httpParams setters have no
                    // effect on this path.
                    urlConnect.setConnectTimeout(CONNECTION_TIMEOUT);
                    //发送请求
                    urlConnect.connect();

                    //处理响应
                    int responseCode = urlConnect.getResponseCode();
                    
                    
                    // Other statuses return their number as the failure code after disconnecting.
                    if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {  
                        CustomLog.e(tag, "requestHttps response statusCode invalidate, status code:" + responseCode);
                        urlConnect.disconnect();
                        // For example a 301 that was not followed, or a 404, reaches
                        // onRequestFailed as that number.
                        return new ResponseHttpsEntry(responseCode, null);
                    }

                    // -1 when the server sent no length; any other int falls inside the accepted
                    // range.
                    long contentLength = urlConnect.getContentLength();
                    // 响应内容
                    if (-1 != contentLength) {

                        if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                            //长度错误
                            CustomLog.e(tag, "requestHttps invalidate http response content length");
                            urlConnect.disconnect();
                            return new ResponseHttpsEntry(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH, null);
                        }
                    }

                    boolean isGzip = false;
                    //判断是否是gzip压缩格式
                    String encodingStr = urlConnect.getHeaderField("Content-Encoding");
                    // Exact "gzip" only; other encodings stream as raw bytes.
                    if ("gzip".equals(encodingStr)) {
                            isGzip = true;
                    }

                    // onStart is skipped for gzip, matching the Apache paths.
                    if(!isGzip){
                        //gzip压缩时不回调onStart
                        onStart((int) contentLength);
                    }
                    byte[] buf = new byte[BUFFER_SIZE];
                    int readed = 0;

                    //网络读取的字符流
                    if(isGzip){
                        // Gzip body: decompressed, decoded as UTF-8 and joined into one String
                        // with "\n" after every line.
                        InputStream bis = urlConnect.getInputStream();
                        GZIPInputStream gzipin = new GZIPInputStream(bis);
                        BufferedReader bufReader = new BufferedReader(new InputStreamReader(gzipin,HTTP.UTF_8));
                        String line = "";  
                        StringBuffer sb = new StringBuffer();

                        while ((line = bufReader.readLine()) != null) {  
                            sb.append(line); 
                            sb.append("\n");
                        }

                        // One String callback for the whole decoded body, on the pool thread.
                        onReadData(sb.toString());

                        bufReader.close();
                        gzipin.close();
                        bis.close();
                    }else{
                        // Plain body: each chunk goes straight to onReadData in the reused buffer.
                        InputStream bis = urlConnect.getInputStream();
                        while (true) {
                            int ret = bis.read(buf);
                            if (-1 == ret) {
                                break;
                            }
                            readed += ret;
                            // The count tells how much of the buffer is valid; bytes past it
                            // belong to earlier reads.
                            onReadData(buf, ret);
                        }

                        bis.close();

                        // A plain body shorter than its declared length fails with
                        // HTTP_IO_EXCEPTION after the partial data was delivered.
                        if (!isGzip && readed < contentLength) {
                            CustomLog.e(tag, "read requestHttps response error");
                            urlConnect.disconnect();
                            return new ResponseHttpsEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                        }
                    }

                    // The connection is disconnected before it is passed on, so
                    // onRequestFinished(HttpURLConnection) gets a closed connection whose body
                    // already went through onReadData.
                    urlConnect.disconnect();

                    // Code 0 marks success; the finally block still runs and disconnects again.
                    return new ResponseHttpsEntry(0, urlConnect);
                }
                // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
                catch (ClientProtocolException e) {
                    // Unlike requestSynHttps, each catch here returns its own HttpErrorCode so
                    // onRequestFailed can tell the failures apart.
                    CustomLog.e(tag, "requestHttps execute fail, ClientProtocolException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR, null);
                }
                // http请求错误，http的请求序列到达错误的状态
                catch (IllegalStateException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, IllegalStateException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_ILLEGAL_STATE, null);
                }
                // 连接超时，连接时才有可能出现
                catch (ConnectTimeoutException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, ConnectTimeoutException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_CONNECT_TIMEOUT, null);
                }
                // socket错误，socket连接时才有可能出现
                catch (SocketException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, SocketException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_SOCKET_ERROR, null);
                }
                // socket超时，与对方通信时读到一半过程出现
                catch (SocketTimeoutException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, SocketTimeoutException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT, null);
                }
                // 底层通信（socket）连接失败的处理
                catch (IOException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, IOException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                }
                catch (IllegalArgumentException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, IllegalArgumentException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_ILLEGAL_ARGUMENT, null);
                }
                finally
                {
                    // Runs on every exit, including the early returns for bad status and length.
                    if(urlConnect != null)
                    {
                        urlConnect.disconnect();
                    }
                    
                }
            }
            
            // Main thread; NONE means cancel() ran, so the result is dropped.
            @Override
            protected void onPostExecute(ResponseHttpsEntry result) {
                // This is the only place a cancel() takes effect for this path, since the task
                // itself is never cancelled.
                if (ExcutingStatus.NONE == status) {
                    CustomLog.w(tag, "requestHttps async task already cancel");
                    return;
                }
                
                // Cleared before the callbacks, so they can start another request.
                status = ExcutingStatus.NONE;
                
                if (0 == result.code) {
                    // 正常返回结果
                    AsyncHttp.this.onRequestFinished(result.urlConnect);
                }
                else {
                    // 异常情况，上抛异常错误码和异常描述
                    CustomLog.e(tag, "requestHttps error, errorcode:" + result.code);
                    AsyncHttp.this.onRequestFailed(result.code);
                }
            }
            
            // Only reached if the task was cancelled through AsyncTask, which cancel() does not do
            // for httpsTask.
            @Override
            protected void onCancelled(ResponseHttpsEntry result) {
                CustomLog.w(tag, "requestHttps async task onCancelled");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.getURI().toString());
        
        return 0;
    }
    
	/**
	 * 
     * 使用HttpURLConnection异步获取https内容，结果通过回调返回
     * 
     * @param request
     * @param isDownLoad 是否为下载请求
     */
    public void requestHttps(HttpUriRequest request, boolean isDownLoad) {
        
        // Sets RUNNING without checking it; request(), requestHttps(HttpUriRequest) and
        // requestDownload do that check before calling this overload.
        status = ExcutingStatus.RUNNING;
        
        // The task reads request, isDownLoad and httpHeaders when it runs on the pool thread, not
        // when it is created.
        httpsTask = new AsyncTask<String, byte[], ResponseHttpsEntry>() {
            
            // Builds and sends the request through HttpURLConnection, then reports a code the same
            // way requestGet does.
            @Override
            protected ResponseHttpsEntry doInBackground(String... params) {
                HttpURLConnection   urlConnect = null;

                try
                {

                    // Only the URL string travels as the task parameter; method and body are read
                    // from the captured request.
                    URL url = new URL(params[0]);

                    if (GlobalHttpConfig.getInstance().useProxy() && !TextUtils.isEmpty(GlobalHttpConfig.getInstance().getProxyDomain())) {
                        CustomLog.d(tag, "使用proxy代理");
                        // The proxy type defaults to HTTP unless the config names DIRECT or SOCKS.
                        Proxy.Type Mtype = Proxy.Type.HTTP;
                        if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_HTTP){
                            Mtype = Proxy.Type.HTTP;
                        }else if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_DIRECT){
                            Mtype = Proxy.Type.DIRECT;
                        }else if(GlobalHttpConfig.getInstance().getProxyType() == GlobalHttpConfig.PROXY_SOCKS){
                            Mtype = Proxy.Type.SOCKS;
                        }
                        urlConnect = (HttpURLConnection) url.openConnection(new Proxy(Mtype, new InetSocketAddress(GlobalHttpConfig.getInstance().getProxyDomain(), GlobalHttpConfig.getInstance().getProxyPort())));
                    } else {
                        CustomLog.d(tag, "不使用proxy代理");
                        urlConnect = (HttpURLConnection) url.openConnection();
                    }

                    //定义请求方式
                    urlConnect.setRequestMethod(request.getMethod());
                    
                    // For downloads, doOutput and doInput keep the HttpURLConnection defaults,
                    // output off and input on. Otherwise output is enabled only for methods
                    // containing "post".
                    if (!isDownLoad) {
                        urlConnect.setDoOutput(request.getMethod().toLowerCase().contains("post"));
                        urlConnect.setDoInput(true);
                    }
                    //连接超时时间
                    urlConnect.setReadTimeout(SOCKET_TIMEOUT);
                    // The timeouts captured at construction apply here, not the values in
                    // httpParams.
                    urlConnect.setConnectTimeout(CONNECTION_TIMEOUT);

                    //添加header
                    if (null != httpHeaders) {
                    	// The header loop runs on the pool thread, so it sees httpHeaders as they
                    	// are when the task runs.
                    	for(Map.Entry<String, String> entry : httpHeaders.entrySet()){
	                    		// Any header whose value contains "application/json", under any
	                    		// key, is replaced by a Content-Type of "application/json;
	                    		// charset=UTF-8". An Accept header with that value is therefore
	                    		// sent as Content-Type and no Accept header goes out.
	                    		if(entry.getValue().contains("application/json")){
	                    			CustomLog.d(tag, "requestHttps add request header Charsert=UTF-8;Content-Type=application/json; charset=UTF-8");
	                    			urlConnect.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
	                    		}else{
		                    		CustomLog.d(tag, "requestHttps add request header, key:" + entry.getKey() + ",value:" + entry.getValue());
		                            urlConnect.setRequestProperty(entry.getKey(), entry.getValue());
	                    		}
                    	}
                    }


                    //发送请求
                    urlConnect.connect();

                    // Methods containing "post" send a body, and request has to be an HttpPost for
                    // the cast to succeed.
                    if(request.getMethod().toLowerCase().contains("post")){
                        //提交请求参数
                        InputStream contentStream = ((HttpPost)request).getEntity().getContent();  
                        // The entity is read fully and decoded as UTF-8 before it is written back
                        // out through PrintWriter.
                        String postData = readStream(contentStream);

                        OutputStream postDataOutputStream = urlConnect.getOutputStream();

                        // PrintWriter encodes the text with its own default charset while writing
                        // to the connection.
                        PrintWriter pw=new  PrintWriter(postDataOutputStream);
                        pw.print(postData);
                        pw.flush();
                        // Both flushes push the body out before the streams are closed and the
                        // response code is requested.
                        postDataOutputStream.flush();
                        
                        postDataOutputStream.close();
                        pw.close();
                    }

                    //处理响应
                    int responseCode = urlConnect.getResponseCode();
                    
                    
                    // Non-success codes are returned as their number after disconnecting.
                    if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {  
                        CustomLog.e(tag, "requestHttps response statusCode invalidate, status code:" + responseCode);
                        urlConnect.disconnect();
                        return new ResponseHttpsEntry(responseCode, null);
                    }

                    // -1 means unknown; the test below cannot reject any int value above -1.
                    long contentLength = urlConnect.getContentLength();
                    // 响应内容
                    if (-1 != contentLength) {

                        if(contentLength > Integer.MAX_VALUE || contentLength < -1){
                            //长度错误
                            CustomLog.e(tag, "requestHttps invalidate http response content length");
                            urlConnect.disconnect();
                            return new ResponseHttpsEntry(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_LENGTH, null);
                        }
                    }

                    boolean isGzip = false;
                    //判断是否是gzip压缩格式
                    String encodingStr = urlConnect.getHeaderField("Content-Encoding");
                    // Exact "gzip" match decides between the text and byte branches.
                    if ("gzip".equals(encodingStr)) {
                            isGzip = true;
                    }

                    // onStart is skipped for gzip, so a subclass may get onReadData(String) with
                    // no onStart before it.
                    if(!isGzip){
                        //gzip压缩时不回调onStart
                        onStart((int) contentLength);
                    }
                    byte[] buf = new byte[BUFFER_SIZE];
                    int readed = 0;

                    //网络读取的字符流
                    if(isGzip){
                        // Gzip body: decompressed, decoded as UTF-8 and gathered line by line with
                        // "\n" after each line.
                        InputStream bis = urlConnect.getInputStream();
                        GZIPInputStream gzipin = new GZIPInputStream(bis);
                        BufferedReader bufReader = new BufferedReader(new InputStreamReader(gzipin,HTTP.UTF_8));
                        String line = "";  
                        StringBuffer sb = new StringBuffer();

                        while ((line = bufReader.readLine()) != null) {  
                            sb.append(line); 
                            sb.append("\n");
                        }

                        // Whole body in one String callback on the pool thread.
                        onReadData(sb.toString());

                        bufReader.close();
                        gzipin.close();
                        bis.close();
                    }else{
                        // Plain body: chunks go to onReadData in the reused buffer as they arrive.
                        InputStream bis = urlConnect.getInputStream();
                        while (true) {
                            int ret = bis.read(buf);
                            if (-1 == ret) {
                                break;
                            }
                            readed += ret;
                            onReadData(buf, ret);
                        }

                        bis.close();

                        // A plain body shorter than declared is reported as HTTP_IO_EXCEPTION.
                        if (!isGzip && readed < contentLength) {
                            CustomLog.e(tag, "read requestHttps response error");
                            urlConnect.disconnect();
                            return new ResponseHttpsEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                        }
                    }

                    urlConnect.disconnect();
                    // The connection is handed on after disconnect(), so only its already-received
                    // headers and status are left to read.
                    return new ResponseHttpsEntry(0, urlConnect);
                }
                // 手机网络？，http的协议错误，在http消息传送之间，在http序列包含Cookie无效名
                catch (ClientProtocolException e) {
                    CustomLog.e(tag, "requestHttps execute fail, ClientProtocolException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_CLIENT_PROTOCOL_ERROR, null);
                }
                // http请求错误，http的请求序列到达错误的状态
                catch (IllegalStateException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, IllegalStateException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_ILLEGAL_STATE, null);
                }
                // 连接超时，连接时才有可能出现
                catch (ConnectTimeoutException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, ConnectTimeoutException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_CONNECT_TIMEOUT, null);
                }
                // socket错误，socket连接时才有可能出现
                catch (SocketException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, SocketException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_SOCKET_ERROR, null);
                }
                // socket超时，与对方通信时读到一半过程出现
                catch (SocketTimeoutException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, SocketTimeoutException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_SOCKET_RS_TIMEOUT, null);
                }
                // 底层通信（socket）连接失败的处理
                catch (IOException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, IOException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_IO_EXCEPTION, null);
                }
                catch (IllegalArgumentException e) {
                    CustomLog.e(tag, "requestHttps client execute fail, IllegalArgumentException:" + e.getMessage());
                    return new ResponseHttpsEntry(HttpErrorCode.HTTP_ILLEGAL_ARGUMENT, null);
                }
                finally
                {
                    // Runs on every exit, so each connection is released whatever the outcome.
                    if(urlConnect != null)
                    {
                        urlConnect.disconnect();
                    }
                    
                }
            }
            
            // Main thread; a NONE status means cancel() cleared it, so the result is dropped.
            @Override
            protected void onPostExecute(ResponseHttpsEntry result) {
                if (ExcutingStatus.NONE == status) {
                    CustomLog.w(tag, "requestHttps async task already cancel");
                    return;
                }

                // Cleared before the callbacks, so they may start the next request.
                status = ExcutingStatus.NONE;

                if (0 == result.code) {
                    // 正常返回结果
                    AsyncHttp.this.onRequestFinished(result.urlConnect);
                }
                else {
                    // 异常情况，上抛异常错误码和异常描述
                    CustomLog.e(tag, "requestHttps error, errorcode:" + result.code);
                    AsyncHttp.this.onRequestFailed(result.code);
                }
            }
            
            // Only logs; cancel() never cancels httpsTask, so this fires only for cancellations
            // made through AsyncTask itself.
            @Override
            protected void onCancelled(ResponseHttpsEntry result) {
                CustomLog.w(tag, "requestHttps async task onCancelled");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.getURI().toString());

    }
    
    /**
     * 将输入流转为字符串,UTF-8编码
     * @param is
     * @return
     */
    private String readStream(InputStream is) {  
        // Reads the stream to its end in 8192-byte chunks, collecting raw bytes, and decodes them
        // all at once. On any exception it returns the exception's message, which may be null, in
        // place of the content.
        try {  
            ByteArrayOutputStream bo = new ByteArrayOutputStream();  
            byte[] buffer = new byte[8192];  
            int len = 0;  
            while ((len = is.read(buffer)) != -1) {  
                bo.write(buffer, 0, len);  
            }  
            // Decoding only after all bytes are collected keeps multi-byte UTF-8 characters that
            // straddle two chunks intact.
            byte[] bytes = bo.toByteArray();  
            String result = "";
            // Always UTF-8, whatever charset the entity declares.
            result = new String(bytes,"UTF-8");  
            // The input stream is closed here only on success; an exception skips both closes.
            is.close();
            bo.close();
            return result;  
        } catch (Exception e) {  
            e.printStackTrace();
            // The caller cannot tell this message apart from real content, so a failed read is
            // posted as the request body.
            return e.getMessage();
        }  
    }
    
    /**
     * 平台默认编码
     * @param is
     * @return
     */
    private String readStream2(InputStream is) {  
        try {  
            ByteArrayOutputStream bo = new ByteArrayOutputStream();  
            byte[] buffer = new byte[8192];  
            int len = 0;  
            while ((len = is.read(buffer)) != -1) {  
                bo.write(buffer, 0, len);  
            }  
            String result = bo.toString();  

            is.close();
            bo.close();
            return result;  
        } catch (Exception e) {  
            e.printStackTrace();
            return e.getMessage();
        }  
    }
    
    /**
     * 异步返回结果，http响应返回200的情况
     * 
     * @param rsp
     */
    protected abstract void onRequestFinished(final HttpResponse rsp);
    
    /**
     * Called on the main thread for successful HttpURLConnection requests, after the body went
     * through onStart and onReadData. The connection has already had disconnect() called, so only
     * its received status and headers are left to use.
     */
    protected abstract void onRequestFinished(HttpURLConnection urlConnect);
    
    /**
     * 异步返回失败结果，http响应返回非200的其他状态码的情况，转为错误码
     * 
     * @param errorCode
     */
    protected abstract void onRequestFailed(int errorCode);
    
    /**
     * 开始读取数据
     * 
     * @param expectedSize
     */
    protected abstract void onStart(int expectedSize);
    
    /**
     * 数据读取中
     * 
     * @param data
     * @param count
     */
    protected abstract void onReadData(byte[] data, final int count);
    
    /**
     * Receives a whole gzip-encoded body in one call, decoded as UTF-8 with "\n" after every line,
     * on the pool thread of the asynchronous paths. It replaces both onStart and
     * onReadData(byte[], int) for that response.
     */
    protected abstract void onReadData(String data);
    
    /**
     * 是否是5.1及以下的系统版本
     * @param systemVersion
     * @return true：5.1及以下版本；false：其他版本
     */
    private boolean isLowSystemVersion(String systemVersion){
		// Works on the release string's prefix: "4.4.4", "5.0.2" and "5.1.1" give true, while
		// "6.0", "7.1.2" and "10" give false, because "10" does not start with "1."; null or empty
		// gives false.
		if(systemVersion == null || systemVersion.length() <= 0){
			return false;
		}else if(systemVersion.startsWith("4.")){
			return true;
		}else if(systemVersion.startsWith("3.")){
			return true;
		}else if(systemVersion.startsWith("2.")){
			return true;
		}else if(systemVersion.startsWith("1.")){
			return true;
		}else if(systemVersion.startsWith("5.0")){
			return true;
		}else if(systemVersion.startsWith("5.1")){
			return true;
		}else{
			return false;
		}
	}
}
