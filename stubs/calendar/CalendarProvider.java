// Replacement for the device's calendar provider (a host part Robolectric lacks): authority
// com.android.calendar over SQLite, with the Calendars and Events tables and the columns the app
// reads and writes. The host registers it (Robolectric.setupContentProvider).
package calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Serves query, insert, update and delete from a two-table SQLite database, adding a row-id
 * condition for URIs that end in an id. It has no reminders, instances or attendees tables, which
 * the platform provider has, and throws for those URIs.
 */
public class CalendarProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "calendar.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                        + " account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
                        + " calendar_access_level INTEGER, ownerAccount TEXT, calendar_timezone TEXT,"
                        + " sync_events INTEGER, isPrimary INTEGER)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                        + " dtstart INTEGER, dtend INTEGER, duration TEXT, title TEXT, eventLocation TEXT,"
                        + " eventTimezone TEXT, rrule TEXT, exdate TEXT, description TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table a URI names: calendars or events, with or without a row id. */
    private static String table(Uri uri) {
        String first = uri.getPathSegments().get(0);
        if ("calendars".equals(first)) return "Calendars";
        if ("events".equals(first)) return "Events";
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static boolean hasId(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }

    /** Adds "_id = <row id>" to the selection for a URI with a row id. */
    private static String selection(Uri uri, String selection) {
        if (!hasId(uri)) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) return null;
        Uri base = "Calendars".equals(table(uri)) ? CalendarContract.Calendars.CONTENT_URI : CalendarContract.Events.CONTENT_URI;
        return ContentUris.withAppendedId(base, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, where the platform provider gives MIME types for calendar and event
        // URIs.
        return null;
    }
}
