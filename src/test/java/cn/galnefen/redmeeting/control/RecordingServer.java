/*
 * Provides a local HTTP server for tests. It records each request's path, query and body in a
 * queue and answers every request with the same status and body. The handler runs on the server's
 * own thread. Callbacks in the app run on Robolectric's main looper, which moves only when idled,
 * so next() and idleUntil alternate idling with short waits.
 */
package cn.galnefen.redmeeting.control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test fixture: an HTTP endpoint on 127.0.0.1 that keeps every request (path + body) and answers
 * with the given status and body.
 */
public class RecordingServer {
    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    public final LinkedBlockingQueue<Request> requests = new LinkedBlockingQueue<>();

    public RecordingServer(int httpCode, String answer) throws Exception {
        // Port 0 lets the system pick a free port, which url() later reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read in full before anything is answered, so it can be recorded.
                in.transferTo(body);
            }
            String query = exchange.getRequestURI().getRawQuery();
            // The raw query, when present, is kept after "?" so tests can match it.
            requests.add(new Request(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query),
                    body.toString("UTF-8")));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is passed so the answer goes out with a fixed content length.
            exchange.sendResponseHeaders(httpCode, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Next request, running the main looper meanwhile so that answers reach their callbacks. */
    public Request next() throws InterruptedException {
        // The loop runs 100 rounds of idling and a 50 ms wait, about 5 s in all, before it gives
        // up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Request request = requests.poll(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        throw new AssertionError("no request reached the server");
    }

    /** Runs the main looper (and waits) until the condition holds or about 60 s have passed. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds of idling and a 50 ms sleep come to about 60 s.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs any work that was posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        server.stop(0);
    }
}
