// Flutter embedding stand-in (host part): the Dart side of the messenger. A host (the start, a test)
// sends method calls to a channel's handler with call(...) and reads what native code invoked on Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<String> dartCalls = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void invokeOnDart(String channel, String method, Object arguments) {
        dartCalls.add(channel + " " + method + " " + arguments);
    }

    /** Every call native code made on Dart, as "channel method arguments", oldest first. */
    public List<String> getDartCalls() {
        return dartCalls;
    }

    /**
     * Sends a call from Dart; the reply reads "success: value", "error: code", "notImplemented" or "no reply".
     * As in Flutter, a call takes one reply: a second one throws IllegalStateException.
     */
    public String call(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return "no handler";
        }
        String[] reply = {"no reply"};
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply("success: " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply("error: " + errorCode);
            }

            @Override
            public void notImplemented() {
                reply("notImplemented");
            }

            private void reply(String text) {
                if (!"no reply".equals(reply[0])) throw new IllegalStateException("Reply already submitted");
                reply[0] = text;
            }
        });
        return reply[0];
    }
}
