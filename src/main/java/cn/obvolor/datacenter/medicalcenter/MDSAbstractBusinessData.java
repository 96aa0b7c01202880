/*
 * Sends one medical-center request over HTTP and turns the reply into a typed result through hooks
 * that a subclass overrides. Each async method first turns the call away with -1 while its field
 * is still set: httpPost for the POSTs, httpGet for the GET. It then builds an anonymous
 * PostTextHttp or GetTextHttp whose callbacks clear that field, run getParser().parse on the
 * reply, check isOk and hand the header value and body to parseContentBody, which leads to
 * onSuccess or onFail. The two fields are separate, so one POST and one GET can be pending on a
 * single instance at the same time. execSync runs the same parse steps on the calling thread and
 * returns the result instead of calling back.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.DataErrorCode;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JecCenter.JecParserInterface;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.GetTextHttp;
import cn.obvolor.network.httprequest.PostContentProgress;
import cn.obvolor.network.httprequest.PostTextHttp;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;
import org.json.JSONObject;

/**
 * Base for one medical-center request. Subclasses supply getParser() and parseContentBody() and
 * receive results through onSuccess()/onFail(). One instance holds at most one POST (httpPost) and
 * one GET (httpGet). Each is cleared when its request finishes or fails (httpPost also by
 * cancel()), so a later async call on the same instance sends again.
 */
public class MDSAbstractBusinessData<T> {

    /**
     * Built from getClass(), so the name logged is that of the concrete subclass, not this base
     * class.
     */
    private String tag = this.getClass().getName();

    private PostTextHttp httpPost;
    private GetTextHttp httpGet;
    /**
     * Read only by the default onFail log. The async methods set it after their busy check, so a
     * call that is turned away keeps the earlier URL, while execSync sets it every time.
     */
    private String requestUrl;

