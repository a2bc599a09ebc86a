/*
 * Wraps Android SharedPreferences for a default file named by PREFERENCE_NAME, plus separate files
 * for error entries and raw data, all opened through one context taken from ArouterApplcation.
 * Typed getters fall back to a default such as -1, false or an empty string, and return null or
 * that default when the file can't be opened. Most writers commit synchronously through safeCommit
 * and report success as a Boolean. A few methods take an explicit Context and file name instead,
 * and read/write copy whole strings to and from plain files.
 */
package com.drasalia.basecommonlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.example.arouter.ArouterApplcation

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

@SuppressLint("StaticFieldLeak")
object DataPreferencesUtils {

    private val PREFERENCE_NAME = "SYVIMEXCommon"
    private val ERROR_LIST = "ERROR"
    private val DATA_RAW = "DATA_RAW"
    const val IDKEY = "id_key"
    const val PREF_AD_URL = "ad_url"
    /**
     * Captured once, when the object is first accessed; every lookup by file name goes through
     * this context rather than a caller's.
     */
    private var context: Context = ArouterApplcation.getInstance()

    /**
     * Removes every key in the default file only; the error and raw data files are untouched.
     */
    @Deprecated("")
    fun clear() {
        var sp: SharedPreferences? = getSharedPreferences(PREFERENCE_NAME)
        if (sp == null) {
            return
        }
        var editor: SharedPreferences.Editor? = sp.edit()
        if (editor == null) {
            return
        }
        editor.clear()
        safeCommit(editor)
    }

