// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): the service interface
// that HttpDns.getService hands out.
package com.alibaba.sdk.android.httpdns;

import java.util.Map;

public interface HttpDnsService {
    void setRegion(String region);

    void setHTTPSRequestEnabled(boolean enabled);

    void setTimeoutInterval(int timeoutMillis);

    void setLogEnabled(boolean enabled);

    /**
     * Returns at once with what the cache holds for (host, cacheKey), an empty result the first
     * time, and starts a lookup in the background that fills the cache.
     */
    HTTPDNSResult getIpsByHostAsync(String host, Map<String, String> params, String cacheKey);

    void clearSdnsGlobalParams();
}
