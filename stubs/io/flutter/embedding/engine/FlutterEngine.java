// Flutter embedding stand-in (host part): holds the Dart messenger, the platform channel and the
// plug-ins. Its platform-message handler reads the Android clipboard.
package io.flutter.embedding.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformChannel platformChannel = new PlatformChannel(dartExecutor);
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        Context app = context.getApplicationContext();
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(app, dartExecutor));
        // Flutter's engine installs no clipboard handler itself, but this stub installs one when
        // it is constructed.
        platformChannel.setPlatformMessageHandler(() -> {
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(app);
        });
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public static class PluginRegistry {
        private final FlutterPlugin.FlutterPluginBinding binding;
        private final List<FlutterPlugin> plugins = new ArrayList<>();

        PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
            this.binding = binding;
        }

        /**
         * Unlike Flutter, which skips a plugin class it already holds, this stub adds and attaches
         * a duplicate again.
         */
        public void add(FlutterPlugin plugin) {
            plugins.add(plugin);
            plugin.onAttachedToEngine(binding);
        }
    }
}
