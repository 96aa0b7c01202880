/*
 * Wraps one asynchronous or blocking form-encoded POST per call and turns the reply into a typed
 * result. exec starts a PostTextHttp whose callbacks run getParser, then parseContentBody, and end
 * in onSuccess or onFail. execSync runs the same parser and body steps on the calling thread and
 * returns the result. Subclasses supply getParser and parseContentBody and override onSuccess and
 * onFail. The httpPost field is shared by exec, the callbacks and cancel, and it allows at most
 * one pending request per instance.
 */
package cn.obvolor.datacenter;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

public class AbstractBusinessData<T> {
    private PostTextHttp httpPost;
    private String requestUrl;

    /**
     * Holds the runtime class name, so each subclass logs under its own name.
     */
    private String tag = getClass().getName();

    /**
     * The return value is whatever postUrlEncodeContent reports for starting the send. The outcome
     * arrives later through onSuccess or onFail from the callbacks below.
     */
    protected int exec(String url, String param) {
        // Returns -1 while a request is pending. httpPost is cleared when the request finishes or
        // fails and by cancel(), so a later exec on the same instance sends again.
        if (httpPost != null) {
            return -1;
        }
        requestUrl = url;
        httpPost = new PostTextHttp() {
            @Override
            protected void onRequestFinished(int statusCode, String responseContent) {
                // Cleared before parsing, so an onSuccess or onFail handler can call exec again on
                // this instance.
                httpPost = null;
                CustomLog.d(tag, "onRequestFinished: " + responseContent);
                Parser parser = getParser();
                // A subclass that does not override getParser reaches this branch on every
                // response.
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                    return;
                }
                parser.parse(responseContent);
                // On a non-ok reply, the header value and text come from the parser and reach
                // onFail unchanged.
                if (parser.isOk()) {
                    T content = null;
                    // Only these three exceptions become DataErrorCode failures; any other
                    // exception thrown by parseContentBody propagates out of this callback.
                    try {
                        content = parseContentBody(parser.getHeaderValue(), parser.getBody());
                    } catch (InvalidateResponseException ex) {
                        onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
                        return;
                    } catch (ClassCastException ex) {
                        onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
                        return;
                    } catch (NumberFormatException ex) {
                        onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
                        return;
                    }
                    // content can be null, because the default parseContentBody returns null.
                    onSuccess(content);
                } else {
                    onFail(parser.getHeaderValue(), parser.getHeaderText());
                }
            }

            @Override
            protected void onRequestFailed(int statusCode) {
                httpPost = null;
                // The network status code uses the same onFail parameter as server header values
                // and DataErrorCode constants.
                onFail(statusCode, "网络不给力,请稍后重试!");
            }
        };
        httpPost.setURL(url);
        return httpPost.postUrlEncodeContent(param);
    }

    /**
     * Uses its own post, leaving httpPost to exec, and parses the body whatever isOk reports. It
     * calls the one-argument parseContentBody, so an override of only the two-argument form gives
     * null here.
     */
    protected T execSync(String url, String param) {
        PostTextHttp httpPost = new PostTextHttp();
        httpPost.setURL(url);
        this.requestUrl = url;
        try {
            String responseContent = httpPost.postUrlEncodeContentSync(param);
            CustomLog.d(tag, " ResponseContent = " + responseContent);

            Parser parser = getParser();
            if (parser == null) {
                // A missing parser also yields null, so callers cannot tell it apart from a null
                // parse result.
                return null;
            }

            parser.parse(responseContent);
            T content = null;
            try {
                content = parseContentBody(parser.getBody());
            } catch (InvalidateResponseException ex) {
                CustomLog.e(tag, "同步接口parseContentBody异常: " + ex.toString());
                return null;
            }
            return content;

        } catch (ConnectException ex) {
            CustomLog.e(tag, "ConnectException");
            // Only the message is carried into the new exception.
            throw new ConnectException(ex.getMessage());
        }
    }

    protected Parser getParser() {
        return null;
    }

    /**
     * By default this forwards to the one-argument form, so a subclass may override either one;
     * exec calls this form.
     */
    protected T parseContentBody(int hearValue, JSONObject body) throws InvalidateResponseException {
        return parseContentBody(body);
    }

    protected T parseContentBody(JSONObject body) throws InvalidateResponseException {
        return null;
    }

    protected void onSuccess(T body) {

    }

    protected void onFail(int headerValue, String headerText) {
        // Failures for any URL containing submitlog are not logged. requestUrl must already be
        // set, and exec and execSync set it before they send.
        if (!requestUrl.contains("submitlog")) {
            CustomLog.e(tag, "onFail, statusCode = " + headerValue + " statusInfo = " + headerText + "requestUrl :" + requestUrl);
        }
    }

    public void cancel() {
        if (null == httpPost) {
            return;
        }

        // httpPost is cleared here only when cancel() returns normally. If cancel() throws, later
        // exec calls still return -1 until the request finishes or fails.
        try {
            httpPost.cancel();
            httpPost = null;
        } catch (Exception e) {
            CustomLog.e(tag, "cancel:" + e.toString());
        }

    }
}
