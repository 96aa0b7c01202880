package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for Flutter's io.flutter.app.FlutterApplication (Flutter embedding, not served by any
 * Maven registry). The real one only starts the Flutter loader; here there is no Dart code to load,
 * so it is a plain Application.
 */
public class FlutterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
