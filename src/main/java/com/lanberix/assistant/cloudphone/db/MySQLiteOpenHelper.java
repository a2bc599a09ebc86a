/*
 * Hooks the greenDAO open helper's schema upgrade: when the database version rises, a migration
 * helper handles the upload and download entity tables and reaches DaoMaster through a listener to
 * drop and recreate every generated table.
 */
package com.lanberix.assistant.cloudphone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener is the only way the migration helper reaches DaoMaster here; the ifExists
        // and ifNotExists flags it passes decide how the drop and create statements are guarded.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener(){
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, FileUploadEntityDao.class, FileDownloadEntityDao.class);

    }

}