    /**
     * context is ignored. This always reads the PREFERENCE_NAME file through the held context
     * and returns false when that file can't be opened.
     */
    fun getBoolean(context: Context?, key: String?, defValue: Boolean): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        // The inner return leaves the function with the stored value, so the elvis false is
        // reached only when the preferences object is null.
        return sharedPreferences?.run {
            return getBoolean(key, defValue)
        } ?: false

    }

    /**
     * A null key is replaced by "" before the lookup, and a missing key reads as false.
     */
    @JvmStatic
    fun getBoolean(key: String?) = getBoolean(key ?: "", false)


    private fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        return sharedPreferences?.run {
            return getBoolean(key, defValue)
        } ?: false
    }

    /**
     * Uses the caller's context and file name, not the held context or the default file; a missing
     * key reads as false.
     */
    @JvmStatic
    fun getBooleanSharePreference(
        context: Context,
        prefereceName: String?,
        key: String?
    ) : Boolean{
        val sharePreferences = context.getSharedPreferences(prefereceName, Context.MODE_PRIVATE)
        return sharePreferences.getBoolean(key, false)
    }
    @JvmStatic
    fun setBooleanSharePreference(
        context: Context,
        prefereceName: String?,
        key: String?,
        value: Boolean
    ) {
        val sharePreferences = context.getSharedPreferences(prefereceName, Context.MODE_PRIVATE)
        val editor = sharePreferences.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously on the calling thread and its result is discarded, so a
        // failed write is not reported.
        editor.commit()
    }

    /**
     * A missing key reads as -1f, which can't be told apart from a stored -1f; null means only
     * that the file couldn't be opened.
     */
    fun getFloat(key: String): Float? {
        return getFloat(key, -1f)
    }

    private fun getFloat(key: String?, defValue: Float): Float? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)

        return sharedPreferences?.getFloat(key, defValue)

    }

    /**
     * Same rule as getFloat: -1 for a missing key, null only when the file can't be opened.
     */
    @JvmStatic
    fun getInt(key: String): Int? {
        return getInt(key, -1)
    }

    private fun getInt(key: String?, defValue: Int): Int? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)

        return if (null != sharedPreferences) {
            sharedPreferences.getInt(key, defValue)
        } else {
            null
        }
    }

    @JvmStatic
    fun getLong(key: String): Long? {
        return getLong(key, -1)
    }
    @JvmStatic
    private fun getLong(key: String?, defValue: Long): Long? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        return sharedPreferences?.getLong(key, defValue)
    }

    @JvmStatic
    private fun getSharedPreferences(
        context: Context?,
        name: String?
    ): SharedPreferences? {
        return context?.run {
            return getSharedPreferences(name, Context.MODE_PRIVATE)
        } ?: null
    }

    fun getSharedPreferences(name: String?): SharedPreferences? {
        var paramContext = context
        return if (paramContext != null && context != null) {
            context!!.run {
                context!!.getSharedPreferences(name, Context.MODE_PRIVATE)
            }
        } else {
            null
        }
    }
    /**
     * Never returns null: a missing key and any exception from the read, such as
     * ClassCastException when the key holds a non-String, both yield "".
     */
    @JvmStatic
    fun getString(key: String?): String {
        var param = "";
        try {
            param = getString(key, "") ?: "";
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Returns defValue both when the key is absent and when the file can't be opened.
     */
    fun getString(key: String?, defValue: String?): String? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)

        return sharedPreferences?.getString(key, defValue) ?: defValue

    }
    /**
     * Reads sizeKey from the named file (0 when absent, giving an empty list), then itemKey plus
     * each index; with itemKey "url" and size 2 it reads "url0" and "url1". An index whose entry
     * is missing adds null.
     */
    @JvmStatic
    fun getList(fileName: String?,sizeKey:String?,itemKey:String): List<String?> {
        val list = ArrayList<String?>()
        val sharedPreferences= getSharedPreferences(fileName);
        val size=  sharedPreferences?.getInt(sizeKey, 0)?:0

        for (i in 0 until (size)){
            list.add(sharedPreferences?.getString(itemKey+i,null))
        }
        return  list
    }

    /**
     * Stores the list as a size entry plus one entry per index (itemKey + i, e.g. "url0",
     * "url1"). Writing a shorter list leaves the higher-index entries behind, but getList ignores
     * them because it stops at the stored size.
     */
    fun putList(fileName: String?,sizeKey:String?,itemKey:String,list:List<String>):Boolean{
        // If the file can't be opened the editor is null, every write is skipped and the method
        // returns false.
        val sharedPreferences= getSharedPreferences(fileName);
        val editor =sharedPreferences?.edit()
        editor?.putInt(sizeKey, list.size);
        for (i in list.indices) {
            editor?.putString(itemKey + i, list[i]);
        }
        editor?.apply();
        return safeCommit(editor)
    }
    /**
     * Returns false when the file can't be opened, because safeCommit treats a null editor as
     * failure.
     */
    @JvmStatic
    fun putBoolean(key: String?, value: Boolean): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        val editor = sharedPreferences?.edit()
        if (null != editor) {
            editor.putBoolean(key, value)
        }

        return safeCommit(editor)
    }

    /**
     * Goes to the ERROR_LIST file, not the default one; removeErrorKey deletes from the same file.
     */
    fun putErrorString(key: String?, value: String?): Boolean {
        val sharedPreferences = getSharedPreferences(ERROR_LIST)
        val editor = sharedPreferences?.edit()
        if (null != editor) {
            editor.putString(key, value)
        } else {
            return false
        }

        return safeCommit(editor)
    }

    fun putFloat(key: String?, value: Float): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        val editor = sharedPreferences?.edit()

        if (null != editor) {
            editor.putFloat(key, value)
        } else {
            return false
        }
        return safeCommit(editor)
    }

    fun putInt(key: String?, value: Int): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        val editor = sharedPreferences?.edit()

        if (null != editor) {
            editor.putInt(key, value)
        } else {
            return false
        }

        return safeCommit(editor)
    }

    fun putLong(key: String?, value: Long): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        val editor = sharedPreferences?.edit()
        if (null != editor) {
            editor.putLong(key, value)
        } else {
            return false
        }
        return safeCommit(editor)
    }

    /**
     * Writes to the DATA_RAW file and calls commit directly, so unlike the safeCommit writers an
     * exception from commit reaches the caller.
     */
    fun putRawDataString(key: String?, value: String?): Boolean {
        val sharedPreferences = context?.getSharedPreferences(DATA_RAW, Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putString(key, value)
        return editor?.commit() ?: false

    }

    fun putString(key: String?, value: String?): Boolean {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        val editor = sharedPreferences?.edit()

        if (null != editor) {
            editor.putString(key, value)
        }
        return safeCommit(editor)
    }

    /**
     * The commit result is dropped, so callers can't tell whether the key was removed.
     */
    fun removeErrorKey(key: String?) {
        val sharedPreferences = getSharedPreferences(ERROR_LIST)
        val editor = sharedPreferences?.edit()
        if (editor != null) {
            editor.remove(key)
        } else {
            return
        }
        safeCommit(editor)
    }
    @JvmStatic
    fun removeKey(key: String?) {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        val editor = sharedPreferences?.edit()
        if (editor != null) {
            editor.remove(key)
        } else {
            return
        }
        safeCommit(editor)
    }


    /**
     * commit blocks until the write is done; a null editor or any exception during commit becomes
     * false, so callers see only success or failure.
     */
    private fun safeCommit(editor: SharedPreferences.Editor?): Boolean {
        return try {
            (editor?.commit() ?: false)
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Same as setBooleanSharePreference but for a String, with the commit result likewise
     * discarded.
     */
    fun setStringSharePreference(
        context: Context,
        prefereceName: String?,
        key: String?,
        value: String?
    ) {
        val sharePreferences = context.getSharedPreferences(prefereceName, Context.MODE_PRIVATE)
        val editor = sharePreferences.edit()
        editor.putString(key, value)
        editor.commit()
    }


    /**
     * Sizes the buffer from available() and decodes it as UTF-8; any failure, including a null
     * path making File throw, is logged and yields "".
     */
    fun read(path: String?): String {
        var res = ""
        try {
            val fin = FileInputStream(File(path))
            val length = fin.available()
            val buffer = ByteArray(length)
            fin.read(buffer)
            res = String(buffer, Charsets.UTF_8)
            fin.close()
        } catch (e: Exception) {
            Log.i("com.torvenix.bm", "读错误")
            e.printStackTrace()
        }
        return res
    }

    /**
     * FileOutputStream replaces any existing file content, and Kotlin's toByteArray encodes UTF-8,
     * matching read. Failures are only logged, so the caller can't detect a failed write.
     */
    fun write(values: String, path: String?) {
        try {
            val bytes = values.toByteArray()
            val out = FileOutputStream(path)
            out.write(bytes, 0, bytes.size)
            out.flush()
            out.close()
        } catch (e: Exception) {
            Log.i("com.torvenix.bm", "写错误")
        }
    }


}
