/*
 * Writes a debug line through XLog, prefixed with the current time in the default zone with its
 * offset, followed by "[tag]-> method: msg".
 */
package io.flutter.utils;

import com.elvishew.xlog.XLog;

import java.util.Date;
import java.util.TimeZone;

public class MyLog {

    public static void log(String tag, String methodName, String msg) {
        TimeZone tz = TimeZone.getDefault();
        Date date = new Date();
        // If formatting fails, date2ISO returns "error", and that becomes the prefix.
        XLog.d(DateUtil.date2ISO(date,"yyyy-MM-dd HH:mm:ss.SSSXXX",tz.getID()) + " [" + tag + "]-> " + methodName + ": " + msg);
    }
}
