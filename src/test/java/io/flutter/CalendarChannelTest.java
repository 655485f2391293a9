/*
 * Drives the calendar method channel through host.call and checks its replies, which come back as
 * "success: value" or "error: ..." text, against the rows the calendar provider holds. Helpers
 * wrap the argument as a quoted JSON string, create calendars and events, and cut the "success: "
 * prefix off to get ids. Another helper reads every Events row in id order. Each test starts the
 * app, creates calendars by name, calls create, update or delete methods, then compares the rows.
 * One test swaps in a provider whose delete throws.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import calendar.CalendarProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.Host;

public class CalendarChannelTest extends AppTestBase {
    /**
     * Start and end are 90 minutes apart in the same offset, which the first test checks as dtend
     * = dtstart + 5400000 ms.
     */
    private static final String SYNC = "{\"start_time\":\"2026-12-20T09:00:00+08:00\",\"end_time\":\"2026-12-20T10:30:00+08:00\","
            + "\"groupName\":\"Team\",\"content\":\"Sync\",\"repeat_type\":0,\"location\":\"Room 1\",\"timezone\":\"Asia/Shanghai\",\"note\":\"weekly sync\"}";

    /** A call's JSON string argument, as the Dart side sends it. */
    private static String string(String json) {
        // For example, {"a":1} becomes "{\"a\":1}", the form the channel receives from Dart.
        return "\"" + json.replace("\"", "\\\"") + "\"";
    }

    private String call(String method, String json) {
        return host.call(CALENDAR, method, string(json));
    }

    private String createCalendar(String name) {
        // Returns the new calendar's id as text; a reply shorter than the prefix makes substring
        // throw.
        return call("createNewCalendar", "{\"calendar_name\":\"" + name + "\",\"account_name\":\"me\",\"time_zone\":\"Asia/Shanghai\"}")
                .substring("success: ".length());
    }

    private String addEvent(String event) {
        // calendar_id is null with "Family" as the name, yet the first test finds the event in the
        // calendar created second, not in Family.
        return call("createCalendar", "{\"calendar_id\":null,\"select_calendar_name\":\"Family\",\"event\":" + event + "}")
                .substring("success: ".length());
    }

    /** Rows of Events as "id|calendar_id|title|dtstart|dtend|duration|rrule". */
    private List<String> events() {
        List<String> rows = new ArrayList<>();
        // Ordering by _ID makes get(0) the oldest event, which every test relies on.
        try (Cursor c = host.app.getContentResolver().query(Events.CONTENT_URI,
                new String[]{Events._ID, Events.CALENDAR_ID, Events.TITLE, Events.DTSTART, Events.DTEND, Events.DURATION, Events.RRULE},
                null, null, Events._ID)) {
            while (c.moveToNext()) {
                // Concatenation prints a null column as the text "null".
                rows.add(c.getLong(0) + "|" + c.getLong(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4)
                        + "|" + c.getString(5) + "|" + c.getString(6));
            }
        }
        return rows;
    }

    @Test
    public void createsFindsAndChangesCalendarEvents() throws Exception {
        start();
        String family = createCalendar("Family");
        assertEquals("success: " + family, call("getCalendarId", "{\"select_calendar_name\":\"Family\"}"));
        String own = createCalendar("简爱关爱");

        String id = addEvent(SYNC);
        long start = OffsetDateTime.parse("2026-12-20T09:00:00+08:00").toInstant().toEpochMilli();
        // The title gets the group in brackets, dtend is start + 90 × 60000 ms, duration is null
        // and the rule column is empty.
        assertEquals(id + "|" + own + "|[Team]Sync|" + start + "|" + (start + 90 * 60000) + "|null|", events().get(0));

        // Only the content differs, so the change shows up in the title alone.
        assertEquals("success: true", call("updateCalendar", "{\"calendar_id\":\"" + id + "\",\"event\":" + SYNC.replace("Sync", "Review") + "}"));
        assertTrue(events().get(0).contains("[Team]Review"));

        assertEquals("success: true", call("deleteCalendar", "{\"calendar_id\":\"" + id + "\"}"));
        assertTrue(events().isEmpty());        // No id names no event: nothing to delete, and Flutter still gets its answer.
        assertEquals("success: true", call("deleteCalendar", "{\"calendar_id\":\"\"}"));
    }

    @Test
    public void unknownNameGivesCalendarOneAndUnknownMethodAnError() throws Exception {
        start();
        // An unknown name answers 1 as the id, not an error.
        assertEquals("success: 1", call("getCalendarId", "{\"select_calendar_name\":\"Nobody\"}"));
        // Any method name the channel does not handle answers with an error reply.
        assertTrue(call("renameCalendar", "{}").startsWith("error"));
    }

    @Test
    public void repeatingEventHasRuleAndDurationInsteadOfEnd() throws Exception {
        start();
        createCalendar("简爱关爱");
        // Adds only repeat_type 2 and repeat_end_time to SYNC; the row must then hold a duration
        // and a weekly rule instead of dtend.
        addEvent(SYNC.replace("\"repeat_type\":0", "\"repeat_type\":2,\"repeat_end_time\":\"2027-01-31T09:00:00+08:00\""));
        // The limit of -1 keeps trailing empty fields, so all seven columns can be indexed.
        String[] row = events().get(0).split("\\|", -1);
        assertEquals("null", row[4]);
        assertFalse(row[5].equals("null"));
        assertTrue(row[6], row[6].startsWith("FREQ=WEEKLY;UNTIL="));
    }

    @Test
    public void updateWithoutIdInsertsIntoTheNamedCalendar() throws Exception {
        start();
        createCalendar("简爱关爱");
        String family = createCalendar("Family");
        assertEquals("success: true", call("updateCalendar", "{\"calendar_id\":null,\"select_calendar_name\":\"Family\",\"event\":" + SYNC + "}"));
        // The second column is the calendar id, which must be Family's even though the other
        // calendar was created first.
        assertEquals(family, events().get(0).split("\\|")[1]);
    }

    @Test
    public void deleteAllEmptiesOnlyTheNamedCalendar() throws Exception {
        start();
        String own = createCalendar("简爱关爱");
        createCalendar("Family");
        addEvent(SYNC);
        call("updateCalendar", "{\"calendar_id\":null,\"select_calendar_name\":\"Family\",\"event\":" + SYNC + "}");
        // Family holds only the second event, so just the first one, in the other calendar, may
        // remain.
        assertEquals("success: true", call("deleteAllEvent", "{\"select_calendar_name\":\"Family\"}"));
        List<String> left = events();
        assertEquals(1, left.size());
        assertEquals(own, left.get(0).split("\\|")[1]);
    }

    /** The device's calendar refusing writes, as it does once the calendar permission is withdrawn. */
    public static class RefusingCalendarProvider extends CalendarProvider {
        /**
         * Only delete is overridden; queries and inserts still reach the superclass provider.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new SecurityException("Permission Denial: writing calendar requires android.permission.WRITE_CALENDAR");
        }
    }

    @Test
    public void failedDeletesAnswerOneError() throws Exception {
        start();
        createCalendar("简爱关爱");
        String id = addEvent(SYNC);
        // Registered after the event exists, so the insert ran against the working provider and
        // only the deletes meet this one.
        Robolectric.setupContentProvider(RefusingCalendarProvider.class, "com.android.calendar");
        // The error reply carries an empty message after the prefix.
        assertEquals("error: ", call("deleteAllEvent", "{\"select_calendar_name\":\"简爱关爱\"}"));
        assertEquals("error: ", call("deleteBeforeEvent", "{\"beforeCalendarModel\":[{\"event_id\":\"" + id + "\",\"content\":\"[Team]Sync\",\"group_name\":\"\"}]}"));
        // Both deletes failed, so the event added above is still there.
        assertEquals(1, events().size());
    }

    @Test
    public void deleteBeforeEventNeedsIdAndTitleToMatch() throws Exception {
        start();
        createCalendar("简爱关爱");
        String plain = addEvent(SYNC.replace("\"groupName\":\"Team\",", ""));
        String other = addEvent(SYNC.replace("\"groupName\":\"Team\",", ""));
        // Titles are written "content" here and matched as "content(group)" when a group is given.
        call("deleteBeforeEvent", "{\"beforeCalendarModel\":[{\"event_id\":\"" + plain + "\",\"content\":\"Sync\",\"group_name\":\"\"},"
                + "{\"event_id\":\"" + other + "\",\"content\":\"Sync\",\"group_name\":\"Team\"}]}");
        // Only the first entry matches: the second names group Team, so it is matched as
        // "Sync(Team)", and its event, titled "Sync", stays.
        List<String> left = events();
        assertEquals(1, left.size());
        assertTrue(left.get(0).startsWith(other + "|"));
    }
}
