package io.flutter.model;

/**
 * Gson target of the createCalendar, updateCalendar and deleteCalendar JSON strings; each field name
 * is its JSON key. calendar_id is the event id that createCalendar answered.
 */
public class CalendarModel {
    private String calendar_id;
    private String select_calendar_name;
    private EventModel event;

    public String getCalendar_id() {
        return calendar_id;
    }

    public String getSelect_calendar_name() {
        return select_calendar_name;
    }

    public EventModel getEvent() {
        return event;
    }

    /**
     * Times are offset ISO strings such as 2026-12-20T09:00:00+08:00; repeat_type 0 is a one-off event.
     */
    public static class EventModel {
        private String start_time;
        private String end_time;
        private String skipTimeStr;
        private String groupName;
        private int repeat_type;
        private String repeat_end_time;
        private String content;
        private String location;
        private String timezone;
        private String note;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getSkipTimeStr() {
            return skipTimeStr;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getRepeat_type() {
            return repeat_type;
        }

        public String getRepeat_end_time() {
            return repeat_end_time;
        }

        public String getContent() {
            return content;
        }

        public String getLocation() {
            return location;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getNote() {
            return note;
        }
    }
}
