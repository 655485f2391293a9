// Flutter embedding stand-in (host part): the "flutter/platform" system channel. Dart's
// Clipboard.getData reaches the handler held in the private platformMessageHandler field.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {
    private PlatformMessageHandler platformMessageHandler;

    public PlatformChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform").setMethodCallHandler((call, result) -> {
            if ("Clipboard.getData".equals(call.method) && platformMessageHandler != null) {
                CharSequence text = platformMessageHandler.getClipboardData();
                // Flutter replies with a map that holds the text under "text"; this stub replies
                // with the bare string.
                result.success(text == null ? null : text.toString());
            } else {
                result.notImplemented();
            }
        });
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        platformMessageHandler = handler;
    }

    public interface PlatformMessageHandler {
        CharSequence getClipboardData();
    }
}
