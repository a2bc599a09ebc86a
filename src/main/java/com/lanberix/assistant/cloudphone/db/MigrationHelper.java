package com.lanberix.assistant.cloudphone.db;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each table is copied aside, all tables are recreated, and
 * the columns the old and new table share are copied back.
 */
public final class MigrationHelper {
    /**
     * Tag for the one log line written after each table is restored.
     */
    private static final String TAG = "MigrationHelper";
    /**
     * Copies are named table + "_TEMP", e.g. "UPLOAD" is kept as "UPLOAD_TEMP" until it is
     * restored.
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            copyToTemp(db, config.tablename);
        }
        listener.onDropAllTables(db, true);
        // Everything was just dropped, so creation does not need IF NOT EXISTS.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            restoreFromTemp(db, config.tablename);
        }
    }

    private static void copyToTemp(Database db, String table) {
        // A table new in this schema has no old rows to keep.
        if (!tableExists(db, table)) return;
        String temp = table + TEMP_SUFFIX;
        // Clears a copy left behind by an earlier run that stopped midway.
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        // A temporary table lives only on this connection. CREATE TABLE AS copies columns and
        // rows, but not keys or constraints.
        db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
    }

    private static void restoreFromTemp(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        if (!tableExists(db, temp)) return;
        // Only columns in both versions are copied. Old (_id, NAME, SIZE) and new (_id, NAME,
        // PATH) copy _id and NAME, and PATH takes its default.
        List<String> shared = columns(db, temp);
        shared.retainAll(columns(db, table));
        // With no shared column, no rows come back, but the copy is still dropped.
        if (!shared.isEmpty()) {
            String cols = "\"" + TextUtils.join("\",\"", shared) + "\"";
            db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
        Log.i(TAG, "restored " + table + " " + shared);
    }

    private static boolean tableExists(Database db, String table) {
        // One count row per schema, so a copy held in the temporary schema is found too.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type IN ('table') AND name = ? "
                + "UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?", new String[]{table, table})) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) return true;
            }
        }
        return false;
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads the column names without fetching rows.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }
}
