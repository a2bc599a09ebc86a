/*
 * Static wrapper over Android SharedPreferences that reads and writes typed values through a
 * Context stored by setContext. Most methods use the main table named by PREFERENCE_NAME; error
 * entries go to the ERROR table and raw strings to DATA_RAW, while the *SharePreference methods
 * take their own Context and table. setContext must be called first. Without it the table lookup
 * returns null, which getBoolean and getString turn into a default, but the other getters and
 * every writer dereference it and throw NullPointerException.
 */
package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
* 存储文件操作
*/
public final class DataPreferencesUtil {

    private static String PREFERENCE_NAME = "SYVIMEXCommon";
    
	public static final String PREF_AD_URL = "ad_url";
	
    private static String ERROR_LIST = "ERROR";
    
    private static String DATA_RAW = "DATA_RAW";
    
    /**
     * Shared by every table lookup that has no Context argument; it stays null until setContext
     * runs.
     */
    private static Context mContext;

    /**
     * Returns every key-value pair written by putErrorString and not yet removed by
     * removeErrorKey.
     */
    public static Map getAllErrorKey() {
		return getSharedPreferences(ERROR_LIST).getAll();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);

        // Only a missing context reaches this branch; a present table without the key returns
        // defValue below.
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    private static boolean getBoolean(String key, boolean defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static boolean getBooleanSharePreference(Context context, String table, String key) {
        // Mode 0 is Context.MODE_PRIVATE, and this path never touches mContext, so it works before
        // setContext.
        SharedPreferences settings = context.getSharedPreferences(table, 0);
        return settings.getBoolean(key, false);
    }

    public static void setBooleanSharePreference(Context context, String table, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(table, 0);
        Editor et = settings.edit();
        et.putBoolean(key, value);
        et.commit();
    }

    /**
     * An absent key gives -1 here and in getInt and getLong, so a stored -1 looks the same as a
     * missing key.
     */
    public static float getFloat(String key) {
        return getFloat(key, -1f);
    }

    private static float getFloat(String key, float defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    private static int getInt(String key, int defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, -1);
    }

    private static long getLong(String key, long defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getLong(key, defValue);
    }

    private static SharedPreferences getSharedPreferences(Context context, String tableName) {
        if (context != null) {
            return context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        }
        return null;
    }

    public static SharedPreferences getSharedPreferences(String tableName) {
        if (mContext != null) {
            return mContext.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        }
        return null;
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
        // With no context the caller's default is returned rather than an exception.
        if (sharedPreferences == null) {
            return defValue;
        }
        return sharedPreferences.getString(key, defValue);
    }
    /**
     * 获取数组
     */
    public static List<String> getList(String tableName, String keyNum, String keyStr) {
    	List<String> list = new ArrayList<String>();
    	SharedPreferences sharedPreferences = getSharedPreferences(tableName);
    	// The list is stored as a count under keyNum and one entry per index under keyStr plus the
    	// index. For example, keyStr "tag" with count 2 reads "tag0" and "tag1", and a missing
    	// entry becomes null in the list.
    	int num = sharedPreferences.getInt(keyNum, 0);
    	for (int i = 0; i < num; i++) {
    		list.add(sharedPreferences.getString(keyStr + i, null));
		}
    	return list;
    }
    /**
     * 存储数组
     */
    public static boolean putList(String tableName, String keyNum, String keyStr, List<String> list) {
    	Editor editor = getSharedPreferences(tableName).edit();
    	// Entries left beyond the new size by an earlier, longer list stay in the table but are
    	// never read, since getList stops at the stored count.
    	editor.putInt(keyNum, list.size());
    	for (int i = 0; i < list.size(); i++) {
			editor.putString(keyStr + i, list.get(i));
		}
    	editor.commit();
    	return safeCommit(editor);
    }

    public static boolean putBoolean(String key, boolean value) {
        final Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }

	public static boolean putErrorString(String errorUrl, String errorClass) {
		final Editor editor = getSharedPreferences(ERROR_LIST).edit();
		editor.putString(errorUrl, errorClass);
		return safeCommit(editor);
	}

    public static boolean putFloat(String key, float value) {
        final Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    public static boolean putInt(String key, int value) {
        final Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }
    
    public static boolean putLong(String key, long value) {
        final Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putLong(key, value);
        return safeCommit(editor);
    }

	/**
	 * 写入 DATA_RAW 存储
     * @return 是否成功
     */
    public static boolean putRawDataString(String key, String value) {
        // Uses mContext directly, so it throws NullPointerException before setContext, and it
        // returns commit's result without going through safeCommit.
        final Editor editor = mContext.getSharedPreferences(DATA_RAW, 0).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
		final Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

	public static void removeErrorKey(String key) {
		final Editor editor = getSharedPreferences(ERROR_LIST).edit();
		editor.remove(key);
		safeCommit(editor);
	}
	
    public static void removeKey(String key) {
        final Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.remove(key);
        safeCommit(editor);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded; any exception it raises
     * is swallowed and reported as false.
     */
    private static boolean safeCommit(Editor editor) {
        try {
            return editor.commit();
        } catch (Exception e) {
        }
        return false;
    }

    public static void setStringSharePreference(Context context, String table, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(table, 0);
        Editor et = settings.edit();
        et.putString(key, value);
        et.commit();
    }

	/**
	 * 设置 Context, 否则无法使用 preference
	 * @param context Context
	 */
	public static void setContext(Context context) {
        mContext = context;
    }
    
    @Deprecated
    public static void clear() {
        // clear on the editor removes every key in the main table only; the ERROR and DATA_RAW
        // tables are unchanged.
        safeCommit(getSharedPreferences(PREFERENCE_NAME).edit().clear());
    }
}
