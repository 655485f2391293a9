/*
 * Lets Flutter read and switch the phone's loudspeaker over a method channel. onAttachedToEngine
 * builds the channel on the engine's messenger, keeps it in the static channel field and routes
 * three method names: one reads AudioManager.isSpeakerphoneOn, and two call switchSpeakerState
 * with true or false. On API 31 (S) and above the switch goes through setCommunicationDevice,
 * which picks the built-in speaker or earpiece from the available communication devices; below
 * that it uses setSpeakerphoneOn. The Activity given to the constructor supplies the audio service
 * for every path.
 */
package io.flutter.plugins;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.utils.SoldezaLog;

import java.util.List;

/**
 * 开启侧扬声器和关闭侧扬声器
 *
 */
public class FlutterLoudspeakerPlugin implements FlutterPlugin {
  private final Activity activity;
  public static String CHANNEL                     = "com.soldeza.flutter/loudspeaker";
  /**
   * Static, so each call of onAttachedToEngine replaces the channel held for every instance of
   * this plugin.
   */
  public static MethodChannel channel;

  public FlutterLoudspeakerPlugin(Activity activity) {
    this.activity = activity;
    SoldezaLog.track("==========","FlutterLoudspeakerPlugin");
  }


  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
    // Fetched once at attach time and captured by the handler, so each isSpeakerphoneOn query
    // reads this same AudioManager.
    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    SoldezaLog.track("===========","onAttachedToEngine");
    channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(@NonNull MethodCall call, final @NonNull MethodChannel.Result result) {
        SoldezaLog.track("==========","onMethodCall 成功");
        switch (call.method) {
          case "isSpeakerphoneOn":
            SoldezaLog.track("==========","安卓中检查扬声器---isSpeakerphoneOn");
            if (audioManager.isSpeakerphoneOn() ){
              SoldezaLog.track("==========","安卓当前已经打开了扬声器");
              result.success(true);
            }else {
              SoldezaLog.track("==========","安卓当前未打开扬声器");
              result.success(false);
            }

            break;
          case "openLoudspeaker":
            SoldezaLog.track("==========","安卓中准备调---openLoudspeaker");
            switchSpeakerState(true);
            SoldezaLog.track("==========","安卓中调---openLoudspeaker");
            // Success is reported as true whatever the device switch did; the outcome of
            // setCommunicationDevice is only logged.
            result.success(true);
            break;
          case "closeLoudspeaker":
            SoldezaLog.track("==========","安卓中准备调---closeLoudspeaker");
            switchSpeakerState(false);
            SoldezaLog.track("==========","安卓中调---closeLoudspeaker");
            result.success(true);
            break;
          default:
            result.error("", "", "");
            break;
        }
      }
    });

  }

  public void switchSpeakerState(boolean enable){
    AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
    // false routes to the earpiece and true to the speaker; for example, closeLoudspeaker on API
    // 33 reaches setCommunicationDevice with TYPE_BUILTIN_EARPIECE.
    if (!enable)
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setCommunicationDevice(activity, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
      }else {
        audioManager.setSpeakerphoneOn(false);
      }
    }else
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setCommunicationDevice(activity, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
      }else {
        audioManager.setSpeakerphoneOn(true);
      }
    }
  }



  // After API 31, we need to use the AudioManager.setCommunicationDevice() API to switch the speaker on / off
  public void setCommunicationDevice(Context context, Integer deviceType) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
    // Each available device whose type matches is selected in turn, so with two matches the last
    // one set wins; with no match the route stays unchanged.
    for (AudioDeviceInfo device: devices) {
      // deviceType is unboxed for this comparison, so a null argument throws NullPointerException.
      if (device.getType() == deviceType) {
        boolean result = audioManager.setCommunicationDevice(device);
        Log.d("result: ", result+"");
      }
    }
  }

  /**
   * Nothing is released on detach, so the static channel and its handler stay in place.
   */
  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
