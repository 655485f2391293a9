/*
 * Serves a second method channel through which Flutter opens the track screen, restarts or
 * foregrounds the app, starts a code scan, replaces the global base URL and turns coordinates into
 * an address. onAttachedToEngine stores the channel in a static field and installs one handler
 * that switches on the method name. Most cases answer through result straight away. The geocoding
 * case answers at once and later pushes its outcome back through invokeMethod on that same static
 * channel, so the channel must still be set when the background thread finishes. The constructor's
 * Activity provides the context for launches and the package manager.
 */
package io.flutter.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import io.flutter.Config;
import io.flutter.MainActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.ui.TrackActivity;
import io.flutter.utils.SoldezaPref;
import io.flutter.utils.SystemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles restart, base url, scan, track, geocoding and foreground calls from Flutter.
 */
public class FlutterRouterPlugin implements FlutterPlugin {
  private final Activity activity;
  public static String CHANNEL                     = "com.soldeza.flutter/route";
  public static MethodChannel channel;

  public FlutterRouterPlugin(Activity activity) {
    this.activity = activity;
  }


  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);

    channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(@NonNull MethodCall call, final @NonNull MethodChannel.Result result) {
        // Only the appToForeground case uses this application context.
        Context applicationContext = activity.getApplicationContext();
        switch (call.method) {
          case "track":
            //跳转轨迹详情
            String personalId = call.argument("personalId").toString();
            // Like personalId, each of these arguments must be present, because toString on a
            // missing one throws NullPointerException before TrackActivity is started.
            String groupId = call.argument("groupId").toString();
            String accountId = call.argument("accountId").toString();
            String accountName = call.argument("accountName").toString();
            Intent intent_track = new Intent(activity, TrackActivity.class);
            intent_track.putExtra("personalId", personalId);
            intent_track.putExtra("groupId", groupId);
            intent_track.putExtra("accountId", accountId);
            intent_track.putExtra("accountName", accountName);
            activity.startActivity(intent_track);
            result.success(true);
            break;
            //正向地理编码
          case "positiveGeocoding":
            // The lookup blocks on the network, so it runs on its own thread. Flutter is answered at
            // once; the address comes back on the main thread through "positiveGeocodingSuccess" or
            // "positiveGeocodingFail".
            // lat and lng must arrive as non-null doubles, or the cast fails.
            double latitude = (double) call.argument("lat");
            double longitude = (double) call.argument("lng");
            // Read as a String, so a timestamp of another type fails here with ClassCastException;
            // it may be null.
            String timestamp = call.argument("timestamp");
            result.success(true);
            new Thread(new Runnable() {
              @Override
              public void run() {
                StringBuilder sb = new StringBuilder();
                try {
                  // The Geocoder takes its context from MainActivity.getInstance(), not from this
                  // plugin's activity.
                  Geocoder geocoder = new Geocoder(MainActivity.getInstance(), Locale.getDefault());
                  // At most one result is requested, so only the first Address is ever read.
                  List<Address> parameters = geocoder.getFromLocation(latitude, longitude, 1);
                  if (parameters != null && parameters.size() > 0) {

                    if (parameters.get(0).getMaxAddressLineIndex() >= 0) {
                      // Address lines are joined with no separator; for example, lines "A" and "B"
                      // give "AB".
                      for (int i = 0; i <= parameters.get(0).getMaxAddressLineIndex(); i++) {
                        sb.append(parameters.get(0).getAddressLine(i));
                      }
                    }
                  }
                  // Also reached when no address matched, in which case Flutter receives
                  // positiveGeocodingSuccess with an empty address.
                  Map<String,String> map=new HashMap<>();
                  map.put("address",sb.toString());
                  map.put("timestamp",timestamp);
                  // The address travels back via invokeMethod rather than result. The timestamp is echoed
                  // unchanged so the caller can pair the reply with its request.
                  activity.runOnUiThread(() -> channel.invokeMethod("positiveGeocodingSuccess",JSON.toJSONString(map)));
                } catch (IOException e) {
                  // 发生网络异常
                  activity.runOnUiThread(() -> channel.invokeMethod("positiveGeocodingFail",e.getMessage()));
                }

              }
            }).start();
            break;

          case "scan":
            // Restricts scanning to QR and Data Matrix codes, with error checking turned on.
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                    .setViewType(1)
                    .setErrorCheck(true)
                    .create();

            // The scan result comes back to MainActivity under this request code.
            ScanUtil.startScan(activity, MainActivity.REQUEST_CODE_SCAN, options);
            // true here only means the scanner was launched; the decoded code is not part of this
            // reply.
            result.success(true);
            break;

          // This case never calls result, so the call on the Flutter side gets no reply while the
          // activity restarts.
          case "restartApp":
            Log.i("======restartApp11", "onMethodCall: event1 = " );
            String language = SoldezaPref.getLanguage(activity);
            Log.d("========", " aaaaa获取缓存语言：" + language);
            // With no saved language or the auto value, the system language is stored as
            // "Language." plus its code (for example "Language.fr") without calling
            // SystemUtil.setLanguage; any other saved value except "Language.en" selects zh.
            if (TextUtils.isEmpty(language) || language.equals("Language.auto")) {
              Log.d("========", "无设置语言，设置为系统语言" + Locale.getDefault().getLanguage());
              SoldezaPref.setLanguage(activity.getApplicationContext(),"Language." + Locale.getDefault().getLanguage());
            } else if (language.equals("Language.en")) {
              SystemUtil.setLanguage(activity.getApplicationContext(), "en");
            } else {
              SystemUtil.setLanguage(activity.getApplicationContext(), "zh");
            }
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // CLEAR_TOP together with finish() below relaunches the app from its launch activity
            // and closes this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Any exception from finish() is caught and printed, so the relaunch Intent that has
            // already started still stands.
            try {
              activity.finish();
            }catch (Exception e){
              e.printStackTrace();
            }
            break;
          case "baseUrlUpdate":
               String urlValue = call.argument("url").toString();
               Log.d("========", "baseUrlUpdate: "+ urlValue);
               // Config.baseUrl is static, so every later reader in this process sees the new URL;
               // nothing here saves it.
               Config.baseUrl=urlValue;
               result.success(true);
              break;
          case "appToForeground":
            Intent foreIntent = applicationContext.getPackageManager().
                    getLaunchIntentForPackage(applicationContext.getPackageName());
            // An activity started from an application context needs FLAG_ACTIVITY_NEW_TASK.
            foreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(foreIntent);

            // Replies with the OS release string, for example "Android 13".
            result.success("Android " + android.os.Build.VERSION.RELEASE);
            break;
          default:
            result.error("", "", "");
            break;
        }
      }
    });

  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
