/*
 * Provides a logging facade whose level methods (v, d, i, w, e, wtf) do nothing, so calls to them
 * elsewhere produce no output. Only track writes to Logcat, at info level, using eventName as the
 * tag.
 */
package io.flutter.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SoldezaLog {
    public static void v(@NonNull String tag, @NonNull String msg) {}
    public static void v(@NonNull String tag, @NonNull String msg, @Nullable Throwable tr) {}
    public static void d(@NonNull String tag, @NonNull String msg) {}
    public static void d(@NonNull String tag, @NonNull String msg, @Nullable Throwable tr) {}
    public static void i(@NonNull String tag, @NonNull String msg) {}
    public static void i(@NonNull String tag, @NonNull String msg, @Nullable Throwable tr) {}
    public static void w(@NonNull String tag, @NonNull String msg) {}
    public static void w(@NonNull String tag, @NonNull String msg, @Nullable Throwable tr) {}
    public static void w(@NonNull String tag, @Nullable Throwable tr) {}
    public static void e(@NonNull String tag, @NonNull String msg) {}
    public static void e(@NonNull String tag, @NonNull String msg, @Nullable Throwable tr) {}
    public static void wtf(@NonNull String tag, @NonNull String msg) {}
    public static void wtf(@NonNull String tag, @Nullable Throwable tr) {}
    public static void wtf(@NonNull String tag, @NonNull String msg, @Nullable Throwable tr) {}

    /**
     * The only method with an effect. Callers here often pass an empty tag.
     */
    public static void track(String eventName, String msg){
        Log.i(eventName, msg);
    }
}
