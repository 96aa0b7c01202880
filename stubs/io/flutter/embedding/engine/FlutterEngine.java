package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine: holds one DartExecutor whose
 * channels the Dart side (played by io.flutter.embedding.engine.dart.DartSide) talks over.
 */
public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
        this.context = context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        dartExecutor.onDetachedFromJNI();
    }
}
