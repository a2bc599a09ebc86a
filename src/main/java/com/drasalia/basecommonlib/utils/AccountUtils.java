/*
 * Keeps the app's signed-in account records in a private SQLite table, with a SharedPreferences
 * file as a fallback, encrypting each stored value with AESUtils.encode and decrypting it on read.
 * Callers attach an application context and then call init, which opens the database and brings
 * the user table up to the current column set; the other public methods reopen the shared static
 * database handle lazily whenever it is null. Saving a login goes through insertOrUpdate, which
 * looks up the row by encrypted username, inserts or updates it with loginStatus "1", and then
 * sets every other username to "0"; a failed database write is sent to the preferences file
 * instead. Reads treat the status-"1" row as the current account and the status-"0" rows as
 * history, and fall back to the preferences file when no current row is found.
 */
package com.drasalia.basecommonlib.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.drasalia.basecommonlib.bean.SimpleUserLocalRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 本地账号信息存储
 * 存储到应用私有目录
 */
public class AccountUtils {
    /**
     * Set only by attachContext and read by init and by every lazy reopen of the database. If it
     * is null, opening the database fails and the handle stays null.
     */
    private static Context sApplicationContext;     //缓存的应用上下文

    /**
     * Shared by all methods and null until an open succeeds. Each method that finds it null tries
     * to open it again, so a failed open is retried on the next call.
     */
    private static SQLiteDatabase database;               //存储Db

    /**
     * Used both as the last directory name in the account path and as the preferences file name.
     */
    private static final String FILE_NAME = "yyboxaccountSave";

    /**
     * Resolved against getFilesDir(), so the database and the redirected preferences file both
     * live in files/bmsq/yyboxaccountSave.
     */
    private static final String SAVE_CURRENT_PATH = "bmsq" + File.separator + FILE_NAME;  //应用私有目录下的账号目录

