/*
 * Converts between date strings, Date objects and calendar-provider formats for CalendarUtil and
 * logging. Parsing takes one of two paths depending on the Android API level. From API 26 (O),
 * java.time parses ISO strings with an offset. Older devices use SimpleDateFormat patterns that
 * read the wall-clock part in the device's default zone. Most parsers fall back to the current
 * time when input does not match. It also builds RRULE recurrence strings, duration strings and
 * weekday codes from a CalendarModel event.
 */
package io.flutter.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.soldeza.flutter.R;

import io.flutter.model.CalendarModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Maps the model's repeat_type to RRULE FREQ names. getCalendarRecString reads only keys 1 to
     * 3.
     */
    public static final Map<Integer, String> Event_Freq_map = new HashMap<Integer, String>() {
        {
            put(0, "ONCE");
            put(1, "DAILY");
            put(2, "WEEKLY");
            put(3, "MONTHLY");
        }
    };

    /**
     * Midnight at the start of the current day in the default time zone.
     */
    public static Calendar getToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    /**
     * Drops a "+hh:mm" offset and any 'Z', then reads the rest as local wall-clock time. For
     * "…T08:00:00+09:00", 08:00 is taken in the device zone, not in +09:00. Only a '+' after
     * position 0 is cut.
     */
    public static Date getLocalTime(String stimelocal) {
        int index = stimelocal.indexOf("+");
        if (index > 0) {
            stimelocal = stimelocal.substring(0, index);
        }
        stimelocal = stimelocal.replaceAll("Z", "");
        Log.d("============", "getLocalTime: " + stimelocal);
        return ISO2DateOldDevice(stimelocal);
    }

    // timeZone : "Asia/Tokyo"
    public static int getOffHourByTimeZone(String timeZone, long time) {
        TimeZone tz = TimeZone.getTimeZone(timeZone);
        // Whole hours only; integer division truncates. An offset of +5:30 gives 5. An ID TimeZone
        // does not know resolves to GMT and gives 0.
        return tz.getOffset(time) / 3600000;
    }


    // Asia/Tokyo 时区
    /**                    2015-09-30T05:30:59.35+09:00
     * date2ISO(new Date(), "Asia/Tokyo")
     */
    public static String date2ISO(Date date, String timeZone) {
        return date2ISO(date, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", timeZone);
    }


    /**
     * "2015-09-30T05:30:59.35+09:00"
     * ISO2Date
     */
    public static Date ISO2Date(String dateStr) {
        // ISO_OFFSET_DATE_TIME requires an offset such as "+09:00" or "Z" and throws
        // DateTimeParseException otherwise. Older devices go through the lenient local-time parser
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
            OffsetDateTime offsetDateTime = OffsetDateTime.parse(dateStr, formatter);
            Instant instant = offsetDateTime.toInstant();
            return Date.from(instant);
        } else {
            return ISO2DateOldDevice(dateStr);
        }
    }


    /**
     * Tries each pattern in order and returns the first successful parse. SimpleDateFormat.parse
     * accepts a matching prefix, so the UTC patterns come first: a time ending in 'Z' is read as
     * UTC. Any other input that starts with date, 'T' and seconds is read in the default zone, its
     * offset ignored.
     */
    public static Date ISO2DateOldDevice(String stimelocal) {
        // 列表中的常见时间格式（按优先级排序）
        String[] possibleFormats = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",   // UTC格式（需特殊处理时区）
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",      // 默认用本地时区
                "yyyy-MM-dd HH:mm:ss"         // 其他可能的格式
        };

        Date date = null;
        for (String format : possibleFormats) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // 如果是UTC格式（包含'Z'），需要设置时区为UTC
            if (format.contains("Z")) {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                date = sdf.parse(stimelocal);
                break; // 找到匹配的格式后退出循环
            } catch (ParseException e) {
                // 格式不匹配，继续尝试下一个格式
                Log.d("=============", "possibleFormats格式不符合: " + format);
            }
        }

        // 都不匹配时返回当前时间（避免返回null）
        return date != null ? date : new Date();
    }

    // 转为UTC+0000的时间字符串
    public static String convertSecToSimpleDate(long millis, String pattern) {
        // The result is rendered in UTC with a literal "Z" appended.
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date) + "Z";
    }

    // 转为默认时区的时间字符串
    public static String convertSecToCurrentSimpleDate(long millis) {
        Date date = new Date(millis);
        // Produces only the time-of-day part, such as "T14:05:00.000Z", in the default zone. The
        // trailing Z is a literal character, not a UTC marker.
        SimpleDateFormat sdf = new SimpleDateFormat("'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }


    // 示例：date2ISO 参数(new Date(), 'yyyy-MM-dd HH:mm:ss.SSSXXX', 'GMT+8')
    public static String date2ISO(Date utcDate, String pattern, String timeZone) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZonedDateTime zonedDateTime = utcDate.toInstant().atZone(ZoneId.of(timeZone));
                return zonedDateTime.format(DateTimeFormatter.ofPattern(pattern));
            } else {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setTimeZone(TimeZone.getTimeZone(timeZone));
                return format.format(utcDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "error";
    }

    // String 2 UTC+0000
    public static Date convertStringToUtcMillis(String dateStr) {
        // Reads only up to minutes, in the default zone; seconds and any offset after that prefix
        // are ignored. Unparseable input yields the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {

            SoldezaLog.track("", e.toString());
        }
        return date != null ? date : new Date();
    }

    /**
     * On API 26+, offsets are honoured exactly. On older devices the full string is read as local
     * time to the minute.
     */
    public static Date str2Date(String dateStr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
            OffsetDateTime offsetDateTime = OffsetDateTime.parse(dateStr, formatter);
            Instant instant = offsetDateTime.toInstant();
            Date dre = Date.from(instant);
            SoldezaLog.track("进入到了if","1111111");
            return dre;
        } else {
            SoldezaLog.track("进入到了else","1111111");
            return convertStringToUtcMillis(dateStr);
        }
    }

    /**
     * For repeat types 1 to 3 builds, for example, "FREQ=WEEKLY;UNTIL=" followed by the end
     * string. Type 0 and unknown types give "".
     */
    public static String getCalendarRecString(CalendarModel calendarModel) {
        String rec = "";
        String repeatEndTime = calendarModel.getEvent().getRepeat_end_time();
        SoldezaLog.track("日历",repeatEndTime);
        switch (calendarModel.getEvent().getRepeat_type()) {
            case 0:
                break;
            case 1:
                rec = "FREQ=" + Event_Freq_map.get(1) + getUntilStr(repeatEndTime);
                break;
            case 2:
                rec = "FREQ=" + Event_Freq_map.get(2) + getUntilStr(repeatEndTime);
                break;
            case 3:
                rec = "FREQ=" + Event_Freq_map.get(3) + getUntilStr(repeatEndTime);
                break;
        }
        return rec;
    }

    public static String getUntilStr(String repeatEndTime) {
        // The compared constant marks an event with no end, so no UNTIL part is added.
        if (!TextUtils.equals(repeatEndTime, "00010101T000000Z")) {
            return ";UNTIL=" + repeatEndTime;
        } else
            return "";
    }

    /**
     * Reads the "yyyy-MM-dd'T'HH:mm" start of an ISO string such as 2026-12-20T09:00:00+08:00 and
     * writes compact "yyyyMMdd'T'HHmmss'Z'" in the default zone, with seconds always 00. Input that
     * fails to parse yields the current time.
     */
    public static String convertStringToTime(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date date = null;
        try {
            date = inputFormat.parse(dateStr);
        } catch (ParseException e) {
            SoldezaLog.track("", e.toString());
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        outputFormat.setTimeZone(TimeZone.getDefault());
        if (null != date)
            return outputFormat.format(date);
        else
            return outputFormat.format(new Date());
    }

    /**
     * Formats date with the given pattern in the default zone; a null date formats the current
     * time.
     */
    public static String convertStringToLocalTime(String pattern, Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(pattern);
        outputFormat.setTimeZone(TimeZone.getDefault());
        if (null != date)
            return outputFormat.format(date);
        else
            return outputFormat.format(new Date());
    }

    /**
     * Splits the whole-second difference into days, hours and minutes, dropping leftover seconds.
     * 93,720 s is 1 day, 2 h, 2 min, giving "P1D2H2M".
     */
    public static String getTimeLength(Date startTime, Date endTime) {
        long timeDiffInSecs = timeDiffInSecs(startTime, endTime);
        long days = timeDiffInSecs / (60 * 60 * 24);        //calculate total no. of days
        long hours = (timeDiffInSecs % (60 * 60 * 24)) / (60 * 60);
        long mins = ((timeDiffInSecs % (60 * 60 * 24)) % 3600) / 60;
        return "P" + days + "D" + hours + "H" + mins + "M";
    }

    public static long timeDiffInSecs(Date startTime, Date endTime) {
        long diff = endTime.getTime() - startTime.getTime();
        // Integer division truncates toward zero, so 1,999 ms becomes 1 second.
        return diff / 1000;
    }

    /**
     * Unlike the other parsers here, this returns null on a parse failure.
     */
    public static Date convertStringToDateObj(String dateStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            SoldezaLog.track("", e.toString());
        }
        return date;
    }

    /**
     * Maps the weekday of the event's end time to a two-letter RRULE BYDAY code. Both English and
     * Chinese short names are accepted, because "EE" output follows the default locale. Anything
     * unmatched yields "SA".
     */
    public static String getShortWeekDay(CalendarModel calendarModel) {
        String weekDay = getWeekDayFromString(calendarModel.getEvent().getEnd_time());
        switch (weekDay) {
            case "Mon":
            case "周一":
                return "MO";
            case "Tue":
            case "周二":
                return "TU";
            case "Wed":
            case "周三":
                return "WE";
            case "Thu":
            case "周四":
                return "TH";
            case "Fri":
            case "周五":
                return "FR";
            case "Sat":
                return "SA";
            case "Sun":
            case "周日":
                return "SU";
            default:
                return "SA";
        }
    }

    public static String getWeekDayFromString(String dateStr) {
        // Event times are ISO strings such as 2026-12-20T09:00:00+08:00; the weekday is that of the
        // date as written.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date date = null;
        try {
            date = inputFormat.parse(dateStr);
        } catch (ParseException e) {
            SoldezaLog.track("", e.toString());
        }
        // "EE" gives a locale-dependent short name, such as "Mon" in English or "周一" in Chinese.
        // Unparseable input uses today's weekday.
        SimpleDateFormat outputFormat = new SimpleDateFormat("EE");
        outputFormat.setTimeZone(TimeZone.getDefault());
        if (null != date)
            return outputFormat.format(date);
        else
            return outputFormat.format(new Date());
    }


    /**
     * Whole minutes only; leftover seconds are dropped. 5,400,000 ms gives 1 hour 30 minutes,
     * rendered as "1" + hours5 + "30" + minutes5. Under an hour, only minutes are shown, including
     * "0".
     */
    public static String millis2Duration(Context context, long mills) {
        long minutes = mills / 1000 / 60;
        long hour = minutes / 60;
        long minute = minutes % 60;
        if (hour > 0) {
            if (minute == 0) {
                return hour + context.getString(R.string.hours5);
            } else {
                return hour + context.getString(R.string.hours5) + minute + context.getString(R.string.minutes5);
            }
        }
        return minute + context.getString(R.string.minutes5);
    }
}
