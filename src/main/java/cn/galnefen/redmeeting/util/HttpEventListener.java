/*
 * OkHttp event listener that logs, for each call, the milliseconds from the listener's creation to
 * DNS end, connection acquisition, response headers, and call end or failure. FACTORY gives each
 * call its own instance with an increasing id. That id prefixes every log line, so lines from
 * concurrent calls can be told apart.
 */
package cn.galnefen.redmeeting.util;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import cn.obvolor.log.CustomLog;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 记录一次 HTTP 请求各阶段（DNS、连接、响应）相对请求开始的耗时
 */
public class HttpEventListener extends EventListener {
    private static final String TAG = "HttpEventListener";
    /**
     * AtomicLong keeps ids unique when the factory runs on several threads at once; the first id
     * is 1.
     */
    private static final AtomicLong nextCallId = new AtomicLong(1L);

    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            return new HttpEventListener(nextCallId.getAndIncrement(), call.request().url().toString());
        }
    };

    private final long callId;
    /**
     * Captured when the factory creates the listener for a call, so every logged time is relative
     * to that moment.
     */
    private final long callStartNanos = System.nanoTime();

    public HttpEventListener(long callId, String url) {
        this.callId = callId;
        CustomLog.d(TAG, callId + " callStart " + url);
    }

    private void record(String name) {
        // Integer division truncates; 2,499,999 ns elapsed is logged as 2ms.
        CustomLog.d(TAG, callId + " " + name + " " + (System.nanoTime() - callStartNanos) / 1000000 + "ms");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        record("dnsEnd");
    }

    @Override
    public void connectionAcquired(Call call, okhttp3.Connection connection) {
        record("connectionAcquired");
    }

    @Override
    public void responseHeadersEnd(Call call, okhttp3.Response response) {
        record("responseHeadersEnd");
    }

    @Override
    public void callEnd(Call call) {
        record("callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        record("callFailed " + ioe);
    }
}
