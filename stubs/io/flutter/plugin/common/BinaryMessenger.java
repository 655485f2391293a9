// Flutter embedding stand-in (host part): the engine's messenger between native code and Dart,
// carrying method calls rather than encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call that native code makes on the Dart side. */
    void invokeOnDart(String channel, String method, Object arguments);
}
