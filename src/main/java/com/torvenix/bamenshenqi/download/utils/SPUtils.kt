/*
 * Stores and reads simple values in one private SharedPreferences file named by FILE_NAME. put
 * chooses the typed editor call from the runtime type of the value, and get chooses the typed
 * getter from the runtime type of the default, so a value must be read with a default of the same
 * type it was written with. Every write ends in SharedPreferencesCompat.apply, which uses apply
 * when found and commit otherwise. The jump-url helpers build keys as "pck" plus a package name
 * and use the context held by setContext, so setContext must run before them.
 */
package com.torvenix.bamenshenqi.download.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

@SuppressLint("StaticFieldLeak")
object SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    const val FILE_NAME = "share_data"

    /**
     * Singleton-held context read only by putJumpUrl and getJumpUrl; the other methods take their
     * own context argument.
     */
    private var context: Context? = null
    /**
     * Fallback jump url; the shown methods store and return it with the %s placeholder still in
     * place.
     */
    const val appTetails = "bm://app.details?pageCode=details&appId=null&userId=%s"

    fun setContext(paramContext: Context?) {
        context = paramContext
    }



    @JvmStatic
    fun putJumpUrl(packName: String?, jumpUrl: String?) {
        // A null or empty package name becomes "", so the key is just "pck"; "com.a" gives
        // "pckcom.a".
        var packNameOrEmpty = packName
        if (TextUtils.isEmpty(packNameOrEmpty)) {
            packNameOrEmpty = ""
        }

        var jumpUrlOrDefault = jumpUrl
        // An empty url is replaced by appTetails, so the let below always runs.
        if (TextUtils.isEmpty(jumpUrlOrDefault)) {
            jumpUrlOrDefault = appTetails
        }
        jumpUrlOrDefault?.let {
            put(context, "pck$packNameOrEmpty", it)
        }

    }
    @JvmStatic
    fun getJumpUrl(packName: String, jumpUrl: String?): String {
        // Returns the stored url, or appTetails when the key is absent; a null context makes get
        // return null, which this cast does not accept.
        return get(context, "pck$packName", appTetails) as String
    }



    /**
     * 存储
     */
    fun put(context: Context?, key: String?, obj: Any) {
        // With a null context both sp and editor are null and nothing is written.
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        // Any other type is stored as its toString, e.g. a Double 1.5 becomes "1.5" and must be
        // read back with a String default.
        when (obj) {
            is String -> {
                editor?.putString(key, obj)
            }
            is Int -> {
                editor?.putInt(key, obj)
            }
            is Boolean -> {
                editor?.putBoolean(key, obj)
            }
            is Float -> {
                editor?.putFloat(key, obj)
            }
            is Long -> {
                editor?.putLong(key, obj)
            }
            else -> editor?.putString(key, obj.toString())
        }
        if (editor != null) {
            SharedPreferencesCompat.apply(editor)
        }
    }

    /**
     * 获取保存的数据
     */
    operator fun get(context: Context?, key: String?, defaultObject: Any): Any? {
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        // A default of 0 reads with getInt; a default of an unlisted type returns null without
        // reading.
        when (defaultObject) {
            is String -> {
                return sp?.getString(key, defaultObject)
            }
            is Int -> {
                return sp?.getInt(key, defaultObject)
            }
            is Boolean -> {
                return sp?.getBoolean(key, defaultObject)
            }
            is Float -> {
                return sp?.getFloat(key, defaultObject)
            }
            is Long -> {
                return sp?.getLong(key, defaultObject)
            }
            else -> return null
        }
    }

    /**
     * 移除某个key值
     */
    fun remove(context: Context, key: String?) {
        // A key that is not present leaves the file unchanged.
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        editor?.remove(key)
        SharedPreferencesCompat.apply(editor!!)
    }

    /**
     * 清除所有数据
     */
    fun clear(context: Context) {
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        editor?.clear()
        SharedPreferencesCompat.apply(editor!!)
    }

    /**
     * 查询某个key是否存在
     */
    fun contains(context: Context, key: String?): Boolean {
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sp!!.contains(key)
    }

    /**
     * 返回所有的键值对
     */
    fun getAll(context: Context): Map<String, *> {
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sp!!.all
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private object SharedPreferencesCompat {
        /**
         * Looked up once, when this object is first used.
         */
        private val sApplyMethod = findApplyMethod()

        /**
         * 反射查找apply的方法
         */
        private fun findApplyMethod(): Method? {
            try {
                val clz = SharedPreferences.Editor::class.java
                // getMethod throws NoSuchMethodException when the method is absent, which leads to
                // the null below.
                return clz.getMethod("apply")
            } catch (e: NoSuchMethodException) {
            }

            return null
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        fun apply(editor: SharedPreferences.Editor) {
            // Reflection errors are swallowed and fall through to commit, which writes
            // synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod!!.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }

            editor.commit()
        }
    }

}
