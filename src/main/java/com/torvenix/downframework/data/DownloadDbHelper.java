package com.torvenix.downframework.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.drasalia.basecommonlib.download.bean.TaskEntity;
import com.drasalia.basecommonlib.download.bean.TaskHandler;
import com.drasalia.downframework.data.entity.AppInfo;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The download database BMDownloadManager.db: one row per task, keyed by appid. The columns hold
 * what lists and checks read; data holds the whole AppInfo as JSON (without the running task).
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "BMDownloadManager.db";
    public static final String TABLE = "app_info";
    private static final int VERSION = 1;

    private static DownloadDbHelper instance;

    /**
     * Fields declared as TaskEntity or TaskHandler are left out of data, so a task read back by
     * findAll never gets its running download from the JSON and has to be started again.
     */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass() == TaskEntity.class || f.getDeclaredClass() == TaskHandler.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private final Context context;

    /**
     * Keyed to the application context so the helper never holds an Activity. A call with a
     * different application context replaces the instance.
     */
    public static synchronized DownloadDbHelper get(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DownloadDbHelper(appContext);
        }
        return instance;
    }

    private DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appid is the primary key, so saveOrUpdate's CONFLICT_REPLACE swaps the row of the same
        // app instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (appid INTEGER PRIMARY KEY, appname TEXT, packagename TEXT,"
                + " download_url TEXT, saved_path TEXT, state INTEGER, progress INTEGER, game_size INTEGER,"
                + " fake_download INTEGER, appstatus INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Rewrites every column of info's row from info. An SQLite error surfaces as DbException.
     */
    public void saveOrUpdate(AppInfo info) throws DbException {
        ContentValues values = new ContentValues();
        values.put("appid", info.getAppid());
        values.put("appname", info.getAppname());
        values.put("packagename", info.getApppackagename());
        values.put("download_url", info.getDownloadUrl());
        values.put("saved_path", info.getApksavedpath());
        values.put("state", info.getState());
        values.put("progress", info.getProgress());
        values.put("game_size", info.getGameSize());
        values.put("fake_download", info.getFakeDownload());
        values.put("appstatus", info.getAppstatus());
        values.put("data", gson.toJson(info));
        try {
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    public void delete(long appid) throws DbException {
        try {
            // Deleting an appid that has no row is not an error.
            getWritableDatabase().delete(TABLE, "appid = ?", new String[]{String.valueOf(appid)});
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    public List<AppInfo> findAll() throws DbException {
        List<AppInfo> list = new ArrayList<>();
        // Only data is read back, in appid order. A row whose JSON parses to null is skipped, but
        // malformed JSON fails the whole read as DbException.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, null, null, null, null, "appid")) {
            while (cursor.moveToNext()) {
                AppInfo info = gson.fromJson(cursor.getString(0), AppInfo.class);
                if (info != null) {
                    list.add(info);
                }
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return list;
    }
}
