/*
 * Hosts Flutter as the launcher activity. attachBaseContext applies the locale, and onCreate sets
 * up logging, notification channels and the online checker before Flutter starts.
 * configureFlutterEngine registers the four plug-ins and hooks the clipboard. onActivityResult
 * forwards scan results through the router plug-in's channel.
 */
package io.flutter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.FlutterCalendarPlugin;
import io.flutter.plugins.FlutterLocationPlugin;
import io.flutter.plugins.FlutterLoudspeakerPlugin;
import io.flutter.plugins.FlutterRouterPlugin;
import io.flutter.service.NotificationChannels;
import io.flutter.utils.DefaultOnlineChecker;
import io.flutter.utils.HookFlutterClipBordUtil;
import io.flutter.utils.SystemUtil;

/**
 * The launcher screen: hosts Flutter, adds the four method-channel plug-ins to its engine and hands
 * a scan result (request code REQUEST_CODE_SCAN) back to Flutter on the route channel as "scanResult".
 */
public class MainActivity extends FlutterActivity {

    /**
     * Used as the request code when the scanner is started; onActivityResult only handles results
     * carrying it.
     */
    public static final int REQUEST_CODE_SCAN = 111;
    /**
     * Static, so XLog.init runs once per process even when the activity is recreated.
     */
    private static boolean logInitialized;
    /**
     * The most recently created activity. The request interceptor reads preferences through it. It
     * is never cleared.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SystemUtil.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        if (!logInitialized) {
            XLog.init(LogLevel.ALL);
            logInitialized = true;
        }
        NotificationChannels.getInstance().init(this);
        new DefaultOnlineChecker((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        // super.onCreate comes last: FlutterActivity creates its engine there and calls
        // configureFlutterEngine, so the setup above is done before the plug-ins attach.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new FlutterCalendarPlugin(this));
        flutterEngine.getPlugins().add(new FlutterLocationPlugin(this));
        flutterEngine.getPlugins().add(new FlutterLoudspeakerPlugin(this));
        flutterEngine.getPlugins().add(new FlutterRouterPlugin(this));
        HookFlutterClipBordUtil.hookClipBoard(flutterEngine);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled scans and results without data.
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        HmsScan scan = data.getParcelableExtra(ScanUtil.RESULT);
        if (scan != null) {
            // Sends the scan's raw text to Flutter; the static channel is owned by
            // FlutterRouterPlugin.
            FlutterRouterPlugin.channel.invokeMethod("scanResult", scan.getOriginalValue());
        }
    }
}