    /**
     * Only decides which branch the open, read and write methods take; neither branch writes
     * outside getFilesDir().
     */
    private static final String[] perms = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE };  //权限

    /**
     * The raw select strings spell the table as the literal "user", so renaming this constant
     * changes only the insert, update, delete and schema calls.
     */
    private static final String DB_TABLE_NAME = "user";     //表


    //attachContext 与 init是成对出现的
    public static void attachContext(Context applicationContext) {
        // Must run before init. The context is held in a static field and is also passed to the
        // preference fallbacks, whose reflective path reads ContextWrapper.mBase from it.
        sApplicationContext = applicationContext;
    }
    //sApplicationContext 允许为空
    public static boolean AttachedContextIsNull() {
        // Lets callers check whether attachContext has run before calling init or any query.
        return sApplicationContext == null;
    }

    public static void init() {
        // "create table if not exists" leaves an existing table unchanged, so the column checks
        // that follow add any of the ten columns an older table lacks. Any failure is printed and
        // swallowed, which can leave database null for the lazy reopen in later calls.
        try {
            database = provideSQLiteDatabase(sApplicationContext);
            database.execSQL(String.format("create table if not exists %s ( _id integer primary key " +
                    "autoincrement, username text not null, password text not null, channel text not null,statistical text not null,token text not null," +
                    "landingTime text not null,expires text not null,loginType text not null,loginStatus text not null,productId text not null)", DB_TABLE_NAME));
            // The returned flags are ignored here; these calls are made only for their side effect
            // of adding a missing column.
            checkColumnExists(database, DB_TABLE_NAME, "username");
            checkColumnExists(database, DB_TABLE_NAME, "password");
            checkColumnExists(database, DB_TABLE_NAME, "channel");
            checkColumnExists(database, DB_TABLE_NAME, "statistical");
            checkColumnExists(database, DB_TABLE_NAME, "token");
            checkColumnExists(database, DB_TABLE_NAME, "landingTime");
            checkColumnExists(database, DB_TABLE_NAME, "expires");
            checkColumnExists(database, DB_TABLE_NAME, "loginType");
            checkColumnExists(database, DB_TABLE_NAME, "loginStatus");
            checkColumnExists(database, DB_TABLE_NAME, "productId");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private static boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Reports whether columnName existed before the call and adds it as a text column when it
        // did not. For example, an old table without token returns false for "token" and ends up
        // with that column, so the next call returns true. Errors are swallowed and reported as
        // false.
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still exposes the column names, which is all
            // getColumnIndex needs.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = (cursor != null && cursor.getColumnIndex(columnName) != -1);
            if (!result) {
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", DB_TABLE_NAME, columnName, "text"));
            }
        } catch (Throwable th) {
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 步骤1.先尝试使用DB数据库查询当前登录账号
     * 数据库中存在时返回最后一条数据，否则从SharedPreferences中读取
     */
    public static SimpleUserLocalRecord query() {
        List<SimpleUserLocalRecord> accountCursor = null;

        if (database == null) {
            // 数据库未打开
            database = provideSQLiteDatabase(sApplicationContext);
        }
        // Status "1" marks the account saved most recently by insert or update. Because
        // getAccountCursor reverses its list, get(0) is the last matching row the cursor returned.
        accountCursor = getAccountCursor("1");//当前登录账号
        if (accountCursor != null && accountCursor.size() > 0 ) {
           return accountCursor.get(0);
        } else {
            // When there is no status-"1" row or the database cannot be opened, the account comes
            // from the preferences file written by insertOrUpdate(Context, ...).
            return query(sApplicationContext);
        }
    }

    /**
     * 按登录状态查询账号数据
     *
     * @return 查询列表的数据
     */
    @SuppressLint("Recycle")
    private static List<SimpleUserLocalRecord> getAccountCursor(String loginStatus) {
        // Returns decoded records for every row whose stored loginStatus equals the encrypted
        // argument. The match is on ciphertext, so it works only if AESUtils.encode gives the same
        // text for the same input on each call. It never returns null: an unopened database or a
        // failed query yields an empty or partial list.
        if (database == null) {
            // 数据库未打开
            database = provideSQLiteDatabase(sApplicationContext);
        }

        Cursor cursor = null;
        List<SimpleUserLocalRecord> simpleUserLocalRecords = new ArrayList<>();

        try {
            String query = "select * from user" + " where loginStatus" + "=" + "'" + AESUtils.encode(loginStatus) + "'";
            if (database == null) {
                return simpleUserLocalRecords;
            }else {
                cursor = database.rawQuery(query,null);
            }

            if (cursor != null) {
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop does
                // not run and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SimpleUserLocalRecord simpleUserLocalRecord = new SimpleUserLocalRecord();
                    // username, password and channel are read without a column check. The next
                    // four columns are read only if present and are otherwise left unset.
                    // loginType, loginStatus and productId are never copied into the record.
                    simpleUserLocalRecord.setUsername(AESUtils.decode(cursor.getString(cursor.getColumnIndex("username"))));
                    simpleUserLocalRecord.setPassword(AESUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
                    simpleUserLocalRecord.setChannel(AESUtils.decode(cursor.getString(cursor.getColumnIndex("channel"))));
                    if(cursor.getColumnIndex("statistical")!=-1) {
                        simpleUserLocalRecord.setStatistical(AESUtils.decode(cursor.getString(cursor.getColumnIndex("statistical"))));
                    }
                    if(cursor.getColumnIndex("token")!=-1) {
                        simpleUserLocalRecord.setToken(AESUtils.decode(cursor.getString(cursor.getColumnIndex("token"))));
                    }
                    if(cursor.getColumnIndex("landingTime")!=-1) {
                        simpleUserLocalRecord.setLandingTime(AESUtils.decode(cursor.getString(cursor.getColumnIndex("landingTime"))));
                    }
                    if(cursor.getColumnIndex("expires")!=-1) {
                        simpleUserLocalRecord.setExpires(AESUtils.decode(cursor.getString(cursor.getColumnIndex("expires"))));
                    }
                    simpleUserLocalRecords.add(simpleUserLocalRecord);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (simpleUserLocalRecords.size() > 0) {
            // Reverses the cursor order; for example, rows returned as A, B, C become C, B, A, so
            // query() picks C.
            Collections.reverse(simpleUserLocalRecords);//倒序输出
        }
        return simpleUserLocalRecords;
    }

    /**
     * 查询历史账号信息
     */
    public static List<SimpleUserLocalRecord> queryAccountData() {
        // Builds the history list with the current account first, followed by every status-"0"
        // account in reversed order.
        if (database == null) {
            database = provideSQLiteDatabase(sApplicationContext);
        }
        List<SimpleUserLocalRecord> simpleUserLocalRecords = new ArrayList<>();
        // query() may take its answer from the preferences fallback, so the first entry can be a
        // record built from preference defaults when no database row is current.
        SimpleUserLocalRecord simpleUserLocalRecord = query();
        if (simpleUserLocalRecord != null) {
            simpleUserLocalRecords.add(simpleUserLocalRecord);
        }
        // Status "0" is set by updateLoginStatas on every other username each time an account is
        // saved, so these rows are the previously used accounts.
        List<SimpleUserLocalRecord> accountCursor = getAccountCursor("0");
        if (accountCursor != null && accountCursor.size() > 0) {
            simpleUserLocalRecords.addAll(accountCursor);
        }
        return simpleUserLocalRecords;
    }

    /**
     * 删除账号信息
     */
    public static void deleteDataByName(String username) {
        // Deletes every row whose stored username equals the encrypted name. The preferences file
        // is not touched, so a deleted current account that was also written there can still come
        // back from query(). requireNonNull throws when the database cannot be opened.
        if (database == null) {
            database = provideSQLiteDatabase(sApplicationContext);
        }
        Objects.requireNonNull(database).delete(DB_TABLE_NAME, "username = ?", new String[]{AESUtils.encode(username)});
    }

    /**
     * 存储登录成功账号信息，添加数据
     */
    public static void insertOrUpdate(String loginType,String username, String password,
                                      String channel, String statistical, String token, String landingTime, String expires) {
        // The record starts empty and is filled only from an existing row; its username then
        // decides between update and insert.
        SimpleUserLocalRecord simpleUserLocalRecord = new SimpleUserLocalRecord();
        Cursor cursor = null;
        if (database == null) {
            database = provideSQLiteDatabase(sApplicationContext);
        }
        // With no database the record is still empty here, so this branch always calls insert. For
        // a non-null username, insert's write then fails and the data goes to the preferences
        // file.
        if (database == null) {
            if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                update(loginType, username, password, channel, statistical, token, landingTime, expires);
            } else {
                insert(loginType, username, password, channel, statistical, token, landingTime, expires);
            }
        } else {
            try {
                // Looks up rows by encrypted username; only the first row is read.
                String query = "select * from user" + " where username" + "=" + "'" + AESUtils.encode(username) + "'";
                cursor = database.rawQuery(query, null);

                if (cursor == null) {
                    if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                        update(loginType, username, password, channel, statistical, token, landingTime, expires);
                    } else {
                        insert(loginType, username, password, channel, statistical, token, landingTime, expires);
                    }
                } else {
                    // For a new username the cursor is empty, moveToFirst returns false and the
                    // getString below throws. Control then reaches the catch block, which finds
                    // the record still empty and inserts.
                    cursor.moveToFirst();
                    simpleUserLocalRecord.setUsername(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                            ("username"))));
                    simpleUserLocalRecord.setPassword(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                            ("password"))));
                    simpleUserLocalRecord.setChannel(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                            ("channel"))));
                    if (cursor.getColumnIndex("statistical") != -1) {
                        simpleUserLocalRecord.setStatistical(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                                ("statistical"))));
                    }
                    if (cursor.getColumnIndex("token") != -1) {
                        simpleUserLocalRecord.setToken(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                                ("token"))));
                    }
                    if (cursor.getColumnIndex("landingTime") != -1) {
                        simpleUserLocalRecord.setLandingTime(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                                ("landingTime"))));
                    }
                    if (cursor.getColumnIndex("expires") != -1) {
                        simpleUserLocalRecord.setExpires(AESUtils.decode(cursor.getString(cursor.getColumnIndex
                                ("expires"))));
                    }

                    // A row whose stored username decodes to empty text is treated as absent, and
                    // a new row is inserted.
                    if (TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                        insert(loginType, username, password, channel, statistical, token, landingTime, expires);
                    } else {
                        // An empty password keeps the stored one. For example, saving user "a"
                        // with password "" when the row holds "p" writes "p" back.
                        if (TextUtils.isEmpty(password)) {
                            password = AESUtils.decode(cursor.getString(cursor.getColumnIndex
                                    ("password")));
                        }
                        update(loginType, username, password, channel, statistical, token, landingTime, expires);
                    }
                }
            } catch (Exception ex) {
                // Reached for a missing username or a failed read. The record holds a username
                // only if the failure came after it was read, so the fallback updates in that case
                // and inserts otherwise.
                Log.w("simpleUserLocalRecords", "simpleUserLocalRecords: " + ex.getMessage());
                if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                    update(loginType, username, password, channel, statistical, token, landingTime, expires);
                } else {
                    insert(loginType, username, password, channel, statistical, token, landingTime, expires);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private static void insert(String loginType, String username, String password,
                               String channel, String statistical, String token, String landingTime, String expires) {
        // Writes a new row with loginStatus "1" and a fixed productId, both encrypted, then marks
        // every other username as logged out. A null username writes nothing. Any failure,
        // including a null database, sends the data to insertOrUpdate(Context, ...), which does
        // not store loginType.
        try {
            ContentValues values = new ContentValues();
            values.put("username", AESUtils.encode(username));
            // The table declares password as not null, so a null encoded password is stored as an
            // empty string.
            values.put("password", AESUtils.encode(password) == null ? "" : AESUtils.encode(password));
            values.put("channel", AESUtils.encode(channel));
            values.put("statistical", AESUtils.encode(statistical));
            values.put("token", AESUtils.encode(token));
            values.put("landingTime", AESUtils.encode(landingTime));
            values.put("expires", AESUtils.encode(expires));
            values.put("loginType", AESUtils.encode(loginType));
            values.put("loginStatus", AESUtils.encode("1"));
            values.put("productId", AESUtils.encode(String.valueOf(38)));//产品Id
            if (database == null) {
                database = provideSQLiteDatabase(sApplicationContext);
            }
            if (username != null) {
                database.insert(DB_TABLE_NAME, null, values);
                // Runs after the insert so that only rows of this username can keep status "1".
                updateLoginStatas(username);
            }
        } catch (Throwable ex) {
            insertOrUpdate(sApplicationContext, username, password, channel, statistical, token, landingTime, expires);
        }
    }
    /**
     *  将其他账号的登录状态改为未登录
     */
    private static void updateLoginStatas(String username) {
        // Sets loginStatus to encrypted "0" on every row whose username differs from the given
        // one; rows for that username keep their status. Failures are only logged.
        ContentValues values = new ContentValues();
        try {
            values.put("loginStatus", AESUtils.encode("0"));
            if (database == null) {
                database = provideSQLiteDatabase(sApplicationContext);
            }
            database.update(DB_TABLE_NAME, values, "username != ?", new String[]{AESUtils.encode(username)});
        } catch (Throwable ex) {
            Log.i("janus_test","updateLoginStatas: " + ex.getMessage());
        }
    }

    private static void update(String loginType, String username, String password,
                               String channel, String statistical, String token, String landingTime, String expires) {
        // Overwrites every column of all rows with this username, including loginStatus "1" and
        // productId, then clears the status of the other accounts. On failure the same preferences
        // fallback as insert applies.
        ContentValues values = new ContentValues();
        try {
            values.put("username", AESUtils.encode(username));
            values.put("password", AESUtils.encode(password) == null ? "" : AESUtils.encode(password));
            values.put("channel", AESUtils.encode(channel));
            values.put("statistical", AESUtils.encode(statistical));
            values.put("token", AESUtils.encode(token));
            values.put("landingTime", AESUtils.encode(landingTime));
            values.put("expires", AESUtils.encode(expires));
            values.put("loginType", AESUtils.encode(loginType));
            values.put("loginStatus", AESUtils.encode("1"));
            values.put("productId", AESUtils.encode(String.valueOf(38)));//产品Id
            if (database == null) {
                database = provideSQLiteDatabase(sApplicationContext);
            }
            database.update(DB_TABLE_NAME, values, "username = ?", new String[]{AESUtils.encode
                    (username)});
            updateLoginStatas(username);
        } catch (Throwable ex) {
            insertOrUpdate(sApplicationContext, username, password, channel, statistical, token, landingTime, expires);
        }
    }


    /**
     * 查询当前的登录类型
     *
     * @return 登录类型，失败时返回"error"
     */
    public static String queryDBLoginType() {
        // Returns the decoded loginType of the first status-"1" row the cursor yields, taken
        // before any reversal, unlike query(). It returns "error" when the database cannot be
        // opened, and also when no row matches, because getString then throws on the empty cursor.
        try {
            if (AccountUtils.database == null) {
                AccountUtils.database = provideSQLiteDatabase(sApplicationContext);
            }
            String query = "select * from user" + " where loginStatus" + "=" + "'" + AESUtils.encode("1") + "'";
            Cursor cursor = null;
            if (database != null){
                cursor = database.rawQuery(query, null);
            }

            if (cursor != null) {
                cursor.moveToFirst();
                String loginType = cursor.getString(cursor.getColumnIndex("loginType"));
                return AESUtils.decode(loginType);
            }
        } catch (Exception ex) {
            Log.i("janus_test","queryDBLoginType: " + ex.getMessage());
        }
        return "error";
    }

    /**
     * 创建数据库
     *
     * @param context 上下文
     * @return 数据库
     */
    private static SQLiteDatabase provideSQLiteDatabase(Context context) {
        // Both branches open files/bmsq/yyboxaccountSave/bmuser_share.db under getFilesDir(); the
        // permission check changes only how the path string is built. The directories are created
        // first because the database file needs an existing parent directory. Any failure,
        // including a null context, returns null, which callers must expect.
        try {
            if (EasyPermissions.hasPermissions(context, perms)) {
                File file = new File(context.getFilesDir(), SAVE_CURRENT_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return SQLiteDatabase.openOrCreateDatabase(file.getPath() + File.separator + "bmuser_share" +
                        ".db", null);
            } else {
                String noPerformPath = context.getFilesDir() + File.separator + "bmsq" + File.separator + FILE_NAME;
                File file = new File(noPerformPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return SQLiteDatabase.openOrCreateDatabase(noPerformPath + File.separator + "bmuser_share.db", null);
            }
        } catch (Throwable exception) {
            return null;
        }
    }

    /**
     * 查询信息
     */
    public static SimpleUserLocalRecord query(Context context){
        // Reads the single account kept in preferences. The permission check picks either the
        // redirected file in the account directory or the default preferences file, so data
        // written in one permission state is not seen in the other.
        if (EasyPermissions.hasPermissions(context, perms)) {
            return readIfHasPermission(context);
        } else {
            return readNoPermission(context);
        }
    }

    /**
     * 插入或者更新数据
     */
    public static void insertOrUpdate(Context context, String username, String password,
                                      String channel, String statistical, String token, String landingTime, String expires){
        // There is only one set of keys, so each call replaces the previously stored account
        // rather than adding another.
        if (EasyPermissions.hasPermissions(context, perms)) {
            writeIfHasPermission(context, username, password, channel, statistical, token, landingTime, expires);
        } else {
            writeNoPermission(context, username, password, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 写入数据，通过反射将SharedPreferences目录指向应用私有目录下的账号目录
     */
    private static void writeIfHasPermission(Context context, String username, String password,
                                             String channel, String statistical, String token, String landingTime, String expires){
        // Points the base context's private mPreferencesDir field at the account directory just
        // long enough for getSharedPreferences to resolve the file. The context must be a
        // ContextWrapper whose base class declares that field; otherwise the reflection throws and
        // the write is only logged.
        try {
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            Object obj = field.get(context);
            Field preferencesDirField = obj.getClass().getDeclaredField("mPreferencesDir");
            preferencesDirField.setAccessible(true);
            File file = new File(context.getFilesDir(), SAVE_CURRENT_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Object oldDir = preferencesDirField.get(obj);
            preferencesDirField.set(obj, file);
            @SuppressLint("WrongConstant") SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
            // Restoring the old directory right away keeps every later getSharedPreferences call
            // in the process using the normal directory.
            preferencesDirField.set(obj, oldDir);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("username", AESUtils.encode(username));
            editor.putString("password", AESUtils.encode(password));
            editor.putString("channel", AESUtils.encode(channel));
            editor.putString("statistical", AESUtils.encode(statistical));
            editor.putString("token", AESUtils.encode(token));
            editor.putString("landingTime", AESUtils.encode(landingTime));
            editor.putString("expires", AESUtils.encode(expires));
            // commit writes synchronously, and its boolean result is ignored.
            editor.commit();
        } catch (Exception e) {
            // 其他异常直接捕获
            Log.e("SharedPreferencesUtil", "XML配置文件保存操作异常" + e.getMessage());
        }
    }

    private static SimpleUserLocalRecord readIfHasPermission(Context context){
        // Uses the same redirection as the writer, so both open the same file. A missing key
        // yields "" (or "default" for channel) before decoding, and any exception yields an empty
        // record instead of null.
        try {
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            Object obj = field.get(context);
            Field preferencesDirField = obj.getClass().getDeclaredField("mPreferencesDir");
            preferencesDirField.setAccessible(true);
            File file = new File(context.getFilesDir(), SAVE_CURRENT_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Object oldDir = preferencesDirField.get(obj);
            preferencesDirField.set(obj, file);
            @SuppressLint("WrongConstant") SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
            preferencesDirField.set(obj, oldDir);
            String username = preferences.getString("username", "");
            String password = preferences.getString("password", "");
            String channel = preferences.getString("channel", "default");
            String statistical = preferences.getString("statistical", "");
            String token = preferences.getString("token", "");
            String landingTime = preferences.getString("landingTime", "");
            String expires = preferences.getString("expires", "");
            return new SimpleUserLocalRecord(AESUtils.decode(username), AESUtils.decode(password), AESUtils.decode(channel)
                    ,AESUtils.decode(statistical), AESUtils.decode(token), AESUtils.decode(landingTime), AESUtils.decode(expires));
        } catch (Exception e) {
            return new SimpleUserLocalRecord();
        }
    }

    private static void writeNoPermission(Context context, String username, String password, String channel,
                                          String statistical, String token, String landingTime, String expires){
        // Uses the default preferences directory. Nothing here is caught, so exceptions propagate
        // to the caller, including out of the catch blocks of insert and update.
        @SuppressLint("WrongConstant") SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", AESUtils.encode(username));
        editor.putString("password", AESUtils.encode(password));
        editor.putString("channel", AESUtils.encode(channel));
        editor.putString("statistical", AESUtils.encode(statistical));
        editor.putString("token", AESUtils.encode(token));
        editor.putString("landingTime", AESUtils.encode(landingTime));
        editor.putString("expires", AESUtils.encode(expires));
        editor.commit();
    }

    private static SimpleUserLocalRecord readNoPermission(Context context){
        // Uses the same key names and defaults as readIfHasPermission but reads the default
        // directory. It has no try block, so a null context throws to the caller.
        @SuppressLint("WrongConstant") SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        String username = preferences.getString("username", "");
        String password = preferences.getString("password", "");
        String channel = preferences.getString("channel", "default");
        String statistical = preferences.getString("statistical", "");
        String token = preferences.getString("token", "");
        String landingTime = preferences.getString("landingTime", "");
        String expires = preferences.getString("expires", "");
        return new SimpleUserLocalRecord(AESUtils.decode(username), AESUtils.decode(password), AESUtils.decode
                (channel),AESUtils.decode(statistical), AESUtils.decode(token), AESUtils.decode(landingTime), AESUtils.decode(expires));
    }
}
