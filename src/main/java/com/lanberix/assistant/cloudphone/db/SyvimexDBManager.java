package com.lanberix.assistant.cloudphone.db;

import android.content.Context;

/**
 * The cloud phone's own database ("cloudphone.db"): opened once by the application, upgraded
 * through MySQLiteOpenHelper so upload records survive a schema change.
 */
public class SyvimexDBManager {
    private static final String DB_NAME = "cloudphone.db";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile SyvimexDBManager instance;
    private DaoSession daoSession;

    private SyvimexDBManager() {
    }

    public static SyvimexDBManager getInstance() {
        if (instance == null) {
            synchronized (SyvimexDBManager.class) {
                if (instance == null) {
                    instance = new SyvimexDBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before getDaoSession, which returns null until then. Each call opens a new helper
     * and replaces the session.
     */
    public void init(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
