/*
 * Posts a URL-encoded text body to an authorization server and turns the reply into a result of
 * type T, retrying once against a slave server when the master call fails or its reply is
 * rejected. exec works asynchronously and reports through the onSuccess and onFail hooks, while
 * execSync and execSyncWithHttps block and return the parsed value or null. Subclasses supply the
 * Parser and parseContentBody; the base versions return null. httpPost and bSlaveHttpStatus are
 * shared by all three paths, and the shown code never sets bSlaveHttpStatus back to false, so once
 * any call has switched to the slave, later failures on the same instance are treated as final.
 */
package cn.obvolor.datacenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

public class AbstractBusinessDataAuth<T> {
    /**
     * The request in flight; while it is non-null, exec refuses to start another. The callbacks
     * clear it only before a slave retry, so after a finished request it stays set until cancel()
     * runs.
     */
    private PostTextHttp httpPost;
    public String masterIp = ConstConfig.getAuthorizeUrlPrefix();
    public String slaveIp = ConstConfig.getSlaveAuthorizeUrlPrefix();;
    /**
     * Built once when the object is constructed, so assigning slaveIp later does not change the
     * retry URL; a prefix "p/" gives "p/auth".
     */
    public String slaveUrl=slaveIp+"auth";
    /**
     * Uses the runtime class name, so log lines carry the subclass name.
     */
    private String tag = this.getClass().getName();
    /**
     * Set once a synchronous call has produced its result; while it is set, the finally blocks do
     * not fall back to the slave.
     */
    private boolean isReturn = false;

