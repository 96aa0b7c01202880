package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: the link between native
 * channels and the Dart side. The real one carries encoded bytes; the stand-in carries
 * MethodCall objects directly (there is no Dart side to decode them). See DartSide.
 */
public interface BinaryMessenger {
    /** Registers (or with null removes) the native handler that answers Dart's calls on a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Native calls Dart on a channel; reply (may be null) gets Dart's answer. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
