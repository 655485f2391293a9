/*
 * Bridges Flutter to the app's location tracking over a method channel. The handler registered on
 * attach dispatches by method name. Some branches check GPS, service or battery-optimisation
 * state, one starts the GpsLocationTracker foreground service, and one binds to that service to
 * set its wait time. Others pass settings or upload outcomes on to other components through
 * EventBus or a local broadcast. Branches that start work reply true at once without waiting for
 * it to finish. The bound-service field is shared by the connection callback, setLocationWaitTime
 * and onDetachedFromEngine.
 */
package io.flutter.plugins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.model.EventMsg;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.service.GpsLocationTracker;
import io.flutter.service.LocationModelManager;
import io.flutter.utils.SoldezaLog;
import io.flutter.utils.LocationUtil;
import io.flutter.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

public class FlutterLocationPlugin implements FlutterPlugin {
  public static String CHANNEL="com.soldeza.flutter/location";
  public static MethodChannel channel;
  /**
   * An Activity is held, not just a Context, because branches open settings screens and bind
   * services from it.
   */
  private final Activity activity;
  /**
   * Assigned only by startLocationServer, which stores the intent it last used to start the
   * service.
   */
  private Intent locationServiceIntent =null;
  public FlutterLocationPlugin(Activity activity){
    this.activity = activity;
    SoldezaLog.track("==========","FlutterLocationPlugin");

  }
  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    //创建channel flutter端要与之匹配
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(),CHANNEL);
    SoldezaLog.track("===========","onAttachedToEngine");
    channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        SoldezaLog.track("==========","onMethodCall 成功4"+call.method);
        switch (call.method) {
          case "requestHighPowerConsumption":
            // May open a system settings screen, but replies true right away whatever the user
            // chooses.
            checkAndRequestPowerSaveModePermission();
            result.success(true);
            break;
          case "checkGpsIsOpen":
            SoldezaLog.track("GpsLocationTracker","检查是否开启了Gps"+LocationUtil.gpsIsOpen(activity));
            result.success(LocationUtil.gpsIsOpen(activity));
            break;
          case "jumpToOpenGps":
            SoldezaLog.track("GpsLocationTracker","跳转到系统Gps");
            //打开位置权限
            LocationUtil.jumpToOpenLocation(activity);
            result.success(true);
            break;
          case "startLocationServer":
            startLocationServer();
            result.success(true);
            break;
          case "stopLocation":
            result.success(true);
            break;
          case "locationServiceIsRunning":
            SoldezaLog.track("GpsLocationTracker","检查是否开启了定位服务");
            result.success(LocationUtil.locationServiceIsRunning(activity));
            break;
          case "locationConfig":
            SoldezaLog.track("GpsLocationTracker","获取定位设置");
           // call.argument reads a map argument, unlike the JSON strings on the calendar channel;
           // a missing key yields null.
           Integer upload_interval_regular = call.argument("upload_interval_regular");
           Integer stay_distance = call.argument("stay_distance");
           // The settings reach the tracker only through EventBus, and true is replied whether or
           // not any subscriber receives them.
           EventBus.getDefault().post(new EventMsg(EventMsg.CODE_GPS_TIME_UPDATE,"",upload_interval_regular,stay_distance));
            result.success(true);
            break;
          case "sendLocationSuccess":
            SoldezaLog.track("GpsLocationTracker","发送上传数据成功广播");
            // Both upload-outcome branches send this same action with a boolean success extra;
            // receivers must register with LocalBroadcastManager, because these broadcasts stay
            // inside the process.
            Intent intentsuccess =new Intent("upload_location_data");
            intentsuccess.putExtra("success",true);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intentsuccess);
            result.success(true);
            break;
          case "sendLocationFail":
            SoldezaLog.track("GpsLocationTracker","发送上传数据失败广播");
            Intent intentfail =new Intent("upload_location_data");
            intentfail.putExtra("success",false);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intentfail);
            result.success(true);
            break;
          case "getLastLocation":
            SoldezaLog.track("GpsLocationTracker","获取最后一次位置开始");
            Gson gson = new Gson();
            // The last location is turned into a JSON string; if the manager holds none, Gson
            // writes the text "null".
            String str = gson.toJson(LocationModelManager.getInstance().getLastLocation());
            result.success(str);
            break;
          case "setLocationWaitTime"://设置定位的WaitTime
            SoldezaLog.track("GpsLocationTracker","设置定位的waitTime");
            // Binding completes asynchronously, so on a first call the wait time is set later in
            // onServiceConnected, after true has already been replied.
            setLocationWaitTime();
            result.success(true);
            break;
          default:
            result.error("","","");
            break;
        }
      }
    });
  }
  /**
   * Null until onServiceConnected runs, and set back to null in onDetachedFromEngine.
   */
  private GpsLocationTracker gpsLocationService = null;

  /**
   * bindService and unbindService must receive this same instance.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // The cast requires the service's binder to be a GpsLocationTracker.LocalBinder.
      GpsLocationTracker.LocalBinder binder = (GpsLocationTracker.LocalBinder) service;
      gpsLocationService = binder.getService();
      // Applies the wait time of 1000 on first connection; setLocationWaitTime applies the same
      // value when already bound.
      gpsLocationService.setWaitTime(1000);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // gpsLocationService keeps its value here; only onDetachedFromEngine clears it.
      SoldezaLog.track("serviceConnection", "进入了onServiceDisconnected");
    }
  };
  public void setLocationWaitTime(){
    Intent intent = new Intent(activity, GpsLocationTracker.class);
    // A null field means no connection has arrived yet, so a call made while a bind is still
    // pending binds again with the same connection.
    if (gpsLocationService == null) {
      SoldezaLog.track("setLocationWaitTime", "没有绑定服务");
      activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    } else {
      SoldezaLog.track("setLocationWaitTime", "已经绑定服务");
      if(gpsLocationService.getWaitTime() != 1000){
        gpsLocationService.setWaitTime(1000);
      }
      gpsLocationService.getWaitTime();
    }
  }
  /**
   * 判断是不是开启了白名单
   */
  public static boolean isIgnoringBatteryOptimizations(Context context) {
    boolean isIgnoring = false;
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
    return isIgnoring;
  }

  /**
   * 检查并申请加入白名单
   */
  public void checkAndRequestPowerSaveModePermission() {
    SoldezaLog.track("checkAndRequestPowerSaveModePermission","检查省电优化"+Build.VERSION.SDK_INT);
    SoldezaLog.track("checkAndRequestPowerSaveModePermission","检查省电优化23");
    if (!isIgnoringBatteryOptimizations(activity)) {
      // This action asks the user directly to exempt the app, and it needs the
      // REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission declared in the manifest.
      @SuppressLint("BatteryLife") Intent intents = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
              Uri.parse("package:" + activity.getPackageName()));
      activity.startActivity(intents);
    }
  }

  public void startLocationServer(){
    // Both fine and coarse location permission must be granted; if either is missing, the service
    // is not started, yet the caller still replies true.
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      //  没赋予权限，不能开启服务
      MyLog.log("info","location","【打开定位服务失败， 没有权限】");
      return;
    }
    //  开启前台通知
    locationServiceIntent = new Intent(activity, GpsLocationTracker.class);
    // Action and package make the intent explicit to this app; after startForegroundService,
    // Android requires the service to call startForeground soon, or it stops the app.
    locationServiceIntent.setAction("com.android.ForegroundService");
    locationServiceIntent.setPackage(activity.getPackageName());
    ContextCompat.startForegroundService(activity, locationServiceIntent);
  }
  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Releases the binding that setLocationWaitTime made.
    if (gpsLocationService != null) {
      activity.unbindService(serviceConnection);
      gpsLocationService = null;
    }
  }
}
