/*
 * Stateless helpers that turn possibly null or blank strings into numbers or booleans with a
 * caller-supplied fallback, convert between Bitmap and PNG bytes, render HTML text and build
 * random digit strings. Every parser returns the default for null or whitespace-only input before
 * it tries to parse, and it returns the default on a parse failure too.
 */
package com.zaldetec.kaifaban.guagua.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.Random
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic

object CommonUtils {
    @JvmStatic
    fun getStringToInt(string: String?, defaultVaules: Int): Int {
        var i = defaultVaules
        if (string == null) {
            return i
        }
        if ("" == string.trim { it <= ' ' }) {
            return defaultVaules
        }
        // Whole numbers parse directly. On failure the string is read as a double and truncated
        // toward zero, so "3.7" gives 3 and "-3.7" gives -3, while "abc" fails both and yields the
        // default.
        i = try {
            Integer.valueOf(string)
        } catch (e: NumberFormatException) {
            //字符串为小数时改为转换成double再转换成int
            var j: Int = defaultVaules
            try {
                j = java.lang.Double.valueOf(string).toInt()
            } catch (ne: NumberFormatException) {
            }
            j
        }
        return i
    }

    @JvmStatic
    fun getStringToLong(string: String?, defaultVaules: Long): Long {
        var l = defaultVaules
        if (string == null) {
            return l
        }
        if ("" == string.trim { it <= ' ' }) {
            return defaultVaules
        }
        // Uses the same decimal fallback as getStringToInt, so "12.9" gives 12 and "x" gives the
        // default.
        l = try {
            java.lang.Long.valueOf(string)
        } catch (e: NumberFormatException) {
            //字符串为小数时改为转换成double再转换成int
            var j: Long = defaultVaules
            try {
                j = java.lang.Double.valueOf(string).toInt().toLong()
            } catch (ne: NumberFormatException) {
            }
            j
        }
        return l
    }

    fun getStringToDouble(string: String?, defaultValue: Double): Double {
        var d = defaultValue
        if (string == null) {
            return d
        }
        if ("" == string.trim { it <= ' ' }) {
            return defaultValue
        }
        try {
            d = java.lang.Double.parseDouble(string)
        } catch (e: NumberFormatException) {
        }
        return d
    }

    fun getStringToFloat(string: String?, defaultValue: Float): Float {
        var d = defaultValue
        if (string == null) {
            return d
        }
        if ("" == string.trim { it <= ' ' }) {
            return defaultValue
        }
        try {
            d = string.toFloat()
        } catch (e: NumberFormatException) {
        }
        return d
    }

    fun getStringToBoolean(string: String?, defaultVaules: Boolean): Boolean {
        var isCheck = defaultVaules
        if (string == null) {
            return isCheck
        }
        if ("" == string.trim { it <= ' ' }) {
            return defaultVaules
        }
        // Boolean.valueOf does not throw. It yields true only for "true" in any letter case, so
        // other non-blank text such as "yes" or " true" gives false rather than the default.
        isCheck = try {
            java.lang.Boolean.valueOf(string)
        } catch (e: NumberFormatException) {
            defaultVaules
        }
        return isCheck
    }

    /**
     * 将Bitmap转换成字节流
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * 将字节流转化成Bitmap
     */
    fun Bytes2Bitmap(b: ByteArray): Bitmap? {
        // An empty array gives null without decoding, and BitmapFactory also returns null for
        // bytes it cannot decode.
        return if (b.size != 0) {
            BitmapFactory.decodeByteArray(b, 0, b.size)
        } else null
    }

    /**
     * 获取随机密码：bm加六位数字
     */
    @JvmStatic
    val randomPassword: String
        get() {
            val sb = StringBuffer("bm")
            val random = SecureRandom()
            // Appends six independent digits from 0 to 9, so the result is always eight
            // characters, e.g. "bm042917", and may have zeros right after the prefix.
            for (i in 0..5) {
                sb.append(random.nextInt(10))
            }
            return sb.toString()
        }

    fun fromHtml(content: String?): Spanned? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // API 24 and up use the flag-based overload, and older versions use the one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

    /**
     * nextInt(max - min + 1) yields 0 to max - min, so the sum lies in min..max inclusive; min 1
     * and max 6 give 1 to 6.
     */
    fun getRandom(min: Int, max: Int): String {
        // max must not be less than min, because nextInt throws IllegalArgumentException otherwise.
        var num = Random().nextInt(max - min + 1) + min
        return num.toString()
    }

    /**
     * 获取随机密码：bm加六位数字
     */
    @JvmName("getRandomPassword1")
    fun getRandomPassword(): String {
        // Gives the same output as randomPassword. This function carries a separate JVM name
        // because that property's getter already compiles to getRandomPassword.
        val sb = StringBuffer("bm")
        val random = SecureRandom()
        for (i in 0..5) {
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }
}
