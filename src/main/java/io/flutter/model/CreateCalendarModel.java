/*
 * Carries the fields that Gson reads from the createNewCalendar JSON argument: the new calendar's
 * name, the owning account name and the calendar's time zone.
 */
package io.flutter.model;

public class CreateCalendarModel {
    /**
     * Gson maps JSON keys to these field names, so renaming a field breaks parsing.
     */
    private String calendar_name;
    private String  account_name;
    private  String time_zone;

    public String getCalendar_name() {
        return calendar_name;
    }

    public void setCalendar_name(String calendar_name) {
        this.calendar_name = calendar_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
