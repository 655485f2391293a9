/*
 * Reads and writes values in the "FlutterSharedPreferences" file, which the Flutter
 * shared_preferences plugin uses. This lets native code see what the Dart side stored under its
 * "flutter."-prefixed keys.
 */
package io.flutter.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SoldezaPref {

    static String name = "FlutterSharedPreferences";

    public static String getToken(Context context) {
        // Each getter returns null when the key has never been stored.
        SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return settings.getString("flutter.soldezaToken", null);
    }

    public static String getLanguage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return settings.getString("flutter.language", null);
    }

    public static String getTokenDeviceId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return settings.getString("flutter.soldezaTokenDeviceId", null);
    }

    public static void setLanguage(Context context, String data) {
        SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("flutter.language", data);
        // apply writes to disk asynchronously; the in-memory value is visible to readers at once.
        editor.apply();
    }
}
