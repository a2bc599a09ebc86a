/*
 * Stand-in for the device's calendar provider (authority com.android.calendar), which a phone has and the
 * host here doesn't: the rows of each table (calendars, events, reminders) are kept in memory. Insert answers
 * the new row's uri with its id, query answers the table's rows with their columns, delete removes the row
 * whose id ends the uri. The start and the tests register it as the device has it, outside the app's manifest.
 */
package devicecalendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.calendar";

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<Map<String, Object>> table(Uri uri) {
        String name = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(BaseColumns._ID, ++lastId);
        for (String key : values.keySet()) row.put(key, values.get(key));
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), lastId);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = table(uri);
        Set<String> columns = new LinkedHashSet<>();
        columns.add(BaseColumns._ID);
        for (Map<String, Object> row : rows) columns.addAll(row.keySet());
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.size()];
            int i = 0;
            for (String column : columns) values[i++] = row.get(column);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        List<Map<String, Object>> rows = table(uri);
        int before = rows.size();
        rows.removeIf(row -> ((Long) row.get(BaseColumns._ID)) == id);
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
