// Stand-in for the native network diagnosis library behind cn.obvolor.dep.DiagnosPlatformJNI
// (relay list and bandwidth probes of the meeting network): a Robolectric shadow, registered in
// src/test/resources/robolectric.properties. The relays it offers are the NPS servers the app
// hands to Init; a probe really measures each of them over HTTP (round trip, upload and download
// of a 64 KB body) and reports through the app's DiagnosPlatformJNICallback.
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.obvolor.dep.DiagnosPlatformJNI;
import cn.obvolor.dep.DiagnosPlatformJNICallback;

@Implements(DiagnosPlatformJNI.class)
public class ShadowDiagnosPlatformJNI {

    public static final int ERR_NOT_INITED = -1;
    private static final int PROBE_BYTES = 64 * 1024;

    private static DiagnosPlatformJNICallback callback;
    private static final List<String> servers = new ArrayList<>();   // "host:port"
    private static volatile int stoppedSeq = Integer.MIN_VALUE;

    /** Called as Init(cfgPath, logPath, "nps1|nps2", sdkVersion, callback). */
    @Implementation
    protected static int Init(String strSubAppName, String strSubAppVersion, String strLogDir, String strCacheDir,
                              DiagnosPlatformJNICallback jniCallBack) {
        servers.clear();
        if (strLogDir != null) {
            for (String nps : strLogDir.split("\\|")) {
                try {
                    URL url = new URL(nps.trim());
                    int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
                    String server = url.getHost() + ":" + port;
                    if (!servers.contains(server)) {
                        servers.add(server);
                    }
                } catch (Exception e) {
                    // not a server address
                }
            }
        }
        if (jniCallBack == null || servers.isEmpty()) {
            return ERR_NOT_INITED;
        }
        callback = jniCallBack;
        return 0;
    }

    @Implementation
    protected static int Uninit() {
        callback = null;
        servers.clear();
        return 0;
    }

    /** Offers the relays to probe; the task list arrives in DetectTaskCallback. */
    @Implementation
    protected static int GetDetectBandwidth(int nSeq) {
        final DiagnosPlatformJNICallback cb = callback;
        if (cb == null) {
            return ERR_NOT_INITED;
        }
        JSONArray list = new JSONArray();
        try {
            for (int i = 0; i < servers.size(); i++) {
                String server = servers.get(i);
                list.put(new JSONObject().put("server_id", i + 1).put("server_addr", server)
                        .put("server_name", server.substring(0, server.indexOf(':'))));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String tasks = list.toString();
        EngineWorld.post(() -> cb.DetectTaskCallback(nSeq, tasks, nSeq));
        return nSeq;
    }

    /**
     * Probes the relays of the task ({"tasks":[{"server_addr":"host:port"}...], "detect_param"})
     * on a thread of its own; the last result carries is_end 1.
     */
    @Implementation
    protected static int StartSelectDetectBandwidth(int nSeq, String strServerIP, int nServerPort) {
        final DiagnosPlatformJNICallback cb = callback;
        if (cb == null) {
            return ERR_NOT_INITED;
        }
        final List<String> targets = new ArrayList<>();
        try {
            JSONArray tasks = new JSONObject(strServerIP).getJSONArray("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                targets.add(tasks.getJSONObject(i).getString("server_addr"));
            }
        } catch (JSONException e) {
            return ERR_NOT_INITED;
        }
        stoppedSeq = Integer.MIN_VALUE;
        new Thread(() -> {
            for (int i = 0; i < targets.size() && stoppedSeq != nSeq; i++) {
                final String result = probe(targets.get(i));
                final int end = i == targets.size() - 1 ? 1 : 0;
                EngineWorld.post(() -> cb.DetectBandwidthTaskResultCallback(nSeq, 0, result, end, 0));
            }
        }, "bandwidth-probe").start();
        return 0;
    }

    @Implementation
    protected static int StopDetectBandwidth(int nSeq) {
        stoppedSeq = nSeq;
        return 0;
    }

    /** {"code", "up_delay":{delay ms, bandwidth kbps, loss_rate}, "down_delay":{...}} */
    private static String probe(String server) {
        JSONObject o = new JSONObject();
        try {
            long[] up = transfer(server, true);
            long[] down = transfer(server, false);
            if (up == null || down == null) {
                return o.put("code", -1).toString();
            }
            long rtt = Math.max(1, Math.min(up[1], down[1]) / 1_000_000);
            return o.put("code", 0)
                    .put("up_delay", new JSONObject().put("delay", rtt).put("bandwidth", kbps(up)).put("loss_rate", 0.0))
                    .put("down_delay", new JSONObject().put("delay", rtt).put("bandwidth", kbps(down)).put("loss_rate", 0.0))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** bits per millisecond of {bytes, nanoseconds} */
    private static int kbps(long[] measured) {
        return (int) Math.max(1, measured[0] * 8L * 1_000_000L / Math.max(1, measured[1]));
    }

    /**
     * {bytes, nanoseconds} measured against the server: an upload sends PROBE_BYTES in one
     * request, a download fetches replies (headers and body) until PROBE_BYTES came back (or 20 requests); null if
     * the server can't be reached.
     */
    private static long[] transfer(String server, boolean upload) {
        long start = System.nanoTime();
        long total = 0;
        try {
            for (int n = 0; n < 20 && (n == 0 || (!upload && total < PROBE_BYTES)); n++) {
                total += request(server, upload);
            }
            return new long[]{total, System.nanoTime() - start};
        } catch (Exception e) {
            return null;
        }
    }

    /** Bytes moved by one request: the body sent, or the reply (headers and body) read. */
    private static long request(String server, boolean upload) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server + "/").openConnection();
        try {
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            if (upload) {
                byte[] body = new byte[PROBE_BYTES];
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            c.getResponseCode();
            long read = 0;
            for (java.util.Map.Entry<String, java.util.List<String>> h : c.getHeaderFields().entrySet()) {
                read += (h.getKey() == null ? 0 : h.getKey().length() + 2) + String.join(",", h.getValue()).length() + 2;
            }
            InputStream in = c.getErrorStream() != null ? c.getErrorStream() : c.getInputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    read += n;
                }
                in.close();
            }
            return upload ? PROBE_BYTES : read;
        } finally {
            c.disconnect();
        }
    }
}
