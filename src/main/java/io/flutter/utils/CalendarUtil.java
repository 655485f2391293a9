/*
 * Reads and writes the device calendar through the Android CalendarContract provider.
 * getCalendarId chooses which calendar row to use for a given calendar name.
 * createContentValuesForCalender turns a CalendarModel event into column values for an Events
 * insert or update. Event times are parsed by DateUtil.str2Date, and the recurrence rule comes
 * from DateUtil.getCalendarRecString.
 */
package io.flutter.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;

import io.flutter.model.CalendarModel;

import java.util.Objects;

public class CalendarUtil {
    /**
     * Returns the id of the first calendar whose NAME equals calendarName and whose IS_PRIMARY is
     * "1". If no matching row is primary, it returns the id of the last matching row. If the query
     * matches nothing, it returns 1. The long id is cast to int.
     */
    public static int getCalendarId(Context context,String calendarName) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                new String[]{
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.ACCOUNT_NAME,
                        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        CalendarContract.Calendars.OWNER_ACCOUNT,
                        CalendarContract.Calendars.IS_PRIMARY,
                        CalendarContract.Calendars.NAME},
                "((" + CalendarContract.Calendars.NAME + " = ?))",
                new String[]{calendarName},
                null);
        int calendarId = 1;
        // requireNonNull turns a null cursor from the provider into a NullPointerException rather
        // than returning the default 1.
        if (Objects.requireNonNull(cursor).moveToFirst()) {
            do {
                String displayName = cursor.getString(2);
                long calId = cursor.getLong(0);
                String isPrimary = cursor.getString(4);
                String name = cursor.getString(5);
                SoldezaLog.i("Calendar Id : ", calId+" : "+displayName+" : "+isPrimary+" : "+name);
                if (isPrimary != null && isPrimary.equals("1")) {
                    SoldezaLog.i("Calendar Id : ", calId+"返回0");
                    calendarId = (int) calId;
                    break;
                }
                // Reaching the last row with no primary calendar keeps that row's id. With rows 3
                // and 7, both non-primary, the result is 7.
                if(!cursor.moveToNext()){
                    calendarId = (int) calId;
                    SoldezaLog.i("Calendar Id : ", calId+"返回1");
                    break;
                }
            } while (true);
        }
        cursor.close();
        return calendarId;
    }

    /**
     * Builds the Events columns from the model's event: start, optional excluded dates, end or
     * duration, title, location, time zone, recurrence rule and description. The start and end
     * strings must be in the form str2Date accepts.
     */
    public static ContentValues createContentValuesForCalender(CalendarModel calendarModel) {
        ContentValues event = new ContentValues();
        String startTime = calendarModel.getEvent().getStart_time();
        String endTime = calendarModel.getEvent().getEnd_time();
        String skipTime = calendarModel.getEvent().getSkipTimeStr();
        String groupName = calendarModel.getEvent().getGroupName();
        SoldezaLog.i("createContentValuesForCalender : ", "startTime："+startTime+"endTime："+endTime+"timezone"+calendarModel.getEvent().getTimezone()+"skipTime："+skipTime+"返回11");
        event.put(CalendarContract.Events.DTSTART,  DateUtil.str2Date(startTime).getTime());
        // EXDATE is written only when the skip string is non-empty, so an event without skipped
        // occurrences has no EXDATE column at all.
        if (!TextUtils.isEmpty(skipTime)) {
            event.put(CalendarContract.Events.EXDATE, skipTime);
        }
        // Repeat type 0 is a one-off event with a fixed DTEND. Other types recur and use DURATION
        // instead, so each branch clears the column the other branch sets. For 09:00 to 10:30 the
        // duration is "P0D1H30M".
        if (calendarModel.getEvent().getRepeat_type() == 0) {
            event.put(CalendarContract.Events.DURATION, (String) null);
            event.put(CalendarContract.Events.DTEND, DateUtil.str2Date(endTime).getTime());
        } else {
            event.put(CalendarContract.Events.DTEND, (Long) null);
            String timeLength = DateUtil.getTimeLength(DateUtil.str2Date(startTime),DateUtil.str2Date(endTime));
            event.put(CalendarContract.Events.DURATION,timeLength);
        }
        SoldezaLog.i("groupName",calendarModel.getEvent().getGroupName());
        // A non-empty group name is prefixed in brackets. Group "Team" with content "Sync" gives
        // the title "[Team]Sync"; a null or empty group gives just "Sync".
        event.put(CalendarContract.Events.TITLE,((calendarModel.getEvent().getGroupName() == null || calendarModel.getEvent().getGroupName().length() == 0 ||
                calendarModel.getEvent().getGroupName().isEmpty()) ? ""
                : "["+calendarModel.getEvent().getGroupName()+"]")+calendarModel.getEvent().getContent());
        event.put(CalendarContract.Events.EVENT_LOCATION, calendarModel.getEvent().getLocation());
        event.put(CalendarContract.Events.EVENT_TIMEZONE, calendarModel.getEvent().getTimezone());
        // getCalendarRecString returns an empty string for repeat type 0, so one-off events get an
        // empty RRULE.
        event.put(CalendarContract.Events.RRULE, DateUtil.getCalendarRecString(calendarModel));
        event.put(CalendarContract.Events.DESCRIPTION, calendarModel.getEvent().getNote());
        SoldezaLog.i("createContentValuesForCalender : ", event.toString());
        return event;
    }
}
