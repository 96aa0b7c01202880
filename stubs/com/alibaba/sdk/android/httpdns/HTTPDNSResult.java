// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns), which is not served by
// Maven Central: the result of one lookup, a plain bean that Gson writes and reads back.
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HTTPDNSResult {
    private String host;
    private String[] ips;
    private Map<String, String> extra;

    public HTTPDNSResult() {
        this("", new String[0], new HashMap<String, String>());
    }

    public HTTPDNSResult(String host, String[] ips, Map<String, String> extra) {
        this.host = host;
        this.ips = ips;
        this.extra = extra;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    /** SDNS extras answered for the lookup's params; empty when the service gave none. */
    public Map<String, String> getExtras() {
        return extra != null ? extra : new HashMap<String, String>();
    }

    @Override
    public String toString() {
        return "host:" + host + ", ips:" + Arrays.toString(ips) + ", extras:" + getExtras();
    }
}
