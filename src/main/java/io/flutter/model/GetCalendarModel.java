/*
 * Holds one calendar name, parsed by Gson from the getCalendarId and deleteAllEvent arguments.
 */
package io.flutter.model;

public class GetCalendarModel {
    private String select_calendar_name;

    public String getSelect_calendar_name() {
        return select_calendar_name;
    }

    public void setSelect_calendar_name(String select_calendar_name) {
        this.select_calendar_name = select_calendar_name;
    }
}
