/*
 * Converts between JSON and objects through one shared Gson instance. The reified inline readers
 * build a TypeToken for the caller's type, so generic element types survive type erasure. Every
 * reader turns a parsing exception into a printed stack trace and a null result.
 */
package com.drasalia.basecommonlib.tools

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GsonUtils {
    companion object {
        /**
         * Every method uses this instance, and because it is a var, assigning a new Gson changes
         * how all later calls parse and serialize.
         */
        var gson = Gson()

        /**
         * 将json字符串转成JavaBean
         * @param content
         * @param <T>
         * @return
        </T> */
        inline fun <reified T> toBean(content: String?): T? {
            try {
                // The anonymous TypeToken subclass captures the full reified T, so a call such as
                // toBean<List<String>> keeps String rather than reading a raw List.
                var type = object : TypeToken<T>() {}.type
                return gson.fromJson(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         *将json数组转成javabean集合
         * @param content
         * @param <T>
         * @return
        </T> */
        @JvmStatic
        inline fun <reified T> toBeanList(content: String?): MutableList<T>? {
            try {
                // Capturing T lets Gson build a T for each array item instead of generic maps.
                var type = object : TypeToken<MutableList<T>>() {}.type
                return gson.fromJson(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        inline fun <reified T> toBeanMap(content: String?): MutableMap<String, T>? {
            try {
                // Keys are always read as String and each value is parsed as T.
                var type = object : TypeToken<MutableMap<String, T>>() {}.type
                return gson.fromJson(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

//将javabean转成json
        fun toJson(obj: Any?): String {
            // Unlike the readers, this has no exception handling, so a serialization failure
            // reaches the caller.
            return gson.toJson(obj)
        }

        /**
         * Works like the String overload but reads from a JsonObject tree that is already parsed.
         */
        inline fun <reified T> toBean(content: JsonObject): T? {
            try {
                var type = object : TypeToken<T>() {}.type
                return gson.fromJson(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

    }
}
