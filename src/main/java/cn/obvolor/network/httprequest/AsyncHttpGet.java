package cn.obvolor.network.httprequest;

import cn.obvolor.log.CustomLog;

import org.apache.http.client.methods.HttpGet;

/**
 * Base for GET requests; subclasses supply the AsyncHttp callbacks. Every call builds its HttpGet
 * from mUrlString at that moment, so setURL must come first.
 */
public abstract class AsyncHttpGet extends AsyncHttp {
    private String tag = AsyncHttpGet.class.getName();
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
     * 发送HTTP GET请求，ASYNC异步调用，通过回调函数返回请求结果，不会阻塞，会立即返回
     * 在发送前请设置对应参数：
     * .setURL(urlString);
     * .setHttpHeader("Cookie", cookie);
     * .setHttpHeader("User-Agent","IOS");
     * 请在GET回调函数中调用GET方法进行取数据处理
     * <pre>
     *
     *@return 请求结果
     */
    public int get() {
        CustomLog.i(tag, "async get, url:" + mUrlString);

        HttpGet httpGet = new HttpGet(mUrlString);
        return request(httpGet);
    }

    /********
     * 
     * <pre>
     * 发送HTTP GET请求，ASYNC异步调用，通过回调函数返回请求结果，不会阻塞，会立即返回
     * 在发送前请设置对应参数：
     * .setURL(urlString);
     * .setHttpHeader("Cookie", cookie);
     * .setHttpHeader("User-Agent","IOS");
     * <pre>
     *
     *
     * @param needEncode  为true时通过requestGet发送，否则通过request发送
     * @return 请求结果
     */
    public int get(boolean needEncode) {
        CustomLog.i(tag, "async get, url:" + mUrlString);
        HttpGet httpGet = new HttpGet(mUrlString);

        // needEncode only chooses requestGet over request; both receive the same HttpGet.
        if (needEncode)
            return requestGet(httpGet);
        else
            return request(httpGet);
    }

    /********
     * 
     * <pre>
     * 发送HTTP GET请求，下载文件，ASYNC异步调用，通过回调函数返回请求结果，不会阻塞，会立即返回
     * 在发送前请设置对应参数：
     * .setURL(urlString);
     * .setHttpHeader("Cookie", cookie);
     * .setHttpHeader("User-Agent","IOS");
     * 请在GET回调函数中调用GET方法进行取数据处理
     * <pre>
     *
     *
     * @return 请求结果
     */
    public int getDownload() {
        CustomLog.i(tag, "async getDownload, url:" + mUrlString);

        // Downloads go through requestDownload; HttpDownloadFile sets a Range header before
        // calling this.
        HttpGet httpGet = new HttpGet(mUrlString);
        return requestDownload(httpGet);
    }
}