    /**
     * Blocking variant with no busy check: it replaces any httpPost already set and clears it on
     * return. It returns null when there is no parser, when the header result (isOk) reports
     * failure, or when parseContentBody throws InvalidateResponseException.
     */
    protected T execSync(String enterpriseUrl, String jsonStr) {
        httpPost = new PostTextHttp();
        httpPost.setURL(enterpriseUrl);
        requestUrl = enterpriseUrl;

        try {
            httpPost.setHttpHeader("Content-Type", "application/json");
            String strResponse;
            try {
                // An unsupported charset leaves strResponse null, and that null is still logged
                // and handed to parser.parse below.
                strResponse = httpPost.postCotentSync(jsonStr, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                strResponse = null;
            }
            CustomLog.d(tag, " ResponseContent = " + strResponse);

            Parser parser = getParser();
            if (parser != null) {
                parser.parse(strResponse);
                if (!parser.isOk()) {
                    CustomLog.e(tag, "execSync header error: " + parser.getHeaderValue() + " " + parser.getHeaderText());
                    return null;
                }
                try {
                    // Calls the one-argument parseContentBody directly, so a subclass that
                    // overrides only the two-argument form (error, body) gets the default null
                    // here, unlike on the async paths.
                    return parseContentBody(parser.getBody());
                } catch (InvalidateResponseException e) {
                    CustomLog.e(tag, "同步接口parseContentBody异常: " + e.toString());
                    return null;
                }
            }
            return null;
        } catch (ConnectException e) {
            CustomLog.e(tag, "ConnectException");
            // ConnectException is thrown here without a throws clause, so it is unchecked; it
            // reaches the caller with the same message, and the finally block still runs first.
            throw new ConnectException(e.getMessage());
        } finally {
            // Runs on every exit (a result, null or an exception), so a finished sync call never
            // blocks a later async POST through the busy check.
            httpPost = null;
        }
    }

    protected int execByGzip(String enterpriseUrl, String jsonStr) {
        // A POST is still pending on this instance. The same -1 is returned below when the
        // encoding is unsupported, so a caller cannot tell the two cases apart by the value.
        if (httpPost != null) { return -1; }
        requestUrl = enterpriseUrl;

        // Follows the same flow as exec, except that the base onRequestFinished receives the reply
        // before it is parsed here.
        httpPost = new PostTextHttp() {
            protected void onRequestFinished(int httpCode, String strResponse) {
                // Cleared before any hook runs, so code in onSuccess or onFail can start a new
                // POST on this instance without the busy check turning it away.
                httpPost = null;
                super.onRequestFinished(httpCode, strResponse);

                CustomLog.d(tag,"onRequestFinished 0: "+strResponse);

                Parser parser = getParser();
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    CustomLog.d(tag,"onRequestFinished 1 start parse");
                    parser.parse(strResponse);
                    if (parser.isOk()) {
                        T result = null;
                        try {
                            result = parseContentBody(parser.getHeaderValue(),
                                    parser.getBody());
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
                                    "服务器数据异常!");
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

            protected void onRequestFailed(int httpCode) {
                httpPost = null;
                onFail(httpCode, "网络不给力,请稍后重试!");
            }

            ;

        };
        httpPost.setURL(enterpriseUrl);

        try {
            // Returns postJsonContent's own value at once; the outcome of the request arrives
            // later through the callbacks above.
            return httpPost.postJsonContent(jsonStr);
        } catch (UnsupportedEncodingException e) {

            onFail(DataErrorCode.NOT_SUPPORT_ENCODING,
                    "服务器数据异常!");
            return -1;
        }
    }

    /**
     * Posts jsonStr as a JSON body and reports the parsed outcome asynchronously. It returns -1
     * when a POST is pending or the encoding fails, and otherwise returns postJsonContent's value.
     */
    protected int exec(String enterpriseUrl, String jsonStr) {
        if (httpPost != null) { return -1; }
        requestUrl = enterpriseUrl;

        httpPost = new PostTextHttp() {
            protected void onRequestFinished(int httpCode, String strResponse) {
                httpPost = null;
                CustomLog.d(tag, "<<<<<<<onRequestFinished: " + strResponse);

                Parser parser = getParser();//建立子类父类建的关系
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    parser.parse(strResponse);//数据解析放到这里面实现的啊
                    // When the header is not OK, its value and text become onFail's code and
                    // description: for example, a header value of 5 with text t leads to onFail(5,
                    // t), and parseContentBody is never called.
                    if (parser.isOk()) {
                        T result = null;
                        try {
                            // Each of the three caught types maps to its own DataErrorCode and
                            // returns before onSuccess. Any other exception thrown by
                            // parseContentBody is not caught here, so neither hook is called.
                            result = parseContentBody(parser.getHeaderValue(),
                                    parser.getBody());
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
                                    "服务器数据异常!");//返回类型解析错误
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
                                    "服务器数据异常!");//cast错误
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
                                    "服务器数据异常!");//parse错误
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

            protected void onRequestFailed(int httpCode) {
                httpPost = null;
                // The raw httpCode becomes onFail's error, so onFail receives values from both
                // DataErrorCode and the transport's status codes.
                onFail(httpCode, "网络不给力,请稍后重试!");//这比较重要呀，请求失败
            }

            ;

        };
        httpPost.setURL(enterpriseUrl);

        try {
            return httpPost.postJsonContent(jsonStr);//http请求json内容
        } catch (UnsupportedEncodingException e) {

            onFail(DataErrorCode.NOT_SUPPORT_ENCODING,
                    "服务器数据异常!");//编码错误
            return -1;
        }
    }

    /**
     * Same flow as exec, but the string is sent as-is under a form-urlencoded UTF-8 content type
     * rather than through postJsonContent.
     */
    protected int execOther(String enterpriseUrl, String jsonStr) {
        if (httpPost != null) { return -1; }
        requestUrl = enterpriseUrl;

        httpPost = new PostTextHttp() {
            protected void onRequestFinished(int httpCode, String strResponse) {
                httpPost = null;
                CustomLog.d(tag, "onRequestFinished: " + strResponse);

                Parser parser = getParser();//建立子类父类建的关系
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    parser.parse(strResponse);//数据解析放到这里面实现的啊
                    if (parser.isOk()) {
                        T result = null;
                        try {
                            result = parseContentBody(parser.getHeaderValue(),
                                    parser.getBody());
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
                                    "服务器数据异常!");
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

            protected void onRequestFailed(int httpCode) {
                httpPost = null;
                onFail(httpCode, "网络不给力,请稍后重试!");//这比较重要呀，请求失败
            }

            ;

        };
        httpPost.setURL(enterpriseUrl);

        try {
            return httpPost.postCotentWithContentType(jsonStr,
                    "application/x-www-form-urlencoded; charset=UTF-8");
        } catch (UnsupportedEncodingException e) {

            onFail(DataErrorCode.NOT_SUPPORT_ENCODING,
                    "服务器数据异常!");//编码错误
            return -1;
        }
    }

    /**
     * Posts formContent as a form body to url. On success, the whole response, not
     * parser.getBody(), reaches parseContentBody.
     */
    protected int execFaceCompare(final String url, String formContent) {
        if (httpPost != null) { return -1; }
        requestUrl = url;

        httpPost = new PostTextHttp() {
            protected void onRequestFinished(int httpCode, String strResponse) {
                httpPost = null;
                CustomLog.d(tag, "onRequestFinished: " + strResponse);

                Parser parser = getParser();//建立子类父类建的关系
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    parser.parse(strResponse);//数据解析放到这里面实现的啊
                    if (parser.isOk()) {
                        T result = null;

                        try {
                            // the whole response is handed over as the body
                            JSONObject body = new JSONObject(strResponse);
                            result = parseContentBody(parser.getHeaderValue(), body);
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, "服务器数据异常!");
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
                            return;
                        } catch (Exception e) {
                            onFail(-131075, "服务器数据异常!");
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

            protected void onRequestFailed(int httpCode) {
                httpPost = null;
                onFail(httpCode, "网络不给力,请稍后重试!");//这比较重要呀，请求失败
            }

            ;

        };
        httpPost.setURL(url);

        try {
            return httpPost.postCotentWithContentType(formContent,
                    "application/x-www-form-urlencoded; charset=UTF-8");
        } catch (UnsupportedEncodingException e) {

            onFail(DataErrorCode.NOT_SUPPORT_ENCODING,
                    "服务器数据异常!");//编码错误
            return -1;
        }
    }

    /**
     * Uploads params as multipart content and forwards upload progress to onUploadProgress. There
     * is no encoding catch here, so the result is postMultipartContent's value, or -1 when a POST
     * is already pending.
     */
    protected int exeu(String enterpriseUrl, Map<String, ContentBody> params) {
        if (httpPost != null) { return -1; }
        requestUrl = enterpriseUrl;

        httpPost = new PostTextHttp() {

            protected void onRequestFailed(int httpCode) {
                httpPost = null;
                onFail(httpCode, "网络不给力,请稍后重试!");
            }

            ;

            protected void onRequestFinished(int httpCode, String strResponse) {
                httpPost = null;
                CustomLog.d(tag, "onRequestFinished: " + strResponse);

                Parser parser = getParser();
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    parser.parse(strResponse);
                    if (parser.isOk()) {
                        T result = null;
                        try {
                            result = parseContentBody(parser.getHeaderValue(),
                                    parser.getBody());
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
                                    "服务器数据异常!");
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

        };
        httpPost.setURL(enterpriseUrl);

        return httpPost.postMultipartContent(params,
                new PostContentProgress() {
                    // Runs for each progress report the HTTP layer sends; the default
                    // onUploadProgress ignores it.
                    public void onPostProgress(int progress) {
                        onUploadProgress(progress);
                    }
                });
    }

    /**
     * Same as the two-argument exeu; type is passed straight to postMultipartContent and is not
     * read here.
     */
    protected int exeu(String enterpriseUrl, Map<String, ContentBody> params, int type) {
        if (httpPost != null) { return -1; }
        requestUrl = enterpriseUrl;

        httpPost = new PostTextHttp() {

            protected void onRequestFailed(int httpCode) {
                httpPost = null;
                onFail(httpCode, "网络不给力,请稍后重试!");
            }

            ;

            protected void onRequestFinished(int httpCode, String strResponse) {
                httpPost = null;
                CustomLog.d(tag, "onRequestFinished: " + strResponse);

                Parser parser = getParser();
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    parser.parse(strResponse);
                    if (parser.isOk()) {
                        T result = null;
                        try {
                            result = parseContentBody(parser.getHeaderValue(),
                                    parser.getBody());
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
                                    "服务器数据异常!");
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

        };
        httpPost.setURL(enterpriseUrl);

        return httpPost.postMultipartContent(params,
                new PostContentProgress() {
                    public void onPostProgress(int progress) {
                        onUploadProgress(progress);
                    }
                }, type);
    }

    /**
     * Sends a GET to enterpriseUrl. Its busy check looks only at httpGet, so it is not affected by
     * a pending POST, and cancel() does not stop it.
     */
    protected int exeg(String enterpriseUrl, String id) {
        if (httpGet != null) { return -1; }
        requestUrl = enterpriseUrl;

        httpGet = new GetTextHttp() {
            protected void onRequestFinished(int httpCode, String strResponse) {
                // Cleared before the hooks run, so onSuccess or onFail may call exeg again on this
                // instance.
                httpGet = null;
                CustomLog.d(tag, "onRequestFinished: " + strResponse);

                Parser parser = getParser();
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                } else {
                    parser.parse(strResponse);
                    if (parser.isOk()) {
                        T result = null;
                        try {
                            result = parseContentBody(parser.getHeaderValue(),
                                    parser.getBody());
                        } catch (InvalidateResponseException e) {
                            onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT,
                                    "服务器数据异常!");
                            return;
                        } catch (ClassCastException e) {
                            onFail(DataErrorCode.CLASS_CAST_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        } catch (NumberFormatException e) {
                            onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION,
                                    "服务器数据异常!");
                            return;
                        }
                        onSuccess(result);
                    } else {
                        onFail(parser.getHeaderValue(), parser.getHeaderText());
                    }
                }
            }

            ;

            protected void onRequestFailed(int httpCode) {
                // Cleared on failure as well, so the next exeg is accepted after an error reply.
                httpGet = null;
                onFail(httpCode, "网络不给力,请稍后重试!");
            }

        };
        httpGet.setURL(enterpriseUrl);

        // Returns get()'s own value; the parsed outcome arrives later through the callbacks.
        return httpGet.get();

    }

    /**
     * Only the POST is cancelled; a pending GET runs on and httpGet is cleared when it finishes or
     * fails.
     */
    public void cancel() {
        // With no POST pending there is nothing to do; httpGet is not checked.
        if (httpPost == null) { return; }
        try {
            httpPost.cancel();
            // Reached only if cancel() did not throw; otherwise httpPost stays set and later async
            // POSTs return -1 until the request finishes or fails.
            httpPost = null;
        } catch (Exception e) {
            CustomLog.e(tag, "cancel:" + e.toString());
        }
    }

    /**
     * Every async path calls this form. The default ignores the header value and delegates, so a
     * subclass may override either form.
     */
    protected T parseContentBody(int error, JSONObject body)
            throws InvalidateResponseException {
        return parseContentBody(body);
    }

    protected T parseContentBody(JSONObject body)
            throws InvalidateResponseException {
        // By default the result is null, so a subclass that overrides neither form gets
        // onSuccess(null) whenever the header is OK.
        return null;
    }

    /**
     * Receives each progress value forwarded by either exeu; it does nothing by default.
     */
    protected void onUploadProgress(int progress) {

    }

    protected void onFail(int error, String errorDescription) {
        // By default this only logs the code, the description and requestUrl; a subclass overrides
        // it to react to failures.
        CustomLog.e(tag, "onFail, statusCode = " + error + " statusInfo = " + errorDescription + "requestUrl =" + requestUrl);
    }

    /**
     * By default the parsed result is dropped; a subclass overrides this to receive it.
     */
    protected void onSuccess(T t) {
        return;
    }

    protected Parser getParser() {
        // Without an override, every async call ends in onFail with DATA_INVALIDATE_PARSER, and
        // execSync returns null.
        return null;
    }

    protected JecParserInterface getJecParser() {
        return null;
    }
}
