// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns). The real service asks
// Alibaba's resolvers over HTTP(S) and gets SDNS extras configured in their console; neither can be
// had here. This one resolves names with the system resolver (InetAddress) on a background thread
// and caches per (host, cacheKey); it has no SDNS source, so the extras stay empty.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDns {
    private static final String TAG = "HttpDns";
    private static final Map<String, HttpDnsService> services = new HashMap<>();

    /** One service per account id; null for an empty account id, as the caller allows. */
    public static synchronized HttpDnsService getService(Context context, String accountId) {
        if (accountId == null || accountId.isEmpty()) {
            return null;
        }
        HttpDnsService service = services.get(accountId);
        if (service == null) {
            service = new LocalService();
            services.put(accountId, service);
        }
        return service;
    }

    private static class LocalService implements HttpDnsService {
        private final Map<String, HTTPDNSResult> cache = new HashMap<>();
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private String region = "";
        private boolean logEnabled;

        @Override
        public synchronized void setRegion(String region) {
            if (!this.region.equals(region == null ? "" : region)) {
                // results of another region are not reused
                cache.clear();
            }
            this.region = region == null ? "" : region;
        }

        @Override
        public void setHTTPSRequestEnabled(boolean enabled) {
        }

        @Override
        public void setTimeoutInterval(int timeoutMillis) {
        }

        @Override
        public void setLogEnabled(boolean enabled) {
            logEnabled = enabled;
        }

        @Override
        public synchronized HTTPDNSResult getIpsByHostAsync(final String host, Map<String, String> params,
                                                            String cacheKey) {
            final String key = host + "|" + cacheKey;
            HTTPDNSResult cached = cache.get(key);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    resolve(host, key);
                }
            });
            return cached != null ? cached : new HTTPDNSResult(host, new String[0], new HashMap<String, String>());
        }

        private void resolve(String host, String key) {
            String[] ips;
            try {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                ips = new String[addresses.length];
                for (int i = 0; i < addresses.length; i++) {
                    ips[i] = addresses[i].getHostAddress();
                }
            } catch (Exception e) {
                if (logEnabled) {
                    Log.w(TAG, "resolve " + host + " failed: " + e);
                }
                return;
            }
            synchronized (this) {
                cache.put(key, new HTTPDNSResult(host, ips, new HashMap<String, String>()));
            }
        }

        @Override
        public synchronized void clearSdnsGlobalParams() {
            cache.clear();
        }
    }
}