    /**
     * True once a call has moved to the slave, which makes the next failure final instead of
     * retrying again.
     */
    private boolean bSlaveHttpStatus = false;
    /**
     * Saved from a rejected master reply so that a later slave failure reports the master's error;
     * a code of 0 or an empty message means nothing was saved.
     */
    private int masterCode = 0;
    private String masterMsg = "";
    protected int exec(final String url, final String content){
        int ret=-1;
        // Busy guard: returns -1 without sending anything.
        if(httpPost!=null){
            return ret;
        }
        httpPost=new PostTextHttp(){
            @Override
            protected void onRequestFailed(int statusCode) {
                CustomLog.e(tag, "onRequestFailed. statusCode =" + statusCode);
                // A status of 0 fails at once without a slave retry, preferring the saved master
                // error over the fixed network message.
                if (0 == statusCode) {
                    if(masterMsg != null && masterMsg.length()>0 && masterCode != 0){
                        onFail(masterCode, masterMsg);
                    }else {
                        onFail(statusCode, "网络不给力,请稍后重试!");
                    }
                } else {
                    // An empty slave prefix means there is nowhere to retry, so the failure is
                    // reported directly.
                    if (bSlaveHttpStatus || slaveIp.isEmpty()) {
                        if(masterMsg != null && masterMsg.length()>0 && masterCode != 0){
                            onFail(masterCode, masterMsg);
                        }else {
                            onFail(statusCode, null);
                        }
                    } else {
                        CustomLog.w(tag, "connect to slave server" + content);
                        bSlaveHttpStatus = true;
                        // Clearing httpPost is what lets the recursive exec pass the busy guard.
                        httpPost = null;
                        exec(slaveUrl, content);
                    }

                }
            }

            @Override
            protected void onRequestFinished(int code, String response) {
                CustomLog.d("onRequestFinished:",response);
                final Parser parser = getParser();
                if (parser == null) {
                    onFail(DataErrorCode.DATA_INVALIDATE_PARSER, "服务器数据异常!");
                    return;
                }

                parser.parse(response);
                // ClassCastException and NumberFormatException thrown from the subclass's
                // parseContentBody are turned into onFail codes; other exceptions are not caught
                // here.
                if (parser.isOk()) {
                    try {
                        onSuccess(parseContentBody(parser.getBody()));
                    } catch (ClassCastException e) {
                        onFail(DataErrorCode.CLASS_CAST_EXCEPTION, "服务器数据异常!");
                    } catch (NumberFormatException e) {
                        onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, "服务器数据异常!");
                    }
                } else {
                    if (bSlaveHttpStatus || slaveIp.isEmpty()) {
                        if(masterMsg != null && masterMsg.length()>0 && masterCode != 0){
                            onFail(masterCode, masterMsg);
                        }else {
                            onFail(parser.getHeaderValue(), parser.getBody().toString());
                        }
                    } else {
                        CustomLog.w(tag, "connect to slave server" + content);
                        // Record the master's error before retrying, so it is reported if the
                        // slave also fails.
                        masterCode = parser.getHeaderValue();
                        masterMsg = parser.getBody().toString();
                        bSlaveHttpStatus = true;
                        httpPost = null;
                        exec(slaveUrl, content);
                    }

                }
            }
        };
        httpPost.setURL(url);
        // Returns the sender's own result for the first request; a slave retry's return value is
        // not passed back to the caller.
        ret= httpPost.postUrlEncodeContent(content);
        return ret;
    }

    /**
     * Blocking variant: on a master failure it recurses once with slaveUrl. A parsed body is
     * returned even for a rejected reply once no further retry is possible, while a missing parser
     * yields null.
     */
    protected T execSync(String url, String content){
        httpPost=new PostTextHttp();
        httpPost.setURL(url);
        String ResponseContent = null;
        final Parser parser = getParser();
        try {
            ResponseContent = httpPost.postUrlEncodeContentSync(content);
            CustomLog.d(tag, " ResponseContent = "+ ResponseContent);
            // Without a parser, a non-null reply still counts as a result (null) so the finally
            // block does not retry.
            if (parser == null) {
                if(!bSlaveHttpStatus && !isReturn) {
                    if (TextUtils.isEmpty(slaveIp)) {
                        CustomLog.d(tag, "从服务器IP为空 0,onFail");
                        // A null reply here falls through; the finally block then finds no slave
                        // and no reply and the method returns null.
                        if(ResponseContent != null) {
                            isReturn = true;
                            return null;
                        }
                    } else {
                        CustomLog.d(tag, "请求从服务器 0: url = " + slaveUrl);
                        CustomLog.w(tag, "connect to slave server: " + content);
                        bSlaveHttpStatus = true;
                        httpPost = null;
                        return execSync(slaveUrl, content);
                    }
                } else if(ResponseContent != null) {
                    isReturn = true;
                    return null;
                }
            }else {
                parser.parse(ResponseContent);
                // Example: master reply rejected, slaveIp "p/": both flags are false and the
                // prefix is non-empty, so execSync(slaveUrl) runs; there the flag is true, so the
                // else-if returns the slave's parsed body.
                if (parser.isOk()) {
                    if (ResponseContent != null) {
                        isReturn = true;
                        return parseContentBody(parser.getBody());
                    }
                } else {
                    if(!bSlaveHttpStatus && !isReturn) {
                        if (TextUtils.isEmpty(slaveIp)) {
                            CustomLog.d(tag, "从服务器IP为空 0,onFail");
                            if(ResponseContent != null) {
                                isReturn = true;
                                return parseContentBody(parser.getBody());
                            }
                        } else {
                            CustomLog.d(tag, "请求从服务器 0: url = " + slaveUrl);
                            CustomLog.w(tag, "connect to slave server: " + content);
                            bSlaveHttpStatus = true;
                            httpPost = null;
                            return execSync(slaveUrl, content);
                        }
                    } else if(ResponseContent != null) {
                        isReturn = true;
                        return parseContentBody(parser.getBody());
                    }
                }
            }
        } catch (ConnectException e) {
            CustomLog.e(tag, "ConnectException");
            if(bSlaveHttpStatus) {
                throw new ConnectException(e.getMessage());
            }
        } finally {
            // the master gave no result yet: fall back to the slave server
            if(!bSlaveHttpStatus && !isReturn) {
                if (!TextUtils.isEmpty(slaveIp)) {
                    CustomLog.d(tag, "请求从服务器 1: url = " + slaveUrl);
                    CustomLog.w(tag, "connect to slave server: " + content);
                    bSlaveHttpStatus = true;
                    httpPost = null;
                    return execSync(slaveUrl, content);
                }
                CustomLog.d(tag, "从服务器IP为空 1,onFail");
                if(ResponseContent != null) {
                    isReturn = true;
                    return parseContentBody(parser.getBody());
                }
            }
        }
        return null;
    }

    /**
     * Same fallback as execSync but sends over HTTPS using filePath. Unlike execSync, a reply that
     * arrives on the slave (or after a result) with no parser or a rejected body falls through and
     * returns null instead of a parsed body.
     */
    protected T execSyncWithHttps(String url, String content, String filePath){
        httpPost=new PostTextHttp();
        httpPost.setURL(url);
        String ResponseContent = null;
        final Parser parser = getParser();
        try {
            ResponseContent = httpPost.postUrlContentSyncWithHttps(filePath, content);
            CustomLog.d(tag, " ResponseContent = "+ ResponseContent);
            if (parser == null) {
                // There is no branch for a call already on the slave, so such a reply reaches the
                // final return null.
                if(!bSlaveHttpStatus && !isReturn) {
                    if (!TextUtils.isEmpty(slaveIp)) {
                        CustomLog.d(tag, "请求从服务器: url = " + slaveUrl);
                        CustomLog.w(tag, "connect to slave server: " + content);
                        bSlaveHttpStatus = true;
                        httpPost = null;
                        return execSyncWithHttps(slaveUrl, content, filePath);
                    } else {
                        CustomLog.d(tag, "从服务器IP为空,onFail");
                        if(ResponseContent != null) {
                            isReturn = true;
                            return null;
                        }
                    }
                }
            }else {
                parser.parse(ResponseContent);
                if (parser.isOk()) {
                    if (ResponseContent != null) {
                        isReturn = true;
                        return parseContentBody(parser.getBody());
                    }
                } else {
                    if(!bSlaveHttpStatus && !isReturn) {
                        if (!TextUtils.isEmpty(slaveIp)) {
                            CustomLog.d(tag, "请求从服务器: url = " + slaveUrl);
                            CustomLog.w(tag, "connect to slave server: " + content);
                            bSlaveHttpStatus = true;
                            httpPost = null;
                            return execSyncWithHttps(slaveUrl, content, filePath);
                        } else {
                            CustomLog.d(tag, "从服务器IP为空,onFail");
                            if(ResponseContent != null) {
                                isReturn = true;
                                return parseContentBody(parser.getBody());
                            }
                        }
                    }
                }
            }
        } catch (ConnectException e) {
            CustomLog.e(tag, "ConnectException");
            // Rethrown only on the slave; on the master the finally block performs the retry.
            if(bSlaveHttpStatus) {
                throw new ConnectException(e.getMessage());
            }
        } finally {
            // the master gave no result yet: fall back to the slave server
            if(!bSlaveHttpStatus && !isReturn) {
                if (!TextUtils.isEmpty(slaveIp)) {
                    CustomLog.d(tag, "请求从服务器: url = " + slaveUrl);
                    CustomLog.w(tag, "connect to slave server: " + content);
                    bSlaveHttpStatus = true;
                    httpPost = null;
                    return execSyncWithHttps(slaveUrl, content, filePath);
                }
                CustomLog.d(tag, "从服务器IP为空,onFail");
                if(ResponseContent != null) {
                    isReturn = true;
                    return parseContentBody(parser.getBody());
                }
            }
        }
        return null;
    }

    /**
     * Stops the current request and frees the busy guard so exec can start again.
     */
    public void cancel(){
        if(httpPost==null){
            return;
        }
        try {
            httpPost.cancel();
            // Reached only if cancel() did not throw; after an exception httpPost stays set and
            // exec keeps returning -1.
            httpPost=null;
        }catch (Exception e){
            CustomLog.e(tag,"cancel:"+e.toString());
        }
    }

    /**
     * Hook for a parsed result; called only from exec, never from the synchronous variants.
     */
    protected void onSuccess(T arg){

    }

    protected void onFail(int errorCode,String errorInfo){
        CustomLog.e(tag, "onFail, statusCode = " + errorCode + " statusInfo = " + errorInfo);
    }

    /**
     * Returning null makes exec fail with DATA_INVALIDATE_PARSER and makes the synchronous
     * variants return null.
     */
    protected Parser getParser(){
        return null;
    }

    protected T parseContentBody(JSONObject body){
        return null;
    }
    /**
     * The status code is ignored; only the body is passed on.
     */
    protected T parseContentBody(int statusCode,JSONObject body) throws InvalidateResponseException{

        return parseContentBody(body);
    }

}
