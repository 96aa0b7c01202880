package io.flutter.embedding.engine.dart;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: one engine's messenger
 * between native channels and Dart. It keeps the native handler of each channel; what native
 * sends goes to DartSide, which records it (there is no Dart code here; DartSide plays it).
 */
public class DartExecutor implements BinaryMessenger {
    /** Executors of live engines, newest last; DartSide looks handlers up here. */
    static final List<DartExecutor> LIVE = new CopyOnWriteArrayList<>();

    final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private boolean running = false;

    public DartExecutor() {
        LIVE.add(this);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        running = true;
    }

    public boolean isExecutingDart() {
        return running;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        DartSide.receive(channel, call, reply);
    }

    /** Called when the engine is destroyed: its channels stop answering. */
    public void onDetachedFromJNI() {
        handlers.clear();
        LIVE.remove(this);
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
