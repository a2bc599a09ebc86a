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
     * Resolved once when the object is first used; every call without an explicit Context opens
     * files through it.
     */
    private var context: Context = ArouterApplcation.getInstance()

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
     * paramContext is ignored. This always reads the PREFERENCE_NAME file through the held context
     * and returns false when that file can't be opened.
     */
    fun getBoolean(paramContext: Context?, paramString: String?, paramBoolean: Boolean): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        return context?.run {
            return getBoolean(paramString, paramBoolean)
        } ?: false

    }

    @JvmStatic
    fun getBoolean(paramString: String?) = getBoolean(paramString ?: "", false)


    private fun getBoolean(paramString: String?, paramBoolean: Boolean): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        return context?.run {
            return getBoolean(paramString, paramBoolean)
        } ?: false
    }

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
        // Commits synchronously, but the success flag is discarded.
        editor.commit()
    }

    /**
     * -1 marks a missing key and null means the file couldn't be opened; getInt and getLong follow
     * the same rule.
     */
    fun getFloat(paramString: String): Float? {
        return getFloat(paramString, -1f)
    }

    private fun getFloat(paramString: String?, paramFloat: Float): Float? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)

        return sharedPreferences?.getFloat(paramString, paramFloat)

    }

    @JvmStatic
    fun getInt(paramString: String): Int? {
        return getInt(paramString, -1)
    }

    private fun getInt(paramString: String?, paramInt: Int): Int? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)

        return if (null != sharedPreferences) {
            sharedPreferences.getInt(paramString, paramInt)
        } else {
            null
        }
    }

    @JvmStatic
    fun getLong(paramString: String): Long? {
        return getLong(paramString, -1)
    }
    @JvmStatic
    private fun getLong(paramString: String?, paramLong: Long): Long? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)
        return sharedPreferences?.getLong(paramString, paramLong)
    }

    @JvmStatic
    private fun getSharedPreferences(
        paramContext: Context?,
        paramString: String?
    ): SharedPreferences? {
        return paramContext?.run {
            return getSharedPreferences(paramString, Context.MODE_PRIVATE)
        } ?: null
    }

    fun getSharedPreferences(paramString: String?): SharedPreferences? {
        var paramContext = context
        return if (paramContext != null && context != null) {
            context!!.run {
                context!!.getSharedPreferences(paramString, Context.MODE_PRIVATE)
            }
        } else {
            null
        }
    }
    @JvmStatic
    fun getString(paramString: String?): String {
        var param = "";
        // getString throws ClassCastException if the key holds a non-String value. That case and
        // any other exception give "", so this never returns null.
        try {
            param = getString(paramString, "") ?: "";
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return param;
    }

    fun getString(paramString1: String?, paramString2: String?): String? {
        val sharedPreferences = getSharedPreferences(PREFERENCE_NAME)

        // The default is returned both for a missing key and when the file can't be opened.
        return sharedPreferences?.getString(paramString1, paramString2) ?: paramString2

    }
    @JvmStatic
    fun getList(paramList: String?,paramSize:String?,paramName:String): List<String?> {
        val list = ArrayList<String?>()
        val sharedPreferences= getSharedPreferences(paramList);
        val size=  sharedPreferences?.getInt(paramSize, 0)?:0

        // Missing index entries come back as null elements, and an absent size entry gives an
        // empty list.
        for (i in 0 until (size)){
            list.add(sharedPreferences?.getString(paramName+i,null))
        }
        return  list
    }

    /**
     * Stores the list as a size entry plus one entry per index (paramName + i, e.g. "url0",
     * "url1"). Writing a shorter list leaves the higher-index entries behind, but getList ignores
     * them because it stops at the stored size.
     */
    fun putList(paramList: String?,paramSize:String?,paramName:String,list:List<String>):Boolean{
        val sharedPreferences= getSharedPreferences(paramList);
        val editor =sharedPreferences?.edit()
        editor?.putInt(paramSize, list.size);
        for (i in list.indices) {
            editor?.putString(paramName + i, list[i]);
        }
        editor?.apply();
        // The value returned comes from commit, not from apply.
        return safeCommit(editor)
    }
    @JvmStatic
    fun putBoolean(paramString: String?, paramBoolean: Boolean): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        val localEditor = context?.edit()
        if (null != localEditor) {
            localEditor.putBoolean(paramString, paramBoolean)
        }

        // Returns false when no editor is available, since safeCommit treats a null editor as
        // failure.
        return safeCommit(localEditor)
    }

    /**
     * Error entries live in the separate ERROR_LIST file, not in PREFERENCE_NAME.
     */
    fun putErrorString(paramString1: String?, paramString2: String?): Boolean {
        val context = getSharedPreferences(ERROR_LIST)
        val localEditor = context?.edit()
        if (null != localEditor) {
            localEditor.putString(paramString1, paramString2)
        } else {
            return false
        }

        return safeCommit(localEditor)
    }

    fun putFloat(paramString: String?, paramFloat: Float): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        val localEditor = context?.edit()

        if (null != localEditor) {
            localEditor.putFloat(paramString, paramFloat)
        } else {
            return false
        }
        return safeCommit(localEditor)
    }

    fun putInt(paramString: String?, paramInt: Int): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        val localEditor = context?.edit()

        if (null != localEditor) {
            localEditor.putInt(paramString, paramInt)
        } else {
            return false
        }

        return safeCommit(localEditor)
    }

    fun putLong(paramString: String?, paramLong: Long): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        val localEditor = context?.edit()
        if (null != localEditor) {
            localEditor.putLong(paramString, paramLong)
        } else {
            return false
        }
        return safeCommit(localEditor)
    }

    fun putRawDataString(paramString1: String?, paramString2: String?): Boolean {
        // Uses commit directly rather than safeCommit, so an exception from commit reaches the
        // caller.
        val context = context?.getSharedPreferences(DATA_RAW, Context.MODE_PRIVATE)
        val localEditor = context?.edit()
        localEditor?.putString(paramString1, paramString2)
        return localEditor?.commit() ?: false

    }

    fun putString(paramString1: String?, paramString2: String?): Boolean {
        val context = getSharedPreferences(PREFERENCE_NAME)
        val localEditor = context?.edit()

        if (null != localEditor) {
            localEditor.putString(paramString1, paramString2)
        }
        return safeCommit(localEditor)
    }

    fun removeErrorKey(paramString: String?) {
        val context = getSharedPreferences(ERROR_LIST)
        val localEditor = context?.edit()
        if (localEditor != null) {
            localEditor.remove(paramString)
        } else {
            return
        }
        safeCommit(localEditor)
    }
    @JvmStatic
    fun removeKey(paramString: String?) {
        val context = getSharedPreferences(PREFERENCE_NAME)
        val localEditor = context?.edit()
        if (localEditor != null) {
            localEditor.remove(paramString)
        } else {
            return
        }
        safeCommit(localEditor)
    }


    /**
     * Writes synchronously. A null editor or any exception during commit yields false, so callers
     * see every failure as false rather than as an exception.
     */
    private fun safeCommit(paramEditor: SharedPreferences.Editor?): Boolean {
        return try {
            (paramEditor?.commit() ?: false)
        } catch (localException: Exception) {
            false
        }

    }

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
     * Reads the whole file as UTF-8, sized by available(). Any failure is logged and yields "".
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
     * Replaces the file contents with the UTF-8 bytes of values. Failures are only logged and are
     * not rethrown.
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
