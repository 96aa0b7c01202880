/*
 * Collects a small text response. The byte callbacks fill a buffer sized from the length given to
 * onStart, and each onRequestFinished variant decodes that buffer with the content charset before
 * passing status and text to the abstract onRequestFinished(int, String). For a gzip-encoded
 * HttpURLConnection response, the string handed to onReadData(String) is used instead. Decoding
 * failures go to onRequestFailed with the invalid-encoding code.
 */
package cn.obvolor.network.httprequest;

import cn.obvolor.log.CustomLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.util.ByteArrayBuffer;

/********
 * 
 * <pre>
 * HttpGet类扩展类
 * 此类约定收到的是文本类的，内容不大
 * <pre>
 * 
 */
public abstract class GetTextHttp extends AsyncHttpGet {
    private ByteArrayBuffer textBuffer;

    private String contentBuffer;

    /**
     * A length of -1 means unknown, so an initial capacity of 8192 bytes is used; ByteArrayBuffer
     * grows on append when the data exceeds it.
     */
    protected void onStart(int Length) {
        int length = Length;
        if (length == -1)
            length = 8192; // 默认8K
        textBuffer = new ByteArrayBuffer(length);
    }

    protected void onReadData(byte[] buffer, int length) {
        textBuffer.append(buffer, 0, length);
    }

    protected void onReadData(String content) {
        // This string is used only on the gzip path of the HttpURLConnection handler.
        contentBuffer = content;
    }

    /********
     * 
     * <pre>
     * http响应处理
     *  失败情况：内容编码是非法的编码
     * <pre>
     *
     *
     * @param response
     */
    protected void onRequestFinished(HttpResponse response) {
        try {
            // Only bytes 0 to length() are decoded, because the backing array's capacity can be
            // larger than the data received.
            onRequestFinished(response.getStatusLine().getStatusCode(), new String(textBuffer.buffer(),
                    0, textBuffer.length(), getContentCharset()));
        } catch (UnsupportedEncodingException e) {
            CustomLog.d("GetTextHttp", "onRequestFinished error e=" + e.toString());
            onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);
        }

    }
    
    /**
     * http(s)处理应答数据
     * @param connection
     */
    protected void onRequestFinished(HttpURLConnection connection) {
        try {
            // The header must equal "gzip" exactly; any other value, or null when the header is
            // absent, takes the byte-buffer path.
            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                onRequestFinished(connection.getResponseCode(), contentBuffer);
            } else {
                onRequestFinished(connection.getResponseCode(), new String(textBuffer.buffer(),
                        0, textBuffer.length(), getContentCharset()));
            }
        } catch (UnsupportedEncodingException e) {
            CustomLog.d("GetTextHttp", "onRequestFinished 1 error e=" + e.toString());
            onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);
        } catch (IOException e) {
            CustomLog.d("GetTextHttp", "onRequestFinished 2 error e=" + e.toString());
            // An IOException from getResponseCode is also reported with the invalid-encoding code.
            onRequestFailed(HttpErrorCode.HTTP_RESPONSE_INVALIDATE_ENCODING);
        }
    }

    protected abstract void onRequestFinished(int statusCode, String content);

    protected abstract void onRequestFailed(int statusCode);

}
