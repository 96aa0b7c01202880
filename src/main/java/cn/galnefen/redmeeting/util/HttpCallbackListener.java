package cn.galnefen.redmeeting.util;

/**
 * Callbacks for an HTTP request: onFinish gets the response body as text, onError gets the
 * failure.
 */
public interface HttpCallbackListener {
    /**
     * 当服务器正确响应，回调此方法
     * @param response
     */
    void onFinish(String response);

    /**
     * 当服务器连接或数据处理异常，回调此方法
     * @param e
     */
    void onError(Exception e);
}
